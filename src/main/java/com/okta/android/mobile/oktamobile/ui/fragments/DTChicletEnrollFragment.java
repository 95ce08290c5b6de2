/*
 * Shows the device-trust step that asks the user to enroll the device with the configured vendor,
 * with the title and description built from the vendor name held in the view model. The enroll
 * button opens the vendor's enrollment URL in another app, then tells the host activity to clear
 * its sync cache and finish. The next-step button moves the host to the work-profile step. Each
 * button tap and each start of the fragment records a metric event. Both buttons cast the host to
 * DeviceTrustChicletActivity, so it must be that activity.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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

public class DTChicletEnrollFragment extends Fragment {
    public static final String TAG = DTChicletEnrollFragment.class.getSimpleName();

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

        // The view model is scoped to this fragment and built by the injected factory, so
        // injection above must run first.
        deviceTrustViewModel = ViewModelProviders.of(this, deviceTrustViewModelFactory)
                .get(DeviceTrustViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_dt_chiclet_enroll, null);
        TextView titleTextView = view.findViewById(R.id.chiclet_enroll_title);
        TextView descriptionTextView = view.findViewById(R.id.chiclet_enroll_description);
        Button enrollButton = view.findViewById(R.id.chiclet_enroll_button);
        Button nextStepButton = view.findViewById(R.id.chiclet_enroll_next_step_button);

        // Each template takes the vendor name as its only format argument.
        titleTextView.setText(String.format(getString(R.string.dt_chiclet_enroll_title_template),
                deviceTrustViewModel.getConfiguredVendorName()));
        descriptionTextView.setText(String.format(getString(R.string.dt_chiclet_enroll_description_template),
                deviceTrustViewModel.getConfiguredVendorName()));

        // just in case, make sure we catch null urls
        if(TextUtils.isEmpty(deviceTrustViewModel.getEnrollmentUrl())) {
            Log.e(TAG, "No enrollment URL set. Disabling secure device button.");
            enrollButton.setEnabled(false);
        }

        enrollButton.setOnClickListener(v -> {
            Log.d(TAG, "enroll button clicked");
            metricTracker.track(deviceTrustUtil.buildMetricEvent("Enroll Device Tap"));
            secureDevice();
        });
        nextStepButton.setOnClickListener(v -> {
            Log.d(TAG, "next steps button clicked");
            metricTracker.track(deviceTrustUtil.buildMetricEvent("Next Step Tap"));
            ((DeviceTrustChicletActivity) getActivity())
                    .switchTo(DeviceTrustChicletActivity.ChicletSteps.DT_USE_WORK_PROFILE);
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracked on every start, so coming back to this fragment records the view again.
        metricTracker.track(deviceTrustUtil.buildMetricEvent("3rd Party Set Up View"));
    }

    /**
     * launches the vendor enrollment url
     */
    private void secureDevice() {
        Log.i(TAG, "Launching enrollment url");
        String enrollmentUrl = deviceTrustViewModel.getEnrollmentUrl();
        // Opens the URL with whichever app handles ACTION_VIEW for it; startActivity throws
        // ActivityNotFoundException if no app does. After the launch, the host activity clears its
        // sync cache and finishes.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(enrollmentUrl)));
        ((DeviceTrustChicletActivity) getActivity()).clearDTSyncCacheAndFinish();
    }
}
