/*
 * Describes an immediate-priority GET whose path is the credURI handed in, so one class serves any
 * credential path the caller holds. The parent request receives the base URL, body, listeners and
 * session. This class overrides the method, relative URL, priority and app name.
 */
package com.okta.android.mobile.oktamobile.client.sites;

import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.SessionToken;

import org.json.JSONObject;

public class AuthSiteCredGetRequest extends OKBaseJsonObjectRequest
{
   private String credURI;

   /**
    * Static and not final, so one value is shared by all instances. It is read by the constructor
    * and by getMethod.
    */
   protected static int httpMethod = Request.Method.GET;

   public AuthSiteCredGetRequest(final String baseUrl,
                                 final String credURI,
                                 JSONObject jsonRequest,
                                 Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener,
                                 final SessionToken session)
   {
      super(httpMethod, baseUrl, jsonRequest, listener, errorListener, session);
      this.credURI = credURI;
   }

   @Override
   public int getMethod()
   {
      return httpMethod;
   }

   @Override
   public String getRelativeUrl()
   {
      return credURI;
   }

   /**
    * IMMEDIATE lets Volley dispatch this request ahead of lower-priority requests already waiting,
    * such as the NORMAL SitesGetRequest.
    */
   @Override
   public Request.Priority getPriority()
   {
      return Request.Priority.IMMEDIATE;
   }

   @Override
   public String getAppName()
   {
      return "OktaMobile";
   }
}
