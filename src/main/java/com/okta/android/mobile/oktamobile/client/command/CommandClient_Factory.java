/*
 * Builds CommandClient instances for Dagger from one Provider per constructor argument. get()
 * resolves the providers each time it is called, so each call yields a new CommandClient built
 * from whatever instances the providers return at that moment. The two storages the client takes
 * lazily are not resolved; they are wrapped with DoubleCheck.lazy instead. create only stores the
 * providers, and newInstance is the plain constructor call that get delegates to, which can also
 * be used without providers.
 */
package com.okta.android.mobile.oktamobile.client.command;

import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.manager.EnrollmentManager;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger Factory that holds only providers and resolves nothing until get() is called.
 */
public final class CommandClient_Factory implements Factory<CommandClient> {
  /**
   * One provider for each CommandClient constructor parameter, in the constructor's order.
   */
  private final Provider<VolleyClient> volleyClientProvider;

  private final Provider<UserAgentManager> userAgentManagerProvider;

  private final Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<EnrollmentStorage> enrollmentStorageProvider;

  private final Provider<BaseUrlStorage> baseUrlStorageProvider;

  private final Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

  private final Provider<EnrollmentManager> enrollmentManagerProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is created until get().
   */
  public CommandClient_Factory(
      Provider<VolleyClient> volleyClientProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<EnrollmentStorage> enrollmentStorageProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider,
      Provider<EnrollmentManager> enrollmentManagerProvider) {
    this.volleyClientProvider = volleyClientProvider;
    this.userAgentManagerProvider = userAgentManagerProvider;
    this.cachedApiTokenStorageProvider = cachedApiTokenStorageProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.enrollmentStorageProvider = enrollmentStorageProvider;
    this.baseUrlStorageProvider = baseUrlStorageProvider;
    this.deviceIdentifierStorageProvider = deviceIdentifierStorageProvider;
    this.enrollmentManagerProvider = enrollmentManagerProvider;
  }

  @Override
  public CommandClient get() {
    // DoubleCheck.lazy wraps a provider so that the storage is fetched on the first Lazy.get() and
    // the same instance is returned afterwards. Each call to get() here creates new Lazy wrappers,
    // so that caching applies per CommandClient.
    return newInstance(
        volleyClientProvider.get(),
        userAgentManagerProvider.get(),
        DoubleCheck.lazy(cachedApiTokenStorageProvider),
        DoubleCheck.lazy(sessionStorageProvider),
        enrollmentStorageProvider.get(),
        baseUrlStorageProvider.get(),
        deviceIdentifierStorageProvider.get(),
        enrollmentManagerProvider.get());
  }

  /**
   * Static entry point for building the factory; it does the same as calling the constructor.
   */
  public static CommandClient_Factory create(
      Provider<VolleyClient> volleyClientProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<EnrollmentStorage> enrollmentStorageProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider,
      Provider<EnrollmentManager> enrollmentManagerProvider) {
    return new CommandClient_Factory(
        volleyClientProvider,
        userAgentManagerProvider,
        cachedApiTokenStorageProvider,
        sessionStorageProvider,
        enrollmentStorageProvider,
        baseUrlStorageProvider,
        deviceIdentifierStorageProvider,
        enrollmentManagerProvider);
  }

  /**
   * Creates a CommandClient directly from already-resolved dependencies, passing the Lazy storages
   * through unchanged.
   */
  public static CommandClient newInstance(
      VolleyClient volleyClient,
      UserAgentManager userAgentManager,
      Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
      Lazy<SessionStorage> sessionStorage,
      EnrollmentStorage enrollmentStorage,
      BaseUrlStorage baseUrlStorage,
      DeviceIdentifierStorage deviceIdentifierStorage,
      EnrollmentManager enrollmentManager) {
    return new CommandClient(
        volleyClient,
        userAgentManager,
        cachedApiTokenStorage,
        sessionStorage,
        enrollmentStorage,
        baseUrlStorage,
        deviceIdentifierStorage,
        enrollmentManager);
  }
}
