/*
 * Builds AppManager objects for the dependency graph. Each get() asks the three stored providers
 * for a Clock, an AppClient and a MobileConfigStorage, then passes them in that order to the
 * AppManager constructor through newInstance. create only wraps the providers and resolves none of
 * them, so no dependency is built until get() runs.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.okta.android.mobile.oktamobile.appstore.MobileConfigStorage;
import com.okta.android.mobile.oktamobile.client.app.AppClient;
import com.okta.android.mobile.oktamobile.framework.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppManager_Factory implements Factory<AppManager> {
  private final Provider<Clock> clockProvider;

  private final Provider<AppClient> appClientProvider;

  private final Provider<MobileConfigStorage> mobileConfigStorageProvider;

  public AppManager_Factory(Provider<Clock> clockProvider, Provider<AppClient> appClientProvider,
      Provider<MobileConfigStorage> mobileConfigStorageProvider) {
    this.clockProvider = clockProvider;
    this.appClientProvider = appClientProvider;
    this.mobileConfigStorageProvider = mobileConfigStorageProvider;
  }

  @Override
  public AppManager get() {
    // Every call asks each provider again, so whether two managers share a dependency depends on
    // how that provider is scoped.
    return newInstance(clockProvider.get(), appClientProvider.get(),
        mobileConfigStorageProvider.get());
  }

  public static AppManager_Factory create(Provider<Clock> clockProvider,
      Provider<AppClient> appClientProvider,
      Provider<MobileConfigStorage> mobileConfigStorageProvider) {
    return new AppManager_Factory(clockProvider, appClientProvider, mobileConfigStorageProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build a manager without going through
   * any provider.
   */
  public static AppManager newInstance(Clock clock, AppClient appClient,
      MobileConfigStorage mobileConfigStorage) {
    return new AppManager(clock, appClient, mobileConfigStorage);
  }
}
