package com.okta.lib.android.networking.framework.client.http;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OktaHttpResponse {

    private final Map<String, List<String>> headers;
    private final String body;
    private final int code;

    public OktaHttpResponse(Map<String, List<String>> headers, String body, int code) {
        // Header names are case-insensitive in HTTP, and OkHttp hands them over in lower case.
        this.headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (headers != null) {
            this.headers.putAll(headers);
        }
        this.body = body;
        this.code = code;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public boolean isRedirect() {
        return code >= 300 && code < 400;
    }

    /**
     * @return the server's id for this request, or null if the response carries none
     */
    public String getOktaRequestId() {
        List<String> values = headers.get("X-Okta-Request-Id");
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
