package com.okta.android.mobile.oktamobile.dagger;
import android.content.Context;
import com.google.common.base.Optional;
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
import com.okta.android.mobile.oktamobile.framework.OktaActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.gcm.PlayServices;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.AuthManager;
import com.okta.android.mobile.oktamobile.manager.DelAuthCredsCacheManager;
import com.okta.android.mobile.oktamobile.manager.PINManager;
import com.okta.android.mobile.oktamobile.manager.SitesManager;
import com.okta.android.mobile.oktamobile.manager.UserManager;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.ui.enrollment.WifiPasswordSyncActivity;
import com.okta.android.mobile.oktamobile.ui.enrollment.WifiPasswordSyncActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.fragments.NoNativeAppDialogFragment;
import com.okta.android.mobile.oktamobile.ui.login.BaseVerifyUserActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.PinActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.SignInActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.UnauthorizedActivity;
import com.okta.android.mobile.oktamobile.ui.login.UnauthorizedActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.VerifyPinActivity;
import com.okta.android.mobile.oktamobile.ui.login.VerifyPinActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.android.mobile.oktamobile.utilities.StringUtils;
import com.okta.android.mobile.oktamobile.utilities.UserAuthUtil;
import com.okta.android.mobile.oktamobile.utilities.WebviewUtil;
import com.okta.android.mobile.oktamobile.webview.WebClient;
import com.okta.android.mobile.oktamobile.webview.WebClient_MembersInjector;
import com.okta.android.security.SecurityModule;
import com.okta.lib.android.common.CommonModule;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.networking.NetworkingModule;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.mobile.android.devicetrust.DeviceTrustModule;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Object graph for the app: each inject method fills the members of one type, and each call builds
 * a new graph that shares none of its objects with another component.
 */
public final class DaggerOktaComponent implements OktaComponent {
	/**
	 * Dependencies read through these fields come from the component's providers on every
	 * injection. The ones built with "new" in the methods below are fresh for each call and never
	 * shared between instances.
	 */
	private Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

	private Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider;

	private Provider<AuthManager> authManagerProvider;

	private Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider;

	private Provider<EnrollmentStateStorage> enrollmentStateStorageProvider;

	private Provider<PINManager> pINManagerProvider;

	private Provider<PinLockoutUtility> pinLockoutUtilityProvider;

	private Provider<MobileJobManager> provideMobileJobManagerProvider;

	private Provider<SessionStorage> sessionStorageProvider;

	private Provider<SitesManager> sitesManagerProvider;

	private Provider<UserAuthUtil> userAuthUtilProvider;

	private Provider<UserManager> userManagerProvider;

	private Provider<WebviewUtil> webviewUtilProvider;

	/**
	 * Fills UnauthorizedActivity in three passes (OktaActivity, SignInActivity, then
	 * UnauthorizedActivity members) and returns the same object so callers can chain.
	 */
	private UnauthorizedActivity injectUnauthorizedActivity(
			UnauthorizedActivity instance) {
		// The order of the passes matters. A field written by more than one pass ends up holding
		// the value from the last pass.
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
		// ServiceUtil, Clock, PlayServices and StringUtils are created here per injection, so two
		// activities never hold the same instance of them.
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
		// Each get method is called again for every field. For example, getDeviceInfoCollector
		// runs twice for this activity (OktaActivity pass and here), so the two fields hold the
		// same object only if that method returns a shared one.
		UnauthorizedActivity_MembersInjector
				.injectUserManager(instance, userManagerProvider.get());
		UnauthorizedActivity_MembersInjector
				.injectEnrollmentManager(instance, getEnrollmentManager());
		UnauthorizedActivity_MembersInjector
				.injectStringUtils(instance, new StringUtils());
		UnauthorizedActivity_MembersInjector
				.injectBaseURLStorage(instance, getBaseUrlStorage());
		UnauthorizedActivity_MembersInjector
				.injectCustomURLStorage(instance, getCustomUrlStorage());
		// userAuthUtilProvider is read a second time here rather than reusing the SignInActivity
		// pass's value, so both fields point at one object only if the provider hands out one.
		UnauthorizedActivity_MembersInjector
				.injectUserAuthUtil(instance, userAuthUtilProvider.get());
		UnauthorizedActivity_MembersInjector
				.injectDeviceInfoCollector(instance, getDeviceInfoCollector());

		return instance;
	}

