/*
 * Applies a server command that hides or unhides a list of app packages through AfwManager. init
 * reads the action name and the package array from the command's JSON dictionary. process then
 * picks hide, unhide or a no-op from that action, and postProcess reports an ack through
 * CommandClient. The injected fields exist only once super.init has run, because the base init
 * calls inject with the application component.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import android.content.Context;
import android.text.TextUtils;

import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.command.CommandException;
import com.okta.android.mobile.oktamobile.command.model.CommandModel;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.spydrsafe.server.ServerCommunicationException;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActionCommand extends Command {
    private static final String TAG = AppActionCommand.class.getSimpleName();

    @Inject CommandClient commandClient;
    @Inject AfwManager afwManager;
    /**
     * Stays null when the "appAction" key is missing, so process falls through to the
     * unknown-action branch.
     */
    private String appAction;
    private JSONArray appIdentifiers;

    @Override
    public void inject(OktaComponent component) {
        component.inject(this);
    }

    @Override
    public void init(CommandModel commandModel, Context context) throws ServerCommunicationException {
        super.init(commandModel, context);
        try {
            JSONObject command = commandModel.getCommandDictionaryJson();
            // Both reads share one try block. If "appAction" parses but "appIdentifier" is
            // missing, appAction is set while appIdentifiers stays null, and hide or unhide then
            // return without doing anything.
            appAction = command.getString("appAction");
            appIdentifiers = command.getJSONArray("appIdentifier");
        } catch (JSONException e) {
            Log.e(TAG, "Error parsing the AppAction command", e);
        }
    }

    @Override
    public void preProcess() throws CommandException {

    }

    @Override
    public void process() throws CommandException {
        // TextUtils.equals accepts null, so a null appAction matches none of the three values
        // instead of throwing.
        if (TextUtils.equals("HIDE", appAction)) {
            hide();
        } else if (TextUtils.equals("UNHIDE", appAction)) {
            unhide();
        } else if (TextUtils.equals("UNHIDE_PLAY_STORE", appAction)) {
            unhidePlayStore();
        } else {
            Log.w(TAG, "Unknown app action");
        }
    }

    /**
     * The unhide Play Store action is acknowledged but needs no work on the device.
     */
    private void unhidePlayStore() {
        Log.d(TAG, "AppAction command received, no action to be executed.");
    }

    /**
     * Unhide all app packages received as the {@link #appIdentifiers} list
     */
    private void unhide() {
        if (appIdentifiers == null) {
            return;
        }

        try {
            // A JSONException partway through ends the loop. For example, a failure at index 2 of
            // 5 leaves entries 0 and 1 already unhidden and entries 2 to 4 untouched.
            for (int i = 0; i < appIdentifiers.length(); i++) {
                afwManager.setApplicationHidden(appIdentifiers.getString(i), false);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Error retrieving app identifiers to run app action unhide command on");
        }
    }

    /**
     * Hide all app packages received as the {@link #appIdentifiers} list
     */
    private void hide() {
        if (appIdentifiers == null) {
            return;
        }

        try {
            for (int i = 0; i < appIdentifiers.length(); i++) {
               afwManager.setApplicationHidden(appIdentifiers.getString(i), true);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Error retrieving app identifiers to run app action hide command on");
        }
    }

    @Override
    public void postProcess() throws CommandException {
        // Sent for every action value, including unknown ones and runs where parsing failed.
        commandClient.reportAck(this, getCommandNetworkingListener());
    }
}
