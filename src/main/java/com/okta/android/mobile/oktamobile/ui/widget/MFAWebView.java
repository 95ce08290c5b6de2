/*
 * A WebView for the MFA step. Once initializeWebView is given its activity, it injects its
 * dependencies, configures the settings, appends an app suffix to the user agent and installs an
 * MFAWebViewClient built on this view. mfaDone, mfaDoneNoAuthCode and mfaSignOut forward to that
 * activity, so initializeWebView must run before any of them.
 */
package com.okta.android.mobile.oktamobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.ui.login.MFAActivity;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.webview.MFAWebViewClient;
import com.okta.lib.android.networking.utility.UserAgentManager;

import javax.inject.Inject;

public class MFAWebView extends WebView {
    @Inject
    UserAgentManager userAgentManager;

    @Inject
    DeviceInfoCollector deviceInfoCollector;

    /**
     * Both fields are set only in initializeWebView and stay null until then.
     */
    private MFAWebViewClient mfaWebViewClient;
    private MFAActivity mfaActivity;

    public MFAWebView(Context context, AttributeSet set) {
        super(context, set);
    }

    public void initializeWebView(MFAActivity mfaActivity) {
        this.mfaActivity = mfaActivity;
        ((OktaApp) mfaActivity.getApplicationContext()).getComponent().inject(this);
        mfaWebViewClient = new MFAWebViewClient(this);

        WebSettings webSettings = this.getSettings();

        webSettings.setBuiltInZoomControls(true);
        // File access is switched off while JavaScript stays enabled for the MFA pages.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadWithOverviewMode(true);

        // Append the app's user agent string unless it is already present
        StringBuilder stringBuilder = new StringBuilder(webSettings.getUserAgentString());
        // This is a plain substring search, so any existing user agent that contains " Okta" skips
        // the append.
        if (stringBuilder.indexOf(" Okta") == -1) { //$NON-NLS-1$
            stringBuilder.append(userAgentManager.getUserAgentAppendString("OktaMobile"));

            webSettings.setUserAgentString(stringBuilder.toString());
        }
        this.setWebViewClient(mfaWebViewClient);
        // The CookieManager is process-wide, but this call accepts third-party cookies for this
        // WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this,true);
    }

    public void mfaDone(String oktaAuthCode) {
        // mfaActivity is null until initializeWebView runs, so calling these methods earlier
        // throws NullPointerException.
        this.mfaActivity.mfaDone(oktaAuthCode);
    }

    public void mfaDoneNoAuthCode() {
        this.mfaActivity.mfaDoneNoAuthCode();
    }

    public void mfaSignOut() {
        this.mfaActivity.mfaSignOut();
    }

    public MFAActivity getActivity() {
        return mfaActivity;
    }



}
