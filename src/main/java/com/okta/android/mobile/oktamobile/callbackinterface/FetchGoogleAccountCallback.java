/*
 * Callback for fetching a Google account, receiving the AfwAccountModel on success or a failure
 * with no details.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

import com.okta.android.mobile.oktamobile.client.afw.AfwAccountModel;

public interface FetchGoogleAccountCallback {
    void onFetchAccountSuccessfully(AfwAccountModel account);
    void onFetchAccountFailed();

}
