/*
 * Fetches the logo bitmap through Volley. getLogo falls back to the stored base URL when no logo
 * URL is given, builds a GetLogoRequest with caching turned off, and checks that the URL the
 * request will use has a host. A request that passes is queued, and its listener or errorListener
 * is called later by Volley. A request that fails is never queued, and errorListener is called at
 * once on the caller's thread.
 */
package com.okta.android.mobile.oktamobile.client.logo;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.client.MdmApiClient;
import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;

import java.net.MalformedURLException;

import javax.inject.Inject;

public class LogoClient extends MdmApiClient {
    private static final String TAG = "LogoClient";

    @Inject
    public LogoClient(VolleyClient volleyClient,
                      UserAgentManager userAgentManager,
                      Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
                      Lazy<SessionStorage> sessionStorage,
                      EnrollmentStorage enrollmentStorage,
                      BaseUrlStorage baseUrlStorage,
                      DeviceIdentifierStorage deviceIdentifierStorage) {
        super(volleyClient, userAgentManager, cachedApiTokenStorage, sessionStorage, enrollmentStorage, baseUrlStorage, deviceIdentifierStorage);
    }

    public void getLogo(String logoUrl,
                        Response.Listener<Bitmap> listener,
                        Response.ErrorListener errorListener) {
        Log.i(TAG, "Fetching logo for " + logoUrl);
        String url = getBaseUrl();
        // TextUtils.isEmpty is true for both null and "", so either one makes the request go to
        // the base URL.
        if(TextUtils.isEmpty(logoUrl)) {
            logoUrl = url;
        }

        // In Volley a max width and height of 0 mean the bitmap is decoded at full size with no
        // scaling.
        GetLogoRequest request = new GetLogoRequest(logoUrl, listener, 0, 0,
                ImageView.ScaleType.CENTER, Bitmap.Config.ARGB_8888, errorListener);
        // With caching off, every call goes to the network, so a changed logo shows on the next
        // fetch.
        request.setShouldCache(false);
        // The check uses the URL as the request reports it, not the string passed in, so the host
        // test covers the address that will really be fetched.
        url = request.getUrl();

        if(wellFormedUrl(url)) {
            enqueueRequest(request);
        } else {
            Log.e(getTag(), "Malformed url for the logo url=" + url);
            // The error is raised before getLogo returns, with a MalformedURLException as the
            // cause, so callers must handle an error that arrives at once.
            errorListener.onErrorResponse(new VolleyError("GetLogo url malformed", new MalformedURLException()));
        }
    }

    @Override
    public String getTag() {
        return LogoClient.class.getSimpleName();
    }

    /**
     * Only a host is required: a value like "logo.png" parses with no host and is rejected, and
     * any exception from parsing also counts as malformed.
     */
    private boolean wellFormedUrl(String urlString) {
        try {
            return Uri.parse(urlString).getHost() != null;
        } catch(Exception e) {
            return false;
        }
    }
}
