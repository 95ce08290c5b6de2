package com.okta.android.mobile.oktamobile.framework.jobs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton class that handles the chained tasks.
 * <p>
 * Jobs are queued with {@link #addJob(Job)} and run in order on a single background thread by
 * {@link #runJobs()}; both methods are synchronized so the shared list stays consistent.
 */
@Singleton
public class PostCheckInJobs {
    private List<Job> jobs;

    @Inject
    public PostCheckInJobs() {
        jobs = new ArrayList<>();
    }

    /**
     * Adds a job to our list of jobs
     */
    public synchronized void addJob(Job job) {
        jobs.add(job);
    }

    /**
     * Hands every queued job to a single-thread executor in order, then clears the list
     */
    public synchronized void runJobs() {

        // A new executor is created on every call, so separate batches may run concurrently with
        // each other.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        for (Job job : jobs) {
            executor.execute(job.getTask());
        }

        // Cleared so each queued job is handed off exactly once. Jobs added later wait for the
        // next call.
        jobs.clear();

        // shutdown lets queued tasks finish but accepts no new ones, and it does not wait for
        // them.
        executor.shutdown();
    }
}
