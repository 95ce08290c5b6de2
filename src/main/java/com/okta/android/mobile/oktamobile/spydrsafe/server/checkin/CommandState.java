package com.okta.android.mobile.oktamobile.spydrsafe.server.checkin;

/**
 * Command states that represent where a command is in the flow of processing for a checkin.
 */
public enum CommandState {

    /**
     * Command has been created and is eligible to be executed.
     */
    Constructed,

    /**
     * Command has been executed successfully without generating an error.
     */
    Executed,

    /**
     * Command has been executed and an error has occurred.
     */
    Error
}
