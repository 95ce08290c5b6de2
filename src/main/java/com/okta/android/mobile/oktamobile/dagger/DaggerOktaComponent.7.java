package com.okta.android.mobile.oktamobile.dagger;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.afw.AfwPackageAddedReceiver;
import com.okta.android.mobile.oktamobile.afw.AfwPackageAddedReceiver_MembersInjector;
import com.okta.android.mobile.oktamobile.appstore.AppItemListAdapter;
import com.okta.android.mobile.oktamobile.appstore.AppItemListAdapter_MembersInjector;
import com.okta.android.mobile.oktamobile.appstore.MobileConfigStorage;
import com.okta.android.mobile.oktamobile.command.handler.AppActionCommand;
import com.okta.android.mobile.oktamobile.command.handler.AppPermissionCommand;
import com.okta.android.mobile.oktamobile.command.handler.AppRestrictionsCommand;
import com.okta.android.mobile.oktamobile.command.handler.DeviceStateCommand;
import com.okta.android.mobile.oktamobile.command.handler.ExchangeCommand;
import com.okta.android.mobile.oktamobile.command.handler.ForceLockCommand;
import com.okta.android.mobile.oktamobile.command.handler.GetAppInventoryCommand;
import com.okta.android.mobile.oktamobile.command.handler.GetPolicyCommand;
import com.okta.android.mobile.oktamobile.command.handler.RemoveWifiCommand;
import com.okta.android.mobile.oktamobile.command.handler.ResetPasscodeCommand;
import com.okta.android.mobile.oktamobile.command.handler.SCEPCommand;
import com.okta.android.mobile.oktamobile.command.handler.WifiCommand;
import com.okta.android.mobile.oktamobile.command.handler.WipeCommand;
import com.okta.android.mobile.oktamobile.framework.receiver.AppRestrictionsChangedReceiver;
import com.okta.android.mobile.oktamobile.framework.receiver.AppUpgradeReceiver;
import com.okta.android.mobile.oktamobile.framework.receiver.BootBroadcastReceiver;
import com.okta.android.mobile.oktamobile.framework.service.ClipboardService;
import com.okta.android.mobile.oktamobile.framework.service.ContentObserverService;
import com.okta.android.mobile.oktamobile.gcm.MyFcmListenerService;
import com.okta.android.mobile.oktamobile.manager.AppStoreManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SAFEActivationBroadcastReceiver;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.activities.BrowserActivity;
import com.okta.android.mobile.oktamobile.ui.activities.BrowserTabsActivity;
import com.okta.android.mobile.oktamobile.ui.activities.DeviceTrustChicletActivity;
import com.okta.android.mobile.oktamobile.ui.activities.EnrollmentHelpMainActivity;
import com.okta.android.mobile.oktamobile.ui.activities.ForceUpgradeActivity;
import com.okta.android.mobile.oktamobile.ui.activities.GlobalCertActivity;
import com.okta.android.mobile.oktamobile.ui.activities.MainTabHostActivity;
import com.okta.android.mobile.oktamobile.ui.activities.SecureMyDeviceActivity;
import com.okta.android.mobile.oktamobile.ui.enrollment.AcceptableUseAgreementFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.AcceptableUseAgreementFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.enrollment.AfwUnenrollConfirmationFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.AfwUnenrollConfirmationFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentActivity;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentAgreementFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentNotificationFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasscodeCompliantActivity;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasscodeCompliantFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasswordSyncFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.WifiPasswordSyncActivity;
import com.okta.android.mobile.oktamobile.ui.fragments.AfwPlayStoreFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.AfwPlayStoreFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.fragments.AppAssignmentDialogFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.AppAssignmentDialogFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.fragments.AppListFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.AppOpenDialogFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.AppStoreFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.AppTabsFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletEnrollFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletErrorFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletOMFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletSecureDeviceFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DeveloperSettingsFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.PasswordSyncDialogFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.SettingsDrawerFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.SettingsFragment;
import com.okta.android.mobile.oktamobile.ui.login.DTPinActivity;
import com.okta.android.mobile.oktamobile.ui.login.DTSplashActivity;
import com.okta.android.mobile.oktamobile.ui.login.LoginActivity;
import com.okta.android.mobile.oktamobile.ui.login.MFAActivity;
import com.okta.android.mobile.oktamobile.ui.login.NewPinActivity;
import com.okta.android.mobile.oktamobile.ui.login.PinForFingerprintActivity;
import com.okta.android.mobile.oktamobile.ui.login.SplashActivity;
import com.okta.android.mobile.oktamobile.ui.login.TouchActivity;
import com.okta.android.mobile.oktamobile.ui.login.UnauthorizedActivity;
import com.okta.android.mobile.oktamobile.ui.login.VerifyPinActivity;
import com.okta.android.mobile.oktamobile.ui.widget.AppListAdapter;
import com.okta.android.mobile.oktamobile.ui.widget.AppListAdapter_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.widget.AppListView;
import com.okta.android.mobile.oktamobile.ui.widget.AppWebView;
import com.okta.android.mobile.oktamobile.ui.widget.BrowserTabListAdapter;
import com.okta.android.mobile.oktamobile.ui.widget.LogoView;
import com.okta.android.mobile.oktamobile.ui.widget.MFAWebView;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModel;
import com.okta.android.mobile.oktamobile.webview.ScriptExecutor;
import com.okta.android.mobile.oktamobile.webview.WebClient;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;

