/*
 * Callback reporting whether an app download succeeded or failed, without details.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

public interface AppsCallback {
    void appDownloadSuccess();

    void appDownloadFail();
}
