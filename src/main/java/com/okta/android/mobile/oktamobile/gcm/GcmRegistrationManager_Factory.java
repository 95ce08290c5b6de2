/*
 * Dagger factory for GcmRegistrationManager that holds one provider for each of the eight
 * constructor arguments. On every get() it asks each provider for a value and passes the values,
 * in constructor order, to newInstance. create builds the factory from the providers. newInstance
 * can also be called directly with instances already in hand, bypassing the providers.
 */
package com.okta.android.mobile.oktamobile.gcm;

import com.okta.android.mobile.oktamobile.client.mim.MIMClient;
import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfo;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.utilities.ConcurrencyFactory;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.mobile.android.devicetrust.registration.AppRegistrationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory, get() is what the component calls when it needs a GcmRegistrationManager.
 * The factory caches nothing, so each call builds a new manager.
 */
public final class GcmRegistrationManager_Factory implements Factory<GcmRegistrationManager> {
  /**
   * The providers are stored as they are; no dependency is obtained until get() runs.
   */
  private final Provider<MIMEnrollmentInfo> mimEnrollmentInfoProvider;

  private final Provider<MIMClient> mimClientProvider;

  private final Provider<GcmRegistrationStorage> gcmRegistrationStorageProvider;

  private final Provider<MobileJobManager> mobileJobManagerProvider;

  private final Provider<AppRegistrationManager> appRegistrationManagerProvider;

  private final Provider<DeviceTrustUtil> deviceTrustUtilProvider;

  private final Provider<OrgSettingsManager> orgSettingsManagerProvider;

  private final Provider<ConcurrencyFactory> concurrencyFactoryProvider;

  public GcmRegistrationManager_Factory(
      Provider<MIMEnrollmentInfo> mimEnrollmentInfoProvider,
      Provider<MIMClient> mimClientProvider,
      Provider<GcmRegistrationStorage> gcmRegistrationStorageProvider,
      Provider<MobileJobManager> mobileJobManagerProvider,
      Provider<AppRegistrationManager> appRegistrationManagerProvider,
      Provider<DeviceTrustUtil> deviceTrustUtilProvider,
      Provider<OrgSettingsManager> orgSettingsManagerProvider,
      Provider<ConcurrencyFactory> concurrencyFactoryProvider) {
    this.mimEnrollmentInfoProvider = mimEnrollmentInfoProvider;
    this.mimClientProvider = mimClientProvider;
    this.gcmRegistrationStorageProvider = gcmRegistrationStorageProvider;
    this.mobileJobManagerProvider = mobileJobManagerProvider;
    this.appRegistrationManagerProvider = appRegistrationManagerProvider;
    this.deviceTrustUtilProvider = deviceTrustUtilProvider;
    this.orgSettingsManagerProvider = orgSettingsManagerProvider;
    this.concurrencyFactoryProvider = concurrencyFactoryProvider;
  }

  @Override
  public GcmRegistrationManager get() {
    // Each provider is resolved once per call, in the same order as the constructor parameters.
    // Adding or removing a dependency means changing the fields, both constructors, create and
    // newInstance together.
    return newInstance(
        mimEnrollmentInfoProvider.get(),
        mimClientProvider.get(),
        gcmRegistrationStorageProvider.get(),
        mobileJobManagerProvider.get(),
        appRegistrationManagerProvider.get(),
        deviceTrustUtilProvider.get(),
        orgSettingsManagerProvider.get(),
        concurrencyFactoryProvider.get());
  }

  /**
   * Only forwards the providers to the constructor, so a factory made here behaves exactly like
   * one built with new.
   */
  public static GcmRegistrationManager_Factory create(
      Provider<MIMEnrollmentInfo> mimEnrollmentInfoProvider,
      Provider<MIMClient> mimClientProvider,
      Provider<GcmRegistrationStorage> gcmRegistrationStorageProvider,
      Provider<MobileJobManager> mobileJobManagerProvider,
      Provider<AppRegistrationManager> appRegistrationManagerProvider,
      Provider<DeviceTrustUtil> deviceTrustUtilProvider,
      Provider<OrgSettingsManager> orgSettingsManagerProvider,
      Provider<ConcurrencyFactory> concurrencyFactoryProvider) {
    return new GcmRegistrationManager_Factory(
        mimEnrollmentInfoProvider,
        mimClientProvider,
        gcmRegistrationStorageProvider,
        mobileJobManagerProvider,
        appRegistrationManagerProvider,
        deviceTrustUtilProvider,
        orgSettingsManagerProvider,
        concurrencyFactoryProvider);
  }

  public static GcmRegistrationManager newInstance(
      MIMEnrollmentInfo mimEnrollmentInfo,
      MIMClient mimClient,
      GcmRegistrationStorage gcmRegistrationStorage,
      MobileJobManager mobileJobManager,
      AppRegistrationManager appRegistrationManager,
      DeviceTrustUtil deviceTrustUtil,
      OrgSettingsManager orgSettingsManager,
      ConcurrencyFactory concurrencyFactory) {
    return new GcmRegistrationManager(
        mimEnrollmentInfo,
        mimClient,
        gcmRegistrationStorage,
        mobileJobManager,
        appRegistrationManager,
        deviceTrustUtil,
        orgSettingsManager,
        concurrencyFactory);
  }
}
