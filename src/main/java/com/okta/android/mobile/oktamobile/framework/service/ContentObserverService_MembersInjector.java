/*
 * Sets the one injected field of ContentObserverService by getting an AfwContentObserver from its
 * provider in injectMembers. The service calls this through its application component in onCreate.
 */
package com.okta.android.mobile.oktamobile.framework.service;

import com.okta.android.mobile.oktamobile.afw.AfwContentObserver;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("MissingPermission")
public final class ContentObserverService_MembersInjector
    implements MembersInjector<ContentObserverService> {
  private Provider<AfwContentObserver> afwContentObserverProvider;

  public ContentObserverService_MembersInjector(
      Provider<AfwContentObserver> afwContentObserverProvider) {
    this.afwContentObserverProvider = afwContentObserverProvider;
  }

  @Override
  public void injectMembers(ContentObserverService instance) {
    injectAfwContentObserver(instance, afwContentObserverProvider.get());
  }

  public static void injectAfwContentObserver(
      ContentObserverService instance, AfwContentObserver afwContentObserver) {
    // Direct field access requires the field to stay package-visible.
    instance.afwContentObserver = afwContentObserver;
  }
}
