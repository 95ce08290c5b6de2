/*
 * Builds the settings screen: legal links in custom tabs, an optional beta link, a debug-only
 * developer settings entry, device enrollment controls and a fingerprint unlock toggle.
 * onCreateView injects dependencies and hides every conditional row. onStart and onResume then ask
 * for the privacy feature flag, fingerprint support and enrollment permission. Their callbacks
 * fill three nullable Booleans, and the enrollment rows are drawn only once both the flag and the
 * permission answer are known, whichever arrives last. Turning the fingerprint toggle on encrypts
 * the cached API token on a background thread and stores the result on the UI thread.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenrotia.rxfingerprint.EncryptionMethod;
import com.zenrotia.rxfingerprint.data.FingerprintEncryptionResult;
import com.zenrotia.rxfingerprint.data.FingerprintResult;
import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.MIMCallback;
import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfo;
import com.okta.android.mobile.oktamobile.framework.OktaActivity;
import com.okta.android.mobile.oktamobile.gcm.PlayServices;
import com.okta.android.mobile.oktamobile.manager.EnrollmentManager;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner;
import com.okta.android.mobile.oktamobile.manager.mim.MIMPermissionCheckerManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage;
import com.okta.android.mobile.oktamobile.ui.activities.SecureMyDeviceActivity;
import com.okta.android.mobile.oktamobile.ui.enrollment.AfwUnenrollConfirmationFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentActivity;
import com.okta.android.mobile.oktamobile.ui.login.PinForFingerprintActivity;
import com.okta.android.mobile.oktamobile.utilities.AnalyticsUtil;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.OMMUtil;
import com.okta.android.mobile.oktamobile.utilities.RxFingerprintUtil;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;

import javax.inject.Inject;

/**
 * Acts as both the feature-flag callback and the enrollment-permission callback, so its listener
 * registrations must be paired with the unregistrations in onPause.
 */
public class SettingsFragment extends Fragment implements FeatureFlagCallback<Boolean>, MIMCallback {
    public static final String TAG = "SettingsFragment";

    private TextView enrollButtonView;
    private TextView developerSettingsView;
    private ViewGroup accountActionsWrapper;
    private FrameLayout accountBorderLine1;
    private FrameLayout accountBorderLine2;
    private FrameLayout accountBorderLine5;
    private FrameLayout developerSettingsDelimiter;
    private LinearLayout fingerprintWrapper;
    private SwitchCompat fingerprintToggle;
    /**
     * Null until the feature-flag check answers or fails; determineEnrollmentView does nothing
     * while it is null.
     */
    private Boolean ommPrivacySensitiveFlag = null;
    /**
     * Null until the permission checker or checkEnrollmentAllowed reports; it gates the enrollment
     * rows together with the flag above.
     */
    private Boolean enrollmentAllowed = null;
    /**
     * Null until checkFingerprintAllowed runs in onStart; checkAccountActionsWrapperVisibility
     * treats null as false.
     */
    private Boolean fingerprintAllowed = null;
    private ImageView deviceStatusImage;
    private TextView deviceStatusText;

    @Inject
    MIMEnrollmentInfo mimEnrollmentInfo;

    @Inject
    MIMPermissionCheckerManager mimPermissionCheckerManager;

    @Inject
    EnrollmentManager enrollmentManager;

    @Inject
    EnrollmentStateCollector enrollmentState;

    @Inject
    EnrollmentStateStorage enrollmentStateStorage;

    @Inject
    CachedApiTokenStorage cachedApiTokenStorage;

    @Inject
    MetricTracker metricTracker;

    @Inject
    OMMUtil ommUtil;

    @Inject
    DeviceInfoCollector deviceInfoCollector;

    @Inject
    AnalyticsUtil analyticsUtil;

    @Inject
    OrgSettingsManager orgSettingsManager;

    @Inject
    RxFingerprintUtil rxFingerprintUtil;

    @Inject
    TouchSettingStorage touchSettingStorage;

    @Inject
    EncryptedTokenStorage encryptedTokenStorage;

    @Inject
    ThreadRunner threadRunner;

    @Inject
    PlayServices playServices;

