package com.okta.android.mobile.oktamobile.framework;

import android.text.TextUtils;

import com.okta.android.mobile.oktamobile.manager.ThreadRunner;
import com.okta.lib.android.common.utilities.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A cache to store values for the Okta Mobile app.
 * Stored values can be limited to in memory only and/or can expire after a time frame.
 */
public class TimedCache {

    private static final String TAG = "TimedCache";

//----------------------------------------------------------------------------------------------------------------------------
//          Dependencies
//----------------------------------------------------------------------------------------------------------------------------

    private final CommonPreferences prefs;
    /**
     * All expiry values are epoch millis compared against this clock.
     */
    private final Clock clock;
    private final ThreadRunner threadRunner;

//----------------------------------------------------------------------------------------------------------------------------
//          State
//----------------------------------------------------------------------------------------------------------------------------

    private Map<String, CachedObject> memoryCache;
    /**
     * Runs the delayed cleanup jobs. clear() replaces it, so always read it through this field.
     */
    private ScheduledThreadPoolExecutor executor;
    /**
     * The pending cleanup for each key, so it can be cancelled when the key is rescheduled or removed.
     */
    private final Map<String, ScheduledFuture<?>> cleanupFutures = Collections.synchronizedMap(new HashMap<>());
    /**
     * Keys whose entry stays in memoryCache only for the callers that hold it: cleaned up, removed,
     * or a default. The getters pass over these entries, and a put takes the key out again.
     */
    private final Set<String> invalidKeys = Collections.synchronizedSet(new HashSet<>());

//----------------------------------------------------------------------------------------------------------------------------
//          Utility Methods
//----------------------------------------------------------------------------------------------------------------------------

    public TimedCache(Clock clock, CommonPreferences prefs, ThreadRunner threadRunner) {
        this.clock = clock;
        this.prefs = prefs;
        this.threadRunner = threadRunner;
        // Two threads run the scheduled cleanups, so cleanup jobs run off the UI thread that put
        // uses.
        this.executor = new ScheduledThreadPoolExecutor(2);
        this.memoryCache = Collections.synchronizedMap(new HashMap<>());
    }

    /**
     * Removes previously stored values that have already expired.
     */
    public void init() {
        //Clean up anything that is already past its expiration.
        cleanupExpiredData();
    }

    /**
     * Gets a string value from the cache. If there is no value associated with the provided key,
     * the provided default value will be returned.
     *
     * @param key The key to read from
     * @param defaultValue The value to return if there is no mapping for the provided key
     * @return The stored or default value
     */
    public String getString(String key, String defaultValue) {
        // A valid entry in memory is used first, and a miss falls back to prefs. A value read from
        // prefs is put back into memory with its stored expiry. The memoryOnly flag is false only
        // to record that the value already sits in prefs; prefs are not rewritten. An empty stored
        // string counts as absent.
        CachedObject<String> cachedObject = getCachedValue(key);
        if (cachedObject != null && !invalidKeys.contains(key)) {
            return cachedObject.getValue();
        } else {
            String strValue = getStoredString(key);
            if (TextUtils.isEmpty(strValue)) {
                Log.v(TAG, "Returning default value for " + key);
                return defaultValue;
            } else {
                putCache(key, strValue, getExpiry(key), false);
                return strValue;
            }
        }
    }

    /**
     * Gets the boolean value associated with the provided key. If there is no value associated with
     * that key, being a non boolean value, or otherwise invalid the provided default
     * will be returned.
     *
     * @param key The key to read retrieve the value from
     * @param defaultValue The value to return if the provided key has no associated value
     * @return The stored value, or the default value if not present or not a boolean
     */
    public Boolean getBoolean(String key, Boolean defaultValue) {
        CachedObject<Boolean> cachedObject = getCachedValue(key);
        if (cachedObject != null && !invalidKeys.contains(key)) {
            return cachedObject.getValue();
        } else {
            String strValue = getStoredString(key);
            if (TextUtils.isEmpty(strValue)) {
                Log.v(TAG, "Returning default value for " + key);
                return defaultValue;
            } else if (!strValue.equalsIgnoreCase("true") && !strValue.equalsIgnoreCase("false")) {
                //not a boolean so return whatever default value was provided ignoring whatever is stored behind the scenes.
                Log.w(TAG, "Tried to retrieve a boolean but stored value was not boolean");
                return defaultValue;
            } else {
                Boolean boolValue = Boolean.parseBoolean(strValue);
                putCache(key, boolValue, getExpiry(key), false);
                return boolValue;
            }
        }
    }

