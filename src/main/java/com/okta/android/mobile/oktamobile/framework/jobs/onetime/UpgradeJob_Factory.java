/*
 * Creates UpgradeJob instances for Dagger. The factory holds one Provider per constructor
 * dependency. get asks each provider for a value and passes the values to the constructor in
 * declaration order. The static newInstance builds a job directly from the values, without any
 * providers.
 */
package com.okta.android.mobile.oktamobile.framework.jobs.onetime;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.manager.mim.MIMManager;
import com.okta.android.mobile.oktamobile.utilities.AppUpgradeUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpgradeJob_Factory implements Factory<UpgradeJob> {
  private final Provider<AppUpgradeUtil> appUtilProvider;

  private final Provider<MIMManager> mimManagerProvider;

  /**
   * This provider supplies the shared-preferences store, which the job uses only for the policy
   * pull retry count.
   */
  private final Provider<CommonPreferences> prefsProvider;

  private final Provider<AfwManager> afwManagerProvider;

  /**
   * This provider supplies the persistent store that keeps the migration and OS version markers;
   * it must stay distinct from prefsProvider's store.
   */
  private final Provider<CommonPreferences> persistentPrefsProvider;

  public UpgradeJob_Factory(
      Provider<AppUpgradeUtil> appUtilProvider,
      Provider<MIMManager> mimManagerProvider,
      Provider<CommonPreferences> prefsProvider,
      Provider<AfwManager> afwManagerProvider,
      Provider<CommonPreferences> persistentPrefsProvider) {
    this.appUtilProvider = appUtilProvider;
    this.mimManagerProvider = mimManagerProvider;
    this.prefsProvider = prefsProvider;
    this.afwManagerProvider = afwManagerProvider;
    this.persistentPrefsProvider = persistentPrefsProvider;
  }

  @Override
  public UpgradeJob get() {
    // Both preference providers have the same type, so only argument position keeps them apart.
    // Swapping the third and fifth arguments would put the version markers in the shared store.
    return newInstance(appUtilProvider.get(), mimManagerProvider.get(), prefsProvider.get(), afwManagerProvider.get(), persistentPrefsProvider.get());
  }

  /**
   * Wraps the given providers in a new factory; no provider is called until get.
   */
  public static UpgradeJob_Factory create(
      Provider<AppUpgradeUtil> appUtilProvider,
      Provider<MIMManager> mimManagerProvider,
      Provider<CommonPreferences> prefsProvider,
      Provider<AfwManager> afwManagerProvider,
      Provider<CommonPreferences> persistentPrefsProvider) {
    return new UpgradeJob_Factory(appUtilProvider, mimManagerProvider, prefsProvider, afwManagerProvider, persistentPrefsProvider);
  }

  /**
   * Calls the constructor with the values as given, so the caller chooses which preferences store
   * fills each role.
   */
  public static UpgradeJob newInstance(AppUpgradeUtil appUtil, MIMManager mimManager, CommonPreferences prefs, AfwManager afwManager, CommonPreferences persistentPrefs) {
    return new UpgradeJob(appUtil, mimManager, prefs, afwManager, persistentPrefs);
  }
}
