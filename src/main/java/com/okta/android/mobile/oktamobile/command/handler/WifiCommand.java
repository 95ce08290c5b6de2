/*
 * Applies a Wi-Fi network configuration sent by the server. init parses the command dictionary
 * into an AddWifiPayloadModel and keeps the raw string for error messages, rejecting payloads
 * whose format cannot be determined. preProcess checks that a payload exists. process wraps the
 * payload with the command id and hands it to OMMWifiManager, and postProcess acks through
 * CommandClient.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import android.content.Context;

import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.command.CommandException;
import com.okta.android.mobile.oktamobile.command.model.CommandModel;
import com.okta.android.mobile.oktamobile.command.model.wifi.AddWifiPayloadModel;
import com.okta.android.mobile.oktamobile.command.model.wifi.WifiConfigurationHolder;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.manager.OMMWifiManager;
import com.okta.android.mobile.oktamobile.spydrsafe.server.ServerCommunicationException;
import com.okta.android.mobile.oktamobile.storage.WifiConfigStorage;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

public class WifiCommand extends Command {

    private static final String TAG = "WifiCommand";

    @Inject
    CommandClient commandClient;
    @Inject
    OMMWifiManager ommWifiManager;
    @Inject
    WifiConfigStorage wifiConfigStorage;

    /**
     * The raw dictionary text, kept to be quoted in exception messages when the payload is
     * rejected.
     */
    private String wifiConfigurationStr;
    private AddWifiPayloadModel wifiPayload;

    @Override
    public void inject(OktaComponent component) {
        component.inject(this);
    }

    @Override
    public void init(CommandModel commandModel, Context context) throws ServerCommunicationException {
        super.init(commandModel, context);
        Gson gson = new Gson();
        wifiPayload = gson.fromJson(commandModel.getCommandDictionary(), AddWifiPayloadModel.class);
        wifiConfigurationStr = commandModel.getCommandDictionary();
        Log.v(TAG, "wifi config string received");

        // A payload whose generation resolves to UNKNOWN is rejected here with
        // ServerCommunicationException, and the message quotes the raw string.
        if (wifiPayload.determinePayloadFormat().equals(AddWifiPayloadModel.CommandGeneration.UNKNOWN)) {
            throw new ServerCommunicationException("Invalid command payload: " + wifiConfigurationStr);
        }
    }

    @Override
    public void preProcess() throws CommandException {
        if (wifiPayload == null) {
            Log.e(TAG, "Wifi configurations not set");
            // A null payload becomes a CommandException carrying the raw configuration text, so
            // the failure names what was sent.
            throw new CommandException(this, "Invalid wifi configuration sent: " + wifiConfigurationStr);
        }
    }

    @Override
    public void process() throws CommandException {
        Log.i(TAG, "Processing wifi command");
        // The holder carries the command id together with the payload into OMMWifiManager.
        WifiConfigurationHolder wifiConfigurationHolder = new WifiConfigurationHolder(getCommandId(), wifiPayload);
        int networkId = ommWifiManager.addWifiConfiguration(wifiConfigurationHolder);
        // A negative network id from addWifiConfiguration is treated as failure; zero and above
        // count as success.
        if (networkId < 0) {
            throw new CommandException(this, "Failed to add wifi configuration");
        }
    }

    @Override
    public void postProcess() throws CommandException {
        commandClient.reportAck(this, getCommandNetworkingListener());
    }
}
