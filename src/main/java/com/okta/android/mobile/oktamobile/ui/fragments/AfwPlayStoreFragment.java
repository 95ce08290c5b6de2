/*
 * Shows one of two pages inside a single scroll view: a Play Store landing page or a prompt to set
 * a passcode. The injected DeviceAdminHelper's compliance check picks the page again on every
 * resume. The host registers a MainTabHostCallback, and the landing page's button forwards to it.
 * When compliance was false at the last pause and is true at resume, the callback is told to
 * switch to the My Apps tab. For the prompt, PasscodePolicyUtil picks which passcode type to show,
 * and the button opens device or profile passcode settings.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.MainTabHostCallback;
import com.okta.android.mobile.oktamobile.manager.PasscodePolicyManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.utilities.PasscodePolicyUtil;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * Shows the Play Store landing page, or a passcode compliance prompt while the passcode is not compliant
 */
public class AfwPlayStoreFragment extends Fragment {
    public final static String TAG = "AfwPlayStoreFragment";
    @Inject
    DeviceAdminHelper deviceAdminHelper;
    @Inject
    PasscodePolicyManager passcodePolicyManager;
    @Inject
    PasscodePolicyUtil passcodePolicyUtil;
    /**
     * Scroll view taken from the inflated root, which hosts one inner page at a time. It stays
     * null until onCreateView runs, and setContainerView returns early in that case.
     */
    private ScrollView container;
    /**
     * Set and cleared by registerCallback and unregisterCallback. It may be null, so every use
     * checks it first.
     */
    private MainTabHostCallback mCallback;
    // Passcode compliance state recorded when the fragment was last paused
    private boolean previousPasscodeCompliance = true;

    /**
     * Injection happens here, before inflation, because onResume and onPause read the injected
     * deviceAdminHelper and run only after the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "Creating view");
        ((OktaApp) getActivity().getApplicationContext()).getComponent().inject(this);
        final ViewGroup rootView =
                (ViewGroup) inflater.inflate(R.layout.fragment_afw_enrollment_landing_page, container, false);

        // Only the scroll view is kept; the page body inside it is swapped on every resume.
        this.container = rootView.findViewById(R.id.afw_landing_scrollview);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is rebuilt on every resume so that it reflects compliance changes made while
        // the fragment was paused, such as a passcode set in the system settings this fragment's
        // button opens.
        setContainerView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Snapshot compared on the next resume: false here followed by true at resume triggers the
        // redirect to My Apps. The field starts true, so the first resume never redirects.
        previousPasscodeCompliance = deviceAdminHelper.isPasscodeCompliant();
        Log.d(TAG, "Pausing with passcode compliance state of " + previousPasscodeCompliance);
    }

    private void setContainerView() {
        if (container == null) {
            Log.w(TAG, "Tried to set the container view with a null container");
            return;
        }
        Log.i(TAG, "Creating enrollment landing page view");
        if (deviceAdminHelper.isPasscodeCompliant()) {
            // If the device was non-compliant and has now become compliant, swap to My Apps bottom tab display
            if (!previousPasscodeCompliance && mCallback != null) {
                Log.i(TAG, "Passcode became compliant, redirecting to My Apps fragment");
                // Worked case: the fragment pauses while non-compliant (flag false), the user sets
                // a passcode in settings, and it resumes compliant, so this switches tabs. The
                // landing page below is still built in this fragment afterwards.
                mCallback.switchFragments(R.id.action_applist_option, true);
            }

            Log.d(TAG, "Passcode is Compliant. Showing AFW Landing Page");

            // Configure the "Open Play Store" button
            final View pageView = inflateInnerView(R.layout.afw_enrollment_landing);
            // A freshly inflated pageView is the container itself (see inflateInnerView), so this
            // lookup searches the whole scroll view.
            Button playStoreButton = pageView.findViewById(R.id.afw_launch_playstore_button);
            playStoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is checked at click time, since it can be unregistered after
                    // the listener was attached.
                    if (AfwPlayStoreFragment.this.mCallback != null) {
                        AfwPlayStoreFragment.this.mCallback.onClickOpenPlayForWork();
                    }
                }
            });
        } else {
            Log.d(TAG, "Passcode is not compliant. Creating new passcode landing view");
            initNonCompliantUi();
        }
    }

    private void initNonCompliantUi() {
        // inflate the layout
        final View pageView = inflateInnerView(R.layout.afw_enrollment_passcode_compliance);

        // populate non compliant views
        ImageView imageView = pageView.findViewById(R.id.afw_passcode_warning_image);
        TextView headerTextView = pageView.findViewById(R.id.afw_passcode_warning_title);
        TextView descriptionView = pageView.findViewById(R.id.afw_passcode_not_compliant);
        Button button = pageView.findViewById(R.id.afw_set_device_passcode);

        // Get the type of passcode we need to show
        final PasscodePolicyManager.PasscodeType displayType = passcodePolicyUtil.getPolicyComplianceDisplayType();
        // Each listed passcode type picks a matching image and texts. Any other value falls to the
        // default branch, which shows generic device passcode texts.
        switch (displayType) {
            case WORK_ONLY:
                imageView.setImageResource(R.drawable.gra_work_password);
                headerTextView.setText(R.string.set_work_password_title);
                descriptionView.setText(R.string.set_work_password_description);
                button.setText(R.string.set_work_password_button);
                break;
            case DEVICE_AND_WORK:
                imageView.setImageResource(R.drawable.gra_both_password);
                headerTextView.setText(R.string.set_both_password_title);
                descriptionView.setText(R.string.set_both_password_description);
                button.setText(R.string.set_both_password_button);
                break;
            case DEVICE_ONLY:
                imageView.setImageResource(R.drawable.gra_device_password);
                headerTextView.setText(R.string.set_device_password_title);
                descriptionView.setText(R.string.set_device_password_description);
                button.setText(R.string.set_device_password_button);
                break;
            default:
                imageView.setImageResource(R.drawable.gra_device_password);
                headerTextView.setText(R.string.set_device_native_safe_password_title);
                descriptionView.setText(R.string.set_device_native_safe_password_description);
                button.setText(R.string.set_device_native_safe_password_button);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only DEVICE_ONLY opens device passcode settings. WORK_ONLY, DEVICE_AND_WORK and
                // the default case all open profile passcode settings, even though the default
                // case shows the device image.
                if (displayType == PasscodePolicyManager.PasscodeType.DEVICE_ONLY) {
                    deviceAdminHelper.openDevicePasscodeSettings();
                } else {
                    deviceAdminHelper.openProfilePasscodeSettings();
                }
            }
        });
    }

    private View inflateInnerView(int layoutResId) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // First looks for an existing view with the given id. A non-null match is returned as is
        // and nothing is inflated.
        View contentView = container.findViewById(layoutResId);
        if (contentView == null) {
            // A ScrollView accepts only one direct child, so the previous page is removed before
            // the new one is added.
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }

            // With attachToRoot true, inflate returns the container rather than the new layout's
            // root, so callers search the container for their views.
            contentView = inflater.inflate(layoutResId, container, true);
        }

        return contentView;
    }

    public void registerCallback(MainTabHostCallback mainTabHostCallback) {
        // The host must register a callback for the Play Store button and the My Apps redirect to
        // have any effect.
        mCallback = mainTabHostCallback;
    }

    public void unregisterCallback(MainTabHostCallback mainTabHostCallback) {
        // Clears the callback regardless of which argument is passed.
        mCallback = null;
    }
}
