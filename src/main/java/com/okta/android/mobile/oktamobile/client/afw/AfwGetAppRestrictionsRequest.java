/*
 * Describes the GET for one app's managed configuration, authenticated with a MIM token. The
 * package id is put into the relative path. AfwClient uses it both through the request queue and,
 * with null listeners, only to build the URL for its blocking call.
 */
package com.okta.android.mobile.oktamobile.client.afw;

import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.MimToken;

import org.json.JSONObject;

/***************************************************************
 * <b>Title:</b> AfwGetAppRestrictionsRequest.java
 * <p/>
 *
 ***************************************************************/
public class AfwGetAppRestrictionsRequest extends OKBaseJsonObjectRequest {

  private static final String TAG = AfwGetAppRestrictionsRequest.class.getSimpleName();
  /**
   * Passed to the superclass and returned by getMethod, so both report GET.
   */
  protected static int httpMethod = Request.Method.GET;
  String packageId;

  public AfwGetAppRestrictionsRequest(String baseUrl,
      Response.Listener<JSONObject> listener,
      Response.ErrorListener errorListener, MimToken token, String packageId) {
    super(httpMethod, baseUrl, null, listener, errorListener, token);
    this.packageId = packageId;
  }

  @Override
  public int getMethod() {
    return httpMethod;
  }

  @Override
  public String getRelativeUrl() {
    // For packageId "com.example.app" this gives
    // "/api/internal/v1/apps/com.example.app/managedAppConfig". A null packageId is formatted as
    // the text "null".
    return String.format("/api/internal/v1/apps/%s/managedAppConfig", packageId);
  }

  @Override
  public String getAppName() { return "OktaMobile"; }
}