import javax.inject.Provider;

/**
 * Implements the OktaComponent injection interface by assigning dependencies into objects that
 * already exist. Activities, fragments, services and receivers are created by the Android
 * framework rather than by this class, so their injected fields stay unset until the matching
 * inject overload has been called on them.
 */
public final class DaggerOktaComponent implements OktaComponent {
  /**
   * Read through get() each time a receiver is injected, so the instance handed out is whatever
   * this provider yields at that moment. It is not captured once per component.
   */
  private Provider<MobileJobManager> provideMobileJobManagerProvider;

  /**
   * Consulted through get() on every AppListAdapter injection, in the same way as the job manager
   * provider above.
   */
  private Provider<MobileConfigStorage> mobileConfigStorageProvider;

  /**
   * The inject overloads are chosen at compile time from the declared type of the argument. An
   * object of a subclass passed through a variable of the parent type gets only the parent's
   * fields set, so call sites must pass the most specific type that has its own overload.
   */
  @Override
  public void inject(AcceptableUseAgreementFragment fragment) {
    injectAcceptableUseAgreementFragment(fragment);
  }

  @Override
  public void inject(AfwPackageAddedReceiver afwPackageAddedReceiver) {
    injectAfwPackageAddedReceiver(afwPackageAddedReceiver);
  }

  @Override
  public void inject(AfwPlayStoreFragment fragment) {
    injectAfwPlayStoreFragment(fragment);
  }

  @Override
  public void inject(AfwUnenrollConfirmationFragment fragment) {
    injectAfwUnenrollConfirmationFragment(fragment);
  }

  @Override
  public void inject(AppAssignmentDialogFragment fragment) {
    injectAppAssignmentDialogFragment(fragment);
  }

  @Override
  public void inject(AppItemListAdapter appItemListAdapter) {
    injectAppItemListAdapter(appItemListAdapter);
  }

  @Override
  public void inject(AppListAdapter appListAdapter) {
    injectAppListAdapter(appListAdapter);
  }

  @Override
  public void inject(AppListFragment fragment) {
    injectAppListFragment(fragment);
  }

  @Override
  public void inject(AppListView appListView) {
    injectAppListView(appListView);
  }

  @Override
  public void inject(AppOpenDialogFragment fragment) {
    injectAppOpenDialogFragment(fragment);
  }

  @Override
  public void inject(AppRestrictionsChangedReceiver receiver) {
    injectAppRestrictionsChangedReceiver(receiver);
  }

  @Override
  public void inject(AppStoreFragment appStoreFragment) {
    injectAppStoreFragment(appStoreFragment);
  }

  @Override
  public void inject(AppTabsFragment appTabsFragment) {
    injectAppTabsFragment(appTabsFragment);
  }

  @Override
  public void inject(AppUpgradeReceiver receiver) {
    injectAppUpgradeReceiver(receiver);
  }

  @Override
  public void inject(AppWebView appWebView) {
    injectAppWebView(appWebView);
  }

  @Override
  public void inject(BootBroadcastReceiver bootBroadcastReceiver) {
    injectBootBroadcastReceiver(bootBroadcastReceiver);
  }

  @Override
  public void inject(BrowserActivity browserActivity) {
    injectBrowserActivity(browserActivity);
  }

