/*
 * Maps a command model's type string to a new handler object. constructCommand rejects a null
 * model and switches on the exact type. It returns a new Command of the matching class, or a
 * BadCommand for any unrecognized type, so a non-null model always gets a non-null result.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.server.checkin;

import com.okta.android.mobile.oktamobile.command.handler.AppActionCommand;
import com.okta.android.mobile.oktamobile.command.handler.AppPermissionCommand;
import com.okta.android.mobile.oktamobile.command.handler.AppRestrictionsCommand;
import com.okta.android.mobile.oktamobile.command.handler.BadCommand;
import com.okta.android.mobile.oktamobile.command.handler.Command;
import com.okta.android.mobile.oktamobile.command.handler.DeviceStateCommand;
import com.okta.android.mobile.oktamobile.command.handler.ExchangeCommand;
import com.okta.android.mobile.oktamobile.command.handler.ForceLockCommand;
import com.okta.android.mobile.oktamobile.command.handler.GetAppInventoryCommand;
import com.okta.android.mobile.oktamobile.command.handler.GetPolicyCommand;
import com.okta.android.mobile.oktamobile.command.handler.RemoveWifiCommand;
import com.okta.android.mobile.oktamobile.command.handler.ResetPasscodeCommand;
import com.okta.android.mobile.oktamobile.command.handler.SCEPCommand;
import com.okta.android.mobile.oktamobile.command.handler.WifiCommand;
import com.okta.android.mobile.oktamobile.command.handler.WipeCommand;
import com.okta.android.mobile.oktamobile.command.model.CommandModel;
import com.okta.android.mobile.oktamobile.spydrsafe.server.ServerCommunicationException;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * CommandFactory can turn {@link CommandModel}s into specific
 * {@link Command} instances based on the specific action of the
 * {@link CommandModel}
 */
public class CommandFactory {
    private static final String TAG = CommandFactory.class.getSimpleName();

    @Inject
    public CommandFactory() {}

    /**
     * Build individual commands that can be queued for execution.
     *
     * @param commandModel ORM-style data object version of the command to be used to determine
     *                     how to build out a {@link Command} to queue for processing.
     * @return instance of a {@link Command} matching the {@link CommandModel}'s type, or a
     *         {@link BadCommand} if the type is unknown.
     * @throws IllegalArgumentException if {@link CommandModel} is null.
     */
    public Command constructCommand(final CommandModel commandModel)
            throws ServerCommunicationException {

        // A null model is refused with IllegalArgumentException; it is not turned into a
        // BadCommand.
        if (commandModel == null) {
            Log.w(TAG, "Null CommandModel passed into constructCommand.");
            throw new IllegalArgumentException();
        }
        Log.d(TAG, "Constructing a command now. for: " + commandModel.getType());

        // Every branch assigns a newly built instance, so no Command object is shared between
        // calls.
        Command toRun;
        // A switch on a String calls hashCode on it, so a null type throws NullPointerException
        // and never reaches default. The match is case-sensitive, so "getpolicy" yields a
        // BadCommand.
        switch (commandModel.getType()) {
            case "GetPolicy":
                Log.d(TAG, "Making GetPolicy command");
                toRun = new GetPolicyCommand();
                break;

            // DeviceLock builds a ForceLockCommand. Several type strings differ from their handler
            // class names, so this switch is where each mapping is defined.
            case "DeviceLock":
                Log.d(TAG, "Making ForceLock command");
                toRun = new ForceLockCommand();
                break;

            case "RemoveWifi":
                Log.d(TAG, "Making RemoveWifi command");
                toRun = new RemoveWifiCommand();
                break;

            // GetWifi builds a WifiCommand, while RemoveWifi above builds a RemoveWifiCommand.
            case "GetWifi":
                Log.d(TAG, "Making Wifi command");
                toRun = new WifiCommand();
                break;

            case "AppConfiguration":
                Log.d(TAG, "Making app restrictions command");
                toRun = new AppRestrictionsCommand();
                break;

            case "ResetPasscode":
                Log.d(TAG, "Making ResetPasscode command");
                toRun = new ResetPasscodeCommand();
                break;

            // Unlike the other branches, this one logs nothing before it builds the
            // DeviceStateCommand.
            case "DeviceInformation":
                toRun = new DeviceStateCommand();
                break;

            case "GetSCEPProfile":
                Log.d(TAG, "Making SCEP command");
                toRun = new SCEPCommand();
                break;

            case "EraseDevice":
                Log.d(TAG, "Making Wipe command");
                toRun = new WipeCommand();
                break;

            // This type is written in upper snake case, unlike the others, and must arrive exactly
            // in that form to match.
            case "SEND_APP_INVENTORY":
                Log.d(TAG, "Making GetAppInventory command");
                toRun = new GetAppInventoryCommand();
                break;

            case "AppAction":
                Log.d(TAG, "Making AppAction command");
                toRun = new AppActionCommand();
                break;

            case "Exchange":
                Log.d(TAG, "Making Exchange command");
                toRun = new ExchangeCommand();
                break;

            case "AppPermission":
                Log.d(TAG, "Making AppPermission command");
                toRun = new AppPermissionCommand();
                break;

            default:
                // Any unmatched type, including an empty string, yields a BadCommand and no
                // exception, so the caller must handle it.
                toRun = new BadCommand();
                break;
        }
        return toRun;
    }
}
