package com.okta.android.mobile.oktamobile.client.command;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.command.handler.Command;

import org.json.JSONObject;

/**
 * Callbacks fire per attempt. A retried report may produce several onNetworkFailure calls before
 * one onSuccess.
 */
public interface CommandNetworkingListener {
    /**
     * Occurs with data on a successful call to the server
     * @param responseType type of response to the server call that was made successfully
     */
    void onSuccess(ResponseType responseType, Command executedCommand, JSONObject response);

    /**
     * Occurs when there is a network error on the volley call to server
     * @param responseType type of response to the server call that was attempted
     * @param command command which the response type was to respond to
     * @param error error from volley as the network response
     */
    void onNetworkFailure(ResponseType responseType, Command command, VolleyError error);

    /**
     * Called when the request body could not be built. No request was sent and no retry follows.
     */
    void onException(ResponseType responseType, Command command, Exception e);

    enum ResponseType {
        ACK,
        ERROR_ACK,
        NOT_NOW
    }
}
