/*
 * Builds a CertificateManager by resolving five dependencies (a DevicePolicyManager, a Context, an
 * EnrollmentStateCollector, a SamsungApiHelper and an IOUtil) from their providers and passing
 * them to OktaModule.provideCertificateManager. The constructor stores the providers for get(),
 * create is a static shortcut to that constructor, and the static provideCertificateManager lets
 * code call the module method directly while still enforcing a non-null result.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import com.okta.android.mobile.oktamobile.manager.mim.CertificateManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SamsungApiHelper;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideCertificateManagerFactory implements Factory<CertificateManager> {
  private final OktaModule module;
  /**
   * Which DevicePolicyManager arrives here depends on how the graph binds this provider; the
   * module exposes both provideContextPolicyManager and provideDevicePolicyManager for that type.
   */
  private final Provider<DevicePolicyManager> devicePolicyManagerProvider;
  private final Provider<Context> contextProvider;
  private final Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;
  private final Provider<SamsungApiHelper> samsungApiHelperProvider;
  private final Provider<IOUtil> ioUtilProvider;

  public OktaModule_ProvideCertificateManagerFactory(
      OktaModule module,
      Provider<DevicePolicyManager> devicePolicyManagerProvider,
      Provider<Context> contextProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<SamsungApiHelper> samsungApiHelperProvider,
      Provider<IOUtil> ioUtilProvider) {
    this.module = module;
    this.devicePolicyManagerProvider = devicePolicyManagerProvider;
    this.contextProvider = contextProvider;
    this.enrollmentStateCollectorProvider = enrollmentStateCollectorProvider;
    this.samsungApiHelperProvider = samsungApiHelperProvider;
    this.ioUtilProvider = ioUtilProvider;
  }

  /**
   * All five providers are read eagerly, in parameter order, on every call; nothing is cached
   * here, so each call runs the module method again.
   */
  @Override
  public CertificateManager get() {
    return provideCertificateManager(
        module,
        devicePolicyManagerProvider.get(),
        contextProvider.get(),
        enrollmentStateCollectorProvider.get(),
        samsungApiHelperProvider.get(),
        ioUtilProvider.get());
  }

  public static OktaModule_ProvideCertificateManagerFactory create(
      OktaModule module,
      Provider<DevicePolicyManager> devicePolicyManagerProvider,
      Provider<Context> contextProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<SamsungApiHelper> samsungApiHelperProvider,
      Provider<IOUtil> ioUtilProvider) {
    return new OktaModule_ProvideCertificateManagerFactory(
        module,
        devicePolicyManagerProvider,
        contextProvider,
        enrollmentStateCollectorProvider,
        samsungApiHelperProvider,
        ioUtilProvider);
  }

  /**
   * The argument order must match the module method's parameter list; a null return raises
   * NullPointerException with the fixed message instead of being injected.
   */
  public static CertificateManager provideCertificateManager(
      OktaModule instance,
      DevicePolicyManager devicePolicyManager,
      Context context,
      EnrollmentStateCollector collector,
      SamsungApiHelper apiHelper,
      IOUtil ioUtil) {
    return Preconditions.checkNotNull(
        instance.provideCertificateManager(
            devicePolicyManager, context, collector, apiHelper, ioUtil),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
