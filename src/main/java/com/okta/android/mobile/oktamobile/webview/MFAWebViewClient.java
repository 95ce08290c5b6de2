/*
 * Watches navigations in the MFA web view and reports the first terminal outcome to MFAWebView
 * exactly once: an OAuth redirect carrying a code, a landing on the user home page, or a sign-out.
 * The mfaDone flag latches after the first outcome. From then on every navigation is overridden
 * and no further callbacks fire. Each finished page is forwarded to the hosting activity.
 */
package com.okta.android.mobile.oktamobile.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.okta.android.mobile.oktamobile.client.token.OAuthClientImpl;
import com.okta.android.mobile.oktamobile.ui.widget.MFAWebView;

public class MFAWebViewClient extends WebViewClient {

    private boolean mfaDone = false;

    private MFAWebView mfaWebView;

    public MFAWebViewClient(MFAWebView mfaWebView) {
        this.mfaWebView = mfaWebView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String uri) {
        return checkMFADone(uri);
    }

    private boolean checkMFADone(String uri) {
        if (!mfaDone) {
            if (mfaSuccessWithOAuth(uri)) {
                mfaDone = true;
                mfaWebView.mfaDone(
                        OAuthClientImpl.extractOAuthCodeFromUrl(uri));
            } else if (mfaSuccessWithoutOAuth(uri)) {
                mfaDone = true;
                mfaWebView.mfaDoneNoAuthCode();
            } else if (mfaSignOut(uri)) {
                mfaDone = true;
                mfaWebView.mfaSignOut();
            }
        }
        return mfaDone;
    }

    private boolean mfaSuccessWithOAuth(String uri) {
        return uri.startsWith("okta://oauth-response");
    }

    private boolean mfaSuccessWithoutOAuth(String uri) {
        // Both the trailing-slash and bare forms of the home path count as success without an
        // OAuth code.
        return uri.endsWith("/app/UserHome/") || uri.endsWith("/app/UserHome");
    }

    private boolean mfaSignOut(String uri) {
        return uri.endsWith("/login/signout");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mfaWebView.getActivity().pageFinished();
    }

}
