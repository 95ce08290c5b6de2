package com.okta.android.mobile.oktamobile.utilities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tracks the activity the user is looking at and whether any activity of the app is visible.
 * OktaActivity sets the current activity on resume and clears it on pause.
 */
@Singleton
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private volatile Activity currentActivity;
    private volatile int startedActivities;

    @Inject
    public ActivityLifecycleTracker() {
    }

    /**
     * Null while no activity is resumed.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public boolean isAppInForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