	/**
	 * Fills VerifyPinActivity in four passes: OktaActivity, PinActivity, BaseVerifyUserActivity,
	 * then VerifyPinActivity's own members. Moving a pass changes which value wins for any field
	 * set twice.
	 */
	private VerifyPinActivity injectVerifyPinActivity(VerifyPinActivity instance) {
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
		// signedInManager is also set in the OktaActivity pass above. getSignedInManager is called
		// again, so this later value is the one left on the VerifyPinActivity field.
		VerifyPinActivity_MembersInjector
				.injectSignedInManager(instance, getSignedInManager());
		VerifyPinActivity_MembersInjector
				.injectAuthManager(instance, authManagerProvider.get());
		VerifyPinActivity_MembersInjector
				.injectPlayServices(instance, new PlayServices());
		VerifyPinActivity_MembersInjector
				.injectDelAuthCredsCacheManager(instance, delAuthCredsCacheManagerProvider.get());
		VerifyPinActivity_MembersInjector
				.injectProfileInflationStorage(instance, getProfileInflationStorage());

		return instance;
	}

	/**
	 * WebClient needs URL, device-id and session storage before it loads anything. Injection must
	 * therefore finish before the client is used.
	 */
	private WebClient injectWebClient(WebClient instance) {
		WebClient_MembersInjector.injectSitesManager(instance, sitesManagerProvider.get());
		WebClient_MembersInjector.injectServiceUtil(instance, new ServiceUtil());
		WebClient_MembersInjector.injectBaseUrlStorage(instance, getBaseUrlStorage());
		WebClient_MembersInjector.injectCustomUrlStorage(instance, getCustomUrlStorage());
		WebClient_MembersInjector.injectDeviceIdentifierStorage(instance, getDeviceIdentifierStorage());
		WebClient_MembersInjector.injectSessionStorage(instance, sessionStorageProvider.get());
		WebClient_MembersInjector.injectWebviewUtil(instance, webviewUtilProvider.get());

		return instance;
	}

	/**
	 * The activity's only injected member is the Wi-Fi manager, taken from getOMMWifiManager on
	 * each call.
	 */
	private WifiPasswordSyncActivity injectWifiPasswordSyncActivity(WifiPasswordSyncActivity instance) {
		WifiPasswordSyncActivity_MembersInjector
				.injectOmmWifiManager(instance, getOMMWifiManager());

		return instance;
	}

	/**
	 * Command injectors: almost every handler gets a command client from getCommandClient, plus
	 * the managers its command needs.
	 */
	private AppActionCommand injectAppActionCommand(AppActionCommand instance) {
		AppActionCommand_MembersInjector.injectCommandClient(instance, getCommandClient());
		AppActionCommand_MembersInjector.injectAfwManager(instance, getAfwManager());

		return instance;
	}

	private AppPermissionCommand injectAppPermissionCommand(
			AppPermissionCommand instance) {
		AppPermissionCommand_MembersInjector.injectAfwManager(instance, getAfwManager());
		AppPermissionCommand_MembersInjector
				.injectEnrollmentStateCollector(instance, getEnrollmentStateCollector());
		AppPermissionCommand_MembersInjector
				.injectCommandClient(instance, getCommandClient());

		return instance;
	}

	private AppRestrictionsCommand injectAppRestrictionsCommand(
			AppRestrictionsCommand instance) {
		AppRestrictionsCommand_MembersInjector
				.injectEnrollmentStateCollector(instance, getEnrollmentStateCollector());
		AppRestrictionsCommand_MembersInjector
				.injectCommandClient(instance, getCommandClient());
		AppRestrictionsCommand_MembersInjector
				.injectConfigurationManager(instance, getConfigurationManager());
		// The job manager comes from a provider field, unlike the other members here, which come
		// from get methods.
		AppRestrictionsCommand_MembersInjector
				.injectMobileJobManager(instance, provideMobileJobManagerProvider.get());

		return instance;
	}

	private DeviceStateCommand injectDeviceStateCommand(DeviceStateCommand instance) {
		DeviceStateCommand_MembersInjector
				.injectCommandClient(instance, getCommandClient());
		DeviceStateCommand_MembersInjector
				.injectDeviceStateUtil(instance, getDeviceStateUtil());

		return instance;
	}

