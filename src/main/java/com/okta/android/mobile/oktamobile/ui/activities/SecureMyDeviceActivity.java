/*
 * Shows the pre-enrollment screen and returns the user's choice to the activity that started it.
 * It returns RESULT_OK when the user confirms enrollment. It returns RESULT_CANCELED when the user
 * confirms skipping or acknowledges an enrollment restriction. onCreate injects the tracker, util
 * and restriction storage before building the UI, because initUI and every click handler use them.
 * Get Started checks the stored enrollment restriction first and shows a blocking dialog instead
 * of the enrollment prompt when one is set. Skip and the back key open the same confirmation
 * dialog, so neither closes the screen directly.
 */
package com.okta.android.mobile.oktamobile.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.storage.EnrollmentPermissionStorage;
import com.okta.android.mobile.oktamobile.ui.fragments.ImageDialogFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.SimpleActionDialogFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.SimpleNoTitleActionDialogFragment;
import com.okta.android.mobile.oktamobile.utilities.OMMUtil;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * Pre-enrollment screen that lets the user start or skip device enrollment.
 */
public class SecureMyDeviceActivity extends AppCompatActivity {

    protected static final String TAG = SecureMyDeviceActivity.class.getSimpleName();

    /**
     * These three fields are filled by the application component's inject call in onCreate and are
     * null until it runs.
     */
    @Inject MetricTracker tracker;
    @Inject OMMUtil ommUtil;
    @Inject EnrollmentPermissionStorage enrollmentPermissionStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OktaApp app = (OktaApp) getApplication();
        // Injection must come before initUI, which tracks the view event through tracker and
        // ommUtil right away.
        app.getComponent().inject(this);

        initUI();
    }

    private void initUI() {
        Log.d(TAG, "Initializing UI");

        // Recorded once per onCreate, so recreating the activity records the view event again.
        tracker.track(ommUtil.buildOMMMetricEvent("OMM: Pre-Enroll: View"));
        setContentView(R.layout.activity_secure_my_device);

        TextView skipTextView = findViewById(R.id.skipTextView);
        skipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skip only asks for confirmation; the activity finishes only if the user answers
                // Yes in the warning dialog.
                showWarningPrompt();
            }
        });

        TextView privacyTextView = findViewById(R.id.learnMoreTextView);
        privacyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The privacy event is tracked before the help activity opens; this activity is
                // not finished, so leaving help returns here.
                tracker.track(ommUtil.buildOMMMetricEvent("OMM: Pre-Enroll: Privacy"));
                showHelpScreen();
            }
        });

        Button getStartedButton = findViewById(R.id.getStartedButton);
        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSecureMyDevicePrompt();
            }
        });
    }

    /**
     * The default back handling is not called, so back never finishes the activity by itself; only
     * Yes in the warning dialog does, through dismiss.
     */
    @Override
    public void onBackPressed() {
        // Ask the user to confirm skipping enrollment.
        showWarningPrompt();
    }

    /**
     * setResult must come before finish so the caller receives RESULT_CANCELED for both the skip
     * and the restricted paths.
     */
    private void dismiss() {
        Log.i(TAG, "cancelling enrollment");
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * This screen does not enroll anything itself; it only returns RESULT_OK so the caller can
     * start enrollment.
     */
    private void startEnrollment() {
        Log.i(TAG, "starting enrollment");
        setResult(RESULT_OK);
        finish();
    }

    private void showSecureMyDevicePrompt() {
        tracker.track(ommUtil.buildOMMMetricEvent("OMM: Pre-Enroll: Get Started"));
        // A non-null restriction blocks enrollment: after the restriction dialog is shown the
        // method returns, so the enrollment prompt is skipped.
        if (enrollmentPermissionStorage.getEnrollmentRestriction() != null) {
            String dialogTitleString;
            String dialogMessageString;

            // Matching ignores case, so "JAIL_BREAK" or "Version" also match; any other non-null
            // value gets the generic title and message and an error log.
            if (enrollmentPermissionStorage.getEnrollmentRestriction().equalsIgnoreCase("jail_break")) {
                dialogTitleString = getResources().getString(R.string.jailbroken_device);
                dialogMessageString = getResources().getString(R.string.jailbroken_device_text);
            } else if (enrollmentPermissionStorage.getEnrollmentRestriction().equalsIgnoreCase("version")) {
                dialogTitleString = getResources().getString(R.string.outdated_os);
                dialogMessageString = getResources().getString(R.string.outdated_os_text);
            } else { // Fallback to generic message
                Log.e(TAG, "Server returned unknown reason for Enrollment Restriction");
                dialogTitleString = getResources().getString(R.string.unknown_reason_enrollment_restriction);
                dialogMessageString = getResources().getString(R.string.unknown_reason_enrollment_restriction_text);
            }

            // Pressing OK records the restricted event and finishes with RESULT_CANCELED through
            // dismiss.
            ImageDialogFragment.newInstance(dialogTitleString, dialogMessageString, getResources().getString(R.string.button_OK), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tracker.track(ommUtil.buildOMMMetricEvent("OMM: Pre-Enroll: Enrollment Restricted!"));
                    dismiss();
                }
            }).show(getSupportFragmentManager(), ImageDialogFragment.TAG);
            return;
        }

        // With no restriction, the secure-now action starts enrollment; the cancel listener is
        // null and no code here finishes the activity on cancel.
        SimpleActionDialogFragment.newInstance(
            getResources().getString(R.string.new_enrollment_prompt_title),
            getResources().getString(R.string.new_enrollment_prompt_message),
            getResources().getString(R.string.pre_enrollment_secure_now),
            getResources().getString(R.string.button_Cancel),
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish inside startEnrollment only schedules the close, so the tracking call
                    // on the next line still runs in this handler.
                    startEnrollment();
                    tracker.track(ommUtil.buildOMMMetricEvent("OMM: Pre-Enroll: Secure Now"));
                }
            }, null).show(getSupportFragmentManager(), SimpleActionDialogFragment.TAG);
    }

    private void showWarningPrompt() {
        // Yes records the skip event and returns RESULT_CANCELED through dismiss; No has a null
        // listener, so this activity keeps running.
        SimpleNoTitleActionDialogFragment.newInstance(
            getResources().getString(R.string.pre_enrollment_skip_warning_message),
            getResources().getString(R.string.button_Yes),
            getResources().getString(R.string.button_No),
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tracker.track(ommUtil.buildOMMMetricEvent("OMM: Pre-Enroll: Skip"));
                    dismiss();
                }
            }, null).show(getSupportFragmentManager(), SimpleNoTitleActionDialogFragment.TAG);
    }

    private void showHelpScreen() {
        Log.d(TAG, "Launching enrollment help activity");
        startActivity(new Intent(this, EnrollmentHelpMainActivity.class));
        // overridePendingTransition must follow startActivity to apply to this transition, using
        // the first animation for the entering screen and the second for this one.
        overridePendingTransition(R.anim.pre_enrollment_sliding_bottom_fade_in, R.anim.stay);

    }
}
