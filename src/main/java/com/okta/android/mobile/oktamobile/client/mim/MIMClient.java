/*
 * Builds and sends this client's device-management calls: enrollment, device-state and push-token
 * updates, checkout, policy-profile pulls and an enrollment-permission check. Most methods build a
 * JSON body and wrap it in a request object with the base URL and a credential from the parent
 * MdmApiClient. They then pass it to enqueueRequest, so results reach the caller's Volley
 * listeners later. updatePushToken instead runs its own PUT and returns a boolean.
 * isEnrollmentAllowed is the one multi-step flow: it asks OrgSettingsManager for a feature flag
 * and an org setting, and the callbacks on this object gather both answers in fields before
 * choosing which enrollment-info request to send.
 */
package com.okta.android.mobile.oktamobile.client.mim;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagCallback;
import com.okta.android.mobile.oktamobile.client.MdmApiClient;
import com.okta.android.mobile.oktamobile.client.device.UpdateDeviceInfoRequest;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationStorage;
import com.okta.android.mobile.oktamobile.manager.EnrollmentManager;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.DeviceStateUtil;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpRequest;
import com.okta.lib.android.networking.framework.client.http.OktaHttpResponse;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.request.AuthHeaderGenerator;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.framework.token.MimToken;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FeatureFlagCallback<String> types the org-setting value as a String, which matches the
 * String.class and "0" passed in isEnrollmentAllowed.
 */
public class MIMClient extends MdmApiClient implements FeatureFlagCallback<String> {

    /**
     * Holds the same text that getTag() returns, because the simple class name is MIMClient, so
     * log lines match whichever of the two is used.
     */
    private static final String TAG = "MIMClient";

    private final DeviceInfoCollector deviceInfoCollector;
    private final GcmRegistrationStorage gcmRegistrationStorage;
    private final DeviceStateUtil deviceStateUtil;
    private final OrgSettingsManager orgSettingsManager;
    private final EnrollmentStateCollector enrollmentStateCollector;
    private final OktaHttpClient oktaHttpClient;
    private final UserAgentManager userAgentManager;
    private final EnrollmentManager enrollmentManager;
    /**
     * These are boxed Booleans so that null can mean "no answer yet". isEnrollmentAllowed resets
     * both to null, and enqueueGetEnrollmentInfoWhenReady acts only once both are set.
     */
    private Boolean enrollmentRestrictionsFeatureFlag;
    private Boolean enrollmentRestrictionsAndroidOrgSetting;
    /**
     * Holds the listeners from the latest isEnrollmentAllowed call until the enrollment-info
     * request is built. A new call replaces them, so only one check's state is held at a time.
     */
    private Response.Listener<JSONObject> enrollmentRestrictionsFeatureFlaglistener;
    private Response.ErrorListener enrollmentRestrictionsFeatureFlagErrorListener;

    @Inject
    public MIMClient(VolleyClient volleyClient,
                     UserAgentManager userAgentManager,
                     Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
                     Lazy<SessionStorage> sessionStorage,
                     EnrollmentStorage enrollmentStorage,
                     BaseUrlStorage baseUrlStorage,
                     DeviceIdentifierStorage deviceIdentifierStorage, DeviceInfoCollector deviceInfoCollector,
    GcmRegistrationStorage gcmRegistrationStorage,
                     DeviceStateUtil deviceStateUtil,
                     OrgSettingsManager orgSettingsManager,
                     EnrollmentStateCollector enrollmentStateCollector,
                     OktaHttpClient oktaHttpClient,
                     EnrollmentManager enrollmentManager) {
        super(volleyClient, userAgentManager, cachedApiTokenStorage, sessionStorage, enrollmentStorage, baseUrlStorage,
                deviceIdentifierStorage);
        this.deviceInfoCollector = deviceInfoCollector;
        this.gcmRegistrationStorage = gcmRegistrationStorage;
        this.deviceStateUtil = deviceStateUtil;
        this.orgSettingsManager = orgSettingsManager;
        this.enrollmentStateCollector = enrollmentStateCollector;
        this.oktaHttpClient = oktaHttpClient;
        // Besides going to super, it is kept here so updatePushToken can add the user agent to the
        // request it builds by hand.
        this.userAgentManager = userAgentManager;
        this.enrollmentManager = enrollmentManager;
    }

