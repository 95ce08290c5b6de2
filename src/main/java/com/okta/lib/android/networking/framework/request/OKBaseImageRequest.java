/*
 * Volley image request base whose URL is rebuilt on each getUrl call from a base URL plus the
 * subclass's relative path. Its headers come from one map that the token fills at construction and
 * that addHeader extends later. Subclasses supply getRelativeUrl and getAppName.
 */
package com.okta.lib.android.networking.framework.request;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.okta.lib.android.networking.framework.token.Token;

import java.util.HashMap;
import java.util.Map;

public abstract class OKBaseImageRequest extends ImageRequest implements OKBaseRequestOperations {
    private final String TAG = OKBaseImageRequest.class.getSimpleName();

    private Map<String, String> header = new HashMap<>();
    private String baseUrl;

    public OKBaseImageRequest(String baseUrl,
                              Response.Listener<Bitmap> listener,
                              int maxWidth,
                              int maxHeight,
                              ImageView.ScaleType scaleType,
                              Bitmap.Config decodeConfig,
                              Response.ErrorListener errorListener,
                              Token token) {
        // Passes a null URL to Volley; the real URL comes from the getUrl override.
        super(null, listener, maxWidth, maxHeight, scaleType, decodeConfig, errorListener);

        this.baseUrl = baseUrl;
        setAuthorizationHeader(token);
    }

    @Override
    public Map<String, String> getHeaders() {
        return header;
    }

    @Override
    public String getUrl() {
        // With no base URL this returns an empty string instead of concatenating onto null.
        if(baseUrl == null) {
            return "";
        }
        return baseUrl.concat(getRelativeUrl());
    }

    @Override
    public void addHeader(String key, String value) {
        header.put(key, value);
    }

    /**
     * A later token with the same header key replaces the earlier value, since putAll overwrites
     * matching keys.
     */
    public void setAuthorizationHeader(Token token) {
        if (token != null) {
            header.putAll(AuthHeaderGenerator.getHeaders(token));
        } else {
            Log.w(TAG, "Token was null");
        }
    }
}