    /**
     * Gets the stored value as a {@link CachedObject}. If the value for the provided key is already
     * in the cache, that instance of the cached object will be returned. Otherwise a new instance
     * will be created and returned. Operations on the response cached object like set value and update
     * expiry will update the cache and any previous returned instances of the same cached object
     * will have those updates applied
     *
     * @param key The key to retrieve the cached object for
     * @param defaultValue The default generic value
     * @param <T> The type of the object the cached object is wrapping around
     * @return A cached object implementation
     */
    public <T> CachedObject<T> getCachedObject(String key, T defaultValue) {
        CachedObject<T> val = getCachedValue(key);
        if (val != null) {
            return val;
        } else {
            // The default object is invalid, memory-only and never expires. It stays in
            // memoryCache, so a later put for this key updates and revalidates the same instance
            // the caller holds.
            return createDefaultCache(key, defaultValue);
        }
    }

    /**
     * Place an object into the cache to be retrieved at another time. The object must not
     * contain the restricted character pattern of "~:~". The type is not
     * stored so any need for primitives or string values needs to handled by the calling
     * application.
     *
     * @param key The key to place the object in the cache with
     * @param obj The object to place into the cache. Note that any defensive copying of the item
     *            must be done by the caller.
     * @param expiry The time in millis from epoch when the object should be cleared from the cache
     * @param <T> The type of the value being placed in the cache.
     */
    public <T> void put(final String key, final T obj, final long expiry) {
        put(key, obj, expiry, false);
    }

    /**
     * Place an object into the cache to be retrieved at another time. The object must not
     * contain the restricted character pattern of "~:~". The type is not
     * stored so any need for primitives or string values needs to handled by the calling
     * application.
     *
     * @param key The key to place the object in the cache with
     * @param obj The object to place into the cache. Note that any defensive copying of the item
     *            must be done by the caller.
     * @param expiry The time in millis from epoch when the object should be cleared from the cache
     * @param memoryOnly If set to true the item will only be stored in memory
     * @param <T> the type of the value being placed in the cache.
     */
    public <T> void put(final String key, final T obj, final long expiry, final boolean memoryOnly) {
        // The lookup, the write and the "~:~" check all run inside the runnable given to
        // threadRunner. If that runnable runs later, a read right after put can still see the old
        // value, and the IllegalArgumentException is raised there rather than to this caller.
        threadRunner.runInUIThread(() -> {
            CachedObject<T> cachedObject = getCachedValue(key);
            if (cachedObject == null) {
                Runnable cleanupJob = () -> cleanupCachedObject(key);
                cachedObject = new CachedObject<>(key, obj, cleanupJob, expiry, memoryOnly);
                cachedObject.setValue(obj);
            } else {
                // An existing entry, even one invalidated by expiry or removeKey, is reused. It
                // gets the new value, is marked valid again and gets a cleanup job for the new
                // expiry.
                Log.d(TAG, "Found existing cached object, updating status");
                cachedObject.setValue(obj);
                cachedObject.markValid();
                updateExpiry(cachedObject, expiry);
            }

            put(key, cachedObject);
        });
   }

    /**
     * Removes a cached item from the cache
     *
     * @param key The key of the item to remove
     */
    public void removeKey(String key) {
        // The entry stays in memoryCache, only marked invalid.
        CachedObject cachedObject = cleanupCachedObject(key);
        if (cachedObject != null) {
            cancelCleanup(key);
        }
    }

    /**
     * Checks whether a given key has an associated cached item
     *
     * @param key the key to check for existence on
     * @return True if there is an item associated with the key, false otherwise
     */
    public boolean doesKeyExist(String key) {
        // Entries that cleanup only marked invalid stay in memoryCache but do not count.
        return prefs.doesKeyExist(key) || (memoryCache.containsKey(key) && !invalidKeys.contains(key));
    }

