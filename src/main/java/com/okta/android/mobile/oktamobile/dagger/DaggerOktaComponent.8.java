package com.okta.android.mobile.oktamobile.dagger;
import android.content.Context;
import com.okta.android.mobile.oktamobile.appstore.MobileConfigStorage;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.OktaActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.receiver.AppRestrictionsChangedReceiver;
import com.okta.android.mobile.oktamobile.framework.receiver.AppRestrictionsChangedReceiver_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.receiver.AppUpgradeReceiver;
import com.okta.android.mobile.oktamobile.framework.receiver.AppUpgradeReceiver_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.receiver.BootBroadcastReceiver;
import com.okta.android.mobile.oktamobile.framework.receiver.BootBroadcastReceiver_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.service.ClipboardService;
import com.okta.android.mobile.oktamobile.framework.service.ClipboardService_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.service.ContentObserverService;
import com.okta.android.mobile.oktamobile.framework.service.ContentObserverService_MembersInjector;
import com.okta.android.mobile.oktamobile.manager.AppLinkManager;
import com.okta.android.mobile.oktamobile.manager.AppManager;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.DTPasswordlessManager;
import com.okta.android.mobile.oktamobile.manager.PINManager;
import com.okta.android.mobile.oktamobile.manager.SitesManager;
import com.okta.android.mobile.oktamobile.storage.BrowserTabsStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceTrustInfoStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.ui.activities.BrowserActivity;
import com.okta.android.mobile.oktamobile.ui.activities.BrowserActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.activities.BrowserTabsActivity;
import com.okta.android.mobile.oktamobile.ui.activities.BrowserTabsActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.fragments.AppListFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.AppListFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.fragments.AppOpenDialogFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.AppOpenDialogFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.fragments.AppStoreFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.AppStoreFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.fragments.AppTabsFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.AppTabsFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletEnrollFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletEnrollFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletErrorFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletErrorFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletOMFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletOMFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletSecureDeviceFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletSecureDeviceFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.BaseVerifyUserActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.DTPinActivity;
import com.okta.android.mobile.oktamobile.ui.login.DTPinActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.PinActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.widget.AppListView;
import com.okta.android.mobile.oktamobile.ui.widget.AppListView_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.widget.AppWebView;
import com.okta.android.mobile.oktamobile.ui.widget.AppWebView_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.widget.BrowserTabListAdapter;
import com.okta.android.mobile.oktamobile.ui.widget.BrowserTabListAdapter_MembersInjector;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.AnimationHelper;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModelFactory;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.mobile.android.devicetrust.clipboard.DeviceTrustManager;

import javax.inject.Provider;

/**
 * Supplies dependencies to objects the Android platform creates itself, such as activities,
 * fragments, broadcast receivers, services and views. These cannot take dependencies through a
 * constructor, so each inject method fills their fields after creation. Each one returns the same
 * instance it was given, so callers can inject and use the result in one expression.
 */
public final class DaggerOktaComponent implements OktaComponent {
  /**
   * The single Context held by this component is handed straight to AppTabsFragment. It is not
   * wrapped in a provider, so every injection receives this exact object.
   */
  private final Context context;

  /**
   * Every Provider below must be assigned before the first inject call runs. Otherwise get() is
   * invoked on null and throws a NullPointerException partway through, leaving the target
   * half-injected. Each inject call reads get() again rather than caching the result in this
   * class. Whether callers share an instance is decided by how each provider was built.
   */
  private Provider<MobileConfigStorage> mobileConfigStorageProvider;

  private Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider;

  private Provider<SessionStorage> sessionStorageProvider;

  private Provider<PinLockoutUtility> pinLockoutUtilityProvider;

  private Provider<MobileJobManager> provideMobileJobManagerProvider;

  private Provider<EnrollmentStateStorage> enrollmentStateStorageProvider;

  private Provider<BrowserTabsStorage> browserTabsStorageProvider;

  private Provider<DeviceTrustViewModelFactory> deviceTrustViewModelFactoryProvider;

