/*
 * Declares the Dagger component that assembles the app's object graph from six modules and fills
 * the @Inject members of objects that Dagger does not construct, such as activities, fragments,
 * receivers, services, views, adapters and command handlers. A caller gets the component from
 * Factory.create with a Context. It then passes each such object to the matching inject overload
 * before reading any injected field. @Singleton bindings are created once per component instance
 * and shared by every object injected from it, while unscoped bindings are built afresh on each
 * call. The overload used is chosen at compile time from the argument's declared type.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.content.Context;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.afw.AfwPackageAddedReceiver;
import com.okta.android.mobile.oktamobile.appstore.AppItemListAdapter;
import com.okta.android.mobile.oktamobile.command.handler.AppActionCommand;
import com.okta.android.mobile.oktamobile.command.handler.AppPermissionCommand;
import com.okta.android.mobile.oktamobile.command.handler.AppRestrictionsCommand;
import com.okta.android.mobile.oktamobile.command.handler.BadCommand;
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
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SAFEActivationBroadcastReceiver;
import com.okta.android.mobile.oktamobile.ui.activities.BrowserActivity;
import com.okta.android.mobile.oktamobile.ui.activities.BrowserTabsActivity;
import com.okta.android.mobile.oktamobile.ui.activities.DeviceTrustChicletActivity;
import com.okta.android.mobile.oktamobile.ui.activities.EnrollmentHelpMainActivity;
import com.okta.android.mobile.oktamobile.ui.activities.ForceUpgradeActivity;
import com.okta.android.mobile.oktamobile.ui.activities.GlobalCertActivity;
import com.okta.android.mobile.oktamobile.ui.activities.MainTabHostActivity;
import com.okta.android.mobile.oktamobile.ui.activities.SecureMyDeviceActivity;
import com.okta.android.mobile.oktamobile.ui.enrollment.AcceptableUseAgreementFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.AfwUnenrollConfirmationFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentActivity;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentAgreementFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentNotificationFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasscodeCompliantActivity;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasscodeCompliantFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasswordSyncFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.WifiPasswordSyncActivity;
import com.okta.android.mobile.oktamobile.ui.fragments.AfwPlayStoreFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.AppAssignmentDialogFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.AppListFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.AppOpenDialogFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.AppStoreFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.AppTabsFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletEnrollFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletErrorFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletOMFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletSecureDeviceFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DeveloperSettingsFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.NoNativeAppDialogFragment;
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
import com.okta.android.mobile.oktamobile.ui.widget.AppListView;
import com.okta.android.mobile.oktamobile.ui.widget.AppWebView;
import com.okta.android.mobile.oktamobile.ui.widget.BrowserTabListAdapter;
import com.okta.android.mobile.oktamobile.ui.widget.LogoView;
import com.okta.android.mobile.oktamobile.ui.widget.MFAWebView;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModel;
import com.okta.android.mobile.oktamobile.webview.ScriptExecutor;
import com.okta.android.mobile.oktamobile.webview.WebClient;
import com.okta.android.security.SecurityModule;
import com.okta.lib.android.common.CommonModule;
import com.okta.lib.android.networking.NetworkingModule;
import com.okta.mobile.android.devicetrust.DeviceTrustModule;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

/**
 * The application's object graph: one inject method per class whose members Dagger fills.
 */
@Singleton
@Component(modules = {OktaModule.class, NetworkingModule.class, OktaNetworkModule.class,
        SecurityModule.class, DeviceTrustModule.class, CommonModule.class})