    /**
     * Sends the device identifiers, device type, push token, model name and managed type in one
     * enrollment request authenticated with the API token. If building the body throws
     * JSONException, the method logs and returns without calling either listener.
     */
    public void enroll(Response.Listener<JSONObject> resultsListener,
                       Response.ErrorListener errorListener) {
        Log.d(TAG, "enroll client! Getting ready to hit the enrollment endpoint on server");
        MIMEnrollmentRequest request;

        JSONObject jsonTypedBody = new JSONObject();
        try {
            jsonTypedBody.put("oktaMobileId", deviceInfoCollector.getOktaId());
            jsonTypedBody.put("deviceUDID", deviceInfoCollector.getAndroidId());
            jsonTypedBody.put("serial", deviceInfoCollector.getSerial());
            jsonTypedBody.put("deviceType", deviceInfoCollector.getDeviceTypeString());
            jsonTypedBody.put("platform", "ANDROID");
            // When getRegistrationId() is null, JSONObject.put removes the key, so the body simply
            // has no pushToken.
            jsonTypedBody.put("pushToken", gcmRegistrationStorage.getRegistrationId());
            jsonTypedBody.put("deviceName", Build.MODEL);
            jsonTypedBody.put("managedType", enrollmentStateCollector.getManagedType());

            // The stored flag is set only when there is a registration id to report; with a null
            // id it is left unchanged.
            if (gcmRegistrationStorage.getRegistrationId() != null) {
                gcmRegistrationStorage.setServerWasUpdated(true);
            }
        } catch (JSONException je) {
            Log.e(getTag(), je.getLocalizedMessage());
            return;
        }


        request = new MIMEnrollmentRequest(getBaseUrl(), jsonTypedBody, resultsListener, errorListener,
                getApiToken());
        Log.d(TAG, "enroll client! URL is: " + request.getUrl());
        enqueueRequest(request);
    }

    /**
     * Starts an asynchronous check that sends nothing itself. It parks the listeners in fields,
     * clears both answers to null and requests two lookups. The enrollment-info request is sent
     * from whichever callback supplies the second answer.
     */
    public void isEnrollmentAllowed(Response.Listener<JSONObject> resultsListener,
                                    Response.ErrorListener errorListener) {
        this.enrollmentRestrictionsFeatureFlaglistener = resultsListener;
        this.enrollmentRestrictionsFeatureFlagErrorListener = errorListener;
        this.enrollmentRestrictionsFeatureFlag = null;
        this.enrollmentRestrictionsAndroidOrgSetting = null;
        orgSettingsManager.checkFeatureFlag(this, "OMM_ENROLLMENT_RESTRICTION", false);
        // With the setting value "0", onOrgSettingChecked stores false, which leads to the older
        // enrollment-info request.
        orgSettingsManager.checkOrgSetting(this, "OMM_ENROLLMENT_RESTRICTION_ANDROID_VERSION",
                String.class, "0");
    }

    /**
     * Needs a cached API token. If the token is missing, or the collected device state has no
     * mobile id, it reports a VolleyError straight to errorListener on the calling thread and
     * sends nothing. Otherwise the whole device state is sent as JSON under that id.
     */
    public void updateDeviceState(Response.Listener<JSONObject> resultsListener,
                                  Response.ErrorListener errorListener) {
        if (getApiToken() != null) {
            MIMDeviceInfoModel info = deviceStateUtil.getDeviceState();

            // Both null and "" ids are rejected. The NullPointerException is only created for the
            // log's stack trace and is never thrown.
            if (info.getOktaMobileId() == null || info.getOktaMobileId().isEmpty()) {
                Log.e(TAG, "Cannot updateDeviceState as OktaMobileId null",
                        new NullPointerException("Cannot updateDeviceState as OktaMobileId null"));
                errorListener.onErrorResponse(new VolleyError("Cannot updateDeviceState as OktaMobileId null"));
                return;
            }

            UpdateDeviceInfoRequest request =
                    new UpdateDeviceInfoRequest(info.getOktaMobileId(), getBaseUrl(), info.toJSON(),
                            resultsListener, errorListener, getApiToken());
            enqueueRequest(request);
        } else {
            Log.w(TAG, "Token not available. Device is locked or user not authenticated.");
            errorListener.onErrorResponse(new VolleyError("Token not available. " +
                    "Device is locked or user not authenticated."));
        }
    }

