/*
 * Opens a user's app link in a BrowserActivity tab and, for apps backed by a plugin site, runs
 * site-flow matching on the loaded pages. loadPage stores the app and the callback URI, registers
 * for the plugin-site list and loads the link with fromHome=true. tryPlugin runs from
 * pageFinished, or from sitesFetchDone once the page has finished loading. Depending on the state,
 * it starts matching with an existing site flow or fetches one using the srefresh cookie, and
 * siteFlowFetchDone then builds the lookup maps and starts matching. The activity is held weakly
 * and can be swapped with attachActivity or detachActivity, and activity pause and resume are
 * passed on to the WebClient.
 */
package com.okta.android.mobile.oktamobile.ui.widget;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.PageLoadCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.SiteFlowFetchCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.SitesManagerCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.WebClientCallback;
import com.okta.android.mobile.oktamobile.client.siteflow.SiteFlow;
import com.okta.android.mobile.oktamobile.client.siteflow.SiteFlowAction;
import com.okta.android.mobile.oktamobile.client.siteflow.SiteFlowMatchElement;
import com.okta.android.mobile.oktamobile.client.sites.AuthSiteCred;
import com.okta.android.mobile.oktamobile.client.sites.PluginSite;
import com.okta.android.mobile.oktamobile.client.user.AppLink;
import com.okta.android.mobile.oktamobile.manager.DeviceTrustJavascriptManager;
import com.okta.android.mobile.oktamobile.manager.SiteFlowManager;
import com.okta.android.mobile.oktamobile.manager.SitesManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.activities.BrowserActivity;
import com.okta.android.mobile.oktamobile.ui.login.VerifyPinActivity;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.webview.App;
import com.okta.android.mobile.oktamobile.webview.WebClient;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.utility.UserAgentManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * A simple class to extend on top of the WebView.
 * This is so that we don't have to have duplicate code for initializing the WebView.
 */

