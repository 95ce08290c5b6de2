// Stand-in for the Android for Work DPC support library (not served by any registry): a ready working environment and AccountManager accounts.
package com.google.android.apps.work.dpcsupport;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.Arrays;

/**
 * Adds the work account named by the token it is given to the profile's AccountManager.
 */
public class AndroidForWorkAccountSupport {

    private static final String ACCOUNT_TYPE = "com.google";

    private final Context context;

    public AndroidForWorkAccountSupport(Context context, ComponentName deviceAdmin) {
        this.context = context;
    }

    /**
     * The environment this stand-in needs is AccountManager alone, which is always there.
     */
    public void ensureWorkingEnvironment(WorkingEnvironmentCallback callback) {
        callback.onSuccess();
    }

    public void addAndroidForWorkAccount(String accountToken, WorkAccountAddedCallback callback) {
        AccountManager accountManager = AccountManager.get(context);
        Account account = new Account(accountToken, ACCOUNT_TYPE);
        try {
            if (Arrays.asList(accountManager.getAccountsByType(ACCOUNT_TYPE)).contains(account)
                    || accountManager.addAccountExplicitly(account, null, null)) {
                callback.onAccountReady(account, accountToken);
                return;
            }
        } catch (SecurityException e) {
            // Thrown where the app may not manage accounts of this type.
        }
        callback.onFailure(WorkAccountAddedCallback.Error.ACCOUNT_NOT_ADDED);
    }
}