    @Override
    public View onCreateView(LayoutInflater inflater, 
                             ViewGroup container, 
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ((OktaApp) getActivity().getApplicationContext()).getComponent().inject(this);
        View rootView = inflater.inflate(R.layout.fragment_settings, null);
        enrollButtonView = rootView.findViewById(R.id.enroll);
        TextView softwareNoticeView = rootView.findViewById(R.id.software_notice);
        TextView privacyPolicyView = rootView.findViewById(R.id.privacy_policy);
        TextView termsConditionView = rootView.findViewById(R.id.terms_condition);
        TextView joinBetaView = rootView.findViewById(R.id.join_beta);
        deviceStatusImage = rootView.findViewById(R.id.deviceStatusImage);
        deviceStatusText = rootView.findViewById(R.id.deviceStatusText);
        accountActionsWrapper = rootView.findViewById(R.id.account_actions_wrapper);
        accountBorderLine1 = rootView.findViewById(R.id.account_border_line1);
        accountBorderLine2 = rootView.findViewById(R.id.account_border_line2);
        accountBorderLine5 = rootView.findViewById(R.id.account_border_line5);
        fingerprintWrapper = rootView.findViewById(R.id.fingerprint_setting_wrapper);
        fingerprintToggle = rootView.findViewById(R.id.fingerprint_setting_toggle);
        developerSettingsView = rootView.findViewById(R.id.developer_settings);
        developerSettingsDelimiter = rootView.findViewById(R.id.account_border_line8);

        // Every conditional row starts hidden; the callbacks triggered from onStart and onResume
        // reveal only the rows that apply.
        deviceStatusImage.setVisibility(View.GONE);
        deviceStatusText.setVisibility(View.GONE);
        enrollButtonView.setVisibility(View.GONE);
        accountBorderLine1.setVisibility(View.GONE);
        accountBorderLine2.setVisibility(View.GONE);
        accountBorderLine5.setVisibility(View.GONE);
        fingerprintWrapper.setVisibility(View.GONE);
        developerSettingsView.setVisibility(View.GONE);
        developerSettingsDelimiter.setVisibility(View.GONE);

        softwareNoticeView.setOnClickListener(
                v -> launchChromeCustomTab("https://developer.vendor.example/3rd_party_notices/Android_Mobile.html"));
        privacyPolicyView.setOnClickListener(v -> launchChromeCustomTab("https://www.vendor.example/privacy-policy"));
        termsConditionView.setOnClickListener(v -> launchChromeCustomTab("https://www.vendor.example/order-form-supplement-mobile-android/"));

        // The beta link and its divider are shown only when Play Services reports a connection;
        // otherwise both are removed from the layout.
        if (playServices.isConnected(getContext())) {
            joinBetaView.setOnClickListener(v -> {
                Log.d(TAG, "Joining the beta!");
                analyticsUtil.setProperty("app_beta_users", "true");
                launchChromeCustomTab("https://play.google.com/apps/testing/com.okta.android.mobile.oktamobile");
            });
        } else {
            joinBetaView.setVisibility(View.GONE);
            rootView.findViewById(R.id.account_border_line9).setVisibility(View.GONE);
        }

        developerSettingsView.setOnClickListener(v -> {
            // The row is only made visible on debug builds in onStart, and this check also ignores
            // clicks on any other build.
            if (!deviceInfoCollector.isDebugBuild()) {
                return;
            }

            DeveloperSettingsFragment developerSettingsFragment = new DeveloperSettingsFragment();
            // Replaces this fragment's own container and adds the change to the back stack, so
            // Back returns to settings.
            getFragmentManager().beginTransaction().replace(this.getId(),
                    developerSettingsFragment).addToBackStack(TAG).commit();
        });

        setFingerprintListener();

        return rootView;
    }

