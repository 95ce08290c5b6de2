/*
 * Fills the four @Inject fields of an ExchangeCommand from Dagger providers. The constructor
 * stores one javax.inject Provider per dependency. injectMembers asks each provider for a value
 * with get() and writes it into the matching package-private field through the static single-field
 * methods. create is a plain factory around the constructor.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.manager.ExchangeManager;
import com.okta.android.mobile.oktamobile.security.scep.SCEPManager;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeCommand_MembersInjector implements
    MembersInjector<ExchangeCommand> {
  /**
   * The four provider fields are set once in the constructor and never reassigned in this class.
   */
  private Provider<CommandClient> commandClientProvider;

  private Provider<ExchangeManager> exchangeManagerProvider;

  private Provider<SCEPManager> scepManagerProvider;

  private Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;

  public ExchangeCommand_MembersInjector(
      Provider<CommandClient> commandClientProvider,
      Provider<ExchangeManager> exchangeManagerProvider,
      Provider<SCEPManager> scepManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider) {
    this.commandClientProvider = commandClientProvider;
    this.exchangeManagerProvider = exchangeManagerProvider;
    this.scepManagerProvider = scepManagerProvider;
    this.enrollmentStateCollectorProvider = enrollmentStateCollectorProvider;
  }

  @Override
  public void injectMembers(ExchangeCommand instance) {
    // get() is called on every injection, so whether each command receives a shared or a fresh
    // object depends on the provider's scope. The four fields do not depend on one another, so the
    // call order carries no meaning.
    injectCommandClient(instance, commandClientProvider.get());
    injectExchangeManager(instance, exchangeManagerProvider.get());
    injectScepManager(instance, scepManagerProvider.get());
    injectEnrollmentStateCollector(instance, enrollmentStateCollectorProvider.get());
  }

  public static MembersInjector<ExchangeCommand> create(
      Provider<CommandClient> commandClientProvider,
      Provider<ExchangeManager> exchangeManagerProvider,
      Provider<SCEPManager> scepManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider) {
    return new ExchangeCommand_MembersInjector(
        commandClientProvider,
        exchangeManagerProvider,
        scepManagerProvider,
        enrollmentStateCollectorProvider);
  }

  public static void injectCommandClient(
      ExchangeCommand instance, CommandClient commandClient) {
    // Writes the field directly, which works only because the field is package-private and this
    // class is in the same package.
    instance.commandClient = commandClient;
  }

  public static void injectExchangeManager(
      ExchangeCommand instance, ExchangeManager exchangeManager) {
    instance.exchangeManager = exchangeManager;
  }

  public static void injectScepManager(
      ExchangeCommand instance, SCEPManager scepManager) {
    instance.scepManager = scepManager;
  }

  public static void injectEnrollmentStateCollector(
      ExchangeCommand instance, EnrollmentStateCollector enrollmentStateCollector) {
    instance.enrollmentStateCollector = enrollmentStateCollector;
  }
}
