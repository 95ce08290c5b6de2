/*
 * Sends Volley requests through one request queue that is created on first use, setting a retry
 * policy on each request before queuing it. The one-argument add applies a 35-second timeout with
 * Volley's default retry count and backoff multiplier. It then delegates to the two-argument add,
 * which reaches the queue through the synchronized getter.
 */
package com.okta.lib.android.networking.framework.client.api;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.Volley;

import javax.inject.Inject;

public class VolleyClientImpl implements VolleyClient {
    private final Context context;
    private RequestQueue requestQueue;

    @Inject
    public VolleyClientImpl(final Context applicationContext) {
        this.context = applicationContext;
    }

    @Override
    public void add(final Request req) {
        // DefaultRetryPolicy takes its initial timeout in milliseconds, so 35000 means 35 seconds
        // per attempt.
        add(req, new DefaultRetryPolicy(35000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    public void add(final Request req, final RetryPolicy retryPolicy) {
        req.setRetryPolicy(retryPolicy);
        getQueue().add(req);
    }

    @Override
    public synchronized RequestQueue getQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }
}
