/*
 * Turns an incoming push message into a command. create checks the sender and the "push_command"
 * extra, and returns the injected command for "checkin". In every other case it throws
 * IllegalArgumentException with a message from createErrorMsg that lists the sender and each
 * extra.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.push;

import android.os.Bundle;

import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Factory that creates Push commands
 */
public class PushCommandFactory {

    private static final String TAG = PushCommandFactory.class.getSimpleName();

    private final Provider<IPushCommand> pushCommandProvider;

    @Inject
    public PushCommandFactory(final Provider<IPushCommand> pushCommandProvider) {
        this.pushCommandProvider = pushCommandProvider;
    }

    public IPushCommand create(final String from, final Bundle extras) {
        final String commandKeyValue = extras.getString("push_command");
        Log.d(TAG, "Command key value: " + commandKeyValue);

        // An unknown sender and a missing key are both rejected here, before the command value is
        // compared.
        if (!validSender(from) || commandKeyValue == null) {
            throw new IllegalArgumentException(createErrorMsg(from, extras));
        }

        // The match is exact and case-sensitive, so "Checkin" goes to the else branch and throws.
        if (commandKeyValue.equals("checkin")) {
            return pushCommandProvider.get();
        } else {
            Log.w(TAG, "Unrecognized command from server");
            throw new IllegalArgumentException(createErrorMsg(from, extras));
        }

    }

    /**
     * @param from sender of the message
     * @return if the sender is one of the known senders
     */
    private boolean validSender(String from) {
        // A null sender fails first; any other sender must exactly equal one of the two fixed IDs.
        return from != null
                && (from.equals("YOUR_GCM_SENDER_ID_1")
                || from.equals("YOUR_GCM_SENDER_ID_2"));
    }

    public String createErrorMsg(final String from, final Bundle extras) {
        final StringBuilder sb = new StringBuilder("GCM message received from: " + from + "\n");

        for (final String key : extras.keySet()) {
            sb.append(key).append(" = \"").append(extras.get(key)).append("\"\n");
        }

        return sb.toString();
    }
}
