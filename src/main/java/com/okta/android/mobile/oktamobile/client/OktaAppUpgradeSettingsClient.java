/*
 * Asks a remote settings service whether the app should be upgraded for a given user, app version
 * and screen size, and reports either the parsed result or the Volley error to the caller's
 * callback. Each call picks one of two fixed hosts at random, builds the request with success and
 * error listeners, and enqueues it on the parent client. It extends OKApiClient directly, so
 * MdmApiClient's device header step is not applied.
 */
package com.okta.android.mobile.oktamobile.client;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.okta.lib.android.networking.api.internal.callback.AppUpgradeSettingsCallback;
import com.okta.lib.android.networking.api.internal.model.AppUpgradeSettingsModel;
import com.okta.lib.android.networking.api.internal.request.AppUpgradeSettingsRequest;
import com.okta.lib.android.networking.framework.client.OKApiClient;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.utility.UserAgentManager;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import dagger.Lazy;

import java.util.Random;

import javax.inject.Inject;

import org.json.JSONObject;

public class OktaAppUpgradeSettingsClient extends OKApiClient {

  private static final String TAG = "OktaAppUpgradeSettingsClient";
  private String[] upgradeSettingsUrls = {
      "https://mobilesettings3.vendor.example",
      "https://mobilesettings1.vendor-emea.example"
  };

  @Inject
  protected OktaAppUpgradeSettingsClient(@NonNull VolleyClient client,
      @NonNull UserAgentManager userAgentManager,
      @NonNull Lazy<CachedApiTokenStorage> cachedApiTokenStorageLazy,
      @NonNull Lazy<SessionStorage> sessionStorageLazy) {
    super(client, userAgentManager, cachedApiTokenStorageLazy, sessionStorageLazy);
  }

  @Override
  public String getTag() {
    return TAG;
  }

  public void fetchAppUpgradeSettings(@NonNull final AppUpgradeSettingsCallback callback,
      @NonNull String userId, @NonNull String appVersion,
      @NonNull String screenWidth, @NonNull String screenHeight) {

    // A null response means no upgrade is needed.
    Response.Listener<JSONObject> successListener = response -> {
      Gson gson = new Gson();
      AppUpgradeSettingsModel model = new AppUpgradeSettingsModel();
      model.setStatus(AppUpgradeSettingsModel.UpgradeType.NONE);
      // A non-null body is converted to a string and parsed by Gson into the model; a null body
      // yields the default model with status NONE.
      callback.onUpgradeSettingsReceived((response != null) ? gson.fromJson(response.toString(), AppUpgradeSettingsModel.class) : model);
    };

    Response.ErrorListener errorListener = error -> {
      // Logs the error, then forwards the same VolleyError unchanged to the callback.
      VolleyErrorHelper.logNetworkingErrorResponse(getTag(), error);
      callback.onUpgradeSettingsFailed(error);
    };

    AppUpgradeSettingsRequest request = new AppUpgradeSettingsRequest(
        getAppUpgradeSettingUrl(),
        userId,
        appVersion,
        screenWidth,
        screenHeight,
        successListener,
        errorListener);
    enqueueRequest(request);
  }

  // Picks one of the settings hosts at random.
  private String getAppUpgradeSettingUrl() {
    // nextInt(2) returns 0 or 1, so each host has about an equal chance; a result of 1 selects the
    // second entry.
    int index = new Random().nextInt(upgradeSettingsUrls.length);
    String url = upgradeSettingsUrls[index];
    return url;
  }

}