    /**
     * Clear the cache. All items in all caches will be removed.
     */
    public void clear() {
        memoryCache.clear();
        invalidKeys.clear();
        prefs.clear();
        // shutdownNow drops all pending cleanups, and the new executor starts empty. CachedObject
        // instances that callers already hold are not invalidated.
        executor.shutdownNow();
        executor = new ScheduledThreadPoolExecutor(2);
    }

//----------------------------------------------------------------------------------------------------------------------------
//          Private Helper Methods
//----------------------------------------------------------------------------------------------------------------------------

    private void updateExpiry(CachedObject cachedObject, long newExpiry) {
        cachedObject.setExpiryTime(newExpiry);
        final String key = cachedObject.getKey();
        // A new cleanup job is attached each time the expiry changes.
        Runnable cleanupJob = () -> cleanupCachedObject(key);
        cachedObject.setCleanupJob(cleanupJob);
        scheduleCleanup(cachedObject);
    }

    private <T> void put(String key, CachedObject<T> cachedObject) {
        Log.v(TAG, "Caching " + cachedObject.getValue() + " with key " + key + " and expiry " + cachedObject.getExpiryTime() + " with memoryOnly set to " + cachedObject.isMemoryOnly());

        // Only String values are checked for the delimiter; other types are stored through string
        // concatenation unchecked. A stored value containing "~:~" would split at the wrong place
        // on read.
        if (cachedObject.getValue() instanceof String && ((String)cachedObject.getValue()).contains("~:~")) {
            throw new IllegalArgumentException("Stored value contained a restricted string pattern of ~:~");
        }

        memoryCache.put(key, cachedObject);
        invalidKeys.remove(key);
        if (!cachedObject.isMemoryOnly()) {
            // The stored form is value, then "~:~", then expiry. For example, "abc" with expiry
            // 5000 is stored as "abc~:~5000". A null value becomes "null~:~5000", which
            // getPrefsValue turns back into null.
            String valWithExpiry = cachedObject.getValue() + "~:~" + cachedObject.getExpiryTime();
            prefs.set(key, valWithExpiry);
        }

        scheduleCleanup(cachedObject);
    }

    private <T> void putCache(final String key, final T obj, final long expiry, boolean memoryOnly) {
        Log.v(TAG, "Caching object for " + key + " value " + obj);
        Runnable cleanupJob = () -> cleanupCachedObject(key);
        threadRunner.runInUIThread(() -> {
            CachedObject<T> cachedObject = new CachedObject<>(key, obj, cleanupJob, expiry, memoryOnly);
            cachedObject.setValue(obj);
            memoryCache.put(key, cachedObject);
            invalidKeys.remove(key);
            scheduleCleanup(cachedObject);
        });

    }

    private <T> CachedObject<T> createDefaultCache(String key, T defaultValue) {
        Log.d(TAG, "Creating a default cache object");
        // Long.MAX_VALUE makes scheduleCleanup return early, so the null cleanup job is never
        // scheduled.
        CachedObject<T> cache = new CachedObject<>(key, defaultValue, null, Long.MAX_VALUE, true);
        cache.invalidate();
        memoryCache.put(key, cache);
        invalidKeys.add(key);
        return cache;
    }


    private String getStoredString(String key) {
        Long expiry = getExpiry(key);
        // A key with no stored value gets Long.MAX_VALUE here and so never counts as expired.
        if (expiry < clock.currentTimeMillis()) {
            //The value has already expired so clean up and return null
            Log.w(TAG, "Tried to get a stored value that was already expired");
            removeKey(key);
            return null;
        } else {
            String storedValueWithExpiry = getPrefsValue(key);
            return storedValueWithExpiry;
        }
    }

