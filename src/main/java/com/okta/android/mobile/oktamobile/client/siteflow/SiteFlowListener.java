package com.okta.android.mobile.oktamobile.client.siteflow;

/**
 * Listener to be notified of the result of {@link SiteFlowClient#getSiteFlow(AppLink, List, SiteFlowListener)}
 */
public interface SiteFlowListener {
    /**
     * Notifies callers that the site flow was successfully fetched
     */
    void onSuccess(SiteFlow siteFlow);

    /**
     * Notifies callers that an error occurred fetching site flow
     */
    void onError();
}
