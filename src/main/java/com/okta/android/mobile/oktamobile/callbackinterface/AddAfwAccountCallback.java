/*
 * Callback for adding an AFW account, receiving the Account on success.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

import android.accounts.Account;

public interface AddAfwAccountCallback {
    void onSuccess(Account account);
    void onFailure();
}
