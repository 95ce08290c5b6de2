/*
 * Builds CheckinExecutor instances for dependency injection. Each get takes the CommandManager
 * from the stored provider and passes it to the constructor through newInstance.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.server.checkin;

import com.okta.android.mobile.oktamobile.command.CommandManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckinExecutor_Factory implements Factory<CheckinExecutor> {
  private final Provider<CommandManager> commandManagerProvider;

  public CheckinExecutor_Factory(Provider<CommandManager> commandManagerProvider) {
    this.commandManagerProvider = commandManagerProvider;
  }

  @Override
  public CheckinExecutor get() {
    // Nothing is cached, so each call yields a new executor with its own thread field.
    return newInstance(commandManagerProvider.get());
  }

  public static CheckinExecutor_Factory create(Provider<CommandManager> commandManagerProvider) {
    return new CheckinExecutor_Factory(commandManagerProvider);
  }

  public static CheckinExecutor newInstance(CommandManager commandManager) {
    return new CheckinExecutor(commandManager);
  }
}
