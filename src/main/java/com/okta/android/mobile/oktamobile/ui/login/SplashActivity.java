package com.okta.android.mobile.oktamobile.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.framework.OktaActivity;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.manager.TamperDetectionManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.security.KeyStoreManager;
import com.okta.android.mobile.oktamobile.ui.activities.TamperActivity;
import com.okta.android.mobile.oktamobile.utilities.OMMUtil;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * Displays a splash/loading screen, then checks user login status and brings up the appropriate
 * activity.
 */
public class SplashActivity extends OktaActivity {
    private static final String TAG = "SplashActivity";

    @Inject
    SignedInManager signedInManager;
    @Inject
    KeyStoreManager keyStoreManager;
    @Inject
    TamperDetectionManager tamperDetectionManager;
    @Inject
    MetricTracker tracker;
    @Inject
    OMMUtil ommUtil;

    private Handler delayHandler = new Handler();
    /**
     * States are checked in this order: signed in, enrolled but disconnected, unauthorized,
     * otherwise login. A user matching several states gets the first match. This runs after the
     * 1000 ms delay, or right away from onNoUpgradeNeeded.
     */
    private Runnable launchActivityRunnable = () -> {
        if (signedInManager.isSignedIn()) {
            Log.d(TAG, "Launching MainTabHostActivity activity");
            launchActivity(this, VerifyPinActivity.class);
        } else if (signedInManager.isEnrolledButDisconnected()) {
            Log.d(TAG, "Launching login activity because enrolled but disconnected");
            launchActivity(this, LoginActivity.class);
        } else if (signedInManager.isInUnauthorizedState()) {
            Log.d(TAG, "Launching unauthorized activity");
            launchActivity(this, UnauthorizedActivity.class);
        } else {
            Log.d(TAG, "Launching login activity");
            launchActivity(this, LoginActivity.class);
        }
    };

    @Override
    protected void inject(OktaComponent oktaComponent) {
        oktaComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tamper check comes first. On detection it records a metric, opens TamperActivity,
        // and skips the task-root and layout steps.
        if (tamperDetectionManager.isAppRewrapped()) {
            tracker.track(ommUtil.buildOMMMetricEvent(
                    "OMM: Security: Tampered app detected"));
            switchToActivity(TamperActivity.class);
            return;
        }

        // If Splash is not the task root and was started from the launcher, finish.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            // On Android, finishing here takes the user back to the activities already in the task
            // instead of starting the routing again.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();

                return;
            }
        }

        // Determine the correct content view to display.
        if (startedFromInitialSetupFlow()) {
            // The warning button finishes with RESULT_CANCELED, which tells the setup wizard
            // caller that enrollment did not continue.
            setContentView(R.layout.afw_enrollment_initial_setup_warning);
            findViewById(R.id.afw_initial_setup_warning_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
        } else {
            setContentView(R.layout.splash);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each onResume posts the runnable once (not when started from the setup wizard), and
        // onPause removes it, so at most one launch is pending. A key-loss check that throws does
        // not stop that launch.
        if (!startedFromInitialSetupFlow()) {
            delayHandler.postDelayed(launchActivityRunnable, 1000);
        }

        // Check for key loss; failures are only logged.
        try {
            keyStoreManager.checkForKeyLoss();
        } catch (Exception e) {
            Log.w(TAG, "Unexpected exception when checking for key loss", e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // need to remove any delayed calls to launch activities.
        delayHandler.removeCallbacks(launchActivityRunnable);
    }

    @Override
    public void onEncouragedUpgrade(String upgradeMarketUrl) {
        // encouraged upgrades are skipped here
        onNoUpgradeNeeded();
    }

    @Override
    public void onNoUpgradeNeeded() {
        super.onNoUpgradeNeeded();

        // The pending post is removed before running immediately, so routing happens once and not
        // again after the delay.
        delayHandler.removeCallbacks(launchActivityRunnable);
        if (!startedFromInitialSetupFlow()) {
            launchActivityRunnable.run();
        }
    }

    @Override
    protected void startUpgradeActivity(boolean isForced, final String upgradeMarketUrl) {
        // Cancels the pending routing so it cannot replace the upgrade screen after the delay.
        delayHandler.removeCallbacks(launchActivityRunnable);
        super.startUpgradeActivity(isForced, upgradeMarketUrl);
    }

    /**
     * Checks whether the activity was started from the device's initial setup wizard.
     *
     * @return true if the startup intent has the setup wizard extra set to true. Otherwise, false.
     */
    private boolean startedFromInitialSetupFlow() {
        // Only a true is_setup_wizard value selects the warning layout. If the key is present but
        // false, the add-account wizard opened the app, which is only logged. All extras are
        // logged at verbose level.
        boolean result = false;

        final Intent startupIntent = getIntent();
        final Bundle extras = startupIntent.getExtras();
        if (extras != null) {
            for (final String key : extras.keySet()) {
                Log.v(TAG, "Startup intent extra: " + key + "::" + extras.get(key));
            }

            if (extras.getBoolean("is_setup_wizard", false)) {
                result = true;
            } else if (extras.containsKey("is_setup_wizard")) {
                Log.i(TAG, "App was opened by add account wizard");
            }
        }

        return result;
    }

    private void launchIntent(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // The same "stay" animation is used for entering and leaving, so no transition shows.
        // Finishing keeps Back from returning to the splash.
        activity.overridePendingTransition(R.anim.stay, R.anim.stay);
        activity.finish();
    }

    private void launchActivity(Activity activity, Class cls) {
        final Intent intent = new Intent(activity, cls);
        launchIntent(activity, intent);
    }

    @Override
    public boolean isUnauthorizedLockoutApplicable() {
        return false;
    }

    @Override
    public boolean isPinLockoutApplicable() {
        return false;
    }
}
