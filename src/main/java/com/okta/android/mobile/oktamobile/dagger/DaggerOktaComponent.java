/*
 * Builds the Okta Android app's dependency graph and pushes its objects into instances that the
 * platform creates. The nested Factory constructs the component from fresh module objects and a
 * Context; the constructor then runs initialize and initialize2, which fill the provider fields in
 * dependency order. Four dependency cycles are closed with empty DelegateFactory placeholders that
 * are filled later in the wiring: the HTTP client with PubKeyManager and SSLSocketFactory,
 * EnrollmentStateCollector with DeviceAdminHelper, AppRegistrationManager with JwtHelper, and
 * MIMManager with EnrollmentManager. After construction, each public inject overload forwards to a
 * private method that assigns members in a fixed order. Each member comes from a scoped provider
 * (one per component), an unscoped provider or private get method (new each time), or a Lazy that
 * defers the build.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.app.admin.DevicePolicyManager;
import android.app.enterprise.EnterpriseDeviceManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.google.android.apps.work.dpcsupport.AndroidForWorkAccountSupport;
import com.google.common.base.Optional;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.OktaApp_MembersInjector;
import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.afw.AfWUtil_Factory;
import com.okta.android.mobile.oktamobile.afw.AfwContentObserver;
import com.okta.android.mobile.oktamobile.afw.AfwPackageAddedReceiver;
import com.okta.android.mobile.oktamobile.afw.AfwPackageAddedReceiver_Factory;
import com.okta.android.mobile.oktamobile.afw.AfwPackageAddedReceiver_MembersInjector;
import com.okta.android.mobile.oktamobile.appstore.AppItemListAdapter;
import com.okta.android.mobile.oktamobile.appstore.AppItemListAdapter_MembersInjector;
import com.okta.android.mobile.oktamobile.appstore.MobileConfigStorage;
import com.okta.android.mobile.oktamobile.appstore.MobileConfigStorage_Factory;
import com.okta.android.mobile.oktamobile.client.OktaAppUpgradeSettingsClient;
import com.okta.android.mobile.oktamobile.client.OktaAppUpgradeSettingsClient_Factory;
import com.okta.android.mobile.oktamobile.client.afw.AfwClient;
import com.okta.android.mobile.oktamobile.client.afw.AfwClient_Factory;
import com.okta.android.mobile.oktamobile.client.app.AppClient;
import com.okta.android.mobile.oktamobile.client.app.AppClient_Factory;
import com.okta.android.mobile.oktamobile.client.appassignment.AppAssignmentClient;
import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.client.command.CommandClient_Factory;
import com.okta.android.mobile.oktamobile.client.logo.LogoClient;
import com.okta.android.mobile.oktamobile.client.logo.LogoClient_Factory;
import com.okta.android.mobile.oktamobile.client.mfa.CheckMFAClient;
import com.okta.android.mobile.oktamobile.client.mfa.CheckMFAClient_Factory;
import com.okta.android.mobile.oktamobile.client.mim.DelAuthCredsCacheClient;
import com.okta.android.mobile.oktamobile.client.mim.DelAuthCredsCacheClient_Factory;
import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage_Factory;
import com.okta.android.mobile.oktamobile.client.mim.MIMClient;
import com.okta.android.mobile.oktamobile.client.mim.MIMClient_Factory;
import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfo;
import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfo_Factory;
import com.okta.android.mobile.oktamobile.client.session.SessionClient;
import com.okta.android.mobile.oktamobile.client.session.SessionClientImpl;
import com.okta.android.mobile.oktamobile.client.session.SessionClientImpl_Factory;
import com.okta.android.mobile.oktamobile.client.siteflow.SiteFlowClient;
import com.okta.android.mobile.oktamobile.client.sites.AuthSiteCredClient;
import com.okta.android.mobile.oktamobile.client.sites.AuthSiteCredClient_Factory;
import com.okta.android.mobile.oktamobile.client.sites.SitesClient;
import com.okta.android.mobile.oktamobile.client.sites.SitesClient_Factory;
import com.okta.android.mobile.oktamobile.client.token.OAuthClient;
import com.okta.android.mobile.oktamobile.client.token.OAuthClientImpl;
import com.okta.android.mobile.oktamobile.client.token.OAuthClientImpl_Factory;
import com.okta.android.mobile.oktamobile.client.token.TokenClient;
import com.okta.android.mobile.oktamobile.client.token.TokenClient_Factory;
import com.okta.android.mobile.oktamobile.client.user.UserClient;
import com.okta.android.mobile.oktamobile.client.user.UserClient_Factory;
import com.okta.android.mobile.oktamobile.command.CommandManager;
import com.okta.android.mobile.oktamobile.command.CommandManager_Factory;
import com.okta.android.mobile.oktamobile.command.handler.AppActionCommand;
import com.okta.android.mobile.oktamobile.command.handler.AppActionCommand_MembersInjector;
import com.okta.android.mobile.oktamobile.command.handler.AppPermissionCommand;
import com.okta.android.mobile.oktamobile.command.handler.AppPermissionCommand_MembersInjector;
import com.okta.android.mobile.oktamobile.command.handler.AppRestrictionsCommand;
import com.okta.android.mobile.oktamobile.command.handler.AppRestrictionsCommand_MembersInjector;
import com.okta.android.mobile.oktamobile.command.handler.BadCommand;
import com.okta.android.mobile.oktamobile.command.handler.DeviceStateCommand;
import com.okta.android.mobile.oktamobile.command.handler.DeviceStateCommand_MembersInjector;
import com.okta.android.mobile.oktamobile.command.handler.ExchangeCommand;
import com.okta.android.mobile.oktamobile.command.handler.ExchangeCommand_MembersInjector;
import com.okta.android.mobile.oktamobile.command.handler.ForceLockCommand;
import com.okta.android.mobile.oktamobile.command.handler.ForceLockCommand_MembersInjector;
import com.okta.android.mobile.oktamobile.command.handler.GetAppInventoryCommand;
import com.okta.android.mobile.oktamobile.command.handler.GetAppInventoryCommand_MembersInjector;
import com.okta.android.mobile.oktamobile.command.handler.GetPolicyCommand;
import com.okta.android.mobile.oktamobile.command.handler.GetPolicyCommand_MembersInjector;
import com.okta.android.mobile.oktamobile.command.handler.RemoveWifiCommand;
import com.okta.android.mobile.oktamobile.command.handler.RemoveWifiCommand_MembersInjector;
import com.okta.android.mobile.oktamobile.command.handler.ResetPasscodeCommand;
import com.okta.android.mobile.oktamobile.command.handler.ResetPasscodeCommand_MembersInjector;
import com.okta.android.mobile.oktamobile.command.handler.SCEPCommand;
import com.okta.android.mobile.oktamobile.command.handler.SCEPCommand_MembersInjector;
import com.okta.android.mobile.oktamobile.command.handler.WifiCommand;
import com.okta.android.mobile.oktamobile.command.handler.WifiCommand_MembersInjector;
import com.okta.android.mobile.oktamobile.command.handler.WipeCommand;
import com.okta.android.mobile.oktamobile.command.handler.WipeCommand_MembersInjector;
import com.okta.android.mobile.oktamobile.command.model.MobileManagedOpenIn;
import com.okta.android.mobile.oktamobile.command.model.passcode.PasswordPolicies;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.Clock_Factory;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.OktaActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.TimedCache;
import com.okta.android.mobile.oktamobile.framework.UiFuture;
import com.okta.android.mobile.oktamobile.framework.jobs.MobileJobCreator;
import com.okta.android.mobile.oktamobile.framework.jobs.MobileJobCreator_Factory;
import com.okta.android.mobile.oktamobile.framework.jobs.MobileJobCreator_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.jobs.PostCheckInJobs;
import com.okta.android.mobile.oktamobile.framework.jobs.PostCheckInJobs_Factory;
import com.okta.android.mobile.oktamobile.framework.jobs.UiJobHandler;
import com.okta.android.mobile.oktamobile.framework.jobs.UiJobHandler_Factory;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.AfwAppRestrictionJob;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.AfwAppRestrictionJob_Factory;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.AppRegistrationJob;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.AppRegistrationJob_Factory;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.CMRegistrationJob;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.CMRegistrationJob_Factory;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.UpgradeJob;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.UpgradeJob_Factory;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.AfwDeviceStatusSyncJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.AfwDeviceStatusSyncJob_Factory;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.CommandCheckInJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.CommandCheckInJob_Factory;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.DeviceStateSyncJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.DeviceStateSyncJob_Factory;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.DeviceTrustRegisterListenerJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.DeviceTrustRegisterListenerJob_Factory;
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
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationManager;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationManager_Factory;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationStorage;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationStorage_Factory;
import com.okta.android.mobile.oktamobile.gcm.MyFcmListenerService;
import com.okta.android.mobile.oktamobile.gcm.MyFcmListenerService_MembersInjector;
import com.okta.android.mobile.oktamobile.gcm.PlayServices;
import com.okta.android.mobile.oktamobile.manager.AppAssignmentManager;
import com.okta.android.mobile.oktamobile.manager.AppLinkManager;
import com.okta.android.mobile.oktamobile.manager.AppLinkManager_Factory;
import com.okta.android.mobile.oktamobile.manager.AppManager;
import com.okta.android.mobile.oktamobile.manager.AppManager_Factory;
import com.okta.android.mobile.oktamobile.manager.AppRestrictionsManager;
import com.okta.android.mobile.oktamobile.manager.AppRestrictionsManager_Factory;
import com.okta.android.mobile.oktamobile.manager.AppStoreManager;
import com.okta.android.mobile.oktamobile.manager.AppStoreManager_Factory;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager_Factory;
import com.okta.android.mobile.oktamobile.manager.AuthManager;
import com.okta.android.mobile.oktamobile.manager.AuthManager_Factory;
import com.okta.android.mobile.oktamobile.manager.DTPasswordlessManager;
import com.okta.android.mobile.oktamobile.manager.DTPasswordlessManager_Factory;
import com.okta.android.mobile.oktamobile.manager.DelAuthCredsCacheManager;
import com.okta.android.mobile.oktamobile.manager.DelAuthCredsCacheManager_Factory;
import com.okta.android.mobile.oktamobile.manager.DeviceTrustJavascriptManager;
import com.okta.android.mobile.oktamobile.manager.EnrollmentManager;
import com.okta.android.mobile.oktamobile.manager.EnrollmentManager_Factory;
import com.okta.android.mobile.oktamobile.manager.ExchangeManager;
import com.okta.android.mobile.oktamobile.manager.ExchangeManager_Factory;
import com.okta.android.mobile.oktamobile.manager.KeyboardManager;
import com.okta.android.mobile.oktamobile.manager.LogoManager;
import com.okta.android.mobile.oktamobile.manager.LogoManager_Factory;
import com.okta.android.mobile.oktamobile.manager.OMMWifiManager;
import com.okta.android.mobile.oktamobile.manager.OMMWifiManager_Factory;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager_Factory;
import com.okta.android.mobile.oktamobile.manager.PINManager;
import com.okta.android.mobile.oktamobile.manager.PINManager_Factory;
import com.okta.android.mobile.oktamobile.manager.PINVerificationManager;
import com.okta.android.mobile.oktamobile.manager.PINVerificationManager_Factory;
import com.okta.android.mobile.oktamobile.manager.PasscodePolicyManager;
import com.okta.android.mobile.oktamobile.manager.PinConfigurationManager;
import com.okta.android.mobile.oktamobile.manager.PinSettingsManager;
import com.okta.android.mobile.oktamobile.manager.SessionManager;
import com.okta.android.mobile.oktamobile.manager.SessionManager_Factory;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.manager.SignedInManager_Factory;
import com.okta.android.mobile.oktamobile.manager.SiteFlowManager;
import com.okta.android.mobile.oktamobile.manager.SitesManager;
import com.okta.android.mobile.oktamobile.manager.SitesManager_Factory;
import com.okta.android.mobile.oktamobile.manager.TamperDetectionManager;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner_Factory;
import com.okta.android.mobile.oktamobile.manager.TokenManager;
import com.okta.android.mobile.oktamobile.manager.TokenManager_Factory;
import com.okta.android.mobile.oktamobile.manager.UserManager;
import com.okta.android.mobile.oktamobile.manager.UserManager_Factory;
import com.okta.android.mobile.oktamobile.manager.afw.AfwAccountManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwAccountManager_Factory;
import com.okta.android.mobile.oktamobile.manager.afw.AfwDeviceStatusUpdateManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwDeviceStatusUpdateManager_Factory;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.manager.afw.ConfigurationManager;
import com.okta.android.mobile.oktamobile.manager.afw.ConfigurationManager_Factory;
import com.okta.android.mobile.oktamobile.manager.afw.DeviceIdManager;
import com.okta.android.mobile.oktamobile.manager.afw.DeviceIdManager_Factory;
import com.okta.android.mobile.oktamobile.manager.afw.NativeAfwManager;
import com.okta.android.mobile.oktamobile.manager.afw.NativeAfwManager_Factory;
import com.okta.android.mobile.oktamobile.manager.mim.CertificateManager;
import com.okta.android.mobile.oktamobile.manager.mim.MIMManager;
import com.okta.android.mobile.oktamobile.manager.mim.MIMManager_Factory;
import com.okta.android.mobile.oktamobile.manager.mim.MIMPermissionCheckerManager;
import com.okta.android.mobile.oktamobile.manager.mim.MIMPermissionCheckerManager_Factory;
import com.okta.android.mobile.oktamobile.security.KeyStoreManager;
import com.okta.android.mobile.oktamobile.security.KeyStoreManager_Factory;
import com.okta.android.mobile.oktamobile.security.PubKeyManager;
import com.okta.android.mobile.oktamobile.security.PubKeyManager_Factory;
import com.okta.android.mobile.oktamobile.security.SecureUtil;
import com.okta.android.mobile.oktamobile.security.SecureUtil_Factory;
import com.okta.android.mobile.oktamobile.security.keystorage.KeyMetadataStorage;
import com.okta.android.mobile.oktamobile.security.keystorage.PreferencesKeyMetadataStorage;
import com.okta.android.mobile.oktamobile.security.keystorage.PreferencesKeyMetadataStorage_Factory;
import com.okta.android.mobile.oktamobile.security.scep.SCEPEnrollTask;
import com.okta.android.mobile.oktamobile.security.scep.SCEPEnrollTask_Factory;
import com.okta.android.mobile.oktamobile.security.scep.SCEPFactory_Factory;
import com.okta.android.mobile.oktamobile.security.scep.SCEPManager;
import com.okta.android.mobile.oktamobile.security.scep.SCEPManager_Factory;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver_Factory;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver_MembersInjector;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SAFEActivationBroadcastReceiver;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SAFEActivationBroadcastReceiver_MembersInjector;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SAFEActivationState;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SAFEActivationState_Factory;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SamsungApiHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SamsungApiHelper_Factory;
import com.okta.android.mobile.oktamobile.spydrsafe.push.IPushCommand;
import com.okta.android.mobile.oktamobile.spydrsafe.push.PushCommandCheckin;
import com.okta.android.mobile.oktamobile.spydrsafe.push.PushCommandCheckin_Factory;
import com.okta.android.mobile.oktamobile.spydrsafe.push.PushCommandFactory;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutorWrapper;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutorWrapper_Factory;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutor_Factory;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CommandFactory_Factory;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper_Factory;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper_MembersInjector;
import com.okta.android.mobile.oktamobile.storage.AcceptableUseAgreementStorage;
import com.okta.android.mobile.oktamobile.storage.AcceptableUseAgreementStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.BrowserTabsStorage;
import com.okta.android.mobile.oktamobile.storage.BrowserTabsStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.CertificateAliasStorage;
import com.okta.android.mobile.oktamobile.storage.CertificateAliasStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.CommandStorage;
import com.okta.android.mobile.oktamobile.storage.CommandStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.CrossIntentStorage;
import com.okta.android.mobile.oktamobile.storage.CrossIntentStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.CustomUrlStorage;
import com.okta.android.mobile.oktamobile.storage.DelAuthCredsCacheStorage;
import com.okta.android.mobile.oktamobile.storage.DelAuthCredsCacheStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.DeviceTrustInfoStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceTrustInfoStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.EnrollmentPermissionStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentPermissionStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.ExchangeListStorage;
import com.okta.android.mobile.oktamobile.storage.ExchangeListStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.ManagedAppsStorage;
import com.okta.android.mobile.oktamobile.storage.ManagedAppsStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.OpenPreferenceStorage;
import com.okta.android.mobile.oktamobile.storage.OpenPreferenceStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.OrgSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.OrgSettingsStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.PINRetriesStorage;
import com.okta.android.mobile.oktamobile.storage.PINRetriesStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.SecureKeyStorage;
import com.okta.android.mobile.oktamobile.storage.SecureKeyStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.URLStorageImpl;
import com.okta.android.mobile.oktamobile.storage.URLStorageImpl_Factory;
import com.okta.android.mobile.oktamobile.storage.UserInfoStorage;
import com.okta.android.mobile.oktamobile.storage.UserInfoStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.WifiConfigStorage;
import com.okta.android.mobile.oktamobile.storage.WifiConfigStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.afw.AfwManagementTypeStorage;
import com.okta.android.mobile.oktamobile.storage.afw.AppRestrictionStorage;
import com.okta.android.mobile.oktamobile.storage.afw.AppRestrictionStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.afw.DeviceComplianceStorage;
import com.okta.android.mobile.oktamobile.storage.afw.DeviceComplianceStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.afw.DeviceIdStorage;
import com.okta.android.mobile.oktamobile.storage.afw.DeviceIdStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.afw.HiddenAppStorage;
import com.okta.android.mobile.oktamobile.storage.afw.HiddenAppStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.afw.ProfileInflationStorage;
import com.okta.android.mobile.oktamobile.ui.activities.BrowserActivity;
import com.okta.android.mobile.oktamobile.ui.activities.BrowserActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.activities.BrowserTabsActivity;
import com.okta.android.mobile.oktamobile.ui.activities.BrowserTabsActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.activities.DeviceTrustChicletActivity;
import com.okta.android.mobile.oktamobile.ui.activities.DeviceTrustChicletActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.activities.EnrollmentHelpMainActivity;
import com.okta.android.mobile.oktamobile.ui.activities.EnrollmentHelpMainActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.activities.ForceUpgradeActivity;
import com.okta.android.mobile.oktamobile.ui.activities.ForceUpgradeActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.activities.GlobalCertActivity;
import com.okta.android.mobile.oktamobile.ui.activities.GlobalCertActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.activities.MainTabHostActivity;
import com.okta.android.mobile.oktamobile.ui.activities.MainTabHostActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.activities.SecureMyDeviceActivity;
import com.okta.android.mobile.oktamobile.ui.activities.SecureMyDeviceActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.enrollment.AcceptableUseAgreementFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.AcceptableUseAgreementFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.enrollment.AfwUnenrollConfirmationFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.AfwUnenrollConfirmationFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentActivity;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentAgreementFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentAgreementFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentNotificationFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentNotificationFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasscodeCompliantActivity;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasscodeCompliantActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasscodeCompliantFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasscodeCompliantFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasswordSyncFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasswordSyncFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.enrollment.WifiPasswordSyncActivity;
import com.okta.android.mobile.oktamobile.ui.enrollment.WifiPasswordSyncActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.fragments.AfwPlayStoreFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.AfwPlayStoreFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.fragments.AppAssignmentDialogFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.AppAssignmentDialogFragment_MembersInjector;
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
import com.okta.android.mobile.oktamobile.ui.fragments.DeveloperSettingsFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DeveloperSettingsFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.fragments.NoNativeAppDialogFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.PasswordSyncDialogFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.PasswordSyncDialogFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.fragments.SettingsDrawerFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.SettingsDrawerFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.fragments.SettingsFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.SettingsFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.BaseVerifyUserActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.DTPinActivity;
import com.okta.android.mobile.oktamobile.ui.login.DTPinActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.DTSplashActivity;
import com.okta.android.mobile.oktamobile.ui.login.DTSplashActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.LoginActivity;
import com.okta.android.mobile.oktamobile.ui.login.LoginActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.MFAActivity;
import com.okta.android.mobile.oktamobile.ui.login.MFAActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.NewPinActivity;
import com.okta.android.mobile.oktamobile.ui.login.NewPinActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.PinActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.PinForFingerprintActivity;
import com.okta.android.mobile.oktamobile.ui.login.PinForFingerprintActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.SignInActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.SplashActivity;
import com.okta.android.mobile.oktamobile.ui.login.SplashActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.TouchActivity;
import com.okta.android.mobile.oktamobile.ui.login.TouchActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.UnauthorizedActivity;
import com.okta.android.mobile.oktamobile.ui.login.UnauthorizedActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.VerifyPinActivity;
import com.okta.android.mobile.oktamobile.ui.login.VerifyPinActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.widget.AppListAdapter;
import com.okta.android.mobile.oktamobile.ui.widget.AppListAdapter_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.widget.AppListView;
import com.okta.android.mobile.oktamobile.ui.widget.AppListView_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.widget.AppWebView;
import com.okta.android.mobile.oktamobile.ui.widget.AppWebView_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.widget.BrowserTabListAdapter;
import com.okta.android.mobile.oktamobile.ui.widget.BrowserTabListAdapter_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.widget.LogoView;
import com.okta.android.mobile.oktamobile.ui.widget.LogoView_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.widget.MFAWebView;
import com.okta.android.mobile.oktamobile.ui.widget.MFAWebView_MembersInjector;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker_Factory;
import com.okta.android.mobile.oktamobile.utilities.AnalyticsUtil;
import com.okta.android.mobile.oktamobile.utilities.AnimationHelper;
import com.okta.android.mobile.oktamobile.utilities.AppUpgradeUtil;
import com.okta.android.mobile.oktamobile.utilities.AppUpgradeUtil_Factory;
import com.okta.android.mobile.oktamobile.utilities.ClipboardWatcherStarter;
import com.okta.android.mobile.oktamobile.utilities.ClipboardWatcherStarter_Factory;
import com.okta.android.mobile.oktamobile.utilities.ConcurrencyFactory;
import com.okta.android.mobile.oktamobile.utilities.ConcurrencyFactory_Factory;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector_Factory;
import com.okta.android.mobile.oktamobile.utilities.DeviceStateUtil;
import com.okta.android.mobile.oktamobile.utilities.DeviceStateUtil_Factory;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil_Factory;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector_Factory;
import com.okta.android.mobile.oktamobile.utilities.IMEVisibilityManager;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;
import com.okta.android.mobile.oktamobile.utilities.IOUtil_Factory;
import com.okta.android.mobile.oktamobile.utilities.NotificationUtil;
import com.okta.android.mobile.oktamobile.utilities.NotificationUtil_Factory;
import com.okta.android.mobile.oktamobile.utilities.OMMUtil;
import com.okta.android.mobile.oktamobile.utilities.PasscodePolicyUtil;
import com.okta.android.mobile.oktamobile.utilities.PermissionUtil;
import com.okta.android.mobile.oktamobile.utilities.PermissionUtil_Factory;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility_Factory;
import com.okta.android.mobile.oktamobile.utilities.PinVerificationUtil;
import com.okta.android.mobile.oktamobile.utilities.RxFingerprintUtil;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil_Factory;
import com.okta.android.mobile.oktamobile.utilities.StringUtils;
import com.okta.android.mobile.oktamobile.utilities.UserAuthUtil;
import com.okta.android.mobile.oktamobile.utilities.UserAuthUtil_Factory;
import com.okta.android.mobile.oktamobile.utilities.WebviewUtil;
import com.okta.android.mobile.oktamobile.utilities.WebviewUtil_Factory;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModel;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModelFactory;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModelFactory_Factory;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModel_MembersInjector;
import com.okta.android.mobile.oktamobile.webview.ScriptExecutor;
import com.okta.android.mobile.oktamobile.webview.ScriptExecutor_MembersInjector;
import com.okta.android.mobile.oktamobile.webview.WebClient;
import com.okta.android.mobile.oktamobile.webview.WebClient_MembersInjector;
import com.okta.android.security.SecurityModule;
import com.okta.android.security.SecurityModule_ProvideCommonPreferencesFactory;
import com.okta.android.security.SecurityModule_ProvideKeyDbFactory;
import com.okta.android.security.SecurityModule_ProvideKeyMetadataDaoFactory;
import com.okta.android.security.SecurityModule_ProvideLocalKeyManagerFactory;
import com.okta.android.security.SecurityModule_ProvideSystemKeyManagerFactory;
import com.okta.android.security.keys.KeyManager;
import com.okta.android.security.keys.KeyUtils;
import com.okta.android.security.keys.KeyUtils_Factory;
import com.okta.android.security.keys.keystore.LocalKeyManager;
import com.okta.android.security.keys.keystore.LocalKeyManager_Factory;
import com.okta.android.security.keys.keystore.SystemKeyManager19;
import com.okta.android.security.keys.keystore.SystemKeyManager19_Factory;
import com.okta.android.security.keys.keystore.SystemKeyManager23;
import com.okta.android.security.keys.keystore.SystemKeyManager23_Factory;
import com.okta.android.security.keys.keystore.storage.DbHandler;
import com.okta.android.security.keys.keystore.storage.DbHandler_Factory;
import com.okta.android.security.keys.keystore.storage.KeyDatabase;
import com.okta.android.security.keys.keystore.storage.KeyMetadataDao;
import com.okta.android.security.keys.tool.PasswordGenerator;
import com.okta.android.security.keys.tool.PasswordGenerator_Factory;
import com.okta.android.security.networking.JwtManager;
import com.okta.android.security.networking.JwtManager_Factory;
import com.okta.lib.android.common.CommonModule;
import com.okta.lib.android.common.CommonModule_ProvideApplicationContextFactory;
import com.okta.lib.android.common.CommonModule_ProvideMobileJobManagerFactory;
import com.okta.lib.android.common.backgroundjob.JobParams;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.common.utilities.CommonUtil;
import com.okta.lib.android.common.utilities.CommonUtil_Factory;
import com.okta.lib.android.networking.NetworkingModule;
import com.okta.lib.android.networking.NetworkingModule_ProvideApplicationContextFactory;
import com.okta.lib.android.networking.NetworkingModule_ProvideGsonFactory;
import com.okta.lib.android.networking.NetworkingModule_ProvideHttpClientFactory;
import com.okta.lib.android.networking.NetworkingModule_ProvideNetworkClientFactory;
import com.okta.lib.android.networking.api.external.client.DeviceRegistrationClient;
import com.okta.lib.android.networking.api.external.client.DeviceRegistrationClient_Factory;
import com.okta.lib.android.networking.api.external.client.DeviceTrustOAuthClient;
import com.okta.lib.android.networking.api.external.client.DeviceTrustOAuthClient_Factory;
import com.okta.lib.android.networking.api.external.client.OrganizationClient;
import com.okta.lib.android.networking.api.internal.client.FeatureClient;
import com.okta.lib.android.networking.api.internal.client.FeatureClient_Factory;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.client.api.VolleyClientImpl;
import com.okta.lib.android.networking.framework.client.api.VolleyClientImpl_Factory;
import com.okta.lib.android.networking.framework.client.http.OktaHttpClient;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage_Factory;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage_Factory;
import com.okta.lib.android.networking.utility.UserAgentManager;
import com.okta.lib.android.networking.utility.UserAgentManager_Factory;
import com.okta.lib.android.networking.utility.VersionManager;
import com.okta.lib.android.networking.utility.VersionManager_Factory;
import com.okta.mobile.android.devicetrust.DeviceTrustModule;
import com.okta.mobile.android.devicetrust.DeviceTrustModule_ProvideClipboardManagerFactory;
import com.okta.mobile.android.devicetrust.DeviceTrustModule_ProvideCommonPreferencesFactory;
import com.okta.mobile.android.devicetrust.clipboard.DeviceTrustManager;
import com.okta.mobile.android.devicetrust.clipboard.DeviceTrustManager_Factory;
import com.okta.mobile.android.devicetrust.clipboard.DeviceTrustTask;
import com.okta.mobile.android.devicetrust.clipboard.DeviceTrustTask_Factory;
import com.okta.mobile.android.devicetrust.clipboard.SessionSyncTask;
import com.okta.mobile.android.devicetrust.clipboard.SessionSyncTask_Factory;
import com.okta.mobile.android.devicetrust.helper.JwtHelper;
import com.okta.mobile.android.devicetrust.helper.JwtHelper_Factory;
import com.okta.mobile.android.devicetrust.registration.ActivationCheckTask;
import com.okta.mobile.android.devicetrust.registration.ActivationCheckTask_Factory;
import com.okta.mobile.android.devicetrust.registration.AppRegistrationManager;
import com.okta.mobile.android.devicetrust.registration.AppRegistrationManager_Factory;
import com.okta.mobile.android.devicetrust.registration.DeactivationTask;
import com.okta.mobile.android.devicetrust.registration.DeactivationTask_Factory;
import com.okta.mobile.android.devicetrust.registration.RegistrationTask;
import com.okta.mobile.android.devicetrust.registration.RegistrationTask_Factory;
import com.okta.mobile.android.devicetrust.registration.UpdateRegistrationTask;
import com.okta.mobile.android.devicetrust.registration.UpdateRegistrationTask_Factory;
import com.okta.mobile.android.devicetrust.storage.KeyAliasStorage;
import com.okta.mobile.android.devicetrust.storage.KeyAliasStorage_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Wires the application's dependencies and holds the providers for them.
 *
 * Dagger component for the Okta app. It holds the provider fields and the private getter
 * methods that build the networking, storage, device-admin, AFW and passcode-policy objects.
 *
 * Builds the app's object graph. Each private get method creates a new instance on every call;
 * only values taken from the Provider fields can be shared, depending on how those providers are
 * bound.
 *
 * Wires the app's object graph. Every field holds a javax.inject Provider, and initialize fills
 * them in dependency order. Dagger factories keep the Provider references they are given in
 * create(), so a provider that is still null when passed in stays null inside that factory and
 * fails on its first get().
 *
 * Component holding one Provider per binding. A provider wrapped in DoubleCheck.provider builds
 * its object lazily on the first get() and returns that same instance afterwards, with thread-safe
 * initialisation. The others build a new object on every get(), so consumers of those do not share
 * an instance.
 *
 * Implements the OktaComponent injection interface by assigning dependencies into objects that
 * already exist. Activities, fragments, services and receivers are created by the Android
 * framework rather than by this class, so their injected fields stay unset until the matching
 * inject overload has been called on them.
 *
 * Supplies dependencies to objects the Android platform creates itself, such as activities,
 * fragments, broadcast receivers, services and views. These cannot take dependencies through a
 * constructor, so each inject method fills their fields after creation. Each one returns the same
 * instance it was given, so callers can inject and use the result in one expression.
 *
 * Dagger component behind OktaComponent. Each private inject method fills the members of an
 * instance that was already built elsewhere and returns that same instance. Dependencies come from
 * three kinds of source: a Provider field (get()), a private getter (getX()), or a plain "new",
 * which gives a fresh object each time.
 *
 * Component that fills the injectable members of activities, views, the FCM listener service and
 * the job creator. Bindings held as Provider fields are fetched with get() at injection time; the
 * rest come from get...() helpers or plain new instances. Every Provider field must be assigned
 * before any inject method runs, or its get() throws NullPointerException partway through
 * injection.
 *
 * Holds the providers for the component's dependencies and the methods that
 * inject members into the app, activities, fragments and receivers.
 *
 * Object graph for the app: each inject method fills the members of one type, and each call builds
 * a new graph that shares none of its objects with another component.
 */
