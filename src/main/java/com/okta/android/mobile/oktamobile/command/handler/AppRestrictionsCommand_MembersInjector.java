/*
 * Fills AppRestrictionsCommand's four @Inject fields from Dagger providers. The constructor stores
 * one provider per dependency. injectMembers takes a value from each provider and routes it
 * through the matching static setter. Those setters assign the command's package-private fields
 * directly, which ties the injector to the command's package.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.manager.afw.ConfigurationManager;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppRestrictionsCommand_MembersInjector implements MembersInjector<AppRestrictionsCommand>  {
    public AppRestrictionsCommand_MembersInjector(
            Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
            Provider<CommandClient> commandClientProvider,
            Provider<ConfigurationManager> configurationManagerProvider,
            Provider<MobileJobManager> mobileJobManagerProvider) {
        this.enrollmentStateCollectorProvider = enrollmentStateCollectorProvider;
        this.commandClientProvider = commandClientProvider;
        this.configurationManagerProvider = configurationManagerProvider;
        this.mobileJobManagerProvider = mobileJobManagerProvider;
    }

    /**
     * The order is EnrollmentStateCollector, CommandClient, ConfigurationManager,
     * MobileJobManager. Each setter writes an independent field, so the order does not change the
     * result.
     */
    @Override
    public void injectMembers(AppRestrictionsCommand instance) {
        injectEnrollmentStateCollector(instance, enrollmentStateCollectorProvider.get());
        injectCommandClient(instance, commandClientProvider.get());
        injectConfigurationManager(instance, configurationManagerProvider.get());
        injectMobileJobManager(instance, mobileJobManagerProvider.get());
    }

    /**
     * Public and static, so a single dependency can be set on an existing command without going
     * through the providers.
     */
    public static void injectEnrollmentStateCollector(
            AppRestrictionsCommand instance,
            EnrollmentStateCollector enrollmentStateCollector) {
        instance.enrollmentStateCollector = enrollmentStateCollector;
    }

    public static void injectCommandClient(AppRestrictionsCommand instance,
                                           CommandClient commandClient) {
        instance.commandClient = commandClient;
    }

    public static void injectConfigurationManager(AppRestrictionsCommand instance,
                                                  ConfigurationManager configurationManager) {
        instance.configurationManager = configurationManager;
    }

    public static void injectMobileJobManager(AppRestrictionsCommand instance,
                                              MobileJobManager mobileJobManager) {
        instance.mobileJobManager = mobileJobManager;
    }

    /**
     * Held for the injector's lifetime and asked again on each injectMembers call, so one injector
     * can serve many commands.
     */
    private Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;
    private Provider<CommandClient> commandClientProvider;
    private Provider<ConfigurationManager> configurationManagerProvider;
    private Provider<MobileJobManager> mobileJobManagerProvider;
}
