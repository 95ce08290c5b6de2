/*
 * Fills the storage dependency of a BrowserTabListAdapter through Dagger. injectMembers takes one
 * BrowserTabsStorage from the provider on each call and passes it to the static helper, which
 * writes the adapter's field directly.
 */
package com.okta.android.mobile.oktamobile.ui.widget;

import com.okta.android.mobile.oktamobile.storage.BrowserTabsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserTabListAdapter_MembersInjector implements MembersInjector<BrowserTabListAdapter> {
  private Provider<BrowserTabsStorage> browserTabsStorageProvider;

  public BrowserTabListAdapter_MembersInjector(
      Provider<BrowserTabsStorage> browserTabsStorageProvider) {
    this.browserTabsStorageProvider = browserTabsStorageProvider;
  }

  @Override
  public void injectMembers(BrowserTabListAdapter instance) {
    injectBrowserTabsStorage(instance, browserTabsStorageProvider.get());
  }

  public static void injectBrowserTabsStorage(BrowserTabListAdapter instance,
      BrowserTabsStorage browserTabsStorage) {
    // This is a direct field write, so the adapter's field must stay visible within this package.
    instance.browserTabsStorage = browserTabsStorage;
  }
}
