package com.okta.lib.android.common.backgroundjob;

/**
 * Maps a job key to the job that runs for it. MobileJobManager asks it on every execution.
 */
public interface BaseJobCreator {
    /**
     * @param jobKey key the job was scheduled with
     * @return the job for that key, or null when this creator has none
     */
    SchedulableJob createSchedulable(String jobKey);
}
