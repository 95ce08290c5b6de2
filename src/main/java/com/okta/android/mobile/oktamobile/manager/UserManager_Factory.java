/*
 * Builds UserManager instances for dependency injection from two providers, one for UserClient and
 * one for UserInfoStorage. get() pulls a value from each provider and passes both to newInstance,
 * which calls the constructor directly. create() only wraps the providers in a new factory.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.okta.android.mobile.oktamobile.client.user.UserClient;
import com.okta.android.mobile.oktamobile.storage.UserInfoStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserManager_Factory implements Factory<UserManager> {
  private final Provider<UserClient> userClientProvider;

  private final Provider<UserInfoStorage> userInfoStorageProvider;

  public UserManager_Factory(
      Provider<UserClient> userClientProvider,
      Provider<UserInfoStorage> userInfoStorageProvider) {
    this.userClientProvider = userClientProvider;
    this.userInfoStorageProvider = userInfoStorageProvider;
  }

  @Override
  public UserManager get() {
    // Each call asks both providers again and constructs a new UserManager; this factory itself
    // keeps no instance.
    return newInstance(userClientProvider.get(), userInfoStorageProvider.get());
  }

  public static UserManager_Factory create(
      Provider<UserClient> userClientProvider,
      Provider<UserInfoStorage> userInfoStorageProvider) {
    return new UserManager_Factory(userClientProvider, userInfoStorageProvider);
  }

  public static UserManager newInstance(
      UserClient userClient, UserInfoStorage userInfoStorage) {
    return new UserManager(userClient, userInfoStorage);
  }
}
