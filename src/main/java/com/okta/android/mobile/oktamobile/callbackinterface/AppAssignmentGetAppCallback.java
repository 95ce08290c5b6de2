package com.okta.android.mobile.oktamobile.callbackinterface;

import com.okta.android.mobile.oktamobile.client.appassignment.AppAssignment;

/**
 * Timeout is reported apart from error, so callers can treat a slow server differently from a
 * failed one.
 */
public interface AppAssignmentGetAppCallback {

    /**
     * Assigned application successfully retrieved.
     *
     * @param assignedApp the assigned application.
     */
    void onSuccess(AppAssignment assignedApp);

    /**
     * Assignment could not be retrieved.
     */
    void onError();

    /**
     * Assignment was not retrieved from the server within the specified timeout period.
     */
    void onTimeout();
}