public final class DaggerOktaComponent implements OktaComponent {
  /**
   * None of these provider fields is final or set where it is declared, so each starts as null.
   * Calling get() on one before it has been assigned throws NullPointerException.
   *
   * Every Provider field must be assigned before any inject method runs, because calling get()
   * on an unassigned field throws NullPointerException. Whether get() returns a shared instance
   * or a new one depends on that binding's scope, not on this class.
   *
   * Dependencies read through these fields come from the component's providers on every
   * injection. The ones built with "new" in the methods below are fresh for each call and never
   * shared between instances.
   *
   * Every Provider below must be assigned before the first inject call runs. Otherwise get() is
   * invoked on null and throws a NullPointerException partway through, leaving the target
   * half-injected. Each inject call reads get() again rather than caching the result in this
   * class. Whether callers share an instance is decided by how each provider was built.
   *
   * Every inject method below calls get() on these provider fields, so each one must be assigned
   * before the first injection runs, or that call fails with a NullPointerException. Whether get()
   * returns a shared or a fresh object depends on the provider, not on these methods.
   */
  private Provider<CommonPreferences> provideCommonPreferencesProvider;

  /**
   * Second CommonPreferences binding. Its type is the library class
   * com.okta.lib.android.common.data.CommonPreferences, not the app's framework type, and
   * SecurityModule supplies it from the raw context; it feeds LocalKeyManager.
   * provideCommonPreferencesProvider3 has the same type but comes from DeviceTrustModule, so only
   * the numeric suffix tells the two apart.
   */
  private Provider<com.okta.lib.android.common.data.CommonPreferences>
      provideCommonPreferencesProvider2;

  /**
   * Assigned near the end of initialize2 and consumed only by the MIMPermissionCheckerManager
   * factory; EnrollmentActivity gets its storage from getAcceptableUseAgreementStorage instead,
   * which is a separate instance.
   */
  private Provider<AcceptableUseAgreementStorage> acceptableUseAgreementStorageProvider;

  /**
   * Wraps the exact Context handed to Factory.create in an InstanceFactory, so each get() returns
   * that same object. Factories that want the raw context read it here rather than an application
   * context: the policy, Wi-Fi and enterprise managers, IOUtil, AfWUtil, URLStorageImpl and the
   * security preferences.
   */
  private Provider<Context> contextProvider;

  /**
   * Scoped with DoubleCheck, so one BrowserTabsStorage per component. BrowserActivity,
   * BrowserTabsActivity, BrowserTabListAdapter, SignedInManager and DeviceTrustJavascriptManager
   * all hold this same object whether they are built through providers or through the get methods.
   */
  private Provider<BrowserTabsStorage> browserTabsStorageProvider;

  /**
   * Application Context resolved through CommonModule. On the getter side this matches
   * getApplicationContextContext2, not getApplicationContextContext, because the numeric suffixes
   * of the field and the getter run the other way round.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Application Context resolved through NetworkingModule. It feeds only VolleyClientImpl and
   * VersionManager, as getApplicationContextContext does for the getter-built graph.
   */
  private Provider<Context> provideApplicationContextProvider2;

  /**
   * Scoped, so PubKeyManager and every OktaActivity subclass injected here share one
   * AppUpgradeSettingsManager. It is assigned in initialize2 just before the PubKeyManager
   * delegate is set, because that delegate's factory takes this provider.
   */
  private Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider;

  /**
   * Unscoped: each get() asks NetworkingModule for a new OktaHttpClient built from three Optional
   * providers. One of these yields a trust manager that depends on PubKeyManager, so calling get()
   * before initialize2 has filled the PubKeyManager delegate fails.
   */
  private Provider<OktaHttpClient> provideHttpClientProvider;

  private Provider<CommonUtil> commonUtilProvider;

  /**
   * DeviceTrustModule's preferences of the library CommonPreferences type, built from the
   * CommonModule application context. They back KeyAliasStorage, as getNamedCommonPreferences7
   * does on the getter side.
   */
  private Provider<com.okta.lib.android.common.data.CommonPreferences>
      provideCommonPreferencesProvider3;

  /**
   * Scoped AuthManager. LoginActivity, UnauthorizedActivity, VerifyPinActivity and both
   * password-sync fragments receive the same instance.
   */
  private Provider<AuthManager> authManagerProvider;

  /**
   * Starts as an empty DelegateFactory and is filled after the device-admin and Samsung providers
   * exist. The delegate is an unscoped EnrollmentStateCollector factory, so each get() still
   * builds a new collector; the placeholder only lets DeviceAdminHelper take a reference to it
   * before it can be built.
   */
  private Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;

  /**
   * Scoped, so the checkin executor wrapper, EnrollmentManager, MIMManager, the settings fragment
   * and each OktaActivity share one EnrollmentStateStorage. It is built from the collector
   * provider above.
   */
  private Provider<EnrollmentStateStorage> enrollmentStateStorageProvider;

  /**
   * Unscoped; it feeds MIMClient. The getter twin getDeviceStateUtil is what the
   * DeviceStateCommand injector receives.
   */
  private Provider<DeviceStateUtil> deviceStateUtilProvider;

  private Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

  /**
   * Unscoped, so a provider chain that reaches it twice gets two collectors. Most of the factories
   * created in initialize and initialize2 list it, so the provider graph and the getter graph each
   * create collectors freely.
   */
  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  /**
   * Handed to MobileJobCreator as the Provider itself, not as a job, so every get() the creator
   * makes builds a fresh DeviceStateSyncJob from the MIM client and MIM manager providers.
   */
  private Provider<DeviceStateSyncJob> deviceStateSyncJobProvider;

  private Provider<DelAuthCredsCacheStorage> delAuthCredsCacheStorageProvider;

  /**
   * Assigned in initialize2 and read only through provideOAuthClientProvider, which passes it
   * through OktaModule to expose the OAuthClient interface.
   */
  private Provider<OAuthClientImpl> oAuthClientImplProvider;

  /**
   * First field assigned in initialize and scoped, so exactly one CachedApiTokenStorage exists per
   * component. The many clients that receive DoubleCheck.lazy of it all resolve to that instance
   * on first use rather than at construction time.
   */
  private Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  /**
   * Scoped tracker: OktaApp, NotificationUtil, PasscodePolicyUtil, SCEPManager, PubKeyManager and
   * every OktaActivity subclass receive the same ActivityLifecycleTracker.
   */
  private Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  /**
   * Assigned in initialize2 by an expression that also assigns
   * provideCrossIntentPreferencesProvider as its argument, so both fields are set by that one
   * statement.
   */
  private Provider<CrossIntentStorage> crossIntentStorageProvider;

  /**
   * Set only inside the argument list of the crossIntentStorageProvider assignment in initialize2;
   * nothing else assigns it.
   */
  private Provider<CommonPreferences> provideCrossIntentPreferencesProvider;

  /**
   * Unscoped AfwClient factory that takes provideHttpClientProvider. Through AfwAccountManager it
   * closes the chain pubKeyManager → signedInManager → afwAccountManager → afwClient → httpClient
   * → trust manager → pubKeyManager, which is why PubKeyManager needs a DelegateFactory.
   */
  private Provider<AfwClient> afwClientProvider;

  private Provider<ManagedAppsStorage> managedAppsStorageProvider;

  /**
   * Unscoped; DeviceTrustManager receives the provider, so a new DeviceTrustTask can be made each
   * time that manager asks for one.
   */
  private Provider<DeviceTrustTask> deviceTrustTaskProvider;

  /**
   * Unscoped deactivation task provider. Both AppRegistrationManager factories and
   * getAppRegistrationManager pass the provider itself rather than a task.
   */
  private Provider<DeactivationTask> deactivationTaskProvider;

  private Provider<ActivationCheckTask> activationCheckTaskProvider;

  /**
   * Scoped DeviceTrustInfoStorage, assigned as the first step of initialize2. It needs
   * deviceTrustManagerProvider and deviceTrustUtilProvider, which are only set at the very end of
   * initialize.
   */
  private Provider<DeviceTrustInfoStorage> deviceTrustInfoStorageProvider;

  /**
   * Scoped PermissionUtil. getDeviceInfoCollector reads it, so although each collector is new, all
   * of them share this single PermissionUtil.
   */
  private Provider<PermissionUtil> permissionUtilProvider;

  private Provider<EnrollmentPermissionStorage> enrollmentPermissionStorageProvider;

  /**
   * Given to MobileJobCreator as a provider; each get() builds a new AppRegistrationJob from the
   * registration manager, user, URL and GCM storage providers.
   */
  private Provider<AppRegistrationJob> appRegistrationJobProvider;

  /**
   * Scoped AppLinkManager. MobileConfigStorage, SignedInManager and the app list screens all
   * receive this one instance, and it pulls in the scoped ClipboardWatcherStarter.
   */
  private Provider<AppLinkManager> appLinkManagerProvider;

  private Provider<NotificationUtil> notificationUtilProvider;

  /**
   * DelegateFactory placeholder: JwtHelper takes it before AppRegistrationManager can be built,
   * since the manager itself needs the deactivation and update tasks that depend on JwtHelper. It
   * is filled at the end of the device-trust section of initialize with an unscoped delegate.
   */
  private Provider<AppRegistrationManager> appRegistrationManagerProvider;

  /**
   * Scoped DeviceTrustManager, shared by DeviceTrustInfoStorage, ClipboardService and
   * MainTabHostActivity.
   */
  private Provider<DeviceTrustManager> deviceTrustManagerProvider;

  /**
   * Scoped MobileJobManager, built by CommonModule from the raw context and the library Clock;
   * every receiver, activity and manager that schedules jobs gets this one instance.
   */
  private Provider<MobileJobManager> provideMobileJobManagerProvider;

  private Provider<DeviceRegistrationClient> deviceRegistrationClientProvider;

  private Provider<DeviceTrustOAuthClient> deviceTrustOAuthClientProvider;

  /**
   * Assigned in initialize2; its argument expression also assigns sessionClientImplProvider, and
   * OktaModule turns the implementation into the SessionClient interface.
   */
  private Provider<SessionClient> provideSessionClientProvider;

  private Provider<FeatureClient> featureClientProvider;

  /**
   * Clipboard manager obtained from DeviceTrustModule with the application context. It is read
   * only by the DeviceTrustManager factory.
   */
  private Provider<ClipboardManager> provideClipboardManagerProvider;

  /**
   * Unscoped JwtManager combining the local and system key-manager providers with the library
   * Clock; JwtHelper is its only consumer.
   */
  private Provider<JwtManager> jwtManagerProvider;

  private Provider<PinSettingsStorage> pinSettingsStorageProvider;

  private Provider<AppRestrictionsManager> appRestrictionsManagerProvider;

  private Provider<OrgSettingsStorage> orgSettingsStorageProvider;

  private Provider<OrgSettingsManager> orgSettingsManagerProvider;

  private Provider<OpenPreferenceStorage> openPreferenceStorageProvider;

  private Provider<AuthSiteCredClient> authSiteCredClientProvider;

  private Provider<ExchangeListStorage> exchangeListStorageProvider;

  private Provider<ExchangeManager> exchangeManagerProvider;

  private Provider<MIMClient> mIMClientProvider;

  private Provider<CertificateAliasStorage> certificateAliasStorageProvider;

  private Provider<DTPasswordlessManager> dTPasswordlessManagerProvider;

  /**
   * Scoped TimedCache built by OktaModule with its own preferences and the scoped ThreadRunner.
   * LogoManager, EnrollmentPermissionStorage, SignedInManager and DeviceTrustInfoStorage all share
   * it, in both the provider graph and the getter graph.
   */
  private Provider<TimedCache> provideTimedCacheProvider;

  private Provider<DelAuthCredsCacheClient> delAuthCredsCacheClientProvider;

  /**
   * Scoped, so ConfigurationManager, OMMWifiManager, SessionManager, MIMManager,
   * PinConfigurationManager and the enrollment and verify-PIN activities all share one
   * DelAuthCredsCacheManager.
   */
  private Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider;

  /**
   * Created empty in initialize and filled in initialize2 with a DoubleCheck-wrapped module
   * provider, so one SSLSocketFactory serves the whole component. Any get() before the delegate is
   * set throws IllegalStateException from DelegateFactory.
   */
  private Provider<SSLSocketFactory> provideSSLSocketFactoryProvider;

  /**
   * Unscoped: each get() builds a new X509TrustManager around the single PubKeyManager that
   * pubKeyManagerProvider yields.
   */
  private Provider<X509TrustManager> provideTrustManagerProvider;

  /**
   * Wraps the SSL socket factory provider so NetworkingModule receives an always-present Optional;
   * it is built before the delegate is filled and only reads it on get().
   */
  private Provider<Optional<SSLSocketFactory>> optionalOfSSLSocketFactoryProvider;

  private Provider<Optional<X509TrustManager>> optionalOfX509TrustManagerProvider;

  private Provider<Optional<OkHttpClient>> optionalOfOkHttpClientProvider;

  /**
   * Unscoped: each get() builds a new OkHttpClient from a new DeviceInfoCollector, because
   * deviceInfoCollectorProvider is itself unscoped.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<PinLockoutUtility> pinLockoutUtilityProvider;

  /**
   * Scoped PINVerificationManager built from SecureUtil and the shared ThreadRunner; PINManager
   * depends on it.
   */
  private Provider<PINVerificationManager> pINVerificationManagerProvider;

  private Provider<LogoClient> logoClientProvider;

  private Provider<LogoManager> logoManagerProvider;

  private Provider<PINRetriesStorage> pINRetriesStorageProvider;

  /**
   * Scoped PINManager: DTPinActivity, NewPinActivity, PinForFingerprintActivity, VerifyPinActivity
   * and TouchActivity all hold the same instance.
   */
  private Provider<PINManager> pINManagerProvider;

  private Provider<OMMWifiManager> oMMWifiManagerProvider;

  private Provider<KeyUtils> keyUtilsProvider;

  private Provider<PasswordGenerator> passwordGeneratorProvider;

  /**
   * Scoped KeyDatabase, so the component opens one database object. The DAO provider reads it, and
   * the scoped DbHandler wraps that DAO for the local key manager and both system key managers.
   */
  private Provider<KeyDatabase> provideKeyDbProvider;

  private Provider<KeyMetadataDao> provideKeyMetadataDaoProvider;

  private Provider<PreferencesKeyMetadataStorage> preferencesKeyMetadataStorageProvider;

  private Provider<DbHandler> dbHandlerProvider;

  /**
   * KeyManager interface provider that SecurityModule maps onto LocalKeyManager. Registration,
   * deactivation and JwtManager take this provider, not the concrete one.
   */
  private Provider<KeyManager> provideLocalKeyManagerProvider;

  /**
   * Assigned only inside the argument expression of keyStoreManagerProvider in initialize2,
   * together with preferencesKeyMetadataStorageProvider.
   */
  private Provider<KeyMetadataStorage> provideKeyMetadataStorageProvider;

  /**
   * SecurityModule receives CommonUtil and both the API 19 and API 23 key-manager providers; which
   * implementation each get() returns is decided inside that module, not here.
   */
  private Provider<KeyManager> provideSystemKeyManagerProvider;

  private Provider<LocalKeyManager> localKeyManagerProvider;

  private Provider<KeyStoreManager> keyStoreManagerProvider;

  private Provider<KeyAliasStorage> keyAliasStorageProvider;

  private Provider<NotificationMessageHelper> notificationMessageHelperProvider;

  private Provider<CheckinExecutorWrapper> checkinExecutorWrapperProvider;

  /**
   * Scoped PostCheckInJobs, so OMMWifiManager and EnrollmentActivity share one instance.
   */
  private Provider<PostCheckInJobs> postCheckInJobsProvider;

  private Provider<CommandCheckInJob> commandCheckInJobProvider;

  private Provider<AfWUtil> afWUtilProvider;

  /**
   * Unscoped and assigned as the last step of initialize; DeviceTrustInfoStorage and
   * GcmRegistrationManager in initialize2 read it.
   */
  private Provider<DeviceTrustUtil> deviceTrustUtilProvider;

  private Provider<DeviceTrustRegisterListenerJob> deviceTrustRegisterListenerJobProvider;

  private Provider<IOUtil> iOUtilProvider;

  private Provider<DeviceComplianceStorage> deviceComplianceStorageProvider;

  private Provider<CertificateManager> provideCertificateManagerProvider;

  private Provider<EnrollmentStorage> enrollmentStorageProvider;

  private Provider<MIMPermissionCheckerManager> mIMPermissionCheckerManagerProvider;

  private Provider<EncryptedTokenStorage> encryptedTokenStorageProvider;

  private Provider<VolleyClient> provideNetworkClientProvider;

  private Provider<JwtHelper> jwtHelperProvider;

  private Provider<MIMEnrollmentInfo> mIMEnrollmentInfoProvider;

  private Provider<JobParams> provideJobParamsProvider;

  /**
   * OktaModule's MDM preferences. They back UserInfoStorage, CertificateAliasStorage,
   * CommandStorage and PreferencesKeyMetadataStorage, matching getNamedCommonPreferences4 on the
   * getter side.
   */
  private Provider<CommonPreferences> provideMDMPreferencesProvider;

  /**
   * DelegateFactory placeholder for MIMManager. EnrollmentManager takes it before MIMManager
   * exists, because MIMManager needs MIMClient, which in turn needs EnrollmentManager. It is
   * filled in initialize2 with a scoped delegate.
   */
  private Provider<MIMManager> mIMManagerProvider;

  /**
   * Unscoped AfwManager from OktaModule; AppUpgradeUtil, ConfigurationManager, ExchangeManager and
   * UpgradeJob use it.
   */
  private Provider<AfwManager> provideAfwManagerProvider;

  /**
   * Unscoped DeviceAdminHelper factory. It receives enrollmentStateCollectorProvider while that
   * placeholder is still empty, which is legal because only a later get() would read through it.
   */
  private Provider<DeviceAdminHelper> provideDeviceAdminHelperProvider;

  private Provider<CommandStorage> commandStorageProvider;

  private Provider<ConfigurationManager> configurationManagerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<AfwAccountManager> afwAccountManagerProvider;

  private Provider<DeviceIdManager> deviceIdManagerProvider;

  /**
   * Scoped CommandManager, shared by the checkin executor, CommandCheckInJob and
   * EnrollmentActivity. getCheckinExecutor also reads this single instance.
   */
  private Provider<CommandManager> commandManagerProvider;

  private Provider<AndroidForWorkAccountSupport> provideAfwAccountSupportProvider;

  /**
   * PushCommandFactory receives this provider itself, so each command it requests is a new
   * IPushCommand built from a new PushCommandCheckin.
   */
  private Provider<IPushCommand> provideIPushCommandProvider;

  private Provider<CommonPreferences> provideDeveloperSettingsPreferencesProvider;

  private Provider<GcmRegistrationStorage> gcmRegistrationStorageProvider;

  private Provider<FirebaseInstanceId> provideFirebaseInstanceIdProvider;

  private Provider<GcmRegistrationManager> gcmRegistrationManagerProvider;

  /**
   * This provider has no type argument, so get() returns Object and each caller must cast it to
   * the executor type it expects. A wrong cast still compiles and only fails at run time with
   * ClassCastException.
   *
   * Declared as a raw Provider with no type argument, so the compiler does not check what it
   * yields. CheckinExecutorWrapper_Factory receives it unchecked.
   */
  private Provider checkinExecutorProvider;

  private Provider<CheckMFAClient> checkMFAClientProvider;

  private Provider<CommandClient> commandClientProvider;

  private Provider<OktaAppUpgradeSettingsClient> oktaAppUpgradeSettingsClientProvider;

  private Provider<DeviceIdStorage> deviceIdStorageProvider;

  /**
   * Unscoped NativeAfwManager with seventeen dependencies. getAfwManager wraps it in
   * DoubleCheck.lazy, so each AfwManager builds at most one, and only when first asked.
   */
  private Provider<NativeAfwManager> nativeAfwManagerProvider;

  private Provider<HiddenAppStorage> hiddenAppStorageProvider;

  private Provider<AppRestrictionStorage> appRestrictionStorageProvider;

  private Provider<AfwAppRestrictionJob> afwAppRestrictionJobProvider;

  private Provider<CustomUrlStorage> provideCustomUrlStorageProvider;

  private Provider<AppClient> appClientProvider;

  private Provider<EnrollmentManager> enrollmentManagerProvider;

