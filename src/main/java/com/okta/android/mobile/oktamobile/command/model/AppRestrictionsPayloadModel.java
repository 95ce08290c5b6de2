package com.okta.android.mobile.oktamobile.command.model;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

import java.util.Map;

/**
 * Model of the app restrictions payload
 */
public class AppRestrictionsPayloadModel extends BaseGsonMapping {
    // App identifier
    private String appIdentifier;
    // Map of configuration options
    private Map<String, Object> configuration;

    /**
     * Construct out of all necessary parts of the payload
     *
     * @param appIdentifier  The id of the app that we want to configure
     * @param configuration The map of configuration options
     */
    public AppRestrictionsPayloadModel(String appIdentifier, Map<String, Object> configuration) {
        // Stores the given map itself rather than a copy, so later changes made through either
        // reference are shared.
        this.appIdentifier = appIdentifier;
        this.configuration = configuration;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }

    public void setAppIdentifier(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    /**
     * Returns the stored map itself. It is null if none was given.
     */
    public Map<String, Object> getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Map<String, Object> configuration) {
        this.configuration = configuration;
    }
}
