/*
 * Dagger factory for ClipboardWatcherStarter. It keeps the two providers, and on each get it reads
 * both and builds a new starter through the static newInstance.
 */
package com.okta.android.mobile.oktamobile.utilities;

import android.content.Context;

import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClipboardWatcherStarter_Factory implements Factory<ClipboardWatcherStarter> {
  private final Provider<OrgSettingsManager> orgSettingsManagerProvider;

  private final Provider<Context> contextProvider;

  public ClipboardWatcherStarter_Factory(Provider<OrgSettingsManager> orgSettingsManagerProvider,
      Provider<Context> contextProvider) {
    this.orgSettingsManagerProvider = orgSettingsManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * This factory keeps no instance, so each get builds a new starter, and any single shared
   * starter has to come from whoever calls it.
   */
  @Override
  public ClipboardWatcherStarter get() {
    return newInstance(orgSettingsManagerProvider.get(), contextProvider.get());
  }

  public static ClipboardWatcherStarter_Factory create(
      Provider<OrgSettingsManager> orgSettingsManagerProvider, Provider<Context> contextProvider) {
    return new ClipboardWatcherStarter_Factory(orgSettingsManagerProvider, contextProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build a starter without providers.
   */
  public static ClipboardWatcherStarter newInstance(OrgSettingsManager orgSettingsManager,
      Context context) {
    return new ClipboardWatcherStarter(orgSettingsManager, context);
  }
}