	private ExchangeCommand injectExchangeCommand(ExchangeCommand instance) {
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
		ForceLockCommand_MembersInjector.injectDeviceAdminHelper(instance, getDeviceAdminHelper());
		ForceLockCommand_MembersInjector.injectNotificationMessageHelper(
				instance, getNotificationMessageHelper());
		ForceLockCommand_MembersInjector
				.injectCommandClient(instance, getCommandClient());

		return instance;
	}

	private GetAppInventoryCommand injectGetAppInventoryCommand(GetAppInventoryCommand instance) {
		GetAppInventoryCommand_MembersInjector
				.injectCommandClient(instance, getCommandClient());
		GetAppInventoryCommand_MembersInjector
				.injectAppClient(instance, getAppClient());

		return instance;
	}

	private GetPolicyCommand injectGetPolicyCommand(GetPolicyCommand instance) {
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
		// PasswordPolicies and MobileManagedOpenIn are new objects per injection, so state in them
		// does not carry over between GetPolicyCommand instances.
		GetPolicyCommand_MembersInjector
				.injectPasswordPolicies(instance, new PasswordPolicies());
		GetPolicyCommand_MembersInjector
				.injectMobileManagedOpenIn(instance, new MobileManagedOpenIn());

		return instance;
	}

	private RemoveWifiCommand injectRemoveWifiCommand(RemoveWifiCommand instance) {
		RemoveWifiCommand_MembersInjector
				.injectOmmWifiManager(instance, getOMMWifiManager());
		RemoveWifiCommand_MembersInjector
				.injectCommandClient(instance, getCommandClient());

		return instance;
	}

	private ResetPasscodeCommand injectResetPasscodeCommand(
			ResetPasscodeCommand instance) {
		ResetPasscodeCommand_MembersInjector
				.injectDeviceAdminHelper(instance, getDeviceAdminHelper());
		ResetPasscodeCommand_MembersInjector
				.injectCommandClient(instance, getCommandClient());

		return instance;
	}

	private SCEPCommand injectSCEPCommand(SCEPCommand instance) {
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
		WifiCommand_MembersInjector.injectOmmWifiManager(instance, getOMMWifiManager());
		WifiCommand_MembersInjector.injectWifiConfigStorage(instance, getWifiConfigStorage());
		WifiCommand_MembersInjector.injectCommandClient(instance, getCommandClient());
		return instance;
	}

	private WipeCommand injectWipeCommand(WipeCommand instance) {
		WipeCommand_MembersInjector
				.injectDeviceAdminHelper(instance, getDeviceAdminHelper());
		WipeCommand_MembersInjector
				.injectCommandClient(instance, getCommandClient());

		return instance;
	}

	/**
	 * Nothing is set on the argument; the call returns without touching it.
	 */
	@Override
	public void inject(BadCommand badCommand) {
	}

	/**
	 * Nothing is set on the fragment; the call returns without touching it.
	 */
	@Override
	public void inject(NoNativeAppDialogFragment noNativeAppDialogFragment) {
	}

	/**
	 * Entry point for building the component from an Android Context.
	 */
	private static final class Factory implements OktaComponent.Factory {
		@Override
		public OktaComponent create(Context context) {
			// Fails fast with NullPointerException on a null context, before any module is
			// created.
			Preconditions.checkNotNull(context);
			// Every module is a new object per create call, so two components built from the same
			// context still hold separate graphs.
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
	 * Adapts a Provider<T> into a Provider<Optional<T>> whose result is always present.
	 */
	private static final class PresentGuavaOptionalInstanceProvider<T>
			implements Provider<Optional<T>> {
		private final Provider<T> delegate;

		private PresentGuavaOptionalInstanceProvider(Provider<T> delegate) {
			// A null delegate is rejected at construction rather than on the first get.
			this.delegate = Preconditions.checkNotNull(delegate);
		}

		@Override
		public Optional<T> get() {
			// No caching: each get asks the delegate again. Guava's Optional.of throws
			// NullPointerException if the delegate returns null, so a null value never becomes an
			// empty Optional.
			return Optional.of(delegate.get());
		}

		/**
		 * Factory method so callers can wrap a provider without naming the generic type.
		 */
		private static <T> Provider<Optional<T>> of(Provider<T> delegate) {
			return new PresentGuavaOptionalInstanceProvider<T>(delegate);
		}
	}
}
