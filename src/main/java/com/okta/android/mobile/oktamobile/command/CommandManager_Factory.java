/*
 * Builds CommandManager instances for dependency injection from eight providers, one per
 * constructor argument. The providers are stored when the factory is made and read only when get()
 * is called. Each get() asks every provider for a value and constructs a new manager, and this
 * class keeps no instance of its own. create() is a static way to build the factory, and
 * newInstance() calls the constructor directly with ready values, which is what get() uses.
 */
package com.okta.android.mobile.oktamobile.command;

import android.content.Context;

import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner;
import com.okta.android.mobile.oktamobile.security.KeyStoreManager;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CommandFactory;
import com.okta.android.mobile.oktamobile.storage.CommandStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommandManager_Factory implements Factory<CommandManager> {
  private final Provider<Clock> clockProvider;

  private final Provider<CommandClient> commandClientProvider;

  private final Provider<CommandFactory> commandFactoryProvider;

  private final Provider<KeyStoreManager> keyStoreManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OrgSettingsManager> orgSettingsManagerProvider;

  private final Provider<ThreadRunner> threadRunnerProvider;

  private final Provider<CommandStorage> commandStorageProvider;

  /**
   * Only stores the providers; none of them is read until get().
   */
  public CommandManager_Factory(Provider<Clock> clockProvider,
      Provider<CommandClient> commandClientProvider,
      Provider<CommandFactory> commandFactoryProvider,
      Provider<KeyStoreManager> keyStoreManagerProvider, Provider<Context> contextProvider,
      Provider<OrgSettingsManager> orgSettingsManagerProvider,
      Provider<ThreadRunner> threadRunnerProvider, Provider<CommandStorage> commandStorageProvider) {
    this.clockProvider = clockProvider;
    this.commandClientProvider = commandClientProvider;
    this.commandFactoryProvider = commandFactoryProvider;
    this.keyStoreManagerProvider = keyStoreManagerProvider;
    this.contextProvider = contextProvider;
    this.orgSettingsManagerProvider = orgSettingsManagerProvider;
    this.threadRunnerProvider = threadRunnerProvider;
    this.commandStorageProvider = commandStorageProvider;
  }

  @Override
  public CommandManager get() {
    // Providers are read in constructor order, clock first and command storage last, and each call
    // yields a new manager.
    return newInstance(clockProvider.get(), commandClientProvider.get(), commandFactoryProvider.get(), keyStoreManagerProvider.get(), contextProvider.get(), orgSettingsManagerProvider.get(), threadRunnerProvider.get(), commandStorageProvider.get());
  }

  public static CommandManager_Factory create(Provider<Clock> clockProvider,
      Provider<CommandClient> commandClientProvider,
      Provider<CommandFactory> commandFactoryProvider,
      Provider<KeyStoreManager> keyStoreManagerProvider, Provider<Context> contextProvider,
      Provider<OrgSettingsManager> orgSettingsManagerProvider,
      Provider<ThreadRunner> threadRunnerProvider, Provider<CommandStorage> commandStorageProvider) {
    return new CommandManager_Factory(clockProvider, commandClientProvider, commandFactoryProvider, keyStoreManagerProvider, contextProvider, orgSettingsManagerProvider, threadRunnerProvider, commandStorageProvider);
  }

  /**
   * Skips the providers, for callers that already hold all eight dependencies.
   */
  public static CommandManager newInstance(Clock clock, CommandClient commandClient,
      CommandFactory commandFactory, KeyStoreManager keyStoreManager, Context context,
      OrgSettingsManager orgSettingsManager, ThreadRunner threadRunner,
      CommandStorage commandStorage) {
    return new CommandManager(clock, commandClient, commandFactory, keyStoreManager, context, orgSettingsManager, threadRunner, commandStorage);
  }
}
