package com.okta.android.mobile.oktamobile.ui.widget;

/**
 * Helper class that maintains the webview attached to the tab and a name
 * of the tab. Used primarily during the BrowserTabs operations.
 */
public class BrowserTab {
    private AppWebView webView;

    private String cachedURL;

    private String tabName;

    public BrowserTab(String tabName, AppWebView webView) {
        this.tabName = tabName;
        this.webView = webView;
    }

    public String getTabName() {
        return tabName;
    }

    public AppWebView getWebView() {
        return webView;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void cache() {
        webView.freeMemory();
        cachedURL = webView.getUrl();
        webView.loadUrl("about:blank");
    }
}