  private Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<AppLinkManager> appLinkManagerProvider;

  private Provider<SitesManager> sitesManagerProvider;

  private Provider<DeviceTrustInfoStorage> deviceTrustInfoStorageProvider;

  private Provider<PINManager> pINManagerProvider;

  private Provider<DTPasswordlessManager> dTPasswordlessManagerProvider;

  private Provider<DeviceTrustManager> deviceTrustManagerProvider;

  /**
   * Both AppLinkManager and the view-model factory come from providers. The fragment gets whatever
   * instance the provider returns at this moment.
   */
  private AppListFragment injectAppListFragment(AppListFragment instance) {
    AppListFragment_MembersInjector.injectAppLinkManager(instance, appLinkManagerProvider.get());
    AppListFragment_MembersInjector.injectDeviceTrustViewModelFactory(instance, deviceTrustViewModelFactoryProvider.get());
    return instance;
  }

  private AppListView injectAppListView(AppListView instance) {
    AppListView_MembersInjector.injectAppLinkManager(instance, appLinkManagerProvider.get());
    AppListView_MembersInjector.injectSitesManager(instance, sitesManagerProvider.get());
    return instance;
  }

  private AppOpenDialogFragment injectAppOpenDialogFragment(AppOpenDialogFragment instance) {
    AppOpenDialogFragment_MembersInjector.injectMobileConfigStorage(instance, mobileConfigStorageProvider.get());
    AppOpenDialogFragment_MembersInjector.injectOpenPreferenceStorage(instance, getOpenPreferenceStorage());
    return instance;
  }

  /**
   * The restrictions manager comes from an accessor, while DeviceTrustInfoStorage comes from a
   * provider field. Keep that split when adding members, so each type stays sourced the same way
   * everywhere.
   */
  private AppRestrictionsChangedReceiver injectAppRestrictionsChangedReceiver(
      AppRestrictionsChangedReceiver instance) {
    AppRestrictionsChangedReceiver_MembersInjector.injectAppRestrictionsManager(instance, getAppRestrictionsManager());
    AppRestrictionsChangedReceiver_MembersInjector.injectDeviceTrustInfoStorage(instance, deviceTrustInfoStorageProvider.get());
    return instance;
  }

  /**
   * AppStoreFragment combines the app manager, config storage and device info collector.
   */
  private AppStoreFragment injectAppStoreFragment(AppStoreFragment instance) {
    AppStoreFragment_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    AppStoreFragment_MembersInjector.injectMobileConfigStorage(instance, mobileConfigStorageProvider.get());
    AppStoreFragment_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    return instance;
  }

  private AppTabsFragment injectAppTabsFragment(AppTabsFragment instance) {
    AppTabsFragment_MembersInjector.injectAppLinkManager(instance, appLinkManagerProvider.get());
    AppTabsFragment_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    AppTabsFragment_MembersInjector.injectContext(instance, context);
    AppTabsFragment_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    return instance;
  }

  private AppUpgradeReceiver injectAppUpgradeReceiver(AppUpgradeReceiver instance) {
    AppUpgradeReceiver_MembersInjector.injectMobileJobManager(instance, provideMobileJobManagerProvider.get());
    return instance;
  }

  /**
   * AppWebView is a view, yet it receives six collaborators. The site and flow managers, user
   * agent, device info, JavaScript bridge manager and base URL storage must all be set before the
   * view uses any of them.
   */
  private AppWebView injectAppWebView(AppWebView instance) {
    AppWebView_MembersInjector.injectSitesManager(instance, sitesManagerProvider.get());
    AppWebView_MembersInjector.injectSiteFlowManager(instance, getSiteFlowManager());
    AppWebView_MembersInjector.injectUserAgentManager(instance, getUserAgentManager());
    AppWebView_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    AppWebView_MembersInjector.injectDeviceTrustJavascriptManager(instance, getDeviceTrustJavascriptManager());
    AppWebView_MembersInjector.injectBaseUrlStorage(instance, getBaseUrlStorage());
    return instance;
  }

