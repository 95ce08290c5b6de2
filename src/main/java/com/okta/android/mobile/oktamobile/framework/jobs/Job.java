package com.okta.android.mobile.oktamobile.framework.jobs;

import java.util.UUID;

/**
 * {@link Job} is a unit of work defined by implementers for UI bound tasks. Jobs do not have any
 * semantics regarding being run on the UI thread or not.
 * <p>
 * When run through a {@link UiJobHandler} these jobs can be suspended or cancelled on request.
 */
public class Job extends BaseJob {
    /**
     * Tracks the start of this job's execution, used to calculate remaining delay time when the job is
     * suspended
     */
    private long startTime;

    /**
     * The overall delay time of the runnable task
     */
    private long delayMillis;

    /**
     * Remaining delay before the task runs, reduced by the time elapsed since {@link #startTime}
     * whenever the job is suspended
     */
    private long remainingDelayTime;

    /**
     * Callback provided by {@link UiJobHandler} which is called in {@link #preExecute()} and
     * {@link #postExecute()}
     */
    private JobCallback callback;

    /**
     * Uses zero delay and a random UUID as the id.
     */
    public Job(Runnable task) {
        this(task, 0);
    }

    public Job(Runnable task, long delayMillis) {
        this(UUID.randomUUID().toString(), task, delayMillis);
    }

    /**
     * A start time of -1 means not posted. The remaining delay begins as the full delay and
     * shrinks on each suspend.
     */
    public Job(String id, Runnable task, long delayMillis) {
        setId(id);
        setTask(task);
        setDelay(delayMillis);
        setStartTime(-1);
        setRemainingDelayTime(delayMillis);
        setComplete(false);
        setRunning(false);
    }

    /**
     * Changes only the recorded delay. The remaining delay, which is what drives scheduling, is
     * left untouched.
     */
    public void setDelay(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    protected long getStartTime() {
        return startTime;
    }

    protected void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getRemainingDelayTime() {
        return remainingDelayTime;
    }

    protected void setRemainingDelayTime(long remainingDelayTime) {
        this.remainingDelayTime = remainingDelayTime;
    }

    public void setCallback(JobCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void preExecute() {
        super.preExecute();

        if (callback != null) {
            callback.onStart(this);
        }
    }

    @Override
    protected void postExecute() {
        // Flags are updated before the callback, so onComplete already sees complete true and
        // running false.
        super.postExecute();

        if (callback != null) {
            callback.onComplete(this);
        }
    }
}
