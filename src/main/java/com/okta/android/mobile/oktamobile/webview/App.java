/*
 * Pairs an app link with an optional site flow; the flow stays null after the one-argument
 * constructor until setSiteFlow supplies it, so callers of getSiteFlow must handle null.
 */
package com.okta.android.mobile.oktamobile.webview;

import com.okta.android.mobile.oktamobile.client.siteflow.SiteFlow;
import com.okta.android.mobile.oktamobile.client.user.AppLink;

public class App {

    AppLink appLink;
    SiteFlow siteFlow;

    public App(AppLink appLink) {
        this.appLink = appLink;
        this.siteFlow = null;
    }

    public App(AppLink appLink, SiteFlow siteFlow) {
        this.appLink = appLink;
        this.siteFlow = siteFlow;
    }

    public AppLink getAppLink() {
        return appLink;
    }

    public SiteFlow getSiteFlow() {
        return siteFlow;
    }

    public void setSiteFlow(SiteFlow siteFlow) {
        this.siteFlow = siteFlow;
    }
}
