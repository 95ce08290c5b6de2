/*
 * Uploads the list of installed apps to a URL given by the server, then acknowledges the command.
 * init reads "appInventoryURL" from the dictionary and throws ServerResponseFormatException if it
 * is absent, which stops the command there. process builds a JSON body holding the installed apps
 * and hands it, with listeners, to appClient.putAppInventory. Nothing in process waits for either
 * listener, so the ack from postProcess is not tied to how the upload turns out.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.client.app.AppClient;
import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.command.CommandException;
import com.okta.android.mobile.oktamobile.command.model.CommandModel;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.spydrsafe.server.ServerCommunicationException;
import com.okta.android.mobile.oktamobile.spydrsafe.server.ServerResponseFormatException;
import com.okta.android.mobile.oktamobile.utilities.AppInventoryCollector;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppInventoryCommand extends Command {

    private static final String TAG = "GetAppInventoryCommand";

    private String mAppInventoryUrl;

    @Inject
    AppClient appClient;

    @Inject
    CommandClient commandClient;

    @Override
    public void inject(OktaComponent component) {
        component.inject(this);
    }

    @Override
    public void init(CommandModel commandModel,
                     Context context) throws ServerCommunicationException {
        super.init(commandModel, context);
        JSONObject commandDictionaryJSON = commandModel.getCommandDictionaryJson();
        try {
            // The key is case-sensitive; a dictionary missing this exact key ends up at the catch
            // below.
            mAppInventoryUrl = commandDictionaryJSON.getString("appInventoryURL");
            Log.d(TAG, "Initializing GetAppInventoryCommand Report to " + mAppInventoryUrl);
        } catch (JSONException je) {
            Log.e(TAG, "Error parsing get app inventory command" +
                    commandDictionaryJSON.toString(), je);
            // The parse error is logged with the whole dictionary first, then rethrown as a format
            // exception so the command does not proceed without a URL.
            throw new ServerResponseFormatException("appInventoryUrl field not found in " +
                    "GetAppInventoryURL command");
        }
    }

    @Override
    public void preProcess() throws CommandException {
        // nothing to do for preProcess
    }

    @Override
    public void process() throws CommandException {
        appClient.putAppInventory(mAppInventoryUrl, getAppInventory(),
                new Response.Listener<JSONObject>() {

                    // A successful response is ignored; only failures leave a trace, through the
                    // error listener's log call.
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
                    }
                });
    }

    @Override
    public void postProcess() throws CommandException {
        Log.d(TAG, "Command processing complete. Sending ack.");
        commandClient.reportAck(this, getCommandNetworkingListener());
    }

    /**
     * If adding the list to the JSON object fails, the error is logged and the object is returned
     * without an "installed_apps" key, so the upload still goes out with an empty body.
     */
    private JSONObject getAppInventory() {
        // Uses the application context from OktaApp rather than the one passed to init.
        AppInventoryCollector appInventoryCollector = new AppInventoryCollector(OktaApp.getContext());
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("installed_apps", appInventoryCollector.getInstalledApps());
        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }
        return jsonBody;
    }
}
