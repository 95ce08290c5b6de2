/*
 * Mutable description of one HTTP call: URL, headers, optional body, app name, redirect flags and
 * timeout. Callers build it through the chained constructors, each of which fills the missing
 * parts with null, and may then replace the headers, body or timeout. The HTTP client reads it
 * when it builds the OkHttp client and request.
 */
package com.okta.lib.android.networking.framework.client.http;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OktaHttpRequest {

    private String url;
    private Map<String, List<String>> headers;
    private String body;
    private String appName;
    /**
     * Both redirect flags start false and no method here changes them, so requests built from this
     * class do not follow redirects.
     */
    private boolean followRedirects;
    private boolean followSslRedirects;
    private int timeoutPeriod;
    private TimeUnit timeUnit;


    private static final transient TimeUnit DEFAULT_TIME_UNIT = TimeUnit.MILLISECONDS;

    public OktaHttpRequest(final String baseUrl, final String appName) {
            this(null, baseUrl, appName);
    }

    public OktaHttpRequest(final Map<String, List<String>> headers, final String baseUrl, final String appName) {
        this(headers, baseUrl, appName, null);
    }

    /**
     * Every constructor ends here, so each request starts with a timeout of 10000 milliseconds,
     * which is 10 seconds.
     */
    public OktaHttpRequest(final Map<String, List<String>> headers, final String baseUrl, final String appName, final String body) {
        this.headers = headers;
        this.url = baseUrl;
        this.body = body;
        this.appName = appName;
        this.timeoutPeriod =  10000;
        this.timeUnit = DEFAULT_TIME_UNIT;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public String getAppName() {
        return appName;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public boolean isFollowSslRedirects() {
        return followSslRedirects;
    }

    public void setTimeout(int duration, TimeUnit timeUnit) {
        this.timeoutPeriod = duration;
        // A null unit falls back to milliseconds, so setTimeout(5, null) means 5 ms, not 5
        // seconds.
        if (timeUnit != null) {
            this.timeUnit = timeUnit;
        } else {
            this.timeUnit = DEFAULT_TIME_UNIT;
        }
    }

    public int getTimeoutPeriod() {
        return timeoutPeriod;
    }

    public TimeUnit getTimeoutUnit() {
        return timeUnit;
    }
}