  /**
   * Scoped ClipboardWatcherStarter, shared by AppLinkManager, OktaApp and MyFcmListenerService.
   */
  private Provider<ClipboardWatcherStarter> clipboardWatcherStarterProvider;

  /**
   * DevicePolicyManager derived from the raw context alone. provideDevicePolicyManagerProvider is
   * a second binding of the same type that also takes AfWUtil; the getters
   * getNamedDevicePolicyManager and getNamedDevicePolicyManager2 mirror the pair.
   */
  private Provider<DevicePolicyManager> provideContextPolicyManagerProvider;

  private Provider<CMRegistrationJob> cMRegistrationJobProvider;

  private Provider<AfwDeviceStatusUpdateManager> afwDeviceStatusUpdateManagerProvider;

  private Provider<AfwDeviceStatusSyncJob> afwDeviceStatusSyncJobProvider;

  private Provider<MobileConfigStorage> mobileConfigStorageProvider;

  /**
   * Unscoped BaseUrlStorage: each get() wraps a new URLStorageImpl through OktaModule. Almost
   * every REST client factory takes it.
   */
  private Provider<BaseUrlStorage> provideBaseUrlStorageProvider;

  /**
   * Provided by OktaModule from the raw context and consumed only by the Samsung API helper
   * factory.
   */
  private Provider<EnterpriseDeviceManager> provideEnterpriseDeviceManagerProvider;

  private Provider<DevicePolicyManager> provideDevicePolicyManagerProvider;

  private Provider<CommonPreferences> provideHiddenAppPreferencesProvider;

  /**
   * OktaModule's IStorage preferences, shared by UserInfoStorage, SAFEActivationState,
   * DeviceAdminHelper and EnrollmentManager.
   */
  private Provider<CommonPreferences> provideIStoragePreferencesProvider;

  private Provider<AppUpgradeUtil> appUpgradeUtilProvider;

  /**
   * Scoped view-model factory, so the activity and fragments that build DeviceTrustViewModel all
   * receive one factory.
   */
  private Provider<DeviceTrustViewModelFactory> deviceTrustViewModelFactoryProvider;

  private Provider<CommonPreferences> providePersistentPreferencesProvider;

  private Provider<OAuthClient> provideOAuthClientProvider;

  private Provider<CommonPreferences> provideTimedCachePreferencesProvider;

  private Provider<CommonPreferences> provideCommandPreferencesProvider;

  /**
   * Raw Context from Factory.create, stored first in the constructor. Getters that need the
   * unconverted context read this field directly instead of going through a provider.
   */
  private final Context context;

  /**
   * Module objects are kept only for the private get methods; initialize and initialize2 use their
   * parameters, which refer to the same objects.
   */
  private final NetworkingModule networkingModule;

  private final OktaNetworkModule oktaNetworkModule;

  private Provider<VolleyClientImpl> volleyClientImplProvider;

  private Provider<VersionManager> versionManagerProvider;

  private Provider<UserAgentManager> userAgentManagerProvider;

  /**
   * DelegateFactory placeholder created in initialize before the trust-manager provider that needs
   * it. initialize2 fills it with a DoubleCheck-wrapped PubKeyManager factory once
   * signedInManagerProvider and appUpgradeSettingsManagerProvider exist.
   */
  private Provider<PubKeyManager> pubKeyManagerProvider;

  private final CommonModule commonModule;

  private final OktaModule oktaModule;

  private final SecurityModule securityModule;

  private final DeviceTrustModule deviceTrustModule;

  private Provider<URLStorageImpl> uRLStorageImplProvider;

  /**
   * Scoped SessionStorage, second provider assigned in initialize. Clients receive it through
   * DoubleCheck.lazy, and activities, WebClient and the admin receiver get it directly, all as the
   * same instance.
   */
  private Provider<SessionStorage> sessionStorageProvider;

  private Provider<UserInfoStorage> userInfoStorageProvider;

  /**
   * Unscoped SCEPEnrollTask. getSCEPManager passes it through DoubleCheck.lazy, so each
   * SCEPManager creates at most one task, on first use.
   */
  private Provider<SCEPEnrollTask> sCEPEnrollTaskProvider;

  private Provider<SCEPManager> sCEPManagerProvider;

  private Provider<WifiConfigStorage> wifiConfigStorageProvider;

  private Provider<SessionSyncTask> sessionSyncTaskProvider;

  private Provider<RegistrationTask> registrationTaskProvider;

  private Provider<UpdateRegistrationTask> updateRegistrationTaskProvider;

  private Provider<SecureKeyStorage> secureKeyStorageProvider;

  private Provider<SystemKeyManager19> systemKeyManager19Provider;

  private Provider<SystemKeyManager23> systemKeyManager23Provider;

  /**
   * Scoped SAFEActivationState: SamsungApiHelper, EnrollmentActivity and
   * SAFEActivationBroadcastReceiver share it.
   */
  private Provider<SAFEActivationState> sAFEActivationStateProvider;

  private Provider<SamsungApiHelper> samsungApiHelperProvider;

  /**
   * Assigned only inside the argument of provideIPushCommandProvider in initialize2.
   */
  private Provider<PushCommandCheckin> pushCommandCheckinProvider;

  private Provider<SitesClient> sitesClientProvider;

  private Provider<WifiManager> provideWifiManagerProvider;

  private Provider<WebviewUtil> webviewUtilProvider;

  private Provider<UserAuthUtil> userAuthUtilProvider;

  private Provider<ThreadRunner> threadRunnerProvider;

  private Provider<TokenClient> tokenClientProvider;

  /**
   * Assigned only inside the argument of provideSessionClientProvider in initialize2.
   */
  private Provider<SessionClientImpl> sessionClientImplProvider;

  private Provider<TokenManager> tokenManagerProvider;

  private Provider<SecureUtil> secureUtilProvider;

  private Provider<UserClient> userClientProvider;

  private Provider<SitesManager> sitesManagerProvider;

  private Provider<SessionManager> sessionManagerProvider;

  /**
   * Unscoped: each get() builds a new SignedInManager from thirty-seven providers. PubKeyManager's
   * factory receives this provider, which ties it into the HTTP cycle.
   */
  private Provider<SignedInManager> signedInManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<TouchSettingStorage> touchSettingStorageProvider;

  private Provider<UpgradeJob> upgradeJobProvider;

  private Provider<UiJobHandler> uiJobHandlerProvider;

  /**
   * Unscoped UiFuture<Boolean> from OktaModule; the scoped DTPasswordlessManager is its only
   * reader.
   */
  private Provider<UiFuture<Boolean>> provideUiFutureBooleanProvider;

  /**
   * Stores the context and modules, then runs the two wiring passes in order. initialize2 reads
   * providers that only initialize assigns, such as deviceTrustManagerProvider and
   * provideTimedCacheProvider, so swapping the calls would pass null references into factories.
   */
  private DaggerOktaComponent(OktaModule oktaModuleParam,
      NetworkingModule networkingModuleParam, OktaNetworkModule oktaNetworkModuleParam,
      SecurityModule securityModuleParam, DeviceTrustModule deviceTrustModuleParam,
      CommonModule commonModuleParam, Context contextParam) {
    // These final fields are written before initialize because the private get methods read them,
    // while the wiring passes use the parameters.
    this.context = contextParam;
    this.networkingModule = networkingModuleParam;
    this.oktaNetworkModule = oktaNetworkModuleParam;
    this.commonModule = commonModuleParam;
    this.oktaModule = oktaModuleParam;
    this.securityModule = securityModuleParam;
    this.deviceTrustModule = deviceTrustModuleParam;
    initialize(oktaModuleParam, networkingModuleParam, oktaNetworkModuleParam, securityModuleParam, deviceTrustModuleParam, commonModuleParam, contextParam);
    // Completes the graph: fills the PubKeyManager, SSLSocketFactory and MIMManager delegates.
    // Only after this returns is every provider field non-null and every delegate set.
    initialize2(oktaModuleParam, networkingModuleParam, oktaNetworkModuleParam, securityModuleParam, deviceTrustModuleParam, commonModuleParam, contextParam);
  }

  /**
   * Returns a new stateless Factory on each call; two factories behave identically and share
   * nothing.
   */
  public static OktaComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Resolves the application context through NetworkingModule on every call; nothing is cached.
   */
  private Context getApplicationContextContext() {
    return NetworkingModule_ProvideApplicationContextFactory.provideApplicationContext(networkingModule, context);
  }

  /**
   * Builds a new VolleyClientImpl on every call, so each REST client assembled by a getter owns a
   * separate one.
   */
  private VolleyClientImpl getVolleyClientImpl() {
    return new VolleyClientImpl(getApplicationContextContext());
  }

  /**
   * Passes a fresh VolleyClientImpl through NetworkingModule. For example, the AppListAdapter
   * injector receives its own client, separate from the ones inside AppAssignmentManager and
   * DeviceTrustUtil built in the same call.
   */
  private VolleyClient getVolleyClient() {
    return NetworkingModule_ProvideNetworkClientFactory.provideNetworkClient(networkingModule, getVolleyClientImpl());
  }

  private VersionManager getVersionManager() {
    return new VersionManager(getApplicationContextContext());
  }

  /**
   * Each UserAgentManager gets its own newly built VersionManager.
   */
  private UserAgentManager getUserAgentManager() {
    return new UserAgentManager(getVersionManager());
  }

  /**
   * OktaNetworkModule builds the OkHttpClient from a freshly made DeviceInfoCollector, so each
   * OktaHttpClient gets a new OkHttpClient and a new collector.
   */
  private OkHttpClient getOkHttpClient() {
    return OktaNetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(oktaNetworkModule, getDeviceInfoCollector());
  }

  /**
   * Builds a new trust manager per call. pubKeyManagerProvider.get() goes through the filled
   * DelegateFactory to a DoubleCheck, so all of them wrap the one PubKeyManager.
   */
  private X509TrustManager getX509TrustManager() {
    return OktaNetworkModule_ProvideTrustManagerFactory.provideTrustManager(oktaNetworkModule, pubKeyManagerProvider.get());
  }

  /**
   * Guava Optional.of throws NullPointerException if any of the three values is null, so none may
   * be null. The SSL socket factory is the component's single instance, while the trust manager
   * and OkHttpClient are new on each call.
   */
  private OktaHttpClient getOktaHttpClient() {
    return NetworkingModule_ProvideHttpClientFactory.provideHttpClient(networkingModule, Optional.of(provideSSLSocketFactoryProvider.get()), Optional.of(getX509TrustManager()), Optional.of(getOkHttpClient()));
  }

  /**
   * Resolves the application context through CommonModule; most get methods that need a context
   * use this variant.
   */
  private Context getApplicationContextContext2() {
    return CommonModule_ProvideApplicationContextFactory.provideApplicationContext(commonModule, context);
  }

  /**
   * Persistent preferences from OktaModule; DeviceInfoCollector and the admin receiver read them.
   */
  private CommonPreferences getNamedCommonPreferences() {
    return OktaModule_ProvidePersistentPreferencesFactory.providePersistentPreferences(oktaModule, getApplicationContextContext2());
  }

  /**
   * Developer-settings preferences. DeviceInfoCollector, DeviceTrustUtil, SignedInManager and
   * ClipboardService take them.
   */
  private CommonPreferences getNamedCommonPreferences2() {
    return OktaModule_ProvideDeveloperSettingsPreferencesFactory.provideDeveloperSettingsPreferences(oktaModule, getApplicationContextContext2());
  }

  /**
   * DevicePolicyManager from the raw context only; AfWUtil, DeviceInfoCollector, SCEPManager and
   * CertificateManager use this variant.
   */
  private DevicePolicyManager getNamedDevicePolicyManager() {
    return OktaModule_ProvideContextPolicyManagerFactory.provideContextPolicyManager(oktaModule, context);
  }

  private DeviceInfoCollector getDeviceInfoCollector() {
    // This is not held in a provider field, so every getter that needs a DeviceInfoCollector asks
    // for a fresh one. For example, one FeatureClient build asks for it once through the
    // OkHttpClient. getAfwClient asks twice: directly and through the OkHttpClient that
    // getOktaHttpClient builds.
    return new DeviceInfoCollector(getNamedCommonPreferences(), permissionUtilProvider.get(), getApplicationContextContext2(), getNamedCommonPreferences2(), getNamedDevicePolicyManager());
  }

  /**
   * The general OktaModule preferences; most storage classes built by the getters wrap this
   * binding.
   */
  private CommonPreferences getNamedCommonPreferences3() {
    return OktaModule_ProvideCommonPreferencesFactory.provideCommonPreferences(oktaModule, getApplicationContextContext2());
  }

  /**
   * New URLStorageImpl per call. BaseUrlStorage and CustomUrlStorage each wrap their own, even
   * within one injection.
   */
  private URLStorageImpl getURLStorageImpl() {
    return new URLStorageImpl(getNamedCommonPreferences3(), context);
  }

  private BaseUrlStorage getBaseUrlStorage() {
    return OktaModule_ProvideBaseUrlStorageFactory.provideBaseUrlStorage(oktaModule, getURLStorageImpl());
  }

  /**
   * The two DoubleCheck.lazy wrappers delay reading the scoped token and session storages until
   * the client first needs them, and both resolve to the component's single instances.
   */
  private FeatureClient getFeatureClient() {
    return new FeatureClient(getVolleyClient(), getUserAgentManager(), DoubleCheck.lazy(cachedApiTokenStorageProvider), DoubleCheck.lazy(sessionStorageProvider), getOktaHttpClient(), getBaseUrlStorage());
  }

  /**
   * Takes a new framework Clock and a new DeviceInfoCollector on every call.
   */
  private OrgSettingsStorage getOrgSettingsStorage() {
    return new OrgSettingsStorage(getNamedCommonPreferences3(), new Clock(), getDeviceInfoCollector());
  }

  /**
   * Worked count: one call builds two DeviceInfoCollectors, one via getFeatureClient's
   * OkHttpClient and one inside getOrgSettingsStorage, plus two framework Clock objects.
   */
  private OrgSettingsManager getOrgSettingsManager() {
    return new OrgSettingsManager(new Clock(), getFeatureClient(), getOrgSettingsStorage());
  }

  /**
   * New MetricTracker per call. injectDTPinActivity, for instance, gives the OktaActivity field
   * and the DTPinActivity field two separate trackers.
   */
  private MetricTracker getMetricTracker() {
    return OktaModule_ProvideMetricTrackerFactory.provideMetricTracker(oktaModule, getApplicationContextContext2(), getDeviceInfoCollector());
  }

  private CommonPreferences getNamedCommonPreferences4() {
    return OktaModule_ProvideMDMPreferencesFactory.provideMDMPreferences(oktaModule, getApplicationContextContext2());
  }

  private CommonPreferences getNamedCommonPreferences5() {
    return OktaModule_ProvideIStoragePreferencesFactory.provideIStoragePreferences(oktaModule, getApplicationContextContext2());
  }

  /**
   * Combines the MDM and IStorage preference bindings, which come from two different OktaModule
   * methods.
   */
  private UserInfoStorage getUserInfoStorage() {
    return new UserInfoStorage(getNamedCommonPreferences4(), getNamedCommonPreferences5());
  }

  private OMMUtil getOMMUtil() {
    return new OMMUtil(getUserInfoStorage());
  }

  /**
   * AfWUtil from the raw context and the context-based DevicePolicyManager; it has no cache, so
   * each caller gets its own.
   */
  private AfWUtil getAfWUtil() {
    return new AfWUtil(context, getNamedDevicePolicyManager());
  }

  /**
   * Calls the module method directly. DoubleCheck.lazy over the unscoped NativeAfwManager provider
   * gives this AfwManager at most one NativeAfwManager, built on its first get().
   */
  private AfwManager getAfwManager() {
    return oktaModule.provideAfwManager(getApplicationContextContext2(), getAfWUtil(), DoubleCheck.lazy(nativeAfwManagerProvider));
  }

  private AppRestrictionStorage getAppRestrictionStorage() {
    return new AppRestrictionStorage(getNamedCommonPreferences3());
  }

  private EnrollmentStorage getEnrollmentStorage() {
    return new EnrollmentStorage(getNamedCommonPreferences3());
  }

  private DeviceIdentifierStorage getDeviceIdentifierStorage() {
    return new DeviceIdentifierStorage(getNamedCommonPreferences3());
  }

  /**
   * Nine constructor arguments whose order must match AfwClient's constructor. The
   * DeviceInfoCollector passed directly is different from the one inside the OkHttpClient.
   */
  private AfwClient getAfwClient() {
    return new AfwClient(getVolleyClient(), getUserAgentManager(), DoubleCheck.lazy(cachedApiTokenStorageProvider), DoubleCheck.lazy(sessionStorageProvider), getEnrollmentStorage(), getBaseUrlStorage(), getDeviceIdentifierStorage(), getDeviceInfoCollector(), getOktaHttpClient());
  }

  /**
   * Builds two AfWUtil objects, one directly and one inside getAfwManager, and shares the scoped
   * DelAuthCredsCacheManager.
   */
  private ConfigurationManager getConfigurationManager() {
    return new ConfigurationManager(new Clock(), getAfwManager(), getAppRestrictionStorage(), getAfwClient(), getAfWUtil(), delAuthCredsCacheManagerProvider.get());
  }

  /**
   * Second DevicePolicyManager variant; OktaModule also receives an AfWUtil, built freshly here.
   */
  private DevicePolicyManager getNamedDevicePolicyManager2() {
    return OktaModule_ProvideDevicePolicyManagerFactory.provideDevicePolicyManager(oktaModule, context, getAfWUtil());
  }

  /**
   * DoubleCheck.lazy breaks a recursion. getEnrollmentStateCollector calls this method twice, so
   * if this method built the collector eagerly the two would call each other until
   * StackOverflowError. Each call also makes two AfWUtil objects, one direct and one via
   * getNamedDevicePolicyManager2.
   */
  private DeviceAdminHelper getDeviceAdminHelper() {
    return OktaModule_ProvideDeviceAdminHelperFactory.provideDeviceAdminHelper(oktaModule, getNamedCommonPreferences5(), getAfWUtil(), context, getNamedDevicePolicyManager(), getNamedDevicePolicyManager2(), new ServiceUtil(), DoubleCheck.lazy(enrollmentStateCollectorProvider));
  }

  private SecureKeyStorage getSecureKeyStorage() {
    return new SecureKeyStorage(getNamedCommonPreferences3());
  }

  /**
   * Calls the module method directly with the raw context.
   */
  private EnterpriseDeviceManager getEnterpriseDeviceManager() {
    return oktaModule.provideEnterpriseDeviceManager(context);
  }

  private IOUtil getIOUtil() {
    return new IOUtil(context, getDeviceInfoCollector());
  }

  /**
   * Only SAFEActivationState is shared; the DeviceAdminHelper, key storage, enterprise manager and
   * IOUtil are new per call.
   */
  private SamsungApiHelper getSamsungApiHelper() {
    return new SamsungApiHelper(sAFEActivationStateProvider.get(), getDeviceAdminHelper(), getSecureKeyStorage(), getEnterpriseDeviceManager(), context, getIOUtil());
  }

  /**
   * Worked count per call: AfWUtil is built five times, once directly and twice inside each of the
   * two DeviceAdminHelpers (one via getSamsungApiHelper, one direct).
   */
  private EnrollmentStateCollector getEnrollmentStateCollector() {
    return new EnrollmentStateCollector(getAfWUtil(), getSamsungApiHelper(), getDeviceAdminHelper());
  }

  private DeviceComplianceStorage getDeviceComplianceStorage() {
    return new DeviceComplianceStorage(getNamedCommonPreferences3());
  }

  /**
   * Two-stage build: the factory's newInstance runs the constructor with the raw context, then
   * member injection sets the DeviceInfoCollector. The helper is complete only after both steps,
   * so callers must use the returned object.
   */
  private NotificationMessageHelper getNotificationMessageHelper() {
    return injectNotificationMessageHelper(NotificationMessageHelper_Factory.newInstance(context));
  }

  /**
   * Needs a DeviceAdminHelper, a NotificationMessageHelper and the shared lifecycle tracker; all
   * but the tracker are new per call.
   */
  private PasscodePolicyUtil getPasscodePolicyUtil() {
    return new PasscodePolicyUtil(getDeviceAdminHelper(), getAfWUtil(), getNotificationMessageHelper(), activityLifecycleTrackerProvider.get(), getApplicationContextContext2());
  }

  /**
   * One call builds two DeviceAdminHelpers, one direct and one inside getPasscodePolicyUtil, and
   * at least three AfWUtil objects before counting those inside the helpers.
   */
  private PasscodePolicyManager getPasscodePolicyManager() {
    return new PasscodePolicyManager(getAfWUtil(), getDeviceComplianceStorage(), getAfwManager(), getDeviceAdminHelper(), getPasscodePolicyUtil());
  }

  private SecureUtil getSecureUtil() {
    return new SecureUtil(getNamedCommonPreferences3(), getIOUtil(), getDeviceInfoCollector(), new Clock());
  }

  /**
   * Each storage wraps a new SecureUtil, which itself has a new IOUtil, DeviceInfoCollector and
   * framework Clock.
   */
  private EncryptedTokenStorage getEncryptedTokenStorage() {
    return new EncryptedTokenStorage(getSecureUtil(), getNamedCommonPreferences3());
  }

  private TouchSettingStorage getTouchSettingStorage() {
    return new TouchSettingStorage(getNamedCommonPreferences3());
  }

  /**
   * Uses the generated factory's static newInstance instead of a constructor call; the arguments
   * and their order match the other REST clients.
   */
  private TokenClient getTokenClient() {
    return TokenClient_Factory.newInstance(getVolleyClient(), getUserAgentManager(), DoubleCheck.lazy(cachedApiTokenStorageProvider), DoubleCheck.lazy(sessionStorageProvider), getEnrollmentStorage(), getBaseUrlStorage(), getDeviceIdentifierStorage());
  }

  private LogoClient getLogoClient() {
    return new LogoClient(getVolleyClient(), getUserAgentManager(), DoubleCheck.lazy(cachedApiTokenStorageProvider), DoubleCheck.lazy(sessionStorageProvider), getEnrollmentStorage(), getBaseUrlStorage(), getDeviceIdentifierStorage());
  }

  /**
   * Shares TimedCache with the rest of the component but owns a new LogoClient, Clock and
   * DeviceInfoCollector.
   */
  private LogoManager getLogoManager() {
    return new LogoManager(new Clock(), getLogoClient(), provideTimedCacheProvider.get(), getDeviceInfoCollector(), getNamedCommonPreferences3(), context);
  }

  private PINRetriesStorage getPINRetriesStorage() {
    return new PINRetriesStorage(getNamedCommonPreferences3());
  }

  private PinSettingsStorage getPinSettingsStorage() {
    return new PinSettingsStorage(getNamedCommonPreferences3());
  }

  private OpenPreferenceStorage getOpenPreferenceStorage() {
    return new OpenPreferenceStorage(getNamedCommonPreferences3());
  }

  /**
   * Built from the shared TimedCache and a new framework Clock.
   */
  private EnrollmentPermissionStorage getEnrollmentPermissionStorage() {
    return new EnrollmentPermissionStorage(provideTimedCacheProvider.get(), new Clock());
  }

  private CustomUrlStorage getCustomUrlStorage() {
    return OktaModule_ProvideCustomUrlStorageFactory.provideCustomUrlStorage(
        oktaModule, getURLStorageImpl());
  }

  /**
   * SecurityModule's preferences are built from the raw context field rather than an application
   * context.
   */
  private com.okta.lib.android.common.data.CommonPreferences getNamedCommonPreferences6() {
    return SecurityModule_ProvideCommonPreferencesFactory.provideCommonPreferences(
        securityModule, context);
  }

  private CommonUtil getCommonUtil() {
    return new CommonUtil(context);
  }

  private KeyUtils getKeyUtils() {
    return new KeyUtils(getCommonUtil());
  }

  /**
   * Two CommonUtil objects per call: one direct and one inside getKeyUtils.
   */
  private PasswordGenerator getPasswordGenerator() {
    return new PasswordGenerator(getCommonUtil(), getKeyUtils());
  }

  /**
   * Worked count: one call makes four CommonUtil objects (two via getPasswordGenerator, one
   * direct, one via getKeyUtils). It uses the library Clock, not the framework Clock, and the
   * scoped DbHandler shared with both system key managers.
   */
  private LocalKeyManager getLocalKeyManager() {
    return new LocalKeyManager(
        getNamedCommonPreferences6(),
        context,
        getPasswordGenerator(),
        new com.okta.lib.android.common.utilities.Clock(),
        getCommonUtil(),
        getKeyUtils(),
        dbHandlerProvider.get());
  }

  private KeyManager getLocalKeystoreKeyManager() {
    return SecurityModule_ProvideLocalKeyManagerFactory.provideLocalKeyManager(
        securityModule, getLocalKeyManager());
  }

  /**
   * DeviceTrustModule's preferences, built from the CommonModule application context.
   */
  private com.okta.lib.android.common.data.CommonPreferences getNamedCommonPreferences7() {
    return DeviceTrustModule_ProvideCommonPreferencesFactory.provideCommonPreferences(
        deviceTrustModule, getApplicationContextContext2());
  }

  private KeyAliasStorage getKeyAliasStorage() {
    return new KeyAliasStorage(getNamedCommonPreferences7());
  }

  /**
   * Passes the four task providers themselves, so the manager can create a new task per get(),
   * because those providers are unscoped.
   */
  private AppRegistrationManager getAppRegistrationManager() {
    return new AppRegistrationManager(
        getLocalKeystoreKeyManager(),
        getKeyAliasStorage(),
        registrationTaskProvider,
        activationCheckTaskProvider,
        deactivationTaskProvider,
        updateRegistrationTaskProvider);
  }

  private GcmRegistrationStorage getGcmRegistrationStorage() {
    return new GcmRegistrationStorage(getNamedCommonPreferences3());
  }

  private CommonPreferences getNamedCommonPreferences8() {
    return OktaModule_ProvideCrossIntentPreferencesFactory.provideCrossIntentPreferences(
        oktaModule, getApplicationContextContext2());
  }