  /**
   * BootBroadcastReceiver and AppUpgradeReceiver both take their job manager from
   * provideMobileJobManagerProvider. Work they schedule goes through whatever instance that
   * provider supplies.
   */
  private BootBroadcastReceiver injectBootBroadcastReceiver(BootBroadcastReceiver instance) {
    BootBroadcastReceiver_MembersInjector.injectOrgSettingsManager(instance, getOrgSettingsManager());
    BootBroadcastReceiver_MembersInjector.injectMobileJobManager(instance, provideMobileJobManagerProvider.get());
    return instance;
  }

  /**
   * Shared OktaActivity members are set first, then BrowserActivity's own. Keep the OktaActivity
   * lines identical to the other two activity injectors so every activity starts with the same
   * base state.
   */
  private BrowserActivity injectBrowserActivity(BrowserActivity instance) {
    OktaActivity_MembersInjector.injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
    OktaActivity_MembersInjector.injectUiJobHandler(instance, getUiJobHandler());
    OktaActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    OktaActivity_MembersInjector.injectNotificationMessageHelper(instance, getNotificationMessageHelper());
    OktaActivity_MembersInjector.injectActivityLifecycleTracker(instance, activityLifecycleTrackerProvider.get());
    // ServiceUtil, Clock and AnimationHelper are built with new at each injection. No two targets
    // ever share one of these instances, so state kept in them does not carry across activities or
    // fragments.
    OktaActivity_MembersInjector.injectServiceUtil(instance, new ServiceUtil());
    OktaActivity_MembersInjector.injectCheckinExecutorWrapper(instance, getCheckinExecutorWrapper());
    OktaActivity_MembersInjector.injectEnrollmentStateStorage(instance, enrollmentStateStorageProvider.get());
    OktaActivity_MembersInjector.injectCommandStorage(instance, getCommandStorage());
    OktaActivity_MembersInjector.injectOrgSettingsManager(instance, getOrgSettingsManager());
    OktaActivity_MembersInjector.injectSessionManager(instance, getSessionManager());
    OktaActivity_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(instance, appUpgradeSettingsManagerProvider.get());
    OktaActivity_MembersInjector.injectClock(instance, new Clock());
    // Activities get the preferences from getNamedCommonPreferences3. ClipboardService's developer
    // settings come from getNamedCommonPreferences2. These are separate accessors, and swapping
    // them would point a field at a different preference set.
    OktaActivity_MembersInjector.injectPrefs(instance, getNamedCommonPreferences3());
    OktaActivity_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    BrowserActivity_MembersInjector.injectSessionStorage(instance, sessionStorageProvider.get());
    BrowserActivity_MembersInjector.injectBrowserTabsStorage(instance, browserTabsStorageProvider.get());
    BrowserActivity_MembersInjector.injectBaseURLStorage(instance, getBaseUrlStorage());
    BrowserActivity_MembersInjector.injectDeviceIdentifierStorage(instance, getDeviceIdentifierStorage());
    // getDeviceInfoCollector is called a second time for the BrowserActivity-level field, separate
    // from the OktaActivity one above. Whether both fields share one collector depends on that
    // accessor.
    BrowserActivity_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    return instance;
  }

  /**
   * The adapter and both browser activities read BrowserTabsStorage from the same provider.
   */
  private BrowserTabListAdapter injectBrowserTabListAdapter(BrowserTabListAdapter instance) {
    BrowserTabListAdapter_MembersInjector.injectBrowserTabsStorage(instance, browserTabsStorageProvider.get());
    return instance;
  }

