/*
 * Carries a device-passcode reset from a server command through the Command lifecycle. init reads
 * an optional "resetPasscode" string from the command's JSON into a field, and process passes that
 * value to DeviceAdminHelper. postProcess acknowledges the command to the server through
 * CommandClient. init must run before process, since process reads the field init sets.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import android.content.Context;

import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.command.CommandException;
import com.okta.android.mobile.oktamobile.command.model.CommandModel;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.server.ServerCommunicationException;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasscodeCommand extends Command {

    private static final String TAG = "ResetPasscodeCommand";

    @Inject
    CommandClient commandClient;
    @Inject
    DeviceAdminHelper deviceAdminHelper;

    /**
     * Set by init; an empty string stands for clearing the passcode rather than setting a new one.
     */
    private String resetPasscode;

    @Override
    public void inject(OktaComponent component) {
        component.inject(this);
    }

    @Override
    public void init(final CommandModel commandModel, final Context context)
            throws ServerCommunicationException {
        super.init(commandModel, context);
        JSONObject json = commandModel.getCommandDictionaryJson();
        // Only the keys are logged; the payload carries the passcode
        Log.v("JSON Object received", "keys: " + json.names());
        try {
            if (json.has("resetPasscode")) {
                setResetPasscode(json.getString("resetPasscode"));
            } else {
                Log.i(TAG, "clearing passcode");
                // A missing key is not an error: the empty value is handed unchanged to
                // resetPasscode in process.
                setResetPasscode("");
            }
        } catch (JSONException e) {
            Log.e(TAG, "Json Exception parsing reset passcode command: ", e);
            // Parsing failures are rethrown as ServerCommunicationException, the only checked
            // exception init declares, with the JSON error text appended.
            throw new ServerCommunicationException("Error parsing the resetPasscode command: " + e.getMessage());
        }
    }

    public void setResetPasscode(String resetPasscode) {
        this.resetPasscode = resetPasscode;
    }

    public String getResetPasscode() {
        return resetPasscode;
    }

    @Override
    public void preProcess() throws CommandException {
        // No preprocessing needed
    }

    @Override
    public void process() throws CommandException {
        deviceAdminHelper.resetPasscode(getResetPasscode());
    }

    @Override
    public void postProcess() throws CommandException {
        Log.d(TAG, "Command processing complete. Sending ack.");
        // Sends the ack once process has handed the passcode to DeviceAdminHelper, passing this
        // command and the networking listener that the base Command supplies.
        commandClient.reportAck(this, getCommandNetworkingListener());
    }
}
