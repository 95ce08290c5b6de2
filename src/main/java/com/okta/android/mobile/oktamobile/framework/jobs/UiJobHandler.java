/*
 * Schedules Jobs on the main thread's Handler and lets callers suspend, resume or cancel them.
 * Jobs are tracked by id in activeJobMap while posted and in suspendedJobMap while paused. runJob
 * registers this handler as the job's callback, so the job's own postExecute removes it from the
 * active map. Suspending records the delay still left, measured with the injected Clock, and
 * resumeJob posts the job again through runJob with that remainder.
 */
package com.okta.android.mobile.oktamobile.framework.jobs;

import android.os.Handler;
import android.os.Looper;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.lib.android.common.utilities.Log;

import java.util.Collection;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * UiJobHandler is responsible for scheduling jobs to run on the device UI thread and managing their
 * lifecycles as well as canceling jobs and suspending / resuming jobs.
 */
public class UiJobHandler implements JobCallback {
    private static final String TAG = "UiJobHandler";

    private final Clock clock;

    /**
     * Bound to the main looper, so every task posted here runs on the UI thread.
     */
    private Handler handler;
    private HashMap<String, Job> activeJobMap;
    private HashMap<String, Job> suspendedJobMap;

    @Inject
    public UiJobHandler(Clock clock) {
        this.clock = clock;
        handler = new Handler(Looper.getMainLooper());
        activeJobMap = new HashMap<>();
        suspendedJobMap = new HashMap<>();
    }

    public void runJob(Job j) {
        if (j == null) {
            Log.w(TAG, "Attempted to run null job", new NullPointerException("Null job"));
            return;
        }

        // Make sure that we can re-queue jobs that may already be in a suspended set
        if (activeJobMap.containsKey(j.getId())) {
            Log.w(TAG, "Already queued job " + j.getId());
            return;
        }

        // A job that has already run, or is running now, is refused, so a completed Job object
        // cannot be run again here.
        if (j.isRunning() || j.isComplete()) {
            Log.w(TAG, "Job " + j.getId() + " is already running(" + j.isRunning()
                    + ") or complete(" + j.isComplete() + ")");
            return;
        }

        j.setCallback(this);

        activeJobMap.put(j.getId(), j);
        // Posted with the remaining delay rather than the full delay, so a resumed job waits only
        // for the time it had left.
        handler.postDelayed(j.getTask(), j.getRemainingDelayTime());
        // The start time is recorded after posting; suspendJob subtracts it from the current time
        // to find how much of the delay has passed.
        j.setStartTime(clock.currentTimeMillis());
    }

    public void suspendJobs() {
        Collection<Job> activeJobs = activeJobMap.values();
        // Iterates over an array copy because the loop removes entries from activeJobMap, which
        // would break iteration over the live values view.
        Job[] activeJobCopy = new Job[activeJobs.size()];
        activeJobs.toArray(activeJobCopy);

        int numJobs = activeJobCopy.length;
        for (int i = 0; i < numJobs; i++) {
            Job j = activeJobCopy[i];

            if (j.isComplete()) {
                activeJobMap.remove(j.getId());
                continue;
            }

            if (j.isRunning()) {
                IllegalStateException e = new IllegalStateException("Trying to suspend a running job");
                Log.e(TAG, "Error handling UI thread job", e);
                continue;
            }

            suspendJob(j);
        }
    }

    public void suspendJob(Job j) {
        Log.i(TAG, "Suspending job " + j.getId());
        if (!activeJobMap.containsKey(j.getId())) {
            Log.w(TAG, "Suspended job not in active list", new IllegalStateException("invalid job to suspend"));
            return;
        }

        // Example: with 5000 ms remaining, a start at 1000 and a suspend at 3000, elapsed time is
        // 2000 and the new remaining delay is 3000.
        long elapsedTime = clock.currentTimeMillis() - j.getStartTime();
        j.setRemainingDelayTime(j.getRemainingDelayTime() - elapsedTime);
        j.setStartTime(-1);

        // removeCallbacks matches by the Runnable instance, so posting and removing must both use
        // the same getTask wrapper.
        handler.removeCallbacks(j.getTask());

        suspendedJobMap.put(j.getId(), j);
        activeJobMap.remove(j.getId());
    }

    public void resumeJobs() {
        Collection<Job> suspendedJobs = suspendedJobMap.values();
        Job[] suspendedJobCopy = new Job[suspendedJobs.size()];
        suspendedJobs.toArray(suspendedJobCopy);

        int numJobs = suspendedJobCopy.length;
        for (int i = 0; i < numJobs; i++) {
            Job j = suspendedJobCopy[i];

            if (j.isComplete() && j.isRunning()) {
                suspendedJobMap.remove(j.getId());
                continue;
            }

            resumeJob(j);
        }
    }

    public void resumeJob(Job j) {
        Log.i(TAG, "Resuming job " + j.getId());
        // Only jobs found in the suspended map are run again; each one leaves that map before
        // runJob puts it in the active map.
        if (suspendedJobMap.remove(j.getId()) == null) {
            return;
        }

        runJob(j);
    }

    public void killJobs() {
        killActiveJobs();
        killSuspendedJobs();
    }

    private void killActiveJobs() {
        Collection<Job> activeJobs = activeJobMap.values();
        Job[] activeJobCopy = new Job[activeJobs.size()];
        activeJobs.toArray(activeJobCopy);

        int numJobs = activeJobCopy.length;
        for (int i = 0; i < numJobs; i++) {
            killJob(activeJobCopy[i]);
        }
    }

    private void killSuspendedJobs() {
        Collection<Job> suspendedJobs = suspendedJobMap.values();
        Job[] suspendedJobCopy = new Job[suspendedJobs.size()];
        suspendedJobs.toArray(suspendedJobCopy);

        int numJobs = suspendedJobCopy.length;
        for (int i = 0; i < numJobs; i++) {
            killJob(suspendedJobCopy[i]);
        }
    }

    public void killJob(Job j) {
        // Read as j == null || (not active && not suspended); a job found in either map is
        // cancelled and removed from both.
        if (j == null || !activeJobMap.containsKey(j.getId()) && !suspendedJobMap.containsKey(j.getId())) {
            Log.w(TAG, "Unable to kill job", new IllegalStateException("Trying to kill non-existent job"));
            return;
        }

        Log.i(TAG, "Killing job " + j.getId());
        handler.removeCallbacks(j.getTask());
        activeJobMap.remove(j.getId());
        suspendedJobMap.remove(j.getId());
    }

    @Override
    public void onStart(Job j) {
        Log.i(TAG, "Starting job " + j.getId());
    }

    @Override
    public void onComplete(Job j) {
        Log.i(TAG, "Completed job " + j.getId());
        // Runs on the main thread from the job's own postExecute, so a finished job leaves the
        // active map without any caller action.
        activeJobMap.remove(j.getId());
    }

}
