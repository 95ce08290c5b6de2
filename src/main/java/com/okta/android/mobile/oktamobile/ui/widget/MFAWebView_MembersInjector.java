/*
 * Dagger member injector for MFAWebView. injectMembers takes one instance from each provider and
 * writes the userAgentManager and deviceInfoCollector fields through the static helpers.
 */
package com.okta.android.mobile.oktamobile.ui.widget;

import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MFAWebView_MembersInjector implements MembersInjector<MFAWebView> {
  private Provider<UserAgentManager> userAgentManagerProvider;

  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  public MFAWebView_MembersInjector(Provider<UserAgentManager> userAgentManagerProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    this.userAgentManagerProvider = userAgentManagerProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
  }

  @Override
  public void injectMembers(MFAWebView instance) {
    // The two writes are independent, so their order does not change the result.
    injectUserAgentManager(instance, userAgentManagerProvider.get());
    injectDeviceInfoCollector(instance, deviceInfoCollectorProvider.get());
  }

  /**
   * Static, so a single field can be set from an instance already in hand, without going through
   * the providers.
   */
  public static void injectUserAgentManager(MFAWebView instance,
      UserAgentManager userAgentManager) {
    instance.userAgentManager = userAgentManager;
  }

  public static void injectDeviceInfoCollector(MFAWebView instance,
      DeviceInfoCollector deviceInfoCollector) {
    instance.deviceInfoCollector = deviceInfoCollector;
  }
}
