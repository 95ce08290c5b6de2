/*
 * Initializes the default Firebase app only when none exists yet, so repeated calls do not
 * initialize it twice.
 */
package com.okta.lib.android.common.utilities;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public class CrashlyticsUtil {

    public static void initializeCrashlytics(Context context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context);
        }
    }
}
