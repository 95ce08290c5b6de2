/*
 * Listener for a dialog's outcome: accepted or dismissed.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

public interface DialogListener {
    void onAccept();

    void onDismiss();
}
