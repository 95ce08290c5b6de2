/*
 * Exposes device trust state from DeviceTrustInfoStorage to the UI. It offers the validity of the
 * cached configuration as LiveData and a sync that asks the server for fresh data only when the
 * cache is stale. Getters read the enrollment URL, trust result and vendor name from the cached
 * configuration. The dependencies are field-injected in the constructor, so they are set before
 * any other method can run.
 */
package com.okta.android.mobile.oktamobile.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.framework.CachedObject;
import com.okta.android.mobile.oktamobile.storage.DeviceTrustInfoStorage;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.external.model.DeviceTrustSessionSyncResponseModel;
import com.okta.lib.android.networking.api.external.model.DeviceTrustVerificationResult;

import javax.inject.Inject;

public class DeviceTrustViewModel extends AndroidViewModel {

  private static final String TAG = DeviceTrustViewModel.class.getSimpleName();

  @Inject
  DeviceTrustInfoStorage deviceTrustInfoStorage;

  @Inject
  DeviceTrustUtil deviceTrustUtil;

  @Inject
  MetricTracker metricTracker;

  public DeviceTrustViewModel(Application application) {
    super(application);
    ((OktaApp) getApplication()).getComponent().inject(this);
    Log.d(TAG, "Creating a new DT view model");
  }

  public MutableLiveData<Boolean> isCacheValid() {
    return deviceTrustInfoStorage.getObservable().getValidity();
  }

  public MutableLiveData<Boolean> syncSession() {
    Log.i(TAG, "Checking device trust state with server");

    metricTracker.track(deviceTrustUtil.buildMetricEvent("Enrollment Check"));

    CachedObject observable = deviceTrustInfoStorage.getObservable();
    Log.v(TAG, "Config data validity: " + observable.isValid());

    // A server sync starts only when the cached data is stale; either way the same validity
    // LiveData is returned for the caller to observe.
    if (!observable.isValid()) {
      Log.i(TAG, "Cached config data was stale");
      deviceTrustInfoStorage.syncSessionWithServer();
    }

    return observable.getValidity();
  }

  public void clear() {
    deviceTrustInfoStorage.clear();
  }

  public String getEnrollmentUrl() {
    DeviceTrustSessionSyncResponseModel config = deviceTrustInfoStorage.getDeviceTrustConfig();
    // Returns null when nothing is cached or the cached response has no configuration section.
    if (config == null || config.getConfiguration() == null) {
      return null;
    }
    return config.getConfiguration().getEnrollmentUrl();
  }

  public DeviceTrustVerificationResult getTrustStatus() {
    DeviceTrustSessionSyncResponseModel config = deviceTrustInfoStorage.getDeviceTrustConfig();
    return config != null ? config.getResult() : null;
  }

  public String getConfiguredVendorName() {
    DeviceTrustSessionSyncResponseModel config = deviceTrustInfoStorage.getDeviceTrustConfig();
    if (config != null && config.getConfiguration() != null
        && config.getConfiguration().getVendorConfiguration() != null) {
      return config.getConfiguration().getVendorConfiguration().getName();
    }
    // Unlike the getters above, this one returns an empty string, not null, when the config, its
    // configuration or its vendor configuration is missing.
    return "";
  }
}
