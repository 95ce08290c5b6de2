/*
 * Locks the device on server command and shows a notification with an admin message and contact
 * details, then acknowledges. init reads "message" and "phoneNumber" from the command dictionary
 * and falls back to localized default strings when either is missing. process locks the device and
 * then posts the notification, and postProcess sends the ack.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import android.content.Context;

import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.command.CommandException;
import com.okta.android.mobile.oktamobile.command.model.CommandModel;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.server.ServerCommunicationException;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ForceLockCommand extends Command {
    private static final String TAG = "ForceLockCommand";

    @Inject
    DeviceAdminHelper deviceAdminHelper;

    @Inject
    NotificationMessageHelper notificationMessageHelper;

    @Inject
    CommandClient commandClient;

    /**
     * Set by init, either from the command or from the default string resource, and read only by
     * process.
     */
    private String messageFromAdmin;

    private String adminContactInfo;

    @Override
    public void inject(OktaComponent oktaComponent) {
        oktaComponent.inject(this);
    }

    @Override
    public void init(CommandModel commandModel,
                     Context context) throws ServerCommunicationException {
        super.init(commandModel, context);
        JSONObject commandDictionaryJson = commandModel.getCommandDictionaryJson();

        // This block falls back to the default message on any exception, not just JSONException,
        // so anything that goes wrong while reading the message still leaves a value.
        try {
            messageFromAdmin = commandDictionaryJson.getString("message");
        } catch (Exception e) {
            Log.w(TAG, "Did not receive a messageFromAdmin", e);
            messageFromAdmin = context.getString(R.string.default_force_lock_message);
        }

        try {
            // Only a JSONException, such as a missing "phoneNumber" key, falls back to the default
            // contact; other exceptions here propagate out of init.
            adminContactInfo = commandDictionaryJson.getString("phoneNumber");
        } catch (JSONException e) {
            Log.w(TAG, "Did not receive a phone number", e);
            adminContactInfo = context.getString(R.string.default_force_lock_contact_info);
        }
    }

    @Override
    public void preProcess() throws CommandException {
        // nothing to do for preProcess
    }

    @Override
    public void process() throws CommandException {
        // The lock runs first, and the notification then shows the two strings prepared in init,
        // along with a fixed 100 and "omm" passed as further arguments.
        deviceAdminHelper.forceLock();
        notificationMessageHelper.show(100,
                messageFromAdmin, adminContactInfo, "omm");
    }

    @Override
    public void postProcess() throws CommandException {
        Log.d(TAG, "Command processing complete. Sending ack.");
        commandClient.reportAck(this, getCommandNetworkingListener());
    }
}
