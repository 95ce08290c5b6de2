/*
 * Stands for a command the device does not recognise. process logs the command and throws a
 * CommandException, while preProcess and postProcess do nothing, so no ack is sent for it.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import com.okta.android.mobile.oktamobile.command.CommandException;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.lib.android.common.utilities.Log;

public class BadCommand extends Command {

    private static final String TAG = BadCommand.class.getSimpleName();

    @Override
    public void inject(OktaComponent component) {
        component.inject(this);
    }

    @Override
    public void preProcess() {

    }

    @Override
    public void process() throws CommandException {
        Log.e(TAG, "Unknown command sent to device");
        throw new CommandException(this, "Unknown command sent to device");
    }

    @Override
    public void postProcess() {

    }

}
