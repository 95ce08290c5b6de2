/*
 * Sets the IOUtil dependency of a ScriptExecutor from a provider, one field per call.
 */
package com.okta.android.mobile.oktamobile.webview;

import com.okta.android.mobile.oktamobile.utilities.IOUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScriptExecutor_MembersInjector implements MembersInjector<ScriptExecutor> {
  private Provider<IOUtil> ioUtilProvider;

  public ScriptExecutor_MembersInjector(Provider<IOUtil> ioUtilProvider) {
    this.ioUtilProvider = ioUtilProvider;
  }

  @Override
  public void injectMembers(ScriptExecutor instance) {
    // Each call asks the provider again, so repeated injections may receive different instances
    // depending on the provider's scope.
    injectIoUtil(instance, ioUtilProvider.get());
  }

  public static void injectIoUtil(ScriptExecutor instance, IOUtil ioUtil) {
    instance.ioUtil = ioUtil;
  }
}
