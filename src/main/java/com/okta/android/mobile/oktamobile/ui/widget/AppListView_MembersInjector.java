/*
 * A Dagger members injector that fills AppListView's two @Inject fields. It is built with one
 * provider per field, and injectMembers asks each provider for a value on every call. The static
 * helpers can set each field on its own, because the fields in AppListView are package-private.
 */
package com.okta.android.mobile.oktamobile.ui.widget;

import com.okta.android.mobile.oktamobile.manager.AppLinkManager;
import com.okta.android.mobile.oktamobile.manager.SitesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppListView_MembersInjector implements MembersInjector<AppListView> {
  private Provider<AppLinkManager> appLinkManagerProvider;

  private Provider<SitesManager> sitesManagerProvider;

  public AppListView_MembersInjector(
      Provider<AppLinkManager> appLinkManagerProvider,
      Provider<SitesManager> sitesManagerProvider) {
    this.appLinkManagerProvider = appLinkManagerProvider;
    this.sitesManagerProvider = sitesManagerProvider;
  }

  @Override
  public void injectMembers(AppListView instance) {
    // Whether each get() returns a shared instance or a new one depends on how the provider is
    // bound.
    injectAppLinkManager(instance, appLinkManagerProvider.get());
    injectSitesManager(instance, sitesManagerProvider.get());
  }

  public static void injectAppLinkManager(
      AppListView instance, AppLinkManager appLinkManager) {
    instance.appLinkManager = appLinkManager;
  }

  public static void injectSitesManager(
      AppListView instance, SitesManager sitesManager) {
    instance.sitesManager = sitesManager;
  }
}