public interface OktaComponent {
    // Dagger implements every inject method: it sets the @Inject fields and calls the @Inject
    // methods of the parameter's declared type and its superclasses. A subclass passed here gets
    // only those members, not ones it declares itself. A type with no overload of its own either
    // binds to a supertype's overload or fails to compile.
    void inject(AcceptableUseAgreementFragment fragment);
    // Receivers, services and activities are instantiated by Android with no arguments, so this
    // call is their only source of dependencies, and any injected field read before it runs is
    // still null.
    void inject(AfwPackageAddedReceiver afwPackageAddedReceiver);
    void inject(AfwPlayStoreFragment fragment);
    void inject(AfwUnenrollConfirmationFragment fragment);
    void inject(AppAssignmentDialogFragment fragment);
    // Adapters, views and plain objects are listed too, because any object with @Inject members
    // can be filled this way, whoever constructed it.
    void inject(AppItemListAdapter appItemListAdapter);
    void inject(AppListAdapter appListAdapter);
    void inject(AppListFragment fragment);
    void inject(AppListView appListView);
    void inject(AppOpenDialogFragment fragment);
    void inject(AppRestrictionsChangedReceiver receiver);
    void inject(AppStoreFragment appStoreFragment);
    void inject(AppTabsFragment appTabsFragment);
    void inject(AppUpgradeReceiver receiver);
    // Views inflated from layouts cannot take constructor arguments from Dagger, so they are
    // filled after construction in the same way.
    void inject(AppWebView appWebView);
    void inject(BootBroadcastReceiver bootBroadcastReceiver);
    void inject(BrowserActivity browserActivity);
    void inject(BrowserTabListAdapter browserTabListAdapter);
    void inject(BrowserTabsActivity browserTabsActivity);
    // Injecting the same object twice replaces its unscoped members with new instances, because
    // unscoped bindings are created anew on every inject call.
    void inject(ClipboardService clipboardService);
    void inject(ContentObserverService contentObserverService);
    void inject(DTChicletEnrollFragment dtChicletEnrollFragment);
    void inject(DTChicletErrorFragment fragment);
    void inject(DTChicletOMFragment fragment);
    void inject(DTChicletSecureDeviceFragment fragment);
    void inject(DTPinActivity activity);
    void inject(DTSplashActivity activity);
    void inject(DeveloperSettingsFragment developerSettingsFragment);
    void inject(DeviceTrustChicletActivity activity);
    // A view model is filled like any other member, and the @Singleton objects it receives are
    // shared with the rest of the graph and outlive the view model.
    void inject(DeviceTrustViewModel deviceTrustViewModel);
    void inject(EnrollmentActivity enrollmentActivity);
    void inject(EnrollmentAgreementFragment enrollmentAgreementFragment);
    void inject(EnrollmentHelpMainActivity enrollmentHelpMainActivity);
    void inject(EnrollmentNotificationFragment fragment);
    void inject(ForceUpgradeActivity forceUpgradeActivity);
    void inject(GlobalCertActivity globalCertActivity);
    void inject(LoginActivity loginActivity);
    void inject(LogoView logoView);
    void inject(MFAActivity mfaActivity);
    void inject(MFAWebView mfaWebView);
    void inject(MainTabHostActivity mainTabHostActivity);
    void inject(MyFcmListenerService myFcmListenerService);
    void inject(NewPinActivity newPinActivity);
    // The application object is filled from the component like any other, and the @Singleton
    // objects it receives are the same instances later handed to activities and services from this
    // component.
    void inject(OktaApp app);
    void inject(PasscodeCompliantActivity passcodeCompliantActivity);
    void inject(PasscodeCompliantFragment fragment);
    void inject(PasswordSyncDialogFragment fragment);
    void inject(PasswordSyncFragment passwordSyncFragment);
    void inject(PinForFingerprintActivity pinForFingerprintActivity);
    void inject(SAFEActivationBroadcastReceiver receiver);
    // ScriptExecutor and WebClient are injected rather than built by Dagger, so whoever creates
    // them must call inject before they use their injected members.
    void inject(ScriptExecutor scriptExecutor);
    void inject(SecureMyDeviceActivity secureMyDeviceActivity);
    void inject(SettingsDrawerFragment settingsDrawerFragment);
    void inject(SettingsFragment settingsFragment);
    void inject(SplashActivity splashActivity);
    void inject(SpydrsafeDeviceAdminReceiver receiver);
    void inject(TouchActivity touchActivity);
    void inject(UnauthorizedActivity unauthorizedActivity);
    void inject(VerifyPinActivity verifyPinActivity);
    void inject(WebClient webClient);
    void inject(WifiPasswordSyncActivity wifiPasswordSyncActivity);
    // Command handlers follow the same rule: the code that creates a handler must pass it here
    // before relying on its dependencies, or they stay null.
    void inject(AppActionCommand appActionCommand);
    void inject(AppPermissionCommand appPermissionCommand);
    void inject(AppRestrictionsCommand appRestrictionsCommand);
    void inject(DeviceStateCommand deviceStateCommand);
    void inject(ExchangeCommand exchangeCommand);
    void inject(ForceLockCommand forceLock);
    void inject(GetAppInventoryCommand command);
    void inject(GetPolicyCommand getPolicyCommand);
    void inject(RemoveWifiCommand removeWifiCommand);
    void inject(ResetPasscodeCommand passcodeCommand);
    void inject(SCEPCommand scepCommand);
    void inject(WifiCommand wifiCommand);
    void inject(WipeCommand wipeCommand);
    void inject(BadCommand badCommand);
    // Declaration order has no effect, because Dagger matches overloads only by parameter type, so
    // a new class can be added anywhere in the list.
    void inject(NoNativeAppDialogFragment noNativeAppDialogFragment);

    // Dagger supplies the implementation of this factory. Each create call yields a separate graph
    // with its own @Singleton instances, so the app must keep and reuse one component for
    // singletons to be shared.
    @Component.Factory
    interface Factory {
        OktaComponent create(@BindsInstance Context context);
    }
}
