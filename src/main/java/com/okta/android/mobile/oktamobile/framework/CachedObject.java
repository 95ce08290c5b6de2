package com.okta.android.mobile.oktamobile.framework;

import androidx.lifecycle.MutableLiveData;

import com.okta.lib.android.common.utilities.Log;

/**
 * Generic class to store cached data and let listeners know if
 * the data becomes invalidated.
 * @param <T> Object type that will be cached
 */
public class CachedObject<T> extends MutableLiveData<T> {

    private static final String TAG = CachedObject.class.getSimpleName();

    private String key;
    private long expiryTime;
    private Runnable cleanupJob;
    private boolean memoryOnly;
    private MutableLiveData<Boolean> valid = new MutableLiveData<>();

    /**
     * CachedObject Constructor
     * @param key unique key associated with this cache object
     * @param data the object being cached
     * @param cleanupJob function to run when object becomes expired
     * @param time expiry time of this object
     * @param memoryOnly indicate whether transition/rotation will need this data restored
     */
    public CachedObject(String key, T data, Runnable cleanupJob, long time, boolean memoryOnly) {
        this.key = key;
        // postValue only queues the value for the main thread, so getValue() can still be null
        // right after construction.
        postValue(data);
        expiryTime = time;
        this.cleanupJob = cleanupJob;
        this.memoryOnly = memoryOnly;
        // Validity is posted the same way, so isValid() stays false until the main thread delivers
        // this true.
        this.valid.postValue(true);
    }

    public String getKey() {
        return key;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public Runnable getCleanupJob() {
        return cleanupJob;
    }

    public void setCleanupJob(Runnable cleanupJob) {
        this.cleanupJob = cleanupJob;
    }

    public boolean isMemoryOnly() {
        return memoryOnly;
    }

    public boolean isValid() {
        // A value that has not been delivered yet (null) counts as invalid.
        return valid.getValue() != null ? valid.getValue() : false;
    }

    public MutableLiveData<Boolean> getValidity() {
        return valid;
    }

    /**
     * Mark object invalid
     */
    public void invalidate() {
        Log.v(TAG, "Invalidating object");
        // Safe to call from any thread; observers of getValidity() and isValid() see the change
        // only after the main thread dispatches it.
        valid.postValue(false);
    }

    /**
     * Mark object valid
     */
    public void markValid() {
        Log.v(TAG, "Marking object valid");
        valid.postValue(true);
    }
}