    //Get all the keys and the corresponding expiration time. If the expiry has passed, clean the item up immediately.
    private void cleanupExpiredData() {
        // Covers every key in prefs, and getExpiry prefers any in-memory entry for it. Expired
        // keys are removed from prefs and invalidated in memory.
        Map<String, Long> expiredTimes = getExpireTimes(prefs.getAll().keySet());
        Set<String> expiredKeys = expiredTimes.keySet();
        for (String key : expiredKeys) {
            Long expiredTime = expiredTimes.get(key);
            if (expiredTime == null) {
                //No expiry known for this key so there is nothing to clean up
                continue;
            } else if (expiredTime < clock.currentTimeMillis()) {
                //the expiration time has already passed
                cleanupCachedObject(key);
            }
        }
    }

    private void scheduleCleanup(CachedObject cachedObject) {
        //If the job is supposed to go off after some future time schedule it. If the time has already passed, clean up immediately
        Log.v(TAG, "Scheduling a cleanup job: " + cachedObject.getKey());
        cancelCleanup(cachedObject.getKey());
        if (cachedObject.getExpiryTime() == Long.MAX_VALUE) {
            //No reason to schedule it since it will never be called anyway
            Log.v(TAG, "Expiry set to max long so not scheduling cleanup");
            return;
        }

        long now = clock.currentTimeMillis();
        // For example, expiry 10000 and now 4000 give a delay of 6000 ms. A delta of exactly 0 is
        // scheduled with no delay rather than removed inline.
        long delta = cachedObject.getExpiryTime() - now;
        if (delta < 0) {
            Log.w(TAG, "Scheduled cleanup is already past desired cleanup time, cleaning now");
            removeKey(cachedObject.getKey());
        } else {
            Log.v(TAG, "Scheduling cleanup for " + cachedObject.getKey() + " for " + delta + " millis from now");
            cleanupFutures.put(cachedObject.getKey(), executor.schedule(cachedObject.getCleanupJob(), delta, TimeUnit.MILLISECONDS));
        }
    }

    private void cancelCleanup(String key) {
        ScheduledFuture<?> future = cleanupFutures.remove(key);
        if (future != null) {
            future.cancel(false);
        }
    }

    private CachedObject cleanupCachedObject(String key) {
        Log.d(TAG, "Cleaning cached object: " + key);

        //remove it from prefs and mark the value invalid
        prefs.removeKey(key);
        CachedObject cachedObject = memoryCache.get(key);
        if (cachedObject == null) {
            //No memory cache so not going to be an object to report expiry to
            return null;
        } else {
            //will mark this cache object as invalid but keep it around in case it is referenced somewhere
            //e.g. Some object is relying on having a later put call to update the status and react to it
            cachedObject.invalidate();
            invalidKeys.add(key);
            return cachedObject;
        }
    }

    private Map<String, Long> getExpireTimes(Set<String> keys) {
        Map<String, Long> expiredTimes = new HashMap<>(keys.size());
        for (String key : keys) {
            long expire = getExpiry(key);
            expiredTimes.put(key, expire);
        }

        return expiredTimes;
    }

    private Long getExpiry(String key) {
        CachedObject<Object> cachedValue = getCachedValue(key);
        if (cachedValue != null) {
            return cachedValue.getExpiryTime();
        } else {
            String value = prefs.getString(key);
            if (TextUtils.isEmpty(value)) {
                Log.w(TAG, "failed to read expiry: " + value);
                // A missing or empty stored value is treated as never expiring.
                return Long.MAX_VALUE;
            } else {
                String[] arr = value.split("~:~");
                // Takes the text after the first "~:~", so "abc~:~5000" gives 5000.
                return Long.parseLong(arr[1]);
            }
        }
    }

    private <T> CachedObject<T> getCachedValue(String key) {
        return (CachedObject<T>) memoryCache.get(key);
    }

    private String getPrefsValue(String key) {
        String response = prefs.getString(key);
        if (TextUtils.isEmpty(response)) {
            Log.w(TAG, "failed to read value: " + response);
            return null;
        } else {
            // Keeps the part before the delimiter: "abc~:~5000" gives "abc". A stored "~:~5000"
            // gives an empty string, which the getters treat as absent.
            String value = response.split("~:~")[0];
            if (value != null && value.equals("null")) {
                //the stored value is the string "null", so return null
                Log.w(TAG, "Stored value was null");
                return null;
            } else {
                return value;
            }
        }
    }

}