  /**
   * Same OktaActivity block as the other activity injectors, followed by the single
   * BrowserTabsActivity field.
   */
  private BrowserTabsActivity injectBrowserTabsActivity(BrowserTabsActivity instance) {
    OktaActivity_MembersInjector.injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
    OktaActivity_MembersInjector.injectUiJobHandler(instance, getUiJobHandler());
    OktaActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    OktaActivity_MembersInjector.injectNotificationMessageHelper(instance, getNotificationMessageHelper());
    OktaActivity_MembersInjector.injectActivityLifecycleTracker(instance, activityLifecycleTrackerProvider.get());
    OktaActivity_MembersInjector.injectServiceUtil(instance, new ServiceUtil());
    OktaActivity_MembersInjector.injectCheckinExecutorWrapper(instance, getCheckinExecutorWrapper());
    OktaActivity_MembersInjector.injectEnrollmentStateStorage(instance, enrollmentStateStorageProvider.get());
    OktaActivity_MembersInjector.injectCommandStorage(instance, getCommandStorage());
    OktaActivity_MembersInjector.injectOrgSettingsManager(instance, getOrgSettingsManager());
    OktaActivity_MembersInjector.injectSessionManager(instance, getSessionManager());
    OktaActivity_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(instance, appUpgradeSettingsManagerProvider.get());
    OktaActivity_MembersInjector.injectClock(instance, new Clock());
    OktaActivity_MembersInjector.injectPrefs(instance, getNamedCommonPreferences3());
    OktaActivity_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    BrowserTabsActivity_MembersInjector.injectBrowserTabsStorage(instance, browserTabsStorageProvider.get());
    return instance;
  }

  /**
   * ClipboardService takes seven dependencies, mixing provider-backed managers with accessor-built
   * helpers. Nothing here orders them by dependency, so no field may rely on another being set
   * first during injection.
   */
  private ClipboardService injectClipboardService(ClipboardService instance) {
    ClipboardService_MembersInjector.injectDeviceTrustManager(instance, deviceTrustManagerProvider.get());
    ClipboardService_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    ClipboardService_MembersInjector.injectMobileJobManager(instance, provideMobileJobManagerProvider.get());
    ClipboardService_MembersInjector.injectDtPasswordlessManager(instance, dTPasswordlessManagerProvider.get());
    ClipboardService_MembersInjector.injectNotificationMessageHelper(instance, getNotificationMessageHelper());
    ClipboardService_MembersInjector.injectDeviceTrustUtil(instance, getDeviceTrustUtil());
    ClipboardService_MembersInjector.injectDeveloperSettings(instance, getNamedCommonPreferences2());
    return instance;
  }

  /**
   * Only the content observer is injected, taken from its accessor.
   */
  private ContentObserverService injectContentObserverService(ContentObserverService instance) {
    ContentObserverService_MembersInjector.injectAfwContentObserver(instance, getAfwContentObserver());
    return instance;
  }

  /**
   * The four DTChiclet fragments share metric tracking and DeviceTrustUtil. Only the enroll, OM
   * and secure-device fragments also take the view-model factory. The error fragment has no
   * factory field set here.
   */
  private DTChicletEnrollFragment injectDTChicletEnrollFragment(DTChicletEnrollFragment instance) {
    DTChicletEnrollFragment_MembersInjector.injectDeviceTrustViewModelFactory(instance, deviceTrustViewModelFactoryProvider.get());
    DTChicletEnrollFragment_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    DTChicletEnrollFragment_MembersInjector.injectDeviceTrustUtil(instance, getDeviceTrustUtil());
    return instance;
  }

  private DTChicletErrorFragment injectDTChicletErrorFragment(DTChicletErrorFragment instance) {
    DTChicletErrorFragment_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    DTChicletErrorFragment_MembersInjector.injectDeviceTrustUtil(instance, getDeviceTrustUtil());
    return instance;
  }

  /**
   * Gets a new AnimationHelper per fragment instance, like DTPinActivity.
   */
  private DTChicletOMFragment injectDTChicletOMFragment(DTChicletOMFragment instance) {
    DTChicletOMFragment_MembersInjector.injectDeviceTrustViewModelFactory(instance, deviceTrustViewModelFactoryProvider.get());
    DTChicletOMFragment_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    DTChicletOMFragment_MembersInjector.injectDeviceTrustUtil(instance, getDeviceTrustUtil());
    DTChicletOMFragment_MembersInjector.injectAnimationHelper(instance, new AnimationHelper());
    return instance;
  }

