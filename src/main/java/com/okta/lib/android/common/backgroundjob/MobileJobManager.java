package com.okta.lib.android.common.backgroundjob;

import android.content.Context;
import android.text.TextUtils;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobManagerCreateException;
import com.evernote.android.job.JobRequest;
import com.okta.lib.android.common.exception.JobNotFoundException;
import com.okta.lib.android.common.utilities.Clock;
import com.okta.lib.android.common.utilities.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Class responsible for interaction with job schedule and execution library.
 *
 */
public class MobileJobManager {
    private static final String TAG = MobileJobManager.class.getSimpleName();
    /**
     * Null means the job library could not be created. Each public call retries creation with
     * latestContext before giving up.
     */
    private JobManager mJobManager = null;
    private JobCreator mJobCreator = null;
    private Context latestContext = null;
    private ExecutorService threadPool;

    private final Clock clock;

    /***
     * Initializes Mobile Job Manager with the associated context, which creates a job manager with
     * the given context if possible to schedule, update and cancel scheduled jobs if context allows
     * for it to exist.
     *
     * @param context Used for creating job manager, if possible, to schedule, update and cancel jobs.
     */
    public MobileJobManager(Context context, Clock clock) {
        this.clock = clock;
        // Attempt to create job manager with the given context. If this is not possible, job
        // manager is set to null and jobs cannot be scheduled.
        initJobManager(context);
    }

    /***
     * Creates job manager with given context. If job manager cannot exist from given context,
     * JobManager is set to null and jobs cannot be scheduled.
     *
     * @param context Context used to create job manager.
     */
    private boolean initJobManager(Context context) {
        boolean didInit = false;
        try {
            mJobManager = JobManager.create(context);
            didInit = true;
        } catch (JobManagerCreateException exception) {
            Log.w(TAG, "Error creating JobManager, jobs will NOT be scheduled", exception);
        }

        // Stored even when creation failed, so later calls can retry with this context. Every
        // call, failed or not, also replaces threadPool with a new pool.
        latestContext = context;
        // Create thread pool for other tasks using thread
        threadPool = Executors.newCachedThreadPool();
        return didInit;
    }

    /**
     * If JobManager is null, creates the job manager with the stored latest context. If it is successful
     * in creating the job manager, re-adds the stored JobCreator to the job manager.
     */
    private void updateJobManagerAndJobCreatorIfNecessary() {
        // Once a manager exists this returns at once, so creation is only retried while it is
        // null.
        if (mJobManager != null) {
            return;
        }

        // was null, re-initialize
        if(initJobManager(latestContext)) {
            // Hands the newly created manager the creator saved by addJobCreator.
            mJobManager.addJobCreator(mJobCreator);
        }
    }

    /**
     * Specifies how jobs with each job key should be created for scheduling and execution.
     * Note: A job cannot be created and scheduled without a job creator.
     *
     * @param context Used to create job manager if job manager is null.
     * @param transactionJobCreator Maps a given base job to a job key.
     */
    public void addJobCreator(Context context, final BaseJobCreator transactionJobCreator) {
        // Saved before the manager check so that a later retry can register it once a manager can
        // be created.
        mJobCreator = new JobCreator() {
            @Override
            public Job create(String tag) {
                SchedulableJob schedulableJob = transactionJobCreator.createSchedulable(tag);
                // No schedulable job exists for this tag, so null is passed back to the job
                // library.
                if (schedulableJob == null) {
                    return null;
                } else if (!schedulableJob.getJobKey().contains(tag)) {
                    // The job key only has to contain the tag, not equal it: key "syncAll" passes
                    // for tag "sync".
                    throw new IllegalArgumentException(String.format(
                            "Job key associated with SchedulableJob does not match provided key: "
                            + "expect %s, provided %s", schedulableJob.getJobKey(), tag));
                }

                return schedulableJob.getJob();
            }
        };

        // An existing manager is reused; creation with the given context is tried only when none
        // exists.
        if (mJobManager == null && !initJobManager(context)) {
            Log.w(TAG, "JobCreator was not added due to lack of JobManager.");
            return;
        }

        mJobManager.addJobCreator(mJobCreator);
    }

