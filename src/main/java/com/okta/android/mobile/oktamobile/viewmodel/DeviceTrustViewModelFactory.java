/*
 * ViewModelProvider factory that builds one DeviceTrustViewModel on first use and returns that
 * same instance on every later create call, whatever class is requested.
 */
package com.okta.android.mobile.oktamobile.viewmodel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceTrustViewModelFactory implements ViewModelProvider.Factory {

  private static final String TAG = DeviceTrustViewModelFactory.class.getSimpleName();
  private final Context context;

  private DeviceTrustViewModel model;

  @Inject
  public DeviceTrustViewModelFactory(Context context) {
    this.context = context;
  }

  @NonNull
  @Override
  public DeviceTrustViewModel create(@NonNull Class modelClass) {
    // The model is kept in this singleton factory, so all callers share one view model and its
    // state.
    if (model == null) {
      Log.d(TAG, "Creating new Device Trust View Model");
      // The view model's constructor needs an Application, so the application context is cast to
      // one.
      model = new DeviceTrustViewModel((Application) context.getApplicationContext());
    }
    return model;
  }
}
