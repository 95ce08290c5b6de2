package com.okta.android.mobile.oktamobile.command.model;

import com.okta.android.mobile.oktamobile.spydrsafe.server.ServerResponseFormatException;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Command model
 */
public class CommandModel extends BaseGsonMapping {

    private static final transient String TAG = "CommandModel";

    /**
     * Command JSON field
     */
    private static final transient String RESPONSE_JSON_FIELD_COMMAND_TYPE = "requestType";
    /**
     * Serialized dictionary
     */
    private String commandDictionary;
    /**
     * JSON of command dictionary.
     */
    private transient JSONObject commandDictJson;
    /**
     * Respond back URL
     */
    private String commandURL;

    /**
     * Return command dictionary
     *
     * @return commandDictionary serialized
     */
    public String getCommandDictionary() {
        return commandDictionary;
    }

    /**
     * Return command dictionary in its JSONObject representation.
     *
     * @return JSONObject representation of the command dictionary
     * @throws NullPointerException if command dictionary is null or missing
     * @throws ServerResponseFormatException if command dictionary is not a
     * valid JSONObject
     */
    public JSONObject getCommandDictionaryJson() throws ServerResponseFormatException {

        /* Get the Dictionary the first time and stores if for the future calls */
        if (commandDictJson == null) {

            // The parse result is cached in a transient field, so Gson skips it and only
            // commandDictionary appears in serialized form. Parsing happens once per instance.
            try {
                commandDictJson = new JSONObject(commandDictionary);

            } catch (JSONException e) {
                Log.e(TAG, "Error parsing command dictionary", e);
                // Parse failures surface as ServerResponseFormatException. The JSONException is
                // only logged, not chained as the cause.
                throw new ServerResponseFormatException("Error parsing command dictionary");
            }
        }

        return commandDictJson;
    }

    /**
     * Does not reset the cached JSON. Once a first parse has happened, getCommandDictionaryJson
     * and getType keep reflecting the earlier dictionary.
     */
    public void setCommandDictionary(String commandDictionary) {
        this.commandDictionary = commandDictionary;
    }

    /**
     * Returns responds url
     *
     * @return URL
     */
    public String getCommandURL() {
        return commandURL;
    }

    public void setCommandURL(String commandURL) {
        this.commandURL = commandURL;
    }

    /**
     * Return the command type back to the client
     *
     * @return command type string
     * @throws ServerResponseFormatException if command dictionary is not a
     * valid JSONObject or its requestType field is missing
     */
    public String getType() throws ServerResponseFormatException {
        // Parse errors from the dictionary propagate unchanged. Only a missing or unreadable
        // requestType is converted here.
        JSONObject commandDictionaryJson = getCommandDictionaryJson();
        try {
            return commandDictionaryJson.getString(RESPONSE_JSON_FIELD_COMMAND_TYPE);
        } catch (JSONException e) {
            Log.e(TAG, "Error parsing command dictionary", e);
            throw new ServerResponseFormatException("Command requestType field missing");
        }
    }

}
