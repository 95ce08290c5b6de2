/*
 * Reacts to package-installed broadcasts inside a work profile by pushing app restrictions to the
 * new package and hiding it when the device passcode is not compliant. onReceive injects its own
 * fields on first use. It then filters on the work profile, the action and a usable package URI
 * before calling ConfigurationManager and AfwManager. A failed restriction push is handed to a
 * scheduled AfwAppRestrictionJob.
 */
package com.okta.android.mobile.oktamobile.afw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.AsyncCallback;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.AfwAppRestrictionJob;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.manager.afw.ConfigurationManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

public class AfwPackageAddedReceiver extends BroadcastReceiver {

    private static final String TAG = AfwPackageAddedReceiver.class.getSimpleName();

    @Inject
    AfwManager afwManager;

    @Inject
    ConfigurationManager configurationManager;

    @Inject
    DeviceAdminHelper deviceAdminHelper;

    @Inject
    EnrollmentStateCollector enrollmentState;

    @Inject
    MobileJobManager mobileJobManager;

    @Inject
    public AfwPackageAddedReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.v(TAG, "received a broadcast intent. Action=" + intent.getAction());

        // injection point
        if (afwManager == null) {
            ((OktaApp) context.getApplicationContext()).getComponent().inject(this);
        }

        // The fields used from here on were filled by the injection above whenever afwManager was
        // null. Outside a work profile the broadcast is dropped before its action is even checked.
        if (!enrollmentState.isWorkProfile()) {
            Log.d(TAG, "Received package added intent but in personal profile");
            return;
        }

        // The null check comes first, so a missing action is rejected instead of throwing; the
        // match ignores case.
        if (intent.getAction() == null ||
                !intent.getAction().equalsIgnoreCase(Intent.ACTION_PACKAGE_ADDED)) {
            Log.d(TAG, "Invalid action - " + intent.getAction());
            return;
        }

        if (intent.getData() != null && intent.getData().getSchemeSpecificPart() != null) {
            // For a package URI such as package:com.example.app, the scheme-specific part is the
            // bare name com.example.app.
            String packageName = intent.getData().getSchemeSpecificPart();
            Log.i(TAG, "Setting app restrictions : " + packageName);
            configurationManager.setAppRestrictions(packageName, new AsyncCallback() {
                @Override
                public void onSuccess(Object response) {

                }

                // This receiver does not retry; it schedules a job named AfwAppRestrictionJob
                // instead.
                @Override
                public void onError(Object error) {
                    // schedule a job to set app restriction
                    mobileJobManager.schedule("AfwAppRestrictionJob",
                            AfwAppRestrictionJob.JOB_METADATA);
                }
            });
            // Runs right after the restriction request is issued, without waiting for its
            // callback, so hiding does not depend on whether the restrictions were applied.
            if (!deviceAdminHelper.isPasscodeCompliant()) {
                Log.i(TAG, "Hiding application due to passcode non-compliance : " + packageName);
                afwManager.hideApplication(packageName);
            }
        } else {
            Log.d(TAG, "Invalid uri");
        }
    }
}
