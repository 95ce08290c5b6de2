package com.okta.android.mobile.oktamobile.utilities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.okta.android.mobile.oktamobile.sandbox.R;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * UI helpers for the user's own account, shared by the sign-in screens.
 */
@Singleton
public class UserAuthUtil {

    @Inject
    public UserAuthUtil() {
    }

    /**
     * Tells the user that the password has expired. OK opens the org URL in a browser, where the
     * password can be changed; Cancel only closes the dialog.
     */
    public void displayPasswordExpiryDialog(final Activity activity, final String url) {
        new AlertDialog.Builder(activity, R.style.LightDialogTheme)
                .setMessage(R.string.login_password_expiry_message)
                .setPositiveButton(R.string.button_OK, (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                .setNegativeButton(R.string.button_Cancel, null)
                .show();
    }
}
