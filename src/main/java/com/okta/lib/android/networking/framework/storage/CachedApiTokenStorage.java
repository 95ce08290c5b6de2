/*
 * Holds at most one API token in memory as an injected singleton, with null meaning none is
 * stored. Every accessor is synchronized on the instance, so reads, writes and clear never
 * interleave.
 */
package com.okta.lib.android.networking.framework.storage;

import com.okta.lib.android.networking.framework.token.ApiToken;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CachedApiTokenStorage {
    private ApiToken mToken;

    @Inject
    public CachedApiTokenStorage() {

    }

    public synchronized ApiToken getToken() {
        return mToken;
    }

    public synchronized void setToken(ApiToken apiToken) {
        mToken = apiToken;
    }

    public synchronized boolean hasToken() {
        return mToken != null;
    }

    public synchronized void clear() {
        mToken = null;
    }
}
