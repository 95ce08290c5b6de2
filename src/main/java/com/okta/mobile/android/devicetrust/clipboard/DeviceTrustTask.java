/*
 * Runs one device-trust approval on a worker thread as a Callable. call() validates the data given
 * through the setters, waits for any unfinished precondition and signs a JWT, then fetches the
 * user consent page. It records whether consent was granted in a payload map, signs a second JWT
 * with that map and authorizes the transaction. In both network steps, non-empty data in
 * encryptedClipboardData selects the newer client calls, and its absence selects the older ones.
 * Any failure ends call() with an exception, which surfaces through the Future returned by the
 * executor.
 */
package com.okta.mobile.android.devicetrust.clipboard;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.okta.android.security.keys.exception.KeyNotFoundException;
import com.okta.android.security.keys.exception.KeystoreLockedException;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.external.client.DeviceTrustOAuthClient;
import com.okta.lib.android.networking.api.external.model.ManagementHintType;
import com.okta.lib.android.networking.framework.exception.OktaNetworkingException;
import com.okta.lib.android.networking.framework.exception.ValidationException;
import com.okta.lib.android.networking.framework.token.JWTToken;
import com.okta.mobile.android.devicetrust.clipboard.data.DecryptedClipboardData;
import com.okta.mobile.android.devicetrust.clipboard.data.DeviceTrustData;
import com.okta.mobile.android.devicetrust.clipboard.data.EncryptedClipboardData;
import com.okta.mobile.android.devicetrust.exception.DeviceTrustException;
import com.okta.mobile.android.devicetrust.helper.JwtHelper;

import java.security.KeyStoreException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.inject.Inject;

/**
 * Task for running the device trust flow calls
 */
public class DeviceTrustTask implements Callable<Void> {

    private static final String TAG = DeviceTrustTask.class.getSimpleName();

    private final DeviceTrustOAuthClient client;
    private final JwtHelper jwtHelper;
    private Future<Void> preconditionFuture;
    private UserConsentListener userConsentListener;
    /**
     * Must be set before call(), which throws ValidationException when it is null.
     */
    private DeviceTrustData deviceTrustData;

    @Inject
    public DeviceTrustTask(DeviceTrustOAuthClient client, JwtHelper jwtHelper) {
        this.client = client;
        this.jwtHelper = jwtHelper;
    }

    @Override
    public Void call() throws Exception {
        if (deviceTrustData == null) {
            Log.e(TAG, "No data given to run device trust task");
            throw new ValidationException("No device data provided");
        }
        Log.i(TAG, "Starting device trust job for " + deviceTrustData.getUserCode());
        try {
            // Both validations run before any waiting, key or network work, so incomplete data
            // fails first.
            deviceTrustData.validate();
            deviceTrustData.validateDTData();
        } catch (ValidationException e) {
            Log.e(TAG, "Do not have all necessary data for device trust task", e);
            throw e;
        }

        // check to see if precondition has a value and it has been completed
        checkForPrecondition();

        // One map is shared by both signings. The first signing receives it before
        // checkForUserConsent adds userConsentGranted, so only the second signing sees that entry.
        HashMap<String, Object> payloadMap = new HashMap<>();
        // create and sign jwt
        Log.i(TAG, "Signing jwt for user consent");
        JWTToken jwtToken = getSignedJwt(payloadMap);
        // call device trust user consent endpoint
        Log.i(TAG, "Getting user consent page");
        DecryptedClipboardData parsedConsentPageBody = fetchUserConsent(jwtToken);
        // check for If they need to ask for user consent
        checkForUserConsent(parsedConsentPageBody, payloadMap);

        // create signed jwt
        JWTToken accessToken = getSignedJwt(payloadMap);
        // call authorize endpoint
        Log.i(TAG, "Authorizing transaction");
        authorizeDTRequest(accessToken, payloadMap);
        Log.i(TAG, "Finishing device trust job for " + deviceTrustData.getUserCode());
        return null;
    }

    /**
     * A precondition that failed makes get() throw ExecutionException, which ends call() before
     * any JWT is signed.
     */
    private void checkForPrecondition() throws InterruptedException, ExecutionException {
        // check to see if precondition has a value and it has been completed
        if (preconditionFuture != null && preconditionFuture.isDone()) {
            Log.i(TAG, "Precondition has already completed");
            setPreconditionFuture(null);
        }
        // if it has a value, block until it is complete before proceeding
        if (preconditionFuture != null) {
            Log.i(TAG, "Pausing execution for precondition to finish");
            preconditionFuture.get();
            Log.i(TAG, "Finished waiting for precondition");
            setPreconditionFuture(null);
        } else {
            Log.i(TAG, "No precondition found, continuing execution");
        }
    }

