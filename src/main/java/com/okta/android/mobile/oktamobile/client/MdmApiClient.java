/*
 * Acts as a base API client that reads its base URL from stored configuration and exposes the
 * stored MIM token. It stamps an X-Device-Token header carrying the device identifier on each JSON
 * object, JSON array, string and image request before handing it to the parent client's queue.
 * Subclasses such as the redirection handler inherit this, so every request they enqueue through
 * these overloads carries the header.
 */
package com.okta.android.mobile.oktamobile.client;

import androidx.annotation.NonNull;

import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.client.OKApiClient;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.request.OKBaseImageRequest;
import com.okta.lib.android.networking.framework.request.OKBaseJsonArrayRequest;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.request.OKBaseRequestOperations;
import com.okta.lib.android.networking.framework.request.OKBaseStringRequest;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.framework.token.MimToken;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;

public abstract class MdmApiClient extends OKApiClient {

  private final EnrollmentStorage enrollmentStorage;
  private final BaseUrlStorage baseUrlStorage;
  private final DeviceIdentifierStorage deviceIdentifierStorage;


  protected MdmApiClient(@NonNull VolleyClient client,
      @NonNull UserAgentManager userAgentManager,
      @NonNull Lazy<CachedApiTokenStorage> cachedApiTokenStorageLazy,
      @NonNull Lazy<SessionStorage> sessionStorageLazy,
      @NonNull EnrollmentStorage enrollmentStorage,
      @NonNull BaseUrlStorage baseUrlStorage,
      @NonNull DeviceIdentifierStorage deviceIdentifierStorage) {
    super(client, userAgentManager, cachedApiTokenStorageLazy, sessionStorageLazy);
    this.enrollmentStorage = enrollmentStorage;
    this.baseUrlStorage = baseUrlStorage;
    this.deviceIdentifierStorage = deviceIdentifierStorage;
  }

  @Override
  public String getBaseUrl() {
    // Read on every call, so a changed stored base URL takes effect for the next request.
    return baseUrlStorage.getBaseURL();
  }

  /**
   * May return null when storage holds no token, and callers must handle that; the result is
   * logged at warn level when absent and at debug level otherwise.
   */
  public MimToken getMimToken() {
    MimToken mimToken = enrollmentStorage.getMimToken();
    if (mimToken == null) {
      Log.w(getTag(), "No MIM Token Found");
    } else {
      Log.d(getTag(), "MIM token: " + mimToken.toString());
    }
    return mimToken;
  }

  /**
   * Uses the plain device identifier, unlike the redirection handler, which sends the
   * cookie-formatted value.
   */
  private void addDeviceTokenHeader(OKBaseRequestOperations request) {
    request.addHeader("X-Device-Token", deviceIdentifierStorage.getDeviceIdentifier());
  }

  @Override
  public void enqueueRequest(OKBaseJsonObjectRequest request) {
    // The header is added before delegating so it is present when the parent queues the request;
    // the same pattern repeats for each request type.
    addDeviceTokenHeader(request);
    super.enqueueRequest(request);
  }

  @Override
  public void enqueueRequest(OKBaseJsonArrayRequest request) {
    addDeviceTokenHeader(request);
    super.enqueueRequest(request);
  }

  @Override
  public void enqueueRequest(OKBaseStringRequest request) {
    addDeviceTokenHeader(request);
    super.enqueueRequest(request);
  }

  @Override
  public void enqueueRequest(OKBaseImageRequest request) {
    addDeviceTokenHeader(request);
    super.enqueueRequest(request);
  }
}
