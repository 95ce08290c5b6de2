/*
 * Supplies UserAgentManager instances to Dagger, creating a new one on each get() call with a
 * VersionManager taken from the provider at that moment. The static newInstance builds one
 * directly from an existing VersionManager.
 */
package com.okta.lib.android.networking.utility;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAgentManager_Factory implements Factory<UserAgentManager> {
  private final Provider<VersionManager> versionManagerProvider;

  public UserAgentManager_Factory(Provider<VersionManager> versionManagerProvider) {
    this.versionManagerProvider = versionManagerProvider;
  }

  @Override
  public UserAgentManager get() {
    return newInstance(versionManagerProvider.get());
  }

  public static UserAgentManager_Factory create(
      Provider<VersionManager> versionManagerProvider) {
    return new UserAgentManager_Factory(versionManagerProvider);
  }

  public static UserAgentManager newInstance(VersionManager versionManager) {
    return new UserAgentManager(versionManager);
  }
}
