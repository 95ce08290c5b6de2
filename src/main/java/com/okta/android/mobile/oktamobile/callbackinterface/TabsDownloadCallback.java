/*
 * Callback reporting whether a tabs download succeeded or failed.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

public interface TabsDownloadCallback {
    void tabsDownloadSuccessful();

    void tabsDownloadFailed();
}
