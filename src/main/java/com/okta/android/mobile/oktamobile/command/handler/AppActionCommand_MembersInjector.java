/*
 * Sets AppActionCommand's two @Inject fields from Dagger providers; injectMembers takes one value
 * from each provider per call and writes it straight into the command's package-private fields.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppActionCommand_MembersInjector implements MembersInjector<AppActionCommand> {
    public AppActionCommand_MembersInjector(Provider<CommandClient> commandClientProvider, Provider<AfwManager> afwManagerProvider) {
        this.commandClientProvider = commandClientProvider;
        this.afwManagerProvider = afwManagerProvider;
    }

    @Override public void injectMembers(AppActionCommand instance) {
        injectCommandClient(instance, commandClientProvider.get());
        injectAfwManager(instance, afwManagerProvider.get());
    }

    /**
     * These static setters assign a single field without going through the providers, which works
     * because the injector shares the command's package.
     */
    public static void injectCommandClient(AppActionCommand instance, CommandClient commandClient) {
        instance.commandClient = commandClient;
    }

    public static void injectAfwManager(AppActionCommand instance, AfwManager afwManager) {
        instance.afwManager = afwManager;
    }

    private Provider<CommandClient> commandClientProvider;
    private Provider<AfwManager> afwManagerProvider;
}
