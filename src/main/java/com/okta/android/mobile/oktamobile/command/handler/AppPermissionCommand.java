/*
 * Applies per-app permission states inside a work profile. init deserializes the command
 * dictionary with Gson into AppPermissionSettings. process hands those settings to AfwManager only
 * when EnrollmentStateCollector reports a work profile, and postProcess always reports an ack
 * through CommandClient.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import android.content.Context;

import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.command.CommandException;
import com.okta.android.mobile.oktamobile.command.model.CommandModel;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.spydrsafe.server.ServerCommunicationException;
import com.okta.android.mobile.oktamobile.storage.AppPermissionSettings;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * Command to update permission states for specific apps.  Settings will be applied for the specified
 * app.
 */
public class AppPermissionCommand extends Command {
    private static final String TAG = AppPermissionCommand.class.getSimpleName();

    @Inject AfwManager afwManager;
    @Inject EnrollmentStateCollector enrollmentStateCollector;
    @Inject CommandClient commandClient;

    private AppPermissionSettings permissionSettings;

    @Override
    public void inject(OktaComponent component) {
        component.inject(this);
    }

    @Override
    public void init(CommandModel commandModel, Context context) throws ServerCommunicationException {
        super.init(commandModel, context);

        Log.d(TAG, "Getting permission settings from the payload.");
        // Parsed after super.init, so the injected collaborators are already in place; a new Gson
        // instance is built for each command.
        permissionSettings = new Gson().fromJson(commandModel.getCommandDictionary(),
                                                  AppPermissionSettings.class);
    }

    @Override
    public void preProcess() throws CommandException {

    }

    @Override
    public void process() throws CommandException {
        // Outside a work profile the settings are dropped silently. No exception is thrown, so the
        // command still reaches postProcess and is acknowledged.
        if (enrollmentStateCollector.isWorkProfile()) {
            Log.d(TAG, "In Work Profile. Setting permission settings for "
                    + permissionSettings.getAppIdentifier());

            afwManager.setApplicationPermissionStates(permissionSettings);
        }
    }

    @Override
    public void postProcess() throws CommandException {
        Log.d(TAG, "Command processing complete. Sending ack.");
        // Sent whether or not the permission states were applied.
        commandClient.reportAck(this, getCommandNetworkingListener());
    }
}
