package com.okta.android.mobile.oktamobile.storage;

/**
 * Contains information needed to allow the customization of the main link.
 */
public interface CustomUrlStorage {

    /**
     * Will store the custom url
     *
     * @param customUrl
     * Custom url string
     */
    void setCustomURL(String customUrl);

    /**
     * Will retrieve the custom url
     *
     * @return the Custom url if it exists, if it does not then it will return null
     */
    String getCustomURL();

    /**
     * Will remove the custom url
     */
    void clearCustomUrl();
}
