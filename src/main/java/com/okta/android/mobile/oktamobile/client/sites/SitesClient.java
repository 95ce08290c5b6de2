/*
 * Fetches the list of sites through the shared MdmApiClient plumbing. getSites builds a
 * SitesGetRequest from the base URL and the current session, then queues it. The response or error
 * comes back later on the caller's Volley listeners. The constructor only hands its seven
 * dependencies to the parent.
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

public class SitesClient extends MdmApiClient
{
   @Inject
   public SitesClient(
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
    * Needs only the listeners, because the path is fixed inside SitesGetRequest. getBaseUrl and
    * getSession are read on each call, so changing either between calls affects the next request.
    * The body is null since this is a GET. Nothing is returned; results arrive on the listeners
    * once the queued request completes.
    */
   public void getSites(final Response.Listener<JSONObject> responseListener,
                        final Response.ErrorListener errorListener
   )
   {
      SitesGetRequest sitesGetRequest = new SitesGetRequest(getBaseUrl(),
                                                            null,
                                                            responseListener,
                                                            errorListener, getSession());
      
      enqueueRequest(sitesGetRequest);
   }

   /**
    * Returns the simple class name, so this client's requests carry a tag separate from
    * AuthSiteCredClient's.
    */
   @Override
   public String getTag()
   {
      return SitesClient.class.getSimpleName();
   }
}
