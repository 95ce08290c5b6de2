/*
 * Fills WifiCommand's three @Inject fields from Dagger providers: the Wi-Fi manager, the Wi-Fi
 * config storage and the command client. injectMembers pulls one value from each provider per
 * call. It assigns each value through a static helper that writes the command's package-private
 * field directly, and each helper touches only its own field.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.manager.OMMWifiManager;
import com.okta.android.mobile.oktamobile.storage.WifiConfigStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiCommand_MembersInjector implements MembersInjector<WifiCommand> {
  private Provider<CommandClient> commandClientProvider;

  /**
   * Queried on every injectMembers call. WifiCommand.process calls addWifiConfiguration on the
   * instance this provider yields, so it must be injected before process runs.
   */
  private Provider<OMMWifiManager> ommWifiManagerProvider;

  private Provider<WifiConfigStorage> wifiConfigStorageProvider;

  public WifiCommand_MembersInjector(
      Provider<CommandClient> commandClientProvider,
      Provider<OMMWifiManager> ommWifiManagerProvider,
      Provider<WifiConfigStorage> wifiConfigStorageProvider) {
    this.commandClientProvider = commandClientProvider;
    this.ommWifiManagerProvider = ommWifiManagerProvider;
    this.wifiConfigStorageProvider = wifiConfigStorageProvider;
  }

  @Override
  public void injectMembers(WifiCommand instance) {
    // The assignments do not depend on each other, so their order here has no effect on the
    // command.
    injectOmmWifiManager(instance, ommWifiManagerProvider.get());
    injectWifiConfigStorage(instance, wifiConfigStorageProvider.get());
    injectCommandClient(instance, commandClientProvider.get());
  }

  public static void injectOmmWifiManager(WifiCommand instance,
      OMMWifiManager ommWifiManager) {
    instance.ommWifiManager = ommWifiManager;
  }

  public static void injectWifiConfigStorage(WifiCommand instance,
      WifiConfigStorage wifiConfigStorage) {
    instance.wifiConfigStorage = wifiConfigStorage;
  }

  public static void injectCommandClient(WifiCommand instance, CommandClient commandClient) {
    instance.commandClient = commandClient;
  }
}
