/*
 * A checked exception that carries the Command it concerns, with a message, a cause or both, so
 * error handlers can report the failure against that command.
 */
package com.okta.android.mobile.oktamobile.command;

import com.okta.android.mobile.oktamobile.command.handler.Command;

public class CommandException extends Exception {

    private Command command;

    public CommandException(final Command command, final String s) {
        super(s);
        this.command = command;
    }

    public CommandException(final Command command, final Throwable e) {
        super(e);
        this.command = command;
    }

    public CommandException(final Command command, final String s, final Throwable e) {
        super(s, e);
        this.command = command;
    }

    /**
     * Returns the command given at construction, which may be null if a caller passed null.
     */
    public Command getCommand() {
        return command;
    }
}
