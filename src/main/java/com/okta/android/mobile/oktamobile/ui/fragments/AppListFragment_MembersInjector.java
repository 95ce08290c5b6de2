/*
 * Fills AppListFragment's two @Inject fields from Dagger providers. injectMembers asks each
 * provider for a value at injection time and passes it to a static helper that writes the
 * package-private field directly. This class therefore has to stay in the fragment's package.
 * AppListFragment triggers it through its component's inject call in onCreateView.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import com.okta.android.mobile.oktamobile.manager.AppLinkManager;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppListFragment_MembersInjector implements MembersInjector<AppListFragment> {
  private Provider<AppLinkManager> appLinkManagerProvider;
  
  private Provider<DeviceTrustViewModelFactory> deviceTrustViewModelFactoryProvider;

  public AppListFragment_MembersInjector(
      Provider<AppLinkManager> appLinkManagerProvider,
      Provider<DeviceTrustViewModelFactory> deviceTrustViewModelFactoryProvider) {
    this.appLinkManagerProvider = appLinkManagerProvider;
    this.deviceTrustViewModelFactoryProvider = deviceTrustViewModelFactoryProvider;
  }
  
  @Override
  public void injectMembers(AppListFragment instance) {
    // get is called on each injection, so whether instances are shared depends on how each
    // provider is bound.
    injectAppLinkManager(instance, this.appLinkManagerProvider.get());
    injectDeviceTrustViewModelFactory(instance, this.deviceTrustViewModelFactoryProvider.get());
  }
  
  public static void injectAppLinkManager(AppListFragment instance, AppLinkManager appLinkManager) {
    instance.appLinkManager = appLinkManager;
  }
  
  public static void injectDeviceTrustViewModelFactory(AppListFragment instance, DeviceTrustViewModelFactory deviceTrustViewModelFactory) {
    instance.deviceTrustViewModelFactory = deviceTrustViewModelFactory;
  }
}
