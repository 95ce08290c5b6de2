/*
 * Talks to the server's Android for Work endpoints. fetchGoogleAccount uses the session token; the
 * asynchronous setDeviceStatus and getAppRestrictions use the MIM token; all three build a request
 * object and hand it to the inherited enqueueRequest, and the caller's listeners or callback
 * receive the outcome. The second getAppRestrictions overload skips that queue: it reuses the
 * request class only to build the URL, then runs a blocking GET through OktaHttpClient and returns
 * or throws on the calling thread.
 */
package com.okta.android.mobile.oktamobile.client.afw;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.callbackinterface.FetchGoogleAccountCallback;
import com.okta.android.mobile.oktamobile.client.MdmApiClient;
import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpRequest;
import com.okta.lib.android.networking.framework.client.http.OktaHttpResponse;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.exception.OktaNetworkingException;
import com.okta.lib.android.networking.framework.exception.ValidationException;
import com.okta.lib.android.networking.framework.request.AuthHeaderGenerator;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.framework.token.MimToken;
import com.okta.lib.android.networking.utility.UserAgentManager;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import dagger.Lazy;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/***************************************************************
 * <b>Title:</b> AfwClient.java
 * <p/>
 * <b>Project:</b> Okta Mobile
 * <p/>
 * Android For Work related API Client Methods
 *
 ***************************************************************/
public class AfwClient extends MdmApiClient {

  /**
   * Used by the listeners and error logging; holds the same value that getTag returns.
   */
  static final String TAG = AfwClient.class.getSimpleName();

  /**
   * Kept here as well as passed to the superclass so setDeviceStatus can read the enrollment id
   * that goes into the request path.
   */
  private final EnrollmentStorage enrollmentStorage;

  /**
   * These three are used only by the blocking getAppRestrictions overload, for the app name, the
   * user agent header and the HTTP call itself.
   */
  private final DeviceInfoCollector deviceInfoCollector;
  private final UserAgentManager userAgentManager;
  private final OktaHttpClient oktaHttpClient;

  /**
   * Built by AfwClient_Factory, which wraps the token and session storages in Lazy so they are
   * resolved only when first used.
   */
  @Inject
  public AfwClient(VolleyClient volleyClient, UserAgentManager userAgentManager,
      Lazy<CachedApiTokenStorage> cachedApiTokenStorage, Lazy<SessionStorage> sessionStorage,
      EnrollmentStorage enrollmentStorage, BaseUrlStorage baseUrlStorage,
      DeviceIdentifierStorage deviceIdentifierStorage,
      DeviceInfoCollector deviceInfoCollector,
      OktaHttpClient httpClient) {
    super(volleyClient, userAgentManager, cachedApiTokenStorage, sessionStorage, enrollmentStorage,
        baseUrlStorage,
        deviceIdentifierStorage);
    this.enrollmentStorage = enrollmentStorage;

    this.deviceInfoCollector = deviceInfoCollector;
    this.userAgentManager = userAgentManager;
    oktaHttpClient = httpClient;
  }

  @Override
  public String getTag() {
    return AfwClient.class.getSimpleName();
  }

  /**
   * Fetches the Google Account and Android For Work account token from the server
   *
   * @param callback Callback containing the google account and token, success and error cases
   */
  public void fetchGoogleAccount(final FetchGoogleAccountCallback callback) {
    Log.i(getTag(), "Fetching user's google account from server");

    // Gson reads the JSONObject through its string form, so the JSON keys must match the field
    // names googleAccount and afwAccountToken; a missing key leaves that field null rather than
    // failing.
    Response.Listener listener = new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {
        AfwAccountModel accountToken = new Gson().fromJson(response.toString(),
            AfwAccountModel.class);
        Log.d(TAG, "Fetched account from server: "
            + accountToken.getGoogleAccount());
        callback.onFetchAccountSuccessfully(accountToken);
      }
    };

