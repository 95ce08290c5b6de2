package com.okta.android.mobile.oktamobile.manager;

import com.google.common.collect.Lists;
import com.okta.android.mobile.oktamobile.callbackinterface.SiteFlowFetchCallback;
import com.okta.android.mobile.oktamobile.client.siteflow.SiteFlow;
import com.okta.android.mobile.oktamobile.client.siteflow.SiteFlowClient;
import com.okta.android.mobile.oktamobile.client.siteflow.SiteFlowListener;
import com.okta.android.mobile.oktamobile.client.user.AppLink;
import com.okta.lib.android.common.utilities.Log;

import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;

/**
 * Fetches site flow configuration and hands the result to a callback on the UI thread.
 * siteFlowFetchLock allows only one fetch to be in progress at a time.
 */
public class SiteFlowManager {
    private static final String TAG = "SiteFlowManager";

    private final SiteFlowClient siteFlowClient;
    private final ThreadRunner threadRunner;
    ReentrantLock siteFlowFetchLock;

    @Inject
    public SiteFlowManager(SiteFlowClient siteFlowClient, ThreadRunner threadRunner) {
        this.siteFlowClient = siteFlowClient;
        this.threadRunner = threadRunner;
        this.siteFlowFetchLock = new ReentrantLock();
    }

    /**
     * Download the site flow configuration for the specified app link.
     * The fetch lock is held until the result has been delivered on the UI thread.
     *
     * @param appLink app link to download site flow for
     * @param fetchHandler result handler
     * @param value single value passed to the site flow request
     */
    public void fetchSiteFlow(final AppLink appLink,
                              final SiteFlowFetchCallback fetchHandler,
                              final String value) {
        // A caller on another thread blocks here while an earlier fetch is still outstanding.
        siteFlowFetchLock.lock();
        // The single value is sent as a one-element list. A null value gives a list holding one
        // null.
        siteFlowClient.getSiteFlow(appLink,
            Lists.newArrayList(value), new SiteFlowListener() {

                @Override
                public void onSuccess(SiteFlow siteFlow) {
                    Log.i(TAG, "Successfully fetched site flow");
                    // The handler runs before unlock, so a waiting fetch cannot start until this
                    // result has been handled.
                    threadRunner.runInUIThread(() -> {
                        fetchHandler.siteFlowFetchDone(appLink, siteFlow);
                        siteFlowFetchLock.unlock();
                    });
                }

                @Override
                public void onError() {
                    Log.e(TAG, "Failed to fetch site flow");
                    // The failure path also releases the lock. Without this unlock, every later
                    // fetch from another thread would wait forever.
                    threadRunner.runInUIThread(() -> {
                        fetchHandler.siteFlowFetchFailed();
                        siteFlowFetchLock.unlock();
                    });
                }
        });
    }
}