public class AppWebView extends WebView implements LifecycleObserver,
                                                   SiteFlowFetchCallback, SitesManagerCallback,
                                                   WebClientCallback {

    private static final String TAG = "AppWebView";

    @Inject
    SitesManager sitesManager;

    @Inject
    SiteFlowManager siteFlowManager;

    @Inject
    UserAgentManager userAgentManager;

    @Inject
    DeviceInfoCollector deviceInfoCollector;

    @Inject
    DeviceTrustJavascriptManager deviceTrustJavascriptManager;

    @Inject
    BaseUrlStorage baseUrlStorage;

    /**
     * Stays null when the constructor returns early in a unit-test environment.
     */
    WebClient webClient = null;
    /**
     * With the one- and two-argument constructors this is the activity itself; pageStarted and
     * pageFinished call it without a null check.
     */
    PageLoadCallback callback = null;
    /**
     * Set by loadPage; tryPlugin, sitesFetchDone and siteFlowFetchDone read it, so loadPage must
     * run before any of them.
     */
    App app = null;
    /**
     * Stays null until sitesFetchDone finds an entry for this app's instance id; while it is null,
     * tryPlugin does nothing.
     */
    PluginSite pluginSite = null;
    /**
     * A weak reference keeps this view from holding the activity alive; detachActivity empties it,
     * after which the session-expired and home-page handlers do nothing.
     */
    WeakReference<BrowserActivity> browserActivity;
    String callBackUri = null;
    /**
     * Built from the site flow's scripts, either in loadSites when the app already has a site flow
     * or in siteFlowFetchDone.
     */
    Map<String, List<SiteFlowAction>> siteFlowActionMap;
    Map<String, SiteFlowMatchElement> siteFlowMatchMap;
    String loginUrl;
    /**
     * True from loadUrl in loadSites until pageFinished; while true, sitesFetchDone leaves
     * tryPlugin to pageFinished.
     */
    Boolean pageLoading = false;
    boolean isDialog = false;

    public AppWebView(BrowserActivity activity) {
        this(activity, false);
    }

    public AppWebView(BrowserActivity activity, boolean isDialog) {
        // The activity is passed both as host and as the page-load callback.
        this(activity, activity, isDialog);
    }

    public AppWebView(BrowserActivity activity, PageLoadCallback callback, boolean isDialog) {
        super(activity);
        this.isDialog = isDialog;
        ((OktaApp)activity.getApplicationContext()).getComponent().inject(this);
        browserActivity = new WeakReference<>(activity);
        this.callback = callback;

        // Enable cookies for the webview
        CookieManager cookieManager = CookieManager.getInstance();
        // Third-party cookies are accepted for this view only.
        cookieManager.setAcceptThirdPartyCookies (this, true);
        // In unit tests the view keeps only cookies and injection: no WebClient, settings, chrome
        // client, JavaScript interface or lifecycle observer.
        if (deviceInfoCollector.isUnitTestEnv()) {
            return;
        }

        // Paired with deinit in detachActivity and with init again in attachActivity.
        this.deviceTrustJavascriptManager.init(activity);
        webClient = new WebClient(activity, this);
        WebSettings settings = getSettings();
        // Pinch zoom works without showing the on-screen zoom buttons.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Pages cannot read local files through file URLs.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        setWebViewClient(webClient);

        // The chrome client keeps its own reference to the activity passed to the constructor;
        // attachActivity and detachActivity do not change it.
        final WeakReference<BrowserActivity> browserActivityWeakRef = new WeakReference<>(activity);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                BrowserActivity browserActivity = (BrowserActivity) browserActivityWeakRef.get();
                if (browserActivity != null) {
                    browserActivity.setProgressBarVisibility(true);
                    // Scales the 0–100 page progress to the activity's 0–10000 window progress
                    // range, so 45 becomes 4500.
                    browserActivity.setProgress(newProgress * 100);
                    if (newProgress == 100) {
                        browserActivity.setProgressBarVisibility(false);
                    }
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d(TAG + " - JavaScriptConsoleLog",
                        consoleMessage.message() + " -- From line "
                                + consoleMessage.lineNumber() + " of "
                                + consoleMessage.sourceId());
                // Returning true marks the message as handled, so the WebView does not log it
                // again.
                return true;
            }

            /**
             * Callback called when a new window is to be created.
             * This gets triggered by webpages using the
             * "window.open(...)" javascript method.
             *
             * @param view the WebView that is initiating the
             *             callback.
             * @param isDialog true if the new window should be a dialog, rather than a full-size
             *                 window.
             * @param isUserGesture true if the new window is to be created in response to a user
             *                      gesture, such as double-tapping a link.
             * @param resultMsg Empty message to be passed to the WebView transport. That
             *                  WebView should be added to the view hierarchy of the hosting
             *                  application, and its address set to the destination URL.
             * @return {@code true} if a new WebView was created and sent back, or
             *         {@code false} if the hosting activity is gone and no WebView was created.
             */
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                Log.d(TAG, "Opening new window");
                final BrowserActivity browserActivity = (BrowserActivity) browserActivityWeakRef.get();
                if (browserActivity != null) {
                    // The popup gets its own AppWebView with the same host activity, acting as its
                    // own page-load callback, and takes the dialog flag from the page.
                    AppWebView newWebView = new AppWebView(browserActivity, isDialog);
                    WebView.WebViewTransport transport = (WebView.WebViewTransport)(resultMsg.obj);
                    // The new view must be set on the transport before sendToTarget, otherwise the
                    // page's window.open has no view to load into.
                    transport.setWebView(newWebView);
                    browserActivity.moveCurrentTabToEnd();
                    browserActivity.createNewTab(newWebView);
                    resultMsg.sendToTarget();
                    return true;
                }
                // False tells the page that no window was opened.
                return false;
            }

            /**
             * Callback called when closing a window. This gets triggered by webpages using the
             * "window.close()" javascript method.
             *
             * @param view the WebView which requested the close.
             */
            @Override
            public void onCloseWindow(WebView view) {
                super.onCloseWindow(view);
                Log.d(TAG, "Window close");
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                BrowserActivity currentBrowserActivity = (BrowserActivity)browserActivityWeakRef.get();
                if (currentBrowserActivity == null) {
                    // With no activity to show a picker, the default behaviour applies.
                    return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                }
                // ensure that there is a file chooser activity on the phone
                if (fileChooserParams.createIntent().resolveActivity(currentBrowserActivity.getPackageManager()) != null) {
                    currentBrowserActivity.setFilePathCallback(filePathCallback);
                    // Returning true means filePathCallback must later be answered exactly once,
                    // when the result for request code 111 comes back, or the page's file input
                    // stays stuck.
                    currentBrowserActivity.startActivityForResult(fileChooserParams.createIntent(), 111);
                    return true;
                } else {
                    return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                }
            }
        });


        // Okta capabilities in the pages require JavaScript
        settings.setJavaScriptEnabled(true);
        // Allow javascript to open new windows automatically, e.g. target="_blank".
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // This call is required to allow new windows from javascript
        settings.setSupportMultipleWindows(true);
        // This call will enable the fit-to-screen behavior
        settings.setLoadWithOverviewMode(true);
        // This call will enable the wide viewport
        settings.setUseWideViewPort(true);

        // Disable the saving of passwords and form data in websites
        settings.setSavePassword(false);
        settings.setSaveFormData(false);

        // Enable DOM storage (e.g., local storage)
        settings.setDomStorageEnabled(true);

        StringBuilder userAgent = new StringBuilder(settings.getUserAgentString());


        // The suffix is added only when the agent does not already contain " Okta", so an agent
        // that is already tagged is not extended twice.
        if (userAgent.indexOf(" Okta") == -1) {
            userAgent.append(' ');
            userAgent.append(this.userAgentManager.getUserAgentAppendString("OktaMobile"));
            settings.setUserAgentString(userAgent.toString());
        }

        Log.d(TAG, "user agent: " + userAgent.toString());

        Log.i(TAG, "Adding javascript interface");
        // Exposes the manager to page scripts as the global DeviceTrust object; only its
        // @JavascriptInterface methods can be called.
        this.addJavascriptInterface(this.deviceTrustJavascriptManager, "DeviceTrust");

        // Makes the annotated onResume and onPause below follow the activity's lifecycle.
        activity.getLifecycle().addObserver(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        webClient.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        webClient.onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        webClient.onPause();
    }

    /**
     * Entry point for showing an app; it only stores the inputs, and loadSites starts the network
     * and page work.
     */
    public void loadPage(App app, String uri) {
        this.app = app;
        callBackUri = uri;
        loadSites();
    }

    public Map<String, SiteFlowMatchElement> getSiteFlowMatchMap() {
        return siteFlowMatchMap;
    }

    public Map<String, List<SiteFlowAction>> getSiteFlowActionMap() {
        return siteFlowActionMap;
    }

    public void pageStarted() {
        callback.pageLoadStarted();
    }

    /**
     * Notifies the callback first, then tries the plugin path, and only then clears pageLoading,
     * so a sites result that arrives later will run tryPlugin itself.
     */
    public void pageFinished() {
        callback.pageLoadFinished(this);
        AppWebView.this.tryPlugin();
        pageLoading = false;
    }

    /**
     * Closes the tab, opens PIN verification with a slide-up animation and finishes the browser
     * activity.
     */
    public void oktaSessionExpired() {
        BrowserActivity browserActivity = this.browserActivity.get();

        if (browserActivity != null) {
            browserActivity.closeCurrentTab();

            // back to the PIN screen for re-authentication
            Intent intent = new Intent(browserActivity, VerifyPinActivity.class);
            browserActivity.startActivity(intent);
            browserActivity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
            browserActivity.finish();
        }
    }

    public void oktaHomePageLoaded() {
        // the Okta home page was reached - close the tab
        BrowserActivity browserActivity = this.browserActivity.get();

        if (browserActivity != null) {
            browserActivity.closeCurrentTab();
            browserActivity.finish();
        }
    }

    /**
     * Does one of three things: if the plugin site or URL is missing, it only logs; if the app
     * already has a site flow, it starts matching on the current URL wherever that is; otherwise,
     * when the URL starts with the plugin site URL, it fetches a site flow. In any other case
     * nothing happens.
     */
    private void tryPlugin() {
        Log.v(TAG, "Trying plugin code path");
        String actualUrl;
        try {
            actualUrl = getUrl();
            if (this.pluginSite == null) {
                Log.d(TAG, "No plugin site found");
            } else if (TextUtils.isEmpty(actualUrl)) {
                Log.d(TAG, "No url found");
            } else {
                Log.d(TAG, "Have a pluginSite and not an empty url");
                Log.d(TAG, String.format("actualUrl=%s :: siteUrl=%s", actualUrl, pluginSite.getSiteURL()));
                if (app.getSiteFlow() != null) {
                    // We have a site flow and an app login
                    Log.d(TAG, "Found a site flow, trying plugin code");
                    webClient.setup(callBackUri);
                    webClient.initiateMatching(getUrl(), this);
                } else if (actualUrl.startsWith(this.pluginSite.getSiteURL())) {
                    Log.d(TAG, "On the plugin site url, fetching site flow");
                    String cookie = CookieManager.getInstance().getCookie(
                            this.baseUrlStorage.getBaseURL());
                    Log.v(TAG, "Cookies fetched");
                    String sRefresh = getSRefresh(cookie);
                    // We are apparently on this page, but don't have a siteFlow yet
                    siteFlowManager.fetchSiteFlow(app.getAppLink(), this, sRefresh);
                }
            }
        } catch (NullPointerException e) {
            Log.e(TAG, String.format("NPE in AppWebView for url=%s, appInstanceId=%s, siteUrl=%s, ", getUrl(),
                    this.pluginSite.appInstanceId(), this.pluginSite.getSiteURL()), e);
            throw e;
        }
    }

    /**
     * Returns the whole name=value pair, not just the value, or "" for a null header or no match;
     * for example "sid=a; SRefresh=xyz" splits into "sid=a" and "SRefresh=xyz", and because the
     * name is compared case-insensitively the result is "SRefresh=xyz".
     */
    private String getSRefresh(String cookie) {
        String[] cookies = cookie == null ? new String[0] : cookie.split(";");

        String sRefresh = "";
        for (String cookieBit : cookies) {
            String cookieContent = cookieBit.trim();
            String[] cookieContentSplit = cookieContent.split("=");
            if (cookieContentSplit[0].trim().equalsIgnoreCase("srefresh")) {
                Log.d(TAG, "Found srefresh");
                sRefresh = cookieContent;
                break;
            }
        }
        if (sRefresh.isEmpty()) {
            Log.d(TAG, "Never found srefresh");
        }
        return sRefresh;
    }

    @Override
    public void sitesFetchFailed() {
        // Each result removes the listener, so a registration in loadSites gets at most one
        // answer.
        sitesManager.unregisterListener(this);
        Log.w(TAG, "Failed to fetch plugin info");
    }

    @Override
    public void sitesFetchDone(HashMap<String, PluginSite> sites) {
        sitesManager.unregisterListener(this);
        Log.d(TAG, "Fetched plugin info from the server");
        // Keyed by the app instance id; an app without an entry leaves pluginSite null.
        this.pluginSite = sites.get(app.getAppLink().getAppInstanceId());
        if (!pageLoading) {
            tryPlugin();
        }
    }

    @Override
    public void authSitesCredFetchDone(AuthSiteCred authSiteCred) { }

    @Override
    public void authSitesCredFetchFailed() { }

    @Override
    public void siteFlowFetchDone(AppLink appLink, final SiteFlow siteFlow) {
        // Compared by reference, so a result for any AppLink object other than the current app's
        // is ignored, including one left over from an earlier loadPage.
        if (appLink == app.getAppLink()) {
            app.setSiteFlow(siteFlow);
            siteFlowMatchMap = SiteFlow.getSiteFlowMatchMap(
                    app.getSiteFlow().getUrls());
            siteFlowActionMap = SiteFlow.getSiteFlowActionMap(
                    app.getSiteFlow().getScripts());
            webClient.setup(callBackUri);
            // Matching starts on the URL that is showing now, not on the login URL.
            webClient.initiateMatching(getUrl(), this);
        }
    }

    @Override
    public void siteFlowFetchFailed() {
        Log.e(TAG, "Failed to load siteflow");
    }

    public boolean isWebViewDialog() {
        return this.isDialog;
    }

    /**
     * Registering before loadSites means even a result delivered during that call reaches this
     * view.
     */
    private void loadSites() {
        sitesManager.registerListener(this);
        sitesManager.loadSites();
        loginUrl = app.getAppLink().getLinkUrl();
        // When the app already carries a site flow, the maps and client are ready, so tryPlugin
        // can go straight to matching.
        if (app.getSiteFlow() != null) {
            siteFlowMatchMap = SiteFlow.getSiteFlowMatchMap(
                    app.getSiteFlow().getUrls());
            siteFlowActionMap = SiteFlow.getSiteFlowActionMap(
                    app.getSiteFlow().getScripts());
            webClient.setup(callBackUri);
        }
        // Adds the marker with the right separator: "/app/sso" becomes "/app/sso?fromHome=true"
        // and "/app/sso?k=v" becomes "/app/sso?k=v&fromHome=true"; a link that already contains it
        // is left unchanged.
        if (!loginUrl.contains("?fromHome=true")) {
            loginUrl += (loginUrl.contains("?") ? "&" : "?") + "fromHome=true";
        }
        // Set before loadUrl so a sites result arriving during the load waits for pageFinished.
        pageLoading = true;
        loadUrl(loginUrl);
    }

    /**
     * After this the session and home-page handlers do nothing until attachActivity supplies a new
     * activity.
     */
    public void detachActivity() {
        browserActivity = new WeakReference<>(null);
        this.deviceTrustJavascriptManager.deinit();
    }

    public void attachActivity(BrowserActivity browserActivity) {
        this.browserActivity = new WeakReference<>(browserActivity);
        this.deviceTrustJavascriptManager.init(browserActivity);
    }
}
