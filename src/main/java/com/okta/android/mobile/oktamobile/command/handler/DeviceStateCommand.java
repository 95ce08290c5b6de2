package com.okta.android.mobile.oktamobile.command.handler;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.client.command.CommandNetworkingListener;
import com.okta.android.mobile.oktamobile.command.CommandException;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CommandState;
import com.okta.android.mobile.oktamobile.utilities.DeviceStateUtil;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * This command collects the device state and reports it back to the server.
 */
public class DeviceStateCommand extends Command
        implements Response.ErrorListener, Response.Listener<JSONObject> {
    private static final String TAG = DeviceStateCommand.class.getSimpleName();

    @Inject CommandClient commandClient;
    @Inject DeviceStateUtil deviceStateUtil;

    /**
     * Similar to all commands, injection needs to be included here before all other methods are
     * called
     * @param component OktaComponent
     */
    @Override
    public void inject(OktaComponent component) {
        component.inject(this);
    }

    @Override
    public void preProcess() {
        //Perform nothing here
    }

    @Override
    public void process() throws CommandException {
        // getCommandId yields "" when neither an id nor a url exists. Fail here before any network
        // call targets no command.
        if (TextUtils.isEmpty(getCommandId())) {
            throw new CommandException(this, "Unable to process device state command",
                    new IllegalStateException());
        }

        // Send state to the server once it is collected
        commandClient.sendDeviceState(this, this, getCommandId(),
                deviceStateUtil.getDeviceState());
    }

    /**
     * Executed is set as soon as the request is issued. The state does not wait for the server's
     * reply.
     */
    @Override
    public void postProcess() {
        // Nothing to process at this stage so mark command as "Executed"
        setState(CommandState.Executed);
    }

    /***********************************************************************************************
     * Volley Networking Callback Handler
     **********************************************************************************************/
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Reported as an ACK response, and postProcess sends no separate reportAck, so this upload
        // is the only network reply for the command.
        VolleyErrorHelper.logNetworkingErrorResponse(TAG, volleyError);
        // Without a networking listener, the failure is only logged.
        if (getCommandNetworkingListener() != null) {
            getCommandNetworkingListener().onNetworkFailure(
                    CommandNetworkingListener.ResponseType.ACK, this, volleyError);
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        Log.i(TAG, "Successfully sent device state to server");

        if (getCommandNetworkingListener() != null) {
            getCommandNetworkingListener().onSuccess(CommandNetworkingListener.ResponseType.ACK, this,
                    jsonObject);
        }
    }
}