  private CrossIntentStorage getCrossIntentStorage() {
    return new CrossIntentStorage(getNamedCommonPreferences8());
  }

  /**
   * New UiJobHandler per call; each OktaActivity and NotificationUtil built here has its own.
   */
  private UiJobHandler getUiJobHandler() {
    return new UiJobHandler(new Clock());
  }

  private NotificationUtil getNotificationUtil() {
    return new NotificationUtil(
        getUiJobHandler(), getApplicationContextContext2(), activityLifecycleTrackerProvider.get());
  }

  /**
   * Thirty-seven arguments whose order must match SignedInManager's constructor. Fields read from
   * scoped providers are shared; every other argument is a new object, so each call builds its own
   * OrgSettingsManager, AppRegistrationManager, several DeviceInfoCollectors and both URL
   * storages.
   */
  private SignedInManager getSignedInManager() {
    return new SignedInManager(
        getEncryptedTokenStorage(),
        getTouchSettingStorage(),
        cachedApiTokenStorageProvider.get(),
        getDeviceIdentifierStorage(),
        getTokenClient(),
        getLogoManager(),
        appLinkManagerProvider.get(),
        mobileConfigStorageProvider.get(),
        getPINRetriesStorage(),
        getPinSettingsStorage(),
        sessionStorageProvider.get(),
        getOpenPreferenceStorage(),
        delAuthCredsCacheStorageProvider.get(),
        browserTabsStorageProvider.get(),
        sitesManagerProvider.get(),
        userManagerProvider.get(),
        getEnrollmentPermissionStorage(),
        provideTimedCacheProvider.get(),
        getBaseUrlStorage(),
        getCustomUrlStorage(),
        afwAccountManagerProvider.get(),
        getEnrollmentStateCollector(),
        getUserInfoStorage(),
        getOrgSettingsStorage(),
        getApplicationContextContext2(),
        getAppRegistrationManager(),
        getDeviceInfoCollector(),
        getGcmRegistrationStorage(),
        getOrgSettingsManager(),
        new ConcurrencyFactory(),
        getCommonUtil(),
        deviceTrustInfoStorageProvider.get(),
        getCrossIntentStorage(),
        provideMobileJobManagerProvider.get(),
        getNamedCommonPreferences2(),
        getNotificationUtil(),
        activityLifecycleTrackerProvider.get());
  }

  private ManagedAppsStorage getManagedAppsStorage() {
    return new ManagedAppsStorage(getNamedCommonPreferences3());
  }

  /**
   * Backed by the MDM preferences.
   */
  private PreferencesKeyMetadataStorage getPreferencesKeyMetadataStorage() {
    return new PreferencesKeyMetadataStorage(getNamedCommonPreferences4());
  }

  private KeyMetadataStorage getKeyMetadataStorage() {
    return OktaModule_ProvideKeyMetadataStorageFactory.provideKeyMetadataStorage(
        oktaModule, getPreferencesKeyMetadataStorage());
  }

  private KeyStoreManager getKeyStoreManager() {
    return new KeyStoreManager(getKeyMetadataStorage(), new Clock(), getIOUtil());
  }

  /**
   * DoubleCheck.lazy over the unscoped SCEPEnrollTask provider defers creating the task until this
   * manager first uses it, and keeps that one task afterwards.
   */
  private SCEPManager getSCEPManager() {
    return new SCEPManager(
        getNamedDevicePolicyManager(),
        getApplicationContextContext2(),
        activityLifecycleTrackerProvider.get(),
        getEnrollmentStateCollector(),
        DoubleCheck.lazy(sCEPEnrollTaskProvider),
        getKeyStoreManager());
  }

  private CertificateAliasStorage getCertificateAliasStorage() {
    return new CertificateAliasStorage(getNamedCommonPreferences4());
  }

  /**
   * Besides the shared ExchangeListStorage and job manager, one call builds a SamsungApiHelper,
   * AfwManager, EnrollmentStateCollector, SCEPManager, ConfigurationManager and
   * CertificateAliasStorage afresh.
   */
  private ExchangeManager getExchangeManager() {
    return new ExchangeManager(
        getSamsungApiHelper(),
        exchangeListStorageProvider.get(),
        getAfwManager(),
        getEnrollmentStateCollector(),
        getSCEPManager(),
        getConfigurationManager(),
        getCertificateAliasStorage(),
        provideMobileJobManagerProvider.get());
  }

  private WifiConfigStorage getWifiConfigStorage() {
    return new WifiConfigStorage(getNamedCommonPreferences3());
  }

  /**
   * OktaModule picks the CertificateManager from the policy manager, context, collector, Samsung
   * helper and IOUtil, all new per call.
   */
  private CertificateManager getCertificateManager() {
    return OktaModule_ProvideCertificateManagerFactory.provideCertificateManager(
        oktaModule,
        getNamedDevicePolicyManager(),
        getApplicationContextContext2(),
        getEnrollmentStateCollector(),
        getSamsungApiHelper(),
        getIOUtil());
  }

  private WifiManager getWifiManager() {
    return OktaModule_ProvideWifiManagerFactory.provideWifiManager(oktaModule, context);
  }

  /**
   * Uses the shared DelAuthCredsCacheManager and PostCheckInJobs; everything else, including its
   * CertificateManager and WifiManager, is new per call.
   */
  private OMMWifiManager getOMMWifiManager() {
    return new OMMWifiManager(
        getWifiConfigStorage(),
        context,
        getIOUtil(),
        getCertificateManager(),
        getEnrollmentStateCollector(),
        delAuthCredsCacheManagerProvider.get(),
        postCheckInJobsProvider.get(),
        getWifiManager());
  }

  /**
   * Command preferences from OktaModule; only EnrollmentManager takes them.
   */
  private CommonPreferences getNamedCommonPreferences9() {
    return OktaModule_ProvideCommandPreferencesFactory.provideCommandPreferences(
        oktaModule, getApplicationContextContext2());
  }

  private MIMEnrollmentInfo getMIMEnrollmentInfo() {
    return new MIMEnrollmentInfo(getNamedCommonPreferences3(), getEnrollmentStorage());
  }

  /**
   * Takes DoubleCheck.lazy of the MIMManager delegate instead of an instance. MIMManager's graph
   * needs MIMClient, which needs an EnrollmentManager, so an eager get here would re-enter this
   * chain.
   */
  private EnrollmentManager getEnrollmentManager() {
    return new EnrollmentManager(
        getSignedInManager(),
        getManagedAppsStorage(),
        getSamsungApiHelper(),
        getDeviceAdminHelper(),
        getExchangeManager(),
        getOMMWifiManager(),
        threadRunnerProvider.get(),
        DoubleCheck.lazy(mIMManagerProvider),
        getEnrollmentStateCollector(),
        getNamedCommonPreferences3(),
        getNamedCommonPreferences5(),
        getNamedCommonPreferences9(),
        enrollmentStateStorageProvider.get(),
        getKeyStoreManager(),
        getNotificationMessageHelper(),
        getMIMEnrollmentInfo());
  }

  private AppAssignmentClient getAppAssignmentClient() {
    return new AppAssignmentClient(
        getVolleyClient(),
        getUserAgentManager(),
        DoubleCheck.lazy(cachedApiTokenStorageProvider),
        DoubleCheck.lazy(sessionStorageProvider),
        getEnrollmentStorage(),
        getBaseUrlStorage(),
        getDeviceIdentifierStorage());
  }

  private AppAssignmentManager getAppAssignmentManager() {
    return new AppAssignmentManager(new Clock(), getAppAssignmentClient());
  }

  /**
   * Built from the raw context on each call.
   */
  private AppRestrictionsManager getAppRestrictionsManager() {
    return new AppRestrictionsManager(context);
  }

  /**
   * Seven fresh dependencies per call, among them a full EnrollmentStateCollector and a
   * DeviceInfoCollector.
   */
  private DeviceTrustUtil getDeviceTrustUtil() {
    return new DeviceTrustUtil(
        getDeviceInfoCollector(),
        getAppRestrictionsManager(),
        getEnrollmentStateCollector(),
        getBaseUrlStorage(),
        getCommonUtil(),
        getUserInfoStorage(),
        getNamedCommonPreferences2());
  }

  private SiteFlowClient getSiteFlowClient() {
    return new SiteFlowClient(
        getVolleyClient(),
        getUserAgentManager(),
        DoubleCheck.lazy(cachedApiTokenStorageProvider),
        DoubleCheck.lazy(sessionStorageProvider),
        getEnrollmentStorage(),
        getBaseUrlStorage(),
        getDeviceIdentifierStorage(),
        getOktaHttpClient());
  }

  private SiteFlowManager getSiteFlowManager() {
    return new SiteFlowManager(getSiteFlowClient(), threadRunnerProvider.get());
  }

  /**
   * Both arguments come from scoped providers, so every JavaScript manager built here sees the
   * same device-trust and tab storages.
   */
  private DeviceTrustJavascriptManager getDeviceTrustJavascriptManager() {
    return new DeviceTrustJavascriptManager(
        deviceTrustInfoStorageProvider.get(), browserTabsStorageProvider.get());
  }

  /**
   * The executor is handled as Object in this class; its only consumer,
   * CheckinExecutorWrapper_Factory.newInstance, receives it untyped. It is built from the scoped
   * CommandManager.
   */
  private Object getCheckinExecutor() {
    return CheckinExecutor_Factory.newInstance(commandManagerProvider.get());
  }

  private CheckinExecutorWrapper getCheckinExecutorWrapper() {
    return CheckinExecutorWrapper_Factory.newInstance(
        enrollmentStateStorageProvider.get(), getCheckinExecutor());
  }

  private CommandStorage getCommandStorage() {
    return new CommandStorage(getNamedCommonPreferences4());
  }

  private SessionClientImpl getSessionClientImpl() {
    return new SessionClientImpl(
        getVolleyClient(),
        getUserAgentManager(),
        DoubleCheck.lazy(cachedApiTokenStorageProvider),
        DoubleCheck.lazy(sessionStorageProvider),
        getEnrollmentStorage(),
        getBaseUrlStorage(),
        getDeviceIdentifierStorage());
  }

  private SessionClient getSessionClient() {
    return OktaModule_ProvideSessionClientFactory.provideSessionClient(
        oktaModule, getSessionClientImpl());
  }

  /**
   * Combines the scoped session, credential-cache and device-trust storages with a new
   * SessionClient, URL storages and DeviceInfoCollector.
   */
  private SessionManager getSessionManager() {
    return new SessionManager(
        getSessionClient(),
        sessionStorageProvider.get(),
        getBaseUrlStorage(),
        getCustomUrlStorage(),
        delAuthCredsCacheStorageProvider.get(),
        delAuthCredsCacheManagerProvider.get(),
        context,
        deviceTrustInfoStorageProvider.get(),
        getDeviceInfoCollector());
  }

  private DeviceIdStorage getDeviceIdStorage() {
    return new DeviceIdStorage(getNamedCommonPreferences3());
  }

  private DeviceIdManager getDeviceIdManager() {
    return new DeviceIdManager(getApplicationContextContext2(), getDeviceIdStorage());
  }

  /**
   * OktaModule builds the observer from a new DeviceIdManager on each call.
   */
  private AfwContentObserver getAfwContentObserver() {
    return OktaModule_ProvideAfwContentObserverFactory.provideAfwContentObserver(
        oktaModule, getDeviceIdManager());
  }

  private RxFingerprintUtil getRxFingerprintUtil() {
    return new RxFingerprintUtil(getEncryptedTokenStorage(), getTouchSettingStorage());
  }

  private DeviceStateUtil getDeviceStateUtil() {
    return new DeviceStateUtil(
        getEnrollmentStateCollector(), getDeviceInfoCollector(), new ServiceUtil(), getVersionManager());
  }

  /**
   * One of the largest getters: it ends with getEnrollmentManager, which builds a full
   * SignedInManager, so each MIMClient brings an entire enrollment graph with it.
   */
  private MIMClient getMIMClient() {
    return new MIMClient(
        getVolleyClient(),
        getUserAgentManager(),
        DoubleCheck.lazy(cachedApiTokenStorageProvider),
        DoubleCheck.lazy(sessionStorageProvider),
        getEnrollmentStorage(),
        getBaseUrlStorage(),
        getDeviceIdentifierStorage(),
        getDeviceInfoCollector(),
        getGcmRegistrationStorage(),
        getDeviceStateUtil(),
        getOrgSettingsManager(),
        getEnrollmentStateCollector(),
        getOktaHttpClient(),
        getEnrollmentManager());
  }

  /**
   * Includes getMIMClient, and therefore a new EnrollmentManager and SignedInManager, each time it
   * runs.
   */
  private GcmRegistrationManager getGcmRegistrationManager() {
    return new GcmRegistrationManager(
        getMIMEnrollmentInfo(),
        getMIMClient(),
        getGcmRegistrationStorage(),
        provideMobileJobManagerProvider.get(),
        getAppRegistrationManager(),
        getDeviceTrustUtil(),
        getOrgSettingsManager(),
        new ConcurrencyFactory());
  }

  private AcceptableUseAgreementStorage getAcceptableUseAgreementStorage() {
    return AcceptableUseAgreementStorage_Factory.newInstance(getNamedCommonPreferences3());
  }

  private AfwManagementTypeStorage getAfwManagementTypeStorage() {
    return new AfwManagementTypeStorage(getNamedCommonPreferences4());
  }

  private AfwDeviceStatusUpdateManager getAfwDeviceStatusUpdateManager() {
    return new AfwDeviceStatusUpdateManager(
        getDeviceComplianceStorage(),
        getAfwClient(),
        getDeviceAdminHelper(),
        getDeviceIdManager());
  }

  private ProfileInflationStorage getProfileInflationStorage() {
    return new ProfileInflationStorage(getNamedCommonPreferences3());
  }

  /**
   * Builds a new receiver and injects it before returning it, so each call yields a distinct,
   * fully injected SpydrsafeDeviceAdminReceiver.
   */
  private SpydrsafeDeviceAdminReceiver getSpydrsafeDeviceAdminReceiver() {
    return injectSpydrsafeDeviceAdminReceiver(SpydrsafeDeviceAdminReceiver_Factory.newInstance());
  }

  private PinSettingsManager getPinSettingsManager() {
    return new PinSettingsManager(getOrgSettingsManager(), getPinSettingsStorage());
  }

  /**
   * Gson comes from NetworkingModule on every call; the HTTP client carries the trust manager
   * built around PubKeyManager.
   */
  private OrganizationClient getOrganizationClient() {
    return new OrganizationClient(
        getOktaHttpClient(),
        getUserAgentManager(),
        NetworkingModule_ProvideGsonFactory.provideGson(networkingModule));
  }

  private OAuthClientImpl getOAuthClientImpl() {
    return new OAuthClientImpl(
        getVolleyClient(),
        getUserAgentManager(),
        DoubleCheck.lazy(cachedApiTokenStorageProvider),
        DoubleCheck.lazy(sessionStorageProvider),
        getEnrollmentStorage(),
        getBaseUrlStorage(),
        getDeviceIdentifierStorage(),
        getOktaHttpClient());
  }

  /**
   * OktaModule maps the implementation onto the OAuthClient interface.
   */
  private OAuthClient getOAuthClient() {
    return OktaModule_ProvideOAuthClientFactory.provideOAuthClient(oktaModule, getOAuthClientImpl());
  }

  private TokenManager getTokenManager() {
    return new TokenManager(
        new Clock(),
        getOAuthClient(),
        cachedApiTokenStorageProvider.get());
  }

  private KeyboardManager getKeyboardManager() {
    return new KeyboardManager(getApplicationContextContext2());
  }

  /**
   * Receives the IPushCommand provider, not a command, so each command it creates is new.
   */
  private PushCommandFactory getPushCommandFactory() {
    return new PushCommandFactory(provideIPushCommandProvider);
  }

  /**
   * Shares ThreadRunner, the credential-cache manager and the token storage; the encrypted token
   * storage is new.
   */
  private PinConfigurationManager getPinConfigurationManager() {
    return new PinConfigurationManager(
        new Clock(),
        threadRunnerProvider.get(),
        delAuthCredsCacheManagerProvider.get(),
        cachedApiTokenStorageProvider.get(),
        getEncryptedTokenStorage());
  }

  /**
   * Builds the creator through its factory, then injects its eight job providers.
   */
  private MobileJobCreator getMobileJobCreator() {
    return injectMobileJobCreator(MobileJobCreator_Factory.newInstance());
  }

  /**
   * Builds the receiver through its factory and injects it, so OktaApp gets a fully populated
   * instance.
   */
  private AfwPackageAddedReceiver getAfwPackageAddedReceiver() {
    return injectAfwPackageAddedReceiver(AfwPackageAddedReceiver_Factory.newInstance());
  }

  private FirebaseAnalytics getFirebaseAnalytics() {
    return OktaModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(
        oktaModule,
        getApplicationContextContext2());
  }

  private AnalyticsUtil getAnalyticsUtil() {
    return new AnalyticsUtil(getFirebaseAnalytics());
  }

  private TamperDetectionManager getTamperDetectionManager() {
    return new TamperDetectionManager(getApplicationContextContext2());
  }

  /**
   * Ends with getEnrollmentManager, so each command handler injected here carries its own complete
   * EnrollmentManager graph.
   */
  private CommandClient getCommandClient() {
    return new CommandClient(
        getVolleyClient(),
        getUserAgentManager(),
        DoubleCheck.lazy(cachedApiTokenStorageProvider),
        DoubleCheck.lazy(sessionStorageProvider),
        getEnrollmentStorage(),
        getBaseUrlStorage(),
        getDeviceIdentifierStorage(),
        getEnrollmentManager());
  }

  private AppClient getAppClient() {
    return new AppClient(
        getVolleyClient(),
        getUserAgentManager(),
        DoubleCheck.lazy(cachedApiTokenStorageProvider),
        DoubleCheck.lazy(sessionStorageProvider),
        getEnrollmentStorage(),
        getBaseUrlStorage(),
        getDeviceIdentifierStorage(),
        getDeviceInfoCollector());
  }

