/*
 * Dagger factory for ActivityLifecycleTracker. create returns one shared factory held by a lazily
 * loaded holder class, while each get builds a new tracker through newInstance.
 */
package com.okta.android.mobile.oktamobile.utilities;

import dagger.internal.Factory;

public final class ActivityLifecycleTracker_Factory implements Factory<ActivityLifecycleTracker> {
  @Override
  public ActivityLifecycleTracker get() {
    return newInstance();
  }

  public static ActivityLifecycleTracker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivityLifecycleTracker newInstance() {
    return new ActivityLifecycleTracker();
  }

  private static final class InstanceHolder {
    private static final ActivityLifecycleTracker_Factory INSTANCE =
        new ActivityLifecycleTracker_Factory();
  }
}