    // The callback gets no error details; the VolleyError is only logged here.
    Response.ErrorListener errorListener = new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        // Log error for debugging purpose
        VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
        callback.onFetchAccountFailed();
      }
    };

    // Unlike the other requests in this class, this one authenticates with the session token.
    AfwFetchGoogleAccountRequest request = new AfwFetchGoogleAccountRequest(getBaseUrl(),
        listener, errorListener, getSession());
    enqueueRequest(request);
  }

  /**
   * Updates the device compliance status (success/failure) with the Okta server
   *
   * @param uiadToken device identifier sent to the server
   * @param isDeviceCompliant Device's Compliance
   * @param listener Response Listener
   * @param errorListener Error Listener
   */
  public void setDeviceStatus(String uiadToken, boolean isDeviceCompliant,
      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
    Log.i(getTag(), "Notifying the server of device status " + isDeviceCompliant);

    // The body sent looks like {"deviceId":"abc","isDeviceCompliant":true}.
    JSONObject request = new JSONObject();
    try {
      request.put("deviceId", uiadToken);
      request.put("isDeviceCompliant", isDeviceCompliant);
    } catch (JSONException e) {
      Log.e(getTag(), "Error formatting get initial apps request for device: " + uiadToken, e);
      return;
    }

    // The enrollment id becomes the last path segment of the PUT URL.
    AfwSetDeviceStatusRequest deviceStatusRequest = new AfwSetDeviceStatusRequest(getBaseUrl(),
        request, listener, errorListener, getMimToken(), enrollmentStorage.getEnrollmentId());
    enqueueRequest(deviceStatusRequest);
  }

  /**
   * Fetches the managed app config for the specified application
   *
   * @param packageId Application Package Id
   * @param successListener Success Callback, with the Managed App Config
   * @param errorListener Error Callback
   */
  public void getAppRestrictions(String packageId, Response.Listener<JSONObject> successListener,
      Response.ErrorListener errorListener) {
    Log.i(getTag(), "Fetching App Restrictions for Package: " + packageId);

    AfwGetAppRestrictionsRequest deviceStatusRequest = new AfwGetAppRestrictionsRequest(
        getBaseUrl(),
        successListener,
        errorListener, getMimToken(), packageId);
    enqueueRequest(deviceStatusRequest);
  }

  /**
   * Fetches the managed app config for the specified application
   *
   * @param packageId Application Package Id
   * @return Json Object representing the Managed App Config
   */
  public JSONObject getAppRestrictions(String packageId)
      throws JSONException, IOException, OktaNetworkingException, ValidationException {
    Log.i(getTag(), "Fetching App Restrictions for Package: " + packageId);
    // A missing MIM token stops the call with ValidationException before any network work is done.
    MimToken mToken = getMimToken();
    if (mToken == null) {
      Log.e(TAG, "Unable to find mim token", new NullPointerException());
      throw new ValidationException("Unable to find mim token");
    }
    // The null listeners are fine because this request object is never enqueued; it is used only
    // for getUrl().
    AfwGetAppRestrictionsRequest deviceStatusRequest = new AfwGetAppRestrictionsRequest(
        getBaseUrl(),
        null,
        null, getMimToken(), packageId);
    Map<String, List<String>> headers = AuthHeaderGenerator.getTokenHeadersList(mToken);
    OktaHttpRequest httpRequest = new OktaHttpRequest(deviceStatusRequest.getUrl(),
        deviceInfoCollector.getAppName());
    userAgentManager.addOktaUserAgent(httpRequest);
    // A 30-second timeout bounds how long the calling thread can block on this request.
    httpRequest.setTimeout(30, TimeUnit.SECONDS);
    httpRequest.setHeaders(headers);
    OktaHttpResponse response = oktaHttpClient.get(httpRequest);
    // A null or unsuccessful response throws with the status code, for example "Get App
    // restriction failed:404", or "null" when no response came back. A successful body that is not
    // a JSON object makes the JSONObject constructor throw JSONException to the caller.
    if (response != null && response.isSuccessful()) {
      return new JSONObject(response.getBody());
    } else {
      throw new OktaNetworkingException(
          "Get App restriction failed:" + (response != null ? response.getCode() : "null"));
    }
  }
}
