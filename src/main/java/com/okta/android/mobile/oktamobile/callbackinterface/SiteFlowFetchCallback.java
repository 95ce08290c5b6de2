/*
 * Callback receiving a fetched SiteFlow together with its AppLink, or a signal that the fetch
 * failed.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

import com.okta.android.mobile.oktamobile.client.siteflow.SiteFlow;
import com.okta.android.mobile.oktamobile.client.user.AppLink;

public interface SiteFlowFetchCallback {
    void siteFlowFetchDone(AppLink link, SiteFlow siteFlow);

    void siteFlowFetchFailed();
}
