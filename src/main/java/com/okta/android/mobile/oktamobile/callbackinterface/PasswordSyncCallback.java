/*
 * Callback for password sync: success carrying the lock screen password, or cancellation.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

public interface PasswordSyncCallback {

    void onPasswordSyncSuccess(String lockScreenPassword);

    void onPasswordSyncCanceled();

}
