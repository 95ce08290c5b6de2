/*
 * Runs a Runnable either on the Android main thread or on one background HandlerThread, which the
 * constructor starts and this singleton keeps. Both public methods go through runOnThread, which
 * runs the action inline when the caller is already on the target thread and otherwise posts it to
 * that thread's queue.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Executes code in different threads
 */

@Singleton
public class ThreadRunner {
    private HandlerThread backgroundThread;
    private Handler uiHandler;

    private Handler backgroundHandler;

    @Inject
    public ThreadRunner() {
        backgroundThread = new HandlerThread("BackgroundThread");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        uiHandler = new Handler(Looper.getMainLooper());
    }

    private void runOnThread(Looper threadLooper, Handler threadHandler, Runnable action) {
        // Looper.myLooper() is null on a thread with no looper, so such callers always post; an
        // inline run finishes before this method returns.
        Looper myLooper = Looper.myLooper();
        if (myLooper == threadLooper) {
            // we're already on the right thread
            // so we can execute immediately
            action.run();
        } else {
            threadHandler.post(action);
        }
    }

    public void runInUIThread(Runnable action) {
        runOnThread(Looper.getMainLooper(), uiHandler, action);
    }

    public void runInBackroundThread(Runnable action) {
        runOnThread(backgroundThread.getLooper(), backgroundHandler, action);
    }
}
