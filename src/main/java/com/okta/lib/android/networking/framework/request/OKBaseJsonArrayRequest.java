/*
 * Base for Volley requests that return a JSON array, built like the other request bases here. The
 * URL given to Volley is null, and getUrl joins the base URL with the subclass's relative path. A
 * single header map seeded from the token serves as the request headers.
 */
package com.okta.lib.android.networking.framework.request;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.okta.lib.android.networking.framework.token.Token;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public abstract class OKBaseJsonArrayRequest extends JsonArrayRequest implements OKBaseRequestOperations {
    private final String TAG = OKBaseJsonArrayRequest.class.getSimpleName();

    private Map<String, String> header = new HashMap<>();
    private String baseUrl;

    public OKBaseJsonArrayRequest(String baseUrl,
                                  Response.Listener<JSONArray> listener,
                                  Response.ErrorListener errorListener,
                                  Token token) {
        super(null, listener, errorListener);

        this.baseUrl = baseUrl;
        // The header map already exists here, because field initializers run after super returns
        // and before the rest of the constructor body.
        setAuthorizationHeader(token);
    }

    @Override
    public String getUrl() {
        if (baseUrl == null) {
            return "";
        }
        return baseUrl.concat(getRelativeUrl());
    }

    @Override
    public Map<String, String> getHeaders() {
        return header;
    }

    @Override
    public void addHeader(String key, String value) {
        header.put(key, value);
    }

    public void setAuthorizationHeader(Token token) {
        if (token != null) {
            header.putAll(AuthHeaderGenerator.getHeaders(token));
        } else {
            Log.w(TAG, "Provided token was null");
        }
    }
}
