/*
 * Fills the eight @Inject fields of a GetPolicyCommand from Dagger providers. The constructor
 * stores one Provider per field: six for services and two for the policy objects PasswordPolicies
 * and MobileManagedOpenIn. injectMembers asks every provider for a value and writes it through the
 * matching static method. create is a plain factory around the constructor. The two policy values
 * set here can be replaced later by GetPolicyCommand.init when the server's policy object parses,
 * so injection only supplies their starting values.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.command.model.MobileManagedOpenIn;
import com.okta.android.mobile.oktamobile.command.model.passcode.PasswordPolicies;
import com.okta.android.mobile.oktamobile.manager.PasscodePolicyManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwDeviceStatusUpdateManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetPolicyCommand_MembersInjector implements
    MembersInjector<GetPolicyCommand> {
  /**
   * Each provider field is assigned once in the constructor and never reassigned, so an injector
   * keeps serving the same providers for its whole life.
   */
  private Provider<DeviceAdminHelper> deviceAdminHelperProvider;

  private Provider<AfwManager> afwManagerProvider;

  private Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;

  private Provider<CommandClient> commandClientProvider;

  private Provider<AfwDeviceStatusUpdateManager> afwDeviceStatusUpdateManagerProvider;

  private Provider<PasscodePolicyManager> passcodePolicyManagerProvider;

  private Provider<PasswordPolicies> passwordPoliciesProvider;

  private Provider<MobileManagedOpenIn> mobileManagedOpenInProvider;

  /**
   * The parameter order here must match the order used in create, since both list the same eight
   * providers positionally.
   */
  public GetPolicyCommand_MembersInjector(
      Provider<DeviceAdminHelper> deviceAdminHelperProvider,
      Provider<AfwManager> afwManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<CommandClient> commandClientProvider,
      Provider<AfwDeviceStatusUpdateManager> afwDeviceStatusUpdateManagerProvider,
      Provider<PasscodePolicyManager> passcodePolicyManagerProvider,
      Provider<PasswordPolicies> passwordPoliciesProvider,
      Provider<MobileManagedOpenIn> mobileManagedOpenInProvider) {
    this.deviceAdminHelperProvider = deviceAdminHelperProvider;
    this.afwManagerProvider = afwManagerProvider;
    this.enrollmentStateCollectorProvider = enrollmentStateCollectorProvider;
    this.commandClientProvider = commandClientProvider;
    this.afwDeviceStatusUpdateManagerProvider = afwDeviceStatusUpdateManagerProvider;
    this.passcodePolicyManagerProvider = passcodePolicyManagerProvider;
    this.passwordPoliciesProvider = passwordPoliciesProvider;
    this.mobileManagedOpenInProvider = mobileManagedOpenInProvider;
  }

  @Override
  public void injectMembers(GetPolicyCommand instance) {
    // get() is called for every field on every injection, so whether two commands share an object
    // depends on each provider's scope. No field depends on another, so the order of these eight
    // calls does not matter.
    injectDeviceAdminHelper(instance, deviceAdminHelperProvider.get());
    injectAfwManager(instance, afwManagerProvider.get());
    injectEnrollmentStateCollector(instance, enrollmentStateCollectorProvider.get());
    injectCommandClient(instance, commandClientProvider.get());
    injectAfwDeviceStatusUpdateManager(instance, afwDeviceStatusUpdateManagerProvider.get());
    injectPasscodePolicyManager(instance, passcodePolicyManagerProvider.get());
    // These two calls fill the policy fields that init may overwrite; if init gets a null model,
    // these injected values are what process uses.
    injectPasswordPolicies(instance, passwordPoliciesProvider.get());
    injectMobileManagedOpenIn(instance, mobileManagedOpenInProvider.get());
  }

  public static MembersInjector<GetPolicyCommand> create(
      Provider<DeviceAdminHelper> deviceAdminHelperProvider,
      Provider<AfwManager> afwManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<CommandClient> commandClientProvider,
      Provider<AfwDeviceStatusUpdateManager> afwDeviceStatusUpdateManagerProvider,
      Provider<PasscodePolicyManager> passcodePolicyManagerProvider,
      Provider<PasswordPolicies> passwordPoliciesProvider,
      Provider<MobileManagedOpenIn> mobileManagedOpenInProvider) {
    // Passes the providers straight through in the same order as the constructor's parameters.
    return new GetPolicyCommand_MembersInjector(
        deviceAdminHelperProvider,
        afwManagerProvider,
        enrollmentStateCollectorProvider,
        commandClientProvider,
        afwDeviceStatusUpdateManagerProvider,
        passcodePolicyManagerProvider,
        passwordPoliciesProvider,
        mobileManagedOpenInProvider);
  }

  public static void injectDeviceAdminHelper(
      GetPolicyCommand instance, DeviceAdminHelper deviceAdminHelper) {
    // Each single-field method writes directly into a package-private field, which works because
    // GetPolicyCommand lives in the same package.
    instance.deviceAdminHelper = deviceAdminHelper;
  }

  public static void injectAfwManager(
      GetPolicyCommand instance, AfwManager afwManager) {
    instance.afwManager = afwManager;
  }

  public static void injectEnrollmentStateCollector(
      GetPolicyCommand instance, EnrollmentStateCollector enrollmentStateCollector) {
    instance.enrollmentStateCollector = enrollmentStateCollector;
  }

  public static void injectCommandClient(
      GetPolicyCommand instance, CommandClient commandClient) {
    instance.commandClient = commandClient;
  }

  public static void injectAfwDeviceStatusUpdateManager(
      GetPolicyCommand instance, AfwDeviceStatusUpdateManager afwDeviceStatusUpdateManager) {
    instance.afwDeviceStatusUpdateManager = afwDeviceStatusUpdateManager;
  }

  public static void injectPasscodePolicyManager(
      GetPolicyCommand instance, PasscodePolicyManager passcodePolicyManager) {
    instance.passcodePolicyManager = passcodePolicyManager;
  }

  public static void injectPasswordPolicies(
      GetPolicyCommand instance, PasswordPolicies passwordPolicies) {
    // Sets the passcode policy that process later passes to the passcode policy manager, unless
    // init replaces it first.
    instance.passwordPolicies = passwordPolicies;
  }

  public static void injectMobileManagedOpenIn(
      GetPolicyCommand instance, MobileManagedOpenIn mobileManagedOpenIn) {
    // Sets the open-in policy that process checks for null before touching data forwarding.
    instance.mobileManagedOpenIn = mobileManagedOpenIn;
  }
}
