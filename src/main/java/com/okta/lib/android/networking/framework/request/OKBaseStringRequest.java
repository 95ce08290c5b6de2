/*
 * Base for Volley requests whose reply is read as a string, taking an HTTP method and a token.
 * Headers live in one map that is seeded from the token and extended by addHeader. getUrl appends
 * the subclass's relative path to the base URL.
 */
package com.okta.lib.android.networking.framework.request;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.okta.lib.android.networking.framework.token.Token;

import java.util.HashMap;
import java.util.Map;

public abstract class OKBaseStringRequest extends StringRequest implements OKBaseRequestOperations {
    private final String TAG = OKBaseStringRequest.class.getSimpleName();

    private Map<String, String> header = new HashMap<>();
    private String baseUrl;

    public OKBaseStringRequest(int method,
                               String baseUrl,
                               Response.Listener<String> listener,
                               Response.ErrorListener errorListener,
                               Token token) {
        // Unlike the other bases, this one hands the base URL itself to Volley, but the getUrl
        // override still returns the base plus the relative path.
        super(method, baseUrl, listener, errorListener);

        this.baseUrl = baseUrl;
        setAuthorizationHeader(token);
    }

    @Override
    public Map<String, String> getHeaders() {
        return header;
    }

    @Override
    public String getUrl() {
        if(baseUrl == null) {
            return "";
        }
        return baseUrl.concat(getRelativeUrl());
    }

    @Override
    public void addHeader(String key, String value) {
        header.put(key, value);
    }

    public void setAuthorizationHeader(Token token) {
        if (token != null) {
            header.putAll(AuthHeaderGenerator.getHeaders(token));
        } else {
            Log.w(TAG, "Token was null");
        }
    }
}
