/*
 * Supplies EnrollmentPermissionStorage to the injection graph, resolving a TimedCache and a Clock
 * from the held providers on each get and passing them to newInstance, which calls the constructor
 * directly.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.TimedCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnrollmentPermissionStorage_Factory implements Factory<EnrollmentPermissionStorage> {
  private final Provider<TimedCache> timedCacheProvider;

  private final Provider<Clock> clockProvider;

  public EnrollmentPermissionStorage_Factory(Provider<TimedCache> timedCacheProvider,
      Provider<Clock> clockProvider) {
    this.timedCacheProvider = timedCacheProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public EnrollmentPermissionStorage get() {
    // The clock supplied here is what the storage reads to compute its one-day expiry for cached
    // allowed enrollments, so a fixed clock from this provider fixes those expiry times.
    return newInstance(timedCacheProvider.get(), clockProvider.get());
  }

  public static EnrollmentPermissionStorage_Factory create(Provider<TimedCache> timedCacheProvider,
      Provider<Clock> clockProvider) {
    return new EnrollmentPermissionStorage_Factory(timedCacheProvider, clockProvider);
  }

  public static EnrollmentPermissionStorage newInstance(TimedCache timedCache,
      Clock clock) {
    return new EnrollmentPermissionStorage(timedCache, clock);
  }
}
