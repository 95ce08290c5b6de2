/*
 * Dagger factory for OMMWifiManager that keeps eight dependency providers and asks them for values
 * only inside get(). Each get() builds a new OMMWifiManager by passing the resolved values to
 * newInstance in constructor order. create offers a static way to build the factory, and
 * newInstance can be called directly with dependencies already obtained.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.okta.android.mobile.oktamobile.framework.jobs.PostCheckInJobs;
import com.okta.android.mobile.oktamobile.manager.mim.CertificateManager;
import com.okta.android.mobile.oktamobile.storage.WifiConfigStorage;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class OMMWifiManager_Factory implements Factory<OMMWifiManager> {
  /**
   * Providers are stored as given and none are resolved when the factory is constructed, so no
   * dependency is created or fetched until get().
   */
  private final Provider<WifiConfigStorage> wifiConfigStorageProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IOUtil> ioUtilProvider;

  private final Provider<CertificateManager> certificateManagerProvider;

  private final Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;

  private final Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider;

  private final Provider<PostCheckInJobs> postCheckInJobsProvider;

  /**
   * The Android WifiManager comes through its own provider, separate from the Context provider.
   */
  private final Provider<WifiManager> wifiManagerProvider;

  public OMMWifiManager_Factory(
      Provider<WifiConfigStorage> wifiConfigStorageProvider,
      Provider<Context> contextProvider,
      Provider<IOUtil> ioUtilProvider,
      Provider<CertificateManager> certificateManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider,
      Provider<PostCheckInJobs> postCheckInJobsProvider,
      Provider<WifiManager> wifiManagerProvider) {
    this.wifiConfigStorageProvider = wifiConfigStorageProvider;
    this.contextProvider = contextProvider;
    this.ioUtilProvider = ioUtilProvider;
    this.certificateManagerProvider = certificateManagerProvider;
    this.enrollmentStateCollectorProvider = enrollmentStateCollectorProvider;
    this.delAuthCredsCacheManagerProvider = delAuthCredsCacheManagerProvider;
    this.postCheckInJobsProvider = postCheckInJobsProvider;
    this.wifiManagerProvider = wifiManagerProvider;
  }

  @Override
  public OMMWifiManager get() {
    // A new OMMWifiManager is created on each call; whether its dependencies are shared between
    // calls depends entirely on what each provider returns.
    return newInstance(
        wifiConfigStorageProvider.get(),
        contextProvider.get(),
        ioUtilProvider.get(),
        certificateManagerProvider.get(),
        enrollmentStateCollectorProvider.get(),
        delAuthCredsCacheManagerProvider.get(),
        postCheckInJobsProvider.get(),
        wifiManagerProvider.get());
  }

  /**
   * Same as calling the constructor; the providers are passed through untouched.
   */
  public static OMMWifiManager_Factory create(
      Provider<WifiConfigStorage> wifiConfigStorageProvider,
      Provider<Context> contextProvider,
      Provider<IOUtil> ioUtilProvider,
      Provider<CertificateManager> certificateManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider,
      Provider<PostCheckInJobs> postCheckInJobsProvider,
      Provider<WifiManager> wifiManagerProvider) {
    return new OMMWifiManager_Factory(
        wifiConfigStorageProvider,
        contextProvider,
        ioUtilProvider,
        certificateManagerProvider,
        enrollmentStateCollectorProvider,
        delAuthCredsCacheManagerProvider,
        postCheckInJobsProvider,
        wifiManagerProvider);
  }

  /**
   * Bypasses the providers entirely, so callers that already hold the eight dependencies can
   * construct the manager without a factory.
   */
  public static OMMWifiManager newInstance(
      WifiConfigStorage wifiConfigStorage,
      Context context,
      IOUtil ioUtil,
      CertificateManager certificateManager,
      EnrollmentStateCollector enrollmentStateCollector,
      DelAuthCredsCacheManager delAuthCredsCacheManager,
      PostCheckInJobs postCheckInJobs,
      WifiManager wifiManager) {
    // Arguments follow the OMMWifiManager constructor's parameter order; any change to that
    // constructor must be repeated here, in get() and in the provider fields.
    return new OMMWifiManager(wifiConfigStorage, context, ioUtil, certificateManager, enrollmentStateCollector, delAuthCredsCacheManager, postCheckInJobs, wifiManager);
  }
}
