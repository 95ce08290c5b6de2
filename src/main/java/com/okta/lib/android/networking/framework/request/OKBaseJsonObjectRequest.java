/*
 * Base for Volley requests that send an optional JSON body and parse a JSON object reply. Volley
 * gets a null URL, and getUrl builds the real one from the base URL plus the subclass's relative
 * path. A token fills the header map at construction, and subclasses can add more through
 * addHeader or the protected map. Replies with an empty body still succeed with an empty JSON
 * object.
 */
package com.okta.lib.android.networking.framework.request;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.okta.lib.android.networking.framework.token.Token;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class OKBaseJsonObjectRequest extends JsonObjectRequest implements OKBaseRequestOperations {
    private final String TAG = OKBaseJsonObjectRequest.class.getSimpleName();

    /**
     * Protected, unlike in the other request bases, so subclasses may edit headers directly.
     */
    protected Map<String, String> header = new HashMap<>();
    private String baseUrl;
    private JSONObject body;

    public OKBaseJsonObjectRequest(int method,
                                   String baseUrl,
                                   JSONObject body,
                                   Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener,
                                   Token token) {
        super(method, null, body, listener, errorListener);

        this.baseUrl = baseUrl;
        this.body = body;

        setAuthorizationHeader(token);
    }

    @Override
    public String getUrl() {
        if(baseUrl == null) {
            return "";
        }
        return baseUrl.concat(getRelativeUrl());
    }

    @Override
    public Map<String, String> getHeaders() {
        return header;
    }

    @Override
    public Priority getPriority() {
        return Priority.NORMAL;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // A null or zero-length body, such as a 204 reply, would make JSON parsing fail, so only
        // non-empty data goes to the default parser.
        if (response.data != null && response.data.length >= 1) {
            return super.parseNetworkResponse(response);
        }

        Log.d(TAG, "response data was null. status code = " + response.statusCode);
        Log.d(TAG, "response headers: " + response.headers.toString());

        // Cache headers are still parsed so the empty result carries the reply's caching metadata.
        return Response.success(new JSONObject(), HttpHeaderParser.parseCacheHeaders(response));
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
