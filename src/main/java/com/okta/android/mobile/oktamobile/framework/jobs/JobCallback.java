package com.okta.android.mobile.oktamobile.framework.jobs;

/**
 * When {@link Job}s are processed by {@link UiJobHandler}, any callback provided will get
 * notified when they begin and complete.
 */
public interface JobCallback {

    /**
     * Called from {@link Job#preExecute()}, right before the {@link Job}'s task is run.
     */
    public void onStart(Job job);

    /**
     * Called from {@link Job#postExecute()}, right after the {@link Job}'s task is run.
     */
    public void onComplete(Job job);
}
