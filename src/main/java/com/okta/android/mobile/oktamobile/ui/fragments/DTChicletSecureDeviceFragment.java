/*
 * Shows the first choice in the device trust flow: a description that names the configured vendor,
 * and two buttons. onCreate injects dependencies and then fetches the view model. onCreateView
 * reads the vendor name from that view model and wires the buttons. Each button records a metric
 * and asks the host activity to move to the matching step, and onStart records a view metric every
 * time the fragment starts.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.activities.DeviceTrustChicletActivity;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModel;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModelFactory;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * First step of the device trust flow, shown while the device is not trusted. The user picks how
 * to secure it: enroll it with the org's management vendor, or use a work profile.
 */
public class DTChicletSecureDeviceFragment extends Fragment {
    /**
     * Log tag for the click messages below.
     */
    public static final String TAG = DTChicletSecureDeviceFragment.class.getSimpleName();

    @Inject
    DeviceTrustViewModelFactory deviceTrustViewModelFactory;
    @Inject
    MetricTracker metricTracker;
    @Inject
    DeviceTrustUtil deviceTrustUtil;

    private DeviceTrustViewModel deviceTrustViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((OktaApp) getActivity().getApplication()).getComponent().inject(this);

        // Passing the fragment scopes the view model to it, so the view model survives
        // configuration changes but is not shared with the host activity.
        deviceTrustViewModel = ViewModelProviders.of(this, deviceTrustViewModelFactory)
                .get(DeviceTrustViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_dt_chiclet_secure_device, null);
        TextView descriptionTextView = view.findViewById(R.id.chiclet_secure_description);
        Button enrollButton = view.findViewById(R.id.chiclet_secure_enroll_button);
        Button workProfileButton = view.findViewById(R.id.chiclet_secure_work_profile_button);

        // The vendor name fills the template's format argument; this is safe here because onCreate
        // has already set the view model.
        descriptionTextView.setText(getString(R.string.dt_chiclet_secure_description_template,
                deviceTrustViewModel.getConfiguredVendorName()));

        // The host must be a DeviceTrustChicletActivity, or these casts throw.
        enrollButton.setOnClickListener(v -> {
            Log.d(TAG, "enroll option clicked");
            // The event comes from DeviceTrustUtil built around a fixed label, and the work
            // profile tap and the view metric in onStart follow the same pattern.
            metricTracker.track(deviceTrustUtil.buildMetricEvent("Enroll Option Tap"));
            ((DeviceTrustChicletActivity) getActivity())
                    .switchTo(DeviceTrustChicletActivity.ChicletSteps.DT_ENROLL_IN_MDM);
        });
        workProfileButton.setOnClickListener(v -> {
            Log.d(TAG, "work profile option clicked");
            metricTracker.track(deviceTrustUtil.buildMetricEvent("Work Profile Option Tap"));
            ((DeviceTrustChicletActivity) getActivity())
                    .switchTo(DeviceTrustChicletActivity.ChicletSteps.DT_USE_WORK_PROFILE);
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible again, so coming back from another
        // screen records the view a second time.
        metricTracker.track(deviceTrustUtil.buildMetricEvent("Secure Device View"));
    }
}
