/*
 * Dagger factory for OrgSettingsManager that holds one provider for each constructor argument.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.storage.OrgSettingsStorage;
import com.okta.lib.android.networking.api.internal.client.FeatureClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrgSettingsManager_Factory implements Factory<OrgSettingsManager> {
  private final Provider<Clock> clockProvider;

  private final Provider<FeatureClient> featureClientProvider;

  private final Provider<OrgSettingsStorage> orgSettingsStorageProvider;

  public OrgSettingsManager_Factory(
      Provider<Clock> clockProvider,
      Provider<FeatureClient> featureClientProvider,
      Provider<OrgSettingsStorage> orgSettingsStorageProvider) {
    this.clockProvider = clockProvider;
    this.featureClientProvider = featureClientProvider;
    this.orgSettingsStorageProvider = orgSettingsStorageProvider;
  }

  /**
   * Pulls a fresh value from each provider and builds a new manager; nothing is cached here, so
   * every call yields a separate instance.
   */
  @Override
  public OrgSettingsManager get() {
    return newInstance(
        clockProvider.get(), featureClientProvider.get(), orgSettingsStorageProvider.get());
  }

  public static OrgSettingsManager_Factory create(
      Provider<Clock> clockProvider,
      Provider<FeatureClient> featureClientProvider,
      Provider<OrgSettingsStorage> orgSettingsStorageProvider) {
    return new OrgSettingsManager_Factory(
        clockProvider, featureClientProvider, orgSettingsStorageProvider);
  }

  /**
   * Static entry point that lets a manager be built directly from ready values, bypassing the
   * providers.
   */
  public static OrgSettingsManager newInstance(
      Clock clock, FeatureClient client, OrgSettingsStorage storage) {
    return new OrgSettingsManager(clock, client, storage);
  }
}
