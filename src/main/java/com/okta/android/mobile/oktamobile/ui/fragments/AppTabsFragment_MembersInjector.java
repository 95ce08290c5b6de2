/*
 * Fills the four injected fields of AppTabsFragment from providers held by this injector. create
 * stores the providers, and each injectMembers call takes one value from every provider and writes
 * it through the static inject methods. Those methods can also be called on their own to set a
 * single field. They write the fields directly, so the fields must stay visible to this class,
 * which sits in the same package.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import android.content.Context;

import com.okta.android.mobile.oktamobile.manager.AppLinkManager;
import com.okta.android.mobile.oktamobile.manager.AppManager;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppTabsFragment_MembersInjector implements MembersInjector<AppTabsFragment> {
  private Provider<Context> contextProvider;

  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<AppLinkManager> appLinkManagerProvider;

  /**
   * Sets the fields in the order: link manager, app manager, context, device info collector. Each
   * call asks every provider again, so whether instances are shared depends on the providers.
   */
  @Override
  public void injectMembers(AppTabsFragment instance) {
    injectAppLinkManager(instance, appLinkManagerProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectContext(instance, contextProvider.get());
    injectDeviceInfoCollector(instance, deviceInfoCollectorProvider.get());
  }

  public static MembersInjector<AppTabsFragment> create(
      Provider<Context> contextProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AppLinkManager> appLinkManagerProvider) {
    return new AppTabsFragment_MembersInjector(contextProvider, deviceInfoCollectorProvider, appManagerProvider, appLinkManagerProvider);
  }

  public static void injectContext(AppTabsFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectDeviceInfoCollector(
      AppTabsFragment instance, DeviceInfoCollector deviceInfoCollector) {
    instance.deviceInfoCollector = deviceInfoCollector;
  }

  public static void injectAppManager(AppTabsFragment instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectAppLinkManager(AppTabsFragment instance, AppLinkManager appLinkManager) {
    instance.appLinkManager = appLinkManager;
  }

  private AppTabsFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AppLinkManager> appLinkManagerProvider) {
    // Null providers are rejected here only when the JVM runs with assertions enabled. Otherwise a
    // null provider shows up later as a NullPointerException at get() in injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert deviceInfoCollectorProvider != null;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
    assert appLinkManagerProvider != null;
    this.appLinkManagerProvider = appLinkManagerProvider;
  }
}
