/*
 * Keeps the SAFE license activation state as an int in injected preferences and announces changes
 * through java.util.Observable. The stored value is 0 after preActivate or when never set, 1 after
 * a successful activation and -1 after a failed one. isActive returns this raw value rather than a
 * boolean, so callers compare it with 1.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung;

import android.os.Handler;
import android.os.Looper;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import java.util.Observable;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class SAFEActivationState extends Observable {
    private static final String ACTIVATION_STATE_KEY = "bd70531d-be37-41fa-b336-114847ddb46c";

    private final CommonPreferences mStorage;

    @Inject
    public SAFEActivationState(@Named("storage") CommonPreferences storage) {
        mStorage = storage;
    }

    public void preActivate() {
        mStorage.set(ACTIVATION_STATE_KEY, 0);
    }

    public int isActive() {
        return mStorage.getInt(ACTIVATION_STATE_KEY, 0);
    }

    public void setActive(boolean active) {
        mStorage.set(ACTIVATION_STATE_KEY, (active) ? 1 : -1);
        final SAFEActivationState licenseManagerState = this;
        // The value is stored before this post, so observers that run later on the main looper
        // read the new state, possibly after setActive has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Observable skips notifyObservers unless setChanged ran first; the argument
                // observers receive is this Runnable, not the state object.
                licenseManagerState.setChanged();
                licenseManagerState.notifyObservers(this);
            }
        });
    }
}
