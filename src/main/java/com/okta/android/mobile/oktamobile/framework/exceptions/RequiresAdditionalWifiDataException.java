package com.okta.android.mobile.oktamobile.framework.exceptions;

/**
 * Carries no message or cause; the type alone tells callers that more data is needed.
 */
public class RequiresAdditionalWifiDataException extends Exception {

    /**
     * Gets thrown when the provided Wi-Fi network data is incomplete
     */
    public RequiresAdditionalWifiDataException() {
    }
}