  @Override
  public void inject(BrowserTabListAdapter browserTabListAdapter) {
    injectBrowserTabListAdapter(browserTabListAdapter);
  }

  @Override
  public void inject(BrowserTabsActivity browserTabsActivity) {
    injectBrowserTabsActivity(browserTabsActivity);
  }

  @Override
  public void inject(ClipboardService clipboardService) {
    injectClipboardService(clipboardService);
  }

  @Override
  public void inject(ContentObserverService contentObserverService) {
    injectContentObserverService(contentObserverService);
  }

  @Override
  public void inject(DTChicletEnrollFragment dtChicletEnrollFragment) {
    injectDTChicletEnrollFragment(dtChicletEnrollFragment);
  }

  @Override
  public void inject(DTChicletErrorFragment fragment) {
    injectDTChicletErrorFragment(fragment);
  }

  @Override
  public void inject(DTChicletOMFragment fragment) {
    injectDTChicletOMFragment(fragment);
  }

  @Override
  public void inject(DTChicletSecureDeviceFragment fragment) {
    injectDTChicletSecureDeviceFragment(fragment);
  }

  @Override
  public void inject(DTPinActivity activity) {
    injectDTPinActivity(activity);
  }

  @Override
  public void inject(DTSplashActivity activity) {
    injectDTSplashActivity(activity);
  }

  @Override
  public void inject(DeveloperSettingsFragment developerSettingsFragment) {
    injectDeveloperSettingsFragment(developerSettingsFragment);
  }

  @Override
  public void inject(DeviceTrustChicletActivity activity) {
    injectDeviceTrustChicletActivity(activity);
  }

  @Override
  public void inject(DeviceTrustViewModel deviceTrustViewModel) {
    injectDeviceTrustViewModel(deviceTrustViewModel);
  }

  @Override
  public void inject(EnrollmentActivity enrollmentActivity) {
    injectEnrollmentActivity(enrollmentActivity);
  }

  @Override
  public void inject(EnrollmentAgreementFragment enrollmentAgreementFragment) {
    injectEnrollmentAgreementFragment(enrollmentAgreementFragment);
  }

  @Override
  public void inject(EnrollmentHelpMainActivity enrollmentHelpMainActivity) {
    injectEnrollmentHelpMainActivity(enrollmentHelpMainActivity);
  }

  @Override
  public void inject(EnrollmentNotificationFragment fragment) {
    injectEnrollmentNotificationFragment(fragment);
  }

  @Override
  public void inject(ForceUpgradeActivity forceUpgradeActivity) {
    injectForceUpgradeActivity(forceUpgradeActivity);
  }

