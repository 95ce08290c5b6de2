/*
 * Thin wrapper over an injected FirebaseAnalytics instance, with one call that forwards a name and
 * value pair.
 */
package com.okta.android.mobile.oktamobile.utilities;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

/**
 * Sets the user properties that analytics events are grouped by.
 */
public class AnalyticsUtil {

    private final FirebaseAnalytics firebaseAnalytics;

    @Inject
    public AnalyticsUtil(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    /**
     * Does no checks: name and value reach setUserProperty exactly as given.
     */
    public void setProperty(String name, String value) {
        firebaseAnalytics.setUserProperty(name, value);
    }
}
