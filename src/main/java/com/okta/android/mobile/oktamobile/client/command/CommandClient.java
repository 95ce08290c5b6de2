/*
 * Talks to the server's command endpoints for a managed device: it polls for the next pending
 * command, then reports each command's outcome back as an acknowledgement, a "not now" deferral,
 * an error, or a device-state reply. Each report builds a JSON body with buildCommandUpdateBody,
 * wraps it in a PUT request carrying the current MIM token, and hands it to enqueueRequest from
 * the base client. Ack, not-now and error reports that fail with a network error are posted again
 * on networkHandler after a per-command backoff kept in retryTimeDelayMap, which a successful
 * report clears. Auth failures while polling deprovision the device instead of reaching the
 * caller.
 */
package com.okta.android.mobile.oktamobile.client.command;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.client.MdmApiClient;
import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.client.mim.MIMDeviceInfoModel;
import com.okta.android.mobile.oktamobile.command.CommandException;
import com.okta.android.mobile.oktamobile.command.handler.Command;
import com.okta.android.mobile.oktamobile.command.model.CommandModel;
import com.okta.android.mobile.oktamobile.manager.EnrollmentManager;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.framework.token.MimToken;
import com.okta.lib.android.networking.utility.UserAgentManager;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import dagger.Lazy;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class CommandClient extends MdmApiClient {
    /**
     * Log tag for every message here, also returned by getTag.
     */
    static final String TAG = CommandClient.class.getSimpleName();

    /**
     * Used only to deprovision the device when polling gets a 401 or 403.
     */
    private final EnrollmentManager enrollmentManager;
    /**
     * Handler that delayed retries are posted to; its looper is fixed once in the constructor.
     */
    private Handler networkHandler;

    /**
     * Last backoff delay in milliseconds for each command id that has had a retry scheduled.
     * retryCommand doubles it on each further failure, and the success listeners remove it so that
     * a later failure of the same command starts again at 100 ms.
     */
    Map<String, Integer> retryTimeDelayMap;

    @Inject
    public CommandClient(VolleyClient volleyClient,
                         UserAgentManager userAgentManager,
                         Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
                         Lazy<SessionStorage> sessionStorage,
                         EnrollmentStorage enrollmentStorage,
                         BaseUrlStorage baseUrlStorage,
                         DeviceIdentifierStorage deviceIdentifierStorage,
                         EnrollmentManager enrollmentManager
                         ) {
        super(volleyClient, userAgentManager, cachedApiTokenStorage, sessionStorage, enrollmentStorage, baseUrlStorage, deviceIdentifierStorage);
        this.enrollmentManager = enrollmentManager;
        retryTimeDelayMap = new HashMap<>();
        // Looper.myLooper() is null on a thread that never prepared a looper, so in that case fall
        // back to the main looper, and retries then run on the main thread.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        networkHandler = new Handler(looper);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Polls for the next pending command. The caller's listener gets null when the server returns
     * an empty object, and a parsed CommandModel otherwise. The caller's errorListener hears every
     * failure except 401/403, which deprovision the device instead. With no MIM token nothing is
     * sent and neither listener is called.
     */
    public void fetchCommand(final Response.Listener<CommandModel> listener, final Response.ErrorListener errorListener) {
        Log.d(TAG, "fetchCommand! Getting ready to call Fetch Command endpoint on the server.");

        Response.Listener<JSONObject> getCommandResponseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, "fetchCommand! Got response: " + response.toString());

                // An empty json means there is no command.
                if (response.length() == 0) {
                    listener.onResponse(null);
                } else {
                    // Parses the Json response into a CommandModel.
                    CommandModel commandWrapper = new Gson().fromJson(response.toString(), CommandModel.class);
                    listener.onResponse(commandWrapper);
                }
            }
        };

        Response.ErrorListener getCommandErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);

                NetworkResponse response = error.networkResponse;
                // A failure with no HTTP response has a null networkResponse and goes to the
                // caller like any other non-auth error.
                if (response != null && (response.statusCode == 401 || response.statusCode == 403)) {
                    Log.i(TAG, "Server returning unauthorized/forbidden. Deprovisioning the device...");
                    // The caller's errorListener is not called on this path.
                    CommandClient.this.enrollmentManager.deprovisionTriggeredByServer();
                } else {
                    errorListener.onErrorResponse(error);
                }
            }
        };

        MimToken token = getMimToken();

        // A null token is treated as an already deprovisioned device. Returning here means neither
        // listener fires, so a callback is not guaranteed for every fetch.
        if (token != null) {
            GetCommandRequest getCommandRequest = new GetCommandRequest(getBaseUrl(), null, getCommandResponseListener, getCommandErrorListener, token);
            enqueueRequest(getCommandRequest);
        } else {
            Log.w(TAG, "MIM token is null. Device deprovisioned already?");
        }
    }

    /**
     * Reports ACKNOWLEDGED for the command with a PUT to its command URL. A null command or an
     * empty id returns with no callback, and a JSON build failure goes to onException. The
     * request's outcome goes to the shared report listeners, which also retry on network errors.
     */
    public void reportAck(Command command, CommandNetworkingListener commandNetworkingListener) {
        Log.d(TAG, "reportAck! Getting ready to call ack endpoint on the server.");

        if (command == null || TextUtils.isEmpty(command.getCommandId())) {
            Log.w(TAG, "Cannot ack empty command");
            return;
        }

        Log.i(TAG, "Acking command " + command.getClass().getSimpleName());
        JSONObject body;

        try {
            body = buildCommandUpdateBody("ACKNOWLEDGED", null, null, null);
        } catch (JSONException e) {
            Log.e(TAG, "Error building json to ack command");
            if (commandNetworkingListener != null) {
                commandNetworkingListener.onException(CommandNetworkingListener.ResponseType.ACK, command, e);
            }
            return;
        }

        // Both listeners capture this command, so a retry re-enters this method with it and reuses
        // the same retryTimeDelayMap entry.
        Response.Listener<JSONObject> listener = getReportListener(CommandNetworkingListener.ResponseType.ACK, commandNetworkingListener, command);
        Response.ErrorListener errorListener = getReportErrorListener(CommandNetworkingListener.ResponseType.ACK, commandNetworkingListener, command);

        CommandUpdateRequest commandUpdateRequest =
                new CommandUpdateRequest(getBaseUrl(), body, listener, errorListener, getMimToken(), command.getCommandId());
        enqueueRequest(commandUpdateRequest);
    }

    /**
     * Same flow as reportAck, but with status NOTNOW and ResponseType NOT_NOW, including the retry
     * on network errors.
     */
    public void reportNotNow(Command command, CommandNetworkingListener commandNetworkingListener) {
        Log.d(TAG, "notNow! Getting ready to call update command endpoint on the server.");

        if (command == null || TextUtils.isEmpty(command.getCommandId())) {
            Log.w(TAG, "Cannot ack empty command");
            return;
        }

        Log.d(TAG, "Not Now'ing command " + command.getClass().getSimpleName());
        JSONObject body;

        try {
            body = buildCommandUpdateBody("NOTNOW", null, null, null);
        } catch (JSONException e) {
            Log.e(TAG, "Error building json to notnow command");
            if (commandNetworkingListener != null) {
                commandNetworkingListener.onException(CommandNetworkingListener.ResponseType.NOT_NOW, command, e);
            }
            return;
        }

        Response.Listener<JSONObject> responseListener = getReportListener(CommandNetworkingListener.ResponseType.NOT_NOW, commandNetworkingListener, command);
        Response.ErrorListener errorListener = getReportErrorListener(CommandNetworkingListener.ResponseType.NOT_NOW, commandNetworkingListener, command);

        CommandUpdateRequest commandUpdateRequest =
                new CommandUpdateRequest(getBaseUrl(), body, responseListener, errorListener, getMimToken(), command.getCommandId());
        enqueueRequest(commandUpdateRequest);
    }

    /**
     * Reports ERROR for the exception's command, with the exception's toString() as the error
     * text. Unlike reportAck it builds its own listeners, because a retry must resend the whole
     * exception through the CommandException overload of retryCommand, not the command alone.
     */
    public void reportErrorAck(final CommandException exception, final CommandNetworkingListener commandNetworkingListener) {

        // Only a null command is rejected here. An empty command id still sends, and retryCommand
        // then refuses to schedule a retry for it.
        if (exception == null || exception.getCommand() == null) {
            Log.w(TAG, "Cannot report a null command exception");
            return;
        }

        Log.i(TAG, "Reporting error for command " + exception.getCommand().getClass().getSimpleName());
        JSONObject body;

        try {
            body = buildCommandUpdateBody("ERROR", null, null, exception.toString());
        } catch (JSONException e) {
            Log.e(TAG, "Error building error report to server", e);
            if (commandNetworkingListener != null) {
                commandNetworkingListener.onException(CommandNetworkingListener.ResponseType.ERROR_ACK, exception.getCommand(), e);
            }
            return;
        }

        Response.Listener<JSONObject> updateCommandResponseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i(TAG, "Reported command error to server");
                retryTimeDelayMap.remove(exception.getCommand().getCommandId());
                if (commandNetworkingListener != null) {
                    commandNetworkingListener.onSuccess(CommandNetworkingListener.ResponseType.ERROR_ACK, exception.getCommand(), response);
                }
            }
        };

        Response.ErrorListener updateCommandErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
                // onNetworkFailure fires on every failed attempt, including ones that will be
                // retried, so a listener may see several failures before one success.
                if (commandNetworkingListener != null) {
                    commandNetworkingListener.onNetworkFailure(CommandNetworkingListener.ResponseType.ERROR_ACK, exception.getCommand(), error);
                }

                if (VolleyErrorHelper.isNetworkError(error)) {
                    retryCommand(exception, commandNetworkingListener);
                } else {
                    Log.e(TAG, "Failure communicating with the server for command " + exception.getCommand().getCommandId());
                }
            }
        };

        CommandUpdateRequest commandUpdateRequest =
                new CommandUpdateRequest(getBaseUrl(), body, updateCommandResponseListener,
                        updateCommandErrorListener, getMimToken(), exception.getCommand().getCommandId());
        enqueueRequest(commandUpdateRequest);
    }

    /**
     * Success listener shared by ack and not-now. It clears the command's backoff entry, so the
     * next failure starts again from 100 ms, then forwards the response tagged with the given
     * type.
     */
    private Response.Listener<JSONObject> getReportListener(final CommandNetworkingListener.ResponseType responseType,
                                                            final CommandNetworkingListener commandNetworkingListener,
                                                            final Command command) {
        return new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, String.format("Reported %s for command %s to the server", responseType, command.getCommandId()));
                        retryTimeDelayMap.remove(command.getCommandId());
                        if (commandNetworkingListener != null) {
                            commandNetworkingListener.onSuccess(responseType, command, response);
                        }
                    }
                };
    }

    /**
     * Error listener shared by ack and not-now. It reports every failure to the caller, then
     * schedules a retry of the same report type when the error is a network error.
     */
    private Response.ErrorListener getReportErrorListener(final CommandNetworkingListener.ResponseType responseType,
                                                          final CommandNetworkingListener commandNetworkingListener,
                                                          final Command command) {
        return new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
                        if (commandNetworkingListener != null) {
                            commandNetworkingListener.onNetworkFailure(responseType, command, error);
                        }

                        // Only errors that VolleyErrorHelper classes as network errors are
                        // retried. Any other error ends here with just the log, and any backoff
                        // entry already stored for the command stays in the map.
                        if (VolleyErrorHelper.isNetworkError(error)) {
                            retryCommand(responseType, command, commandNetworkingListener);
                        } else {
                            Log.e(TAG, "Failure communicating with the server for command " + command.getCommandId());
                        }
                    }
                };
    }

    /**
     * Answers a device-info query command with a PUT carrying status ACKNOWLEDGED plus the device
     * info, using the caller's listeners directly. Unlike the other reports there is no retry or
     * backoff. An empty commandId or a JSON failure returns without calling either listener.
     */
    public void sendDeviceState(Response.Listener<JSONObject> deviceInfoResponseListener,
                                Response.ErrorListener deviceInfoResponseErrorListener, String commandId, MIMDeviceInfoModel mimDeviceInfoModel) {

        Log.d(TAG, "sendDeviceState! Getting ready to send device state to the server.");

        if (TextUtils.isEmpty(commandId)) {
            // The IllegalArgumentException is passed to the log only for its stack trace; it is
            // never thrown.
            Log.e(TAG, "Tried to report device state but no command id found", new IllegalArgumentException());
            return;
        }

        JSONObject body;

        try {
            body = buildCommandUpdateBody("ACKNOWLEDGED", mimDeviceInfoModel, null, null);
        } catch (JSONException e) {
            Log.e(TAG, "Error building device state response json", e);
            return;
        }

        CommandUpdateRequest commandUpdateRequest =
                new CommandUpdateRequest(getBaseUrl(), body, deviceInfoResponseListener, deviceInfoResponseErrorListener, getMimToken(), commandId);
        enqueueRequest(commandUpdateRequest);
    }

    /**
     * Builds the PUT body with status, result, error and, optionally, deviceInfoQueryResponse.
     * Android's JSONObject.put removes the key when the value is null, so a null result or error
     * is left out rather than sent as JSON null; every caller here passes a null result.
     */
    private JSONObject buildCommandUpdateBody(String status,
                                              MIMDeviceInfoModel mimDeviceInfoModel,
                                              String result, String error) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("status", status);
        json.put("result", result);
        json.put("error", error);

        if (mimDeviceInfoModel != null) {
            json.put("deviceInfoQueryResponse", mimDeviceInfoModel.toJSON());
        }

        return json;
    }

    /***** Retry logic ********/

    void retryCommand(final CommandException commandException, final CommandNetworkingListener commandNetworkingListener) {
        // Retries an error report by re-running reportErrorAck with the same exception and
        // listener, keyed by the exception's command id.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                reportErrorAck(commandException, commandNetworkingListener);
            }
        };
        retryCommand(runnable, commandException.getCommand().getCommandId());
    }

    /**
     * Retries an ack or not-now report by calling the matching report method again. ERROR_ACK
     * falls to the default branch here, because error reports retry through the CommandException
     * overload.
     */
    void retryCommand(final CommandNetworkingListener.ResponseType responseType,
                      final Command command,
                      final CommandNetworkingListener commandNetworkingListener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                switch (responseType) {
                    case ACK:
                        reportAck(command, commandNetworkingListener);
                        break;
                    case NOT_NOW:
                        reportNotNow(command, commandNetworkingListener);
                        break;
                    default:
                        Log.e(TAG, "Unrecognized command retry response type");
                        break;
                }
            }
        };
        retryCommand(runnable, command.getCommandId());
    }

    /**
     * Schedules runnable after the next backoff delay for commandId, and does nothing for an empty
     * id. Example: the first failure stores 100 and waits 100 ms; the next failure reads 100 and
     * waits 200, then 400, and so on until a report succeeds and removes the entry.
     */
    private void retryCommand(Runnable runnable, String commandId) {
        if (TextUtils.isEmpty(commandId)) {
            Log.w(TAG, "did not provide a command or command exception to retry");
            return;
        }

        int delay;

        if (retryTimeDelayMap.get(commandId) == null) {
            delay = getRetryDelay(0);
        } else {
            delay = getRetryDelay(retryTimeDelayMap.get(commandId));
        }

        // Stored before posting, so the next failure of the same command doubles from this value.
        retryTimeDelayMap.put(commandId, delay);

        Log.i(TAG, "Retrying command ack in " + delay + " milliseconds");
        networkHandler.postDelayed(runnable, delay);
    }

    // Starts at 100 ms and doubles on each retry, capped at 300000 ms.
    private int getRetryDelay(int itemDelay) {
        // Zero marks a first retry; stored delays are always at least 100, so zero never comes
        // from the map. Trace: 100, 200, 400, and so on up to 102400 and 204800. The next doubling
        // would be 409600, which is over the cap, so from the thirteenth retry on every wait is
        // 300000. Because the cap is applied on each doubling, itemDelay stays at or below 300000
        // and the int cannot overflow.
        if (itemDelay == 0) {
            return 100;
        } else {
            int doubledDelay = itemDelay * 2;
            return doubledDelay > 300000 ? 300000 : doubledDelay;
        }
    }
}