    /**
     * Returns true only for a successful HTTP response. A missing MIM token, a JSON error, a
     * failure code or an IOException all give false. Unlike the other calls, it bypasses Volley
     * and authenticates with the MIM token rather than the API token.
     */
    public boolean updatePushToken(String oktaMobileId, String newPushToken) {
        MimToken mimToken = getMimToken();
        if (mimToken == null) {
            Log.e(TAG, "Unable to find mim token", new NullPointerException());
            return false;
        }

        JSONObject jsonTypedBody = new JSONObject();
        try {
            JSONObject enrollment = new JSONObject();
            enrollment.put("pushToken", newPushToken);
            jsonTypedBody.put("enrollment", enrollment);
        } catch (JSONException je) {
            Log.e(getTag(), je.getLocalizedMessage(), je);
            return false;
        }
        // This request object is never enqueued and its listeners are null; only its getUrl() is
        // used below.
        MIMUpdateEnrollmentRequest request =
                new MIMUpdateEnrollmentRequest(getBaseUrl(), jsonTypedBody,
                        null, null, getMimToken(), oktaMobileId);

        // Auth headers are added manually; the request is executed synchronously
        Map<String, List<String>> authHeaders = AuthHeaderGenerator.getTokenHeadersList(mimToken);
        final OktaHttpRequest oktaRequest =
                new OktaHttpRequest(request.getUrl(), deviceInfoCollector.getAppName());
        userAgentManager.addOktaUserAgent(oktaRequest);
        // The 30-second timeout caps how long the synchronous call can hold the calling thread.
        oktaRequest.setTimeout(30, TimeUnit.SECONDS);
        oktaRequest.setHeaders(authHeaders);
        oktaRequest.setBody(jsonTypedBody.toString());

        OktaHttpResponse response = null;
        try {
            response = oktaHttpClient.put(oktaRequest);

            if (!response.isSuccessful()) {
                Log.e(getTag(), response.getBody());
                // Only 401 and 403 trigger deprovisionTriggeredByServer(). Any other failure code,
                // for example 500, just logs the body and returns false.
                if (response.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED
                        || response.getCode() == HttpURLConnection.HTTP_FORBIDDEN) {
                    enrollmentManager.deprovisionTriggeredByServer();
                }
                return false;
            } else {
                return true;
            }
        } catch (IOException e) {
            // An IOException returns false without deprovisioning, unlike a 401 or 403 response.
            Log.e(TAG, "updatePushToken IOException", e);
            return false;
        }
    }

    /** checkout - Performs the "checkout" operation on the server */
    public void checkout(String oktaMobileId, Response.Listener<JSONObject> resultsListener,
                         Response.ErrorListener errorListener){
        // The body is {"enrollment":{"status":"CHECKOUT"}}. It is enqueued with the MIM token
        // rather than the API token.
        JSONObject jsonTypedBody = new JSONObject();
        try {
            JSONObject enrollment = new JSONObject();
            enrollment.put("status","CHECKOUT");
            jsonTypedBody.put("enrollment",enrollment);
        } catch (JSONException je) {
            Log.e(getTag(), je.getLocalizedMessage());
            // Unlike the other body builders here, a JSONException is rethrown unchecked, so the
            // caller sees the failure instead of a silent return.
            throw new RuntimeException(je);
        }
        enqueueRequest(new MIMUpdateEnrollmentRequest(getBaseUrl(), jsonTypedBody, resultsListener,
                errorListener, getMimToken(), oktaMobileId));
    }