    /**
     * Opens the URL in a custom tab with a blue toolbar and slide animations that match the app's
     * own screen transitions.
     */
    private void launchChromeCustomTab(String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(getResources().getColor(R.color.bright_blue));

        builder.setStartAnimations(getActivity(), R.anim.slide_in_right, R.anim.slide_out_left);
        builder.setExitAnimations(getActivity(), R.anim.slide_in_left, R.anim.slide_out_right);

        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The answer arrives through onFeatureFlagChecked, or onFailure if the request fails.
        orgSettingsManager.checkFeatureFlag(this, "OMM_PRIVACY_SENSITIVE", true);
        // Runs on every start, so enabling or removing fingerprints in system settings is picked
        // up when the user returns.
        checkFingerprintAllowed();

        if (deviceInfoCollector.isDebugBuild()) {
            developerSettingsView.setVisibility(View.VISIBLE);
            developerSettingsDelimiter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered before the check so that the permission answer cannot arrive
        // before anything is listening.
        mimPermissionCheckerManager.registerListener(this);
        checkEnrollmentAllowed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both unregistrations stop callbacks from touching views while the fragment is paused.
        mimPermissionCheckerManager.unregisterListener(this);
        orgSettingsManager.unregisterFeatureFlagCallback(this);
    }

    /**
     * Shows the account section if either fingerprint or enrollment is allowed, and null counts as
     * not allowed. Example: fingerprintAllowed false and enrollmentAllowed null gives false, so
     * the wrapper is GONE; fingerprintAllowed false and enrollmentAllowed true gives true, so it
     * is VISIBLE.
     */
    private void checkAccountActionsWrapperVisibility() {
        boolean wrapperNeedsToBeVisible;
        wrapperNeedsToBeVisible = fingerprintAllowed != null && fingerprintAllowed;
        wrapperNeedsToBeVisible = enrollmentAllowed != null ? wrapperNeedsToBeVisible ||
                enrollmentAllowed : wrapperNeedsToBeVisible;
        if (wrapperNeedsToBeVisible) {
            accountActionsWrapper.setVisibility(View.VISIBLE);
        } else {
            accountActionsWrapper.setVisibility(View.GONE);
        }
    }

    private void determineEnrollmentView() {
        // Posted to the UI thread because the flag and permission callbacks may arrive on other
        // threads, and only the UI thread may touch views.
        threadRunner.runInUIThread(() -> {
            // Renders only when the flag is known and enrollment is allowed. If enrollment is
            // disallowed, the enrollment rows keep whatever state they already had, which is
            // hidden from onCreateView.
            if (ommPrivacySensitiveFlag != null && enrollmentAllowed != null && enrollmentAllowed) {
                if (ommPrivacySensitiveFlag) {
                    showNewView();
                } else {
                    showOldView();
                }
                checkAccountActionsWrapperVisibility();
            }
        });
    }

    /**
     * Classic layout: a single button that enrolls or unenrolls depending on the current
     * enrollment state, with no status icon.
     */
    private void showOldView() {
        deviceStatusImage.setVisibility(View.GONE);
        deviceStatusText.setVisibility(View.GONE);
        enrollButtonView.setVisibility(View.VISIBLE);
        accountBorderLine1.setVisibility(View.VISIBLE);
        accountBorderLine2.setVisibility(View.VISIBLE);

        if (mimEnrollmentInfo.isDeviceEnrolled()) {
            enrollButtonView.setText(getText(R.string.account_unenroll));
        } else {
            enrollButtonView.setText(getText(R.string.account_enroll));
        }

        // Enrollment state is read again at click time rather than captured, so the action matches
        // the state when the user taps, not when the view was drawn.
        enrollButtonView.setOnClickListener(view -> {
            if (mimEnrollmentInfo.isDeviceEnrolled()) {
                Log.i(TAG, "User triggered unenroll");

                beginUnenrollment();
            } else {
                Log.i(TAG, "User triggered enroll");
                metricTracker.track(ommUtil.buildOMMMetricEvent("OMM: Pre-Enroll Old: Settings"));
                // Clears any saved enrollment progress so that EnrollmentActivity starts from the
                // beginning.
                enrollmentStateStorage.resetState();
                launchEnrollmentActivity();
            }
        });
    }

    /**
     * Privacy-sensitive layout: an enrolled device shows only a success status; an unenrolled
     * device shows an error status and a "secure my device" button.
     */
    private void showNewView() {
        if (mimEnrollmentInfo.isDeviceEnrolled()) {
            deviceStatusImage.setVisibility(View.VISIBLE);
            deviceStatusText.setVisibility(View.VISIBLE);
            enrollButtonView.setVisibility(View.GONE);
            accountBorderLine1.setVisibility(View.GONE);
            accountBorderLine2.setVisibility(View.GONE);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.ico_pre_enrollment_success, null);
            deviceStatusImage.setImageDrawable(drawable);
            deviceStatusText.setText(R.string.account_device_secure_text);
        } else {
            deviceStatusImage.setVisibility(View.VISIBLE);
            deviceStatusText.setVisibility(View.VISIBLE);
            enrollButtonView.setText(R.string.account_secure_my_device);
            enrollButtonView.setVisibility(View.VISIBLE);
            accountBorderLine1.setVisibility(View.VISIBLE);
            accountBorderLine2.setVisibility(View.VISIBLE);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ico_error, null);
            deviceStatusImage.setImageDrawable(drawable);
            deviceStatusText.setText(R.string.account_device_not_secure_text);
        }

