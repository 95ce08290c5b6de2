/*
 * Runs a fetch-and-execute loop over a server command queue. processQueue() loads org settings,
 * falling back to an empty model when that fails, then fetches one command, builds and initialises
 * it, checks its features, and drives it through preProcess, process and sometimes finishProcess.
 * Commands report back through the process and networking callbacks. The callback paths that
 * finish a command drop its id from the shared in-progress set and call processQueue() again, so
 * commands run one after another. An empty fetch calls onCheckInDone and a failed fetch calls
 * onCheckInFailed, and both notify registered CheckInCallback listeners.
 */
package com.okta.android.mobile.oktamobile.command;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.callbackinterface.CheckInCallback;
import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.client.command.CommandNetworkingListener;
import com.okta.android.mobile.oktamobile.command.handler.Command;
import com.okta.android.mobile.oktamobile.command.model.CommandModel;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.manager.NetworkCacheManager;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner;
import com.okta.android.mobile.oktamobile.security.KeyStoreManager;
import com.okta.android.mobile.oktamobile.spydrsafe.server.ServerCommunicationException;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CommandFactory;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CommandState;
import com.okta.android.mobile.oktamobile.storage.CommandStorage;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.internal.callback.OrgSettingsCallback;
import com.okta.lib.android.networking.api.internal.model.OrgSettingsModel;
import com.okta.lib.android.networking.framework.exception.OktaNetworkingException;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * One shared instance matters, since the in-progress set only stops duplicate handling when every
 * caller goes through the same manager.
 */
