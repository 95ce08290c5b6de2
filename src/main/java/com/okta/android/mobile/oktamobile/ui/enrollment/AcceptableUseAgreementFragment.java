/*
 * Shows the agreement text passed through newInstance and hands the user's decision to the hosting
 * EnrollmentActivity. Accept calls initiateEnrollment and Decline calls dismiss. The host must be
 * an EnrollmentActivity, or the casts in the handlers throw. Accept, Decline and the back key each
 * record an event first through trackMixpanel. trackMixpanel sends the event only after checking
 * the OMM_PRIVACY_SENSITIVE flag with orgSettingsManager. It sends when the flag is enabled or the
 * check fails. Injection happens inside onCreateView before any listener can fire, because the
 * listeners and trackMixpanel rely on the injected fields.
 */
package com.okta.android.mobile.oktamobile.ui.enrollment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagCallback;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.utilities.OMMUtil;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * This fragment provides UI for AUA
 */
public class AcceptableUseAgreementFragment extends Fragment {

    static final String TAG = AcceptableUseAgreementFragment.class.getSimpleName();

    @Inject OrgSettingsManager orgSettingsManager;
    @Inject MetricTracker tracker;
    @Inject OMMUtil ommUtil;

    /**
     * The text travels in the arguments bundle under "AGREEMENT_TEXT" so it survives fragment
     * recreation. A fragment built with the bare constructor has no arguments, and onCreateView
     * fails when it reads them.
     */
    public static AcceptableUseAgreementFragment newInstance(String agreementText) {
        AcceptableUseAgreementFragment fragment = new AcceptableUseAgreementFragment();
        Bundle args = new Bundle();
        args.putString("AGREEMENT_TEXT", agreementText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.enrollment_eula, container, false);

        // Handle <back> button
        view.setFocusableInTouchMode(true);
        // The root view must be focusable and hold focus for its key listener to receive the back
        // key; if another view takes focus, back presses are not seen here.
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_DOWN is handled, so one press records one event instead of a second
                // on ACTION_UP.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // handle back button's click listener
                    trackMixpanel("OMM: Pre-Enroll: EULA Declined");
                }

                // Returning false leaves the key unconsumed, so the activity still handles back
                // normally after the event is requested.
                return false;
            }
        });

        ((OktaApp) getActivity().getApplicationContext()).getComponent().inject(this);

        // Set custom title for toolbar
        TextView title = view.findViewById(R.id.eula_toolbar);
        title.setText(R.string.enrollment_eula_title);

        // Reads the value stored by newInstance; a null value leaves the text view empty.
        String agreementText = getArguments().getString("AGREEMENT_TEXT");
        // The title variable is reused for the agreement body view.
        title = view.findViewById(R.id.eula_text);
        title.setText(agreementText);

        Button acceptButton = view.findViewById(R.id.accept_button);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initiateEnrollment is called as soon as trackMixpanel returns, without waiting
                // for the flag check callback.
                trackMixpanel("OMM: Pre-Enroll: EULA Accepted");
                ((EnrollmentActivity) getActivity()).initiateEnrollment();
            }
        });

        Button declineButton = view.findViewById(R.id.decline_button);
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same event name as the back key, so both ways of declining are counted
                // alike.
                trackMixpanel("OMM: Pre-Enroll: EULA Declined");
                ((EnrollmentActivity) getActivity()).dismiss();
            }
        });

        return view;
    }


    /**
     * Determines if the event should be sent to Mixpanel. If the event can be sent. It is sent.
     *
     * @param eventName to be tracked.
     */
    private void trackMixpanel(final String eventName) {
        // Every callback method filters on the flag name, so results for any other flag are
        // ignored; eventName is final so the anonymous class can capture it.
        FeatureFlagCallback ffCallback = new FeatureFlagCallback() {
            @Override
            public void onFeatureFlagChecked(String featureFlag, boolean isEnabled) {
                if (featureFlag.equals("OMM_PRIVACY_SENSITIVE")) {
                    if (isEnabled) {
                        // Enabled sends the event; disabled sends nothing.
                        tracker.track(ommUtil.buildOMMMetricEvent(eventName));
                    }
                }
            }

            @Override
            public void onFailure(String featureFlag) {
                if (featureFlag.equals("OMM_PRIVACY_SENSITIVE")) {
                    Log.e(TAG, "call to check feature flag failed. FeatureFlag=" + featureFlag);
                    // A failed check still sends the event, so an error is treated like an enabled
                    // flag.
                    tracker.track(ommUtil.buildOMMMetricEvent(eventName));
                }
            }

            // Org setting results are not used by this fragment.
            @Override
            public void onOrgSettingChecked(String s, Object o) {
            }
        };
        // Starts the check; the decision to track is made entirely in ffCallback.
        orgSettingsManager.checkFeatureFlag(ffCallback, "OMM_PRIVACY_SENSITIVE", true);
    }
}
