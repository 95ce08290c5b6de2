package com.okta.android.mobile.oktamobile.framework;

import com.okta.android.mobile.oktamobile.utilities.ConcurrencyFactory;
import com.okta.lib.android.common.utilities.Log;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Implementation of a UIFuture. This allows a dialog to be displayed and whatever method was called
 * to wait until the dialog button is clicked so that it can continue execution.
 */
public class UiFuture<T> implements Future<T> {

    private static final String TAG = "UiFuture";

    public enum State {
        DONE,
        NOT_STARTED,
        IN_PROGRESS,
        CANCELLED;
    }

    private final ConcurrencyFactory concurrencyFactory;
    private LinkedBlockingQueue<T> resultQueue;
    private volatile T result;
    private T defaultValue;
    private volatile State currentState;

    public UiFuture(ConcurrencyFactory concurrencyFactory) {
        this.concurrencyFactory = concurrencyFactory;
    }

    /**
     * Must be called before any other method, because until then resultQueue and currentState are
     * null. Each call creates a fresh queue and resets the state to NOT_STARTED.
     */
    public void init(T defaultResult) {
        this.resultQueue = concurrencyFactory.generateLinkedBlockingQueue();
        this.currentState = State.NOT_STARTED;

        //default result if the thing gets cancelled or some other issue happens
        this.defaultValue = defaultResult;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Log.i(TAG, "Cancelling");
        // Without interruption, only an IN_PROGRESS task refuses to cancel. The queue keeps the
        // default value until a thread waiting in get takes it.
        if (mayInterruptIfRunning || currentState != State.IN_PROGRESS) {
            resultQueue.offer(defaultValue);
            currentState = State.CANCELLED;
            Log.i(TAG, "UI job cancelled");
            return true;
        } else {
            Log.i(TAG, "Unable to cancel due to task being in progress");
            return false;
        }
    }

    @Override
    public boolean isCancelled() {
        return currentState == State.CANCELLED;
    }

    @Override
    public boolean isDone() {
        return currentState == State.DONE || isCancelled();
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        // After cancel, or after provideUserResponse(null), result is null, so get throws instead
        // of returning the default.
        if (isDone() && result == null) {
            throw new ExecutionException(new IllegalStateException("Done but do not have the result"));
        } else if (isDone()) {
            return result;
        } else {
            // Blocks until provideUserResponse or cancel hands a value to this thread.
            T response = resultQueue.take();
            return response;
        }
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (isDone() && result == null) {
            throw new ExecutionException(new IllegalStateException("Done but do not have the result"));
        } else if (isDone()) {
            return result;
        } else {
            T response = resultQueue.poll(timeout, unit);
            if (response == null) {
                throw new TimeoutException();
            }
            return response;
        }
    }

    public void provideUserResponse(T response) {
        // The result and state are set before the offer, so a caller arriving after it still gets
        // the result through the isDone branch, and one already past that branch takes it from
        // the queue.
        this.result = response;
        this.currentState = State.DONE;
        resultQueue.offer(response);
    }

    public State getCurrentState() {
        return currentState;
    }

    public void startProgress() {
        currentState = State.IN_PROGRESS;
    }
}