  /**
   * First wiring pass: it assigns providers strictly before the factories that read them, and
   * closes the EnrollmentStateCollector and AppRegistrationManager cycles with DelegateFactory
   * placeholders. The PubKeyManager and SSL placeholders created here stay empty until
   * initialize2.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final OktaModule oktaModuleParam,
      final NetworkingModule networkingModuleParam,
      final OktaNetworkModule oktaNetworkModuleParam,
      final SecurityModule securityModuleParam,
      final DeviceTrustModule deviceTrustModuleParam, final CommonModule commonModuleParam, 
      final Context contextParam) {
    // Scoped token and session storages come first because nearly every REST client factory below
    // takes them.
    this.cachedApiTokenStorageProvider = DoubleCheck
        .provider(CachedApiTokenStorage_Factory.create());
    this.sessionStorageProvider = DoubleCheck
        .provider(SessionStorage_Factory.create());
    // InstanceFactory.create rejects a null context with NullPointerException; Factory.create has
    // already checked it.
    this.contextProvider = InstanceFactory.create(contextParam);
    this.provideApplicationContextProvider = CommonModule_ProvideApplicationContextFactory
        .create(commonModuleParam, contextProvider);
    this.provideCommonPreferencesProvider = OktaModule_ProvideCommonPreferencesFactory
        .create(oktaModuleParam, provideApplicationContextProvider);
    this.providePersistentPreferencesProvider = OktaModule_ProvidePersistentPreferencesFactory
        .create(oktaModuleParam, provideApplicationContextProvider);
    // Wrapped in DoubleCheck so all DeviceInfoCollectors built through providers share one
    // PermissionUtil.
    this.permissionUtilProvider = DoubleCheck.provider(
        PermissionUtil_Factory.create(provideApplicationContextProvider));
    this.provideDeveloperSettingsPreferencesProvider = OktaModule_ProvideDeveloperSettingsPreferencesFactory
        .create(oktaModuleParam, provideApplicationContextProvider);
    this.provideContextPolicyManagerProvider = OktaModule_ProvideContextPolicyManagerFactory
        .create(oktaModuleParam, contextProvider);
    // Needs the persistent and developer preferences, PermissionUtil and the context-based policy
    // manager, so all four are assigned just above.
    this.deviceInfoCollectorProvider = DeviceInfoCollector_Factory
        .create(providePersistentPreferencesProvider, permissionUtilProvider, 
            provideApplicationContextProvider, provideDeveloperSettingsPreferencesProvider, 
            provideContextPolicyManagerProvider);
    this.iOUtilProvider = IOUtil_Factory
        .create(contextProvider, deviceInfoCollectorProvider);
    this.secureUtilProvider = SecureUtil_Factory
        .create(provideCommonPreferencesProvider, iOUtilProvider, deviceInfoCollectorProvider, 
            Clock_Factory.create());
    this.encryptedTokenStorageProvider = EncryptedTokenStorage_Factory
        .create(secureUtilProvider, provideCommonPreferencesProvider);
    this.touchSettingStorageProvider = TouchSettingStorage_Factory
        .create(provideCommonPreferencesProvider);
    this.deviceIdentifierStorageProvider = DeviceIdentifierStorage_Factory
        .create(provideCommonPreferencesProvider);
    // Networking's own application context, used only by the Volley and version providers that
    // follow.
    this.provideApplicationContextProvider2 = NetworkingModule_ProvideApplicationContextFactory
        .create(networkingModuleParam, contextProvider);
    this.volleyClientImplProvider = VolleyClientImpl_Factory
        .create(provideApplicationContextProvider2);
    this.provideNetworkClientProvider = NetworkingModule_ProvideNetworkClientFactory
        .create(networkingModuleParam, volleyClientImplProvider);
    this.versionManagerProvider = VersionManager_Factory
        .create(provideApplicationContextProvider2);
    this.userAgentManagerProvider = UserAgentManager_Factory
        .create(versionManagerProvider);
    this.enrollmentStorageProvider = EnrollmentStorage_Factory
        .create(provideCommonPreferencesProvider);
    this.uRLStorageImplProvider = URLStorageImpl_Factory
        .create(provideCommonPreferencesProvider, contextProvider);
    this.provideBaseUrlStorageProvider = OktaModule_ProvideBaseUrlStorageFactory
        .create(oktaModuleParam, uRLStorageImplProvider);
    // The REST client factories share seven leading providers in the same order; all seven must
    // already be assigned.
    this.tokenClientProvider = TokenClient_Factory.create(
        provideNetworkClientProvider, userAgentManagerProvider,
        cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider,
        provideBaseUrlStorageProvider, deviceIdentifierStorageProvider);
    this.logoClientProvider = LogoClient_Factory.create(
        provideNetworkClientProvider, userAgentManagerProvider,
        cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider,
        provideBaseUrlStorageProvider, deviceIdentifierStorageProvider);
    this.provideTimedCachePreferencesProvider = OktaModule_ProvideTimedCachePreferencesFactory
        .create(oktaModuleParam, provideApplicationContextProvider);
    // ThreadRunner must be scoped and assigned before TimedCache, whose module factory takes it.
    this.threadRunnerProvider = DoubleCheck.provider(ThreadRunner_Factory.create());
    // Scoped, so TimedCache is built once, on its first get().
    this.provideTimedCacheProvider = DoubleCheck.provider(
        OktaModule_ProvideTimedCacheFactory.create(oktaModuleParam, provideApplicationContextProvider,
            Clock_Factory.create(), provideTimedCachePreferencesProvider, threadRunnerProvider));
    this.logoManagerProvider = LogoManager_Factory.create(Clock_Factory.create(),
        logoClientProvider, provideTimedCacheProvider, deviceInfoCollectorProvider, 
        provideCommonPreferencesProvider, contextProvider);
    this.userClientProvider = UserClient_Factory.create(
        provideNetworkClientProvider, userAgentManagerProvider, 
        cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider,
        provideBaseUrlStorageProvider, deviceIdentifierStorageProvider);
    // Empty placeholder: the HTTP client needs the SSL factory, the SSL factory needs
    // PubKeyManager, and PubKeyManager needs signedInManagerProvider, which initialize2 creates.
    this.provideSSLSocketFactoryProvider = new DelegateFactory<>();
    // The Optional wrapper keeps only the placeholder reference, so wrapping it before the
    // delegate exists is allowed.
    this.optionalOfSSLSocketFactoryProvider = PresentGuavaOptionalInstanceProvider
        .<SSLSocketFactory>of(provideSSLSocketFactoryProvider);
    // Placeholder so the trust-manager factory can be created now; initialize2 sets the real
    // PubKeyManager provider.
    this.pubKeyManagerProvider = new DelegateFactory<>();
    this.provideTrustManagerProvider = OktaNetworkModule_ProvideTrustManagerFactory
        .create(oktaNetworkModuleParam, pubKeyManagerProvider);
    this.optionalOfX509TrustManagerProvider = PresentGuavaOptionalInstanceProvider
        .<X509TrustManager>of(provideTrustManagerProvider);
    this.provideOkHttpClientProvider = OktaNetworkModule_ProvideOkHttpClientFactory
        .create(oktaNetworkModuleParam, deviceInfoCollectorProvider);
    this.optionalOfOkHttpClientProvider = PresentGuavaOptionalInstanceProvider
        .<OkHttpClient>of(provideOkHttpClientProvider);
    // From here on, HTTP-based factories such as FeatureClient, AfwClient and
    // DeviceRegistrationClient take this provider, and through it the two placeholders.
    this.provideHttpClientProvider = NetworkingModule_ProvideHttpClientFactory
        .create(networkingModuleParam, optionalOfSSLSocketFactoryProvider,
            optionalOfX509TrustManagerProvider, optionalOfOkHttpClientProvider);
    this.featureClientProvider = FeatureClient_Factory.create(
        provideNetworkClientProvider, userAgentManagerProvider, 
        cachedApiTokenStorageProvider, sessionStorageProvider, 
        provideHttpClientProvider, provideBaseUrlStorageProvider);
    this.orgSettingsStorageProvider = OrgSettingsStorage_Factory
        .create(provideCommonPreferencesProvider, Clock_Factory.create(), deviceInfoCollectorProvider);
    this.orgSettingsManagerProvider = OrgSettingsManager_Factory.create(Clock_Factory.create(), 
        featureClientProvider, orgSettingsStorageProvider);
    // Scoped, because AppLinkManager, OktaApp and MyFcmListenerService must share one watcher
    // starter.
    this.clipboardWatcherStarterProvider = DoubleCheck.provider(
        ClipboardWatcherStarter_Factory.create(orgSettingsManagerProvider, provideApplicationContextProvider));
    // AppLinkManager depends on UserClient and the watcher starter, both assigned above.
    this.appLinkManagerProvider = DoubleCheck.provider(AppLinkManager_Factory
        .create(Clock_Factory.create(), userClientProvider, clipboardWatcherStarterProvider));
    this.mobileConfigStorageProvider = DoubleCheck.provider(MobileConfigStorage_Factory
        .create(appLinkManagerProvider, provideCommonPreferencesProvider));
    this.pINRetriesStorageProvider = PINRetriesStorage_Factory
        .create(provideCommonPreferencesProvider);
    this.pinSettingsStorageProvider = PinSettingsStorage_Factory
        .create(provideCommonPreferencesProvider);
    this.openPreferenceStorageProvider = OpenPreferenceStorage_Factory
        .create(provideCommonPreferencesProvider);
    // Scoped and built from SecureUtil; SignedInManager, SessionManager and the admin-settings
    // screens share it.
    this.delAuthCredsCacheStorageProvider = DoubleCheck
        .provider(DelAuthCredsCacheStorage_Factory.create(secureUtilProvider));
    this.browserTabsStorageProvider = DoubleCheck
        .provider(BrowserTabsStorage_Factory.create());
    this.sitesClientProvider = SitesClient_Factory.create(
        provideNetworkClientProvider, userAgentManagerProvider, 
        cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider,
        provideBaseUrlStorageProvider, deviceIdentifierStorageProvider);
    this.authSiteCredClientProvider = AuthSiteCredClient_Factory.create(
        provideNetworkClientProvider, userAgentManagerProvider, 
        cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider,
        provideBaseUrlStorageProvider, deviceIdentifierStorageProvider);
    this.sitesManagerProvider = DoubleCheck.provider(SitesManager_Factory
        .create(Clock_Factory.create(), sitesClientProvider, authSiteCredClientProvider));
    this.provideMDMPreferencesProvider = OktaModule_ProvideMDMPreferencesFactory
        .create(oktaModuleParam, provideApplicationContextProvider);
    this.provideIStoragePreferencesProvider = OktaModule_ProvideIStoragePreferencesFactory
        .create(oktaModuleParam, provideApplicationContextProvider);
    this.userInfoStorageProvider = UserInfoStorage_Factory
        .create(provideMDMPreferencesProvider, provideIStoragePreferencesProvider);
    this.userManagerProvider = DoubleCheck.provider(UserManager_Factory
        .create(userClientProvider, userInfoStorageProvider));
    this.enrollmentPermissionStorageProvider = EnrollmentPermissionStorage_Factory
        .create(provideTimedCacheProvider, Clock_Factory.create());
    this.provideCustomUrlStorageProvider = OktaModule_ProvideCustomUrlStorageFactory
        .create(oktaModuleParam, uRLStorageImplProvider);
    // Takes both the HTTP client and the identifier and info providers; this is the provider that
    // links AfwAccountManager to PubKeyManager.
    this.afwClientProvider = AfwClient_Factory.create(
        provideNetworkClientProvider, userAgentManagerProvider, 
        cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider,
        provideBaseUrlStorageProvider, deviceIdentifierStorageProvider, 
        deviceInfoCollectorProvider, provideHttpClientProvider);
    this.afwAccountManagerProvider = DoubleCheck.provider(
        AfwAccountManager_Factory.create(Clock_Factory.create(), afwClientProvider));
    this.afWUtilProvider = AfWUtil_Factory.create(
        contextProvider, provideContextPolicyManagerProvider);
    // Scoped so the Samsung helper and the broadcast receiver observe one activation state object.
    this.sAFEActivationStateProvider = DoubleCheck.provider(SAFEActivationState_Factory
        .create(provideIStoragePreferencesProvider));
    // Second DevicePolicyManager binding; it depends on AfWUtil, so afWUtilProvider is assigned
    // first.
    this.provideDevicePolicyManagerProvider = OktaModule_ProvideDevicePolicyManagerFactory
        .create(oktaModuleParam, contextProvider, afWUtilProvider);
    // Empty placeholder: DeviceAdminHelper needs the collector, while the collector needs
    // DeviceAdminHelper and SamsungApiHelper.
    this.enrollmentStateCollectorProvider = new DelegateFactory<EnrollmentStateCollector>();
    // Receives the still-empty collector placeholder and a new ServiceUtil factory.
    this.provideDeviceAdminHelperProvider = OktaModule_ProvideDeviceAdminHelperFactory.create(
        oktaModuleParam, provideIStoragePreferencesProvider,
        afWUtilProvider, contextProvider, provideContextPolicyManagerProvider,
        provideDevicePolicyManagerProvider, ServiceUtil_Factory.create(),
        enrollmentStateCollectorProvider);
    this.secureKeyStorageProvider = SecureKeyStorage_Factory
        .create(provideCommonPreferencesProvider);
    this.provideEnterpriseDeviceManagerProvider = OktaModule_ProvideEnterpriseDeviceManagerFactory
        .create(oktaModuleParam, contextProvider);
    this.samsungApiHelperProvider = SamsungApiHelper_Factory
        .create(sAFEActivationStateProvider, provideDeviceAdminHelperProvider,
            secureKeyStorageProvider, provideEnterpriseDeviceManagerProvider,
            contextProvider, iOUtilProvider);
    // Fills the collector placeholder now that afWUtil, samsungApiHelper and deviceAdminHelper
    // providers exist. A second setDelegate on the same DelegateFactory would throw
    // IllegalStateException.
    DelegateFactory.setDelegate(
        enrollmentStateCollectorProvider,
        EnrollmentStateCollector_Factory.create(afWUtilProvider, samsungApiHelperProvider, 
            provideDeviceAdminHelperProvider));
    // Security-module preferences built from the raw context, feeding LocalKeyManager below.
    this.provideCommonPreferencesProvider2 = SecurityModule_ProvideCommonPreferencesFactory
        .create(securityModuleParam, contextProvider);
    this.commonUtilProvider = CommonUtil_Factory
        .create(contextProvider);
    this.keyUtilsProvider = KeyUtils_Factory
        .create(commonUtilProvider);
    this.passwordGeneratorProvider = PasswordGenerator_Factory.create(
        commonUtilProvider, keyUtilsProvider);
    // Scoped KeyDatabase; the DAO and the scoped DbHandler are layered on top of it.
    this.provideKeyDbProvider = DoubleCheck.provider(SecurityModule_ProvideKeyDbFactory
        .create(securityModuleParam, contextProvider));
    this.provideKeyMetadataDaoProvider = SecurityModule_ProvideKeyMetadataDaoFactory
        .create(securityModuleParam, provideKeyDbProvider);
    this.dbHandlerProvider = DoubleCheck.provider(
        DbHandler_Factory.create(provideKeyMetadataDaoProvider));
    // Uses the library Clock factory, not the framework Clock_Factory used elsewhere, because
    // LocalKeyManager lives in the security library.
    this.localKeyManagerProvider = LocalKeyManager_Factory.create(
        provideCommonPreferencesProvider2, contextProvider, passwordGeneratorProvider,
        com.okta.lib.android.common.utilities.Clock_Factory.create(), commonUtilProvider, 
        keyUtilsProvider, dbHandlerProvider);
    this.provideLocalKeyManagerProvider = SecurityModule_ProvideLocalKeyManagerFactory.create(
        securityModuleParam, localKeyManagerProvider);
    this.provideCommonPreferencesProvider3 = DeviceTrustModule_ProvideCommonPreferencesFactory
        .create(deviceTrustModuleParam, provideApplicationContextProvider);
    this.keyAliasStorageProvider = KeyAliasStorage_Factory
        .create(provideCommonPreferencesProvider3);
    this.deviceRegistrationClientProvider = DeviceRegistrationClient_Factory.create(
        provideNetworkClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider,
        sessionStorageProvider, provideHttpClientProvider);
    this.registrationTaskProvider = RegistrationTask_Factory.create(
        deviceRegistrationClientProvider, provideLocalKeyManagerProvider, keyAliasStorageProvider,
        keyUtilsProvider);
    this.activationCheckTaskProvider = ActivationCheckTask_Factory
        .create(deviceRegistrationClientProvider);
    this.systemKeyManager19Provider = SystemKeyManager19_Factory
        .create(contextProvider, keyUtilsProvider, 
            com.okta.lib.android.common.utilities.Clock_Factory.create(), 
            commonUtilProvider, dbHandlerProvider);
    this.systemKeyManager23Provider = SystemKeyManager23_Factory
        .create(keyUtilsProvider, com.okta.lib.android.common.utilities.Clock_Factory.create(), 
            commonUtilProvider, dbHandlerProvider);
    // The module receives both version-specific key-manager providers and CommonUtil; which one it
    // returns is decided there.
    this.provideSystemKeyManagerProvider = SecurityModule_ProvideSystemKeyManagerFactory.create(
        securityModuleParam, commonUtilProvider,
        systemKeyManager19Provider, systemKeyManager23Provider);
    this.jwtManagerProvider = JwtManager_Factory.create(
        provideLocalKeyManagerProvider, provideSystemKeyManagerProvider,
        com.okta.lib.android.common.utilities.Clock_Factory.create());
    // Placeholder for the registration manager, because JwtHelper below needs it, and the
    // deactivation and update tasks built from JwtHelper are needed by the manager.
    this.appRegistrationManagerProvider = new DelegateFactory<AppRegistrationManager>();
    this.jwtHelperProvider = JwtHelper_Factory.create(jwtManagerProvider, 
        appRegistrationManagerProvider);
    this.deactivationTaskProvider = DeactivationTask_Factory.create(
        deviceRegistrationClientProvider, keyAliasStorageProvider, provideLocalKeyManagerProvider,
        jwtHelperProvider);
    this.updateRegistrationTaskProvider = UpdateRegistrationTask_Factory.create(
        deviceRegistrationClientProvider, jwtHelperProvider);
    // Closes the registration cycle with an unscoped delegate, so each get() builds a new
    // AppRegistrationManager.
    DelegateFactory.setDelegate(
        appRegistrationManagerProvider,
        AppRegistrationManager_Factory.create(
            provideLocalKeyManagerProvider, keyAliasStorageProvider, 
            registrationTaskProvider, activationCheckTaskProvider, deactivationTaskProvider, 
            updateRegistrationTaskProvider));
    this.gcmRegistrationStorageProvider = GcmRegistrationStorage_Factory
        .create(provideCommonPreferencesProvider);
    this.deviceTrustOAuthClientProvider = DeviceTrustOAuthClient_Factory.create(
        provideNetworkClientProvider, userAgentManagerProvider, 
        cachedApiTokenStorageProvider, sessionStorageProvider, 
        provideHttpClientProvider);
    this.deviceTrustTaskProvider = DeviceTrustTask_Factory
        .create(deviceTrustOAuthClientProvider, jwtHelperProvider);
    this.sessionSyncTaskProvider = SessionSyncTask_Factory
        .create(sessionStorageProvider, deviceTrustOAuthClientProvider);
    this.provideClipboardManagerProvider = DeviceTrustModule_ProvideClipboardManagerFactory
        .create(deviceTrustModuleParam, provideApplicationContextProvider);
    // Scoped DeviceTrustManager from the device-trust and session-sync task providers and the
    // clipboard manager.
    this.deviceTrustManagerProvider = DoubleCheck.provider(DeviceTrustManager_Factory
        .create(deviceTrustTaskProvider, sessionSyncTaskProvider, provideClipboardManagerProvider));
    this.appRestrictionsManagerProvider = 
        AppRestrictionsManager_Factory.create(contextProvider);
    // Last assignment of initialize; it reads the collector placeholder, which has been filled by
    // this point.
    this.deviceTrustUtilProvider = DeviceTrustUtil_Factory.create(deviceInfoCollectorProvider, 
        appRestrictionsManagerProvider, enrollmentStateCollectorProvider, 
        provideBaseUrlStorageProvider, commonUtilProvider, userInfoStorageProvider, 
        provideDeveloperSettingsPreferencesProvider);
  }

  // Wires further providers; cyclic dependencies go through DelegateFactory and are set once their targets exist.
  private void initialize2(final OktaModule oktaModule, final NetworkingModule networkingModule,
      final OktaNetworkModule oktaNetworkModule, final SecurityModule securityModule,
      final DeviceTrustModule deviceTrustModule, final CommonModule commonModule,
      Context contextParam) {
    // Needs deviceTrustManagerProvider and deviceTrustUtilProvider from the end of initialize;
    // scoped, so all readers share one DeviceTrustInfoStorage.
    this.deviceTrustInfoStorageProvider = DoubleCheck.provider(DeviceTrustInfoStorage_Factory.create(provideTimedCacheProvider, Clock_Factory.create(), deviceTrustManagerProvider, deviceTrustUtilProvider, sessionStorageProvider));
    // The nested assignment sets provideCrossIntentPreferencesProvider first, then passes it to
    // CrossIntentStorage_Factory.create.
    this.crossIntentStorageProvider = CrossIntentStorage_Factory.create(provideCrossIntentPreferencesProvider = OktaModule_ProvideCrossIntentPreferencesFactory.create(oktaModule, provideApplicationContextProvider));
    // CommonModule builds the job manager from the raw context provider and the library Clock.
    this.provideMobileJobManagerProvider = DoubleCheck.provider(CommonModule_ProvideMobileJobManagerFactory.create(commonModule, contextProvider, com.okta.lib.android.common.utilities.Clock_Factory.create()));
    this.uiJobHandlerProvider = UiJobHandler_Factory.create(Clock_Factory.create());
    this.activityLifecycleTrackerProvider = DoubleCheck.provider(ActivityLifecycleTracker_Factory.create());
    this.notificationUtilProvider = NotificationUtil_Factory.create(uiJobHandlerProvider, provideApplicationContextProvider, activityLifecycleTrackerProvider);
    // Every provider in this list must be assigned above. signedInManagerProvider is unscoped, so
    // each get() builds a new manager.
    this.signedInManagerProvider = SignedInManager_Factory.create(encryptedTokenStorageProvider, touchSettingStorageProvider, cachedApiTokenStorageProvider, deviceIdentifierStorageProvider, tokenClientProvider, logoManagerProvider, appLinkManagerProvider, mobileConfigStorageProvider, pINRetriesStorageProvider, pinSettingsStorageProvider, sessionStorageProvider, openPreferenceStorageProvider, delAuthCredsCacheStorageProvider, browserTabsStorageProvider, sitesManagerProvider, userManagerProvider, enrollmentPermissionStorageProvider, provideTimedCacheProvider, provideBaseUrlStorageProvider, provideCustomUrlStorageProvider, afwAccountManagerProvider, enrollmentStateCollectorProvider, userInfoStorageProvider, orgSettingsStorageProvider, provideApplicationContextProvider, appRegistrationManagerProvider, deviceInfoCollectorProvider, gcmRegistrationStorageProvider, orgSettingsManagerProvider, ConcurrencyFactory_Factory.create(), commonUtilProvider, deviceTrustInfoStorageProvider, crossIntentStorageProvider, provideMobileJobManagerProvider, provideDeveloperSettingsPreferencesProvider, notificationUtilProvider, activityLifecycleTrackerProvider);
    this.oktaAppUpgradeSettingsClientProvider = OktaAppUpgradeSettingsClient_Factory.create(provideNetworkClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider);
    // Must precede the PubKeyManager delegate, whose factory takes this provider.
    this.appUpgradeSettingsManagerProvider = DoubleCheck.provider(AppUpgradeSettingsManager_Factory.create(oktaAppUpgradeSettingsClientProvider, deviceInfoCollectorProvider, versionManagerProvider, contextProvider, Clock_Factory.create(), provideCommonPreferencesProvider));
    // Closes the HTTP cycle. From here on, pubKeyManagerProvider.get() returns one PubKeyManager
    // built from the SignedInManager, DeviceInfoCollector, lifecycle tracker and upgrade-settings
    // providers.
    DelegateFactory.setDelegate(pubKeyManagerProvider, DoubleCheck.provider(PubKeyManager_Factory.create(signedInManagerProvider, deviceInfoCollectorProvider, activityLifecycleTrackerProvider, appUpgradeSettingsManagerProvider)));
    // Filled only after PubKeyManager's delegate, since the SSL factory reads
    // pubKeyManagerProvider; DoubleCheck makes the socket factory a single instance.
    DelegateFactory.setDelegate(this.provideSSLSocketFactoryProvider, DoubleCheck.provider(OktaNetworkModule_ProvideSSLSocketFactoryFactory.create(oktaNetworkModule, pubKeyManagerProvider)));
    // The nested assignment sets provideHiddenAppPreferencesProvider before
    // HiddenAppStorage_Factory uses it.
    this.hiddenAppStorageProvider = HiddenAppStorage_Factory.create(provideHiddenAppPreferencesProvider = OktaModule_ProvideHiddenAppPreferencesFactory.create(oktaModule, provideApplicationContextProvider));
    this.provideAfwAccountSupportProvider = OktaModule_ProvideAfwAccountSupportFactory.create(oktaModule, provideApplicationContextProvider);
    // Seventeen providers; AppStoreManager_Factory.create() supplies its own AppStoreManager,
    // separate from those created with new in the adapters and activities.
    this.nativeAfwManagerProvider = NativeAfwManager_Factory.create(secureUtilProvider, iOUtilProvider, provideBaseUrlStorageProvider, sessionStorageProvider, deviceInfoCollectorProvider, hiddenAppStorageProvider, delAuthCredsCacheStorageProvider, provideAfwAccountSupportProvider, AppStoreManager_Factory.create(), provideContextPolicyManagerProvider, permissionUtilProvider, afWUtilProvider, touchSettingStorageProvider, pinSettingsStorageProvider, orgSettingsStorageProvider, contextProvider, providePersistentPreferencesProvider);
    this.delAuthCredsCacheClientProvider = DelAuthCredsCacheClient_Factory.create(provideNetworkClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider, provideBaseUrlStorageProvider, deviceIdentifierStorageProvider, deviceInfoCollectorProvider);
    this.delAuthCredsCacheManagerProvider = DoubleCheck.provider(DelAuthCredsCacheManager_Factory.create(Clock_Factory.create(), delAuthCredsCacheStorageProvider, delAuthCredsCacheClientProvider));
    this.exchangeListStorageProvider = DoubleCheck.provider(ExchangeListStorage_Factory.create(provideCommonPreferencesProvider));
    this.sCEPEnrollTaskProvider = SCEPEnrollTask_Factory.create(SCEPFactory_Factory.create());
    this.postCheckInJobsProvider = DoubleCheck.provider(PostCheckInJobs_Factory.create());
    this.deviceStateUtilProvider = DeviceStateUtil_Factory.create(enrollmentStateCollectorProvider, deviceInfoCollectorProvider, ServiceUtil_Factory.create(), versionManagerProvider);
    this.managedAppsStorageProvider = ManagedAppsStorage_Factory.create(provideCommonPreferencesProvider);
    this.provideAfwManagerProvider = OktaModule_ProvideAfwManagerFactory.create(oktaModule, provideApplicationContextProvider, afWUtilProvider, nativeAfwManagerProvider);
    // Two nested assignments: preferencesKeyMetadataStorageProvider is set from the MDM
    // preferences, then wrapped by OktaModule into provideKeyMetadataStorageProvider, which
    // KeyStoreManager_Factory finally receives.
    this.keyStoreManagerProvider = KeyStoreManager_Factory.create(provideKeyMetadataStorageProvider = OktaModule_ProvideKeyMetadataStorageFactory.create(oktaModule, preferencesKeyMetadataStorageProvider = PreferencesKeyMetadataStorage_Factory.create(provideMDMPreferencesProvider)), Clock_Factory.create(), iOUtilProvider);
    this.sCEPManagerProvider = SCEPManager_Factory.create(provideContextPolicyManagerProvider, provideApplicationContextProvider, activityLifecycleTrackerProvider, enrollmentStateCollectorProvider, sCEPEnrollTaskProvider, keyStoreManagerProvider);
    this.appRestrictionStorageProvider = AppRestrictionStorage_Factory.create(provideCommonPreferencesProvider);
    this.configurationManagerProvider = ConfigurationManager_Factory.create(Clock_Factory.create(), provideAfwManagerProvider, appRestrictionStorageProvider, afwClientProvider, afWUtilProvider, delAuthCredsCacheManagerProvider);
    this.certificateAliasStorageProvider = CertificateAliasStorage_Factory.create(provideMDMPreferencesProvider);
    this.exchangeManagerProvider = ExchangeManager_Factory.create(samsungApiHelperProvider, exchangeListStorageProvider, provideAfwManagerProvider, enrollmentStateCollectorProvider, sCEPManagerProvider, configurationManagerProvider, certificateAliasStorageProvider, provideMobileJobManagerProvider);
    this.wifiConfigStorageProvider = WifiConfigStorage_Factory.create(provideCommonPreferencesProvider);
    this.provideCertificateManagerProvider = OktaModule_ProvideCertificateManagerFactory.create(oktaModule, provideContextPolicyManagerProvider, provideApplicationContextProvider, enrollmentStateCollectorProvider, samsungApiHelperProvider, iOUtilProvider);
    this.provideWifiManagerProvider = OktaModule_ProvideWifiManagerFactory.create(oktaModule, contextProvider);
    this.oMMWifiManagerProvider = OMMWifiManager_Factory.create(wifiConfigStorageProvider, contextProvider, iOUtilProvider, provideCertificateManagerProvider, enrollmentStateCollectorProvider, delAuthCredsCacheManagerProvider, postCheckInJobsProvider, provideWifiManagerProvider);
    // Empty MIMManager placeholder, needed because EnrollmentManager below depends on it while
    // MIMManager depends on MIMClient, which depends on EnrollmentManager.
    this.mIMManagerProvider = new DelegateFactory<>();
    this.provideCommandPreferencesProvider = OktaModule_ProvideCommandPreferencesFactory.create(oktaModule, provideApplicationContextProvider);
    // Scoped EnrollmentStateStorage built from the collector provider.
    this.enrollmentStateStorageProvider = DoubleCheck.provider(EnrollmentStateStorage_Factory.create(enrollmentStateCollectorProvider));
    this.notificationMessageHelperProvider = NotificationMessageHelper_Factory.create(contextProvider, deviceInfoCollectorProvider);
    this.mIMEnrollmentInfoProvider = MIMEnrollmentInfo_Factory.create(provideCommonPreferencesProvider, enrollmentStorageProvider);
    // Receives the still-empty mIMManagerProvider; this is legal because the placeholder is only
    // read when get() is called.
    this.enrollmentManagerProvider = EnrollmentManager_Factory.create(signedInManagerProvider, managedAppsStorageProvider, samsungApiHelperProvider, provideDeviceAdminHelperProvider, exchangeManagerProvider, oMMWifiManagerProvider, threadRunnerProvider, mIMManagerProvider, enrollmentStateCollectorProvider, provideCommonPreferencesProvider, provideIStoragePreferencesProvider, provideCommandPreferencesProvider, enrollmentStateStorageProvider, keyStoreManagerProvider, notificationMessageHelperProvider, mIMEnrollmentInfoProvider);
    // Takes enrollmentManagerProvider, the link that makes the MIM cycle.
    this.mIMClientProvider = MIMClient_Factory.create(provideNetworkClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider, provideBaseUrlStorageProvider, deviceIdentifierStorageProvider, deviceInfoCollectorProvider, gcmRegistrationStorageProvider, deviceStateUtilProvider, orgSettingsManagerProvider, enrollmentStateCollectorProvider, provideHttpClientProvider, enrollmentManagerProvider);
    // Fills the MIM placeholder with a DoubleCheck-wrapped factory, so each later get() returns
    // one MIMManager.
    DelegateFactory.setDelegate(mIMManagerProvider, DoubleCheck.provider(MIMManager_Factory.create(Clock_Factory.create(), mIMClientProvider, mIMEnrollmentInfoProvider, delAuthCredsCacheManagerProvider, provideMobileJobManagerProvider, enrollmentStateStorageProvider, enrollmentStateCollectorProvider, provideCommonPreferencesProvider, provideApplicationContextProvider)));
    this.deviceTrustViewModelFactoryProvider = DoubleCheck.provider(DeviceTrustViewModelFactory_Factory.create(contextProvider));
    this.appClientProvider = AppClient_Factory.create(provideNetworkClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider, provideBaseUrlStorageProvider, deviceIdentifierStorageProvider, deviceInfoCollectorProvider);
    this.appManagerProvider = DoubleCheck.provider(AppManager_Factory.create(Clock_Factory.create(), appClientProvider, mobileConfigStorageProvider));
    this.pinLockoutUtilityProvider = DoubleCheck.provider(PinLockoutUtility_Factory.create(pinSettingsStorageProvider));
    this.commandClientProvider = CommandClient_Factory.create(provideNetworkClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider, provideBaseUrlStorageProvider, deviceIdentifierStorageProvider, enrollmentManagerProvider);
    this.commandStorageProvider = CommandStorage_Factory.create(provideMDMPreferencesProvider);
    // Scoped CommandManager built from the command client and storage providers assigned just
    // above.
    this.commandManagerProvider = DoubleCheck.provider(CommandManager_Factory.create(Clock_Factory.create(), commandClientProvider, CommandFactory_Factory.create(), keyStoreManagerProvider, contextProvider, orgSettingsManagerProvider, threadRunnerProvider, commandStorageProvider));
    // Unscoped UiFuture<Boolean>; the scoped DTPasswordlessManager below is its only reader.
    this.provideUiFutureBooleanProvider = OktaModule_ProvideUiFutureBooleanFactory.create(oktaModule, ConcurrencyFactory_Factory.create());
    this.dTPasswordlessManagerProvider = DoubleCheck.provider(DTPasswordlessManager_Factory.create(provideUiFutureBooleanProvider));
    // The nested assignment sets sessionClientImplProvider, which OktaModule turns into the
    // SessionClient provider.
    this.provideSessionClientProvider = OktaModule_ProvideSessionClientFactory.create(oktaModule, sessionClientImplProvider = SessionClientImpl_Factory.create(provideNetworkClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider, provideBaseUrlStorageProvider, deviceIdentifierStorageProvider));
    this.sessionManagerProvider = SessionManager_Factory.create(provideSessionClientProvider, sessionStorageProvider, provideBaseUrlStorageProvider, provideCustomUrlStorageProvider, delAuthCredsCacheStorageProvider, delAuthCredsCacheManagerProvider, contextProvider, deviceTrustInfoStorageProvider, deviceInfoCollectorProvider);
    this.checkMFAClientProvider = CheckMFAClient_Factory.create(provideNetworkClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider, provideBaseUrlStorageProvider, deviceIdentifierStorageProvider, provideHttpClientProvider);
    this.pINVerificationManagerProvider = DoubleCheck.provider(PINVerificationManager_Factory.create(secureUtilProvider, threadRunnerProvider));
    // Scoped PINManager built from the session manager, MFA client, retry storage and verification
    // manager.
    this.pINManagerProvider = DoubleCheck.provider(PINManager_Factory.create(Clock_Factory.create(), cachedApiTokenStorageProvider, sessionManagerProvider, checkMFAClientProvider, pINRetriesStorageProvider, pINVerificationManagerProvider));
    this.acceptableUseAgreementStorageProvider = AcceptableUseAgreementStorage_Factory.create(provideCommonPreferencesProvider);
    this.mIMPermissionCheckerManagerProvider = DoubleCheck.provider(MIMPermissionCheckerManager_Factory.create(Clock_Factory.create(), mIMClientProvider, samsungApiHelperProvider, secureKeyStorageProvider, acceptableUseAgreementStorageProvider, enrollmentPermissionStorageProvider, afWUtilProvider, provideApplicationContextProvider, enrollmentStateCollectorProvider));
    this.oAuthClientImplProvider = OAuthClientImpl_Factory.create(provideNetworkClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider, provideBaseUrlStorageProvider, deviceIdentifierStorageProvider, provideHttpClientProvider);
    this.provideOAuthClientProvider = OktaModule_ProvideOAuthClientFactory.create(oktaModule, oAuthClientImplProvider);
    this.tokenManagerProvider = TokenManager_Factory.create(Clock_Factory.create(), provideOAuthClientProvider, cachedApiTokenStorageProvider);
    this.authManagerProvider = DoubleCheck.provider(AuthManager_Factory.create(Clock_Factory.create(), tokenManagerProvider, sessionManagerProvider, sessionStorageProvider, deviceIdentifierStorageProvider));
    this.userAuthUtilProvider = DoubleCheck.provider(UserAuthUtil_Factory.create());
    // The nested assignment sets pushCommandCheckinProvider from the job manager; OktaModule
    // exposes it as IPushCommand.
    this.provideIPushCommandProvider = OktaModule_ProvideIPushCommandFactory.create(oktaModule, pushCommandCheckinProvider = PushCommandCheckin_Factory.create(provideMobileJobManagerProvider));
    this.appUpgradeUtilProvider = DoubleCheck.provider(AppUpgradeUtil_Factory.create(enrollmentStateCollectorProvider, deviceInfoCollectorProvider, provideAfwManagerProvider, providePersistentPreferencesProvider, provideApplicationContextProvider));
    this.deviceIdStorageProvider = DeviceIdStorage_Factory.create(provideCommonPreferencesProvider);
    this.deviceIdManagerProvider = DeviceIdManager_Factory.create(provideApplicationContextProvider, deviceIdStorageProvider);
    this.deviceComplianceStorageProvider = DeviceComplianceStorage_Factory.create(provideCommonPreferencesProvider);
    this.afwDeviceStatusUpdateManagerProvider = AfwDeviceStatusUpdateManager_Factory.create(deviceComplianceStorageProvider, afwClientProvider, provideDeviceAdminHelperProvider, deviceIdManagerProvider);
    this.afwDeviceStatusSyncJobProvider = AfwDeviceStatusSyncJob_Factory.create(deviceIdManagerProvider, afwDeviceStatusUpdateManagerProvider, provideCommonPreferencesProvider);
    // Both arguments are in the MIM cycle; the job is unscoped, so each get() makes a new one.
    this.deviceStateSyncJobProvider = DeviceStateSyncJob_Factory.create(mIMClientProvider, mIMManagerProvider);
    // Assigned to a raw Provider field; the wrapper factory on the next line receives it untyped.
    this.checkinExecutorProvider = CheckinExecutor_Factory.create(commandManagerProvider);
    // Unscoped wrapper; each get() builds a new wrapper and executor around the shared
    // CommandManager.
    this.checkinExecutorWrapperProvider = CheckinExecutorWrapper_Factory.create(enrollmentStateStorageProvider, checkinExecutorProvider);
    this.provideJobParamsProvider = OktaModule_ProvideJobParamsFactory.create(oktaModule);
    // Needs the job parameters, collector placeholder and scoped CommandManager, all assigned
    // above.
    this.commandCheckInJobProvider = CommandCheckInJob_Factory.create(checkinExecutorWrapperProvider, provideJobParamsProvider, enrollmentStateCollectorProvider, commandManagerProvider);
    this.appRegistrationJobProvider = AppRegistrationJob_Factory.create(appRegistrationManagerProvider, deviceInfoCollectorProvider, userInfoStorageProvider, provideBaseUrlStorageProvider, gcmRegistrationStorageProvider, userManagerProvider, commonUtilProvider, sessionStorageProvider);
    this.deviceTrustRegisterListenerJobProvider = DeviceTrustRegisterListenerJob_Factory.create(provideApplicationContextProvider);
    this.gcmRegistrationManagerProvider = GcmRegistrationManager_Factory.create(mIMEnrollmentInfoProvider, mIMClientProvider, gcmRegistrationStorageProvider, provideMobileJobManagerProvider, appRegistrationManagerProvider, deviceTrustUtilProvider, orgSettingsManagerProvider, ConcurrencyFactory_Factory.create());
    this.provideFirebaseInstanceIdProvider = OktaModule_ProvideFirebaseInstanceIdFactory.create(oktaModule);
    this.cMRegistrationJobProvider = CMRegistrationJob_Factory.create(deviceInfoCollectorProvider, gcmRegistrationManagerProvider, provideFirebaseInstanceIdProvider);
    this.afwAppRestrictionJobProvider = AfwAppRestrictionJob_Factory.create(configurationManagerProvider, enrollmentStateCollectorProvider);
    this.upgradeJobProvider = UpgradeJob_Factory.create(appUpgradeUtilProvider, mIMManagerProvider, provideCommonPreferencesProvider, provideAfwManagerProvider, providePersistentPreferencesProvider);
    // Last assignment; WebviewUtil is scoped so each WebClient injected gets the same utility.
    this.webviewUtilProvider = DoubleCheck.provider(WebviewUtil_Factory.create());
  }

  /**
   * Each public overload forwards to its private counterpart and drops the returned reference; the
   * effect is only the field assignments on the argument.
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
   * FCM listener injection; see the private method for its three members.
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
   * Application-level injection; the private method builds several large graphs, such as GCM
   * registration, SignedInManager and two receivers, on this single call.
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

  private AcceptableUseAgreementFragment injectAcceptableUseAgreementFragment(
      AcceptableUseAgreementFragment instance) {
    // Three members, each built new per call; the OrgSettingsManager alone brings two
    // DeviceInfoCollectors.
    AcceptableUseAgreementFragment_MembersInjector.injectOrgSettingsManager(instance, getOrgSettingsManager());
    AcceptableUseAgreementFragment_MembersInjector.injectTracker(instance, getMetricTracker());
    AcceptableUseAgreementFragment_MembersInjector.injectOmmUtil(instance, getOMMUtil());
    return instance;
  }

  private AfwPackageAddedReceiver injectAfwPackageAddedReceiver(AfwPackageAddedReceiver instance) {
    // All but the job manager are new objects, so this receiver's collector and DeviceAdminHelper
    // are not shared with other injected instances.
    AfwPackageAddedReceiver_MembersInjector.injectAfwManager(instance, getAfwManager());
    AfwPackageAddedReceiver_MembersInjector.injectConfigurationManager(instance, getConfigurationManager());
    AfwPackageAddedReceiver_MembersInjector.injectDeviceAdminHelper(instance, getDeviceAdminHelper());
    AfwPackageAddedReceiver_MembersInjector.injectEnrollmentState(instance, getEnrollmentStateCollector());
    AfwPackageAddedReceiver_MembersInjector.injectMobileJobManager(instance, provideMobileJobManagerProvider.get());
    return instance;
  }

  private NotificationMessageHelper injectNotificationMessageHelper(
      NotificationMessageHelper instance) {
    // Sets the member half of the helper; getNotificationMessageHelper calls this right after
    // constructing it.
    NotificationMessageHelper_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    return instance;
  }

  private AfwPlayStoreFragment injectAfwPlayStoreFragment(AfwPlayStoreFragment instance) {
    // The fragment's DeviceAdminHelper is separate from the ones inside its PasscodePolicyManager
    // and PasscodePolicyUtil.
    AfwPlayStoreFragment_MembersInjector.injectDeviceAdminHelper(instance, getDeviceAdminHelper());
    AfwPlayStoreFragment_MembersInjector.injectPasscodePolicyManager(instance, getPasscodePolicyManager());
    AfwPlayStoreFragment_MembersInjector.injectPasscodePolicyUtil(instance, getPasscodePolicyUtil());
    return instance;
  }

  private AfwUnenrollConfirmationFragment injectAfwUnenrollConfirmationFragment(
      AfwUnenrollConfirmationFragment instance) {
    // One call builds a full EnrollmentManager, including a new SignedInManager.
    AfwUnenrollConfirmationFragment_MembersInjector.injectEnrollmentManager(instance, getEnrollmentManager());
    return instance;
  }

  private AppAssignmentDialogFragment injectAppAssignmentDialogFragment(
      AppAssignmentDialogFragment instance) {
    AppAssignmentDialogFragment_MembersInjector.injectAppAssignmentManager(instance, getAppAssignmentManager());
    return instance;
  }

  private AppItemListAdapter injectAppItemListAdapter(AppItemListAdapter instance) {
    // AppStoreManager is created with new, not through a provider, so each adapter has its own.
    AppItemListAdapter_MembersInjector.injectManagedAppsStorage(instance, getManagedAppsStorage());
    AppItemListAdapter_MembersInjector.injectAppStoreManager(instance, new AppStoreManager());
    return instance;
  }

  private AppListAdapter injectAppListAdapter(AppListAdapter instance) {
    // Nine members in a fixed order; only MobileConfigStorage comes from a scoped provider, the
    // rest are new objects.
    AppListAdapter_MembersInjector.injectAppAssignmentManager(instance, getAppAssignmentManager());
    AppListAdapter_MembersInjector.injectMobileConfigStorage(instance, mobileConfigStorageProvider.get());
    AppListAdapter_MembersInjector.injectOpenPreferenceStorage(instance, getOpenPreferenceStorage());
    AppListAdapter_MembersInjector.injectClient(instance, getVolleyClient());
    AppListAdapter_MembersInjector.injectAppStoreManager(instance, new AppStoreManager());
    AppListAdapter_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    AppListAdapter_MembersInjector.injectDeviceTrustUtil(instance, getDeviceTrustUtil());
    AppListAdapter_MembersInjector.injectBaseUrlStorage(instance, getBaseUrlStorage());
    AppListAdapter_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    return instance;
  }

  private AppListFragment injectAppListFragment(AppListFragment instance) {
    // Both members come from scoped providers, so every list fragment shares them.
    AppListFragment_MembersInjector.injectAppLinkManager(instance, appLinkManagerProvider.get());
    AppListFragment_MembersInjector.injectDeviceTrustViewModelFactory(instance, deviceTrustViewModelFactoryProvider.get());
    return instance;
  }

  private AppListView injectAppListView(AppListView instance) {
    // Both members are scoped, so all list views share one AppLinkManager and one SitesManager.
    AppListView_MembersInjector.injectAppLinkManager(instance, appLinkManagerProvider.get());
    AppListView_MembersInjector.injectSitesManager(instance, sitesManagerProvider.get());
    return instance;
  }

  private AppOpenDialogFragment injectAppOpenDialogFragment(AppOpenDialogFragment instance) {
    // MobileConfigStorage is shared, while OpenPreferenceStorage is new per call.
    AppOpenDialogFragment_MembersInjector.injectMobileConfigStorage(instance, mobileConfigStorageProvider.get());
    AppOpenDialogFragment_MembersInjector.injectOpenPreferenceStorage(instance, getOpenPreferenceStorage());
    return instance;
  }

  private AppRestrictionsChangedReceiver injectAppRestrictionsChangedReceiver(
      AppRestrictionsChangedReceiver instance) {
    // The restrictions manager is new; DeviceTrustInfoStorage is the component's single instance.
    AppRestrictionsChangedReceiver_MembersInjector.injectAppRestrictionsManager(instance, getAppRestrictionsManager());
    AppRestrictionsChangedReceiver_MembersInjector.injectDeviceTrustInfoStorage(instance, deviceTrustInfoStorageProvider.get());
    return instance;
  }

  private AppStoreFragment injectAppStoreFragment(AppStoreFragment instance) {
    // AppManager and MobileConfigStorage are scoped; the collector is new.
    AppStoreFragment_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    AppStoreFragment_MembersInjector.injectMobileConfigStorage(instance, mobileConfigStorageProvider.get());
    AppStoreFragment_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    return instance;
  }

  private AppTabsFragment injectAppTabsFragment(AppTabsFragment instance) {
    // Injects the raw context field, not an application context.
    AppTabsFragment_MembersInjector.injectAppLinkManager(instance, appLinkManagerProvider.get());
    AppTabsFragment_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    AppTabsFragment_MembersInjector.injectContext(instance, context);
    AppTabsFragment_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    return instance;
  }

  private AppUpgradeReceiver injectAppUpgradeReceiver(AppUpgradeReceiver instance) {
    // Only the scoped job manager is injected.
    AppUpgradeReceiver_MembersInjector.injectMobileJobManager(instance, provideMobileJobManagerProvider.get());
    return instance;
  }

  private AppWebView injectAppWebView(AppWebView instance) {
    // SitesManager is shared; the site-flow manager, user agent, collector, JavaScript manager and
    // base URL storage are new per view.
    AppWebView_MembersInjector.injectSitesManager(instance, sitesManagerProvider.get());
    AppWebView_MembersInjector.injectSiteFlowManager(instance, getSiteFlowManager());
    AppWebView_MembersInjector.injectUserAgentManager(instance, getUserAgentManager());
    AppWebView_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    AppWebView_MembersInjector.injectDeviceTrustJavascriptManager(instance, getDeviceTrustJavascriptManager());
    AppWebView_MembersInjector.injectBaseUrlStorage(instance, getBaseUrlStorage());
    return instance;
  }

  private BootBroadcastReceiver injectBootBroadcastReceiver(BootBroadcastReceiver instance) {
    // Each receiver gets a new OrgSettingsManager but the shared job manager.
    BootBroadcastReceiver_MembersInjector.injectOrgSettingsManager(instance, getOrgSettingsManager());
    BootBroadcastReceiver_MembersInjector.injectMobileJobManager(instance, provideMobileJobManagerProvider.get());
    return instance;
  }

  private BrowserActivity injectBrowserActivity(BrowserActivity instance) {
    // The sixteen OktaActivity members come first, in the same order as in the other
    // OktaActivity-based injectors, then the BrowserActivity members.
    OktaActivity_MembersInjector.injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
    OktaActivity_MembersInjector.injectUiJobHandler(instance, getUiJobHandler());
    OktaActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    OktaActivity_MembersInjector.injectNotificationMessageHelper(instance, getNotificationMessageHelper());
    OktaActivity_MembersInjector.injectActivityLifecycleTracker(instance, activityLifecycleTrackerProvider.get());
    OktaActivity_MembersInjector.injectServiceUtil(instance, new ServiceUtil());
    // The wrapper is new per activity but wraps the shared CommandManager.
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
    BrowserActivity_MembersInjector.injectSessionStorage(instance, sessionStorageProvider.get());
    BrowserActivity_MembersInjector.injectBrowserTabsStorage(instance, browserTabsStorageProvider.get());
    BrowserActivity_MembersInjector.injectBaseURLStorage(instance, getBaseUrlStorage());
    BrowserActivity_MembersInjector.injectDeviceIdentifierStorage(instance, getDeviceIdentifierStorage());
    // A second DeviceInfoCollector, distinct from the one set through OktaActivity_MembersInjector
    // above.
    BrowserActivity_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    return instance;
  }

  private BrowserTabListAdapter injectBrowserTabListAdapter(BrowserTabListAdapter instance) {
    // The single browser-tabs storage, also held by the activities.
    BrowserTabListAdapter_MembersInjector.injectBrowserTabsStorage(instance, browserTabsStorageProvider.get());
    return instance;
  }

  private BrowserTabsActivity injectBrowserTabsActivity(BrowserTabsActivity instance) {
    // Base OktaActivity members as in the other activity injectors, followed by one
    // BrowserTabsActivity member.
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

  private ClipboardService injectClipboardService(ClipboardService instance) {
    // DeviceTrustManager, the job manager and DTPasswordlessManager are shared; the collector,
    // notification helper, trust util and developer preferences are new.
    ClipboardService_MembersInjector.injectDeviceTrustManager(instance, deviceTrustManagerProvider.get());
    ClipboardService_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    ClipboardService_MembersInjector.injectMobileJobManager(instance, provideMobileJobManagerProvider.get());
    ClipboardService_MembersInjector.injectDtPasswordlessManager(instance, dTPasswordlessManagerProvider.get());
    ClipboardService_MembersInjector.injectNotificationMessageHelper(instance, getNotificationMessageHelper());
    ClipboardService_MembersInjector.injectDeviceTrustUtil(instance, getDeviceTrustUtil());
    ClipboardService_MembersInjector.injectDeveloperSettings(instance, getNamedCommonPreferences2());
    return instance;
  }

  private ContentObserverService injectContentObserverService(ContentObserverService instance) {
    // The observer wraps a new DeviceIdManager.
    ContentObserverService_MembersInjector.injectAfwContentObserver(instance, getAfwContentObserver());
    return instance;
  }

  private DTChicletEnrollFragment injectDTChicletEnrollFragment(DTChicletEnrollFragment instance) {
    // The view-model factory is shared; the tracker and trust util are new.
    DTChicletEnrollFragment_MembersInjector.injectDeviceTrustViewModelFactory(instance, deviceTrustViewModelFactoryProvider.get());
    DTChicletEnrollFragment_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    DTChicletEnrollFragment_MembersInjector.injectDeviceTrustUtil(instance, getDeviceTrustUtil());
    return instance;
  }

  private DTChicletErrorFragment injectDTChicletErrorFragment(DTChicletErrorFragment instance) {
    // Two members, both new per call.
    DTChicletErrorFragment_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    DTChicletErrorFragment_MembersInjector.injectDeviceTrustUtil(instance, getDeviceTrustUtil());
    return instance;
  }

  private DTChicletOMFragment injectDTChicletOMFragment(DTChicletOMFragment instance) {
    DTChicletOMFragment_MembersInjector.injectDeviceTrustViewModelFactory(instance, deviceTrustViewModelFactoryProvider.get());
    DTChicletOMFragment_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    DTChicletOMFragment_MembersInjector.injectDeviceTrustUtil(instance, getDeviceTrustUtil());
    // AnimationHelper is created with new.
    DTChicletOMFragment_MembersInjector.injectAnimationHelper(instance, new AnimationHelper());
    return instance;
  }

  private DTChicletSecureDeviceFragment injectDTChicletSecureDeviceFragment(
      DTChicletSecureDeviceFragment instance) {
    // Same three members as the enroll fragment, each new except the shared view-model factory.
    DTChicletSecureDeviceFragment_MembersInjector.injectDeviceTrustViewModelFactory(instance, deviceTrustViewModelFactoryProvider.get());
    DTChicletSecureDeviceFragment_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    DTChicletSecureDeviceFragment_MembersInjector.injectDeviceTrustUtil(instance, getDeviceTrustUtil());
    return instance;
  }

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
    // After the base members, PinActivity members come next, then BaseVerifyUserActivity members,
    // then DTPinActivity's own, matching the class hierarchy from the top down.
    PinActivity_MembersInjector.injectPinManager(instance, pINManagerProvider.get());
    PinActivity_MembersInjector.injectNotificationUtil(instance, getNotificationUtil());
    BaseVerifyUserActivity_MembersInjector.injectRxFingerprintUtil(instance, getRxFingerprintUtil());
    BaseVerifyUserActivity_MembersInjector.injectTouchSettingStorage(instance, getTouchSettingStorage());
    BaseVerifyUserActivity_MembersInjector.injectPinSettingsStorage(instance, getPinSettingsStorage());
    BaseVerifyUserActivity_MembersInjector.injectEncryptedTokenStorage(instance, getEncryptedTokenStorage());
    DTPinActivity_MembersInjector.injectAnimationHelper(instance, new AnimationHelper());
    DTPinActivity_MembersInjector.injectPinRetriesStorage(instance, getPINRetriesStorage());
    DTPinActivity_MembersInjector.injectDtPasswordlessManager(instance, dTPasswordlessManagerProvider.get());
    // Same scoped instance as the OktaActivity pinLockoutUtility field set above, because both
    // reads go through DoubleCheck.
    DTPinActivity_MembersInjector.injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
    // A third MetricTracker for this one activity, because each getMetricTracker call builds a new
    // one.
    DTPinActivity_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    DTPinActivity_MembersInjector.injectDeviceTrustUtil(instance, getDeviceTrustUtil());
    return instance;
  }

    /**
     * Sixteen OktaActivity members, then two DTSplashActivity members, each MetricTracker
     * separate.
     */
    private DTSplashActivity injectDTSplashActivity(DTSplashActivity dTSplashActivity) {
            // Injecting members from the super-type(s)
            OktaActivity_MembersInjector.injectPinLockoutUtility(dTSplashActivity, pinLockoutUtilityProvider.get());
            OktaActivity_MembersInjector.injectUiJobHandler(dTSplashActivity, getUiJobHandler());
            OktaActivity_MembersInjector.injectSignedInManager(dTSplashActivity, getSignedInManager());
            OktaActivity_MembersInjector.injectNotificationMessageHelper(dTSplashActivity, getNotificationMessageHelper());
            OktaActivity_MembersInjector.injectActivityLifecycleTracker(dTSplashActivity, activityLifecycleTrackerProvider.get());
            OktaActivity_MembersInjector.injectServiceUtil(dTSplashActivity, new ServiceUtil());
            OktaActivity_MembersInjector.injectCheckinExecutorWrapper(dTSplashActivity, getCheckinExecutorWrapper());
            OktaActivity_MembersInjector.injectEnrollmentStateStorage(dTSplashActivity, enrollmentStateStorageProvider.get());
            OktaActivity_MembersInjector.injectCommandStorage(dTSplashActivity, getCommandStorage());
            OktaActivity_MembersInjector.injectOrgSettingsManager(dTSplashActivity, getOrgSettingsManager());
            OktaActivity_MembersInjector.injectSessionManager(dTSplashActivity, getSessionManager());
            OktaActivity_MembersInjector.injectMetricTracker(dTSplashActivity, getMetricTracker());
            OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(dTSplashActivity, appUpgradeSettingsManagerProvider.get());
            OktaActivity_MembersInjector.injectClock(dTSplashActivity, new Clock());
            OktaActivity_MembersInjector.injectPrefs(dTSplashActivity, getNamedCommonPreferences3());
            OktaActivity_MembersInjector.injectDeviceInfoCollector(dTSplashActivity, getDeviceInfoCollector());
            // Injecting members into DTSplashActivity
            DTSplashActivity_MembersInjector.injectMetricTracker(dTSplashActivity, getMetricTracker());
            DTSplashActivity_MembersInjector.injectDeviceTrustUtil(dTSplashActivity, getDeviceTrustUtil());
            return dTSplashActivity;
        }

