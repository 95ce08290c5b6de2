/*
 * Dagger factory for SitesManager. Each get call reads a Clock, a SitesClient and an
 * AuthSiteCredClient from the stored providers and passes them to the constructor through
 * newInstance. create wires up the providers, and newInstance can also build a manager directly
 * from ready values.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.okta.android.mobile.oktamobile.client.sites.AuthSiteCredClient;
import com.okta.android.mobile.oktamobile.client.sites.SitesClient;
import com.okta.android.mobile.oktamobile.framework.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SitesManager_Factory implements Factory<SitesManager> {
  private final Provider<Clock> clockProvider;

  private final Provider<SitesClient> sitesClientProvider;

  private final Provider<AuthSiteCredClient> authSiteCredClientProvider;

  public SitesManager_Factory(
      Provider<Clock> clockProvider,
      Provider<SitesClient> sitesClientProvider,
      Provider<AuthSiteCredClient> authSiteCredClientProvider) {
    this.clockProvider = clockProvider;
    this.sitesClientProvider = sitesClientProvider;
    this.authSiteCredClientProvider = authSiteCredClientProvider;
  }

  @Override
  public SitesManager get() {
    // The providers are read in constructor-parameter order every time get runs; whether they hand
    // back shared objects depends on the providers themselves.
    return newInstance(clockProvider.get(), sitesClientProvider.get(), authSiteCredClientProvider.get());
  }

  public static SitesManager_Factory create(
      Provider<Clock> clockProvider,
      Provider<SitesClient> sitesClientProvider,
      Provider<AuthSiteCredClient> authSiteCredClientProvider) {
    return new SitesManager_Factory(clockProvider, sitesClientProvider, authSiteCredClientProvider);
  }

  public static SitesManager newInstance(
      Clock clock, SitesClient sitesClient, AuthSiteCredClient authSiteCredClient) {
    return new SitesManager(clock, sitesClient, authSiteCredClient);
  }
}
