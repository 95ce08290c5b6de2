/*
 * Contract for handing Volley requests to a shared queue and exposing that queue.
 */
package com.okta.lib.android.networking.framework.client.api;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public interface VolleyClient {

    void add(Request request);

    RequestQueue getQueue();

}
