/*
 * Issues a GET for a site's credential resource through the shared MdmApiClient plumbing. getCred
 * takes the relative credURI plus Volley listeners. It builds an AuthSiteCredGetRequest from the
 * base URL and session that the parent supplies, then enqueues it. The JSON result or error
 * arrives later on those listeners. The constructor only forwards its seven dependencies to the
 * parent.
 */
package com.okta.android.mobile.oktamobile.client.sites;

import com.android.volley.Response;
import com.okta.android.mobile.oktamobile.client.MdmApiClient;
import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;

import javax.inject.Inject;

import org.json.JSONObject;

public class AuthSiteCredClient extends MdmApiClient
{
   @Inject
   public AuthSiteCredClient(
         final VolleyClient volleyClient,
         final UserAgentManager userAgentManager,
         final Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
         final Lazy<SessionStorage> sessionStorage,
         final EnrollmentStorage enrollmentStorage,
         final BaseUrlStorage baseUrlStorage,
         final DeviceIdentifierStorage deviceIdentifierStorage)
   {
      super(volleyClient,
            userAgentManager,
            cachedApiTokenStorage,
            sessionStorage,
            enrollmentStorage,
            baseUrlStorage,
            deviceIdentifierStorage);
   }

   /**
    * credURI becomes the request's relative URL and sits beside the base URL. It is not a full
    * address. The JSON body is null because the request is a GET. getBaseUrl and getSession are
    * read on each call, so later changes to them apply to the next request. Nothing is returned:
    * the outcome reaches responseListener or errorListener once the queued request completes.
    */
   public void getCred(final String credURI,
                       final Response.Listener<JSONObject> responseListener,
                       final Response.ErrorListener errorListener)
   {
      AuthSiteCredGetRequest authSiteCredGetRequest = new AuthSiteCredGetRequest(getBaseUrl(),
                                                                                 credURI,
                                                                                 null,
                                                                                 responseListener,
                                                                                 errorListener, getSession());

      enqueueRequest(authSiteCredGetRequest);
   }

   /**
    * Returns the simple class name, so requests from this client carry a tag different from the
    * one SitesClient uses.
    */
   @Override
   public String getTag()
   {
      return AuthSiteCredClient.class.getSimpleName();
   }

}