    /**
     * Hands job to job library to be executed based on it's type and defined criteria.
     * Note: Only available if JobCreator was added to MobileJobManager.
     *
     * @param jobKey Job key associated with job
     * @param jobMetadata Contains information about job that specifies how it runs.
     * @throws NullPointerException if either the jobKey is empty or jobMetadata is null
     * @throws IllegalArgumentException if jobKey does not match the jobMetadata's job key.
     * @throws IllegalStateException if a job creator was not added to the mobile job manager
     *                               prior to scheduling jobs
     *
     * @return Unique identifier of the scheduled job that allows the user to
     *         update/cancel as necessary. May return -1 if job manager is not available.
     */
    public int schedule(String jobKey, JobMetadata jobMetadata) {
        // Checked before the manager, so this throws even when the library is unavailable.
        if (mJobCreator == null) {
            throw new IllegalStateException("No job creator added prior to scheduling jobs");
        }

        updateJobManagerAndJobCreatorIfNecessary();
        // This return comes before the argument checks, so with no manager an empty key or null
        // metadata gives -1 instead of an exception.
        if (mJobManager == null) {
            Log.w(TAG, "Job cannot be scheduled because Job Manager does not exist.");
            return -1;
        }

        if (TextUtils.isEmpty(jobKey) || jobMetadata == null) {
            throw new NullPointerException("Job key and job metadata cannot be empty/null");
        } else if (!jobKey.equals(jobMetadata.getJobKey())) {
            throw new IllegalArgumentException(String.format(
                    "Attempting to schedule %s with mismatched metadata for %s",
                    jobKey, jobMetadata.getJobKey()));
        }

        // Pruning runs before the new request is added and may cancel and reschedule requests for
        // other keys.
        removeExtraJobs();

        switch (jobMetadata.getJobType()) {
            case EXACT:
                return scheduleExactJob(jobKey, jobMetadata);
            case ONE_TIME:
                return scheduleOneTimeJob(jobKey, jobMetadata);
            case PERIODIC:
                return schedulePeriodicJob(jobKey, jobMetadata);
            default:
                throw new IllegalStateException(String.format(
                        "Unknown job type: %s", jobMetadata.getJobType()));
        }
    }

    /**
     * Cancels all jobs with JobCreator that match given job key.
     *
     * @param jobKey Identifies which pending jobs should be cancelled.
     * @return Number of jobs cancelled for job type. May return -1 if job manager is not available.
     */
    public int cancelAllForKey(String jobKey) {
        // An empty key throws before any manager retry is attempted.
        if (TextUtils.isEmpty(jobKey)) {
            throw new NullPointerException("Job key cannot be empty");
        }
        updateJobManagerAndJobCreatorIfNecessary();
        if (mJobManager != null) {
            return mJobManager.cancelAllForTag(jobKey);
        } else {
            Log.w(TAG, String.format("Failed canceling jobs for key %s. JobManager is null", jobKey));
        }

        return -1;
    }

    /**
     * Cancels all jobs with JobCreator.
     *
     * @return Number of jobs cancelled. May return -1 if job manager is not available.
     */
    public int cancelAll() {
        updateJobManagerAndJobCreatorIfNecessary();
        if (mJobManager != null) {
            return mJobManager.cancelAll();
        } else {
            Log.w(TAG, "Failed canceling jobs. JobManager is null");
        }

        return -1;
    }

    /**
     * Get a {@link Future} for checking if a job is finished.  Given a job id, waits until the job
     * window opens and then checks if the job is finished at a time interval until the job has
     * completed and the Future is ready
     * @param jobId - the job id returned by {@link MobileJobManager#schedule(String, JobMetadata)}
     * @return A Future which loops until the job has finished or returns null if job
     * manager is not available or throws a {@link JobNotFoundException}
     * if the job request no longer exists.
     */
    public Future<Void> getIsJobFinishedFuture(int jobId) throws JobNotFoundException {
        // Polls every 100 ms.
        return getIsJobFinishedFuture(jobId, 100);
    }

