/*
 * Supplies CommandFactory instances for dependency injection. create always returns one shared
 * factory object, while get and newInstance build a new CommandFactory on every call.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.server.checkin;

import dagger.internal.Factory;

public final class CommandFactory_Factory implements Factory<CommandFactory> {
  @Override
  public CommandFactory get() {
    return newInstance();
  }

  public static CommandFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CommandFactory newInstance() {
    return new CommandFactory();
  }

  /**
   * The holder class delays creating INSTANCE until create first reads it.
   */
  private static final class InstanceHolder {
    private static final CommandFactory_Factory INSTANCE = new CommandFactory_Factory();
  }
}
