/*
 * Moves stored credentials under a newly chosen PIN, then tells listeners. setupNewPin works on a
 * background thread: it stores the cached API token in EncryptedTokenStorage with the PIN and
 * encrypts the delegated-auth credentials with it. It then calls its own onNewPinConfigured, which
 * switches to the UI thread and passes the event to every listener registered through
 * NetworkCacheManager.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.okta.android.mobile.oktamobile.callbackinterface.NewPinConfiguredCallback;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;

import java.util.List;

import javax.inject.Inject;

/**
 * Implements the callback itself so the background work can report completion through the same
 * method listeners receive.
 */
public class PinConfigurationManager extends NetworkCacheManager implements NewPinConfiguredCallback {

    private static final String TAG = "PinConfigurationManager";

    private final ThreadRunner threadRunner;
    private final DelAuthCredsCacheManager delAuthCredsCacheManager;
    private final CachedApiTokenStorage cachedApiTokenStorage;
    private final EncryptedTokenStorage encryptedTokenStorage;

    @Inject
    public PinConfigurationManager(Clock clock,
                                   ThreadRunner threadRunner,
                                   DelAuthCredsCacheManager delAuthCredsCacheManager,
                                   CachedApiTokenStorage cachedApiTokenStorage,
                                   EncryptedTokenStorage encryptedTokenStorage) {
        super(clock);
        this.threadRunner = threadRunner;
        this.delAuthCredsCacheManager = delAuthCredsCacheManager;
        this.cachedApiTokenStorage = cachedApiTokenStorage;
        this.encryptedTokenStorage = encryptedTokenStorage;
    }

    public void setupNewPin(final String pin) {
        threadRunner.runInBackroundThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Setting up the new pin in the background");
                // Listeners are told only after both the token and the credentials are stored
                // under the new PIN, because onNewPinConfigured runs last on the same background
                // thread.
                encryptedTokenStorage.setToken(cachedApiTokenStorage.getToken(), pin);
                delAuthCredsCacheManager.encryptCreds(pin);
                onNewPinConfigured();
            }
        });
    }

    @Override public void onNewPinConfigured() {
        threadRunner.runInUIThread(new Runnable() {
            @Override public void run() {
                // The cast requires every registered listener to be a NewPinConfiguredCallback; a
                // listener of any other type fails with a ClassCastException while the loop runs.
                for (NewPinConfiguredCallback callback : (List<NewPinConfiguredCallback>) getListeners()) {
                    callback.onNewPinConfigured();
                }
            }
        });
    }
}
