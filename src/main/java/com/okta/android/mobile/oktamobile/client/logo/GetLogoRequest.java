/*
 * An image request for the organisation logo, with a fixed relative path and the app name the base
 * class reads, and every other setting passed through from the caller.
 */
package com.okta.android.mobile.oktamobile.client.logo;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseImageRequest;

public class GetLogoRequest extends OKBaseImageRequest {
    public GetLogoRequest(String url,
                          Response.Listener<Bitmap> listener,
                          int maxWidth,
                          int maxHeight,
                          ImageView.ScaleType scaleType,
                          Bitmap.Config decodeConfig,
                          Response.ErrorListener errorListener) {
        // The size limits, scale type and bitmap config are forwarded unchanged, and the last base
        // argument is always null here.
        super(url, listener, maxWidth, maxHeight, scaleType, decodeConfig, errorListener, null);
    }

    @Override
    public String getAppName() {
        return "OktaMobile";
    }

    @Override
    public String getRelativeUrl() {
        return "/api/v1/mobile/org/logo";
    }
}
