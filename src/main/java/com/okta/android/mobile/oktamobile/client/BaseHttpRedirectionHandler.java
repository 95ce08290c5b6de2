/*
 * Fetches a redirection URL for a target page by sending a GET with the stored session token and
 * device cookie, then routes the result to one of four abstract hooks that subclasses implement. A
 * missing session token ends the call at handleInvalidSessionState with no request sent. A
 * redirect response goes to handleResponse, a non-redirect to handleError, and an I/O failure to
 * handleTimeout. Base URL lookup and the request queue come from MdmApiClient, which this class
 * extends, and the session storage comes from the same Lazy handed to that parent.
 */
package com.okta.android.mobile.oktamobile.client;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.common.collect.Lists;
import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpCallback;
import com.okta.lib.android.networking.framework.client.http.OktaHttpClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpRequest;
import com.okta.lib.android.networking.framework.client.http.OktaHttpResponse;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.framework.token.SessionToken;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public abstract class BaseHttpRedirectionHandler extends MdmApiClient {

  private static final String TAG = "BaseHttpRedirectionHandler";

  private final OktaHttpClient oktaHttpClient;
  private final SessionStorage sessionStorage;
  private final UserAgentManager userAgentManager;
  private final DeviceIdentifierStorage deviceIdentifierStorage;

  public BaseHttpRedirectionHandler(@NonNull VolleyClient client,
      @NonNull UserAgentManager userAgentManager,
      @NonNull Lazy<CachedApiTokenStorage> cachedApiTokenStorageLazy,
      @NonNull Lazy<SessionStorage> sessionStorageLazy,
      @NonNull EnrollmentStorage enrollmentStorage,
      @NonNull BaseUrlStorage baseUrlStorage,
      @NonNull DeviceIdentifierStorage deviceIdentifierStorage,
      @NonNull OktaHttpClient oktaHttpClient) {
    super(client,
        userAgentManager,
        cachedApiTokenStorageLazy,
        sessionStorageLazy,
        enrollmentStorage,
        baseUrlStorage,
        deviceIdentifierStorage);
    // Forces the Lazy at construction, so the session storage is resolved here rather than on the
    // first request.
    this.sessionStorage = sessionStorageLazy.get();
    this.oktaHttpClient = oktaHttpClient;
    this.userAgentManager = userAgentManager;
    this.deviceIdentifierStorage = deviceIdentifierStorage;
  }

  public void getRedirectionUrl(String targetHomeUrl) {
    Log.i(TAG, "Making the HTTP call to get the redirection URL.");
    Map<String, List<String>> headerMap = new ArrayMap<>(1);

    SessionToken token = sessionStorage.getToken();
    // Checked before building the request: without a token there is nothing to authenticate with,
    // so the subclass is told and no HTTP call is made.
    if (token == null) {
      handleInvalidSessionState();
      return;
    }
    // The session token and the device identifier cookie go under the session header key.
    final String deviceId = deviceIdentifierStorage.getDeviceIdentifierAsCookieValue();
    // Both values go in one list under one key, so that header carries two values, the token first
    // and the device cookie second.
    headerMap.put(
        token.getHeaderKey(),
        Lists.newArrayList(token.getValueString(), deviceId));
    OktaHttpRequest request =
        new OktaHttpRequest(targetHomeUrl, "OktaMobile");
    request.setHeaders(headerMap);
    userAgentManager.addOktaUserAgent(request);
    oktaHttpClient.get(request, new OktaHttpCallback() {
      @Override
      public void onSuccess(OktaHttpResponse response) {
        StringBuilder tappableUrlBuilder = new StringBuilder();
        if (response.isRedirect()) {
          // The tappable URL is the first Location value followed by the response body; for
          // example, a Location of /a with a body of ?b gives /a?b, and an empty body leaves the
          // Location value unchanged.
          String tappableUrl = tappableUrlBuilder.append(
              response.getHeaders().get("Location").get(0)).append(response.getBody()).toString();
          handleResponse(tappableUrl, response);
        } else {
          handleError("Did not receive a redirection URL from endpoint", response);
        }
      }

      @Override
      public void onFailure(IOException ioException) {
        Log.e(TAG, "Network error occured on HTTP call", ioException);
        // Every I/O failure is reported to the subclass as a timeout, whatever its actual cause.
        handleTimeout(ioException);
      }
    });
  }

  public abstract void handleInvalidSessionState();

  public abstract void handleError(String message, OktaHttpResponse response);

  public abstract void handleTimeout(Exception exception);

  public abstract void handleResponse(String tappableUrl, OktaHttpResponse response);
}
