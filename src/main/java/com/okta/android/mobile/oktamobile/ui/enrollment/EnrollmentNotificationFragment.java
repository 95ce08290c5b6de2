/*
 * Shows a footer prompt that leads the user into enrollment, picking one of two versions based on
 * the OMM_PRIVACY_SENSITIVE feature flag. onCreateView injects the dependencies, inflates the
 * layout with the button and text hidden, and asks OrgSettingsManager to check the flag with this
 * fragment as the callback. The answer arrives in onFeatureFlagChecked or onFailure. Each posts
 * its work through ThreadRunner to the UI thread, sets the text and click handler, and then makes
 * the views visible. An enabled flag links to SecureMyDeviceActivity with request code 2, while a
 * disabled flag or a failed check starts EnrollmentActivity with request code 1.
 */
package com.okta.android.mobile.oktamobile.ui.enrollment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagCallback;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.activities.SecureMyDeviceActivity;
import com.okta.android.mobile.oktamobile.utilities.OMMUtil;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * The notification action fragment that prompts the user to enroll the device.
 */
public class EnrollmentNotificationFragment extends Fragment implements FeatureFlagCallback<Boolean> {

    static final String TAG = EnrollmentNotificationFragment.class.getSimpleName();
    /**
     * Both views are hidden in onCreateView and revealed only from the flag callbacks, so if no
     * callback arrives the prompt stays invisible.
     */
    private Button enroll;
    private TextView notificationText;

    @Inject
    OrgSettingsManager orgSettingsManager;

    @Inject
    OMMUtil ommUtil;

    @Inject
    MetricTracker tracker;

    @Inject
    ThreadRunner threadRunner;

    public static EnrollmentNotificationFragment newInstance() {
        EnrollmentNotificationFragment fragment = new EnrollmentNotificationFragment();
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view;
        // Injection runs here rather than in onCreate. It must come before the checkFeatureFlag
        // call below, which uses orgSettingsManager, and the cast requires the application to be
        // an OktaApp.
        OktaApp app = (OktaApp) getActivity().getApplicationContext();
        app.getComponent().inject(EnrollmentNotificationFragment.this);

        view = inflater.inflate(R.layout.notification_action_okta, container, false);
        enroll = view.findViewById(R.id.notification_button);
        notificationText = view.findViewById(R.id.notification_text);
        enroll.setVisibility(View.GONE);
        notificationText.setVisibility(View.GONE);

        // Both handlers do their view work through threadRunner.runInUIThread, so they can be
        // invoked from a thread other than the main one.
        orgSettingsManager.checkFeatureFlag(EnrollmentNotificationFragment.this,
                "OMM_PRIVACY_SENSITIVE", true);

        return view;
    }

    /**
     * This fragment requests only a feature flag, so org setting results are ignored.
     */
    @Override
    public void onOrgSettingChecked(String orgSetting, Boolean orgSettingValue) {
        // no op
    }

    @Override
    public void onFeatureFlagChecked(String featureFlag, boolean enabled) {
        threadRunner.runInUIThread(() -> {
            // The new flow is chosen only when the flag is OMM_PRIVACY_SENSITIVE and enabled is
            // true. A disabled flag, or any other flag name, falls through to the older enrollment
            // prompt.
            if (featureFlag.equals("OMM_PRIVACY_SENSITIVE") && enabled) {
                notificationText.setText(R.string.pre_enrollment_secure_device_notification_text);
                enroll.setText(R.string.pre_enrollment_learn_more_notification_text);

                enroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d(TAG, "Launching secure my device activity");

                        // Log the click for analytics
                        tracker.track(ommUtil
                                .buildOMMMetricEvent("OMM: Pre-Enroll: Footer Learn More"));

                        Activity activity = getActivity();
                        Intent intent = new Intent(activity, SecureMyDeviceActivity.class);
                        // startActivityForResult is called on the hosting activity, so the result
                        // goes back to that activity rather than to this fragment. Request code 2
                        // marks this path, and the older paths use 1.
                        activity.startActivityForResult(
                                intent,
                                2);
                        // Replaces the default transition so the new screen fades in while the
                        // current one stays in place.
                        activity.overridePendingTransition(
                                R.anim.pre_enrollment_fade_in, R.anim.stay);
                    }
                });
            } else {
                notificationText.setText(R.string.enrollment_prompt_message);
                enroll.setText(R.string.account_enroll);

                enroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tracker.track(ommUtil
                                .buildOMMMetricEvent("OMM: Pre-Enroll Old: ActionSheet"));

                        Activity activity = getActivity();
                        Intent intent = new Intent(activity, EnrollmentActivity.class);
                        activity.startActivityForResult(
                                intent,
                                1);
                    }
                });
            }

            // The views become visible only after the text and listener are set.
            enroll.setVisibility(View.VISIBLE);
            notificationText.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onFailure(String featureFlag) {
        threadRunner.runInUIThread(() -> {
            Log.e(TAG, "call to check feature flag failed. FeatureFlag=" + featureFlag);
            // set to default and display old enrollment dialog in case of API failure
            if (featureFlag.equals("OMM_PRIVACY_SENSITIVE")) {
                notificationText.setText(R.string.enrollment_prompt_message);
                enroll.setText(R.string.account_enroll);

                enroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tracker.track(ommUtil
                                .buildOMMMetricEvent("OMM: Pre-Enroll Old: ActionSheet"));

                        Activity activity = getActivity();
                        Intent intent = new Intent(activity, EnrollmentActivity.class);
                        activity.startActivityForResult(
                                intent,
                                1);
                    }
                });
            }

            enroll.setVisibility(View.VISIBLE);
            notificationText.setVisibility(View.VISIBLE);
        });
    }
}