  private DTChicletSecureDeviceFragment injectDTChicletSecureDeviceFragment(
      DTChicletSecureDeviceFragment instance) {
    DTChicletSecureDeviceFragment_MembersInjector.injectDeviceTrustViewModelFactory(instance, deviceTrustViewModelFactoryProvider.get());
    DTChicletSecureDeviceFragment_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    DTChicletSecureDeviceFragment_MembersInjector.injectDeviceTrustUtil(instance, getDeviceTrustUtil());
    return instance;
  }

  /**
   * DTPinActivity receives four layers of members, in this order: OktaActivity, PinActivity,
   * BaseVerifyUserActivity, then its own. The OktaActivity block must match the one in
   * injectBrowserActivity and injectBrowserTabsActivity. A member added to OktaActivity has to be
   * injected in all three methods, or that field stays unset in the activity that was missed.
   */
  private DTPinActivity injectDTPinActivity(DTPinActivity instance) {
    OktaActivity_MembersInjector.injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
    OktaActivity_MembersInjector.injectUiJobHandler(instance, getUiJobHandler());
    OktaActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    OktaActivity_MembersInjector.injectNotificationMessageHelper(instance, getNotificationMessageHelper());
    OktaActivity_MembersInjector.injectActivityLifecycleTracker(instance, activityLifecycleTrackerProvider.get());
    OktaActivity_MembersInjector.injectServiceUtil(instance, new ServiceUtil());
    OktaActivity_MembersInjector.injectCheckinExecutorWrapper(instance, getCheckinExecutorWrapper());
    OktaActivity_MembersInjector.injectEnrollmentStateStorage(instance, enrollmentStateStorageProvider.get());
    OktaActivity_MembersInjector.injectCommandStorage(instance, getCommandStorage());
    OktaActivity_MembersInjector.injectOrgSettingsManager(instance, getOrgSettingsManager());
    OktaActivity_MembersInjector.injectSessionManager(instance, getSessionManager());
    OktaActivity_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(instance, appUpgradeSettingsManagerProvider.get());
    OktaActivity_MembersInjector.injectClock(instance, new Clock());
    OktaActivity_MembersInjector.injectPrefs(instance, getNamedCommonPreferences3());
    OktaActivity_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    // The PinActivity layer adds the PIN manager and notification helper on top of the
    // OktaActivity members.
    PinActivity_MembersInjector.injectPinManager(instance, pINManagerProvider.get());
    PinActivity_MembersInjector.injectNotificationUtil(instance, getNotificationUtil());
    // The BaseVerifyUserActivity layer adds the fingerprint, touch-setting, PIN-setting and
    // encrypted-token collaborators.
    BaseVerifyUserActivity_MembersInjector.injectRxFingerprintUtil(instance, getRxFingerprintUtil());
    BaseVerifyUserActivity_MembersInjector.injectTouchSettingStorage(instance, getTouchSettingStorage());
    BaseVerifyUserActivity_MembersInjector.injectPinSettingsStorage(instance, getPinSettingsStorage());
    BaseVerifyUserActivity_MembersInjector.injectEncryptedTokenStorage(instance, getEncryptedTokenStorage());
    DTPinActivity_MembersInjector.injectAnimationHelper(instance, new AnimationHelper());
    DTPinActivity_MembersInjector.injectPinRetriesStorage(instance, getPINRetriesStorage());
    DTPinActivity_MembersInjector.injectDtPasswordlessManager(instance, dTPasswordlessManagerProvider.get());
    // pinLockoutUtilityProvider and getMetricTracker were already used in the OktaActivity block.
    // Each DTPinActivity-level field takes its own call here. The two fields hold the same object
    // only if the provider and accessor return a shared instance.
    DTPinActivity_MembersInjector.injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
    DTPinActivity_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    DTPinActivity_MembersInjector.injectDeviceTrustUtil(instance, getDeviceTrustUtil());
    return instance;
  }
}
