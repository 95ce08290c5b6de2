/*
 * Supplies MIMPermissionCheckerManager to Dagger under the dagger.internal.Factory contract. Nine
 * providers are kept as fields, with the clock first and the enrollment state collector last. Each
 * get() call resolves them in that order and passes the values to newInstance, which runs the
 * @Inject constructor. The static create and newInstance methods offer the same two steps without
 * an existing factory. The manager is a @Singleton, so the binding that wraps this factory decides
 * whether get() is reached more than once.
 */
package com.okta.android.mobile.oktamobile.manager.mim;

import android.content.Context;

import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.client.mim.MIMClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SamsungApiHelper;
import com.okta.android.mobile.oktamobile.storage.AcceptableUseAgreementStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentPermissionStorage;
import com.okta.android.mobile.oktamobile.storage.SecureKeyStorage;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MIMPermissionCheckerManager_Factory implements Factory<MIMPermissionCheckerManager> {
  /**
   * The fields hold the providers rather than their values, so nothing is resolved until get()
   * runs.
   */
  private final Provider<Clock> clockProvider;

  private final Provider<MIMClient> mimClientProvider;

  private final Provider<SamsungApiHelper> samsungApiHelperProvider;

  private final Provider<SecureKeyStorage> secureKeyStorageProvider;

  private final Provider<AcceptableUseAgreementStorage> acceptableUseAgreementStorageProvider;

  private final Provider<EnrollmentPermissionStorage> enrollmentPermissionStorageProvider;

  private final Provider<AfWUtil> afWUtilProvider;

  private final Provider<Context> contextProvider;

  private final Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;

  /**
   * Plain assignment with no null checks; a missing provider shows up only when get() dereferences
   * it.
   */
  public MIMPermissionCheckerManager_Factory(
      Provider<Clock> clockProvider,
      Provider<MIMClient> mimClientProvider,
      Provider<SamsungApiHelper> samsungApiHelperProvider,
      Provider<SecureKeyStorage> secureKeyStorageProvider,
      Provider<AcceptableUseAgreementStorage> acceptableUseAgreementStorageProvider,
      Provider<EnrollmentPermissionStorage> enrollmentPermissionStorageProvider,
      Provider<AfWUtil> afWUtilProvider,
      Provider<Context> contextProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider) {
    this.clockProvider = clockProvider;
    this.mimClientProvider = mimClientProvider;
    this.samsungApiHelperProvider = samsungApiHelperProvider;
    this.secureKeyStorageProvider = secureKeyStorageProvider;
    this.acceptableUseAgreementStorageProvider = acceptableUseAgreementStorageProvider;
    this.enrollmentPermissionStorageProvider = enrollmentPermissionStorageProvider;
    this.afWUtilProvider = afWUtilProvider;
    this.contextProvider = contextProvider;
    this.enrollmentStateCollectorProvider = enrollmentStateCollectorProvider;
  }

  @Override
  public MIMPermissionCheckerManager get() {
    // Each call resolves every provider again and builds a new manager; the single shared instance
    // comes from the binding that wraps this factory, not from this method.
    return newInstance(
        clockProvider.get(),
        mimClientProvider.get(),
        samsungApiHelperProvider.get(),
        secureKeyStorageProvider.get(),
        acceptableUseAgreementStorageProvider.get(),
        enrollmentPermissionStorageProvider.get(),
        afWUtilProvider.get(),
        contextProvider.get(),
        enrollmentStateCollectorProvider.get());
  }

  /**
   * Static route to the constructor, with the same parameter order.
   */
  public static MIMPermissionCheckerManager_Factory create(
      Provider<Clock> clockProvider,
      Provider<MIMClient> mimClientProvider,
      Provider<SamsungApiHelper> samsungApiHelperProvider,
      Provider<SecureKeyStorage> secureKeyStorageProvider,
      Provider<AcceptableUseAgreementStorage> acceptableUseAgreementStorageProvider,
      Provider<EnrollmentPermissionStorage> enrollmentPermissionStorageProvider,
      Provider<AfWUtil> afWUtilProvider,
      Provider<Context> contextProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider) {
    return new MIMPermissionCheckerManager_Factory(clockProvider, mimClientProvider, samsungApiHelperProvider, secureKeyStorageProvider, acceptableUseAgreementStorageProvider, enrollmentPermissionStorageProvider, afWUtilProvider, contextProvider, enrollmentStateCollectorProvider);
  }

  /**
   * Builds the manager directly from resolved values, which suits tests that pass in their own
   * clock, client or storage objects.
   */
  public static MIMPermissionCheckerManager newInstance(
      Clock clock,
      MIMClient mimClient,
      SamsungApiHelper samsungApiHelper,
      SecureKeyStorage secureKeyStorage,
      AcceptableUseAgreementStorage acceptableUseAgreementStorage,
      EnrollmentPermissionStorage enrollmentPermissionStorage,
      AfWUtil afWUtil,
      Context context,
      EnrollmentStateCollector enrollmentStateCollector) {
    // The order of the values must match the manager constructor, where Clock goes first to the
    // NetworkCacheManager superclass.
    return new MIMPermissionCheckerManager(clock, mimClient, samsungApiHelper, secureKeyStorage, acceptableUseAgreementStorage, enrollmentPermissionStorage, afWUtil, context, enrollmentStateCollector);
  }
}
