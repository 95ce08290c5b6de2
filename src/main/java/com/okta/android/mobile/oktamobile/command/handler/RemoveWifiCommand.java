/*
 * Removes a Wi-Fi configuration on server command, then acknowledges. init logs the raw dictionary
 * and parses it with Gson into a RemoveWifiPayloadModel. process passes that model to
 * OMMWifiManager.removeWifiConfig, and postProcess sends the ack.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import android.content.Context;

import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.command.CommandException;
import com.okta.android.mobile.oktamobile.command.model.CommandModel;
import com.okta.android.mobile.oktamobile.command.model.wifi.RemoveWifiPayloadModel;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.manager.OMMWifiManager;
import com.okta.android.mobile.oktamobile.spydrsafe.server.ServerCommunicationException;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

public class RemoveWifiCommand extends Command {

    private static final String TAG = "RemoveWifiCommand";

    @Inject
    OMMWifiManager ommWifiManager;

    @Inject
    CommandClient commandClient;

    /**
     * Set only by init, so process depends on init having run first.
     */
    private RemoveWifiPayloadModel removeWifiPayloadModel;

    @Override
    public void inject(OktaComponent oktaComponent) {
        oktaComponent.inject(this);
    }

    @Override
    public void init(CommandModel commandModel,
                     Context context) throws ServerCommunicationException {
        super.init(commandModel, context);
        // The raw dictionary is logged before parsing, so its contents are recorded even if Gson
        // then fails.
        Log.v(TAG, "Remove wifi command data: " + commandModel.getCommandDictionary());
        // Parses getCommandDictionary() directly instead of the JSONObject form used by the other
        // commands. Malformed JSON makes Gson throw its own unchecked exception, which escapes
        // init.
        removeWifiPayloadModel = new Gson().fromJson(commandModel.getCommandDictionary(),
                RemoveWifiPayloadModel.class);
    }

    @Override
    public void preProcess() throws CommandException {
        // nothing to do for preProcess
    }

    @Override
    public void process() throws CommandException {
        Log.d(TAG, "Removing WIFI Profile");
        ommWifiManager.removeWifiConfig(removeWifiPayloadModel);
    }

    @Override
    public void postProcess() throws CommandException {
        Log.d(TAG, "Command processing complete. Sending ack.");
        // The ack is sent after process returns normally.
        commandClient.reportAck(this, getCommandNetworkingListener());
    }
}