    private DeveloperSettingsFragment injectDeveloperSettingsFragment(
            DeveloperSettingsFragment developerSettingsFragment) {
        // Four members; DeviceTrustInfoStorage, the job manager and the credential storage are
        // scoped.
        DeveloperSettingsFragment_MembersInjector.injectDeviceTrustInfoStorage(developerSettingsFragment,
                deviceTrustInfoStorageProvider.get());
        DeveloperSettingsFragment_MembersInjector.injectOrgSettingsStorage(developerSettingsFragment,
                getOrgSettingsStorage());
        DeveloperSettingsFragment_MembersInjector.injectMobileJobManager(developerSettingsFragment,
                provideMobileJobManagerProvider.get());
        DeveloperSettingsFragment_MembersInjector.injectDelAuthCredsCacheStorage(developerSettingsFragment,
                delAuthCredsCacheStorageProvider.get());
        return developerSettingsFragment;
    }

    /**
     * Base OktaActivity members, then three DeviceTrustChicletActivity members.
     */
    private DeviceTrustChicletActivity injectDeviceTrustChicletActivity(
            DeviceTrustChicletActivity deviceTrustChicletActivity) {
        // Injecting members from the super-type(s)
        OktaActivity_MembersInjector.injectPinLockoutUtility(deviceTrustChicletActivity, pinLockoutUtilityProvider.get());
        OktaActivity_MembersInjector.injectUiJobHandler(deviceTrustChicletActivity, getUiJobHandler());
        OktaActivity_MembersInjector.injectSignedInManager(deviceTrustChicletActivity, getSignedInManager());
        OktaActivity_MembersInjector.injectNotificationMessageHelper(deviceTrustChicletActivity, getNotificationMessageHelper());
        OktaActivity_MembersInjector.injectActivityLifecycleTracker(deviceTrustChicletActivity, activityLifecycleTrackerProvider.get());
        OktaActivity_MembersInjector.injectServiceUtil(deviceTrustChicletActivity, new ServiceUtil());
        OktaActivity_MembersInjector.injectCheckinExecutorWrapper(deviceTrustChicletActivity, getCheckinExecutorWrapper());
        OktaActivity_MembersInjector.injectEnrollmentStateStorage(deviceTrustChicletActivity, enrollmentStateStorageProvider.get());
        OktaActivity_MembersInjector.injectCommandStorage(deviceTrustChicletActivity, getCommandStorage());
        OktaActivity_MembersInjector.injectOrgSettingsManager(deviceTrustChicletActivity, getOrgSettingsManager());
        OktaActivity_MembersInjector.injectSessionManager(deviceTrustChicletActivity, getSessionManager());
        OktaActivity_MembersInjector.injectMetricTracker(deviceTrustChicletActivity, getMetricTracker());
        OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(deviceTrustChicletActivity, appUpgradeSettingsManagerProvider.get());
        OktaActivity_MembersInjector.injectClock(deviceTrustChicletActivity, new Clock());
        OktaActivity_MembersInjector.injectPrefs(deviceTrustChicletActivity, getNamedCommonPreferences3());
        OktaActivity_MembersInjector.injectDeviceInfoCollector(deviceTrustChicletActivity, getDeviceInfoCollector());
        // Injecting members into DeviceTrustChicletActivity
        DeviceTrustChicletActivity_MembersInjector.injectDeviceTrustViewModelFactory(deviceTrustChicletActivity,
                deviceTrustViewModelFactoryProvider.get());
        DeviceTrustChicletActivity_MembersInjector.injectMetricTracker(deviceTrustChicletActivity, getMetricTracker());
        DeviceTrustChicletActivity_MembersInjector.injectDeviceTrustUtil(deviceTrustChicletActivity,
                getDeviceTrustUtil());
        return deviceTrustChicletActivity;
    }

