/*
 * Supplies SCEPCommand's four @Inject dependencies from Dagger providers: the command client, org
 * settings manager, SCEP manager and certificate alias storage. injectMembers gets one value from
 * each provider per call. It writes each value through a matching static helper straight into the
 * command's package-private field. Each helper sets only its own field, so a caller can fill
 * fields one at a time.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.security.scep.SCEPManager;
import com.okta.android.mobile.oktamobile.storage.CertificateAliasStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SCEPCommand_MembersInjector implements MembersInjector<SCEPCommand> {
  /**
   * Each provider is kept for the injector's lifetime and queried anew on every injectMembers
   * call, so whether commands share an instance depends on how the provider is scoped.
   */
  private Provider<CommandClient> commandClientProvider;

  private Provider<OrgSettingsManager> orgSettingsManagerProvider;

  private Provider<SCEPManager> scepManagerProvider;

  private Provider<CertificateAliasStorage> certificateAliasStorageProvider;

  public SCEPCommand_MembersInjector(
      Provider<CommandClient> commandClientProvider,
      Provider<OrgSettingsManager> orgSettingsManagerProvider,
      Provider<SCEPManager> scepManagerProvider,
      Provider<CertificateAliasStorage> certificateAliasStorageProvider) {
    this.commandClientProvider = commandClientProvider;
    this.orgSettingsManagerProvider = orgSettingsManagerProvider;
    this.scepManagerProvider = scepManagerProvider;
    this.certificateAliasStorageProvider = certificateAliasStorageProvider;
  }

  @Override
  public void injectMembers(SCEPCommand instance) {
    // scepManager and certificateAliasStorage are used inside SCEPCommand's enrollment callbacks
    // and commandClient in postProcess, so all must be set before process runs.
    injectCommandClient(instance, commandClientProvider.get());
    injectOrgSettingsManager(instance, orgSettingsManagerProvider.get());
    injectScepManager(instance, scepManagerProvider.get());
    injectCertificateAliasStorage(instance, certificateAliasStorageProvider.get());
  }

  public static void injectCommandClient(SCEPCommand instance, CommandClient commandClient) {
    instance.commandClient = commandClient;
  }

  public static void injectOrgSettingsManager(SCEPCommand instance,
      OrgSettingsManager orgSettingsManager) {
    instance.orgSettingsManager = orgSettingsManager;
  }

  public static void injectScepManager(SCEPCommand instance, SCEPManager scepManager) {
    instance.scepManager = scepManager;
  }

  public static void injectCertificateAliasStorage(SCEPCommand instance,
      CertificateAliasStorage certificateAliasStorage) {
    instance.certificateAliasStorage = certificateAliasStorage;
  }
}
