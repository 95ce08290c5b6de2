/*
 * Builds AuthSiteCredClient instances for Dagger from seven Providers. create stores the
 * providers. Each call to get pulls dependencies from them and passes them to newInstance, which
 * calls the injected constructor. The cached API token storage and the session storage are handed
 * over as Lazy wrappers rather than resolved values. They are therefore obtained only when the
 * client first asks for them, not when it is built.
 */
package com.okta.android.mobile.oktamobile.client.sites;

import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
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

public final class AuthSiteCredClient_Factory implements Factory<AuthSiteCredClient>
{
   /**
    * Providers are stored instead of their values, so each get call asks them again. Whether that
    * returns a shared object or a new one depends on the provider's own scope.
    */
   private final Provider<VolleyClient> volleyClientProvider;

   private final Provider<UserAgentManager> userAgentManagerProvider;

   /**
    * This provider and the session storage provider are only wrapped with DoubleCheck.lazy in get.
    * They are never called directly here.
    */
   private final Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

   private final Provider<SessionStorage> sessionStorageProvider;

   private final Provider<EnrollmentStorage> enrollmentStorageProvider;

   private final Provider<BaseUrlStorage> baseUrlStorageProvider;

   private final Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

   /**
    * Only stores the providers and calls none of them, so building the factory creates no
    * dependencies.
    */
   public AuthSiteCredClient_Factory(Provider<VolleyClient> volleyClientProvider,
                                     Provider<UserAgentManager> userAgentManagerProvider,
                                     Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
                                     Provider<SessionStorage> sessionStorageProvider,
                                     Provider<EnrollmentStorage> enrollmentStorageProvider,
                                     Provider<BaseUrlStorage> baseUrlStorageProvider,
                                     Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider)
   {
      this.volleyClientProvider = volleyClientProvider;
      this.userAgentManagerProvider = userAgentManagerProvider;
      this.cachedApiTokenStorageProvider = cachedApiTokenStorageProvider;
      this.sessionStorageProvider = sessionStorageProvider;
      this.enrollmentStorageProvider = enrollmentStorageProvider;
      this.baseUrlStorageProvider = baseUrlStorageProvider;
      this.deviceIdentifierStorageProvider = deviceIdentifierStorageProvider;
   }

   /**
    * Creates a new client on every call. The five eager providers are queried at once.
    * DoubleCheck.lazy wraps the other two, so each underlying provider is called at most once per
    * Lazy: on its first get(), with thread-safe double-checked locking, and the same value is
    * returned after that. Each call makes fresh Lazy wrappers, so two clients share a cached value
    * only if the provider itself returns the same object.
    */
   @Override
   public AuthSiteCredClient get()
   {
      AuthSiteCredClient instance = newInstance(volleyClientProvider.get(),
                                                userAgentManagerProvider.get(),
                                                DoubleCheck.lazy(cachedApiTokenStorageProvider),
                                                DoubleCheck.lazy(sessionStorageProvider),
                                                enrollmentStorageProvider.get(),
                                                baseUrlStorageProvider.get(),
                                                deviceIdentifierStorageProvider.get());
      return instance;
   }

   /**
    * Static way to build the factory. It simply delegates to the constructor with the same seven
    * providers in the same order.
    */
   public static AuthSiteCredClient_Factory create(Provider<VolleyClient> volleyClientProvider,
                                                   Provider<UserAgentManager> userAgentManagerProvider,
                                                   Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
                                                   Provider<SessionStorage> sessionStorageProvider,
                                                   Provider<EnrollmentStorage> enrollmentStorageProvider,
                                                   Provider<BaseUrlStorage> baseUrlStorageProvider,
                                                   Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider)
   {
      return new AuthSiteCredClient_Factory(volleyClientProvider,
                                            userAgentManagerProvider,
                                            cachedApiTokenStorageProvider,
                                            sessionStorageProvider,
                                            enrollmentStorageProvider,
                                            baseUrlStorageProvider,
                                            deviceIdentifierStorageProvider);
   }

   /**
    * Builds a client from values the caller has already resolved, bypassing the providers. Here
    * the caller supplies the Lazy wrappers. The argument order must match the AuthSiteCredClient
    * constructor, since the values are passed straight through.
    */
   public static AuthSiteCredClient newInstance(VolleyClient volleyClient,
                                                UserAgentManager userAgentManager,
                                                Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
                                                Lazy<SessionStorage> sessionStorage,
                                                EnrollmentStorage enrollmentStorage,
                                                BaseUrlStorage baseUrlStorage,
                                                DeviceIdentifierStorage deviceIdentifierStorage)
   {
      return new AuthSiteCredClient(volleyClient,
                                    userAgentManager,
                                    cachedApiTokenStorage,
                                    sessionStorage,
                                    enrollmentStorage,
                                    baseUrlStorage,
                                    deviceIdentifierStorage);
   }
}