  @Override
  public void inject(GlobalCertActivity globalCertActivity) {
    injectGlobalCertActivity(globalCertActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(LogoView logoView) {
    injectLogoView(logoView);
  }

  @Override
  public void inject(MFAActivity mfaActivity) {
    injectMFAActivity(mfaActivity);
  }

  @Override
  public void inject(MFAWebView mfaWebView) {
    injectMFAWebView(mfaWebView);
  }

  @Override
  public void inject(MainTabHostActivity mainTabHostActivity) {
    injectMainTabHostActivity(mainTabHostActivity);
  }

  /**
   * Services and receivers cannot take constructor arguments from this class, so they have to call
   * their overload themselves before first using an injected field.
   */
  @Override
  public void inject(MyFcmListenerService myFcmListenerService) {
    injectMyFcmListenerService(myFcmListenerService);
  }

  @Override
  public void inject(NewPinActivity newPinActivity) {
    injectNewPinActivity(newPinActivity);
  }

  /**
   * Takes the application object itself. Anything it reads from injected fields is only usable
   * after this call returns.
   */
  @Override
  public void inject(OktaApp app) {
    injectOktaApp(app);
  }

  @Override
  public void inject(PasscodeCompliantActivity passcodeCompliantActivity) {
    injectPasscodeCompliantActivity(passcodeCompliantActivity);
  }

  @Override
  public void inject(PasscodeCompliantFragment fragment) {
    injectPasscodeCompliantFragment(fragment);
  }

  @Override
  public void inject(PasswordSyncDialogFragment fragment) {
    injectPasswordSyncDialogFragment(fragment);
  }

  @Override
  public void inject(PasswordSyncFragment passwordSyncFragment) {
    injectPasswordSyncFragment(passwordSyncFragment);
  }

  @Override
  public void inject(PinForFingerprintActivity pinForFingerprintActivity) {
    injectPinForFingerprintActivity(pinForFingerprintActivity);
  }

  @Override
  public void inject(SAFEActivationBroadcastReceiver receiver) {
    injectSAFEActivationBroadcastReceiver(receiver);
  }

  @Override
  public void inject(ScriptExecutor scriptExecutor) {
    injectScriptExecutor(scriptExecutor);
  }

  @Override
  public void inject(SecureMyDeviceActivity secureMyDeviceActivity) {
    injectSecureMyDeviceActivity(secureMyDeviceActivity);
  }

  @Override
  public void inject(SettingsDrawerFragment settingsDrawerFragment) {
    injectSettingsDrawerFragment(settingsDrawerFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(SpydrsafeDeviceAdminReceiver receiver) {
    injectSpydrsafeDeviceAdminReceiver(receiver);
  }

  @Override
  public void inject(TouchActivity touchActivity) {
    injectTouchActivity(touchActivity);
  }

  @Override
  public void inject(UnauthorizedActivity unauthorizedActivity) {
    injectUnauthorizedActivity(unauthorizedActivity);
  }

  @Override
  public void inject(VerifyPinActivity verifyPinActivity) {
    injectVerifyPinActivity(verifyPinActivity);
  }

  @Override
  public void inject(WebClient webClient) {
    injectWebClient(webClient);
  }

  @Override
  public void inject(WifiPasswordSyncActivity wifiPasswordSyncActivity) {
    injectWifiPasswordSyncActivity(wifiPasswordSyncActivity);
  }

  /**
   * Command handlers are injected in the same way as UI classes: the handler object is built
   * first, then passed in here to have its collaborators assigned.
   */
  @Override
  public void inject(AppActionCommand appActionCommand) {
    injectAppActionCommand(appActionCommand);
  }

  @Override
  public void inject(AppPermissionCommand appPermissionCommand) {
    injectAppPermissionCommand(appPermissionCommand);
  }

  @Override
  public void inject(AppRestrictionsCommand appRestrictionsCommand) {
    injectAppRestrictionsCommand(appRestrictionsCommand);
  }

  @Override
  public void inject(DeviceStateCommand deviceStateCommand) {
    injectDeviceStateCommand(deviceStateCommand);
  }

  @Override
  public void inject(ExchangeCommand exchangeCommand) {
    injectExchangeCommand(exchangeCommand);
  }

  @Override
  public void inject(ForceLockCommand forceLock) {
    injectForceLockCommand(forceLock);
  }

  @Override
  public void inject(GetAppInventoryCommand command) {
    injectGetAppInventoryCommand(command);
  }

  @Override
  public void inject(GetPolicyCommand getPolicyCommand) {
    injectGetPolicyCommand(getPolicyCommand);
  }

  @Override
  public void inject(RemoveWifiCommand removeWifiCommand) {
    injectRemoveWifiCommand(removeWifiCommand);
  }

  @Override
  public void inject(ResetPasscodeCommand passcodeCommand) {
    injectResetPasscodeCommand(passcodeCommand);
  }

  @Override
  public void inject(SCEPCommand scepCommand) {
    injectSCEPCommand(scepCommand);
  }

  @Override
  public void inject(WifiCommand wifiCommand) {
    injectWifiCommand(wifiCommand);
  }

  @Override
  public void inject(WipeCommand wipeCommand) {
    injectWipeCommand(wipeCommand);
  }

  /**
   * Each private helper assigns every dependency its type declares and returns the same instance
   * it was given. Callers may either ignore the result or chain on it, and no copy is made.
   * Calling a helper a second time on the same object reassigns every field with freshly fetched
   * values.
   */
  private AcceptableUseAgreementFragment injectAcceptableUseAgreementFragment(
      AcceptableUseAgreementFragment instance) {
    // The fragment receives three collaborators, each obtained through its own getter at the
    // moment of injection.
    AcceptableUseAgreementFragment_MembersInjector.injectOrgSettingsManager(instance, getOrgSettingsManager());
    AcceptableUseAgreementFragment_MembersInjector.injectTracker(instance, getMetricTracker());
    AcceptableUseAgreementFragment_MembersInjector.injectOmmUtil(instance, getOMMUtil());
    return instance;
  }

  /**
   * Mixes getter-built collaborators with a provider-backed one. Only the job manager comes from a
   * field provider; the other four are fetched through the component's getters.
   */
  private AfwPackageAddedReceiver injectAfwPackageAddedReceiver(AfwPackageAddedReceiver instance) {
    AfwPackageAddedReceiver_MembersInjector.injectAfwManager(instance, getAfwManager());
    AfwPackageAddedReceiver_MembersInjector.injectConfigurationManager(instance, getConfigurationManager());
    AfwPackageAddedReceiver_MembersInjector.injectDeviceAdminHelper(instance, getDeviceAdminHelper());
    AfwPackageAddedReceiver_MembersInjector.injectEnrollmentState(instance, getEnrollmentStateCollector());
    // This is the one dependency in this receiver taken from a Provider field. If that provider
    // has not been assigned before a broadcast reaches this receiver, injection fails here after
    // the first four fields are already set.
    AfwPackageAddedReceiver_MembersInjector.injectMobileJobManager(instance, provideMobileJobManagerProvider.get());
    return instance;
  }

  /**
   * Assigns the single device info collector dependency and returns the helper. No public inject
   * overload in this class routes to it.
   */
  private NotificationMessageHelper injectNotificationMessageHelper(
      NotificationMessageHelper instance) {
    NotificationMessageHelper_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    return instance;
  }

  /**
   * The two passcode collaborators are fetched independently, so the fragment holds whatever each
   * getter returns at injection time.
   */
  private AfwPlayStoreFragment injectAfwPlayStoreFragment(AfwPlayStoreFragment instance) {
    AfwPlayStoreFragment_MembersInjector.injectDeviceAdminHelper(instance, getDeviceAdminHelper());
    AfwPlayStoreFragment_MembersInjector.injectPasscodePolicyManager(instance, getPasscodePolicyManager());
    AfwPlayStoreFragment_MembersInjector.injectPasscodePolicyUtil(instance, getPasscodePolicyUtil());
    return instance;
  }

  private AfwUnenrollConfirmationFragment injectAfwUnenrollConfirmationFragment(
      AfwUnenrollConfirmationFragment instance) {
    AfwUnenrollConfirmationFragment_MembersInjector.injectEnrollmentManager(instance, getEnrollmentManager());
    return instance;
  }

  private AppAssignmentDialogFragment injectAppAssignmentDialogFragment(
      AppAssignmentDialogFragment instance) {
    AppAssignmentDialogFragment_MembersInjector.injectAppAssignmentManager(instance, getAppAssignmentManager());
    return instance;
  }

  /**
   * AppItemListAdapter gets its own AppStoreManager built on the spot. State kept in that manager
   * is never shared with other adapters or with later injections of the same adapter.
   */
  private AppItemListAdapter injectAppItemListAdapter(AppItemListAdapter instance) {
    AppItemListAdapter_MembersInjector.injectManagedAppsStorage(instance, getManagedAppsStorage());
    // A direct constructor call rather than a getter or provider, so every injection produces a
    // distinct AppStoreManager.
    AppItemListAdapter_MembersInjector.injectAppStoreManager(instance, new AppStoreManager());
    return instance;
  }

  /**
   * Nine fields are assigned in sequence, one per dependency. The adapter is only fully usable
   * once all of them are set, so nothing should read its fields while this runs.
   */
  private AppListAdapter injectAppListAdapter(AppListAdapter instance) {
    AppListAdapter_MembersInjector.injectAppAssignmentManager(instance, getAppAssignmentManager());
    // Pulled from the config storage provider on each injection, unlike the getter-based
    // dependencies around it.
    AppListAdapter_MembersInjector.injectMobileConfigStorage(instance, mobileConfigStorageProvider.get());
    AppListAdapter_MembersInjector.injectOpenPreferenceStorage(instance, getOpenPreferenceStorage());
    AppListAdapter_MembersInjector.injectClient(instance, getVolleyClient());
    // As in injectAppItemListAdapter, a fresh AppStoreManager is constructed here, so this adapter
    // and AppItemListAdapter never hold the same manager object.
    AppListAdapter_MembersInjector.injectAppStoreManager(instance, new AppStoreManager());
    AppListAdapter_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    AppListAdapter_MembersInjector.injectDeviceTrustUtil(instance, getDeviceTrustUtil());
    AppListAdapter_MembersInjector.injectBaseUrlStorage(instance, getBaseUrlStorage());
    AppListAdapter_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    return instance;
  }

}
