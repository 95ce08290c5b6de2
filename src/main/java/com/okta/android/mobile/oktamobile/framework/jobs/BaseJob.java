/*
 * Tracks whether a job is running or complete and wraps its task so that those flags change around
 * each run. setTask builds a Runnable that calls preExecute, then the given task, then
 * postExecute, and logs any exception under the job's id. Subclasses extend the two hooks.
 */
package com.okta.android.mobile.oktamobile.framework.jobs;

import com.okta.lib.android.common.utilities.Log;

/**
 * Abstract job class which allows for generic tracking of execution and completion of a job
 */
public abstract class BaseJob {
    private static final String TAG = "BaseJob";

    private boolean complete;

    private boolean running;

    private String id;

    private Runnable task;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Runnable getTask() {
        return task;
    }

    public void setTask(Runnable r) {
        // Each call replaces the previous wrapper, and getTask returns this wrapper rather than r,
        // so the flag updates happen wherever it is posted.
        task = new Runnable() {
            @Override
            public void run() {
                try {
                    preExecute();
                    r.run();
                    postExecute();
                } catch (Exception e) {
                    Log.e(TAG, "Error processing job " + getId(), e);
                }
            }
        };
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    protected void preExecute() {
        setRunning(true);
        setComplete(false);
    }

    protected void postExecute() {
        setRunning(false);
        setComplete(true);
    }
}
