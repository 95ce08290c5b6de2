/*
 * Base activity for app screens that shares injection, lifecycle gates and a progress dialog.
 * onCreate fetches the app's Dagger component and hands it to the subclass's inject, so injected
 * fields are usable only after super.onCreate. onResume registers for upgrade callbacks, then
 * either redirects to login, unauthorized or PIN screens or runs a pending check-in and an
 * optional session check; it then applies screen capture blocking, resumes UI jobs and records
 * itself as the current activity. onPause and onStop undo this: they record the last active time,
 * suspend then kill jobs, dismiss the dialog, unregister and flush metrics. One progress dialog
 * per activity is guarded by synchronized methods.
 */
package com.okta.android.mobile.oktamobile.framework;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.ActivityResultListener;
import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagEvaluateCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.SessionCheckCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.UpgradeSettingCallback;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.framework.jobs.UiJobHandler;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.SessionManager;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutorWrapper;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.storage.CommandStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.ui.activities.ForceUpgradeActivity;
import com.okta.android.mobile.oktamobile.ui.activities.MainTabHostActivity;
import com.okta.android.mobile.oktamobile.ui.fragments.CustomProgressDialog;
import com.okta.android.mobile.oktamobile.ui.login.LoginActivity;
import com.okta.android.mobile.oktamobile.ui.login.UnauthorizedActivity;
import com.okta.android.mobile.oktamobile.ui.login.VerifyPinActivity;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Common Activity class to be extended by all activities in Okta Mobile app
 */
public abstract class OktaActivity extends AppCompatActivity implements UpgradeSettingCallback {

    private static final String TAG = OktaActivity.class.getSimpleName();

    /**
     * These fields stay null until inject runs in onCreate; Dagger field injection needs them
     * non-private, which is why they are public or package-private.
     */
    @Inject
    public Clock clock;
    @Inject
    public DeviceInfoCollector deviceInfoCollector;
    @Inject
    public SessionManager sessionManager;
    @Inject
    public UiJobHandler uiJobHandler;
    @Inject
    public AppUpgradeSettingsManager appUpgradeSettingsManager;
    @Inject
    public NotificationMessageHelper notificationMessageHelper;
    @Inject
    public ActivityLifecycleTracker activityLifecycleTracker;
    @Inject
    public SignedInManager signedInManager;
    @Inject
    public PinLockoutUtility pinLockoutUtility;
    @Inject
    @Named("OktaMobile_SharedPreferences")
    public CommonPreferences prefs;
    @Inject
    public ServiceUtil serviceUtil;
    @Inject
    public CheckinExecutorWrapper checkinExecutorWrapper;
    @Inject
    public CommandStorage commandStorage;
    @Inject
    public OrgSettingsManager orgSettingsManager;
    @Inject
    public EnrollmentStateStorage enrollmentStateStorage;

    @Inject
    MetricTracker metricTracker;

    /**
     * At most one dialog at a time; null means none was shown, or it was dismissed or cancelled.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Receives every onActivityResult for this activity; while null, results are ignored.
     */
    ActivityResultListener activityResultListener;

    /**
     * Called from onCreate with the application's component; subclasses implement it to fill the
     * injected fields that onResume and the other methods rely on.
     */
    protected abstract void inject(OktaComponent component);

    /**
     * Returns whether unauthorizedActivity should be displayed under unauthorized
     * conditions that are defined in particular classes that extend this class.
     */
    public boolean isUnauthorizedLockoutApplicable() {
        // Subclasses return false to skip the disconnected and unauthorized redirects in onResume
        // and the notification dismissal that follows them.
        return true;
    }

    public boolean isPinLockoutApplicable() {
        // Returning false skips the PIN expiry redirect in onResume.
        return true;
    }

    public boolean isSessionValidityCheckRequired() {
        // Defaults to false, so refreshSession contacts the server only for subclasses that opt
        // in.
        return false;
    }

    protected void lockToPIN() {
        Log.v(TAG, "Pin Expired");
        lockToActivity(VerifyPinActivity.class);
    }

    protected void lockToUnauthorized() {
        Log.v(TAG, "Sending to lock screen");
        lockToActivity(UnauthorizedActivity.class);
    }

    protected void sendToLogin() {
        Log.v(TAG, "Sending to login screen");
        lockToActivity(LoginActivity.class);
    }

    /**
     * Finishing after starting the target removes this screen from the back stack, so back
     * navigation from the lock screen cannot land on it.
     */
    private void lockToActivity(Class activityClass) {
        startActivity(new Intent(this, activityClass));
        this.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
        finish();
    }

