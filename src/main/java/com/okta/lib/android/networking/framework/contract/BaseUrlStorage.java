package com.okta.lib.android.networking.framework.contract;

/**
 * Provides and stores the base URL for an organisation
 *
 */

public interface BaseUrlStorage {

    /**
     * Clears the stored base URL for the organisation.
     */
    void clear();

    String getBaseURL();

    void setBaseURL(String url);
}
