/*
 * Creates AppRegistrationJob instances from eight providers, one for each constructor dependency.
 * get() fetches a value from every provider at call time and forwards the values through
 * newInstance to the constructor, so each call returns a new job built with whatever the providers
 * supply at that moment. create is a static alternative to the constructor, and newInstance builds
 * a job directly from values the caller already holds. In get, create and newInstance the
 * arguments follow the job constructor's order, starting with the app registration manager and
 * ending with session storage.
 */
package com.okta.android.mobile.oktamobile.framework.jobs.onetime;

import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationStorage;
import com.okta.android.mobile.oktamobile.manager.UserManager;
import com.okta.android.mobile.oktamobile.storage.UserInfoStorage;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.lib.android.common.utilities.CommonUtil;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.mobile.android.devicetrust.registration.AppRegistrationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRegistrationJob_Factory implements Factory<AppRegistrationJob> {
  private final Provider<AppRegistrationManager> appRegistrationManagerProvider;

  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private final Provider<UserInfoStorage> userInfoStorageProvider;

  private final Provider<BaseUrlStorage> baseUrlStorageProvider;

  private final Provider<GcmRegistrationStorage> gcmRegistrationStorageProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<CommonUtil> commonUtilProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  /**
   * Only stores the providers; none of them is resolved until get() is called.
   */
  public AppRegistrationJob_Factory(
      Provider<AppRegistrationManager> appRegistrationManagerProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider,
      Provider<GcmRegistrationStorage> gcmRegistrationStorageProvider,
      Provider<UserManager> userManagerProvider,
      Provider<CommonUtil> commonUtilProvider,
      Provider<SessionStorage> sessionStorageProvider) {
    this.appRegistrationManagerProvider = appRegistrationManagerProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
    this.userInfoStorageProvider = userInfoStorageProvider;
    this.baseUrlStorageProvider = baseUrlStorageProvider;
    this.gcmRegistrationStorageProvider = gcmRegistrationStorageProvider;
    this.userManagerProvider = userManagerProvider;
    this.commonUtilProvider = commonUtilProvider;
    this.sessionStorageProvider = sessionStorageProvider;
  }

  @Override
  public AppRegistrationJob get() {
    // Each provider is called once per get(), in the order of the job constructor's parameters.
    return newInstance(
        appRegistrationManagerProvider.get(),
        deviceInfoCollectorProvider.get(),
        userInfoStorageProvider.get(),
        baseUrlStorageProvider.get(),
        gcmRegistrationStorageProvider.get(),
        userManagerProvider.get(),
        commonUtilProvider.get(),
        sessionStorageProvider.get());
  }

  /**
   * Same as calling the constructor; gives callers a static way to obtain the factory.
   */
  public static AppRegistrationJob_Factory create(
      Provider<AppRegistrationManager> appRegistrationManagerProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider,
      Provider<GcmRegistrationStorage> gcmRegistrationStorageProvider,
      Provider<UserManager> userManagerProvider,
      Provider<CommonUtil> commonUtilProvider,
      Provider<SessionStorage> sessionStorageProvider) {
    return new AppRegistrationJob_Factory(
        appRegistrationManagerProvider,
        deviceInfoCollectorProvider,
        userInfoStorageProvider,
        baseUrlStorageProvider,
        gcmRegistrationStorageProvider,
        userManagerProvider,
        commonUtilProvider,
        sessionStorageProvider);
  }

  /**
   * Builds a job from already resolved values without going through the providers; get() delegates
   * here.
   */
  public static AppRegistrationJob newInstance(
      AppRegistrationManager appRegistrationManager,
      DeviceInfoCollector deviceInfoCollector,
      UserInfoStorage userInfoStorage,
      BaseUrlStorage baseUrlStorage,
      GcmRegistrationStorage gcmRegistrationStorage,
      UserManager userManager,
      CommonUtil commonUtil,
      SessionStorage sessionStorage) {
    return new AppRegistrationJob(
        appRegistrationManager,
        deviceInfoCollector,
        userInfoStorage,
        baseUrlStorage,
        gcmRegistrationStorage,
        userManager,
        commonUtil,
        sessionStorage);
  }
}
