/*
 * Fills WipeCommand's two @Inject fields, deviceAdminHelper and commandClient, from Dagger
 * providers. injectMembers gets one value per provider on each call and assigns it through the
 * static helpers, which write the package-private fields directly.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WipeCommand_MembersInjector implements MembersInjector<WipeCommand> {
  private Provider<CommandClient> commandClientProvider;

  private Provider<DeviceAdminHelper> deviceAdminHelperProvider;

  public WipeCommand_MembersInjector(
      Provider<CommandClient> commandClientProvider,
      Provider<DeviceAdminHelper> deviceAdminHelperProvider) {
    this.commandClientProvider = commandClientProvider;
    this.deviceAdminHelperProvider = deviceAdminHelperProvider;
  }

  @Override
  public void injectMembers(WipeCommand instance) {
    // Both fields must be set before the command's preProcess runs, because preProcess already
    // calls commandClient to send the ack.
    injectDeviceAdminHelper(instance, deviceAdminHelperProvider.get());
    injectCommandClient(instance, commandClientProvider.get());
  }

  public static void injectDeviceAdminHelper(WipeCommand instance,
      DeviceAdminHelper deviceAdminHelper) {
    instance.deviceAdminHelper = deviceAdminHelper;
  }

  public static void injectCommandClient(WipeCommand instance, CommandClient commandClient) {
    instance.commandClient = commandClient;
  }
}
