package com.okta.lib.android.networking.framework.client.http;

import java.io.IOException;

/**
 * Result of an asynchronous request: any HTTP response, whatever its status, goes to onSuccess;
 * only transport failures reach onFailure.
 */
public interface OktaHttpCallback {
    void onSuccess(OktaHttpResponse response);

    void onFailure(IOException e);
}
