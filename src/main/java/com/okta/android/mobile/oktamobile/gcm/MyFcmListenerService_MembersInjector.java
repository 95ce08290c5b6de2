/*
 * Dagger members injector that fills the three @Inject fields of MyFcmListenerService. The service
 * is created by Android rather than by Dagger, so these fields cannot come through a constructor.
 * injectMembers resolves each provider once and hands the value to a static helper. The helpers
 * assign the fields directly, which needs the fields to be visible within the package.
 */
package com.okta.android.mobile.oktamobile.gcm;

import com.okta.android.mobile.oktamobile.spydrsafe.push.PushCommandFactory;
import com.okta.android.mobile.oktamobile.utilities.ClipboardWatcherStarter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFcmListenerService_MembersInjector
    implements MembersInjector<MyFcmListenerService> {
  private final Provider<PushCommandFactory> pushCommandFactoryProvider;

  private final Provider<GcmRegistrationManager> gcmRegistrationManagerProvider;

  private final Provider<ClipboardWatcherStarter> clipboardWatcherStarterProvider;

  public MyFcmListenerService_MembersInjector(
      Provider<PushCommandFactory> pushCommandFactoryProvider,
      Provider<GcmRegistrationManager> gcmRegistrationManagerProvider,
      Provider<ClipboardWatcherStarter> clipboardWatcherStarterProvider) {
    this.pushCommandFactoryProvider = pushCommandFactoryProvider;
    this.gcmRegistrationManagerProvider = gcmRegistrationManagerProvider;
    this.clipboardWatcherStarterProvider = clipboardWatcherStarterProvider;
  }

  public static MembersInjector<MyFcmListenerService> create(
      Provider<PushCommandFactory> pushCommandFactoryProvider,
      Provider<GcmRegistrationManager> gcmRegistrationManagerProvider,
      Provider<ClipboardWatcherStarter> clipboardWatcherStarterProvider) {
    return new MyFcmListenerService_MembersInjector(
        pushCommandFactoryProvider, gcmRegistrationManagerProvider, clipboardWatcherStarterProvider);
  }

  /**
   * Every provider is resolved on each call, so injecting the same service twice replaces its
   * fields with freshly provided values.
   */
  @Override
  public void injectMembers(MyFcmListenerService instance) {
    injectPushCommandFactory(instance, pushCommandFactoryProvider.get());
    injectGcmRegistrationManager(instance, gcmRegistrationManagerProvider.get());
    injectClipboardWatcherStarter(instance, clipboardWatcherStarterProvider.get());
  }

  /**
   * Each static helper sets one field on the given instance and needs no provider or injector
   * object.
   */
  public static void injectPushCommandFactory(
      MyFcmListenerService instance, PushCommandFactory pushCommandFactory) {
    instance.pushCommandFactory = pushCommandFactory;
  }

  public static void injectGcmRegistrationManager(
      MyFcmListenerService instance, GcmRegistrationManager gcmRegistrationManager) {
    instance.gcmRegistrationManager = gcmRegistrationManager;
  }

  public static void injectClipboardWatcherStarter(
      MyFcmListenerService instance, ClipboardWatcherStarter clipboardWatcherStarter) {
    instance.clipboardWatcherStarter = clipboardWatcherStarter;
  }
}
