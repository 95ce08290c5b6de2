/*
 * Supplies MIMClient instances to Dagger by holding one Provider for each of the fourteen
 * constructor dependencies. get() resolves the providers at call time and passes the results to
 * newInstance, which calls the constructor directly, so each get() returns a new MIMClient. The
 * token storage and session storage are the exceptions: they are wrapped with DoubleCheck.lazy and
 * passed unresolved, so each is fetched on the Lazy's first get() and reused after that. create()
 * is a static shortcut for the constructor, and newInstance builds a client from values that are
 * already resolved.
 */
package com.okta.android.mobile.oktamobile.client.mim;

import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationStorage;
import com.okta.android.mobile.oktamobile.manager.EnrollmentManager;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.DeviceStateUtil;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpClient;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory<MIMClient> is Dagger's subtype of Provider, so this object can be used wherever a
 * Provider<MIMClient> is expected.
 */
public final class MIMClient_Factory implements Factory<MIMClient> {
  /**
   * The providers themselves are stored, not their values, so nothing is resolved until get()
   * runs.
   */
  private final Provider<VolleyClient> volleyClientProvider;

  private final Provider<UserAgentManager> userAgentManagerProvider;

  /**
   * Of all the providers, only this one and the session storage provider are later wrapped in
   * Lazy; the rest are resolved eagerly in get().
   */
  private final Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<EnrollmentStorage> enrollmentStorageProvider;

  private final Provider<BaseUrlStorage> baseUrlStorageProvider;

  private final Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private final Provider<GcmRegistrationStorage> gcmRegistrationStorageProvider;

  private final Provider<DeviceStateUtil> deviceStateUtilProvider;

  private final Provider<OrgSettingsManager> orgSettingsManagerProvider;

  private final Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;

  private final Provider<OktaHttpClient> oktaHttpClientProvider;

  private final Provider<EnrollmentManager> enrollmentManagerProvider;

  /**
   * The argument order mirrors MIMClient's constructor. Keep the two in step when a dependency is
   * added, moved or removed, because several parameters could be swapped without a type error only
   * where their types match.
   */
  public MIMClient_Factory(
      Provider<VolleyClient> volleyClientProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<EnrollmentStorage> enrollmentStorageProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<GcmRegistrationStorage> gcmRegistrationStorageProvider,
      Provider<DeviceStateUtil> deviceStateUtilProvider,
      Provider<OrgSettingsManager> orgSettingsManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<OktaHttpClient> oktaHttpClientProvider,
      Provider<EnrollmentManager> enrollmentManagerProvider) {
    this.volleyClientProvider = volleyClientProvider;
    this.userAgentManagerProvider = userAgentManagerProvider;
    this.cachedApiTokenStorageProvider = cachedApiTokenStorageProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.enrollmentStorageProvider = enrollmentStorageProvider;
    this.baseUrlStorageProvider = baseUrlStorageProvider;
    this.deviceIdentifierStorageProvider = deviceIdentifierStorageProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
    this.gcmRegistrationStorageProvider = gcmRegistrationStorageProvider;
    this.deviceStateUtilProvider = deviceStateUtilProvider;
    this.orgSettingsManagerProvider = orgSettingsManagerProvider;
    this.enrollmentStateCollectorProvider = enrollmentStateCollectorProvider;
    this.oktaHttpClientProvider = oktaHttpClientProvider;
    this.enrollmentManagerProvider = enrollmentManagerProvider;
  }

  /**
   * Each call resolves the eager providers again and builds a fresh MIMClient. Whether the
   * dependencies themselves are shared between clients depends on how each Provider is scoped.
   */
  @Override
  public MIMClient get() {
    // DoubleCheck.lazy memoizes the first value it gets from its provider, so one client keeps a
    // single token storage and a single session storage even if those providers are unscoped.
    return newInstance(volleyClientProvider.get(), userAgentManagerProvider.get(), DoubleCheck.lazy(cachedApiTokenStorageProvider), DoubleCheck.lazy(sessionStorageProvider), enrollmentStorageProvider.get(), baseUrlStorageProvider.get(), deviceIdentifierStorageProvider.get(), deviceInfoCollectorProvider.get(), gcmRegistrationStorageProvider.get(), deviceStateUtilProvider.get(), orgSettingsManagerProvider.get(), enrollmentStateCollectorProvider.get(), oktaHttpClientProvider.get(), enrollmentManagerProvider.get());
  }

  /**
   * A static alternative to the constructor that takes the same fourteen providers in the same
   * order.
   */
  public static MIMClient_Factory create(
      Provider<VolleyClient> volleyClientProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<EnrollmentStorage> enrollmentStorageProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<GcmRegistrationStorage> gcmRegistrationStorageProvider,
      Provider<DeviceStateUtil> deviceStateUtilProvider,
      Provider<OrgSettingsManager> orgSettingsManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<OktaHttpClient> oktaHttpClientProvider,
      Provider<EnrollmentManager> enrollmentManagerProvider) {
    return new MIMClient_Factory(volleyClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider, baseUrlStorageProvider, deviceIdentifierStorageProvider, deviceInfoCollectorProvider, gcmRegistrationStorageProvider, deviceStateUtilProvider, orgSettingsManagerProvider, enrollmentStateCollectorProvider, oktaHttpClientProvider, enrollmentManagerProvider);
  }

  /**
   * Builds a client from values that are already resolved; get() routes through here after
   * resolving its providers.
   */
  public static MIMClient newInstance(VolleyClient volleyClient,
      UserAgentManager userAgentManager, Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
      Lazy<SessionStorage> sessionStorage, EnrollmentStorage enrollmentStorage,
      BaseUrlStorage baseUrlStorage, DeviceIdentifierStorage deviceIdentifierStorage,
      DeviceInfoCollector deviceInfoCollector, GcmRegistrationStorage gcmRegistrationStorage,
      DeviceStateUtil deviceStateUtil, OrgSettingsManager orgSettingsManager,
      EnrollmentStateCollector enrollmentStateCollector, OktaHttpClient oktaHttpClient,
      EnrollmentManager enrollmentManager) {
    return new MIMClient(volleyClient, userAgentManager, cachedApiTokenStorage, sessionStorage, enrollmentStorage, baseUrlStorage, deviceIdentifierStorage, deviceInfoCollector, gcmRegistrationStorage, deviceStateUtil, orgSettingsManager, enrollmentStateCollector, oktaHttpClient, enrollmentManager);
  }
}
