package com.okta.lib.android.common.backgroundjob;

import com.evernote.android.job.Job;

import java.util.HashSet;

/**
 * Wrapper class for jobs that can be run in the background.
 */
public abstract class SchedulableJob {

    /**
     * The library Job hands each run to exec() on this wrapper, so subclasses implement exec() and
     * never extend Job themselves.
     */
    private Job mJob = new Job() {
        @Override
        protected Result onRunJob(Params params) {
            JobParams jobParams = new JobParams(params);

            SchedulableJob.Result result =
                    SchedulableJob.this.exec(jobParams);

            return convertResult(result);
        }
    };

    final Job getJob() {
        return mJob;
    }

    /**
     * FAILURE and any unlisted value map to Job.Result.FAILURE. A null result throws
     * NullPointerException at the switch.
     */
    private Job.Result convertResult(Result result) {
        switch (result) {
            case SUCCESS:
                return Job.Result.SUCCESS;
            case RESCHEDULE:
                return Job.Result.RESCHEDULE;
            default:
                return Job.Result.FAILURE;
        }
    }

    /**
     * The tag keys that are used by the job scheduler to represent the job.
     *
     * @return the tag keys
     */
    public abstract HashSet<String> getJobKey();

    /**
     * Executes the job.
     *
     * @param jobParams job parameters defined when the job was scheduled
     * @return results of if the job was successful
     */
    public abstract Result exec(
            JobParams jobParams);

    public enum Result {
        /**
         * successfully executed the job. Job was completed.
         */
        SUCCESS,

        /**
         * failed to execute the job.  Job may or may not have been completed.
         */
        FAILURE,

        /**
         * failed to execute the job.  Job may or may not have been completed.
         *
         * The job will be rescheduled.
         */
        RESCHEDULE
    }
}
