/*
 * Runs one-time work after an app update or an OS update. The static methods getAppUpgrade and
 * getOSUpgrade build job metadata under two separate keys, and each puts an Intent action string
 * into the extras. exec reads that extra to pick a branch. The package-replaced branch runs
 * migrations gated on the stored migration_version. The boot-completed branch compares the stored
 * os_sdk_version with the running SDK. Each branch stores its new marker in the persistent
 * preferences and then starts a policy profile pull.
 */
package com.okta.android.mobile.oktamobile.framework.jobs.onetime;

import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.okta.android.mobile.oktamobile.BuildConfig;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.manager.mim.MIMManager;
import com.okta.android.mobile.oktamobile.utilities.AppUpgradeUtil;
import com.okta.lib.android.common.backgroundjob.JobMetadata;
import com.okta.lib.android.common.backgroundjob.JobParams;
import com.okta.lib.android.common.backgroundjob.SchedulableJob;
import com.okta.lib.android.common.utilities.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * UpgradeJob
 * <p>
 * Performs tasks necessary to be done during app and OS version upgrades
 */
public class UpgradeJob extends SchedulableJob {
    /**
     * Log lines from this job are tagged with SchedulableJob's simple name.
     */
    private static final String TAG = SchedulableJob.class.getSimpleName();
    /**
     * The value under this key is an Intent action, and exec compares it to pick which upgrade
     * branch runs.
     */
    private static final String EXTRA_KEY_UPGRADE_TYPE = "UPGRADE_TYPE";
    private static final String JOB_KEY = "UpgradeJob";
    private static final String OS_UPGRADE_JOB_KEY = "UpgradeJob.OSUpgrade";

    private static final JobMetadata.JobType JOB_TYPE = JobMetadata.JobType.ONE_TIME;
    /**
     * This is the upper bound of the one-time execution window: 5 minutes, or 300000 ms.
     */
    private static final long WINDOW_OPEN_TIME_MILLIS = TimeUnit.MINUTES.toMillis(5);

    private final AppUpgradeUtil appUtil;
    private final MIMManager mimManager;
    private final CommonPreferences prefs;
    private final AfwManager afwManager;
    /**
     * This store holds migration_version and os_sdk_version, the markers exec uses to decide which
     * upgrade steps still have to run.
     */
    private final CommonPreferences persistentPrefs;

    private HashSet<String> jobKeySet;

    @Inject
    public UpgradeJob(AppUpgradeUtil appUtil, MIMManager mimManager,
                      @Named("OktaMobile_SharedPreferences") final CommonPreferences prefs,
                      AfwManager afwManager,
                      @Named("OktaMobile_PersistentPreferences") final CommonPreferences persistentPrefs) {
        this.appUtil = appUtil;
        this.mimManager = mimManager;
        this.prefs = prefs;
        this.afwManager = afwManager;
        this.persistentPrefs = persistentPrefs;

        // JOB_KEY (app upgrade) and OS_UPGRADE_JOB_KEY (OS upgrade) are the keys getJobMetadata
        // schedules under, so both upgrade variants run through this class.
        jobKeySet = new HashSet<>(Arrays.asList(JOB_KEY, OS_UPGRADE_JOB_KEY));
    }

    @Override
    public HashSet<String> getJobKey() {
        return jobKeySet;
    }