    /**
     * Get a {@link Future} for checking if a job is finished.  Given a job id, waits until the job
     * window opens and then checks if the job is finished at a time interval until the job has
     * completed and the Future is ready
     * @param jobId - the job id returned by {@link MobileJobManager#schedule(String, JobMetadata)}
     * @param checkInterval - the time inbetween checking if the job is finished
     * @return A Future which loops until the job has finished or returns null if job
     * manager is not available or throws a {@link JobNotFoundException}
     * if the job request no longer exists.
     */
    public Future<Void> getIsJobFinishedFuture(final int jobId, final long checkInterval) throws JobNotFoundException {
        updateJobManagerAndJobCreatorIfNecessary();
        if (mJobManager == null) {
            Log.w(TAG, "Failed fetching IsJobFinished Future. JobManager is null");
            return null;
        }

        // Looked up at once, so a missing request throws here rather than from the Future.
        final JobRequest jobRequest = mJobManager.getJobRequest(jobId);
        if (jobRequest == null) {
            throw new JobNotFoundException("Unable to find job request for id: " + jobId);
        }

        // Runs on the cached pool. Exceptions thrown inside, including JobNotFoundException and
        // InterruptedException, reach the caller wrapped in ExecutionException from Future.get().
        return threadPool.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Log.i(TAG, "Waiting for job: " + jobId);
                // A zero or negative value means the window has already opened and no wait
                // happens.
                long startWait = jobRequest.getStartMs() - clock.currentTimeMillis();
                if (startWait > 0) {
                    Thread.sleep(startWait);
                }

                Job job = mJobManager.getJob(jobId);
                long endTime = jobRequest.getEndMs();
                // Polls until a Job instance appears or the request's end time passes. With a 100
                // ms interval and 2000 ms left in the window, that is about 20 lookups.
                while (job == null && clock.currentTimeMillis() <= endTime) {
                    Thread.sleep(checkInterval);
                    job = mJobManager.getJob(jobId);
                }

                if (job == null) {
                    throw new JobNotFoundException("Did not find job during job window for jobId: " + jobId);
                }

                // Polls the same Job instance with no deadline, so this loop only ends when the
                // job reports finished or the thread is interrupted.
                while (!job.isFinished()) {
                    Thread.sleep(checkInterval);
                }

                Log.i(TAG, "Job finished: " + jobId);
                return null;
            }
        });
    }

    /**
     * Returns the number jobs currently scheduled for the job key.
     *
     * @return Number of jobs scheduled for the job key. May return -1 if job manager is not available.
     */
    public int getNumJobsScheduledForKey(String jobKey) {
        updateJobManagerAndJobCreatorIfNecessary();
        if (mJobManager != null) {
            // jobKey is passed through without an empty check.
            return mJobManager.getAllJobRequestsForTag(jobKey).size();
        } else {
            Log.w(TAG, String.format("Failed fetching num jobs for key %s. JobManager is null", jobKey));
        }

        return -1;
    }

    /**
     * Returns the total number of pending jobs.
     *
     * @return number of pending jobs. May return -1 if job manager is not available.
     */
    public int getNumJobsScheduled() {
        updateJobManagerAndJobCreatorIfNecessary();
        if (mJobManager != null) {
            return mJobManager.getAllJobRequests().size();
        } else {
            Log.w(TAG, "Failed fetching number of all jobs scheduled. JobManager is null");
        }

        return -1;
    }

    /**
     * Schedules an exact run for job.
     *
     * @param jobKey Job key associated with job
     * @param jobMetadata Contains information about job that specifies how it runs.
     * @return Unique identifier of the scheduled job so it can be cancelled or overwritten.
     * @throws IllegalArgumentException if JobCriteria does not have the same type as EXACT.
     */
    private int scheduleExactJob(String jobKey, JobMetadata jobMetadata) {
        // Check if matching types.
        checkMatchingJobType(JobMetadata.JobType.EXACT, jobMetadata);

        // All three types follow the same steps: shared init, the type's timing, then build and
        // schedule. The returned id comes from the library.
        return init(jobKey, jobMetadata).setExact(jobMetadata.getStartInMs()).build().schedule();
    }

    /**
     * Attempts to execute job once during the given execution window.
     *
     * @param jobKey Job key associated with job
     * @param jobMetadata Contains information about job that specifies how it runs.
     * @return Unique identifier of the scheduled job so it can be cancelled or overwritten.
     *
     * @throws IllegalArgumentException if JobCriteria does not have the same type as ONE_TIME.
     */
    private int scheduleOneTimeJob(String jobKey, JobMetadata jobMetadata) {
        checkMatchingJobType(JobMetadata.JobType.ONE_TIME, jobMetadata);

        return init(jobKey, jobMetadata)
                .setExecutionWindow(jobMetadata.getStartInMs(), jobMetadata.getEndInMs())
                .build()
                .schedule();
    }

    /**
     * Attempts to execute job periodically on the given interval.
     *
     * @param jobKey Job key associated with job
     * @param jobMetadata Contains information about job that specifies how it runs.
     * @return Unique identifier of the scheduled job so it can be cancelled or overwritten.
     *
     * @throws IllegalArgumentException if JobCriteria does not have the same type as PERIODIC.
     */
    private int schedulePeriodicJob(String jobKey, JobMetadata jobMetadata) {
        checkMatchingJobType(JobMetadata.JobType.PERIODIC, jobMetadata);

        return init(jobKey, jobMetadata)
                .setPeriodic(jobMetadata.getInterval())
                .build()
                .schedule();
    }

    /**
     * Checks if the provided types match. Throws exception if does not match.
     * @param type Type of scheduleCriterion
     * @param metadata criteria to check.
     */
    private void checkMatchingJobType(JobMetadata.JobType type, JobMetadata metadata) {
        if (metadata.getJobType() != type) {
            throw new IllegalArgumentException(String.format(
                    "Mismatched job type: expected %s, metadata type %s", type, metadata.getJobType()));
        }
    }

    /**
     * Initializes JobRequest builder used for scheduling and executing jobs.
     * Note: Does not build or schedule job.
     *
     * @param jobKey Job key associated with job
     * @param jobMetadata Contains information about job that specifies how it runs.
     *
     * @return JobRequest Builder used for scheduling and executing jobs based on the tag.
     */
    private JobRequest.Builder init(String jobKey, JobMetadata jobMetadata) {
        // setUpdateCurrent passes overwriteExistingForJobKey on to the library.
        JobRequest.Builder builder =
                new JobRequest.Builder(jobKey).setUpdateCurrent(jobMetadata.overwriteExistingForJobKey());
        // Backoff is never sent for PERIODIC jobs, in line with JobMetadata.
        if (jobMetadata.getJobType() != JobMetadata.JobType.PERIODIC) {
            JobMetadata.BackoffPolicy backoffPolicy = jobMetadata.getBackoffPolicy();
            long backoffTime = jobMetadata.getBackoffInMs();
            // Backoff is sent only when both parts are present. A policy with time -1, or a time
            // without a policy, leaves the library defaults.
            if (backoffPolicy != null && backoffTime > 0) {
                JobRequest.BackoffPolicy convertedPolicy = convertBackoffPolicy(backoffPolicy);
                if (convertedPolicy != null) {
                    builder.setBackoffCriteria(backoffTime, convertedPolicy);
                }
            }
        }

        // The network requirement is never sent for EXACT jobs.
        if (jobMetadata.getJobType() != JobMetadata.JobType.EXACT && jobMetadata.requiresNetwork()) {
            builder.setRequiredNetworkType(JobRequest.NetworkType.CONNECTED);
        }

        // Null extras convert to null.
        builder.setExtras(PersistableBundleUtil.convertPersistableBundle(jobMetadata.getExtra()));

        return builder;
    }

    private JobRequest.BackoffPolicy convertBackoffPolicy(JobMetadata.BackoffPolicy backoffPolicy) {
        switch (backoffPolicy) {
            case LINEAR:
                return JobRequest.BackoffPolicy.LINEAR;
            case EXPONENTIAL:
                return JobRequest.BackoffPolicy.EXPONENTIAL;
            default:
                // Null here means init() sets no backoff.
                return null;
        }
    }

    /**
     * Returns set of all unique job keys that have been scheduled.
     * @return Set containing all unique job keys that were scheduled.
     */
    private Set<String> getAllUniqueJobKeys() {
        Set<String> ret = new HashSet<>();
        Set<JobRequest> requests = mJobManager.getAllJobRequests();
        for (JobRequest request : requests) {
            ret.add(request.getTag());
        }

        return ret;
    }

    /**
     * Returns the most recently scheduled request for the job key.
     */
    private JobRequest getLatestRequestForKey(String jobKey) {
        // Collections.max throws NoSuchElementException on an empty set. removeExtraJobs only
        // calls this for keys with more than 50 requests.
        Set<JobRequest> sameKeyRequests = mJobManager.getAllJobRequestsForTag(jobKey);
        return Collections.max(sameKeyRequests, new Comparator<JobRequest>() {
            @Override
            public int compare(JobRequest request1, JobRequest request2) {
                // The newest scheduledAt wins. Among equal values, Collections.max keeps the first
                // one in the set's iteration order.
                return Long.compare(request1.getScheduledAt(), request2.getScheduledAt());
            }
        });
    }

    /**
     * Checks if there are too many jobs scheduled, which would force jobs to be dropped. If there
     * are too many jobs scheduled, for each key with too many jobs cancels all its jobs and
     * reschedules its most recent request.
     *
     */
    private void removeExtraJobs() {
        // Cleanup starts at 90 pending requests in total and only touches keys with more than 50.
        // Example: 95 total with 60 under "a" leaves 1 for "a" and 36 in total.
        int totalScheduled = getNumJobsScheduled();
        // Check if really close to max, then do some cleanup logic
        if (totalScheduled >= 90) {
            for (String key : getAllUniqueJobKeys()) {
                int scheduledAmount = getNumJobsScheduledForKey(key);
                if (scheduledAmount > 50) {
                    JobRequest latestRequest = getLatestRequestForKey(key);
                    // The builder is taken from the latest request before cancelAllForKey removes
                    // it, so its settings survive the rescheduling.
                    JobRequest.Builder builder = latestRequest.cancelAndEdit();
                    Log.w(TAG, "Too many scheduled jobs, removing some",
                            new IllegalStateException(String.format(Locale.ENGLISH,
                                    "%d total jobs were scheduled with %d of them being %s jobs",
                                    totalScheduled, scheduledAmount, key)));
                    // schedule() has already made sure a manager exists, so this does not return
                    // -1 here.
                    cancelAllForKey(key);
                    Log.i(TAG, String.format("Rescheduling one job for key %s", key));
                    mJobManager.schedule(builder.build());
                }
            }
        }
    }
}
