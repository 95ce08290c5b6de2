/*
 * Shows the fixed error layout of the device-trust flow and records a metric event each time the
 * fragment starts. Injection runs in onCreate, before onStart uses the tracker and the utility.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

public class DTChicletErrorFragment extends Fragment {
    private static final String TAG = DTChicletErrorFragment.class.getSimpleName();

    @Inject
    MetricTracker metricTracker;
    @Inject
    DeviceTrustUtil deviceTrustUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((OktaApp)getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Log.v(TAG, "creating view");

        // Nothing is bound after inflating; the layout is used as it is, with a null parent.
        View v = inflater.inflate(R.layout.fragment_dt_chiclet_disallowed, null);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recorded on every start, not only the first, so returning to this screen counts again.
        metricTracker.track(deviceTrustUtil.buildMetricEvent("IT Error View"));
    }
}
