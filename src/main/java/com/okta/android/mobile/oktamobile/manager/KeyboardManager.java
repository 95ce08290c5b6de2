/*
 * Hides the soft keyboard for the window identified by a token, using the input method service
 * looked up from the injected Context.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import javax.inject.Inject;

/**
 * Helper class for managing the soft keyboard.
 */
public class KeyboardManager {

    private final Context context;

    @Inject
    public KeyboardManager(Context context) {
        this.context = context;
    }

    /**
     * Closes the soft keyboard.
     */
    public void closeSoftKeyboard(IBinder binder) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // If the service lookup returns null, nothing happens; HIDE_NOT_ALWAYS leaves a keyboard
        // on screen if it was shown with SHOW_FORCED.
        if (imm != null) {
            imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
