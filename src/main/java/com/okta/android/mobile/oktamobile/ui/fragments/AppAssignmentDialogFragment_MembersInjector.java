/*
 * Sets the appAssignmentManager field of an AppAssignmentDialogFragment. injectMembers fetches one
 * value from the Provider given at construction and passes it to the static setter, which assigns
 * the package-visible field. The setter can also be called alone to supply the manager directly.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import com.okta.android.mobile.oktamobile.manager.AppAssignmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppAssignmentDialogFragment_MembersInjector implements MembersInjector<AppAssignmentDialogFragment> {
  private Provider<AppAssignmentManager> appAssignmentManagerProvider;

  public AppAssignmentDialogFragment_MembersInjector(
      Provider<AppAssignmentManager> appAssignmentManagerProvider) {
    this.appAssignmentManagerProvider = appAssignmentManagerProvider;
  }

  @Override
  public void injectMembers(AppAssignmentDialogFragment instance) {
    injectAppAssignmentManager(instance, appAssignmentManagerProvider.get());
  }

  public static void injectAppAssignmentManager(AppAssignmentDialogFragment instance,
      AppAssignmentManager appAssignmentManager) {
    instance.appAssignmentManager = appAssignmentManager;
  }
}
