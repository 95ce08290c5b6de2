/*
 * Injects the command client and app client fields of a GetAppInventoryCommand. The constructor
 * stores a Provider for each, injectMembers calls get() on both and assigns the results through
 * the static single-field methods, and create wraps the constructor.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import com.okta.android.mobile.oktamobile.client.app.AppClient;
import com.okta.android.mobile.oktamobile.client.command.CommandClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetAppInventoryCommand_MembersInjector implements
    MembersInjector<GetAppInventoryCommand> {
  private Provider<CommandClient> commandClientProvider;

  private Provider<AppClient> appClientProvider;

  public GetAppInventoryCommand_MembersInjector(
      Provider<CommandClient> commandClientProvider,
      Provider<AppClient> appClientProvider) {
    this.commandClientProvider = commandClientProvider;
    this.appClientProvider = appClientProvider;
  }

  @Override
  public void injectMembers(GetAppInventoryCommand instance) {
    // get() runs on each injection, so whether objects are shared across commands depends on the
    // providers.
    injectCommandClient(instance, commandClientProvider.get());
    injectAppClient(instance, appClientProvider.get());
  }

  public static MembersInjector<GetAppInventoryCommand> create(
      Provider<CommandClient> commandClientProvider,
      Provider<AppClient> appClientProvider) {
    return new GetAppInventoryCommand_MembersInjector(
        commandClientProvider,
        appClientProvider);
  }

  public static void injectCommandClient(
      GetAppInventoryCommand instance, CommandClient commandClient) {
    // A direct write to a package-private field, permitted because both classes share this
    // package.
    instance.commandClient = commandClient;
  }

  public static void injectAppClient(
      GetAppInventoryCommand instance, AppClient appClient) {
    instance.appClient = appClient;
  }
}
