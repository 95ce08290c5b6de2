/*
 * Callback for an operation that either succeeds or fails with an Exception.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

public interface SimpleCallback {

    void onSuccess();

    void onError(Exception e);
}
