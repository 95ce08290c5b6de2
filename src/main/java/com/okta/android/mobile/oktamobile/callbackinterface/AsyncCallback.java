/*
 * Untyped callback that receives either a result object or an error object.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

public interface AsyncCallback {
    void onSuccess(Object result);

    void onError(Object error);
}
