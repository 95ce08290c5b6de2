/*
 * Maps a background-job key string to a job instance taken from one of eight injected Providers.
 * The providers are package-private fields that field injection fills after the no-argument
 * constructor runs, so injection must happen before createSchedulable is called. Ten keys are
 * recognized: the two command check-in keys share one provider, and the two upgrade keys share
 * another.
 */
package com.okta.android.mobile.oktamobile.framework.jobs;

import com.okta.android.mobile.oktamobile.framework.jobs.onetime.AfwAppRestrictionJob;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.AppRegistrationJob;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.CMRegistrationJob;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.UpgradeJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.AfwDeviceStatusSyncJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.CommandCheckInJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.DeviceStateSyncJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.DeviceTrustRegisterListenerJob;
import com.okta.lib.android.common.backgroundjob.BaseJobCreator;
import com.okta.lib.android.common.backgroundjob.SchedulableJob;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Mobile implementation of {@link BaseJobCreator} which creates background units of work
 * from their job key
 */
public class MobileJobCreator implements BaseJobCreator {

    public static final String TAG = "MobileJobCreator";

    /**
     * Package-private rather than private so that the members injector in this package can assign
     * it directly.
     */
    @Inject
    Provider<AfwDeviceStatusSyncJob> deviceStatusJobProvider;

    @Inject
    Provider<DeviceStateSyncJob> deviceStateJobProvider;

    @Inject
    Provider<CommandCheckInJob> commandCheckInJobProvider;

    @Inject
    Provider<AppRegistrationJob> appRegistrationJobProvider;

    @Inject
    Provider<DeviceTrustRegisterListenerJob> deviceTrustListenerJobProvider;

    @Inject
    Provider<CMRegistrationJob> cmRegistrationJobProvider;

    @Inject
    Provider<AfwAppRestrictionJob> afwAppRestrictionJobProvider;
    @Inject
    Provider<UpgradeJob> upgradeJobProvider;


    /**
     * Empty constructor; every provider field is null until injection runs.
     */
    @Inject
    public MobileJobCreator() {

    }

    /**
     * Returns whatever the matching provider yields, or null for an unrecognized key, so callers
     * have to handle a null result.
     */
    @Override
    public SchedulableJob createSchedulable(String jobToCreate) {
        SchedulableJob newJob = null;

        // Switching on a String throws NullPointerException if jobToCreate is null. Matching is
        // exact and case-sensitive, so "upgradejob" falls through to the default.
        switch (jobToCreate) {
            case "AppRegistrationJob":
                newJob = appRegistrationJobProvider.get();
                break;
            // Push-triggered and periodic check-in keys both fall through to the command check-in
            // provider.
            case "PushCommandCheckInJob":
            case "PeriodicCommandCheckInJob":
                newJob = commandCheckInJobProvider.get();
                break;
            case "DeviceTrustListenerJob":
                newJob = deviceTrustListenerJobProvider.get();
                break;
            case "DeviceStateSyncJob":
                newJob = deviceStateJobProvider.get();
                break;
            case "CMRegistrationJob":
                newJob = cmRegistrationJobProvider.get();
                break;
            case "AfwDeviceStatusSyncJob":
                newJob = deviceStatusJobProvider.get();
                break;
            case "AfwAppRestrictionJob":
                newJob = afwAppRestrictionJobProvider.get();
                break;
            // The app and OS upgrade keys map to the same job type.
            case "UpgradeJob":
            case "UpgradeJob.OSUpgrade":
                newJob = upgradeJobProvider.get();
                break;
            // An unknown key is only logged at debug level, and newJob stays null.
            default:
                Log.d(TAG, "Cannot schedule job with unknown job key: " + jobToCreate);
        }

        return newJob;
    }
}
