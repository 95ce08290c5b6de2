/*
 * Sets DeviceStateCommand's CommandClient and DeviceStateUtil fields from Dagger providers. It
 * takes one value from each provider per injectMembers call and assigns it through static setters
 * that write the package-private fields directly.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.utilities.DeviceStateUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceStateCommand_MembersInjector implements MembersInjector<DeviceStateCommand> {

    public DeviceStateCommand_MembersInjector(Provider<CommandClient> commandClientProvider,
                                              Provider<DeviceStateUtil> deviceStateUtilProvider) {
        this.commandClientProvider = commandClientProvider;
        this.deviceStateUtilProvider = deviceStateUtilProvider;
    }

    /**
     * Both fields must be set before process runs, because process calls
     * commandClient.sendDeviceState with the result of deviceStateUtil.getDeviceState().
     */
    @Override
    public void injectMembers(DeviceStateCommand instance) {
        injectCommandClient(instance, commandClientProvider.get());
        injectDeviceStateUtil(instance, deviceStateUtilProvider.get());
    }

    public static void injectCommandClient(DeviceStateCommand instance, CommandClient commandClient) {
        instance.commandClient = commandClient;
    }

    public static void injectDeviceStateUtil(DeviceStateCommand instance, DeviceStateUtil deviceStateUtil) {
        instance.deviceStateUtil = deviceStateUtil;
    }

    private Provider<CommandClient> commandClientProvider;
    private Provider<DeviceStateUtil> deviceStateUtilProvider;
}
