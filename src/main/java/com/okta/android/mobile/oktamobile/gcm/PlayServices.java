package com.okta.android.mobile.oktamobile.gcm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * Checks for Google Play Services, which push messages depend on.
 */
public class PlayServices {

    private static final String TAG = PlayServices.class.getSimpleName();
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    @Inject
    public PlayServices() {
    }

    /**
     * True only when Play Services is installed, enabled and up to date.
     */
    public boolean isConnected(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS;
    }

    /**
     * Shows the Play Services dialog that lets the user install, enable or update it. Nothing is
     * shown when the problem is not one the user can fix.
     */
    public void promptForServicesUpdate(Activity activity, DialogInterface.OnCancelListener cancelListener) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(activity);
        if (!availability.isUserResolvableError(result)) {
            Log.w(TAG, "Play services unavailable and not resolvable: " + result);
            return;
        }
        Dialog dialog = availability.getErrorDialog(activity, result,
                PLAY_SERVICES_RESOLUTION_REQUEST, cancelListener);
        if (dialog != null) {
            dialog.show();
        }
    }
}