    /**
     * The encrypted branch sends the payload and parses the response as DecryptedClipboardData.
     * The older branch sends the external key, the serial number and, only for a
     * MANAGED_APP_CONFIG hint, the hint itself. It returns null, which checkForUserConsent treats
     * as no consent request.
     */
    private DecryptedClipboardData fetchUserConsent(JWTToken jwtToken) throws OktaNetworkingException {
        String responseBody;
        DecryptedClipboardData parsedConsentPageBody = null;
        try {
            if (deviceTrustData.getEncryptedClipboardData() != null &&
                    !TextUtils.isEmpty(deviceTrustData.getEncryptedClipboardData().getData())) {
                 responseBody = client.fetchUserConsent(
                         deviceTrustData.getBaseUrl(),
                         deviceTrustData.getUserCode(),
                         deviceTrustData.getEncryptedClipboardData().getData(),
                         jwtToken,
                         deviceTrustData.getAppName(),
                         deviceTrustData.getClientId());
                 parsedConsentPageBody = parseDecryptedClipboardData(responseBody);
            } else {
                String mgmtAppConfig = null;
                if (deviceTrustData.getManagementHintType() == ManagementHintType.MANAGED_APP_CONFIG) {
                    mgmtAppConfig = deviceTrustData.getManagementHint();
                }
                responseBody = client.fetchUserConsent(
                        deviceTrustData.getBaseUrl(),
                        deviceTrustData.getUserCode(),
                        deviceTrustData.getExternalKey(),
                        jwtToken,
                        mgmtAppConfig,
                        deviceTrustData.getAppName(),
                        deviceTrustData.getSerialNumber(),
                        deviceTrustData.getClientId());
                parsedConsentPageBody = null;
            }
        } catch (OktaNetworkingException e) {
            Log.e(TAG, "Failed to get user consent page: " + e.getResponseCode(), e);
            throw e;
        }
        return parsedConsentPageBody;
    }

    /**
     * Signs with the base URL, serial number, client ID, user ID and the payload map. A
     * DeviceTrustException is logged and rethrown, while key store exceptions pass through
     * unlogged.
     */
    private JWTToken getSignedJwt(Map<String, Object> payloadMap) throws DeviceTrustException, KeyNotFoundException, KeyStoreException, KeystoreLockedException {
        String signedJwt;
        try {
            signedJwt = jwtHelper.getJwtWithClaim(
                    deviceTrustData.getBaseUrl(),
                    deviceTrustData.getSerialNumber(),
                    deviceTrustData.getClientId(),
                    deviceTrustData.getUserId(),
                    payloadMap);
        } catch (DeviceTrustException e) {
            Log.e(TAG, "Not able to get signed jwt : " + e.getMessage());
            throw e;
        }
        return new JWTToken(signedJwt);
    }

    /**
     * There are three outcomes. If consent is requested and a listener is set, this worker thread
     * blocks on the listener's Future and stores its answer. If consent is requested without a
     * listener, false is stored. With no consent page or no appConsent, true is stored. Example:
     * the older flow always gets null from fetchUserConsent, so it always stores true.
     */
    private void checkForUserConsent(DecryptedClipboardData consentPage, Map<String, Object> payloadMap) throws InterruptedException, ExecutionException {
        if (consentPage != null && consentPage.getAppConsent() != null && userConsentListener != null) {
            // get() waits with no timeout, so the job holds its pool thread until the listener's
            // Future completes.
            Future<Boolean> booleanFuture = userConsentListener.askForUserConsent(consentPage.getAppConsent());
            payloadMap.put(
                    "userConsentGranted",
                    booleanFuture.get());
        } else if (consentPage != null && consentPage.getAppConsent() != null && userConsentListener == null) {
            Log.w(TAG, "Server is asking for user consent but app has not provided a consent callback");
            payloadMap.put(
                    "userConsentGranted",
                    false);
        } else {
            // otherwise they won't ask for consent
            payloadMap.put(
                    "userConsentGranted",
                    true);
        }
    }

    /**
     * Only the encrypted branch sends the management hint and the consent value cast back from the
     * payload map. The older call sends just the base URL, user code, token and app name.
     */
    private void authorizeDTRequest(JWTToken jwtToken, Map<String, Object> payloadMap) throws OktaNetworkingException {
        try {
            if (deviceTrustData.getEncryptedClipboardData() != null &&
                    !TextUtils.isEmpty(deviceTrustData.getEncryptedClipboardData().getData())) {
                client.authorizeOAuthTransaction(
                        deviceTrustData.getBaseUrl(),
                        deviceTrustData.getUserCode(),
                        deviceTrustData.getClientId(),
                        deviceTrustData.getManagementHintType(),
                        deviceTrustData.getManagementHint(),
                        jwtToken,
                        deviceTrustData.getAppName(),
                        deviceTrustData.getEncryptedClipboardData().getData(),
                        (Boolean) payloadMap.get("userConsentGranted"));
            } else {
                client.authorizeOAuthTransaction(
                        deviceTrustData.getBaseUrl(),
                        deviceTrustData.getUserCode(),
                        jwtToken,
                        deviceTrustData.getAppName());
            }
        } catch (OktaNetworkingException e) {
            Log.e(TAG, "Failed to authorize oauth transaction: " + e.getResponseCode(), e);
            throw e;
        }
    }

    /**
     * An empty body makes Gson return null, which reads as no consent request; invalid JSON throws
     * JsonSyntaxException out of call().
     */
    private DecryptedClipboardData parseDecryptedClipboardData(String responseBody) {
        Gson gson = new Gson();
        return gson.fromJson(responseBody, DecryptedClipboardData.class);
    }

    /**
     * Set before submitting; DeviceTrustManager passes a copy here, not its shared object.
     */
    public void setDeviceTrustData(DeviceTrustData deviceTrustData) {
        this.deviceTrustData = deviceTrustData;
    }

    /**
     * Null means no wait; the manager passes null when its precondition was already done.
     */
    public void setPreconditionFuture(Future<Void> preconditionFuture) {
        this.preconditionFuture = preconditionFuture;
    }

    /**
     * Without a listener, a consent request from the server is answered with false.
     */
    public void setUserConsentListener(UserConsentListener userConsentListener) {
        this.userConsentListener = userConsentListener;
    }

}
