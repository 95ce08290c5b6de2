/*
 * Wraps the constructors of three java.util.concurrent types in instance methods, so callers get
 * fresh synchronizers from an injectable object.
 */
package com.okta.android.mobile.oktamobile.utilities;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;

import javax.inject.Inject;

/**
 * Creates the synchronizers that code waiting on asynchronous callbacks uses.
 */
public class ConcurrencyFactory {

    @Inject
    public ConcurrencyFactory() {
    }

    /**
     * count must not be negative, or CountDownLatch throws IllegalArgumentException, and with 0
     * await returns at once.
     */
    public CountDownLatch generateCountDownLatch(int count) {
        return new CountDownLatch(count);
    }

    public <T> SynchronousQueue<T> generateSynchronousQueue() {
        return new SynchronousQueue<>();
    }

    public <T> LinkedBlockingQueue<T> generateLinkedBlockingQueue() {
        return new LinkedBlockingQueue<>();
    }
}
