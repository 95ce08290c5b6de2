/*
 * Callbacks through which a command tells its manager that processing finished or failed.
 */
package com.okta.android.mobile.oktamobile.command;

import com.okta.android.mobile.oktamobile.command.handler.Command;

public interface CommandProcessListener {

    void onProcessComplete(Command command);

    void onCommandError(CommandException e);

}
