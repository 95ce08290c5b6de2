/*
 * Builds SitesClient instances for Dagger from seven Providers. create stores the providers. Each
 * get call pulls dependencies from them and passes them to newInstance, which calls the injected
 * constructor. The cached API token storage and the session storage travel as Lazy wrappers. They
 * are resolved only when the client first uses them, not when the client is built.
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

public final class SitesClient_Factory implements Factory<SitesClient>
{
   /**
    * Providers are kept rather than values, so every get call asks them again. Whether they return
    * one shared object or a new one is decided by each provider's scope.
    */
   private final Provider<VolleyClient> volleyClientProvider;

   private final Provider<UserAgentManager> userAgentManagerProvider;

   /**
    * This provider and the session storage provider are never called directly here. get only wraps
    * them with DoubleCheck.lazy.
    */
   private final Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

   private final Provider<SessionStorage> sessionStorageProvider;

   private final Provider<EnrollmentStorage> enrollmentStorageProvider;

   private final Provider<BaseUrlStorage> baseUrlStorageProvider;

   private final Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

   /**
    * Stores the providers without calling any of them, so no dependency is created until get.
    */
   public SitesClient_Factory(Provider<VolleyClient> volleyClientProvider,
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
    * Returns a new client on every call. Five providers are queried immediately. The other two are
    * wrapped by DoubleCheck.lazy, which calls the underlying provider at most once per wrapper, on
    * its first get(), under thread-safe double-checked locking, and returns that same value
    * afterwards. New wrappers are made per call, so separate clients share a cached value only
    * when the provider itself returns the same object.
    */
   @Override
   public SitesClient get()
   {
      SitesClient instance = newInstance(volleyClientProvider.get(),
                                         userAgentManagerProvider.get(),
                                         DoubleCheck.lazy(cachedApiTokenStorageProvider),
                                         DoubleCheck.lazy(sessionStorageProvider),
                                         enrollmentStorageProvider.get(),
                                         baseUrlStorageProvider.get(),
                                         deviceIdentifierStorageProvider.get());
      return instance;
   }

   /**
    * Static route to a factory. It delegates to the constructor with the seven providers in the
    * same order.
    */
   public static SitesClient_Factory create(Provider<VolleyClient> volleyClientProvider,
                                            Provider<UserAgentManager> userAgentManagerProvider,
                                            Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
                                            Provider<SessionStorage> sessionStorageProvider,
                                            Provider<EnrollmentStorage> enrollmentStorageProvider,
                                            Provider<BaseUrlStorage> baseUrlStorageProvider,
                                            Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider)
   {
      return new SitesClient_Factory(volleyClientProvider,
                                     userAgentManagerProvider,
                                     cachedApiTokenStorageProvider,
                                     sessionStorageProvider,
                                     enrollmentStorageProvider,
                                     baseUrlStorageProvider,
                                     deviceIdentifierStorageProvider);
   }

   /**
    * Builds a client straight from values the caller has resolved, skipping the providers. Here
    * the caller supplies the Lazy wrappers. The argument order must match the SitesClient
    * constructor, because the values are passed through unchanged.
    */
   public static SitesClient newInstance(VolleyClient volleyClient,
                                         UserAgentManager userAgentManager,
                                         Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
                                         Lazy<SessionStorage> sessionStorage,
                                         EnrollmentStorage enrollmentStorage,
                                         BaseUrlStorage baseUrlStorage,
                                         DeviceIdentifierStorage deviceIdentifierStorage)
   {
      return new SitesClient(volleyClient,
                             userAgentManager,
                             cachedApiTokenStorage,
                             sessionStorage,
                             enrollmentStorage,
                             baseUrlStorage,
                             deviceIdentifierStorage);
   }
}
