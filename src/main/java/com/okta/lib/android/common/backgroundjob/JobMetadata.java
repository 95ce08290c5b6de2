package com.okta.lib.android.common.backgroundjob;

import android.os.PersistableBundle;
import android.text.TextUtils;

import com.okta.lib.android.common.utilities.Log;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Describes metadata for jobs.
 *
 */
public class JobMetadata {
    private static final String TAG = JobMetadata.class.getSimpleName();
    /**
     * Floor for periodic intervals, 15 minutes or 900000 ms. setPeriodic raises any smaller
     * positive interval to this value.
     */
    private static final long MIN_PERIODIC_INTERVAL = TimeUnit.MINUTES.toMillis(15);

    /**
     * Types of jobs supported.
     */
    public enum JobType {
        /**
         * Job will be executed once within an execution window.
         */
        ONE_TIME,

        /**
         * Job will be executed at the given time.
         */
        EXACT,

        /**
         * Job will be continually executed at the given interval time.
         */
        PERIODIC,
    }

    /**
     * Different behaviours for retrying execution of the job when failures occur.
     */
    public enum BackoffPolicy {
        /**
         * The time will increase linearly by a constant value on each subsequent failure.
         */
        LINEAR,

        /**
         * The time for the next failure is modified exponentially on each subsequent failure.
         */
        EXPONENTIAL
    }

    /**
     * The builder itself is kept, not copied, so every getter reads its live fields. A setter
     * called on the same builder after build() changes what this metadata reports, and build()
     * does not validate that change.
     */
    private final Builder mBuilder;

    /**
     * Initializes JobMetadata with specified options
     * @param builder Builder object that specifies how Job should be run.
     */
    private JobMetadata(Builder builder) {
        mBuilder = builder;
    }

    /**
     * Gets job key associated with job metadata
     * @return String for job key associated with job
     */
    public String getJobKey() {
        return mBuilder.mJobKey;
    }

    /**
     * Gets type of job
     * @return JobType for type of job.
     */
    public JobType getJobType() {
        return mBuilder.mJobType;
    }

    /**
     * Gets the start time of a job.
     * @return time in milliseconds.
     */
    public long getStartInMs() {
        return mBuilder.mStartTime;
    }

    /**
     * Gets the end time of a one-time job.
     * @return time in milliseconds.
     */
    public long getEndInMs() {
        return mBuilder.mEndTime;
    }

    /**
     * Get the backoff time in milliseconds for the job.
     * @return time in milliseconds. -1 if unassigned.
     */
    public long getBackoffInMs() {
        return mBuilder.mBackoffTime;
    }

    /**
     * Get the backoff policy for the job.
     * @return backoff policy, null if unassigned.
     */
    public BackoffPolicy getBackoffPolicy() {
        return mBuilder.mBackoffPolicy;
    }

    /**
     * Gets interval of jobs
     * @return interval of jobs in milliseconds.
     */
    public long getInterval() {
        return mBuilder.mInterval;
    }

    /**
     * Gets extra for job
     * @return Bundle containing extra information to pass in to job
     */
    public PersistableBundle getExtra() {
        return mBuilder.mExtra;
    }

    /**
     * Determines if this metadata will replace other job requests with the same job key (if they exist).
     * @return true if will update current jobs, false otherwise.
     */
    public boolean overwriteExistingForJobKey() {
        return mBuilder.mOverwriteExisting;
    }

    /**
     * Determines if job requires network.
     * @return true if network required.
     */
    public boolean requiresNetwork() {
        return mBuilder.mNetworkRequired;
    }

    /**
     * Builder object for constructing job criteria
     */
    public static final class Builder {
        /**
         * Time fields use -1 to mean "not set". build() relies on that value to detect missing
         * settings, and every setter rejects values of zero or below, so -1 is never stored as a
         * real time.
         */
        private final String mJobKey;
        private final JobType mJobType;
        private long mStartTime;
        private long mEndTime;
        private long mInterval;
        private long mBackoffTime;
        private BackoffPolicy mBackoffPolicy;
        private boolean mNetworkRequired;
        private boolean mOverwriteExisting;
        private PersistableBundle mExtra;

        /**
         * Initializes job criteria with the tag that will be checked on execution to determine which code will run.
         *
         * @param jobKey Job key associated with job for this criteria.
         * @param jobType JobType for this job.
         */
        public Builder(String jobKey, JobType jobType) {
            // A null or empty key fails here with IllegalStateException. The job type is not
            // checked, so a null type only fails later, when build() switches on it.
            validateJobKey(jobKey);
            mJobKey = jobKey;
            mJobType = jobType;
            mStartTime = -1;
            mEndTime = -1;
            mInterval = -1;
            mBackoffTime = -1;
            mBackoffPolicy = null;
            mOverwriteExisting = false;
            mNetworkRequired = false;
            mExtra = null;
        }

