/*
 * Dagger MembersInjector for GlobalCertActivity. injectMembers takes an IOUtil from the provider
 * and stores it in the activity's ioUtil field.
 */
package com.okta.android.mobile.oktamobile.ui.activities;

import com.okta.android.mobile.oktamobile.utilities.IOUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class GlobalCertActivity_MembersInjector implements MembersInjector<GlobalCertActivity> {
  private Provider<IOUtil> ioUtilProvider;

  public GlobalCertActivity_MembersInjector(Provider<IOUtil> ioUtilProvider) {
    this.ioUtilProvider = ioUtilProvider;
  }

  @Override
  public void injectMembers(GlobalCertActivity instance) {
    injectIoUtil(instance, ioUtilProvider.get());
  }

  public static void injectIoUtil(GlobalCertActivity instance, IOUtil ioUtil) {
    // Direct field assignment, so ioUtil must not be private. This must run before
    // pullDataFromIntent, which calls ioUtil.
    instance.ioUtil = ioUtil;
  }
}
