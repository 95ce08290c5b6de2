/*
 * Fills ResetPasscodeCommand's two @Inject fields, deviceAdminHelper and commandClient, from
 * Dagger providers. injectMembers pulls a value from each provider on every call and assigns it
 * through the static helpers. Those helpers write the package-private fields directly and can set
 * one field on its own.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasscodeCommand_MembersInjector implements MembersInjector<ResetPasscodeCommand> {
  private Provider<CommandClient> commandClientProvider;

  private Provider<DeviceAdminHelper> deviceAdminHelperProvider;

  public ResetPasscodeCommand_MembersInjector(
      Provider<CommandClient> commandClientProvider,
      Provider<DeviceAdminHelper> deviceAdminHelperProvider) {
    this.commandClientProvider = commandClientProvider;
    this.deviceAdminHelperProvider = deviceAdminHelperProvider;
  }

  @Override
  public void injectMembers(ResetPasscodeCommand instance) {
    // The two assignments are independent, so their order does not matter to the command. Both
    // must be done before process or postProcess runs, because those methods call the injected
    // objects.
    injectDeviceAdminHelper(instance, deviceAdminHelperProvider.get());
    injectCommandClient(instance, commandClientProvider.get());
  }

  public static void injectDeviceAdminHelper(ResetPasscodeCommand instance,
      DeviceAdminHelper deviceAdminHelper) {
    instance.deviceAdminHelper = deviceAdminHelper;
  }

  public static void injectCommandClient(ResetPasscodeCommand instance,
      CommandClient commandClient) {
    instance.commandClient = commandClient;
  }
}
