/*
 * Wipes the device's data on a server command. The acknowledgment is sent in preProcess, before
 * process calls DeviceAdminHelper.wipeData, so the server hears back before the data is erased;
 * postProcess therefore does nothing.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.command.CommandException;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

public class WipeCommand extends Command {
    private static final String TAG = "WipeCommand";

    @Inject
    CommandClient commandClient;
    @Inject
    DeviceAdminHelper deviceAdminHelper;
    @Override
    public void inject(OktaComponent component) {
        component.inject(this);
    }

    @Override
    public void preProcess() throws CommandException {
        Log.d(TAG, "About to wipe the device. Sending ack before hand.");
        // Done here rather than in postProcess because process erases the device's data, after
        // which the ack could not be relied on to go out.
        commandClient.reportAck(this, getCommandNetworkingListener());
    }

    @Override
    public void process()  throws CommandException {
        Log.d(TAG, "Wiping the device now.");
        deviceAdminHelper.wipeData();
    }

    @Override
    public void postProcess()  throws CommandException {
        // No post processing needed
    }
}