    /**
     * This operation sets the enrollment status to GETPOLICYPROFILE.
     *
     * @param oktaMobileId The device identifier
     * @param resultsListener The listener to be notified when the request successfully completes.
     * @param errorListener Listener to be notified when the request experienced an error.
     */
    public void pullPolicyProfiles(String oktaMobileId, Response.Listener<JSONObject> resultsListener,
                                   Response.ErrorListener errorListener) {
        // Same shape as checkout, with the status GETPOLICYPROFILE:
        // {"enrollment":{"status":"GETPOLICYPROFILE"}}, also sent with the MIM token.
        JSONObject jsonTypedBody = new JSONObject();
        try {
            JSONObject enrollment = new JSONObject();
            enrollment.put("status","GETPOLICYPROFILE");
            jsonTypedBody.put("enrollment",enrollment);
        } catch (JSONException je) {
            Log.e(getTag(), je.getLocalizedMessage());
        }
        enqueueRequest(new MIMUpdateEnrollmentRequest(getBaseUrl(), jsonTypedBody, resultsListener,
                errorListener, getMimToken(), oktaMobileId));
    }

    /**
     * The older enrollment-info request sends the current device state, authenticated with the API
     * token, to the listeners saved by isEnrollmentAllowed.
     */
    private void enqueueGetEnrollmentInfoRequest() {
        MIMDeviceInfoModel info = deviceStateUtil.getDeviceState();
        enqueueRequest(new GetEnrollmentInfoRequest(getBaseUrl(), info.toJSON(),
                enrollmentRestrictionsFeatureFlaglistener, enrollmentRestrictionsFeatureFlagErrorListener,
                getApiToken()));
    }

    /**
     * The V3 variant sends the same device-state body to the same saved listeners, but
     * authenticates with the stored session instead of the API token.
     */
    private void enqueueGetEnrollmentInfoV3Request() {
        MIMDeviceInfoModel info = deviceStateUtil.getDeviceState();
        enqueueRequest(new GetEnrollmentInfoV3Request(getBaseUrl(), info.toJSON(),
                enrollmentRestrictionsFeatureFlaglistener, enrollmentRestrictionsFeatureFlagErrorListener,
                getSession()));
    }

    @Override
    public void onFeatureFlagChecked(String name, boolean isEnabled) {
        Log.d(TAG, "Got feature flag: " + name + " with value: " + isEnabled);
        switch (name) {
            case "OMM_ENROLLMENT_RESTRICTION":
                enrollmentRestrictionsFeatureFlag = isEnabled;
                enqueueGetEnrollmentInfoWhenReady();
                break;
            default:
                // do nothing
                break;
        }
    }

    @Override
    public void onOrgSettingChecked(String name, String value) {
        Log.d(TAG, "Got org setting: " + name + " with value: " + value);
        switch (name) {
            case "OMM_ENROLLMENT_RESTRICTION_ANDROID_VERSION":
                enrollmentRestrictionsAndroidOrgSetting = value.equalsIgnoreCase("1.1.0");
                enqueueGetEnrollmentInfoWhenReady();
                break;
            default:
                // do nothing
                break;
        }
    }

    @Override
    public void onFailure(String name) {
        switch (name) {
            case "OMM_ENROLLMENT_RESTRICTION":
                enrollmentRestrictionsFeatureFlag = false;
                break;
            case "OMM_ENROLLMENT_RESTRICTION_ANDROID_VERSION":
                enrollmentRestrictionsAndroidOrgSetting = false;
                break;
            default:
                // do nothing
                break;
        }
        // Runs for every name, including unknown ones; while either field is still null it only
        // logs.
        enqueueGetEnrollmentInfoWhenReady();
    }

    /**
     * Acts only once both answers are non-null. For example, flag true with setting "1.1.0" sends
     * V3, while flag true with setting "0", or a failed flag lookup, sends the older request.
     */
    private void enqueueGetEnrollmentInfoWhenReady() {
        if (enrollmentRestrictionsAndroidOrgSetting != null && enrollmentRestrictionsFeatureFlag != null) {
            if (enrollmentRestrictionsFeatureFlag && enrollmentRestrictionsAndroidOrgSetting) {
                enqueueGetEnrollmentInfoV3Request();
            } else {
                // if either of the two false then return old api
                enqueueGetEnrollmentInfoRequest();
            }
        } else {
            // Reached while one answer is still missing, such as after the first of the two
            // callbacks. The second callback repeats this check and sends the request.
            Log.d(TAG, "Enrollment Restrictions feature not turned on");
        }
    }

    @Override
    public String getTag() {
        // Overrides the parent's tag; the simple name evaluates to the same string as TAG.
        return MIMClient.class.getSimpleName();
    }
}