    @Override
    public Result exec(JobParams jobParams) {
        Log.i(TAG, "UpgradeJob invoked");

        // The default is empty, so null params or a missing extra match neither branch and exec
        // only returns SUCCESS.
        String upgradeType = "";
        if ((jobParams != null) && (jobParams.getExtra() != null)) {
            upgradeType = jobParams.getExtra().getString(EXTRA_KEY_UPGRADE_TYPE, "");
        }

        if (TextUtils.equals(upgradeType, Intent.ACTION_MY_PACKAGE_REPLACED)) {
            // This reads -1 when the key is absent, and -1 is below 1, so the version 1 migration
            // runs.
            int currentMigrationVersion = persistentPrefs.getInt("migration_version", -1);
            Log.d(TAG, "Stored migration version:" + currentMigrationVersion);

            // Example: a stored -1 or 0 runs handleMigrationVersion1, while a stored 1 or higher
            // skips it.
            if (currentMigrationVersion < 1) {
                appUtil.handleMigrationVersion1();
            }
            // This is written whether or not the migration ran, so the next package replacement
            // compares against this build's migration version.
            persistentPrefs.set("migration_version", BuildConfig.MIGRATION_VERSION.intValue());

            pullPolicyRequest();
        }

        if (TextUtils.equals(upgradeType, Intent.ACTION_BOOT_COMPLETED)) {
            // This reads -1 when the key is absent, so the first boot-completed run treats every
            // SDK threshold as crossed.
            int storedVersion = persistentPrefs.getInt("os_sdk_version", -1);
            // If the stored value is equal to or above the current SDK, nothing runs, so boots
            // without an OS change do nothing.
            if (storedVersion < Build.VERSION.SDK_INT) {
                // This runs only when the update crosses from below O to O or above. Example:
                // stored 25 with current 26 runs it, but stored 26 with current 28 does not, and
                // stored -1 with current 26 does.
                if (storedVersion < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    afwManager.enableChromeBrowser();
                }

                if (storedVersion < Build.VERSION_CODES.M) {
                    appUtil.handleSdkMUpgrade();
                }

                // The version is stored after the steps, so each threshold's steps run once for
                // the OS version that crossed it.
                persistentPrefs.set("os_sdk_version", Build.VERSION.SDK_INT);

                pullPolicyRequest();
            }
        }

        // exec returns SUCCESS whenever it completes; no step's outcome changes the result.
        return Result.SUCCESS;
    }

    /**
     * Sets pullPolicyProfileRetryCount in the shared preferences to 3 before asking MIMManager to
     * pull policy profiles with a null argument, so both upgrade branches start the pull with that
     * count reset.
     */
    private void pullPolicyRequest() {
        prefs.set("pullPolicyProfileRetryCount", 3);
        mimManager.pullPolicyProfiles(null);
    }

    /**
     * Builds the app-upgrade variant. It is keyed JOB_KEY and carries ACTION_MY_PACKAGE_REPLACED,
     * which selects the migration branch in exec.
     */
    public static JobMetadata getAppUpgrade() {
        PersistableBundle extras = new PersistableBundle();
        extras.putString(EXTRA_KEY_UPGRADE_TYPE, Intent.ACTION_MY_PACKAGE_REPLACED);

        return getJobMetadata(JOB_KEY)
                .setExtra(extras).build();
    }

    /**
     * Builds the OS-upgrade variant. It is keyed OS_UPGRADE_JOB_KEY, a key distinct from the
     * app-upgrade one, and carries ACTION_BOOT_COMPLETED, which selects the SDK-version branch.
     */
    public static JobMetadata getOSUpgrade() {
        PersistableBundle extras = new PersistableBundle();
        extras.putString(EXTRA_KEY_UPGRADE_TYPE, Intent.ACTION_BOOT_COMPLETED);

        return getJobMetadata(OS_UPGRADE_JOB_KEY)
                .setExtra(extras).build();
    }

    /**
     * Returns the builder before build, so each caller can attach its own extras first.
     */
    private static JobMetadata.Builder getJobMetadata(String jobKey) {
        // Each variant uses its own key with overwrite enabled. They need network, use a window of 1
        // ms to 5 minutes, and back off exponentially starting at 1 minute.
        return new JobMetadata.Builder(jobKey, JOB_TYPE)
                .setNetworkRequired(true)
                .setOneTimeExecutionWindow(1, WINDOW_OPEN_TIME_MILLIS)
                .setOverwriteExisting(true)
                .setBackoffCriteria(TimeUnit.MINUTES.toMillis(1), JobMetadata.BackoffPolicy.EXPONENTIAL);
    }
}