        /**
         * Generates JobMetadata for the built criteria
         *
         * @return Generated Job Metadata for the built criteria.
         * @throws IllegalStateException If the key is empty or conditions for the job type are not set
         *         appropriately, such as:
         *         <ul>
         *             <li>Job Type EXACT, does not have a start time.</li>
         *             <li>Job Type ONE_TIME, does not have a valid execution window.</li>
         *             <li>Job Type PERIODIC, does not have an interval.</li>
         *         </ul>
         */
        public JobMetadata build() {
            validateJobKey(mJobKey);
            // A null mJobType makes this switch throw NullPointerException before the default
            // branch runs. The default branch only catches JobType constants that have no case
            // here.
            switch(mJobType) {
                case ONE_TIME:
                    // Both ends must have been set through setOneTimeExecutionWindow; -1 marks an
                    // end that was never set.
                    if (mStartTime == -1 || mEndTime == -1) {
                        throw new IllegalStateException(String.format(
                                "No start and/or end time set for ONE-TIME job with job key %s", mJobKey));
                    } else if (mStartTime >= mEndTime) {
                        // setOneTimeExecutionWindow accepts a start equal to the end, but a
                        // zero-length window such as [5000, 5000] fails here.
                        throw new IllegalStateException(String.format("Invalid execution window given for " +
                                "ONE-TIME job %s: [%d, %d]", mJobKey, mStartTime, mEndTime));
                    }
                    break;
                case EXACT:
                    if (mStartTime == -1) {
                        throw new IllegalStateException(String.format(
                                "No start time set for EXACT job with job key %s", mJobKey));
                    } else if (optionalRequirementsSet()) {
                        Log.w(TAG, "Optional requirements set for exact job will be ignored.");
                    }
                    break;
                case PERIODIC:
                    if (mInterval == -1) {
                        throw new IllegalStateException(String.format(
                                "No interval set for PERIODIC job with job key %s", mJobKey));
                    } else if (mBackoffPolicy != null) {
                        Log.w(TAG, "Backoff policy set for PERIODIC job will be ignored.");
                    }
                    break;
                default:
                    throw new IllegalStateException(String.format("Unknown job type: %s", mJobType));
            }

            // If backoff policy is set, but no backoff time provided
            if (mBackoffPolicy != null && mBackoffTime == -1) {
                // This check runs for every job type after its own checks, so a policy with no
                // time fails whatever the type.
                throw new IllegalStateException(String.format(
                        "Backoff policy set but no backoff time provided for job type %s", mJobKey));
            }

            return new JobMetadata(this);
        }

        /**
         * Specifies an exact start time for a JobType.EXACT job request.
         * @param inMs exact start time for job to run in milliseconds.
         * @return Builder object with exact time set.
         * @throws IllegalArgumentException if start time is not greater than zero.
         * @throws UnsupportedOperationException if job type is not EXACT.
         */
        public Builder setExact(long inMs) {
            // The type is checked before the time, so on a non-EXACT builder this throws
            // UnsupportedOperationException even for an invalid time.
            validateJobType(JobType.EXACT, mJobType,
                    String.format("Cannot call setExact for %s with JobType %s", mJobKey, mJobType));
            validatePositiveTime(inMs,
                    String.format("Start time for %s must be greater than zero", mJobKey));
            mStartTime = inMs;
            return this;
        }

        /**
         * Specifies a range for JobType.ONE_TIME job request.
         *
         * @param startInMs earliest time job can start
         * @param endInMs latest time job can start
         * @return Builder object with execution window set.
         * @throws IllegalArgumentException if either start or end time are not greater than zero, or end time is
         *         before start time
         * @throws UnsupportedOperationException if job type is not ONE_TIME
         */
        public Builder setOneTimeExecutionWindow(long startInMs, long endInMs) {
            validateJobType(JobType.ONE_TIME, mJobType,
                    String.format("Cannot call setOneTimeExecutionWindow for %s with JobType %s",
                            mJobKey, mJobType));
            validatePositiveTime(startInMs,
                    String.format("Start time for %s must be greater than zero", mJobKey));
            validatePositiveTime(endInMs,
                    String.format("End time for %s must be greater than zero", mJobKey));
            // Equal start and end pass here and only fail later in build(). When the window is
            // rejected, neither field is changed.
            if (endInMs >= startInMs) {
                mStartTime = startInMs;
                mEndTime = endInMs;
            } else {
                throw new IllegalArgumentException(
                        String.format("Invalid execution window given [%d, %d]", startInMs, endInMs));
            }
            return this;
        }

        /**
         * Specifies an interval time for JobType.PERIODIC job request.
         * Note: Cannot have an interval less than 15 minutes
         *
         * @param inMs interval time for jobs in milliseconds.
         * @return Builder object with repeat interval set.
         * @throws IllegalArgumentException if interval is less than or equal to zero
         * @throws UnsupportedOperationException if job type is not PERIODIC
         */
        public Builder setPeriodic(long inMs) {
            validateJobType(JobType.PERIODIC, mJobType,
                    String.format("Cannot call setPeriodic for %s with JobType %s", mJobKey, mJobType));
            // Only zero and negative values throw here; the message quotes the 15 minute floor.
            validatePositiveTime(inMs, String.format(Locale.US,
                    "Interval time for %s must be greater than %d minutes", mJobKey,
                    TimeUnit.MILLISECONDS.toMinutes(MIN_PERIODIC_INTERVAL)));
            // Positive values under the floor are raised, not rejected: 60000 ms (1 minute) is
            // stored as 900000 ms.
            if (inMs < MIN_PERIODIC_INTERVAL) {
                Log.w(TAG, String.format(Locale.US,
                            "Interval set for %s is too frequent and will be set to every %d minutes",
                            mJobKey, TimeUnit.MILLISECONDS.toMinutes(MIN_PERIODIC_INTERVAL)));
                mInterval = MIN_PERIODIC_INTERVAL;
            } else {
                mInterval = inMs;
            }

            return this;
        }

