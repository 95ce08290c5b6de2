/*
 * Drives device enrollment as a resumable state machine. Each resume re-reads the stored
 * enrollment state and picks the next step, so progress survives leaving the screen for system
 * flows such as device admin approval, SAFE activation, work profile provisioning or adding a
 * Google account. Outside a work profile the path runs through the EULA, an optional Android for
 * Work account fetch and profile inflation, device admin, SAFE, and the delegated-auth credential
 * check, then calls mimManager.enroll; inside a work profile it fetches the account and enrolls.
 * Results come back through the implemented callbacks and the Observer update, which is why
 * listeners are added in onResume and removed in onPause. A successful enrollment starts a
 * check-in, which hands off to the main tab screen; failures show the retry fragment.
 */
package com.okta.android.mobile.oktamobile.ui.enrollment;

import android.accounts.Account;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.callbackinterface.AddAfwAccountCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.CheckInCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.DelauthCheckCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.FetchGoogleAccountCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.MIMEnrollmentCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.PasswordSyncCallback;
import com.okta.android.mobile.oktamobile.client.afw.AfwAccountModel;
import com.okta.android.mobile.oktamobile.command.CommandManager;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.framework.OktaFragmentActivity;
import com.okta.android.mobile.oktamobile.framework.jobs.PostCheckInJobs;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationManager;
import com.okta.android.mobile.oktamobile.manager.DelAuthCredsCacheManager;
import com.okta.android.mobile.oktamobile.manager.EnrollmentManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwAccountManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.manager.afw.ConfigurationManager;
import com.okta.android.mobile.oktamobile.manager.mim.CertificateManager;
import com.okta.android.mobile.oktamobile.manager.mim.MIMManager;
import com.okta.android.mobile.oktamobile.manager.mim.MIMPermissionCheckerManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SAFEActivationState;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SamsungApiHelper;
import com.okta.android.mobile.oktamobile.storage.AcceptableUseAgreementStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage.State;
import com.okta.android.mobile.oktamobile.storage.afw.AfwManagementTypeStorage;
import com.okta.android.mobile.oktamobile.storage.afw.AfwManagementTypeStorage.ManagementType;
import com.okta.android.mobile.oktamobile.storage.afw.ProfileInflationStorage;
import com.okta.android.mobile.oktamobile.ui.activities.MainTabHostActivity;
import com.okta.android.mobile.oktamobile.ui.fragments.PasswordSyncDialogFragment;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.OMMUtil;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.common.utilities.Log;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

/**
 * Hosts the enrollment flow and receives every asynchronous result for it through the listed
 * callback interfaces plus Observer, with licenseManagerState as the observed object.
 */