@Singleton
public class CommandManager extends NetworkCacheManager implements
        CheckInCallback, CommandNetworkingListener, CommandProcessListener {

    final static String TAG = "CommandManager";

    private final CommandClient commandClient;
    private final CommandFactory commandFactory;
    private final KeyStoreManager keyStoreManager;
    /**
     * Handed to each command's init, and not used elsewhere in this class.
     */
    private final Context context;
    private final OrgSettingsManager orgSettingsManager;
    private final ThreadRunner threadRunner;
    private final CommandStorage commandStorage;

    /**
     * Holds the ids of commands being handled. An id is added just before the feature check. It is
     * removed on success, on a final network failure, on a failed error ack, when features are
     * unsupported, or when postProcess throws an unexpected exception. A command that retries
     * itself keeps its id.
     */
    private final Set<String> commandsInProgress;

    @Inject
    public CommandManager(final Clock clock,
                          final CommandClient commandClient,
                          final CommandFactory commandFactory,
                          final KeyStoreManager keyStoreManager,
                          final Context context,
                          final OrgSettingsManager orgSettingsManager,
                          final ThreadRunner threadRunner,
                          final CommandStorage commandStorage) {

        super(clock);
        this.commandClient = commandClient;
        this.commandFactory = commandFactory;
        this.keyStoreManager = keyStoreManager;
        this.context = context;
        this.orgSettingsManager = orgSettingsManager;
        this.threadRunner = threadRunner;
        this.commandStorage = commandStorage;

        commandsInProgress = new HashSet<>();
    }

    /**
     * Fetches and handles a single command with the given settings. The next fetch is not started
     * here but from the callbacks that finish the command.
     */
    public void processQueue(final OrgSettingsModel orgSettings) {
        // Captured so the anonymous listener can pass the manager itself, not the listener, as the
        // target of error acks.
        final CommandManager commandManager = this;

        Log.d(TAG, "Calling Fetch Command now to process queue.");
        // Starts at one and is released by the countDown after fetchCommand returns, which is what
        // unblocks the response listener.
        final CountDownLatch fetchCommandSignal = new CountDownLatch(1);
        // The key-loss check runs in the background and is not awaited, so it can overlap the
        // fetch. Its exceptions are only logged.
        threadRunner.runInBackroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "checkForKeyLoss executed.");
                    keyStoreManager.checkForKeyLoss();
                } catch (Exception e) {
                    Log.w(TAG, "Unexpected exception when checking for key loss", e);
                }
            }
        });

        commandClient.fetchCommand(new Response.Listener<CommandModel>() {
            @Override
            public void onResponse(final CommandModel model) {

                // Wait until the fetch request has been fully dispatched before handling the response
                try {
                    fetchCommandSignal.await();
                } catch (InterruptedException e) {
                    // Do Nothing
                }

                // A null model means the queue is empty. This ends the loop and notifies the
                // check-in listeners.
                if (model == null) {
                    onCheckInDone();
                    return;
                }

                try {
                    Command command = commandFactory.constructCommand(model);

                    // On failure, initCommand has already reported the error and restarted the
                    // queue, so nothing more is done here.
                    if (!initCommand(model, command, commandManager, orgSettings)) {
                        return;
                    }

                    Log.d(TAG, "Got command from the queue: " + model.getType());

                    final String commandId = command.getCommandId();
                    // A command that is already being handled is skipped without another fetch.
                    // That command's own callbacks carry the loop on.
                    if (isCommandInProgress(command)) {
                        Log.v(TAG, String.format("Command %s is already in progress", commandId));
                        return;
                    }

                    Log.i(TAG, String.format("Starting command %s", commandId));
                    commandsInProgress.add(commandId);

                    Log.v(TAG, String.format("Org Setting received for commandId=%s", commandId));

                    // An unsupported command is marked Error and acked as an error. Its id is then
                    // freed so a later fetch of the same id is not blocked.
                    if (!command.isFeaturesSupported(orgSettings.getFeatures())) {
                        UnsupportedOperationException e = new UnsupportedOperationException("Command not supported: " + commandId);
                        Log.v(TAG, "Unsupported Feature for command: " + commandId, e);
                        Log.v(TAG, android.util.Log.getStackTraceString(e));
                        sendErrorAck(command, commandManager, new CommandException(command, e));
                        commandsInProgress.remove(commandId);
                        return;
                    }

                    try {
                        Log.v(TAG, String.format("executeCommand() commandId=%s", commandId));
                        // Only exceptions other than CommandException reach the catch below,
                        // because executeCommand acks CommandExceptions itself.
                        executeCommand(command);
                    } catch (Exception e) {
                        Log.e(TAG, "Command threw Exception: " + e.toString());
                        Log.e(TAG, android.util.Log.getStackTraceString(e));
                        Log.w(TAG, "Exception occurred when processing command: " + commandId, e);
                        sendErrorAck(command, commandManager, new CommandException(command, e));
                    }
                } catch (ServerCommunicationException e) {
                    Log.e(TAG, "Critical Error: Unable to parse the command object"
                            + model.toString(), e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                // A failed fetch ends this round, and no retry is scheduled here.
                onCheckInFailed(volleyError);
            }
        });

        fetchCommandSignal.countDown();
    }

    /**
     * Returns true when init succeeds. A parse failure is acked and the queue is retried with the
     * same settings. Any other failure marks the command Error, acks it and restarts from a fresh
     * settings fetch.
     */
    private boolean initCommand(final CommandModel model, final Command command,
                                final CommandManager commandManager, final OrgSettingsModel orgSettings) {
        try {
            command.init(model, this.context);
        } catch (ServerCommunicationException e) {
            Log.w(TAG, "Unable to parse the command payload. Reporting error to server: ", e);
            commandClient.reportErrorAck(new CommandException(command, e), commandManager);
            commandsInProgress.remove(command.getCommandId());
            processQueue(orgSettings);
            return false;
        } catch (Exception e) {
            Log.e(TAG, "Command threw Exception: " + e.toString());
            Log.e(TAG, android.util.Log.getStackTraceString(e));
            Log.w(TAG, "Exception occurred when processing command: " + command.getCommandId(), e);
            command.setState(CommandState.Error);
            commandClient.reportErrorAck(new CommandException(command, e), commandManager);
            processQueue();
            return false;
        }
        return true;
    }

    /**
     * Entry point for the loop: it fetches org settings first and hands them to
     * processQueue(OrgSettingsModel).
     */
    public void processQueue() {
        orgSettingsManager.fetchOrgSettings(new OrgSettingsCallback() {
            @Override
            public void onOrgSettingsReceived(OrgSettingsModel orgSettingsModel) {
                processQueue(orgSettingsModel);
            }

            @Override
            public void onOrgSettingsFailed(OktaNetworkingException e) {
                // Logs the underlying cause when there is one, otherwise the server's response
                // code and message.
                if (e.getCause() != null) {
                    Log.e(TAG, "Getting Org Settings failed, proceed with command processing. Command threw Exception: ", e.getCause());
                } else {
                    Log.e(TAG, "Failed to get org settings, proceed with command processing. Server returned: " +
                            e.getResponseCode() + " " + e.getMessage());
                }

                // Proceed with empty org settings so command processing is not blocked.
                processQueue(new OrgSettingsModel());
            }
        });
    }

    /**
     * Null counts as not in progress. Otherwise the match is by command id, so two command objects
     * with the same id count as the same command.
     */
    public boolean isCommandInProgress(final Command command) {
        if (command == null) {
            return false;
        }
        return commandsInProgress.contains(command.getCommandId());
    }

    /**
     * Both listeners are set before any step so that callbacks raised during processing reach this
     * manager. The steps are preProcess, then process, then finishProcess only when the command
     * finishes automatically; otherwise the command must finish itself later. A CommandException
     * at any step skips the remaining steps and is acked as an error, while other exceptions
     * propagate to the caller.
     */
    public void executeCommand(final Command command) {
        if (command == null) {
            Log.e(TAG, "Cannot execute null command", new IllegalArgumentException());
            return;
        }

        String commandName = command.getClass().getSimpleName();

        try {
            command.setCommandNetworkingListener(this);
            command.setCommandProcessListener(this);

            Log.i(TAG, String.format("running pre process for command %s:%s", commandName, command.getCommandId()));
            command.preProcess();

            Log.i(TAG, String.format("running process for command %s:%s", commandName, command.getCommandId()));
            command.process();

            if (command.automaticallyFinishProcess()) {
                Log.i(TAG, String.format("Automatically finishing command %s:%s", commandName,
                        command.getCommandId()));
                command.finishProcess();
            }
        } catch (CommandException e) {
            Log.e(TAG, String.format("Error processing command %s:%s", commandName, command.getCommandId()), e);
            commandClient.reportErrorAck(e, this);
        }
    }

    //Called from the command when the processing is complete
    @Override
    public void onProcessComplete(final Command command) {
        // Runs postProcess once the command reports it is done. On a CommandException the error is
        // acked with this manager as listener and the id is not removed here.
        String commandName = command.getClass().getSimpleName();

        try {
            Log.i(TAG, String.format("running post process for command %s:%s", commandName, command.getCommandId()));
            command.postProcess();

        } catch (CommandException e) {
            Log.e(TAG, String.format("Error processing command %s:%s", commandName, command.getCommandId()), e);
            commandClient.reportErrorAck(e, this);
        } catch (Exception e) { //Unexpected error, just error out.
            Log.w(TAG, "Exception occurred when processing command", e);
            // No listener is given for this ack, so the id is freed and the queue continues right
            // here instead of in a callback.
            commandClient.reportErrorAck(new CommandException(command, e), null);
            commandsInProgress.remove(command.getCommandId());
            processQueue();
        }
    }

    @Override
    public void onCommandError(CommandException e) {
        // The exception must carry a non-null command, since its class and id are read. The id
        // stays in progress while the error ack is sent.
        String commandName = e.getCommand().getClass().getSimpleName();

        Log.e(TAG, String.format("Error processing command %s:%s", commandName, e.getCommand().getCommandId()));
        commandClient.reportErrorAck(e, this);
    }

    @Override
    public void onSuccess(final ResponseType type, final Command command, final JSONObject response) {
        // Success of any response type finishes the command: its id is freed and the next command
        // is fetched.
        Log.i(TAG, String.format("Finishing command %s with %s success", command.getCommandId(), type));
        // remove command from the in-progress set after we receive success
        commandsInProgress.remove(command.getCommandId());
        processQueue();
    }

    @Override
    public void onNetworkFailure(final ResponseType type, final Command command, final VolleyError volleyError) {
        // A network failure ends the command only when it is Executed or Error. In any other state
        // the command keeps its id and listener to retry, and no new fetch starts.
        Log.w(TAG, String.format("Failed to %s command %s", type, command.getCommandId()));

        VolleyErrorHelper.logNetworkingErrorResponse(TAG, volleyError);

        if (!willCommandRetryItself(command)) {
            Log.w(TAG, String.format("Finishing command %s with a failure to %s",
                    command.getCommandId(), type));
            commandsInProgress.remove(command.getCommandId());
            // Clearing the listener stops any later networking callbacks from this command from
            // reaching the manager.
            command.setCommandNetworkingListener(null);
            processQueue();
        }
    }

    @Override
    public void onException(final ResponseType type, final Command command, final Exception e) {
        // A failed request of any other type falls back to an error ack. A failed error ack gives
        // up on the command instead of acking again, which would repeat without end.
        Log.e(TAG, String.format("Failed to %s command %s", type, command.getCommandId()), e);
        if (type != ResponseType.ERROR_ACK) {
            Log.i(TAG, "Failed to respond to server, trying to error ack");
            sendErrorAck(command, this, new CommandException(command, e));
        } else {
            Log.e(TAG, "Failed to error ack to server, trying to carry on in queue", e);
            commandsInProgress.remove(command.getCommandId());
            command.setCommandNetworkingListener(null);
            processQueue();
        }
    }

    private void sendErrorAck(final Command command, final CommandManager commandManager,
                              final CommandException e) {
        // Marking the command Error first means willCommandRetryItself treats it as finished if
        // the ack then fails on the network.
        command.setState(CommandState.Error);
        commandClient.reportErrorAck(e, commandManager);
    }

    @Override
    public void onCheckInDone() {
        // Forwards to each registered listener that implements CheckInCallback and skips the rest.
        Log.i(TAG, "Check in done");
        for(Object listener : getListeners()) {
            if(listener != null && listener instanceof CheckInCallback) {
                Log.d(TAG,"onCheckInDone triggered::"+listener.getClass());
                ((CheckInCallback) listener).onCheckInDone();
            }
        }
    }

    @Override
    public void onCheckInFailed(VolleyError e) {
        // Uses the same filtering as onCheckInDone and passes the fetch error on.
        Log.i(TAG, "Check in failed");
        for(Object listener : getListeners()) {
            if(listener != null && listener instanceof CheckInCallback) {
                Log.d(TAG,"onCheckInFailed triggered::"+listener.getClass());
                ((CheckInCallback) listener).onCheckInFailed(e);
            }
        }
    }

    private boolean willCommandRetryItself(final Command command) {
        // Executed and Error are final states, and every other state counts as retrying. Example:
        // a command in Error whose error ack fails on the network is treated as finished, and the
        // queue moves on.
        if (command.getState() == CommandState.Executed
                || command.getState() == CommandState.Error) {
            return false;
        }
        return true;
    }
}
