/*
 * Dagger factory for NotificationUtil. get() asks each of the three providers for a value on every
 * call and passes them to newInstance in constructor order (handler, context, tracker). create()
 * only wraps the providers, while newInstance() builds the object directly from ready values
 * without any providers.
 */
package com.okta.android.mobile.oktamobile.utilities;

import android.content.Context;

import com.okta.android.mobile.oktamobile.framework.jobs.UiJobHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationUtil_Factory implements Factory<NotificationUtil> {
  private final Provider<UiJobHandler> uiJobHandlerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  public NotificationUtil_Factory(
      Provider<UiJobHandler> uiJobHandlerProvider,
      Provider<Context> contextProvider,
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider) {
    this.uiJobHandlerProvider = uiJobHandlerProvider;
    this.contextProvider = contextProvider;
    this.activityLifecycleTrackerProvider = activityLifecycleTrackerProvider;
  }

  @Override
  public NotificationUtil get() {
    // Each call builds a new NotificationUtil, so banner state in currentNotification is per
    // instance. Two instances do not see each other's banners.
    return newInstance(
        uiJobHandlerProvider.get(),
        contextProvider.get(),
        activityLifecycleTrackerProvider.get());
  }

  public static NotificationUtil_Factory create(
      Provider<UiJobHandler> uiJobHandlerProvider,
      Provider<Context> contextProvider,
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider) {
    return new NotificationUtil_Factory(
        uiJobHandlerProvider, contextProvider, activityLifecycleTrackerProvider);
  }

  public static NotificationUtil newInstance(
      UiJobHandler uiJobHandler, Context context, ActivityLifecycleTracker activityLifecycleTracker) {
    return new NotificationUtil(uiJobHandler, context, activityLifecycleTracker);
  }
}
