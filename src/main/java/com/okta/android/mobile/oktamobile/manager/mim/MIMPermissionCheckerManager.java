/*
 * Decides which enrollment styles this device may use, keyed "vanilla", "safe" and "afw", and
 * reports the outcome to registered MIMCallback listeners. checkEnrollmentAllowed first looks for
 * a stored approval in EnrollmentPermissionStorage and answers from it without a network call.
 * When none is stored, it asks MIMClient, turns the JSON reply into a MIMEnrollmentInfoModel with
 * Gson and hands it to handlePermissionCheckResponse. That method combines the server's allowed
 * list with on-device checks, then stores the result, the user agreement and the Samsung license
 * key before notifying listeners. A disallowed outcome, including any request error, clears the
 * permission storage before listeners hear of it.
 */
package com.okta.android.mobile.oktamobile.manager.mim;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.callbackinterface.MIMCallback;
import com.okta.android.mobile.oktamobile.client.mim.MIMClient;
import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfoModel;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.manager.NetworkCacheManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SamsungApiHelper;
import com.okta.android.mobile.oktamobile.storage.AcceptableUseAgreementStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentPermissionStorage;
import com.okta.android.mobile.oktamobile.storage.SecureKeyStorage;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.common.utilities.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * Singleton scope gives one instance per Dagger component, so every caller that registers as a
 * listener shares the same callbacks and cached decision.
 */
@Singleton
public class MIMPermissionCheckerManager extends NetworkCacheManager implements MIMCallback {

    static final String TAG = "MIMPermissionCheckerManager";

    private final MIMClient mimClient;
    private final SamsungApiHelper samsungApiHelper;
    private final SecureKeyStorage secureKeyStorage;
    private final AcceptableUseAgreementStorage acceptableUseAgreementStorage;
    private final EnrollmentPermissionStorage enrollmentPermissionStorage;
    private final AfWUtil afWUtil;
    private final Context context;
    private final EnrollmentStateCollector enrollmentStateCollector;

    @Inject
    public MIMPermissionCheckerManager(Clock clock, MIMClient mimClient,
            SamsungApiHelper samsungApiHelper,
            SecureKeyStorage secureKeyStorage, AcceptableUseAgreementStorage acceptableUseAgreementStorage,
            EnrollmentPermissionStorage enrollmentPermissionStorage, AfWUtil afWUtil, Context context,
            EnrollmentStateCollector enrollmentStateCollector) {

        super(clock);
        this.mimClient = mimClient;
        this.samsungApiHelper = samsungApiHelper;
        this.secureKeyStorage = secureKeyStorage;
        this.acceptableUseAgreementStorage = acceptableUseAgreementStorage;
        this.enrollmentPermissionStorage = enrollmentPermissionStorage;
        this.afWUtil = afWUtil;
        this.context = context;
        this.enrollmentStateCollector = enrollmentStateCollector;
    }

    @Override
    public void onEnrollmentAllowed() {
        // Forwards to each listener returned by the base class; the allowed path changes no stored
        // state here.
        for (MIMCallback callback : (List<MIMCallback>) getListeners()) {
            callback.onEnrollmentAllowed();
        }
    }

    @Override
    public void onEnrollmentDisallowed() {
        // Storage is wiped before listeners run, so any listener reading this manager's getters
        // sees the cleared state.
        clear();
        for (MIMCallback callback : (List<MIMCallback>) getListeners()) {
            callback.onEnrollmentDisallowed();
        }
    }

    public Boolean isAfwAllowed() {
        // The "afw" and "safe" keys must match the ones written by getEnrollmentsMap, or these
        // lookups miss the stored decision.
        return enrollmentPermissionStorage.isEnrollmentTypeAllowed("afw");
    }

    public Boolean isSafeAllowed() {
        return enrollmentPermissionStorage.isEnrollmentTypeAllowed("safe");
    }

    public boolean hasCachedAllowedEnrollments() {
        // Storage is queried twice, once for the log and once for the result.
        Log.d(TAG, "Checking for cached enrollment permissions: " + enrollmentPermissionStorage.hasStoredEnrollmentsAllowed());
        return enrollmentPermissionStorage.hasStoredEnrollmentsAllowed();
    }

    public boolean hasAskedForEnrollment() {
        Log.d(TAG, "Checking for whether we have asked for enrollment before or not: " + enrollmentPermissionStorage.hasAskedForEnrollment());
        return enrollmentPermissionStorage.hasAskedForEnrollment();
    }

    public void clear() {
        Log.i(TAG, "Clearing enrollment cache completely");
        enrollmentPermissionStorage.clear();
    }

