/*
 * Injects the three @Inject fields of a ForceLockCommand from Dagger providers. The constructor
 * keeps one Provider each for the device admin helper, the notification helper and the command
 * client. injectMembers pulls a value from each provider and assigns it through the static
 * single-field methods, and create simply calls the constructor.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForceLockCommand_MembersInjector implements
    MembersInjector<ForceLockCommand> {
  /**
   * The providers are assigned once in the constructor and are not changed afterwards here.
   */
  private Provider<DeviceAdminHelper> deviceAdminHelperProvider;

  private Provider<NotificationMessageHelper> notificationMessageHelperProvider;

  private Provider<CommandClient> commandClientProvider;

  public ForceLockCommand_MembersInjector(
      Provider<DeviceAdminHelper> deviceAdminHelperProvider,
      Provider<NotificationMessageHelper> notificationMessageHelperProvider,
      Provider<CommandClient> commandClientProvider) {
    this.deviceAdminHelperProvider = deviceAdminHelperProvider;
    this.notificationMessageHelperProvider = notificationMessageHelperProvider;
    this.commandClientProvider = commandClientProvider;
  }

  @Override
  public void injectMembers(ForceLockCommand instance) {
    // Each call to injectMembers invokes get() again, so how often the values are shared depends
    // on each provider's scoping.
    injectDeviceAdminHelper(instance, deviceAdminHelperProvider.get());
    injectNotificationMessageHelper(instance, notificationMessageHelperProvider.get());
    injectCommandClient(instance, commandClientProvider.get());
  }

  public static MembersInjector<ForceLockCommand> create(
      Provider<DeviceAdminHelper> deviceAdminHelperProvider,
      Provider<NotificationMessageHelper> notificationMessageHelperProvider,
      Provider<CommandClient> commandClientProvider) {
    return new ForceLockCommand_MembersInjector(
        deviceAdminHelperProvider,
        notificationMessageHelperProvider,
        commandClientProvider);
  }

  public static void injectDeviceAdminHelper(
      ForceLockCommand instance, DeviceAdminHelper deviceAdminHelper) {
    // A direct field write, possible because ForceLockCommand's fields are package-private in this
    // package.
    instance.deviceAdminHelper = deviceAdminHelper;
  }

  public static void injectNotificationMessageHelper(
      ForceLockCommand instance, NotificationMessageHelper notificationMessageHelper) {
    instance.notificationMessageHelper = notificationMessageHelper;
  }

  public static void injectCommandClient(
      ForceLockCommand instance, CommandClient commandClient) {
    instance.commandClient = commandClient;
  }
}
