/*
 * Describes the PUT that reports device compliance for one enrollment. It carries AfwClient's JSON
 * body and the MIM token, with the enrollment id as the last path segment. It overrides response
 * parsing so that a reply with no body still counts as success.
 */
package com.okta.android.mobile.oktamobile.client.afw;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.MimToken;

import org.json.JSONObject;

/***************************************************************
 * <b>Title:</b> AfwSetDeviceStatusRequest.java
 * <p/>
 * <b>Project:</b> Okta Mobile
 * <p/>
 * Android For Work Sends the device state to the Okta server
 *
 ***************************************************************/
public class AfwSetDeviceStatusRequest extends OKBaseJsonObjectRequest {

  /**
   * Handed to the superclass and returned by getMethod, so both report PUT.
   */
  protected static int httpMethod = Request.Method.PUT;
  /**
   * Read only when the relative URL is built. A null id is formatted as the text "null" in the
   * path.
   */
  private String enrollmentId;

  public AfwSetDeviceStatusRequest(String baseUrl, JSONObject requestBody,
      Response.Listener<JSONObject> listener,
      Response.ErrorListener errorListener, MimToken token, String enrollmentId) {
    super(httpMethod, baseUrl, requestBody, listener, errorListener, token);
    this.enrollmentId = enrollmentId;
  }

  @Override
  public int getMethod() {
    return httpMethod;
  }

  @Override
  public String getRelativeUrl() {
    return String.format("/api/internal/v1/afw/postenrollment/%s", enrollmentId);
  }

  @Override
  protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
    // An empty body is treated as an empty JSON object
    if (response.data.length == 0) {
      // The empty body never reaches the inherited JSON parsing. The success listener receives an
      // empty object, and no cache entry is stored for it.
      return Response.success(new JSONObject(), null);
    } else {
      return super.parseNetworkResponse(response);
    }
  }

  @Override
  public String getAppName() { return "OktaMobile"; }
}
