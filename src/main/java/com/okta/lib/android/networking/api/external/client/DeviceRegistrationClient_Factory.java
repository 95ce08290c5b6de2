/*
 * Builds DeviceRegistrationClient instances for dependency injection from five providers. get()
 * resolves the Volley client, user-agent manager and HTTP client right away. It wraps the
 * token-storage and session-storage providers with DoubleCheck.lazy instead, so each of those is
 * fetched only when the client first asks for it and is then reused by that client. create() is
 * the static way to build the factory, and newInstance() calls the constructor directly with
 * values that are already resolved.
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
 * A {@link Factory} for creating instances of {@link DeviceRegistrationClient}.
 *
 */
public final class DeviceRegistrationClient_Factory implements Factory<DeviceRegistrationClient> {
    /**
     * Providers are stored unresolved; a client is assembled only when get() runs.
     */
    private final Provider<VolleyClient> clientProvider;
    private final Provider<UserAgentManager> userAgentManagerProvider;
    private final Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;
    private final Provider<SessionStorage> sessionStorageProvider;
    private final Provider<OktaHttpClient> oktaHttpClientProvider;

    /**
     * Only stores the five providers; none is called until get().
     */
    public DeviceRegistrationClient_Factory(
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
     * Every call builds a new DeviceRegistrationClient through newInstance, so clients are not
     * shared between calls.
     */
    @Override
    public DeviceRegistrationClient get() {
        // Argument order must match the constructor: Volley client, user agent manager, the two
        // lazies, then the HTTP client. Each call makes fresh Lazy wrappers, so memoised storage
        // is per client, not shared.
        return newInstance(
                clientProvider.get(),
                userAgentManagerProvider.get(),
                DoubleCheck.lazy(cachedApiTokenStorageProvider),
                DoubleCheck.lazy(sessionStorageProvider),
                oktaHttpClientProvider.get());
    }

    /**
     * Static entry point that takes the same five providers as the constructor, in the same order.
     */
    public static DeviceRegistrationClient_Factory create(
            Provider<VolleyClient> clientProvider,
            Provider<UserAgentManager> userAgentManagerProvider,
            Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
            Provider<SessionStorage> sessionStorageProvider,
            Provider<OktaHttpClient> oktaHttpClientProvider) {
        return new DeviceRegistrationClient_Factory(
                clientProvider,
                userAgentManagerProvider,
                cachedApiTokenStorageProvider,
                sessionStorageProvider,
                oktaHttpClientProvider);
    }

    /**
     * Skips the providers: the caller passes resolved instances and supplies the Lazy wrappers
     * itself.
     */
    public static DeviceRegistrationClient newInstance(
            VolleyClient client,
            UserAgentManager userAgentManager,
            Lazy<CachedApiTokenStorage> cachedApiTokenStorageLazy,
            Lazy<SessionStorage> sessionStorageLazy,
            OktaHttpClient oktaHttpClient) {
        return new DeviceRegistrationClient(
                client,
                userAgentManager,
                cachedApiTokenStorageLazy,
                sessionStorageLazy,
                oktaHttpClient);
    }
}
