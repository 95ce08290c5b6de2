/*
 * Dagger factory that builds ExchangeManager objects from eight dependency providers. The
 * providers are stored when the factory is made and are asked for values only when get() runs.
 * Each get() call then passes the resolved values, in constructor order, to newInstance, which
 * calls the ExchangeManager constructor. create is a static route to the same factory constructor,
 * and newInstance can be used alone when the dependencies are already in hand.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.manager.afw.ConfigurationManager;
import com.okta.android.mobile.oktamobile.security.scep.SCEPManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SamsungApiHelper;
import com.okta.android.mobile.oktamobile.storage.CertificateAliasStorage;
import com.okta.android.mobile.oktamobile.storage.ExchangeListStorage;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ExchangeManager_Factory implements Factory<ExchangeManager> {
  /**
   * Providers are held unresolved; none of them is asked for a value until get() is called.
   */
  private final Provider<SamsungApiHelper> samsungApiHelperProvider;

  private final Provider<ExchangeListStorage> exchangeListStorageProvider;

  private final Provider<AfwManager> afwManagerProvider;

  private final Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;

  private final Provider<SCEPManager> scepManagerProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<CertificateAliasStorage> certificateAliasStorageProvider;

  private final Provider<MobileJobManager> mobileJobManagerProvider;

  /**
   * Only stores the eight providers; the parameter order here matches create and the order in
   * which get() passes values on.
   */
  public ExchangeManager_Factory(
      Provider<SamsungApiHelper> samsungApiHelperProvider,
      Provider<ExchangeListStorage> exchangeListStorageProvider,
      Provider<AfwManager> afwManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<SCEPManager> scepManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<CertificateAliasStorage> certificateAliasStorageProvider,
      Provider<MobileJobManager> mobileJobManagerProvider) {
    this.samsungApiHelperProvider = samsungApiHelperProvider;
    this.exchangeListStorageProvider = exchangeListStorageProvider;
    this.afwManagerProvider = afwManagerProvider;
    this.enrollmentStateCollectorProvider = enrollmentStateCollectorProvider;
    this.scepManagerProvider = scepManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.certificateAliasStorageProvider = certificateAliasStorageProvider;
    this.mobileJobManagerProvider = mobileJobManagerProvider;
  }

  @Override
  public ExchangeManager get() {
    // A fresh ExchangeManager is built on every call and the factory keeps no instance, so any
    // reuse depends on how the providers or the caller scope it. Values are fetched in the order
    // of the ExchangeManager constructor's parameters, so a reordering there must be mirrored
    // here.
    return newInstance(
        samsungApiHelperProvider.get(),
        exchangeListStorageProvider.get(),
        afwManagerProvider.get(),
        enrollmentStateCollectorProvider.get(),
        scepManagerProvider.get(),
        configurationManagerProvider.get(),
        certificateAliasStorageProvider.get(),
        mobileJobManagerProvider.get());
  }

  /**
   * Static shortcut that wraps the given providers in a new factory without resolving any of them.
   */
  public static ExchangeManager_Factory create(
      Provider<SamsungApiHelper> samsungApiHelperProvider,
      Provider<ExchangeListStorage> exchangeListStorageProvider,
      Provider<AfwManager> afwManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<SCEPManager> scepManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<CertificateAliasStorage> certificateAliasStorageProvider,
      Provider<MobileJobManager> mobileJobManagerProvider) {
    return new ExchangeManager_Factory(
        samsungApiHelperProvider,
        exchangeListStorageProvider,
        afwManagerProvider,
        enrollmentStateCollectorProvider,
        scepManagerProvider,
        configurationManagerProvider,
        certificateAliasStorageProvider,
        mobileJobManagerProvider);
  }

  /**
   * Takes already-resolved dependencies and hands them straight to the ExchangeManager
   * constructor, bypassing the providers.
   */
  public static ExchangeManager newInstance(
      SamsungApiHelper samsungApiHelper,
      ExchangeListStorage exchangeListStorage,
      AfwManager afwManager,
      EnrollmentStateCollector enrollmentStateCollector,
      SCEPManager scepManager,
      ConfigurationManager configurationManager,
      CertificateAliasStorage certificateAliasStorage,
      MobileJobManager mobileJobManager) {
    // Arguments follow the ExchangeManager constructor's parameter order; a change to that
    // constructor needs the same change here, in get() and in the provider fields.
    return new ExchangeManager(samsungApiHelper, exchangeListStorage, afwManager, enrollmentStateCollector, scepManager, configurationManager, certificateAliasStorage, mobileJobManager);
  }
}
