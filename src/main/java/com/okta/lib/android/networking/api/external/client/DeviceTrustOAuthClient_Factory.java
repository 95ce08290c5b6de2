/*
 * Builds DeviceTrustOAuthClient instances for dependency injection. It holds providers for the
 * Volley client, user-agent manager, token storage, session storage and HTTP client. On get(),
 * three of them are resolved at once, and the two storage providers are wrapped by
 * DoubleCheck.lazy so they are fetched on first use and then cached for that client. create()
 * builds the factory from providers, while newInstance() builds a client straight from resolved
 * values and caller-made lazies.
 */
package com.okta.lib.android.networking.api.external.client;

import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpClient;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating instances of {@link DeviceTrustOAuthClient}.
 *
 */
public final class DeviceTrustOAuthClient_Factory implements Factory<DeviceTrustOAuthClient> {
    /**
     * Each provider is held unresolved until get() assembles a client.
     */
    private final Provider<VolleyClient> clientProvider;
    private final Provider<UserAgentManager> userAgentManagerProvider;
    private final Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;
    private final Provider<SessionStorage> sessionStorageProvider;
    private final Provider<OktaHttpClient> oktaHttpClientProvider;

    /**
     * Stores the providers without calling any of them.
     */
    public DeviceTrustOAuthClient_Factory(
            Provider<VolleyClient> clientProvider,
            Provider<UserAgentManager> userAgentManagerProvider,
            Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
            Provider<SessionStorage> sessionStorageProvider,
            Provider<OktaHttpClient> oktaHttpClientProvider) {
        this.clientProvider = clientProvider;
        this.userAgentManagerProvider = userAgentManagerProvider;
        this.cachedApiTokenStorageProvider = cachedApiTokenStorageProvider;
        this.sessionStorageProvider = sessionStorageProvider;
        this.oktaHttpClientProvider = oktaHttpClientProvider;
    }

    /**
     * Each call produces a new DeviceTrustOAuthClient; no instance is cached by the factory.
     */
    @Override
    public DeviceTrustOAuthClient get() {
        // Argument order follows the constructor: Volley client, user agent manager, two lazies,
        // HTTP client. New Lazy wrappers are made per call, so cached storage is per client.
        return newInstance(
                clientProvider.get(),
                userAgentManagerProvider.get(),
                DoubleCheck.lazy(cachedApiTokenStorageProvider),
                DoubleCheck.lazy(sessionStorageProvider),
                oktaHttpClientProvider.get());
    }

    /**
     * Static way to build the factory, taking providers in the same order as the constructor.
     */
    public static DeviceTrustOAuthClient_Factory create(
            Provider<VolleyClient> clientProvider,
            Provider<UserAgentManager> userAgentManagerProvider,
            Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
            Provider<SessionStorage> sessionStorageProvider,
            Provider<OktaHttpClient> oktaHttpClientProvider) {
        return new DeviceTrustOAuthClient_Factory(
                clientProvider,
                userAgentManagerProvider,
                cachedApiTokenStorageProvider,
                sessionStorageProvider,
                oktaHttpClientProvider);
    }

    /**
     * Calls the constructor directly; the caller must supply resolved instances and its own Lazy
     * wrappers.
     */
    public static DeviceTrustOAuthClient newInstance(
            VolleyClient client,
            UserAgentManager userAgentManager,
            Lazy<CachedApiTokenStorage> cachedApiTokenStorageLazy,
            Lazy<SessionStorage> sessionStorageLazy,
            OktaHttpClient oktaHttpClient) {
        return new DeviceTrustOAuthClient(
                client,
                userAgentManager,
                cachedApiTokenStorageLazy,
                sessionStorageLazy,
                oktaHttpClient);
    }
}
