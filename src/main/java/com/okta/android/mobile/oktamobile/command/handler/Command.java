package com.okta.android.mobile.oktamobile.command.handler;

import android.content.Context;
import android.text.TextUtils;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.client.command.CommandNetworkingListener;
import com.okta.android.mobile.oktamobile.command.CommandException;
import com.okta.android.mobile.oktamobile.command.CommandProcessListener;
import com.okta.android.mobile.oktamobile.command.model.CommandModel;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.spydrsafe.server.ServerCommunicationException;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CommandState;
import com.okta.lib.android.common.utilities.Log;

import java.util.HashMap;
import java.util.Map;

public abstract class Command {
    private static final String TAG = Command.class.getSimpleName();

    /**
     * Current lifecycle state of the command.
     */
    private CommandState mState = CommandState.Constructed;

    private String url;
    private String commandId;

    private CommandNetworkingListener commandNetworkingListener;
    private CommandProcessListener commandProcessListener;

    Context context;

    private Map<String, Boolean> features;

    public CommandState getState() {
        return mState;
    }

    public void setState(CommandState state) {
        mState = state;
    }

    public Map<String, Boolean> getFeatures() {
        // Created lazily so callers never see null. Even after setFeatures(null) the next call
        // yields an empty map.
        if (null == features) {
            features = new HashMap<>();
        }
        return features;
    }

    public Boolean checkFeature(String featureName, Boolean defaultValue) {
        Boolean result = defaultValue;
        Map<String, Boolean> f = getFeatures();
        // Uses containsKey rather than a null check, so a key mapped to null returns null, not the
        // default. Example: {"x": null} with default true gives null.
        if (f.containsKey(featureName)) {
            result = f.get(featureName);
        }
        return result;
    }

    public void setFeatures(Map<String, Boolean> features) {
        this.features = features;
    }

    public abstract void inject(OktaComponent component);

    public void init(CommandModel commandModel, Context context) throws ServerCommunicationException {
        url = commandModel.getCommandURL();
        this.context = context;

        // The application context must be an OktaApp or this cast throws. The url and context are
        // set first, so injected code can already see them.
        inject(((OktaApp) context.getApplicationContext()).getComponent());
    }

    public abstract void preProcess() throws CommandException;

    public abstract void process() throws CommandException;

    public abstract void postProcess() throws CommandException;

    public final void finishProcess() {
        // Without a listener, completion is only logged and nobody is notified.
        if(commandProcessListener != null) {
            commandProcessListener.onProcessComplete(this);
        } else {
            Log.w(TAG, "No command process listener attached");
        }
    }

    public final void finishWithError(CommandException commandException) {
        if (commandProcessListener != null) {
            commandProcessListener.onCommandError(commandException);
        } else {
            Log.w(TAG, "No command process listener attached");
        }
    }

    public String getCommandId() {
        // An explicit commandId wins over the URL. With neither present, "" is returned, never
        // null.
        if ( !TextUtils.isEmpty(commandId) ) {
            return commandId;
        }
        if ( !TextUtils.isEmpty(url) ) {
            return getCommandIdFromUrl(url);
        }

        return "";
    }

    /**
     * Get the ack command ID by getting the part of the string starting with the last "/".
     *
     * @param url The URL including the command ID.
     * @return The command ID.
     */
    private String getCommandIdFromUrl(String url) {
        Log.v(TAG, "yanking command id from " + url);
        String commandId;
        int startPoint = url.lastIndexOf('/');
        commandId = url.substring(startPoint + 1);
        return commandId;
    }

    public CommandNetworkingListener getCommandNetworkingListener() {
        return commandNetworkingListener;
    }

    public void setCommandNetworkingListener(CommandNetworkingListener commandNetworkingListener) {
        Log.d(TAG, "Setting command networking listener");
        this.commandNetworkingListener = commandNetworkingListener;
    }

    public void setCommandProcessListener(CommandProcessListener commandStateListener) {
        Log.d(TAG, "Setting command process listener");
        this.commandProcessListener = commandStateListener;
    }

    /**
     * checks if the current command is supported by the features received
     *
     * The default implementation of this function is to simply return true and set the supported
     * features
     *
     * @param features - A map of features
     * @return True if the provided collection of features supports this command, false otherwise
     */
    public boolean isFeaturesSupported(Map<String, Boolean> features) {
        // The map is stored even though this default accepts everything, because checkFeature
        // later reads it.
        setFeatures(features);
        return true;
    }

    /**
     * If a command should be finished after postProcess is executed
     */
    public boolean automaticallyFinishProcess() {
        return true;
    }
}
