package com.okta.android.mobile.oktamobile.spydrsafe.push;

/**
 * Describes a push command received
 */
public interface IPushCommand {
    /**
     * Executes the command
     */
    void execute();
}
