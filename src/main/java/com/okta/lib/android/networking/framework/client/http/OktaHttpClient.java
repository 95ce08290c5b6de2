/*
 * Transport-neutral HTTP contract with one asynchronous GET that reports through a callback, plus
 * blocking GET, PUT and POST calls that return the response or throw IOException.
 */
package com.okta.lib.android.networking.framework.client.http;

import java.io.IOException;

public interface OktaHttpClient {

    enum Method {
        GET,
        PUT,
        POST,
        DELETE;
    }

    void get(OktaHttpRequest request, OktaHttpCallback callback);

    OktaHttpResponse get(OktaHttpRequest request) throws IOException;

    OktaHttpResponse put(OktaHttpRequest request) throws IOException;

    OktaHttpResponse post(OktaHttpRequest request) throws IOException;
}
