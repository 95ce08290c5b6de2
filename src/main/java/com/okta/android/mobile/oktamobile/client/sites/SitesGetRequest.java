/*
 * Describes a normal-priority GET for one fixed sites path. The base URL, body, listeners and
 * session go to the parent. Unlike AuthSiteCredGetRequest, this request's path never varies with
 * the caller.
 */
package com.okta.android.mobile.oktamobile.client.sites;

import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.SessionToken;

import org.json.JSONObject;

public class SitesGetRequest extends OKBaseJsonObjectRequest
{

   protected static int httpMethod = Request.Method.GET;

   public SitesGetRequest(final String baseUrl,
                          JSONObject jsonRequest,
                          Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener,
                          final SessionToken session)
   {
      super(httpMethod, baseUrl, jsonRequest, listener, errorListener, session);
   }

   @Override
   public int getMethod()
   {
      return httpMethod;
   }

   /**
    * NORMAL means an IMMEDIATE request waiting at the same time, such as AuthSiteCredGetRequest,
    * is dispatched first.
    */
   @Override
   public Request.Priority getPriority()
   {
      return Request.Priority.NORMAL;
   }

   @Override
   public String getAppName()
   {
      return "OktaMobile";
   }

   /**
    * A constant, so every instance requests the same resource whatever base URL or session it was
    * given.
    */
   @Override
   public String getRelativeUrl()
   {
      return "/api/plugin/1/sites";
   }

}