    public void checkEnrollmentAllowed() {
        Log.v(TAG, "Checking if enrollment allowed");
        // A stored approval is trusted as is; it is not re-checked against the server until
        // clear() or onEnrollmentDisallowed removes it.
        if (enrollmentPermissionStorage.hasStoredEnrollmentsAllowed()) {
            Log.i(TAG, "Found cached enrollment approval");
            onEnrollmentAllowed();
            return;
        }

        mimClient.isEnrollmentAllowed(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The response carries the Samsung SAFE license key, so its body is not logged
                Log.v(TAG, "Server response received");
                // The JSONObject is turned back into a string so that Gson can map it onto the
                // model class.
                MIMEnrollmentInfoModel enrollmentInfoModel = new Gson().fromJson(response.toString(), MIMEnrollmentInfoModel.class);
                handlePermissionCheckResponse(enrollmentInfoModel);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // Every request error counts as a denial, and so it also clears the cached
                // permissions.
                onEnrollmentDisallowed();
            }
        });
    }

    public void setAskedForEnrollment(boolean askedForEnrollment) {
        enrollmentPermissionStorage.setAskedForEnrollment(askedForEnrollment);
    }

    /**
     * A null allowed list means denial, but an empty list still runs the else branch: no flag
     * becomes true, so listeners get onEnrollmentDisallowed after the restriction has been stored
     * or cleared.
     */
    void handlePermissionCheckResponse(MIMEnrollmentInfoModel enrollmentInfoModel) {
        List<String> allowedDevices = enrollmentInfoModel.getAllowedDevices();
        if (allowedDevices == null) {
            enrollmentPermissionStorage.clearEnrollmentsAllowed();
            onEnrollmentDisallowed();
        } else {
            boolean canVanillaEnroll = false;
            boolean canSafeEnroll = false;
            boolean canAfwEnroll = false;

            List<String> enrollRestrictions = enrollmentInfoModel.getEnrollRestrictions();
            if (enrollRestrictions != null && !enrollRestrictions.isEmpty()) {
                // Only the first restriction is kept; for ["a","b"] the storage receives "a".
                enrollmentPermissionStorage.setEnrollmentRestriction(enrollRestrictions.get(0));
            } else {
                enrollmentPermissionStorage.clearEnrollmentRestrictions();
            }

            Log.i(TAG, "Allowed enrollment styles: " + allowedDevices.toString());

            // Each style needs both the server token and a local check; for
            // ["allow_safe","allow_vanilla"] on a device that is not Samsung compatible, with
            // isAllowEnrollByAndroidOrSAFE true, only canVanillaEnroll becomes true.
            if (allowedDevices.contains("allow_afw") && afWUtil.isNativeAfw(context)) {
                canAfwEnroll = true;
            }

            if (allowedDevices.contains("allow_safe") && samsungApiHelper.isSamsungApiCompatibleDevice()
                    && enrollmentStateCollector.isAllowEnrollByAndroidOrSAFE()) {
                canSafeEnroll = true;
            }

            if (allowedDevices.contains("allow_vanilla") && enrollmentStateCollector.isAllowEnrollByAndroidOrSAFE()) {
                canVanillaEnroll = true;
            }

            if (canAfwEnroll || canSafeEnroll || canVanillaEnroll) {
                final String currentLicense = secureKeyStorage.getSafeLicenseKey();
                final String serverLicense = enrollmentInfoModel.getSamsungSafeLicenseKey();

                // The agreement content is stored only when at least one style is allowed.
                acceptableUseAgreementStorage.set(enrollmentInfoModel.getUserAgreementContent());

                // TextUtils.equals treats two nulls as equal, so the key is rewritten only on
                // compatible devices when the values differ, which includes the server sending
                // null over a stored key.
                if (samsungApiHelper.isSamsungApiCompatibleDevice() &&
                        !TextUtils.equals(currentLicense, serverLicense)) {
                    secureKeyStorage.set(serverLicense);
                }

                // Saved before notifying, so listeners and a later cached check see the new map.
                enrollmentPermissionStorage.setEnrollmentsAllowed(getEnrollmentsMap(canVanillaEnroll, canSafeEnroll, canAfwEnroll));
                onEnrollmentAllowed();
            } else {
                // On denial, the restriction stored above does not survive, because
                // onEnrollmentDisallowed clears the permission storage.
                onEnrollmentDisallowed();
            }
        }
    }

    /**
     * All three keys are always present, with false for the styles that are not allowed; for
     * vanilla only the map is {vanilla=true, safe=false, afw=false}.
     */
    private Map<String, Boolean> getEnrollmentsMap(boolean canVanilla, boolean canSafe, boolean canAfw) {
        final Map<String, Boolean> enrollmentsAllowed = new HashMap<>();
        enrollmentsAllowed.put("vanilla", canVanilla);
        enrollmentsAllowed.put("safe", canSafe);
        enrollmentsAllowed.put("afw", canAfw);
        return enrollmentsAllowed;
    }
}
