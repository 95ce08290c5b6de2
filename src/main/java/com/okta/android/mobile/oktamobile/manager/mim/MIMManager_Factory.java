/*
 * Builds MIMManager instances for Dagger through the dagger.internal.Factory contract. Nine
 * javax.inject providers go in at construction, and nothing is resolved until get() runs. At that
 * point each provider is asked for its value once, and the nine values go to newInstance, which
 * calls the MIMManager constructor. The static create and newInstance methods let wiring code or
 * tests build either the factory or the manager without the instance constructor. The factory
 * keeps no state apart from the providers it was handed.
 */
package com.okta.android.mobile.oktamobile.manager.mim;

import android.content.Context;

import com.okta.android.mobile.oktamobile.client.mim.MIMClient;
import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfo;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.manager.DelAuthCredsCacheManager;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MIMManager_Factory implements Factory<MIMManager> {
  /**
   * Providers are stored unresolved, so building the factory pulls nothing from the graph; each
   * dependency's own binding decides whether get() returns a shared or a new object.
   */
  private final Provider<Clock> clockProvider;

  private final Provider<MIMClient> mimClientProvider;

  private final Provider<MIMEnrollmentInfo> mimEnrollmentInfoProvider;

  private final Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider;

  private final Provider<MobileJobManager> mobileJobManagerProvider;

  private final Provider<EnrollmentStateStorage> enrollmentStateStorageProvider;

  private final Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;

  private final Provider<CommonPreferences> prefsProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the references, so a null provider goes unnoticed here and fails later with a
   * NullPointerException inside get().
   */
  public MIMManager_Factory(
      Provider<Clock> clockProvider,
      Provider<MIMClient> mimClientProvider,
      Provider<MIMEnrollmentInfo> mimEnrollmentInfoProvider,
      Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider,
      Provider<MobileJobManager> mobileJobManagerProvider,
      Provider<EnrollmentStateStorage> enrollmentStateStorageProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<CommonPreferences> prefsProvider,
      Provider<Context> contextProvider) {
    this.clockProvider = clockProvider;
    this.mimClientProvider = mimClientProvider;
    this.mimEnrollmentInfoProvider = mimEnrollmentInfoProvider;
    this.delAuthCredsCacheManagerProvider = delAuthCredsCacheManagerProvider;
    this.mobileJobManagerProvider = mobileJobManagerProvider;
    this.enrollmentStateStorageProvider = enrollmentStateStorageProvider;
    this.enrollmentStateCollectorProvider = enrollmentStateCollectorProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MIMManager get() {
    // Resolves the providers in constructor order on every call, so each call returns a new
    // MIMManager; if any provider throws, the exception propagates and no manager is built.
    return newInstance(
        clockProvider.get(),
        mimClientProvider.get(),
        mimEnrollmentInfoProvider.get(),
        delAuthCredsCacheManagerProvider.get(),
        mobileJobManagerProvider.get(),
        enrollmentStateStorageProvider.get(),
        enrollmentStateCollectorProvider.get(),
        prefsProvider.get(),
        contextProvider.get());
  }

  /**
   * Static equivalent of the constructor; the argument order must match the constructor's, because
   * several providers could be swapped without a type error only if their types matched, and here
   * all nine types differ.
   */
  public static MIMManager_Factory create(
      Provider<Clock> clockProvider,
      Provider<MIMClient> mimClientProvider,
      Provider<MIMEnrollmentInfo> mimEnrollmentInfoProvider,
      Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider,
      Provider<MobileJobManager> mobileJobManagerProvider,
      Provider<EnrollmentStateStorage> enrollmentStateStorageProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<CommonPreferences> prefsProvider,
      Provider<Context> contextProvider) {
    return new MIMManager_Factory(
        clockProvider,
        mimClientProvider,
        mimEnrollmentInfoProvider,
        delAuthCredsCacheManagerProvider,
        mobileJobManagerProvider,
        enrollmentStateStorageProvider,
        enrollmentStateCollectorProvider,
        prefsProvider,
        contextProvider);
  }

  /**
   * Takes already resolved values, so callers holding real objects can skip providers entirely;
   * the argument order is the one MIMManager's constructor expects.
   */
  public static MIMManager newInstance(
      Clock clock,
      MIMClient mimClient,
      MIMEnrollmentInfo mimEnrollmentInfo,
      DelAuthCredsCacheManager delAuthCredsCacheManager,
      MobileJobManager mobileJobManager,
      EnrollmentStateStorage enrollmentStateStorage,
      EnrollmentStateCollector enrollmentStateCollector,
      CommonPreferences prefs,
      Context context) {
    return new MIMManager(
        clock,
        mimClient,
        mimEnrollmentInfo,
        delAuthCredsCacheManager,
        mobileJobManager,
        enrollmentStateStorage,
        enrollmentStateCollector,
        prefs,
        context);
  }
}
