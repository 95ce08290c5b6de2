/*
 * Runs the command manager's queue on a background thread and keeps at most one such thread alive
 * per executor. doCheckin is synchronized so that two callers cannot both see no live thread and
 * each start one.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.server.checkin;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.CheckInCallback;
import com.okta.android.mobile.oktamobile.command.CommandManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * Execute checkins against the command manager
 */
public class CheckinExecutor {
    private static final String TAG = CheckinExecutor.class.getSimpleName();

    private final CommandManager commandManager;
    /**
     * The last processing thread started; it stays null until the first check-in.
     */
    private Thread smStateMachineThread;

    @Inject
    CheckinExecutor(final CommandManager commandManager) {
        this.commandManager = commandManager;
    }

    /**
     * Process any pending commands that might be queued up.
     *
     * @param checkInCallback registered as a listener on the command manager.
     */
    synchronized public void doCheckin(final CheckInCallback checkInCallback) {

        if (checkInCallback != null) {
            // Registration comes before the liveness check, so the callback is registered even
            // when no new thread is started below.
            commandManager.registerListener(checkInCallback);
        }

        if (smStateMachineThread != null && smStateMachineThread.isAlive()) {
            Log.v(TAG, "Returning during checkin because state machine thread is alive already");
            return;
        }

        smStateMachineThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    commandManager.processQueue();
                } catch (Exception ex) {
                    Log.e(TAG, "Exception while trying to process queue: " + ex.getMessage(), ex);
                }
            }
        });

        smStateMachineThread.setName(OktaApp.getContext().getString(R.string.n6));
        smStateMachineThread.start();

    }

}
