/*
 * Decides whether the user is signed in and carries out sign-out, either by locking an enrolled
 * device or by wiping all saved login state. The public sign-out methods are synchronized on this
 * instance and all route through signOutInternal. An enrolled device that is not being
 * deprovisioned only drops its tokens and shows the lock screen. Every other case first tries to
 * deregister the app, waiting up to three seconds, then clears every store in clearSavedState and
 * starts a fresh login task. Messages for the next screen pass through CrossIntentStorage.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.appstore.MobileConfigStorage;
import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagEvaluateCallback;
import com.okta.android.mobile.oktamobile.client.token.TokenClient;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.FeatureFlag;
import com.okta.android.mobile.oktamobile.framework.TimedCache;
import com.okta.android.mobile.oktamobile.framework.service.ClipboardService;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationStorage;
import com.okta.android.mobile.oktamobile.manager.afw.AfwAccountManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.storage.BrowserTabsStorage;
import com.okta.android.mobile.oktamobile.storage.CrossIntentStorage;
import com.okta.android.mobile.oktamobile.storage.CustomUrlStorage;
import com.okta.android.mobile.oktamobile.storage.DelAuthCredsCacheStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceTrustInfoStorage;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentPermissionStorage;
import com.okta.android.mobile.oktamobile.storage.OpenPreferenceStorage;
import com.okta.android.mobile.oktamobile.storage.OrgSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.PINRetriesStorage;
import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage;
import com.okta.android.mobile.oktamobile.storage.UserInfoStorage;
import com.okta.android.mobile.oktamobile.ui.login.LoginActivity;
import com.okta.android.mobile.oktamobile.ui.login.UnauthorizedActivity;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.ConcurrencyFactory;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.NotificationUtil;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.common.utilities.CommonUtil;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.external.model.DeviceInfoModel;
import com.okta.lib.android.networking.api.external.model.PlatformType;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.exception.ValidationException;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;
import com.okta.mobile.android.devicetrust.registration.AppRegistrationManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;
import javax.inject.Named;

public class SignedInManager {
    private static final String TAG = SignedInManager.class.getSimpleName();

    private final EncryptedTokenStorage encryptedTokenStorage;
    private final TouchSettingStorage touchSettingStorage;
    private final CachedApiTokenStorage cachedApiTokenStorage;
    private final LogoManager logoManager;
    private final TokenClient tokenClient;
    private final AppLinkManager appLinkManager;
    private final MobileConfigStorage mobileConfigStorage;
    private final PINRetriesStorage pinRetriesStorage;
    private final PinSettingsStorage pinSettingsStorage;
    private final SessionStorage sessionStorage;
    private final OpenPreferenceStorage openPreferenceStorage;
    private final DelAuthCredsCacheStorage delAuthCredsCacheStorage;
    private final BrowserTabsStorage browserTabsStorage;
    private final SitesManager sitesManager;
    private final UserManager userManager;
    private final EnrollmentPermissionStorage enrollmentPermissionStorage;
    private final TimedCache timedCache;
    private final BaseUrlStorage baseURLStorage;
    private final CustomUrlStorage customURLStorage;
    private final AfwAccountManager afwAccountManager;
    private final EnrollmentStateCollector enrollmentStateCollector;
    private final UserInfoStorage userInfoStorage;
    private final OrgSettingsStorage orgSettingsStorage;
    private final Context context;
    private final MobileJobManager mobileJobManager;
    /**
     * Named binding for developer preferences, which clearSavedState wipes on every full sign-out.
     */
    private final CommonPreferences developerSettings;
    private final AppRegistrationManager appRegistrationManager;
    private final DeviceInfoCollector deviceInfoCollector;
    private final GcmRegistrationStorage gcmRegistrationStorage;
    private final OrgSettingsManager orgSettingsManager;
    private final ConcurrencyFactory concurrencyFactory;
    private final CommonUtil commonUtil;
    private final DeviceTrustInfoStorage deviceTrustInfoStorage;
    private final CrossIntentStorage crossIntentStorage;
    private final NotificationUtil notificationUtil;
    /**
     * Tracks the foreground activity. signOutForDeprovisioning finishes that activity and then
     * resets this reference to null.
     */
    private final ActivityLifecycleTracker lifecycle;
    /**
     * Cleared only on a hard reset in clearSavedState, so a normal sign-out keeps the stored
     * device identifier.
     */
    private final DeviceIdentifierStorage deviceIdentifierStorage;


    /**
     * Dagger injects every collaborator, and the constructor only stores them and does no work.
     */
    @Inject
    public SignedInManager(
            EncryptedTokenStorage encryptedTokenStorage,
            TouchSettingStorage touchSettingStorage,
            CachedApiTokenStorage cachedApiTokenStorage,
            DeviceIdentifierStorage deviceIdentifierStorage,
            TokenClient tokenClient,
            LogoManager logoManager,
            AppLinkManager appLinkManager,
            MobileConfigStorage mobileConfigStorage,
            PINRetriesStorage pinRetriesStorage,
            PinSettingsStorage pinSettingsStorage,
            SessionStorage sessionStorage,
            OpenPreferenceStorage openPreferenceStorage,
            DelAuthCredsCacheStorage delAuthCredsCacheStorage,
            BrowserTabsStorage browserTabsStorage,
            SitesManager sitesManager,
            UserManager userManager,
            EnrollmentPermissionStorage enrollmentPermissionStorage,
            TimedCache timedCache,
            BaseUrlStorage baseURLStorage,
            CustomUrlStorage customURLStorage,
            AfwAccountManager afwAccountManager,
            EnrollmentStateCollector enrollmentStateCollector,
            UserInfoStorage userInfoStorage,
            OrgSettingsStorage orgSettingsStorage,
            Context context,
            AppRegistrationManager appRegistrationManager,
            DeviceInfoCollector deviceInfoCollector,
            GcmRegistrationStorage gcmRegistrationStorage,
            OrgSettingsManager orgSettingsManager,
            ConcurrencyFactory concurrencyFactory,
            CommonUtil commonUtil,
            DeviceTrustInfoStorage deviceTrustInfoStorage,
            CrossIntentStorage crossIntentStorage,
            MobileJobManager mobileJobManager,
            @Named("developerSettings") CommonPreferences developerSettings,
            NotificationUtil notificationUtil,
            ActivityLifecycleTracker lifecycle) {
        this.encryptedTokenStorage = encryptedTokenStorage;
        this.touchSettingStorage = touchSettingStorage;
        this.logoManager = logoManager;
        this.cachedApiTokenStorage = cachedApiTokenStorage;
        this.deviceIdentifierStorage = deviceIdentifierStorage;
        this.tokenClient = tokenClient;
        this.appLinkManager = appLinkManager;
        this.mobileConfigStorage = mobileConfigStorage;
        this.pinRetriesStorage = pinRetriesStorage;
        this.pinSettingsStorage = pinSettingsStorage;
        this.sessionStorage = sessionStorage;
        this.openPreferenceStorage = openPreferenceStorage;
        this.delAuthCredsCacheStorage = delAuthCredsCacheStorage;
        this.browserTabsStorage = browserTabsStorage;
        this.sitesManager = sitesManager;
        this.userManager = userManager;
        this.enrollmentPermissionStorage = enrollmentPermissionStorage;
        this.timedCache = timedCache;
        this.baseURLStorage = baseURLStorage;
        this.customURLStorage = customURLStorage;
        this.afwAccountManager = afwAccountManager;
        this.enrollmentStateCollector = enrollmentStateCollector;
        this.userInfoStorage = userInfoStorage;
        this.orgSettingsStorage = orgSettingsStorage;
        this.context = context;
        this.appRegistrationManager = appRegistrationManager;
        this.deviceInfoCollector = deviceInfoCollector;
        this.gcmRegistrationStorage = gcmRegistrationStorage;
        this.orgSettingsManager = orgSettingsManager;
        this.concurrencyFactory = concurrencyFactory;
        this.commonUtil = commonUtil;
        this.deviceTrustInfoStorage = deviceTrustInfoStorage;
        this.crossIntentStorage = crossIntentStorage;
        this.mobileJobManager = mobileJobManager;
        this.developerSettings = developerSettings;
        this.notificationUtil = notificationUtil;
        this.lifecycle = lifecycle;
    }

    /**
     * Being signed in requires both a stored encrypted token and a non-null base URL, so a token
     * left behind with no base URL counts as signed out. The log line reports only the token
     * check.
     */
    public boolean isSignedIn() {
        Log.d(TAG, "Is signed in? " + encryptedTokenStorage.hasToken());
        return encryptedTokenStorage.hasToken() && baseURLStorage.getBaseURL() != null;
    }

    /**
     * True for an enrolled device without a sign-in, which is the state the lock-screen path of
     * signOutInternal leaves after it clears the encrypted token.
     */
    public boolean isInUnauthorizedState() {
        return !isSignedIn() && enrollmentStateCollector.isDeviceEnrolled();
    }

    /**
     * Uses TextUtils.isEmpty, so an empty base URL also counts here, unlike the null check in
     * isSignedIn. For example, on an enrolled device with a token and a base URL of "", both
     * isSignedIn and this method return true.
     */
    public boolean isEnrolledButDisconnected() {
        return enrollmentStateCollector.isDeviceEnrolled() && TextUtils.isEmpty(baseURLStorage.getBaseURL());
    }

    /**
     * Always takes the full-wipe path because isDeprovisioning is true, and it skips the
     * server-side token delete. It then finishes whatever activity the lifecycle tracker reports
     * and clears that reference so the same activity is not finished again.
     */
    public synchronized void signOutForDeprovisioning() {
        signOutInternal(true, null);

        try {
            Activity activity = lifecycle.getCurrentActivity();
            if (activity != null) {
                Log.i(TAG, "Finishing activity : " + activity.getClass().getSimpleName());
                activity.finish();
                lifecycle.setCurrentActivity(null);
            }
        } catch (Exception e) {
            // A failure while finishing is logged and swallowed, so the caller never sees it and
            // the wipe done above still stands.
            Log.w(TAG, "Exception occurred while safe finishing activity ", e);
        }
    }

    /**
     * Same as signOut(message, activity) with no message, so the next screen gets no dialog text.
     */
    public void signOut(Activity activity) {
        signOut(null, activity);
    }

    /**
     * Runs the sign-out first, which already starts the login or lock screen in a cleared task. It
     * then finishes this activity and those below it in the same task with the same affinity. A
     * null activity skips the finish.
     */
    public synchronized void signOut(final String message, final Activity activity) {
        signOutInternal(false, message);

        if (activity != null) {
            activity.finishAffinity();
        }
    }

    /**
     * On the login screen the pinning message is shown only as an error notification, and no
     * sign-out happens and the activity stays open. Anywhere else the message is passed to signOut
     * so it appears on the next screen.
     */
    public synchronized void signOutWithCertPinningError(Activity activity) {
        String sslPinningErrorMessage = context.getString(R.string.ssl_pinning_user_dialog_message);
        if (activity != null && activity instanceof LoginActivity) {
            Log.i(TAG, "Detected a notification message for the login screen");
            notificationUtil.showErrorNotification(sslPinningErrorMessage);
        } else {
            signOut(sslPinningErrorMessage, activity);
        }
    }

    /**
     * The path is chosen once. The lock path is taken only when the device is enrolled and this is
     * not a deprovisioning, and every other case gets the full wipe. For example, an enrolled
     * device calling signOut goes to the lock screen, while the same device being deprovisioned is
     * fully wiped.
     */
    private void signOutInternal(boolean isDeprovisioning, String message) {
        if (!isDeprovisioning && enrollmentStateCollector.isDeviceEnrolled()) {
            Log.i(TAG, "Setting device to unauthorized state");
            // enrolled devices keep their saved user data.
            // We still want to wipe out general authentication state so it gets reloaded
            // next time the user tries to go through the auth flow, but not revoke all of the
            // current data
            clearCachedToken(false);
            // Removing the encrypted token makes isSignedIn false, so while enrollment remains,
            // isInUnauthorizedState becomes true.
            encryptedTokenStorage.clear();
            launchLockScreen(message);
        } else {
            // deactivateRegistration can block this thread for up to three seconds before the
            // token delete request is sent.
            try {
                deactivateRegistration();
                clearCachedToken(isDeprovisioning);
            } finally {
                ClipboardService.stopService(context);
                clearSavedState(false);
                launchCleanLogin(message);
            }
        }
    }

    /**
     * Sends the server-side delete only when a cached API token exists and this is not a
     * deprovisioning. The request is asynchronous, and the local cached token is cleared only in
     * the success callback, while a failure is only logged. On the lock path a failed delete
     * therefore leaves the cached token stored. On the wipe path, clearSavedState clears it
     * locally right afterwards regardless of the outcome.
     */
    private void clearCachedToken(boolean isDeprovisioning) {
        if (cachedApiTokenStorage.hasToken() && !isDeprovisioning) {
            Response.Listener<String> deleteTokenListener = new Response.Listener<String>() {
                @Override
                public void onResponse(String result) {
                    Log.i(TAG, "deleteToken() SUCCESS");
                    cachedApiTokenStorage.clear();
                }
            };

            Response.ErrorListener deleteTokenErrorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
                    Log.e(TAG, "deleteToken() FAILED " + error.toString());
                }
            };

            Log.i(TAG, "deleteToken()");
            tokenClient.deleteToken(deleteTokenListener, deleteTokenErrorListener);
        }
    }

    /**
     * Wipe out the state saved in memory or on disk from a previous login
     */
    public void clearSavedState(boolean hardReset) {
        // Every call clears all the listed stores, caches, cookies, background jobs and developer
        // settings, and only the device identifier depends on hardReset. Clearing the base URL and
        // the encrypted token makes isSignedIn false afterwards.
        logoManager.removeSavedLogoFromDisk();
        clearCookies();
        if (hardReset) {
            deviceIdentifierStorage.clear();
        }
        cachedApiTokenStorage.clear();
        appLinkManager.clearCachedAppLinks();
        mobileConfigStorage.clear();
        pinRetriesStorage.resetFailedAttempt();
        pinSettingsStorage.clear();
        sessionStorage.clear();
        openPreferenceStorage.clear();
        encryptedTokenStorage.clear();
        touchSettingStorage.clear();
        delAuthCredsCacheStorage.clear();
        browserTabsStorage.clear();
        sitesManager.clearSites();
        userManager.clearCache();
        enrollmentPermissionStorage.clear();
        timedCache.clear();
        baseURLStorage.clear();
        customURLStorage.clearCustomUrl();
        afwAccountManager.clearCache();
        userInfoStorage.clear();
        orgSettingsStorage.clear();
        deviceTrustInfoStorage.clear();
        // Cancels every scheduled background job so that none run after the state is cleared.
        mobileJobManager.cancelAll();
        developerSettings.clear();

        Log.i(TAG, "Token and Session information deleted");
    }

    /**
     * A null CookieManager skips cookie removal. removeAllCookies is given no callback, so its
     * completion and result are not observed.
     */
    private void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager == null) {
            return;
        }
        cookieManager.removeAllCookies(null);
    }

    private void launchCleanLogin(String signoutMessage) {
        Log.d(TAG, "launching login screen with message: " + signoutMessage);
        launchCleanActivity(LoginActivity.class, signoutMessage);
    }

    private void launchLockScreen(String signoutMessage) {
        Log.d(TAG, "launching lock screen with message: " + signoutMessage);
        launchCleanActivity(UnauthorizedActivity.class, signoutMessage);
    }

    /**
     * NEW_TASK allows starting from a non-Activity Context, and CLEAR_TASK removes the existing
     * activities of that task so Back cannot return to earlier screens. A message is pushed into
     * CrossIntentStorage under the target class and the key login_dialog_message before the start,
     * so the new screen can read it. A null message pushes nothing.
     */
    private void launchCleanActivity(Class activity, String signoutMessage) {
        Intent loginIntent = new Intent(context, activity);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (signoutMessage != null) {
            crossIntentStorage.pushString(activity, "login_dialog_message", signoutMessage);
        }
        context.startActivity(loginIntent);
    }

    /**
     * Blocks the calling thread until the device trust feature flag has been evaluated and, if the
     * flag is on, the deactivation has been attempted, or until three seconds pass, whichever
     * comes first. A failed or slow deregistration is only logged and never thrown to the caller.
     */
    private void deactivateRegistration() {
        // A count of one, so exactly one callback method has to count it down to release the wait.
        final CountDownLatch latch = concurrencyFactory.generateCountDownLatch(1);

        final FeatureFlagEvaluateCallback dtFeatureFlagCallback = new FeatureFlagEvaluateCallback() {
            @Override
            public void onFeatureFlagsEvaluated(boolean value) {
                try {
                    if (value) {
                        Log.i(TAG, "DT feature flag turned on");
                        // This reads the base URL, user id and push token, which clearSavedState
                        // later wipes in signOutInternal. The values are therefore read before the
                        // wipe only when the callback finishes within the wait.
                        DeviceInfoModel.Builder deviceInfoBuilder = DeviceInfoModel.Builder.getBuilder();
                        deviceInfoBuilder.setAppName(deviceInfoCollector.getAppName())
                                .setDeviceType(deviceInfoCollector.getDeviceType())
                                .setSerialNumber(deviceInfoCollector.getGUIDasSerial())
                                .setBaseUrl(baseURLStorage.getBaseURL())
                                .setClientId(commonUtil.getAndroidId())
                                .setOsVersion(deviceInfoCollector.getOSVersion())
                                .setPlatform(PlatformType.ANDROID)
                                .setPushToken(gcmRegistrationStorage.getRegistrationId())
                                .setUserId(userInfoStorage.getUserId())
                                .setDeviceName(deviceInfoCollector.getModel());

                        try {
                            Log.i(TAG, "Deactivating app registration");
                            // get() blocks the callback's thread until the deactivation completes
                            // or fails, so the latch is released only after that.
                            appRegistrationManager.deactivateRegistration(deviceInfoBuilder.build())
                                    .get();
                        } catch (ValidationException e) {
                            Log.e(TAG, "Failed to get all data needed to deregister device", e);
                        } catch (InterruptedException | ExecutionException e) {
                            Log.e(TAG, "Failed to deactivate app registration", e);
                        }
                    } else {
                        Log.i(TAG, "DT feature flag turned off");
                    }
                }
                finally {
                    Log.d(TAG, "Counting down latch: " + latch.toString());
                    latch.countDown();
                }
            }

            // A failed flag check skips deregistration entirely and only releases the waiting
            // thread.
            @Override
            public void onFailure() {
                Log.w(TAG, "Failed to check for feature flag");
                Log.d(TAG, "Counting down latch: " + latch.toString());
                latch.countDown();
            }
        };

        // If the callback has already run by the time await starts, the latch is at zero and await
        // returns at once.
        orgSettingsManager.evaluateFeatureFlags(dtFeatureFlagCallback, FeatureFlag.DEVICE_TRUST_FEATURE_FLAG_EVALUATOR, true);

        try {
            Log.d(TAG, "Awaiting latch: " + latch.toString());
            // After three seconds the wait gives up and logs a TimeoutException without throwing.
            // Sign-out then proceeds while the callback may still be running. For example, a
            // deactivation that takes five seconds lets the wipe start at the three-second mark.
            if (!latch.await(3L, TimeUnit.SECONDS)) {
                Log.e(TAG, "Timed out waiting on app deregistration",
                        new TimeoutException("Timed out waiting on app deregistration during sign out"));
            }
        } catch (InterruptedException e) {
            // An interrupt ends the wait early and is only logged.
            Log.e(TAG, "Failed to wait on app deregistration", e);
        }
    }
}
