/*
 * Builds SamsungApiHelper objects for Dagger from six providers, one for each constructor
 * argument. get calls each provider every time, in constructor order, and passes the results to
 * newInstance. A new helper is therefore made on every call, while the providers decide whether
 * its dependencies are shared. create only stores the providers and calls none of them.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung;

import android.app.enterprise.EnterpriseDeviceManager;
import android.content.Context;

import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.storage.SecureKeyStorage;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SamsungApiHelper_Factory implements Factory<SamsungApiHelper> {
  /**
   * Providers are stored instead of values, so each dependency is resolved only when get runs.
   */
  private final Provider<SAFEActivationState> mLicenseManagerStateProvider;
  private final Provider<DeviceAdminHelper> deviceAdminHelperProvider;
  private final Provider<SecureKeyStorage> secureKeyStorageProvider;
  /**
   * Whatever this provider returns, null included, is passed through unchecked, and the helper
   * reads a null manager as an unsupported device.
   */
  private final Provider<EnterpriseDeviceManager> mEDMProvider;
  private final Provider<Context> mContextProvider;
  private final Provider<IOUtil> ioUtilProvider;

  public SamsungApiHelper_Factory(Provider<SAFEActivationState> mLicenseManagerStateProvider,
      Provider<DeviceAdminHelper> deviceAdminHelperProvider,
      Provider<SecureKeyStorage> secureKeyStorageProvider,
      Provider<EnterpriseDeviceManager> mEDMProvider, Provider<Context> mContextProvider,
      Provider<IOUtil> ioUtilProvider) {
    this.mLicenseManagerStateProvider = mLicenseManagerStateProvider;
    this.deviceAdminHelperProvider = deviceAdminHelperProvider;
    this.secureKeyStorageProvider = secureKeyStorageProvider;
    this.mEDMProvider = mEDMProvider;
    this.mContextProvider = mContextProvider;
    this.ioUtilProvider = ioUtilProvider;
  }

  @Override
  public SamsungApiHelper get() {
    return newInstance(mLicenseManagerStateProvider.get(), deviceAdminHelperProvider.get(), secureKeyStorageProvider.get(), mEDMProvider.get(), mContextProvider.get(), ioUtilProvider.get());
  }

  public static SamsungApiHelper_Factory create(
      Provider<SAFEActivationState> mLicenseManagerStateProvider,
      Provider<DeviceAdminHelper> deviceAdminHelperProvider,
      Provider<SecureKeyStorage> secureKeyStorageProvider,
      Provider<EnterpriseDeviceManager> mEDMProvider, Provider<Context> mContextProvider,
      Provider<IOUtil> ioUtilProvider) {
    return new SamsungApiHelper_Factory(mLicenseManagerStateProvider, deviceAdminHelperProvider, secureKeyStorageProvider, mEDMProvider, mContextProvider, ioUtilProvider);
  }

  /**
   * Builds a helper from values already in hand, bypassing the providers.
   */
  public static SamsungApiHelper newInstance(SAFEActivationState mLicenseManagerState,
      DeviceAdminHelper deviceAdminHelper, SecureKeyStorage secureKeyStorage,
      EnterpriseDeviceManager edm, Context context, IOUtil ioUtil) {
    return new SamsungApiHelper(mLicenseManagerState, deviceAdminHelper, secureKeyStorage, edm, context, ioUtil);
  }
}
