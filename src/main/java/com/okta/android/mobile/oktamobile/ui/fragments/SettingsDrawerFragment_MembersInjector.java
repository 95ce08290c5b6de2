/*
 * Sets the four @Inject fields of SettingsDrawerFragment, taking one value from each provider and
 * handing it to a static setter that assigns the field. The fields must be set before onCreateView
 * runs. That method reads versionManager, and its call to refreshMenu reads enrollmentState,
 * mimEnrollmentInfo and userManager.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfo;
import com.okta.android.mobile.oktamobile.manager.UserManager;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.networking.utility.VersionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsDrawerFragment_MembersInjector implements MembersInjector<SettingsDrawerFragment> {
  /**
   * Each provider is asked for a value only inside injectMembers.
   */
  private final Provider<MIMEnrollmentInfo> mimEnrollmentInfoProvider;

  private final Provider<VersionManager> versionManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<EnrollmentStateCollector> enrollmentStateProvider;

  public SettingsDrawerFragment_MembersInjector(
      Provider<MIMEnrollmentInfo> mimEnrollmentInfoProvider,
      Provider<VersionManager> versionManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateProvider) {
    this.mimEnrollmentInfoProvider = mimEnrollmentInfoProvider;
    this.versionManagerProvider = versionManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.enrollmentStateProvider = enrollmentStateProvider;
  }

  @Override
  public void injectMembers(SettingsDrawerFragment instance) {
    // Each call replaces all four fields with fresh get results.
    injectMimEnrollmentInfo(instance, mimEnrollmentInfoProvider.get());
    injectVersionManager(instance, versionManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectEnrollmentState(instance, enrollmentStateProvider.get());
  }

  public static void injectMimEnrollmentInfo(SettingsDrawerFragment instance,
      MIMEnrollmentInfo mimEnrollmentInfo) {
    // refreshMenu reads this only when the device is not a work profile, to decide whether the app
    // store entry is listed.
    instance.mimEnrollmentInfo = mimEnrollmentInfo;
  }

  public static void injectVersionManager(SettingsDrawerFragment instance,
      VersionManager versionManager) {
    instance.versionManager = versionManager;
  }

  public static void injectUserManager(SettingsDrawerFragment instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectEnrollmentState(SettingsDrawerFragment instance,
      EnrollmentStateCollector enrollmentState) {
    // refreshMenu checks this before mimEnrollmentInfo: on a work profile, Play for Work is listed
    // whatever the enrollment info says.
    instance.enrollmentState = enrollmentState;
  }
}
