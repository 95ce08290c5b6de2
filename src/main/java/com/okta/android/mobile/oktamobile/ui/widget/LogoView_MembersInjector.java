/*
 * Sets LogoView's logoManager field from a Dagger provider. injectMembers fetches one LogoManager
 * per call and writes it directly; until this happens, LogoView.fetchLogo throws
 * IllegalStateException.
 */
package com.okta.android.mobile.oktamobile.ui.widget;

import com.okta.android.mobile.oktamobile.manager.LogoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoView_MembersInjector implements MembersInjector<LogoView> {
  private Provider<LogoManager> logoManagerProvider;

  public LogoView_MembersInjector(Provider<LogoManager> logoManagerProvider) {
    this.logoManagerProvider = logoManagerProvider;
  }

  @Override
  public void injectMembers(LogoView instance) {
    injectLogoManager(instance, logoManagerProvider.get());
  }

  public static void injectLogoManager(LogoView instance, LogoManager logoManager) {
    instance.logoManager = logoManager;
  }
}
