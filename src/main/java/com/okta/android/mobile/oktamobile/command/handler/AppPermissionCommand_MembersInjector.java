/*
 * Writes AppPermissionCommand's three @Inject fields from Dagger providers. injectMembers calls
 * each provider once and assigns the result through the static setters, in the order AfwManager,
 * EnrollmentStateCollector, CommandClient. The setters write the package-private fields directly,
 * so the injector must stay in the command's package.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppPermissionCommand_MembersInjector implements MembersInjector<AppPermissionCommand>{
    public AppPermissionCommand_MembersInjector(Provider<AfwManager> afwManagerProvider,
                                                Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
                                                Provider<CommandClient> commandClientProvider) {
        this.afwManagerProvider = afwManagerProvider;
        this.enrollmentStateCollectorProvider = enrollmentStateCollectorProvider;
        this.commandClientProvider = commandClientProvider;
    }

    @Override
    public void injectMembers(AppPermissionCommand instance) {
        injectAfwManager(instance, afwManagerProvider.get());
        injectEnrollmentStateCollector(instance, enrollmentStateCollectorProvider.get());
        injectCommandClient(instance, commandClientProvider.get());
    }

    /**
     * Public and static, so one dependency can be set on an existing command without the
     * providers.
     */
    public static void injectAfwManager(AppPermissionCommand instance, AfwManager afwManager) {
        instance.afwManager = afwManager;
    }
    
    public static void injectEnrollmentStateCollector(AppPermissionCommand instance,
                                                      EnrollmentStateCollector enrollmentStateCollector) {
        instance.enrollmentStateCollector = enrollmentStateCollector;
    }

    public static void injectCommandClient(AppPermissionCommand instance, CommandClient commandClient) {
        instance.commandClient = commandClient;
    }

    /**
     * Kept for the injector's lifetime and queried again on every injectMembers call, so one
     * injector can fill many command instances.
     */
    private Provider<AfwManager> afwManagerProvider;
    private Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;
    private Provider<CommandClient> commandClientProvider;
}
