/*
 * Fills the two dependency fields of a RemoveWifiCommand from Dagger providers. injectMembers asks
 * each provider for a value on every call and writes it straight into the command's fields through
 * the static helpers, which can also set either field on its own.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.manager.OMMWifiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoveWifiCommand_MembersInjector implements MembersInjector<RemoveWifiCommand> {
  /**
   * Kept for the injector's whole life; get() is called once per injectMembers call, so each
   * injected command receives whatever this provider hands out at that moment.
   */
  private Provider<CommandClient> commandClientProvider;

  private Provider<OMMWifiManager> ommWifiManagerProvider;

  public RemoveWifiCommand_MembersInjector(
      Provider<CommandClient> commandClientProvider,
      Provider<OMMWifiManager> ommWifiManagerProvider) {
    this.commandClientProvider = commandClientProvider;
    this.ommWifiManagerProvider = ommWifiManagerProvider;
  }

  @Override
  public void injectMembers(RemoveWifiCommand instance) {
    injectOmmWifiManager(instance, ommWifiManagerProvider.get());
    injectCommandClient(instance, commandClientProvider.get());
  }

  public static void injectOmmWifiManager(RemoveWifiCommand instance,
      OMMWifiManager ommWifiManager) {
    instance.ommWifiManager = ommWifiManager;
  }

  public static void injectCommandClient(RemoveWifiCommand instance,
      CommandClient commandClient) {
    instance.commandClient = commandClient;
  }
}