        /**
         * Specifies if job will override any current job requests with same job key.
         *
         * @param overwriteExisting overrides existing jobs with the same job key if set to true.
         * @return Builder object with whether to overwrite existing jobs with same job key set.
         */
        public Builder setOverwriteExisting(boolean overwriteExisting) {
            mOverwriteExisting = overwriteExisting;
            return this;
        }

        /**
         * Specifies backoff policy and initial delay time for job request.
         * Ignored for JobType.PERIODIC.
         *
         * @param initialBackoffInMS - time to wait for initial back off.
         * @param backoffPolicy - policy to follow for back off.
         * @return Builder object with initial back off time and backoff policy set.
         * @throws NullPointerException if backoffPolicy is null.
         * @throws IllegalArgumentException if initialBackoffInMS is less than or equal to 0
         */
        public Builder setBackoffCriteria(long initialBackoffInMS, BackoffPolicy backoffPolicy) {
            // For PERIODIC this call only logs. The policy is not null-checked and nothing is
            // stored, so build() sees no backoff.
            if (mJobType == JobType.PERIODIC) {
                Log.w(TAG, String.format(
                        "Cannot set backoff criteria for %s because it is a periodic job", mJobKey));
            } else if (backoffPolicy == null) {
                String errorMessage = String.format(Locale.US,
                        "Cannot have a null backoff policy for %s", mJobKey);
                Log.e(TAG, "Cannot have a null backoff policy");
                throw new NullPointerException(errorMessage);
            } else {
                // Zero is rejected as well as negatives, so a stored backoff time is always at
                // least 1 ms.
                validatePositiveTime(initialBackoffInMS,
                        String.format("Backoff time for %s cannot be negative", mJobKey));
                mBackoffTime = initialBackoffInMS;
                mBackoffPolicy = backoffPolicy;
            }

            return this;
        }

        /**
         * Indicates if network connectivity is required for job to run.
         * Note: Does not make sense for JobType.EXACT requests, setNetworkRequired will be ignored.
         *
         * @param networkRequired if true, job requires network connectivity in order to run.
         * @return Updated Builder with network requirement set.
         */
        public Builder setNetworkRequired(boolean networkRequired) {
            // For EXACT jobs the value is dropped with a warning and mNetworkRequired stays false.
            if (canSetOptionalRequirements()) {
                mNetworkRequired = networkRequired;
            }
            return this;
        }

        /**
         * Sets extra data associated with job.
         *
         * @param extra Bundle containing extra information to pass in to job.
         * @return Updated Builder with extras set.
         */
        public Builder setExtra(PersistableBundle extra) {
            // Stored as given. Null means no extras and stays null when MobileJobManager converts
            // it.
            mExtra = extra;
            return this;
        }

        /**
         * Validates job key to ensure it is not empty.
         *
         * @param jobKey job key to validate.
         */
        private void validateJobKey(String jobKey) {
            // TextUtils.isEmpty treats both null and "" as empty.
            if (TextUtils.isEmpty(jobKey)) {
                throw new IllegalStateException("Job key cannot be empty");
            }
        }

        /**
         * Validate time which is a positive value and not zero.
         * @param time time to validate
         * @param errMessage message to present in exception
         */
        private void validatePositiveTime(long time, String errMessage) {
            if (time <= 0) { throw new IllegalArgumentException(errMessage); }
        }

        /**
         * If the expected job type and actual job type are different, throws a
         * UnsupportedOperationException
         */
        private void validateJobType(JobType expected, JobType actual, String message) {
            if (expected != actual) { throw new UnsupportedOperationException(message); }
        }

        /**
         * Determines if optional requirements can be set for the job type associated with this builder,
         * and returns the appropriate result. Used to prevent optional requirements being set
         * for EXACT jobs.
         *
         * @return true if the job type is not exact, false otherwise.
         */
        private boolean canSetOptionalRequirements() {
            if (mJobType == JobType.EXACT) {
                Log.w(TAG, String.format(
                        "Cannot set optional requirements for %s because it is an exact job", mJobKey));
                return false;
            }

            return true;
        }

        /**
         * Determines if optional requirements are set for the job associated with this builder,
         * and returns the appropriate result. These optional requirements will be ignored
         * if the job type is EXACT.
         * @return true if optional requirements are set, false otherwise.
         */
        private boolean optionalRequirementsSet() {
            // Network is the only optional requirement tracked. New optional fields belong here so
            // that build() warns about them for EXACT jobs.
            return mNetworkRequired;
        }
    }
}