    private DeviceTrustViewModel injectDeviceTrustViewModel(DeviceTrustViewModel deviceTrustViewModel) {
        // The storage is shared; the trust util and tracker are new for each view model.
        DeviceTrustViewModel_MembersInjector.injectDeviceTrustInfoStorage(deviceTrustViewModel,
                deviceTrustInfoStorageProvider.get());
        DeviceTrustViewModel_MembersInjector.injectDeviceTrustUtil(deviceTrustViewModel, getDeviceTrustUtil());
        DeviceTrustViewModel_MembersInjector.injectMetricTracker(deviceTrustViewModel, getMetricTracker());
        return deviceTrustViewModel;
    }

    private SpydrsafeDeviceAdminReceiver injectSpydrsafeDeviceAdminReceiver(
            SpydrsafeDeviceAdminReceiver spydrsafeDeviceAdminReceiver) {
        // Twenty-three members, each assigned in turn; only the session storage,
        // EnrollmentStateStorage and AfwAccountManager come from scoped providers.
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectAfwManager(spydrsafeDeviceAdminReceiver,
                getAfwManager());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectMimEnrollmentInfo(spydrsafeDeviceAdminReceiver,
                getMIMEnrollmentInfo());
        // Brings a full EnrollmentManager and SignedInManager into the receiver.
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectEnrollmentManager(spydrsafeDeviceAdminReceiver,
                getEnrollmentManager());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectSecureUtil(spydrsafeDeviceAdminReceiver,
                getSecureUtil());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectIoUtil(spydrsafeDeviceAdminReceiver,
                getIOUtil());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectBaseURLStorage(spydrsafeDeviceAdminReceiver,
                getBaseUrlStorage());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectSessionStorage(spydrsafeDeviceAdminReceiver,
                sessionStorageProvider.get());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectAfWUtil(spydrsafeDeviceAdminReceiver,
                getAfWUtil());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectEnrollmentStateStorage(spydrsafeDeviceAdminReceiver,
                enrollmentStateStorageProvider.get());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectDeviceAdminHelper(spydrsafeDeviceAdminReceiver,
                getDeviceAdminHelper());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectAfwAccountManager(spydrsafeDeviceAdminReceiver,
                afwAccountManagerProvider.get());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectAfwDeviceStatusUpdateManager(spydrsafeDeviceAdminReceiver,
                getAfwDeviceStatusUpdateManager());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectEnrollmentState(spydrsafeDeviceAdminReceiver,
                getEnrollmentStateCollector());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectPersistentPrefs(spydrsafeDeviceAdminReceiver,
                getNamedCommonPreferences());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectPasscodePolicyUtil(spydrsafeDeviceAdminReceiver,
                getPasscodePolicyUtil());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectCertificateAliasStorage(spydrsafeDeviceAdminReceiver,
                getCertificateAliasStorage());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectTouchSettingStorage(spydrsafeDeviceAdminReceiver,
                getTouchSettingStorage());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectDeviceIdentifierStorage(spydrsafeDeviceAdminReceiver,
                getDeviceIdentifierStorage());
        // ServiceUtil is created with new.
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectServiceUtil(spydrsafeDeviceAdminReceiver,
                new ServiceUtil());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectPinSettingsStorage(spydrsafeDeviceAdminReceiver,
                getPinSettingsStorage());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectOrgSettingsStorage(spydrsafeDeviceAdminReceiver,
                getOrgSettingsStorage());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectProfileInflationStorage(spydrsafeDeviceAdminReceiver,
                getProfileInflationStorage());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectNotificationMessageHelper(spydrsafeDeviceAdminReceiver,
                getNotificationMessageHelper());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectDeviceInfo(spydrsafeDeviceAdminReceiver,
                getDeviceInfoCollector());
        return spydrsafeDeviceAdminReceiver;
    }

    private EnrollmentActivity injectEnrollmentActivity(EnrollmentActivity enrollmentActivity) {
        // Injecting members from the super-type(s)
        OktaActivity_MembersInjector.injectPinLockoutUtility(enrollmentActivity, pinLockoutUtilityProvider.get());
        OktaActivity_MembersInjector.injectUiJobHandler(enrollmentActivity, getUiJobHandler());
        OktaActivity_MembersInjector.injectSignedInManager(enrollmentActivity, getSignedInManager());
        OktaActivity_MembersInjector.injectNotificationMessageHelper(enrollmentActivity, getNotificationMessageHelper());
        OktaActivity_MembersInjector.injectActivityLifecycleTracker(enrollmentActivity, activityLifecycleTrackerProvider.get());
        OktaActivity_MembersInjector.injectServiceUtil(enrollmentActivity, new ServiceUtil());
        OktaActivity_MembersInjector.injectCheckinExecutorWrapper(enrollmentActivity, getCheckinExecutorWrapper());
        OktaActivity_MembersInjector.injectEnrollmentStateStorage(enrollmentActivity, enrollmentStateStorageProvider.get());
        OktaActivity_MembersInjector.injectCommandStorage(enrollmentActivity, getCommandStorage());
        OktaActivity_MembersInjector.injectOrgSettingsManager(enrollmentActivity, getOrgSettingsManager());
        OktaActivity_MembersInjector.injectSessionManager(enrollmentActivity, getSessionManager());
        OktaActivity_MembersInjector.injectMetricTracker(enrollmentActivity, getMetricTracker());
        OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(enrollmentActivity, appUpgradeSettingsManagerProvider.get());
        OktaActivity_MembersInjector.injectClock(enrollmentActivity, new Clock());
        OktaActivity_MembersInjector.injectPrefs(enrollmentActivity, getNamedCommonPreferences3());
        OktaActivity_MembersInjector.injectDeviceInfoCollector(enrollmentActivity, getDeviceInfoCollector());
        // Injecting members into EnrollmentActivity
        EnrollmentActivity_MembersInjector.injectMimManager(enrollmentActivity, mIMManagerProvider.get());
        EnrollmentActivity_MembersInjector.injectAfwManager(enrollmentActivity, getAfwManager());
        EnrollmentActivity_MembersInjector.injectGcmRegistrationManager(enrollmentActivity,
                getGcmRegistrationManager());
        EnrollmentActivity_MembersInjector.injectMimPermissionCheckerManager(enrollmentActivity,
                mIMPermissionCheckerManagerProvider.get());
        EnrollmentActivity_MembersInjector.injectAfwAccountManager(enrollmentActivity,
                afwAccountManagerProvider.get());
        EnrollmentActivity_MembersInjector.injectSamsungApiHelper(enrollmentActivity,
                getSamsungApiHelper());
        EnrollmentActivity_MembersInjector.injectDeviceAdminHelper(enrollmentActivity,
                getDeviceAdminHelper());
        EnrollmentActivity_MembersInjector.injectLicenseManagerState(enrollmentActivity,
                sAFEActivationStateProvider.get());
        EnrollmentActivity_MembersInjector.injectDelAuthCredsCacheManager(enrollmentActivity,
                delAuthCredsCacheManagerProvider.get());
        EnrollmentActivity_MembersInjector.injectAcceptableUseAgreementStorage(enrollmentActivity,
                getAcceptableUseAgreementStorage());
        EnrollmentActivity_MembersInjector.injectEnrollmentState(enrollmentActivity,
                getEnrollmentStateCollector());
        EnrollmentActivity_MembersInjector.injectCertificateManager(enrollmentActivity,
                getCertificateManager());
        EnrollmentActivity_MembersInjector.injectPostCheckInJobs(enrollmentActivity,
                postCheckInJobsProvider.get());
        EnrollmentActivity_MembersInjector.injectAfwManagementTypeStorage(enrollmentActivity,
                getAfwManagementTypeStorage());
        EnrollmentActivity_MembersInjector.injectTracker(enrollmentActivity, getMetricTracker());
        EnrollmentActivity_MembersInjector.injectOmmUtil(enrollmentActivity, getOMMUtil());
        // A full EnrollmentManager graph, separate from any inside the receiver injected next.
        EnrollmentActivity_MembersInjector.injectEnrollmentManager(enrollmentActivity,
                getEnrollmentManager());
        // Builds and injects a new admin receiver just for this activity, so its members are
        // separate from the receiver given to OktaApp.
        EnrollmentActivity_MembersInjector.injectSpydrsafeDeviceAdminReceiver(enrollmentActivity,
                getSpydrsafeDeviceAdminReceiver());
        EnrollmentActivity_MembersInjector.injectConfigurationManager(enrollmentActivity,
                getConfigurationManager());
        EnrollmentActivity_MembersInjector.injectCommandManager(enrollmentActivity,
                commandManagerProvider.get());
        EnrollmentActivity_MembersInjector.injectProfileInflationStorage(enrollmentActivity,
                getProfileInflationStorage());
        return enrollmentActivity;
    }

    private EnrollmentAgreementFragment injectEnrollmentAgreementFragment(
            EnrollmentAgreementFragment enrollmentAgreementFragment) {
        // Only a new collector.
        EnrollmentAgreementFragment_MembersInjector.injectDeviceInfoCollector(enrollmentAgreementFragment,
                getDeviceInfoCollector());
        return enrollmentAgreementFragment;
    }

    private EnrollmentHelpMainActivity injectEnrollmentHelpMainActivity(
            EnrollmentHelpMainActivity enrollmentHelpMainActivity) {
        // Both members new per call.
        EnrollmentHelpMainActivity_MembersInjector.injectTracker(enrollmentHelpMainActivity,
                getMetricTracker());
        EnrollmentHelpMainActivity_MembersInjector.injectOmmUtil(enrollmentHelpMainActivity, getOMMUtil());
        return enrollmentHelpMainActivity;
    }

    private EnrollmentNotificationFragment injectEnrollmentNotificationFragment(
            EnrollmentNotificationFragment enrollmentNotificationFragment) {
        // ThreadRunner is scoped; the other three are new.
        EnrollmentNotificationFragment_MembersInjector.injectOrgSettingsManager(enrollmentNotificationFragment,
                getOrgSettingsManager());
        EnrollmentNotificationFragment_MembersInjector.injectTracker(enrollmentNotificationFragment,
                getMetricTracker());
        EnrollmentNotificationFragment_MembersInjector.injectOmmUtil(enrollmentNotificationFragment,
                getOMMUtil());
        EnrollmentNotificationFragment_MembersInjector.injectThreadRunner(enrollmentNotificationFragment,
                threadRunnerProvider.get());
        return enrollmentNotificationFragment;
    }

    private ForceUpgradeActivity injectForceUpgradeActivity(ForceUpgradeActivity forceUpgradeActivity) {
        // AppStoreManager is created with new.
        ForceUpgradeActivity_MembersInjector.injectAppStoreManager(forceUpgradeActivity,
                new AppStoreManager());
        return forceUpgradeActivity;
    }