        // The listener is set in both branches, but it acts only when the device is not enrolled;
        // this layout offers no unenroll path.
        enrollButtonView.setOnClickListener(view -> {
            if (!mimEnrollmentInfo.isDeviceEnrolled()) {
                Log.i(TAG, "User triggered enroll");
                metricTracker.track(ommUtil.buildOMMMetricEvent("OMM: Pre-Enroll: Settings"));
                launchSecureMyDeviceActivity();
            }
        });
    }

    /**
     * Begins activity for Enrollment.
     */
    private void launchEnrollmentActivity() {
        Activity activity = getActivity();
        // startActivityForResult is called on the host activity, so request code 1 is delivered to
        // the activity's onActivityResult, not to this fragment's.
        activity.startActivityForResult(new Intent(activity, EnrollmentActivity.class),
                1);
        // slide the enrollment screen up over the current activity
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
    }

    /**
     * Begins activity for Pre-Enroll.
     */
    private void launchSecureMyDeviceActivity() {
        Activity activity = getActivity();
        // Request code 2 also goes to the host activity and tells this result apart from the
        // enrollment flow's code 1.
        activity.startActivityForResult(new Intent(activity, SecureMyDeviceActivity.class),
                2);
        activity.overridePendingTransition(R.anim.pre_enrollment_fade_in, R.anim.stay);
    }

    private void beginUnenrollment() {
        Activity activity = getActivity();
        // Work-profile devices need a confirmation dialog; other devices deprovision immediately
        // and close the host activity.
        if (enrollmentState.isWorkProfile()) {
            new AfwUnenrollConfirmationFragment().show(getFragmentManager(), "Unenrolling");
        } else {
            enrollmentManager.deprovisionManuallyTriggered();
            activity.finish();
        }
    }

    /**
     * The permission checker calls this, and checkEnrollmentAllowed calls it directly for a device
     * that is already enrolled.
     */
    @Override
    public void onEnrollmentAllowed() {
        enrollmentAllowed = true;
        determineEnrollmentView();
    }

    @Override
    public void onEnrollmentDisallowed() {
        enrollmentAllowed = false;
        determineEnrollmentView();
    }

    private void checkEnrollmentAllowed() {
        // An enrolled device is always treated as allowed, so the unenroll or status row stays
        // reachable without a permission round trip.
        if (mimEnrollmentInfo.isDeviceEnrolled()) {
            onEnrollmentAllowed();
            return;
        }
        mimPermissionCheckerManager.checkEnrollmentAllowed();
    }

    /**
     * Fingerprint support is decided synchronously, so the wrapper visibility can be recomputed
     * right after the flag is set.
     */
    public void checkFingerprintAllowed() {
        FragmentActivity activity = getActivity();
        if (rxFingerprintUtil.isFeatureSupported(activity)) {
            onFingerprintAllowed();
        } else {
            onFingerprintDisallowed();
        }
        checkAccountActionsWrapperVisibility();
    }

    public void onFingerprintDisallowed() {
        fingerprintAllowed = false;
        Log.d(TAG, "Touch ID not available.");
        // If the toggle was checked, this change fires the listener from setFingerprintListener,
        // which clears the stored fingerprint data.
        fingerprintToggle.setChecked(false);
    }

    public void onFingerprintAllowed() {
        fingerprintAllowed = true;
        accountBorderLine2.setVisibility(View.VISIBLE);
        accountBorderLine5.setVisibility(View.VISIBLE);
        fingerprintWrapper.setVisibility(View.VISIBLE);
        // The listener is detached so that syncing the toggle to the stored state does not start
        // encryption or clear fingerprint data. It is reattached at the end of this method.
        fingerprintToggle.setOnCheckedChangeListener(null);
        fingerprintToggle.setChecked(rxFingerprintUtil.canUseFPVerification(getActivity()));
        setFingerprintListener();
    }

    /**
     * Checking the toggle encrypts the cached token when one exists, or sends the user to PIN
     * entry when none does. Unchecking the toggle clears the stored fingerprint data.
     */
    private void setFingerprintListener() {
        fingerprintToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Hardware support alone is not enough; with no usable fingerprint setup, the user
                // is offered the security settings instead.
                if (!rxFingerprintUtil.isAvailable(getActivity())) {
                    displayFPSetupDialog();
                    // Unchecking inside the listener fires it again with isChecked false, which
                    // also clears any fingerprint data.
                    fingerprintToggle.setChecked(false);
                    return;
                }
                if (cachedApiTokenStorage.hasToken()) {
                    encryptWithFingerprint();
                } else {
                    Activity activity = getActivity();
                    // With no cached token there is nothing to encrypt, so the user enters a PIN
                    // in PinForFingerprintActivity and the current activity is closed.
                    activity.startActivity(new Intent(activity, PinForFingerprintActivity.class));
                    activity.finish();
                }
            } else {
                rxFingerprintUtil.clearFPData();
            }
        });
    }

    /**
     * Dialog with a configure button that opens the system security settings; the cancel button
     * has no listener.
     */
    private void displayFPSetupDialog() {
        final SimpleActionDialogFragment dialogFragment = SimpleActionDialogFragment
                .newInstance(getResources().getString(R.string.fingerprint_setup_title),
                        getResources().getString(R.string.fingerprint_setup_message),
                        getResources().getString(R.string.fingerprint_setup_configure),
                        getResources().getString(R.string.fingerprint_setup_cancel), null, null);

        dialogFragment.setListeners(view -> {
            // Request code 0 is delivered to the host activity. When the user comes back, onStart
            // re-runs the fingerprint check.
            getActivity().startActivityForResult(new Intent(Settings.ACTION_SECURITY_SETTINGS), 0);
            dialogFragment.dismiss();
        }, null);

        dialogFragment.show(((OktaActivity) getActivity()).getSupportFragmentManager(),
                SimpleActionDialogFragment.TAG);
    }

    /**
     * Shows a progress dialog, then runs the encryption on a background thread. Both success and
     * error end in handleEncryptionResult, which dismisses the dialog.
     */
    private void encryptWithFingerprint() {
        final Context context = getActivity();
        ((OktaActivity) getActivity())
                .showCustomProgressDialogue(getString(R.string.fingerprint_encrypting_pin));
        // The token string is read on the calling thread before the background work starts, and
        // the lambda captures it.
        final String oktaToken = cachedApiTokenStorage.getToken().toString();
        threadRunner.runInBackroundThread(() -> rxFingerprintUtil.encrypt(EncryptionMethod.RSA,
                context, "tokenAlias_fingerprint",
                oktaToken)
                .subscribe(result -> handleEncryptionResult(context, result),
                        error -> {
                            Log.e(TAG, "encrypt", error);
                            // An error is turned into a FAILED result with empty strings, so the
                            // error path shares the same dismissal, toast and toggle reset.
                            handleEncryptionResult(context,
                                    new FingerprintEncryptionResult(FingerprintResult.FAILED, "",
                                            ""));
                        }));
    }

    private void handleEncryptionResult(final Context context,
                                        final FingerprintEncryptionResult result) {
        // Posted to the UI thread because the subscription callbacks run off it, and this code
        // dismisses dialogs and changes the toggle.
        threadRunner.runInUIThread(() -> {
            ((OktaActivity) getActivity()).dismissCustomProgressDialogue();
            switch(result.getResult()) {
                case FAILED:
                case HELP:
                    Toast.makeText(context,
                            getResources().getString(R.string.fingerprint_encryption_failure),
                            Toast.LENGTH_LONG).show();
                    // Resetting the toggle fires its listener with false, which clears any partial
                    // fingerprint data.
                    fingerprintToggle.setChecked(false);
                    break;
                // Only on success is the encrypted token saved and the touch setting turned on.
                // Other result values only dismiss the progress dialog.
                case AUTHENTICATED:
                    final String encryptedData = result.getEncrypted();
                    encryptedTokenStorage.setTokenFP(encryptedData);
                    touchSettingStorage.set(true);
                    break;
            }
        });
    }

    @Override
    public void onFeatureFlagChecked(String key, boolean value) {
        Log.d(TAG, "Got feature flag: " + key + " with value: " + value);
        // Other keys are ignored because only the privacy flag affects this screen.
        if (key.equals("OMM_PRIVACY_SENSITIVE")) {
            ommPrivacySensitiveFlag = value;
            determineEnrollmentView();
        }
    }

    @Override
    public void onFailure(String key) {
        Log.e(TAG, "call to check feature flag failed. FeatureFlag=" + key);
        if (key.equals("OMM_PRIVACY_SENSITIVE")) {
            // A failed flag request counts as false, so the classic enroll/unenroll layout is
            // shown rather than nothing at all.
            ommPrivacySensitiveFlag = false;
            determineEnrollmentView();
        }
    }

    @Override
    public void onOrgSettingChecked(String key, Boolean value) {
        // Do nothing, not used here
    }

}
