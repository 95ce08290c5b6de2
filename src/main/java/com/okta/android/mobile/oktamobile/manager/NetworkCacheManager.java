package com.okta.android.mobile.oktamobile.manager;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.lib.android.common.utilities.Log;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This class is responsible for managing network callbacks and caching network responses
 */

@SuppressWarnings("all")
public abstract class NetworkCacheManager<L> {

    public static final String TAG = NetworkCacheManager.class.getSimpleName();

    /**
     * Copy-on-write, so subclasses can loop over listeners while others register or unregister.
     * Each loop sees a snapshot.
     */
    private final List callbackListeners = new CopyOnWriteArrayList();
    private final Clock clock;

    /**
     * a local cache object for storing our cache maps
     */
    private static class CachedObject {
        Object cache;
        long objectLifetime = 0;
        long objectInitialized = 0;

        CachedObject(Object object, long lifetime, long init) {
            cache = object;
            objectLifetime = lifetime;
            objectInitialized = init;
        }
    }

    /**
     * Our cache map
     */
    public HashMap<String, CachedObject> cacheMap = new HashMap<String, CachedObject>();

    /**
     * This method adds a listener object to the internal collection of listeners
     * Implementing classes should notify all listener classes of the results of the call
     *
     * @param listener, the listener object
     */
    public void registerListener(Object listener) {
        callbackListeners.add(listener);
    }

    /**
     * This method removes a listener object from the internal collection of listeners
     *
     * @param listener, the listener object
     */
    public void unregisterListener(Object listener) {
        callbackListeners.remove(listener);
    }

    /**
     * Returns the registered listeners, which implementing subclasses notify of call results
     */
    public List<L> getListeners() {
        return callbackListeners;
    }

    /**
     * this method attempts to retrieve the requested object from
     * the network cache. If the object has timed out, it will be
     * removed from the cache.
     *
     * @param id the id of the object
     * @param classType the expected class of the cached object
     * @return the requested object (if found), null otherwise
     */
    public <T> T getItem(String id, Class<T> classType) {
        CachedObject cacheValue = (CachedObject) cacheMap.get(id);
        Object value = null;
        if (cacheValue != null) {
            // A negative lifetime never expires. Example: lifetime 1000 cached at 5000 is still
            // returned at 6000 and expires once now exceeds 6000.
            if (cacheValue.objectLifetime >= 0 &&
                    (cacheValue.objectLifetime + cacheValue.objectInitialized) < clock.currentTimeMillis()) {
                // Expired entries are removed only when read. Entries that are never read stay in
                // the map.
                cacheMap.remove(id);
            } else {
                // Requires an exact class match. Asking with a supertype or interface returns null
                // and logs an error instead of throwing.
                if (cacheValue.cache.getClass().equals(classType)) {
                    value = cacheValue.cache;
                } else {
                    Log.e(TAG, String.format("Object cached with Id %s did not match provided class %s in getItem()", id, classType.getName()), new IllegalArgumentException());
                }
            }

        }
        return (T) value;
    }

    /**
     * cache the provided object
     *
     * @param key      the unique id of the object to store
     * @param object   the generic object to store in the cache map
     * @param lifetime the lifetime of the object within the cache
     */
    public void cacheItem(String key, Object object, long lifetime) {
        // Caching under an existing key replaces the entry and restarts its lifetime from now.
        CachedObject cacheValue = new CachedObject(object, lifetime, clock.currentTimeMillis());
        cacheMap.put(key, cacheValue);
    }

    /**
     * clears the item from the cache
     *
     * @param id id of object
     */
    public void clearItem(String id) {
        cacheMap.remove(id);
    }


    protected NetworkCacheManager(Clock clock) {
        this.clock = clock;
    }
}
