/*
 * Shows a device-trust step whose top text names the configured vendor, taken from a
 * fragment-scoped view model built by the injected factory. A help text can be expanded or
 * collapsed by tapping either a link text or an icon. Both taps go to one handler that reads the
 * text's visibility to decide the direction. Each start of the fragment and each back press
 * records a metric event. backPressed only records the event and returns false.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.BackPressCallback;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.utilities.AnimationHelper;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModel;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModelFactory;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

public class DTChicletOMFragment extends Fragment implements BackPressCallback {
    private static final String TAG = DTChicletOMFragment.class.getSimpleName();

    @Inject
    DeviceTrustViewModelFactory deviceTrustViewModelFactory;
    @Inject
    MetricTracker metricTracker;
    @Inject
    DeviceTrustUtil deviceTrustUtil;
    @Inject
    AnimationHelper animationHelper;

    private DeviceTrustViewModel deviceTrustViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((OktaApp)getActivity().getApplication()).getComponent().inject(this);

        // The factory is injected just above, so this line must stay after inject.
        deviceTrustViewModel =
                ViewModelProviders.of(this, deviceTrustViewModelFactory).get(
                        DeviceTrustViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Log.v(TAG, "creating view");

        View v = inflater.inflate(R.layout.fragment_dt_chiclet_om, null);
        TextView top = v.findViewById(R.id.chiclet_om_top_description);
        top.setText(getString(R.string.dt_chiclet_om_top_description_template,
                deviceTrustViewModel.getConfiguredVendorName()));

        TextView expandLink = v.findViewById(R.id.chiclet_om_expandable_click_text);
        // Both the text and the icon pass the inflated root, so handleExpandableClick can find the
        // icon and the help text inside it.
        expandLink.setOnClickListener((elem) -> handleExpandableClick(v));
        ImageView expandIcon = v.findViewById(R.id.chiclet_om_expandable_icon);
        expandIcon.setOnClickListener((elem) -> handleExpandableClick(v));

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        metricTracker.track(deviceTrustUtil.buildMetricEvent("Use OM View"));
    }

    private void handleExpandableClick(View parent) {
        Log.d(TAG, "Handling a click on the expand text link");

        ImageView expandIcon = parent.findViewById(R.id.chiclet_om_expandable_icon);
        TextView expandableText = parent.findViewById(R.id.chiclet_om_expanded_description);

        // GONE means collapsed. Any other visibility, including INVISIBLE, counts as expanded and
        // is collapsed. The icon points down while the text is expanded and right while it is
        // collapsed, and both animations run for 150 ms.
        if(expandableText.getVisibility() == View.GONE) {
            Log.d(TAG, "Expanding hidden help text");
            // expandIn takes the parent and the view id, while collapse below takes the view
            // itself.
            animationHelper.expandIn(parent, R.id.chiclet_om_expanded_description,
                    150L);
            expandIcon.setImageResource(R.drawable.ico_expand_down);
        } else {
            Log.d(TAG, "Hiding help text");
            animationHelper.collapse(expandableText,
                    150L);
            expandIcon.setImageResource(R.drawable.ico_expand_right);
        }
    }

    @Override
    public boolean backPressed() {
        Log.d(TAG, "Detected back button press, logging mixpanel metric");
        // Runs on every back press that reaches this fragment, before returning false.
        metricTracker.track(deviceTrustUtil.buildMetricEvent("Previous Step Tap"));
        return false;
    }
}
