/*
 * Dagger factory for AppLinkManager that resolves the clock, user client and clipboard watcher
 * starter providers and passes their values to the constructor. AppLinkManager is marked
 * @Singleton, but this factory does no caching of its own, so each get() builds a new instance.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.okta.android.mobile.oktamobile.client.user.UserClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.utilities.ClipboardWatcherStarter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLinkManager_Factory implements Factory<AppLinkManager> {
  private final Provider<Clock> clockProvider;

  private final Provider<UserClient> userClientProvider;

  private final Provider<ClipboardWatcherStarter> clipboardWatcherStarterProvider;

  public AppLinkManager_Factory(Provider<Clock> clockProvider,
      Provider<UserClient> userClientProvider,
      Provider<ClipboardWatcherStarter> clipboardWatcherStarterProvider) {
    this.clockProvider = clockProvider;
    this.userClientProvider = userClientProvider;
    this.clipboardWatcherStarterProvider = clipboardWatcherStarterProvider;
  }

  @Override
  public AppLinkManager get() {
    // Arguments follow the constructor order. The clock comes first and is passed on to the
    // NetworkCacheManager base.
    return newInstance(clockProvider.get(), userClientProvider.get(),
        clipboardWatcherStarterProvider.get());
  }

  public static AppLinkManager_Factory create(Provider<Clock> clockProvider,
      Provider<UserClient> userClientProvider,
      Provider<ClipboardWatcherStarter> clipboardWatcherStarterProvider) {
    return new AppLinkManager_Factory(clockProvider, userClientProvider,
        clipboardWatcherStarterProvider);
  }

  public static AppLinkManager newInstance(Clock clock, UserClient userClient,
      ClipboardWatcherStarter clipboardWatcherStarter) {
    return new AppLinkManager(clock, userClient, clipboardWatcherStarter);
  }
}