    /**
     * Show custom progress dialog
     *
     * @param message Message to be shown on the dialog
     */
    public synchronized void showCustomProgressDialogue(@Nullable final String message) {
        // A dialog is created only when none exists, so a second call with a different message
        // keeps the first dialog and its text; a finishing activity gets no dialog because its
        // window is going away.
        if (progressDialog == null) {
            if (!isFinishing()) {
                progressDialog = new CustomProgressDialog(this, message);
                progressDialog.show();
            }
        }
        // Runs even when the dialog already existed, attaching the cancel listener again; it does
        // nothing when no dialog was created.
        addCancelDialogueListener();
    }

    /**
     * Checks if the progress dialog is being shown.
     *
     * @return true if dialog is shown, false otherwise
     */
    public synchronized boolean isProgressDialogueShowing() {
        boolean isShowing = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            isShowing = true;
        }
        return isShowing;
    }

    /**
     * Dismiss custom progress dialogue if showing of the activity is running
     */
    public synchronized void dismissCustomProgressDialogue() {
        // Dialogs must be touched on the main thread; other threads post the dismissal through
        // runOnUiThread, so the dialog may still be visible when this method returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> {
                dismissDialog();
            });
        } else {
            dismissDialog();
        }
    }

    private synchronized void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        // Cleared even when the dialog was not showing, so the next showCustomProgressDialogue
        // builds a new one.
        progressDialog = null;
    }

    /**
     * If cancel is allowed add a listener to cancel events on the dialog
     */
    public synchronized void addCancelDialogueListener() {
        if (progressDialog != null) {
            // A cancel of the dialog routes to cancelDialogueActions, which subclasses override to
            // stop their pending work.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancelDialogueActions();
                }
            });
        }
    }

    public void signOut(String emmDamagedMessage) {
        signedInManager.signOut(emmDamagedMessage, this);
    }

    /**
     * Actions to be taken when cancel of the dialogue is performed.
     * Should be overriden by the classes that allow cancellation of
     * dialogue
     */
    public synchronized void cancelDialogueActions() {
        // An override that skips super keeps the stale reference, and showCustomProgressDialogue
        // would then not create a new dialog.
        progressDialog = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v(TAG, "Received activity result");
        if (activityResultListener != null) {
            // Passes this activity along with the request code, result code and data.
            activityResultListener.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    public void setActivityResultListener(ActivityResultListener activityResultListener) {
        Log.v(TAG, "Setting activity result listener");
        this.activityResultListener = activityResultListener;
    }

    private void blockScreenPreviewCaptureIfNeeded() {
        Log.d(TAG, "Checking if we should block screen preview/capture");
        // The result arrives in a callback whose thread is not fixed, hence the runOnUiThread
        // before the window is touched.
        orgSettingsManager.evaluateFeatureFlags(new FeatureFlagEvaluateCallback() {
            @Override
            public void onFeatureFlagsEvaluated(boolean areFeatureFlagsOk) {
                if (areFeatureFlagsOk) {
                    Log.d(TAG, "Blocking screen preview/capture since setting is true");
                    // FLAG_SECURE keeps the window out of screenshots and the recent apps preview;
                    // nothing in this class clears it once set.
                    runOnUiThread(() -> OktaActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE));
                }
            }

            @Override
            public void onFailure() {
                // Do nothing, we just won't block screen preview/capture
            }
        }, FeatureFlag.SCREEN_PREVIEW_CAPTURE_EVALUATOR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "On Resume in Okta activity from: " + this.getClass().getSimpleName());
        // Registered before the check so that onForcedUpgrade, onEncouragedUpgrade or
        // onNoUpgradeNeeded reach this activity; onPause unregisters it.
        appUpgradeSettingsManager.registerListener(this);
        appUpgradeSettingsManager.checkAppUpgradeSettings();

        // The order sets priority: disconnected enrollment wins over the unauthorized state, which
        // wins over PIN expiry, and only when none applies do the check-in and session refresh
        // run. A redirect finishes this activity, but the rest of onResume still runs.
        if (isUnauthorizedLockoutApplicable() && signedInManager.isEnrolledButDisconnected()) {
            Log.d(TAG, "Sending to login screen because enrolled but disconnected");
            sendToLogin();
        } else if (isUnauthorizedLockoutApplicable() &&
                signedInManager.isInUnauthorizedState()) {
            lockToUnauthorized();
        } else if (!deviceInfoCollector.isUnitTestEnv() && isPinLockoutApplicable() && pinLockoutUtility.isPinExpired()) {
            lockToPIN();
        } else {
            // A pending not-now command triggers a check-in only for an enrolled device, and the
            // flag is cleared right away so the check-in runs once.
            if (enrollmentStateStorage.getCurrentState() == EnrollmentStateStorage.State.ENROLLED
                    && commandStorage.isNotNowPending()) {
                checkinExecutorWrapper.doCheckin(null);
                commandStorage.clearNotNowPending();
            }
            refreshSession();
        }

        // Runs whichever branch above was taken.
        if (isUnauthorizedLockoutApplicable() && !signedInManager.isEnrolledButDisconnected()) {
            notificationMessageHelper.dismissNotification(404);
        }

        // Evaluated on every resume, so a setting turned on later takes effect on the next resume
        // of any screen.
        blockScreenPreviewCaptureIfNeeded();

        uiJobHandler.resumeJobs();
        // Set last so the tracker only points at this activity once its resume work is done;
        // onPause clears it.
        activityLifecycleTracker.setCurrentActivity(this);
    }

    private void refreshSession() {
        Log.i(TAG, "refreshSession called");
        // Only signed-in users on screens that opt in get a server check; a failed check sends the
        // user to the PIN screen, while a timeout is only logged.
        if (signedInManager.isSignedIn()&& isSessionValidityCheckRequired()) {
            sessionManager.checkSession(new SessionCheckCallback() {
                @Override
                public void onCheckSessionSucceeded() {
                    Log.i(TAG,"refreshSession called Succeeded");
                }

                @Override
                public void onCheckSessionFailed(VolleyError error) {
                    Log.i(TAG, "refreshSession call failed");
                    lockToPIN();
                }

                @Override
                public void onCheckSessionTimeout() {
                    Log.i(TAG, "refreshSession:: onCheckSessionTimeout");

                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "On Pause in Okta activity from: " + this.getClass().getSimpleName());
        // Recorded through the same pinLockoutUtility whose isPinExpired gates onResume.
        pinLockoutUtility.updateLastActiveTime();

        // Jobs are only suspended here so onResume can resume them; onStop kills them once the
        // screen is no longer visible.
        uiJobHandler.suspendJobs();
        // Dismissing here keeps a dialog from outliving the paused screen; this may post to the
        // main thread.
        dismissCustomProgressDialogue();
        appUpgradeSettingsManager.unregisterListener(this);
        activityLifecycleTracker.setCurrentActivity(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        uiJobHandler.killJobs();
        // Metrics are flushed each time a screen stops.
        metricTracker.flush();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so subclasses that call super.onCreate first see injected
        // fields in the rest of their onCreate.
        inject(((OktaApp) getApplication()).getComponent());
    }

    public void addTestButton(ViewGroup mainLayout) {
        // The hidden button exists only in synthetic test builds; other builds return with the
        // layout unchanged.
        if (!serviceUtil.isSynthTestBuild()) {
            return;
        }
        Button testButton = new Button(this);
        // A tiny transparent button near the top right, found by its content description, lets
        // test automation jump straight to the main tab screen.
        testButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4);
        testButton.setWidth(1);
        testButton.setHeight(1);
        testButton.setText("");

        testButton.setLeft(mainLayout.getRight() - 2);
        testButton.setTop(mainLayout.getTop() + 2);
        testButton.setBackgroundColor(Color.TRANSPARENT);
        testButton.setEnabled(true);
        testButton.setContentDescription("GoToMainScreenButton");
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMainTabActivity();
            }
        });
        mainLayout.addView(testButton);
    }

    private void showMainTabActivity() {
        // Finishes this screen so back navigation from the main tab screen does not return to it.
        finish();
        startActivity(MainTabHostActivity.createIntent(this));
    }

    public void switchToActivity(Class activity) {
        // Every overload ends in switchToActivity(Intent), which slides the new screen in from the
        // right and finishes this one.
        switchToActivity(activity, null);
    }

    public void switchToActivity(Class activity, Bundle extras) {
        Intent intent = new Intent(this, activity);
        // A null bundle simply adds no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }

        switchToActivity(intent);
    }

    public void switchToActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    @Override
    public void onForcedUpgrade(String url) {
        Log.d(TAG, "Force upgrade needed.");
        startUpgradeActivity(true, url);
    }

    @Override
    public void onEncouragedUpgrade(String url) {
        // An encouraged upgrade is shown only when the manager allows it, and onEncourageUpgrade
        // is called before the screen launches; otherwise it is handled like no upgrade.
        if (appUpgradeSettingsManager.shouldEncouragedUpgrade()) {
            Log.d(TAG, "encourage upgrade needed.");
            appUpgradeSettingsManager.onEncourageUpgrade();
            startUpgradeActivity(false, url);
        } else {
            onNoUpgradeNeeded();
        }
    }

    @Override
    public void onNoUpgradeNeeded() {
        Log.d(TAG, "No upgrade needed.");
    }

    protected void startUpgradeActivity(boolean isForceUpgrade, String url) {
        // Unlike the lock and switch helpers, this activity is not finished, so leaving the
        // upgrade screen returns here; isForceUpgrade tells ForceUpgradeActivity which kind of
        // upgrade to present.
        Intent intent = ForceUpgradeActivity.getLaunchIntent(this, url, isForceUpgrade);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
        startActivity(intent);
    }
}
