package com.okta.android.security.keys.keystore.storage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Class to be used to handle Keystore database operations using a single thread pool.
 *
 */
@Singleton
public class DbHandler {
    private static final String TAG = DbHandler.class.getSimpleName();

    private final KeyMetadataDao keyMetadataDao;
    /**
     * One worker thread, so tasks run one at a time in the order they were submitted. A clear
     * posted after an insert for the same alias runs after that insert.
     */
    private ExecutorService threadPool;
    private Future<?> lastFuture;

    /**
     * Constructor for DbHandler.
     *
     * @param keyMetadataDao data access object for key metadata
     */
    @Inject
    public DbHandler(KeyMetadataDao keyMetadataDao) {
        this.keyMetadataDao = keyMetadataDao;
        this.threadPool = Executors.newFixedThreadPool(1);
    }

    /**
     * Post a background thread to save metadata associated with keys to the database.
     *
     * @param keyMetadata metadata to store
     */
    public void postKeyMetadata(final KeyMetadata keyMetadata) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                keyMetadataDao.insertAll(keyMetadata);
            }
        };

        // Returns without waiting for the write. An exception thrown by the task, such as a
        // duplicate alias, stays inside the Future and is not rethrown here.
        lastFuture = threadPool.submit(runnable);
    }

    /**
     * Remove all data associated with the key alias provided.
     *
     * @param keyAlias alias of the key whose metadata is removed
     */
    public void clearKeyMetadata(final String keyAlias) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                keyMetadataDao.delete(keyAlias);
            }
        };

        lastFuture = threadPool.submit(runnable);
    }
}