    private GlobalCertActivity injectGlobalCertActivity(GlobalCertActivity globalCertActivity) {
        // A new IOUtil with its own DeviceInfoCollector.
        GlobalCertActivity_MembersInjector.injectIoUtil(globalCertActivity, getIOUtil());
        return globalCertActivity;
    }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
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
    // SignInActivity members follow the base ones: AuthManager and UserAuthUtil are scoped, while
    // PlayServices, VersionManager and PinSettingsManager are new.
    SignInActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    SignInActivity_MembersInjector.injectPlayServices(instance, new PlayServices());
    SignInActivity_MembersInjector.injectVersionManager(instance, getVersionManager());
    SignInActivity_MembersInjector.injectUserAuthUtil(instance, userAuthUtilProvider.get());
    SignInActivity_MembersInjector.injectPinSettingsManager(instance, getPinSettingsManager());
    // A second SignedInManager, separate from the one set through OktaActivity_MembersInjector
    // above, since getSignedInManager builds a new graph each call.
    LoginActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    LoginActivity_MembersInjector.injectServiceUtil(instance, new ServiceUtil());
    LoginActivity_MembersInjector.injectImeVisibilityManager(instance, new IMEVisibilityManager());
    LoginActivity_MembersInjector.injectAppRestrictionsManager(instance, getAppRestrictionsManager());
    LoginActivity_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    LoginActivity_MembersInjector.injectNotificationUtil(instance, getNotificationUtil());
    LoginActivity_MembersInjector.injectCrossIntentStorage(instance, getCrossIntentStorage());
    LoginActivity_MembersInjector.injectOrganizationClient(instance, getOrganizationClient());
    // The scoped PubKeyManager, the same object that the trust managers inside this activity's
    // HTTP clients wrap.
    LoginActivity_MembersInjector.injectPubKeyManager(instance, pubKeyManagerProvider.get());
    return instance;
  }

  private LogoView injectLogoView(LogoView instance) {
    // A new LogoManager per view, sharing only TimedCache.
    LogoView_MembersInjector.injectLogoManager(instance, getLogoManager());
    return instance;
  }

  private MFAActivity injectMFAActivity(MFAActivity instance) {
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
    // Another new SignedInManager besides the base one.
    MFAActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    MFAActivity_MembersInjector.injectSessionStorage(instance, sessionStorageProvider.get());
    MFAActivity_MembersInjector.injectDeviceIdentifierStorage(instance, getDeviceIdentifierStorage());
    // A new TokenManager built on the shared token storage.
    MFAActivity_MembersInjector.injectTokenManager(instance, getTokenManager());
    MFAActivity_MembersInjector.injectBaseURLStorage(instance, getBaseUrlStorage());
    MFAActivity_MembersInjector.injectPinSettingsManager(instance, getPinSettingsManager());
    MFAActivity_MembersInjector.injectKeyboardManager(instance, getKeyboardManager());
    MFAActivity_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    return instance;
  }

  private MFAWebView injectMFAWebView(MFAWebView instance) {
    // Two members, both new.
    MFAWebView_MembersInjector.injectUserAgentManager(instance, getUserAgentManager());
    MFAWebView_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    return instance;
  }

  private MainTabHostActivity injectMainTabHostActivity(MainTabHostActivity instance) {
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
    // After the base members, nineteen MainTabHostActivity members are assigned; the scoped ones
    // are the token storage, permission checker, job manager, DeviceTrustManager, view-model
    // factory and ThreadRunner.
    MainTabHostActivity_MembersInjector.injectRxFingerprintUtil(instance, getRxFingerprintUtil());
    MainTabHostActivity_MembersInjector.injectCachedApiTokenStorage(instance, cachedApiTokenStorageProvider.get());
    MainTabHostActivity_MembersInjector.injectMimEnrollmentInfo(instance, getMIMEnrollmentInfo());
    MainTabHostActivity_MembersInjector.injectDeviceAdminHelper(instance, getDeviceAdminHelper());
    MainTabHostActivity_MembersInjector.injectMimPermissionCheckerManager(instance, mIMPermissionCheckerManagerProvider.get());
    MainTabHostActivity_MembersInjector.injectAppStoreManager(instance, new AppStoreManager());
    // A second SignedInManager for this activity.
    MainTabHostActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    MainTabHostActivity_MembersInjector.injectEnrollmentState(instance, getEnrollmentStateCollector());
    MainTabHostActivity_MembersInjector.injectTracker(instance, getMetricTracker());
    MainTabHostActivity_MembersInjector.injectOmmUtil(instance, getOMMUtil());
    MainTabHostActivity_MembersInjector.injectTouchSettingStorage(instance, getTouchSettingStorage());
    MainTabHostActivity_MembersInjector.injectEncryptedTokenStorage(instance, getEncryptedTokenStorage());
    MainTabHostActivity_MembersInjector.injectMobileJobManager(instance, provideMobileJobManagerProvider.get());
    MainTabHostActivity_MembersInjector.injectDeviceTrustManager(instance, deviceTrustManagerProvider.get());
    MainTabHostActivity_MembersInjector.injectPinSettingsManager(instance, getPinSettingsManager());
    MainTabHostActivity_MembersInjector.injectPinSettingsStorage(instance, getPinSettingsStorage());
    MainTabHostActivity_MembersInjector.injectDeviceTrustViewModelFactory(instance, deviceTrustViewModelFactoryProvider.get());
    MainTabHostActivity_MembersInjector.injectThreadRunner(instance, threadRunnerProvider.get());
    return instance;
  }

  private MyFcmListenerService injectMyFcmListenerService(MyFcmListenerService instance) {
    // PushCommandFactory holds a provider and creates commands on demand; the GCM manager is a new
    // full graph and the watcher starter is shared.
    MyFcmListenerService_MembersInjector.injectPushCommandFactory(instance, getPushCommandFactory());
    MyFcmListenerService_MembersInjector.injectGcmRegistrationManager(instance, getGcmRegistrationManager());
    MyFcmListenerService_MembersInjector.injectClipboardWatcherStarter(instance, clipboardWatcherStarterProvider.get());
    return instance;
  }

  private NewPinActivity injectNewPinActivity(NewPinActivity instance) {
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
    PinActivity_MembersInjector.injectPinManager(instance, pINManagerProvider.get());
    PinActivity_MembersInjector.injectNotificationUtil(instance, getNotificationUtil());
    // NewPinActivity members follow the PinActivity ones; the token storage is shared and
    // PinVerificationUtil is created with new.
    NewPinActivity_MembersInjector.injectPinConfigurationManager(instance, getPinConfigurationManager());
    NewPinActivity_MembersInjector.injectPinRetriesStorage(instance, getPINRetriesStorage());
    NewPinActivity_MembersInjector.injectRxFingerprintUtil(instance, getRxFingerprintUtil());
    NewPinActivity_MembersInjector.injectTouchSettingStorage(instance, getTouchSettingStorage());
    NewPinActivity_MembersInjector.injectCachedApiTokenStorage(instance, cachedApiTokenStorageProvider.get());
    NewPinActivity_MembersInjector.injectEncryptedTokenStorage(instance, getEncryptedTokenStorage());
    NewPinActivity_MembersInjector.injectPinSettingsStorage(instance, getPinSettingsStorage());
    NewPinActivity_MembersInjector.injectPinVerificationUtil(instance, new PinVerificationUtil());
    return instance;
  }

  private MobileJobCreator injectMobileJobCreator(MobileJobCreator instance) {
    // Hands over the provider fields, not jobs. All eight providers are unscoped, so each get()
    // the creator makes builds a new job.
    MobileJobCreator_MembersInjector.injectDeviceStatusJobProvider(instance, afwDeviceStatusSyncJobProvider);
    MobileJobCreator_MembersInjector.injectDeviceStateJobProvider(instance, deviceStateSyncJobProvider);
    MobileJobCreator_MembersInjector.injectCommandCheckInJobProvider(instance, commandCheckInJobProvider);
    MobileJobCreator_MembersInjector.injectAppRegistrationJobProvider(instance, appRegistrationJobProvider);
    MobileJobCreator_MembersInjector.injectDeviceTrustListenerJobProvider(instance, deviceTrustRegisterListenerJobProvider);
    MobileJobCreator_MembersInjector.injectCmRegistrationJobProvider(instance, cMRegistrationJobProvider);
    MobileJobCreator_MembersInjector.injectAfwAppRestrictionJobProvider(instance, afwAppRestrictionJobProvider);
    MobileJobCreator_MembersInjector.injectUpgradeJobProvider(instance, upgradeJobProvider);
    return instance;
  }

  private OktaApp injectOktaApp(OktaApp instance) {
    // Builds a full GCM registration graph, including a MIMClient with its own EnrollmentManager
    // and SignedInManager.
    OktaApp_MembersInjector.injectGcmRegistrationManager(instance,
        getGcmRegistrationManager());
    OktaApp_MembersInjector.injectGcmRegistrationStorage(instance,
        getGcmRegistrationStorage());
    OktaApp_MembersInjector.injectProfileInflationStorage(instance,
        getProfileInflationStorage());
    OktaApp_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    OktaApp_MembersInjector.injectNotificationMessageHelper(instance,
        getNotificationMessageHelper());
    // The shared lifecycle tracker and scoped AppUpgradeUtil.
    OktaApp_MembersInjector.injectLifecycle(instance, activityLifecycleTrackerProvider.get());
    OktaApp_MembersInjector.injectAppUtil(instance, appUpgradeUtilProvider.get());
    OktaApp_MembersInjector.injectPlayServices(instance, new PlayServices());
    OktaApp_MembersInjector.injectMobileJobManager(instance,
        provideMobileJobManagerProvider.get());
    // A creator whose job providers are injected inside getMobileJobCreator.
    OktaApp_MembersInjector.injectMobileJobCreator(instance, getMobileJobCreator());
    OktaApp_MembersInjector.injectEnrollmentStateCollector(instance,
        getEnrollmentStateCollector());
    OktaApp_MembersInjector.injectServiceUtil(instance, new ServiceUtil());
    OktaApp_MembersInjector.injectAfWUtil(instance, getAfWUtil());
    // A new receiver that is built and injected here, separate from the one EnrollmentActivity
    // receives.
    OktaApp_MembersInjector.injectSpydrsafeDeviceAdminReceiver(instance,
        getSpydrsafeDeviceAdminReceiver());
    OktaApp_MembersInjector.injectAfwPackageAddedReceiver(instance,
        getAfwPackageAddedReceiver());
    // The first get() builds the SSL socket factory through its delegate, which also creates the
    // scoped PubKeyManager; later reads return that same factory.
    OktaApp_MembersInjector.injectSslSocketFactory(instance, provideSSLSocketFactoryProvider.get());
    OktaApp_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    OktaApp_MembersInjector.injectClipboardWatcherStarter(instance,
        clipboardWatcherStarterProvider.get());
    return instance;
  }

  private PasscodeCompliantActivity injectPasscodeCompliantActivity(
      PasscodeCompliantActivity instance) {
    // Five members; the two DeviceAdminHelpers here, one direct and one inside
    // PasscodePolicyManager, are distinct objects.
    PasscodeCompliantActivity_MembersInjector.injectDeviceAdminHelper(instance,
        getDeviceAdminHelper());
    PasscodeCompliantActivity_MembersInjector.injectAfwManager(instance, getAfwManager());
    PasscodeCompliantActivity_MembersInjector.injectEnrollmentState(instance,
        getEnrollmentStateCollector());
    PasscodeCompliantActivity_MembersInjector.injectPasscodePolicyManager(instance,
        getPasscodePolicyManager());
    PasscodeCompliantActivity_MembersInjector.injectPasscodePolicyUtil(instance,
        getPasscodePolicyUtil());
    return instance;
  }

  private PasscodeCompliantFragment injectPasscodeCompliantFragment(
      PasscodeCompliantFragment instance) {
    // A single new AfWUtil.
    PasscodeCompliantFragment_MembersInjector.injectAfWUtil(instance, getAfWUtil());
    return instance;
  }

  private PasswordSyncDialogFragment injectPasswordSyncDialogFragment(
      PasswordSyncDialogFragment instance) {
    // AuthManager and UserManager are scoped; the URL storages and keyboard manager are new.
    PasswordSyncDialogFragment_MembersInjector.injectAuthManager(instance,
        authManagerProvider.get());
    PasswordSyncDialogFragment_MembersInjector.injectBaseURLStorage(instance,
        getBaseUrlStorage());
    PasswordSyncDialogFragment_MembersInjector.injectCustomURLStorage(instance,
        getCustomUrlStorage());
    PasswordSyncDialogFragment_MembersInjector.injectUserManager(instance,
        userManagerProvider.get());
    PasswordSyncDialogFragment_MembersInjector.injectKeyboardManager(instance,
        getKeyboardManager());
    return instance;
  }

  private PasswordSyncFragment injectPasswordSyncFragment(PasswordSyncFragment instance) {
    // AuthManager and UserAuthUtil are shared; the URL storages are new.
    PasswordSyncFragment_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    PasswordSyncFragment_MembersInjector.injectBaseURLStorage(instance, getBaseUrlStorage());
    PasswordSyncFragment_MembersInjector.injectCustomURLStorage(instance,
        getCustomUrlStorage());
    PasswordSyncFragment_MembersInjector.injectUserAuthUtil(instance, userAuthUtilProvider.get());
    return instance;
  }

  private PinForFingerprintActivity injectPinForFingerprintActivity(
      PinForFingerprintActivity instance) {
    OktaActivity_MembersInjector.injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
    OktaActivity_MembersInjector.injectUiJobHandler(instance, getUiJobHandler());
    OktaActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    OktaActivity_MembersInjector.injectNotificationMessageHelper(instance,
        getNotificationMessageHelper());
    OktaActivity_MembersInjector.injectActivityLifecycleTracker(instance,
        activityLifecycleTrackerProvider.get());
    OktaActivity_MembersInjector.injectServiceUtil(instance, new ServiceUtil());
    OktaActivity_MembersInjector.injectCheckinExecutorWrapper(instance,
        getCheckinExecutorWrapper());
    OktaActivity_MembersInjector.injectEnrollmentStateStorage(instance,
        enrollmentStateStorageProvider.get());
    OktaActivity_MembersInjector.injectCommandStorage(instance, getCommandStorage());
    OktaActivity_MembersInjector.injectOrgSettingsManager(instance, getOrgSettingsManager());
    OktaActivity_MembersInjector.injectSessionManager(instance, getSessionManager());
    OktaActivity_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(instance,
        appUpgradeSettingsManagerProvider.get());
    OktaActivity_MembersInjector.injectClock(instance, new Clock());
    OktaActivity_MembersInjector.injectPrefs(instance, getNamedCommonPreferences3());
    OktaActivity_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    // PinActivity, BaseVerifyUserActivity and PinForFingerprintActivity members follow the base
    // ones, in that order.
    PinActivity_MembersInjector.injectPinManager(instance, pINManagerProvider.get());
    PinActivity_MembersInjector.injectNotificationUtil(instance, getNotificationUtil());
    BaseVerifyUserActivity_MembersInjector.injectRxFingerprintUtil(instance,
        getRxFingerprintUtil());
    BaseVerifyUserActivity_MembersInjector.injectTouchSettingStorage(instance,
        getTouchSettingStorage());
    BaseVerifyUserActivity_MembersInjector.injectPinSettingsStorage(instance,
        getPinSettingsStorage());
    BaseVerifyUserActivity_MembersInjector.injectEncryptedTokenStorage(instance,
        getEncryptedTokenStorage());
    PinForFingerprintActivity_MembersInjector.injectPinConfigurationManager(instance,
        getPinConfigurationManager());
    return instance;
  }

  private SAFEActivationBroadcastReceiver injectSAFEActivationBroadcastReceiver(
      SAFEActivationBroadcastReceiver instance) {
    // The scoped activation state, the same one SamsungApiHelper uses.
    SAFEActivationBroadcastReceiver_MembersInjector.injectSafeActivationState(instance,
        sAFEActivationStateProvider.get());
    return instance;
  }

  private ScriptExecutor injectScriptExecutor(ScriptExecutor instance) {
    // A new IOUtil with its own DeviceInfoCollector.
    ScriptExecutor_MembersInjector.injectIoUtil(instance, getIOUtil());
    return instance;
  }

  private SecureMyDeviceActivity injectSecureMyDeviceActivity(
      SecureMyDeviceActivity instance) {
    // Three members; the enrollment-permission storage shares TimedCache.
    SecureMyDeviceActivity_MembersInjector.injectTracker(instance, getMetricTracker());
    SecureMyDeviceActivity_MembersInjector.injectOmmUtil(instance, getOMMUtil());
    SecureMyDeviceActivity_MembersInjector.injectEnrollmentPermissionStorage(instance,
        getEnrollmentPermissionStorage());
    return instance;
  }

  private SettingsDrawerFragment injectSettingsDrawerFragment(
      SettingsDrawerFragment instance) {
    // UserManager is scoped; the MIM info, VersionManager and collector are new.
    SettingsDrawerFragment_MembersInjector.injectMimEnrollmentInfo(instance,
        getMIMEnrollmentInfo());
    SettingsDrawerFragment_MembersInjector.injectVersionManager(instance, getVersionManager());
    SettingsDrawerFragment_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    SettingsDrawerFragment_MembersInjector.injectEnrollmentState(instance,
        getEnrollmentStateCollector());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    // Sixteen members; the permission checker, EnrollmentStateStorage, token storage and
    // ThreadRunner are scoped, while the rest, including a full EnrollmentManager, are new.
    SettingsFragment_MembersInjector.injectRxFingerprintUtil(instance, getRxFingerprintUtil());
    SettingsFragment_MembersInjector.injectMimEnrollmentInfo(instance, getMIMEnrollmentInfo());
    SettingsFragment_MembersInjector.injectMimPermissionCheckerManager(instance,
        mIMPermissionCheckerManagerProvider.get());
    SettingsFragment_MembersInjector.injectEnrollmentManager(instance, getEnrollmentManager());
    SettingsFragment_MembersInjector.injectEnrollmentState(instance,
        getEnrollmentStateCollector());
    SettingsFragment_MembersInjector.injectEnrollmentStateStorage(instance,
        enrollmentStateStorageProvider.get());
    SettingsFragment_MembersInjector.injectTouchSettingStorage(instance,
        getTouchSettingStorage());
    SettingsFragment_MembersInjector.injectOrgSettingsManager(instance, getOrgSettingsManager());
    SettingsFragment_MembersInjector.injectEncryptedTokenStorage(instance,
        getEncryptedTokenStorage());
    SettingsFragment_MembersInjector.injectCachedApiTokenStorage(instance,
        cachedApiTokenStorageProvider.get());
    SettingsFragment_MembersInjector.injectThreadRunner(instance, threadRunnerProvider.get());
    SettingsFragment_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    SettingsFragment_MembersInjector.injectOmmUtil(instance, getOMMUtil());
    SettingsFragment_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    // Wraps a FirebaseAnalytics object obtained through OktaModule on each call.
    SettingsFragment_MembersInjector.injectAnalyticsUtil(instance, getAnalyticsUtil());
    SettingsFragment_MembersInjector.injectPlayServices(instance, new PlayServices());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    OktaActivity_MembersInjector.injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
    OktaActivity_MembersInjector.injectUiJobHandler(instance, getUiJobHandler());
    OktaActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    OktaActivity_MembersInjector.injectNotificationMessageHelper(instance,
        getNotificationMessageHelper());
    OktaActivity_MembersInjector.injectActivityLifecycleTracker(instance,
        activityLifecycleTrackerProvider.get());
    OktaActivity_MembersInjector.injectServiceUtil(instance, new ServiceUtil());
    OktaActivity_MembersInjector.injectCheckinExecutorWrapper(instance,
        getCheckinExecutorWrapper());
    OktaActivity_MembersInjector.injectEnrollmentStateStorage(instance,
        enrollmentStateStorageProvider.get());
    OktaActivity_MembersInjector.injectCommandStorage(instance, getCommandStorage());
    OktaActivity_MembersInjector.injectOrgSettingsManager(instance, getOrgSettingsManager());
    OktaActivity_MembersInjector.injectSessionManager(instance, getSessionManager());
    OktaActivity_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(instance,
        appUpgradeSettingsManagerProvider.get());
    OktaActivity_MembersInjector.injectClock(instance, new Clock());
    OktaActivity_MembersInjector.injectPrefs(instance, getNamedCommonPreferences3());
    OktaActivity_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    // SplashActivity's own members follow the base ones; this SignedInManager is a second,
    // separate instance.
    SplashActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    // A new KeyStoreManager backed by the MDM preferences.
    SplashActivity_MembersInjector.injectKeyStoreManager(instance, getKeyStoreManager());
    SplashActivity_MembersInjector.injectTamperDetectionManager(instance,
        getTamperDetectionManager());
    SplashActivity_MembersInjector.injectTracker(instance, getMetricTracker());
    SplashActivity_MembersInjector.injectOmmUtil(instance, getOMMUtil());
    return instance;
  }

  private TouchActivity injectTouchActivity(TouchActivity instance) {
    OktaActivity_MembersInjector.injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
    OktaActivity_MembersInjector.injectUiJobHandler(instance, getUiJobHandler());
    OktaActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    OktaActivity_MembersInjector.injectNotificationMessageHelper(instance,
        getNotificationMessageHelper());
    OktaActivity_MembersInjector.injectActivityLifecycleTracker(instance,
        activityLifecycleTrackerProvider.get());
    OktaActivity_MembersInjector.injectServiceUtil(instance, new ServiceUtil());
    OktaActivity_MembersInjector.injectCheckinExecutorWrapper(instance,
        getCheckinExecutorWrapper());
    OktaActivity_MembersInjector.injectEnrollmentStateStorage(instance,
        enrollmentStateStorageProvider.get());
    OktaActivity_MembersInjector.injectCommandStorage(instance, getCommandStorage());
    OktaActivity_MembersInjector.injectOrgSettingsManager(instance, getOrgSettingsManager());
    OktaActivity_MembersInjector.injectSessionManager(instance, getSessionManager());
    OktaActivity_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(instance,
        appUpgradeSettingsManagerProvider.get());
    OktaActivity_MembersInjector.injectClock(instance, new Clock());
    OktaActivity_MembersInjector.injectPrefs(instance, getNamedCommonPreferences3());
    OktaActivity_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    // TouchActivity's members follow; the session storage, token storage, PINManager and
    // ThreadRunner are scoped.
    TouchActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    TouchActivity_MembersInjector.injectTouchSettingStorage(instance, getTouchSettingStorage());
    TouchActivity_MembersInjector.injectSessionStorage(instance, sessionStorageProvider.get());
    TouchActivity_MembersInjector.injectRxFingerprintUtil(instance, getRxFingerprintUtil());
    TouchActivity_MembersInjector.injectEncryptedTokenStorage(instance,
        getEncryptedTokenStorage());
    TouchActivity_MembersInjector.injectCachedApiTokenStorage(instance,
        cachedApiTokenStorageProvider.get());
    TouchActivity_MembersInjector.injectPinManager(instance, pINManagerProvider.get());
    TouchActivity_MembersInjector.injectThreadRunner(instance, threadRunnerProvider.get());
    return instance;
  }

	private UnauthorizedActivity injectUnauthorizedActivity(
			UnauthorizedActivity instance) {
		// Base OktaActivity members as in the other activity injectors, then SignInActivity
		// members, then UnauthorizedActivity's own.
		OktaActivity_MembersInjector
				.injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
		OktaActivity_MembersInjector
				.injectUiJobHandler(instance, getUiJobHandler());
		OktaActivity_MembersInjector
				.injectSignedInManager(instance, getSignedInManager());
		OktaActivity_MembersInjector
				.injectNotificationMessageHelper(instance, getNotificationMessageHelper());
		OktaActivity_MembersInjector
				.injectActivityLifecycleTracker(instance, activityLifecycleTrackerProvider.get());
		OktaActivity_MembersInjector
				.injectServiceUtil(instance, new ServiceUtil());
		OktaActivity_MembersInjector
				.injectCheckinExecutorWrapper(instance, getCheckinExecutorWrapper());
		OktaActivity_MembersInjector
				.injectEnrollmentStateStorage(instance, enrollmentStateStorageProvider.get());
		OktaActivity_MembersInjector
				.injectCommandStorage(instance, getCommandStorage());
		OktaActivity_MembersInjector
				.injectOrgSettingsManager(instance, getOrgSettingsManager());
		OktaActivity_MembersInjector
				.injectSessionManager(instance, getSessionManager());
		OktaActivity_MembersInjector
				.injectMetricTracker(instance, getMetricTracker());
		OktaActivity_MembersInjector
				.injectAppUpgradeSettingsManager(instance, appUpgradeSettingsManagerProvider.get());
		OktaActivity_MembersInjector
				.injectClock(instance, new Clock());
		OktaActivity_MembersInjector
				.injectPrefs(instance, getNamedCommonPreferences3());
		OktaActivity_MembersInjector
				.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
		SignInActivity_MembersInjector
				.injectAuthManager(instance, authManagerProvider.get());
		SignInActivity_MembersInjector
				.injectPlayServices(instance, new PlayServices());
		SignInActivity_MembersInjector
				.injectVersionManager(instance, getVersionManager());
		SignInActivity_MembersInjector
				.injectUserAuthUtil(instance, userAuthUtilProvider.get());
		SignInActivity_MembersInjector
				.injectPinSettingsManager(instance, getPinSettingsManager());
		// UserManager is scoped; the EnrollmentManager is a full new graph.
		UnauthorizedActivity_MembersInjector
				.injectUserManager(instance, userManagerProvider.get());
		UnauthorizedActivity_MembersInjector
				.injectEnrollmentManager(instance, getEnrollmentManager());
		// StringUtils is created with new.
		UnauthorizedActivity_MembersInjector
				.injectStringUtils(instance, new StringUtils());
		UnauthorizedActivity_MembersInjector
				.injectBaseURLStorage(instance, getBaseUrlStorage());
		UnauthorizedActivity_MembersInjector
				.injectCustomURLStorage(instance, getCustomUrlStorage());
		UnauthorizedActivity_MembersInjector
				.injectUserAuthUtil(instance, userAuthUtilProvider.get());
		UnauthorizedActivity_MembersInjector
				.injectDeviceInfoCollector(instance, getDeviceInfoCollector());

		return instance;
	}

	private VerifyPinActivity injectVerifyPinActivity(VerifyPinActivity instance) {
		// Base members, then PinActivity, BaseVerifyUserActivity and VerifyPinActivity members, in
		// that order.
		OktaActivity_MembersInjector
				.injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
		OktaActivity_MembersInjector
				.injectUiJobHandler(instance, getUiJobHandler());
		OktaActivity_MembersInjector
				.injectSignedInManager(instance, getSignedInManager());
		OktaActivity_MembersInjector
				.injectNotificationMessageHelper(instance, getNotificationMessageHelper());
		OktaActivity_MembersInjector
				.injectActivityLifecycleTracker(instance, activityLifecycleTrackerProvider.get());
		OktaActivity_MembersInjector
				.injectServiceUtil(instance, new ServiceUtil());
		OktaActivity_MembersInjector
				.injectCheckinExecutorWrapper(instance, getCheckinExecutorWrapper());
		OktaActivity_MembersInjector
				.injectEnrollmentStateStorage(instance, enrollmentStateStorageProvider.get());
		OktaActivity_MembersInjector
				.injectCommandStorage(instance, getCommandStorage());
		OktaActivity_MembersInjector
				.injectOrgSettingsManager(instance, getOrgSettingsManager());
		OktaActivity_MembersInjector
				.injectSessionManager(instance, getSessionManager());
		OktaActivity_MembersInjector
				.injectMetricTracker(instance, getMetricTracker());
		OktaActivity_MembersInjector
				.injectAppUpgradeSettingsManager(instance, appUpgradeSettingsManagerProvider.get());
		OktaActivity_MembersInjector
				.injectClock(instance, new Clock());
		OktaActivity_MembersInjector
				.injectPrefs(instance, getNamedCommonPreferences3());
		OktaActivity_MembersInjector
				.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
		PinActivity_MembersInjector
				.injectPinManager(instance, pINManagerProvider.get());
		PinActivity_MembersInjector
				.injectNotificationUtil(instance, getNotificationUtil());
		BaseVerifyUserActivity_MembersInjector
				.injectRxFingerprintUtil(instance, getRxFingerprintUtil());
		BaseVerifyUserActivity_MembersInjector
				.injectTouchSettingStorage(instance, getTouchSettingStorage());
		BaseVerifyUserActivity_MembersInjector
				.injectPinSettingsStorage(instance, getPinSettingsStorage());
		BaseVerifyUserActivity_MembersInjector
				.injectEncryptedTokenStorage(instance, getEncryptedTokenStorage());
		// A second SignedInManager, separate from the base one.
		VerifyPinActivity_MembersInjector
				.injectSignedInManager(instance, getSignedInManager());
		VerifyPinActivity_MembersInjector
				.injectAuthManager(instance, authManagerProvider.get());
		VerifyPinActivity_MembersInjector
				.injectPlayServices(instance, new PlayServices());
		// The shared credential-cache manager.
		VerifyPinActivity_MembersInjector
				.injectDelAuthCredsCacheManager(instance, delAuthCredsCacheManagerProvider.get());
		VerifyPinActivity_MembersInjector
				.injectProfileInflationStorage(instance, getProfileInflationStorage());

		return instance;
	}

	private WebClient injectWebClient(WebClient instance) {
		// SitesManager, session storage and WebviewUtil are shared; the URL storages, identifier
		// storage and ServiceUtil are new.
		WebClient_MembersInjector.injectSitesManager(instance, sitesManagerProvider.get());
		WebClient_MembersInjector.injectServiceUtil(instance, new ServiceUtil());
		WebClient_MembersInjector.injectBaseUrlStorage(instance, getBaseUrlStorage());
		WebClient_MembersInjector.injectCustomUrlStorage(instance, getCustomUrlStorage());
		WebClient_MembersInjector.injectDeviceIdentifierStorage(instance, getDeviceIdentifierStorage());
		WebClient_MembersInjector.injectSessionStorage(instance, sessionStorageProvider.get());
		WebClient_MembersInjector.injectWebviewUtil(instance, webviewUtilProvider.get());

		return instance;
	}

	private WifiPasswordSyncActivity injectWifiPasswordSyncActivity(WifiPasswordSyncActivity instance) {
		// A new OMMWifiManager with its own certificate manager and collector.
		WifiPasswordSyncActivity_MembersInjector
				.injectOmmWifiManager(instance, getOMMWifiManager());

		return instance;
	}

	private AppActionCommand injectAppActionCommand(AppActionCommand instance) {
		// Each command handler gets its own CommandClient, and with it a complete
		// EnrollmentManager graph.
		AppActionCommand_MembersInjector.injectCommandClient(instance, getCommandClient());
		AppActionCommand_MembersInjector.injectAfwManager(instance, getAfwManager());

		return instance;
	}

	private AppPermissionCommand injectAppPermissionCommand(
			AppPermissionCommand instance) {
		// Three members, each new per call.
		AppPermissionCommand_MembersInjector.injectAfwManager(instance, getAfwManager());
		AppPermissionCommand_MembersInjector
				.injectEnrollmentStateCollector(instance, getEnrollmentStateCollector());
		AppPermissionCommand_MembersInjector
				.injectCommandClient(instance, getCommandClient());

		return instance;
	}

	private AppRestrictionsCommand injectAppRestrictionsCommand(
			AppRestrictionsCommand instance) {
		// The job manager is shared; the collector, client and ConfigurationManager are new.
		AppRestrictionsCommand_MembersInjector
				.injectEnrollmentStateCollector(instance, getEnrollmentStateCollector());
		AppRestrictionsCommand_MembersInjector
				.injectCommandClient(instance, getCommandClient());
		AppRestrictionsCommand_MembersInjector
				.injectConfigurationManager(instance, getConfigurationManager());
		AppRestrictionsCommand_MembersInjector
				.injectMobileJobManager(instance, provideMobileJobManagerProvider.get());

		return instance;
	}

	private DeviceStateCommand injectDeviceStateCommand(DeviceStateCommand instance) {
		// A new client and a new DeviceStateUtil.
		DeviceStateCommand_MembersInjector
				.injectCommandClient(instance, getCommandClient());
		DeviceStateCommand_MembersInjector
				.injectDeviceStateUtil(instance, getDeviceStateUtil());

		return instance;
	}

	private ExchangeCommand injectExchangeCommand(ExchangeCommand instance) {
		// ExchangeManager builds its own SCEPManager internally, so this handler's ScepManager is
		// a different instance.
		ExchangeCommand_MembersInjector
				.injectCommandClient(instance, getCommandClient());
		ExchangeCommand_MembersInjector
				.injectExchangeManager(instance, getExchangeManager());
		ExchangeCommand_MembersInjector
				.injectScepManager(instance, getSCEPManager());
		ExchangeCommand_MembersInjector
				.injectEnrollmentStateCollector(instance, getEnrollmentStateCollector());

		return instance;
	}

	private ForceLockCommand injectForceLockCommand(ForceLockCommand instance) {
		// Three members, each new.
		ForceLockCommand_MembersInjector.injectDeviceAdminHelper(instance, getDeviceAdminHelper());
		ForceLockCommand_MembersInjector.injectNotificationMessageHelper(
				instance, getNotificationMessageHelper());
		ForceLockCommand_MembersInjector
				.injectCommandClient(instance, getCommandClient());

		return instance;
	}

	private GetAppInventoryCommand injectGetAppInventoryCommand(GetAppInventoryCommand instance) {
		// A new CommandClient and a new AppClient.
		GetAppInventoryCommand_MembersInjector
				.injectCommandClient(instance, getCommandClient());
		GetAppInventoryCommand_MembersInjector
				.injectAppClient(instance, getAppClient());

		return instance;
	}

	private GetPolicyCommand injectGetPolicyCommand(GetPolicyCommand instance) {
		// Eight members; PasswordPolicies and MobileManagedOpenIn are created with new.
		GetPolicyCommand_MembersInjector
				.injectDeviceAdminHelper(instance, getDeviceAdminHelper());
		GetPolicyCommand_MembersInjector
				.injectAfwManager(instance, getAfwManager());
		GetPolicyCommand_MembersInjector
				.injectEnrollmentStateCollector(instance, getEnrollmentStateCollector());
		GetPolicyCommand_MembersInjector
				.injectCommandClient(instance, getCommandClient());
		GetPolicyCommand_MembersInjector
				.injectAfwDeviceStatusUpdateManager(instance, getAfwDeviceStatusUpdateManager());
		GetPolicyCommand_MembersInjector
				.injectPasscodePolicyManager(instance, getPasscodePolicyManager());
		GetPolicyCommand_MembersInjector
				.injectPasswordPolicies(instance, new PasswordPolicies());
		GetPolicyCommand_MembersInjector
				.injectMobileManagedOpenIn(instance, new MobileManagedOpenIn());

		return instance;
	}

	private RemoveWifiCommand injectRemoveWifiCommand(RemoveWifiCommand instance) {
		// A new Wi-Fi manager and client.
		RemoveWifiCommand_MembersInjector
				.injectOmmWifiManager(instance, getOMMWifiManager());
		RemoveWifiCommand_MembersInjector
				.injectCommandClient(instance, getCommandClient());

		return instance;
	}

	private ResetPasscodeCommand injectResetPasscodeCommand(
			ResetPasscodeCommand instance) {
		// Two members, each new.
		ResetPasscodeCommand_MembersInjector
				.injectDeviceAdminHelper(instance, getDeviceAdminHelper());
		ResetPasscodeCommand_MembersInjector
				.injectCommandClient(instance, getCommandClient());

		return instance;
	}

	private SCEPCommand injectSCEPCommand(SCEPCommand instance) {
		// The handler's SCEPManager is new and defers its enroll task through a Lazy.
		SCEPCommand_MembersInjector
				.injectCommandClient(instance, getCommandClient());
		SCEPCommand_MembersInjector
				.injectOrgSettingsManager(instance, getOrgSettingsManager());
		SCEPCommand_MembersInjector
				.injectScepManager(instance, getSCEPManager());
		SCEPCommand_MembersInjector
				.injectCertificateAliasStorage(instance, getCertificateAliasStorage());

		return instance;
	}

	private WifiCommand injectWifiCommand(WifiCommand instance) {
		// Three members, each new per call.
		WifiCommand_MembersInjector.injectOmmWifiManager(instance, getOMMWifiManager());
		WifiCommand_MembersInjector.injectWifiConfigStorage(instance, getWifiConfigStorage());
		WifiCommand_MembersInjector.injectCommandClient(instance, getCommandClient());
		return instance;
	}

	private WipeCommand injectWipeCommand(WipeCommand instance) {
		// Two members, each new.
		WipeCommand_MembersInjector
				.injectDeviceAdminHelper(instance, getDeviceAdminHelper());
		WipeCommand_MembersInjector
				.injectCommandClient(instance, getCommandClient());

		return instance;
	}

	/**
	 * Assigns nothing; the argument is left as it was passed in.
	 */
	@Override
	public void inject(BadCommand badCommand) {
	}

	/**
	 * Assigns nothing; the dialog fragment is left unchanged.
	 */
	@Override
	public void inject(NoNativeAppDialogFragment noNativeAppDialogFragment) {
	}

	/**
	 * Creates components; it holds no state, so each create call is independent.
	 */
	private static final class Factory implements OktaComponent.Factory {
		/**
		 * Each call builds all six modules with their no-argument constructors and a new
		 * component, so scoped providers are never shared across two created components.
		 */
		@Override
		public OktaComponent create(Context context) {
			// Rejects a null context with NullPointerException before any module or provider is
			// built.
			Preconditions.checkNotNull(context);
			// Argument order must match the private constructor: OktaModule, NetworkingModule,
			// OktaNetworkModule, SecurityModule, DeviceTrustModule, CommonModule, then the
			// context.
			return new DaggerOktaComponent(
					new OktaModule(),
					new NetworkingModule(),
					new OktaNetworkModule(),
					new SecurityModule(),
					new DeviceTrustModule(),
					new CommonModule(),
					context
			);
		}
	}

	/**
	 * Adapts a Provider<T> to a Provider<Optional<T>> whose value is always present;
	 * NetworkingModule receives the SSL factory, trust manager and OkHttpClient this way.
	 */
	private static final class PresentGuavaOptionalInstanceProvider<T>
			implements Provider<Optional<T>> {
		/**
		 * Only the reference is kept, so it may point to a DelegateFactory that is still empty
		 * when this wrapper is created.
		 */
		private final Provider<T> delegate;

		private PresentGuavaOptionalInstanceProvider(Provider<T> delegate) {
			// Rejects a null provider; a null value is only detected later, in get().
			this.delegate = Preconditions.checkNotNull(delegate);
		}

		@Override
		public Optional<T> get() {
			// Calls the delegate on every get(), with no caching of its own. Guava Optional.of
			// throws NullPointerException if the delegate returns null, so an absent Optional is
			// never produced.
			return Optional.of(delegate.get());
		}

		/**
		 * Static creation helper used by initialize for the three Optional bindings.
		 */
		private static <T> Provider<Optional<T>> of(Provider<T> delegate) {
			return new PresentGuavaOptionalInstanceProvider<T>(delegate);
		}
	}
}
