package com.okta.lib.android.common.backgroundjob;

import android.os.PersistableBundle;

import com.evernote.android.job.Job;

/**
 * Wrapper class for job parameters passed to okta libraries.
 *
 *
 */
public class JobParams {
    private Job.Params jobParams;
    private PersistableBundle extras;

    /**
     * Leaves the wrapped parameters null. isPeriodic() then returns false, getTag() returns "" and
     * getExtra() returns an empty bundle.
     */
    public JobParams() {}

    /**
     * Wraps the given job library parameters and converts their extras.
     * @param jobParams parameters of the running job, may be null.
     */
    public JobParams(Job.Params jobParams) {
        this.jobParams = jobParams;
        if (this.jobParams != null) {
            // Extras are converted once, here; they stay null when the library bundle is null.
            this.extras = PersistableBundleUtil.convertPersistableBundleCompat(jobParams.getExtras());
        }
    }

    /**
     * Returns the job run for execution check.
     * Note - Default false for null jobParams to support existing constructor.
     *
     * @return true if job is running for periodic execution, false for single execution.
     */
    public boolean isPeriodic() {
        return jobParams != null ? jobParams.isPeriodic() : false;
    }

    /**
     * Retrieves extra information associated with JobParams.
     * @return extra information associated with JobParams.
     */
    public PersistableBundle getExtra() {
        // The empty bundle is created once and kept, so changes a caller makes to it persist
        // across calls.
        if (extras == null) {
            extras = new PersistableBundle();
        }
        return extras;
    }

    /**
     * Return the tag for the job request. Needed in case of cancelling all jobs that match request.
     *
     * @return tag of existing job request.
     */
    public String getTag() {
        return jobParams != null ? jobParams.getTag() : "";
    }
}
