/*
 * Shows a splash layout and records a launch metric on each resume. After a one-second delay it
 * opens DTPinActivity with a fade and finishes itself. The delayed launch runs as a Job on the
 * inherited uiJobHandler. Both lockout checks are switched off for this screen, so it is shown
 * without them.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.framework.OktaActivity;
import com.okta.android.mobile.oktamobile.framework.jobs.Job;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.lib.android.common.metrics.MetricEvent;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * A splash activity that launches {@link DTPinActivity} after a short delay.
 */
public class DTSplashActivity extends OktaActivity {
    private static final String TAG = "DTSplashActivity";

    @Inject
    MetricTracker metricTracker;

    @Inject
    DeviceTrustUtil deviceTrustUtil;

    @Override
    protected void inject(OktaComponent oktaComponent) {
        oktaComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
    }

    @Override
    public void onResume() {
        super.onResume();
        MetricEvent metricEvent = deviceTrustUtil.buildMetricEvent("OM Launched");
        metricTracker.track(metricEvent);
        // Delay of 1000 ms. This runs on every resume, so each resume schedules another launch
        // job.
        launchDTPinOnDelay(1000);
    }
    
    private void launchDTPinOnDelay(long delayMs) {
        // Captured as a local so the lambda still targets this activity when the job runs later on
        // the UI job handler.
        Activity activity = this;
        Runnable action = () -> {
            Log.d(TAG, "Launching verify pin activity");
            launchActivity(activity, DTPinActivity.class);
        };
        Job job = new Job(action, delayMs);
        uiJobHandler.runJob(job);
    }

    private void launchActivity(Activity activity, Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Finishing the splash removes it from the back stack, so pressing Back from the PIN
        // screen does not return here.
        activity.finish();
    }

    /**
     * This activity doesn't require any pin lockout verification.
     *
     * @return False
     */
    @Override
    public boolean isPinLockoutApplicable() {
        return false;
    }

    /**
     * This activity doesn't require any auth status lockout verification.
     *
     * @return False
     */
    @Override
    public boolean isUnauthorizedLockoutApplicable() {
        return false;
    }
}
