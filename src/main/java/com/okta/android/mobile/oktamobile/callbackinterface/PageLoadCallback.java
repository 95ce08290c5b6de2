/*
 * Callback for loading a web page, marking when it starts and when it finishes with the
 * AppWebView.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

import com.okta.android.mobile.oktamobile.ui.widget.AppWebView;

public interface PageLoadCallback {
    void pageLoadStarted();

    void pageLoadFinished(AppWebView view);
}
