/*
 * Describes the GET that fetches the Google account and its Android for Work token. It passes a
 * null body and the session token to the base request, fixes the relative path, and reports the
 * app name. AfwClient.fetchGoogleAccount turns its JSON reply into an AfwAccountModel.
 */
package com.okta.android.mobile.oktamobile.client.afw;

import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.SessionToken;

import org.json.JSONObject;

/***************************************************************
 * <b>Title:</b> AfwFetchGoogleAccountRequest.java
 * <p/>
 * <b>Project:</b> Okta Mobile
 * <p/>
 * Android For Work Fetch Google Account Request
 *
 ***************************************************************/
public class AfwFetchGoogleAccountRequest extends OKBaseJsonObjectRequest {

  /**
   * The same value goes to the superclass constructor and is returned by getMethod, so both always
   * agree.
   */
  protected static int httpMethod = Request.Method.GET;

  public AfwFetchGoogleAccountRequest(String baseUrl,
      Response.Listener<JSONObject> listener,
      Response.ErrorListener errorListener, SessionToken sessionToken) {
    super(httpMethod, baseUrl, null, listener, errorListener, sessionToken);
  }

  @Override
  public int getMethod() {
    return httpMethod;
  }

  @Override
  public String getRelativeUrl() {
    return "/api/internal/v1/afw/fetchGoogleAccount";
  }

  @Override
  public String getAppName() { return "OktaMobile"; }
}
