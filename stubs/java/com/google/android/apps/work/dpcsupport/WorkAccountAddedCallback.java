// Stand-in for the Android for Work DPC support library (not served by any registry): the account-added callback.
package com.google.android.apps.work.dpcsupport;

import android.accounts.Account;

public interface WorkAccountAddedCallback {

    void onAccountReady(Account account, String accountToken);

    void onFailure(Error error);

    enum Error {
        ACCOUNT_NOT_ADDED
    }
}
