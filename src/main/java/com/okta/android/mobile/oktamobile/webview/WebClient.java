/*
 * Drives the main app WebView. It turns navigations to the login page, the bare base URL or the
 * home page into callbacks. It rewrites URLs on the custom host to the base URL and hands non-HTTP
 * schemes to other apps as intents. Session and device cookies are set on the custom URL for
 * SP-initiated SAML requests and cleared again after each page. HTTP auth challenges are answered
 * asynchronously through SitesManager, which reaches this client only while it is registered
 * between onResume and onPause. Site-flow scripting is delegated to a ScriptExecutor that setup
 * must create before initiateMatching does anything.
 */
package com.okta.android.mobile.oktamobile.webview;

import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.SitesManagerCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.WebClientCallback;
import com.okta.android.mobile.oktamobile.client.sites.AuthSiteCred;
import com.okta.android.mobile.oktamobile.client.sites.PluginSite;
import com.okta.android.mobile.oktamobile.manager.SitesManager;
import com.okta.android.mobile.oktamobile.storage.CustomUrlStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.android.mobile.oktamobile.utilities.WebviewUtil;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.framework.token.SessionToken;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class WebClient extends WebViewClient implements SitesManagerCallback {
    private static final String TAG = WebClient.class.getSimpleName();

    private static final UriMatcher URI_MATCHER;
    private static final int SP_INITIATED_SAML_MATCH = 1;

    @Inject
    SitesManager sitesManager;

    @Inject
    ServiceUtil serviceUtil;

    @Inject
    BaseUrlStorage baseUrlStorage;

    @Inject
    DeviceIdentifierStorage deviceIdentifierStorage;

    @Inject
    SessionStorage sessionStorage;

    @Inject
    CustomUrlStorage customUrlStorage;

    @Inject
    WebviewUtil webviewUtil;

    WebClientCallback handler;
    ScriptExecutor scriptExecutor;
    Context context;
    String loginUrl;
    String homePageUrl;
    /**
     * Set by onResume and cleared by onPause; the SSL error dialog is shown only while this is
     * true.
     */
    boolean resumed;
    /**
     * Pending HTTP auth challenge; it is set in onReceivedHttpAuthRequest and read by the
     * credential callbacks, all under the WebClient.class lock.
     */
    HttpAuthHandler authHandler;

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("*", "/app/*/*/sso/saml", SP_INITIATED_SAML_MATCH);
    }

    public WebClient(Context ctx, WebClientCallback handler) {
        this.handler = handler;
        this.context = ctx;
        this.authHandler = null;
        ((OktaApp) ctx.getApplicationContext()).getComponent().inject(this);

        loginUrl = String.format("%s/login/login.htm", baseUrlStorage.getBaseURL());
        homePageUrl = String.format("%s/app/UserHome", baseUrlStorage.getBaseURL());
    }

    /**
     * Keeps the existing executor, and with it its match progress, unless the callback URI differs
     * ignoring case, in which case a fresh executor starts from the handler's current maps.
     */
    public void setup(String callBackUri) {
        if (scriptExecutor == null ||
                !scriptExecutor.callBackUri.equalsIgnoreCase(callBackUri)) {
            scriptExecutor = new ScriptExecutor(
                    handler.getSiteFlowMatchMap(),
                    handler.getSiteFlowActionMap(),
                    callBackUri,
                    context);
        }
    }

    public void onResume() {
        // Registration lets the credential results from fetchCreds reach this client.
        sitesManager.registerListener(this);
        resumed = true;
    }

    public void onPause() {
        sitesManager.unregisterListener(this);
        resumed = false;
    }

    /**
     * @return true if this is a SP initiated SAML request
     */
    private static boolean isSPInitiatedSamlRequest(Uri requestUrl) {
        return URI_MATCHER.match(requestUrl) == SP_INITIATED_SAML_MATCH;
    }

    private boolean isRequestWithCustomUrlAsHost(Uri requestUrl) {
        String customURL = customUrlStorage.getCustomURL();
        // An empty or unset custom URL means no request is treated as custom-hosted.
        if (TextUtils.isEmpty(customURL)) {
            return false;
        }

        Log.v(TAG, String.format("comparing %s to custom url %s", requestUrl.toString(), customURL));
        Uri customUrl = Uri.parse(customURL);
        // Only the hosts are compared, ignoring case, so any path or scheme on the custom host
        // matches.
        return StringUtils.equalsIgnoreCase(requestUrl.getHost(), customUrl.getHost());
    }

    private void setCookiesForCustomUrl() {
        String customURL = customUrlStorage.getCustomURL();
        if (TextUtils.isEmpty(customURL)) {
            Log.d(TAG, "No custom url stored");
            return;
        }
        Log.d(TAG, "Setting session and device identifier cookies for custom url");
        SessionToken sessionToken = sessionStorage.getToken();
        // Without a session token no cookies are set, including the device identifier.
        if (sessionToken == null) {
            return;
        }
        String deviceIdString = deviceIdentifierStorage.getDeviceIdentifierAsCookieValue();
        CookieManager cookieManager = CookieManager.getInstance();
        // The session token string and the device identifier cookie are set as two separate
        // cookies on the same custom URL.
        cookieManager.setCookie(customURL, sessionToken.getValueString());
        cookieManager.setCookie(customURL, deviceIdString);
    }

    private void clearCookiesForCustomUrl() {
        String customURL = customUrlStorage.getCustomURL();
        if (TextUtils.isEmpty(customURL)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        String cookiesForCustomURL = cookieManager.getCookie(customURL);
        if (TextUtils.isEmpty(cookiesForCustomURL)) {
            return;
        }
        Log.d(TAG, "Clearing all cookies for custom url");
        String[] cookies = cookiesForCustomURL.split(";");
        // Each part of the "a=1; b=2" cookie header yields a name, and the value is overwritten
        // with "".
        for (int i = 0; i < cookies.length; i++) {
            // delete all cookies by setting each cookie-name to empty value
            String keyValue = cookies[i].split("=")[0];
            cookieManager.setCookie(customURL, keyValue.trim() + "=\"\"");
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri requestUrl = request.getUrl();
        Log.v(TAG, "shouldInterceptRequest: " + requestUrl.toString());
        // Cookies are set only for requests that are both on the custom host and SP-initiated
        // SAML.
        if (isRequestWithCustomUrlAsHost(requestUrl) &&
                isSPInitiatedSamlRequest(requestUrl)) {
            Log.d(TAG, "SP initiated saml request with custom url, setting cookies to custom url");
            setCookiesForCustomUrl();
        }
        // The superclass result is returned, so the request itself is never replaced here.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Returning null lets the WebView load the URL normally.
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String uri) {
        Log.v(TAG, "shouldOverrideUrlLoading: " + uri);
        // Returning false in these three branches lets the WebView still load the page after the
        // callback.
        if (StringUtils.startsWith(uri, loginUrl)) {
            handler.oktaSessionExpired();
            return false;
        }

        // Only the exact base URL with one trailing slash counts here, ignoring case; other paths
        // fall through.
        if (StringUtils.equalsIgnoreCase(uri, baseUrlStorage.getBaseURL() + "/")) {
            handler.oktaSessionExpired();
            return false;
        }

        if (StringUtils.startsWith(uri, homePageUrl)) {
            handler.oktaHomePageLoaded();
            return false;

        }

        Uri requestUri = Uri.parse(uri);
        String scheme = requestUri.getScheme();
        // A URL with no scheme is loaded by the WebView unchanged.
        if (StringUtils.isBlank(scheme)) {
            return false;

        }

        if (isRequestWithCustomUrlAsHost(requestUri)) {
            Log.d(TAG, "found a custom url load path match, overriding to base url");
            String urlToLoad = baseUrlStorage.getBaseURL() + requestUri.getPath();
            String query = requestUri.getQuery();
            String fragment = requestUri.getFragment();

            if (!TextUtils.isEmpty(query)) {
                urlToLoad += "?" + query;
            }

            if (!TextUtils.isEmpty(fragment)) {
                urlToLoad += "#" + fragment;
            }
            Log.d(TAG, "switching to load new url: " + urlToLoad);
            view.loadUrl(urlToLoad);
            return true;
        }


        if (!StringUtils.equalsIgnoreCase(scheme, "http") &&
                !StringUtils.equalsIgnoreCase(scheme, "https")) {
            Log.i(TAG, "Custom uri being launched with scheme " + scheme);
            Intent actionIntent = new Intent(Intent.ACTION_VIEW, requestUri);
            // For an intent: URI the parsed intent replaces the plain view intent. It is limited
            // to browsable activities, and any component or selector named in the URI is dropped
            // so resolution goes through the package manager.
            if (StringUtils.equalsIgnoreCase(scheme, "intent")) {
                try {
                    actionIntent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
                    actionIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    actionIntent.setComponent(null);
                    actionIntent.setSelector(null);
                } catch (URISyntaxException uriSyntaxException) {
                    Log.w(TAG, "Cannot resolve intent from url");
                    // An unparsable intent URI is left for the WebView to handle.
                    return false;
                }
            }
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> activities = packageManager.queryIntentActivities(actionIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (activities.size() > 0) {
                Log.i(TAG, "Launching new activity with intent");
                // NEW_TASK is set because context may not be an Activity, and starting an activity
                // from a non-Activity context requires it.
                actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(actionIntent);
                return true;
            }
        } else {
            return false;
        }
        // A custom scheme with no handling app falls through here, and the WebView then tries to
        // load it itself.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        handler.pageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Custom-URL cookies last only until the page finishes, so cookies set for a SAML request
        // do not outlive it.
        clearCookiesForCustomUrl();

        super.onPageFinished(view, url);
        handler.pageFinished();
    }

    public void initiateMatching(String url, WebView webView) {
        // Does nothing until setup has created an executor.
        if (scriptExecutor != null) {
            scriptExecutor.initiateMatching(url, context, webView);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
            String host, String realm) {
        // The parameter named handler here is the HttpAuthHandler and hides the WebClientCallback
        // field of the same name. A newer challenge replaces any earlier one still pending.
        synchronized (WebClient.class) {
            authHandler = handler;
            // Do not call proceed here, proceed happens in the callback.
            sitesManager.fetchCreds(host);
        }
    }

    @Override
    public void sitesFetchDone(HashMap<String, PluginSite> sites) {

    }

    @Override
    public void sitesFetchFailed() {

    }

    @Override
    public void authSitesCredFetchFailed() {
        // On failure the pending challenge is cancelled and cleared so a later callback cannot
        // answer it.
        synchronized (WebClient.class) {
            if (authHandler != null) {
                authHandler.cancel();
            }
            authHandler = null;
        }
    }

    @Override
    public void authSitesCredFetchDone(AuthSiteCred authSiteCred) {
        synchronized (WebClient.class) {
            if (authHandler != null) {
                // Answers the stored challenge with the fetched user name and password.
                authHandler.proceed(authSiteCred.getU(), authSiteCred.getP());
            }
        }
    }

    /**
     * SSL errors are ignored in synthetic test builds; otherwise an SSL error dialog is shown
     * while the client is resumed.
     *
     * @param view       The WebView that is initiating the callback.
     * @param sslHandler The SslErrorHandler object for handling SSL errors.
     * @param error      The SslError object that contains the SSL error.
     */
    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler sslHandler,
            SslError error) {
        if (serviceUtil.isSynthTestBuild()) {
            sslHandler.proceed();
        } else if (resumed) {
            webviewUtil.displaySSLErrorDialog(context, sslHandler, error);
        }
    }
}