public class EnrollmentActivity extends OktaFragmentActivity implements // NOSONAR
        CheckInCallback, DelauthCheckCallback, FetchGoogleAccountCallback,
        MIMEnrollmentCallback, PasswordSyncCallback, Observer {

    static final String TAG = "EnrollmentActivity";

    @Inject
    EnrollmentManager enrollmentManager;
    @Inject
    SAFEActivationState licenseManagerState;
    @Inject
    MIMManager mimManager;
    @Inject
    DeviceAdminHelper deviceAdminHelper;
    @Inject
    CommandManager commandManager;
    @Inject
    AfwAccountManager afwAccountManager;
    @Inject
    GcmRegistrationManager gcmRegistrationManager;
    @Inject
    DelAuthCredsCacheManager delAuthCredsCacheManager;
    @Inject
    PostCheckInJobs postCheckInJobs;
    @Inject
    MIMPermissionCheckerManager mimPermissionCheckerManager;
    @Inject
    SpydrsafeDeviceAdminReceiver spydrsafeDeviceAdminReceiver;
    @Inject
    AcceptableUseAgreementStorage acceptableUseAgreementStorage;
    @Inject
    EnrollmentStateCollector enrollmentState;
    @Inject
    AfwManager afwManager;
    @Inject
    SamsungApiHelper samsungApiHelper;
    @Inject
    ProfileInflationStorage profileInflationStorage;
    @Inject
    ConfigurationManager configurationManager;
    @Inject
    AfwManagementTypeStorage afwManagementTypeStorage;
    @Inject
    CertificateManager certificateManager;
    @Inject
    MetricTracker tracker;
    @Inject
    OMMUtil ommUtil;

    /**
     * Set in onDelauthAllowed and kept here so onStop can close the password prompt if the
     * activity goes to the background.
     */
    PasswordSyncDialogFragment passwordSyncDialogFragment;
    /**
     * One instance is created in onCreate and reused by every failure path, so showFragment and
     * switchToAppStore's destroyFragment act on the same object.
     */
    private EnrollmentRetryFragment enrollmentRetryFragment;

    /**
     * Counts failed check-ins since the last doCheckin that started a new round; both callers
     * reset it to 0 first.
     */
    private int checkinFailureCount = 0;
    /**
     * True only between registering the managed profile listener in onFetchAccountSuccessfully and
     * the next unregisterListeners, which uses it to unregister that listener once.
     */
    private boolean isSpydrsafeDeviceAdminReceiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "oncreate");
        enrollmentRetryFragment = new EnrollmentRetryFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v(TAG, "onresume");
        // Listeners are registered before determineState so results from any step it starts reach
        // this activity.
        registerListeners();
        determineState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Listeners are dropped while paused; on resume determineState re-reads the stored state,
        // so a result missed meanwhile is recovered from that state.
        unregisterListeners();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // dismissAllowingStateLoss is used because onStop can run after the instance state was
        // saved, when a plain dismiss commit is not allowed.
        if (passwordSyncDialogFragment != null) {
            passwordSyncDialogFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void inject(OktaComponent oktaComponent) {
        oktaComponent.inject(this);
    }

    /**
     * Extras are only logged. The device admin check and the work profile request code 1111 are
     * separate if statements rather than an else chain, so each result is tested on its own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "RequestCode " + requestCode + " ResultCode " + resultCode);

        if (data != null) {
            Log.d(TAG, "intent action: " + data.getAction());

            Bundle b = data.getExtras();
            if (b != null) {
                for (String key : b.keySet()) {
                    Log.d(TAG, "Intent bundle value = " + key + ":" + b.get(key));
                }
            }
        }

        if (deviceAdminHelper.isActivityResult(requestCode)) {
            handleDeviceAdminResult(resultCode);
        }

        // result of the work profile provisioning request
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            Log.i(TAG, "Detected that work profile was inflated, handling teardown");
            enrollmentManager.handleProfileInflationCompletion(this);
        }
    }

    /**
     * Fires when the observed SAFE activation state changes. Re-running checkAndEnroll lets
     * checkAndActivateSafe read the new value, for example moving SAFE_REQUESTED to SAFE_APPROVED,
     * and continue the flow.
     */
    @Override
    public void update(Observable observable, Object arg) {
        checkAndEnroll();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The managed profile listener is not added here; it is registered only when profile inflation
     * starts in onFetchAccountSuccessfully.
     */
    private void registerListeners() {
        licenseManagerState.addObserver(this);
        mimManager.registerListener(this);
        afwAccountManager.registerListener(this);
        delAuthCredsCacheManager.registerListener(this);
    }

    /**
     * Can run more than once per resume, from onPause and from onCheckInDone or onCheckInFailed;
     * the flag keeps the managed profile listener from being unregistered twice.
     */
    private void unregisterListeners() {
        licenseManagerState.deleteObserver(this);
        commandManager.unregisterListener(this);
        mimManager.unregisterListener(this);
        afwAccountManager.unregisterListener(this);
        delAuthCredsCacheManager.unregisterListener(this);
        if (isSpydrsafeDeviceAdminReceiverRegistered) {
            spydrsafeDeviceAdminReceiver.unRegisterManagedProfileListener(this);
            isSpydrsafeDeviceAdminReceiverRegistered = false;
        }
    }

    /**
     * An enrolled device only needs a check-in. Outside a work profile, START shows the EULA,
     * AFW_INFLATING_PROFILE returns to the main screen because the work profile carries on from
     * there, and any other state resumes with checkAndEnroll. Inside a work profile,
     * AFW_ADDING_GOOGLE_ACCOUNT means the account screen has just returned, so the account is
     * fetched again; other states restart through initiateEnrollment.
     */
    private void determineState() {
        State state = enrollmentStateStorage.getCurrentState();

        Log.d(TAG, "enrolling state machine state: " + state.name());

        if (state == State.ENROLLED) {
            checkinFailureCount = 0;
            checkinExecutorWrapper.doCheckin(this);
            return;
        }

        if (!enrollmentState.isWorkProfile()) {
            if (state == State.START) {
                checkForEULA();
            } else if (state == State.AFW_INFLATING_PROFILE) {
                dismiss();
            } else {
                showCustomProgressDialogue(getResources().getString(R.string.enrollment_progress));
                checkAndEnroll();
            }
        } else if (state == State.AFW_ADDING_GOOGLE_ACCOUNT) {
            Log.v(TAG, "coming back from adding google account");
            afwAccountManager.fetchGoogleAccount();
        } else if (state == State.ENROLLED) {
            return;
        } else {
            initiateEnrollment();
        }
    }

    /**
     * A non-empty stored agreement is shown first. A null or empty one (TextUtils.isEmpty handles
     * both) skips straight to initiateEnrollment.
     */
    private void checkForEULA() {
        String eula = acceptableUseAgreementStorage.get();
        if (!TextUtils.isEmpty(eula)) {
            showFragment(AcceptableUseAgreementFragment.newInstance(eula));
        } else {
            initiateEnrollment();
        }
    }

    /**
     * Each check returns true when it has started an asynchronous step or ended the flow. The
     * activity then waits for onActivityResult or update to call back into this method. The SAFE
     * step applies only outside a work profile, when the permission check allows SAFE and the
     * device supports the Samsung API.
     */
    private void checkAndEnroll() {
        Log.v(TAG, "checking and enrolling");
        if (checkAndActivateDeviceAdmin()) {
            // async activity occurred, lets bail for now
            return;
        } else if (mimPermissionCheckerManager.isSafeAllowed() && samsungApiHelper.isSamsungApiCompatibleDevice() &&
                !enrollmentState.isWorkProfile()) {
            if (checkAndActivateSafe()) {
                return;
            }
        }

        checkDelauthAndEnroll();
    }

    /**
     * Several callers can reach this method: password sync success, delegated auth not needed, the
     * AfW account callback and checkDelauthAndEnroll. The state check keeps mimManager.enroll from
     * starting a second time.
     */
    void enroll() {

        if (enrollmentStateStorage.getCurrentState() == State.ENROLLING ||
                enrollmentStateStorage.getCurrentState() == State.ENROLLED) {
            Log.w(TAG, "tried to enroll when already enrolling");
            return;
        }
        Log.i(TAG, "beginning enrollment with Okta");
        mimManager.enroll();
    }

    /**
     * Runs only from START or AFW_PROFILE_ENABLED; any other state returns false so the caller
     * moves on. This is why, after approval sets DEVICE_ADMIN_APPROVED, a repeat checkAndEnroll
     * skips this step and goes on to SAFE.
     */
    private boolean checkAndActivateDeviceAdmin() {
        Log.v(TAG, "Checking for device admin");

        if (enrollmentStateStorage.getCurrentState() != State.START &&
                enrollmentStateStorage.getCurrentState() != State.AFW_PROFILE_ENABLED) {
            Log.w(TAG, "Not checking for device admin due to improper state");
            return false;
        }

        if (deviceAdminHelper.isActive()) {
            Log.i(TAG, "Already device admin");
            enrollmentStateStorage.setState(State.DEVICE_ADMIN_APPROVED);
            return false;
        } else {
            Log.i(TAG, "Requesting device admin");
            enrollmentStateStorage.setState(State.DEVICE_ADMIN_REQUESTED);
            // The user's answer comes back through onActivityResult to handleDeviceAdminResult.
            deviceAdminHelper.requestDeviceAdministration(this);
            return true;
        }
    }

    /**
     * Acts only in DEVICE_ADMIN_APPROVED or SAFE_REQUESTED. From DEVICE_ADMIN_APPROVED, isActive()
     * equal to 1 records SAFE_APPROVED and continues; any other value records SAFE_REQUESTED,
     * starts activation and waits. From SAFE_REQUESTED, 0 keeps waiting for the observer update, 1
     * approves and continues, and any other value records SAFE_REJECTED and cancels enrollment.
     */
    private boolean checkAndActivateSafe() {
        Log.i(TAG, "checking whether to activate SAFE");

        if ((enrollmentStateStorage.getCurrentState() != State.DEVICE_ADMIN_APPROVED
                && enrollmentStateStorage.getCurrentState() != State.SAFE_REQUESTED)) {
            return false;
        }

        if (enrollmentStateStorage.getCurrentState() == State.DEVICE_ADMIN_APPROVED) {
            if (licenseManagerState.isActive() == 1) {
                enrollmentStateStorage.setState(State.SAFE_APPROVED);
                return false;
            }

            enrollmentStateStorage.setState(State.SAFE_REQUESTED);
            samsungApiHelper.activate();
            return true;
        }

        // activation status may not have been updated yet
        if (licenseManagerState.isActive() == 0) {
            return true;
        }

        if (licenseManagerState.isActive() == 1) {
            enrollmentStateStorage.setState(State.SAFE_APPROVED);
            return false;
        }

        enrollmentStateStorage.setState(State.SAFE_REJECTED);
        dismiss();
        return true;
    }

    /**
     * RESULT_OK records approval and re-enters checkAndEnroll, which now goes past device admin.
     * Any other result code cancels the whole enrollment through dismiss.
     */
    private void handleDeviceAdminResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            Log.d(TAG, "Device administration allowed.");
            enrollmentStateStorage.setState(State.DEVICE_ADMIN_APPROVED);
            checkAndEnroll();
        } else {
            Log.e(TAG, "Device administration request dis-allowed.");
            enrollmentStateStorage.setState(State.DEVICE_ADMIN_REJECTED);
            dismiss();
        }
    }


    /**
     * A work profile, or credentials already cached, enroll at once. Otherwise the eligibility
     * check answers later through onDelauthAllowed, onDelauthDisallowed or onDelauthCheckError.
     */
    public void checkDelauthAndEnroll() {
        Log.i(TAG, "Checking for delauth");
        if (enrollmentState.isWorkProfile() || delAuthCredsCacheManager.hasCredsInCache()) {
            enroll();
        } else {
            delAuthCredsCacheManager.checkEligibility();
        }
    }

    /**
     * The newFragment extra selects the Play for Work tab in a work profile and the app store tab
     * otherwise. The verify-PIN flag from the launching intent is passed on, with a default of
     * false.
     */
    protected void switchToAppStore() {
        Log.d(TAG, "switchToAppStore");
        dismissCustomProgressDialogue();
        destroyFragment(enrollmentRetryFragment);

        Intent main = MainTabHostActivity.createIntent(this);
        main.putExtra("newFragment",
                enrollmentState.isWorkProfile() ? R.id.action_playforwork_option
                        : R.id.action_appstore_option);
        main.putExtra("arrived_from_verify_pin_activity",
                getIntent().getBooleanExtra(
                        "arrived_from_verify_pin_activity",
                        false));
        setResult(RESULT_OK, main);
        launchActivity(main);
    }

    @Override
    public void onSuccessfullyEnrolled() {
        Log.i(TAG, "Successfully enrolled in MIM");

        // Records one metric for OMM_PRIVACY_SENSITIVE: true and a failed lookup both log the
        // "Pre-Enroll: Completed" event, and false logs the "Old" variant. Other setting names are
        // ignored.
        FeatureFlagCallback privateSensitiveCheck = new FeatureFlagCallback() {
            @Override
            public void onFeatureFlagChecked(String setting, boolean value) {
                if (setting.equals("OMM_PRIVACY_SENSITIVE")) {
                    // record pre enroll use
                    if (value) {
                        tracker.track(ommUtil
                                .buildOMMMetricEvent("OMM: Pre-Enroll: Completed"));
                    } else {
                        tracker.track(ommUtil
                                .buildOMMMetricEvent("OMM: Pre-Enroll Old: Completed"));
                    }
                }
            }

            @Override
            public void onOrgSettingChecked(String setting, Object value) {
                // do nothing
            }

            @Override
            public void onFailure(String featureFlag) {
                if (featureFlag.equals("OMM_PRIVACY_SENSITIVE")) {
                    Log.e(TAG, "call to check feature flag failed. FeatureFlag=" + featureFlag);
                    tracker.track(ommUtil
                            .buildOMMMetricEvent("OMM: Pre-Enroll: Completed"));
                }
            }
        };

        orgSettingsManager.checkFeatureFlag(privateSensitiveCheck,
                "OMM_PRIVACY_SENSITIVE", true);

        // Registration is checked before the check-in below starts.
        gcmRegistrationManager.checkRegistrationId();

        // Only the work profile instance does this setup. It clears a leftover profile inflation
        // flag and its notification, allows debug and unknown-source installs, blocks CA
        // certificate removal, and clears Chrome's app restrictions by passing null.
        if (enrollmentState.isWorkProfile()) {
            if (profileInflationStorage.isAfWProfileInflating()) {
                profileInflationStorage.resetAfWProfileInflatingState();
                notificationMessageHelper.dismissNotification(555);
            }

            afwManager.setAllowDebugAndUnknownInstalls(true);
            certificateManager.setAllowRemovingCaCerts(false);

            // Clear Chrome app restrictions
            configurationManager.setAppRestrictions("com.android.chrome", null);
        }

        notificationMessageHelper.setupOMMNotificationChannel();
        // A new check-in round starts here, so onCheckInFailed gets its full count of retries.
        checkinFailureCount = 0;
        checkinExecutorWrapper.doCheckin(this);
        Log.d(TAG, "doCheckin triggered");
    }

    /**
     * Enrollment errors and timeouts, handled in the next method as well, share the same retry
     * screen.
     */
    @Override
    public void onEnrollmentFailed() {
        Log.e(TAG, "error occurred during enrollment..");
        dismissProgressDialogAndDisplayRetryFragment();
    }

    @Override
    public void onEnrollmentTimeout() {
        Log.e(TAG, "timeout occurred during enrollment..");
        dismissProgressDialogAndDisplayRetryFragment();
    }

    /**
     * An empty AfW token marks the account GOOGLE_MANAGED, and a non-empty one EMM_MANAGED.
     * Outside a work profile this starts work profile provisioning; on the next resume
     * determineState sees AFW_INFLATING_PROFILE and leaves this screen. Inside the work profile
     * the AFW_ACCOUNT flag picks the account-adding path, and any result other than a true flag
     * uses the fallback.
     */
    @Override
    public void onFetchAccountSuccessfully(final AfwAccountModel account) {
        Log.v(TAG, "Found google account: " + account.getGoogleAccount());

        if (TextUtils.isEmpty(account.getAfwAccountToken())) {
            afwManagementTypeStorage.set(ManagementType.GOOGLE_MANAGED);
        } else {
            afwManagementTypeStorage.set(ManagementType.EMM_MANAGED);
        }

        if (!enrollmentState.isWorkProfile()) {
            Log.i(TAG, "Inflating AfW profile");
            enrollmentStateStorage.setState(State.AFW_INFLATING_PROFILE);
            afwManager.provisionManagedProfile(this, account);

            // Listen for managed profile changes
            spydrsafeDeviceAdminReceiver.registerManagedProfileListener(this);
            isSpydrsafeDeviceAdminReceiverRegistered = true;
        } else {
            FeatureFlagCallback<Boolean> newAccountFlow = new FeatureFlagCallback<Boolean>() {
                @Override
                public void onFeatureFlagChecked(String setting, boolean value) {
                    Log.i(TAG, "Received result of " + value + " for " + setting);
                    if (value) {
                        fetchAccountNew(account);
                    } else {
                        fetchAccountFallback(account);
                    }
                }

                @Override
                public void onOrgSettingChecked(String setting, Boolean value) {
                    Log.e(TAG, "Unexpected feature flag check result, falling back to old path: " + setting);
                    fetchAccountFallback(account);
                }

                @Override
                public void onFailure(String featureFlag) {
                    Log.e(TAG, "Failed to fetch feature flags when looking for " + featureFlag);
                    fetchAccountFallback(account);
                }
            };

            orgSettingsManager.checkFeatureFlag(newAccountFlow, "AFW_ACCOUNT", true);
        }
    }

    /**
     * Needs an AfW token, so an empty token goes to the fallback. The state is recorded before the
     * asynchronous add so that a resume meanwhile fetches the account again instead of restarting.
     * Success enrolls; failure clears the account cache and cancels enrollment.
     */
    protected void fetchAccountNew(AfwAccountModel account) {
        if (TextUtils.isEmpty(account.getAfwAccountToken())) {
            fetchAccountFallback(account);
            return;
        }

        if (enrollmentStateStorage.getCurrentState() != State.AFW_ADDING_GOOGLE_ACCOUNT) {
            enrollmentStateStorage.setState(State.AFW_ADDING_GOOGLE_ACCOUNT);
        }

        afwManager.addAfwAccount(account, new AddAfwAccountCallback() {
            @Override
            public void onSuccess(Account hostAccount) {
                Log.i(TAG, "Successfully added afw account");
                enroll();
            }

            @Override
            public void onFailure() {
                Log.e(TAG, "Failed to add afw account");
                afwAccountManager.clearCache();
                dismiss();
            }
        });
    }

    /**
     * When addGoogleAccount returns false, the flow goes directly to the delegated-auth check and
     * enrollment. When it returns true, AFW_ADDING_GOOGLE_ACCOUNT is recorded so the next
     * determineState fetches the account again.
     */
    protected void fetchAccountFallback(AfwAccountModel account) {
        Log.i(TAG, "Falling back to old afw setup code");
        boolean googleAccountAdded = afwManager.addGoogleAccount(
                this,
                account.getGoogleAccount());
        if (!googleAccountAdded) {
            checkDelauthAndEnroll();
        } else {
            if (enrollmentStateStorage.getCurrentState() !=
                    State.AFW_ADDING_GOOGLE_ACCOUNT) {
                enrollmentStateStorage.setState(State.AFW_ADDING_GOOGLE_ACCOUNT);
            }
        }
    }

    @Override
    public void onFetchAccountFailed() {
        Log.e(TAG, "error occurred during fetching Google account..");
        dismissProgressDialogAndDisplayRetryFragment();
    }

    @Override
    public void onPasswordSyncCanceled() {
        Log.i(TAG, "Canceling password sync agent.");
        dismissProgressDialogAndDisplayRetryFragment();
    }

    @Override
    public void onPasswordSyncSuccess(String password) {
        Log.i(TAG, "Password sync succeeded. Start enroll");
        showCustomProgressDialogue(getResources().getString(R.string.enrollment_progress));
        enroll();
    }

    /**
     * The progress dialog is hidden while the password prompt is shown. The dialog reports back to
     * this activity through onPasswordSyncSuccess or onPasswordSyncCanceled.
     */
    @Override
    public void onDelauthAllowed() {
        Log.i(TAG, "We don't have creds in delauthcache and we need them."
                + " Ask user for password.");
        dismissCustomProgressDialogue();
        passwordSyncDialogFragment =
                PasswordSyncDialogFragment.newInstance(
                        getString(R.string.password_sync_dialog_message));
        passwordSyncDialogFragment.setPasswordSyncCallback(this);
        passwordSyncDialogFragment.show(getFragmentManager(), PasswordSyncDialogFragment.TAG);
    }

    @Override
    public void onDelauthDisallowed() {
        Log.i(TAG, "We don't have creds in delauthcache but we don't "
                + "need them. Continue enroll progress.");
        showCustomProgressDialogue(getResources().getString(R.string.enrollment_progress));
        enroll();
    }

    @Override
    public void onDelauthCheckError() {
        Log.i(TAG, "Delauth check error. Try enroll again.");
        dismissProgressDialogAndDisplayRetryFragment();
    }

    /**
     * The state is reset first so every attempt starts from START. Outside a work profile,
     * enrollment stops when there are no cached enrollment permissions. The progress dialog is
     * shown after the first step has been started.
     */
    public void initiateEnrollment() {
        Log.i(TAG, "Initiating enrollment");

        enrollmentStateStorage.resetState();

        if (!enrollmentState.isWorkProfile() && !mimPermissionCheckerManager.hasCachedAllowedEnrollments()) {
            Log.e(TAG, "Trying to enroll with no cached allowed enrollments. Cancelling enrollment",
                    new IllegalStateException("Tried enrolling without cached enrollment permissions"));
            dismiss();
            return;
        }

        if (enrollmentState.isWorkProfile() || mimPermissionCheckerManager.isAfwAllowed()) {
            Log.i(TAG, "Android for Work feature allowed");
            afwAccountManager.fetchGoogleAccount();
        } else {
            Log.i(TAG, "Enrolling through non-AfW route");
            checkAndEnroll();
        }
        showCustomProgressDialogue(getResources().getString(R.string.enrollment_progress));
    }

    /**
     * Resetting the state means the next visit starts over from START or the EULA. RESULT_CANCELED
     * tells the caller enrollment did not finish, and the verify-PIN flag is passed on as in
     * switchToAppStore.
     */
    public void dismiss() {
        Log.i(TAG, "cancelling enrollment");
        enrollmentStateStorage.resetState();
        setResult(RESULT_CANCELED);
        Intent main = MainTabHostActivity.createIntent(this);
        main.putExtra("arrived_from_verify_pin_activity",
                getIntent().getBooleanExtra(
                        "arrived_from_verify_pin_activity",
                        false));

        launchActivity(main);
    }

    /**
     * Finishes this activity after starting the target, so back navigation does not return to the
     * enrollment screen; the transition slides this screen out at the bottom.
     */
    private void launchActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom);

        finish();
    }

    /**
     * isCheckedIn stops duplicate completions from handing off twice. Listeners are removed before
     * the hand-off so late callbacks cannot restart any step, and post-check-in jobs run last.
     */
    @Override
    public void onCheckInDone() {
        Log.d(TAG, "onCheckInDone");

        if (mimManager.isCheckedIn()) {
            Log.w(TAG, "Already checked in");
            return;
        }
        mimManager.setCheckedIn(true);
        unregisterListeners();
        switchToAppStore();

        postCheckInJobs.runJobs();
    }

    /**
     * Retries while the count is at most 3. Starting from 0, failures 1, 2 and 3 retry, and the
     * fourth failure stops and shows the retry fragment, for at most four check-in attempts per
     * round.
     */
    @Override
    public void onCheckInFailed(VolleyError error) {
        Log.d(TAG, "onCheckInFailed");

        checkinFailureCount++;

        if (checkinFailureCount <= 3) {
            checkinExecutorWrapper.doCheckin(this);
        } else {
            unregisterListeners();
            dismissProgressDialogAndDisplayRetryFragment();
        }
    }

    /**
     * Shared failure path: hides the progress dialog, then shows the reused retry fragment.
     */
    private void dismissProgressDialogAndDisplayRetryFragment() {
        dismissCustomProgressDialogue();
        showFragment(enrollmentRetryFragment);
    }
}
