/*
 * Hosts the signed-in main screen: a navigation drawer and toolbar above one content fragment (app
 * list, settings, app store or Play for Work) chosen by menu item id, plus an optional
 * notification fragment below it. onCreate builds the toolbar, drawer and id-keyed fragment
 * tables, then picks the first item from the launch intent, the saved state or the app-list
 * default. Each onResume sends the user to PIN verification when no API token is cached, otherwise
 * evaluates the device-trust flag, and also runs the enrollment, fingerprint and PIN-policy
 * checks. Enrollment and passcode screens are started with request codes 1 to 3, and
 * onActivityResult continues those flows. The fields currentMenuItemId, mTitle and
 * currentNotification are shared by every switching and notification method and must stay in step.
 */
package com.okta.android.mobile.oktamobile.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.okta.android.mobile.oktamobile.callbackinterface.DialogListener;
import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagEvaluateCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.MIMCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.MainTabHostCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.PinSettingsCallback;
import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfo;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.framework.FeatureFlag;
import com.okta.android.mobile.oktamobile.framework.OktaActivity;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.AppRegistrationJob;
import com.okta.android.mobile.oktamobile.manager.AppStoreManager;
import com.okta.android.mobile.oktamobile.manager.PinSettingsManager;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner;
import com.okta.android.mobile.oktamobile.manager.mim.MIMPermissionCheckerManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage;
import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentActivity;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentAgreementFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentNotificationFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasscodeCompliantActivity;
import com.okta.android.mobile.oktamobile.ui.fragments.AfwPlayStoreFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.AppStoreFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.AppTabsFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.ResetPinDialogFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.SettingsDrawerFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.SettingsFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.SimpleActionDialogFragment;
import com.okta.android.mobile.oktamobile.ui.login.NewPinActivity;
import com.okta.android.mobile.oktamobile.ui.login.TouchActivity;
import com.okta.android.mobile.oktamobile.ui.login.VerifyPinActivity;
import com.okta.android.mobile.oktamobile.ui.widget.FragmentHolder;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.OMMUtil;
import com.okta.android.mobile.oktamobile.utilities.RxFingerprintUtil;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModel;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModelFactory;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.common.exception.JobNotFoundException;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.mobile.android.devicetrust.clipboard.DeviceTrustManager;

import java.util.Locale;
import java.util.concurrent.Future;

import javax.inject.Inject;

/**
 * Hosts the main content fragments (app list, settings, app store, Play for Work) and
 * manages transitions from fragment to fragment.
 */
public class MainTabHostActivity extends OktaActivity
        implements MIMCallback, MainTabHostCallback, SettingsDrawerFragment.NavigationDrawerCallbacks
{
    /**
     * Log tag, also sent to TouchActivity as the "parent_class_activity" extra.
     */
    protected static final String TAG = "MainTabHostActivity";

    /**
     * Holds the stored fingerprint data that checkFingerprintVerification clears once fingerprint
     * becomes unavailable.
     */
    @Inject
    EncryptedTokenStorage encryptedTokenStorage;

    /**
     * Whether it holds a token decides if appActivityCreated keeps this activity open and if the
     * fingerprint prompt may be shown.
     */
    @Inject
    CachedApiTokenStorage cachedApiTokenStorage;

    /**
     * Records whether the user was already asked to set up fingerprint, so the TouchActivity
     * prompt is launched at most until that flag is set.
     */
    @Inject
    TouchSettingStorage touchSettingStorage;

    @Inject
    OMMUtil ommUtil;

    @Inject
    RxFingerprintUtil rxFingerprintUtil;

    /**
     * Enrollment source read by checkEnrollmentAllowed; the Play for Work and passcode checks read
     * enrollmentState instead.
     */
    @Inject
    MIMEnrollmentInfo mimEnrollmentInfo;

    /**
     * Enrollment state that gates the Play for Work drawer item and the compliant-passcode
     * request.
     */
    @Inject
    EnrollmentStateCollector enrollmentState;

    @Inject
    DeviceTrustManager deviceTrustManager;

    /**
     * Its passcode-compliance answer decides whether Play for Work may be shown or the store
     * opened.
     */
    @Inject
    DeviceAdminHelper deviceAdminHelper;

    @Inject
    SignedInManager signedInManager;

    @Inject
    AppStoreManager appStoreManager;

    @Inject
    MobileJobManager mobileJobManager;

    @Inject
    ThreadRunner threadRunner;

    @Inject
    MetricTracker tracker;

    /**
     * Answers enrollment eligibility through onEnrollmentAllowed and onEnrollmentDisallowed, and
     * remembers whether the user was already asked; this activity is its listener only between
     * onResume and onPause.
     */
    @Inject
    MIMPermissionCheckerManager mimPermissionCheckerManager;

    /**
     * Stored PIN length and simplicity, compared with the server policy in pinNeedsToBeUpdated.
     */
    @Inject
    PinSettingsStorage pinSettingsStorage;

    /**
     * Fetches the current PIN policy asynchronously for checkIfPinNeedsReset.
     */
    @Inject
    PinSettingsManager pinSettingsManager;

    /**
     * Passed to ViewModelProviders in onCreate to build the device-trust view model.
     */
    @Inject
    DeviceTrustViewModelFactory deviceTrustViewModelFactory;

    /**
     * Scoped to this activity; appActivityCreated either starts a session sync on it or marks its
     * cache as valid.
     */
    private DeviceTrustViewModel deviceTrustViewModel;

    /**
     * Taken from the layout in initToolbar rather than created here; its item labels are the
     * strings that drawer clicks and setSelectedMenuItem match against.
     */
    private SettingsDrawerFragment settingsDrawerFragment;
    private AppTabsFragment appTabsFragment;
    private AfwPlayStoreFragment afwPlayStoreFragment;

    /**
     * The three tables share the four menu ids filled in initFragments; switchFragments expects
     * its id to be one of them, since get returns null for any other key.
     */
    private SparseArray<Fragment> fragmentMap;
    private SparseArray<String> labelMap;
    private SparseArray<String> fragmentTagMap;

    /**
     * Label of the current content fragment; setSelectedMenuItem finds the drawer row by this
     * exact text, and restoreActionBar puts it back on the toolbar.
     */
    private String mTitle;

    // Bookkeeping for currently displayed menu item
    private int currentMenuItemId;

    private FragmentHolder overlayHolder;
    /**
     * Set when the user cancels the passcode screen, so the next requestNewPasscodeIfNecessary
     * call skips the prompt once and then clears the flag.
     */
    private boolean skipSetPasscode;

    // This reference is used for getting rid of un-needed screens and overlays
    private Fragment currentNotification;

    private Toolbar mToolbar;

    /**
     * Generates the intent for launching this activity.
     * <p>
     * Ensures only one {@link MainTabHostActivity} is on the stack at any point in time.
     *
     * @param context A context for launching the activity
     * @return An intent configured to launch the {@link MainTabHostActivity}
     */
    public static Intent createIntent(Context context)
    {
        // CLEAR_TOP clears activities above an existing instance in the task instead of stacking a
        // second copy on top.
        Intent intent = new Intent(context, MainTabHostActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout must be set before initToolbar looks up the toolbar and drawer, and
        // initFragments must fill the tables before switchFragments reads them.
        super.onCreate(savedInstanceState);

        Log.v(TAG, "onCreate");

        setContentView(R.layout.activity_main_tab_host);
        initToolbar();
        initFragments();

        overlayHolder = (FragmentHolder) findViewById(R.id.overlay_container);

        // The view model survives configuration changes because it is kept by this activity's
        // ViewModelStore.
        deviceTrustViewModel = ViewModelProviders.of(this, deviceTrustViewModelFactory)
                                                 .get(DeviceTrustViewModel.class);

        // Default fragment is App Tabs
        int menuItemToLoad = R.id.action_applist_option;

        // Priority is intent extra, then saved state, then the app list; after recreation with a
        // "newFragment" extra still on the intent, the extra wins over the saved item.
        Bundle startIntentExtras = getIntent().getExtras();

        if (startIntentExtras != null && startIntentExtras.containsKey("newFragment"))
        {
            // Load the desired fragment from the Intent that launched the Activity.
            menuItemToLoad = getIntent().getIntExtra("newFragment",
                    R.id.action_applist_option);
            Log.d(TAG, "Pulling menu item selected from intent extras: " + menuItemToLoad);
        }
        else if (savedInstanceState != null)
        {
            // The activity is being recreated and state is saved - use the last selected menu
            // item instead
            menuItemToLoad = savedInstanceState.getInt("lastFragment");
            // A saved bundle without "lastFragment" yields 0, which equals the initial
            // currentMenuItemId, so switchFragments returns without placing a fragment.
            Log.d(TAG, "Pulling menu item selected from saved state: " + menuItemToLoad);
        }
        else
        {
            Log.d(TAG, "Defaulting to applist menu item selected");
        }

        // If trying to switch to the play store, do a sanity check on
        // if we can actually display it or not.
        if (menuItemToLoad == R.id.action_playforwork_option && !deviceAdminHelper
                .isPasscodeCompliant())
        {
            // Do not switch to the play store if it isn't setup right.
            menuItemToLoad = R.id.action_applist_option;
        }

        // The content is switched first; requestNewPasscodeIfNecessary may then open the passcode
        // screen on top with request code 3.
        switchFragments(menuItemToLoad);
        requestNewPasscodeIfNecessary();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        // Update the link back to an Intent for this Activity.
        Log.d(TAG, "onNewIntent");
        // setIntent is needed so later getIntent reads in onActivityResult, checkIfPinNeedsReset
        // and checkEnrollmentAllowed see the new extras rather than the launch ones.
        super.onNewIntent(intent);
        setIntent(intent);

        Bundle startIntentExtras = getIntent().getExtras();

        // Without a "newFragment" extra the current content stays as it is, unlike onCreate, which
        // falls back to the app list.
        if (startIntentExtras != null && startIntentExtras.containsKey(
                "newFragment"))
        {
            // Load the desired fragment from the Intent that launched the Activity.
            int menuItemToLoad = getIntent().getIntExtra("newFragment",
                    R.id.action_applist_option);
            Log.d(TAG, "Pulling menu item selected from intent extras: " + menuItemToLoad);

            // If trying to switch to the play store, do a sanity check on
            // if we can actually display it or not.
            if (menuItemToLoad == R.id.action_playforwork_option && !deviceAdminHelper
                    .isPasscodeCompliant())
            {
                // Do not switch to the play store if it isn't setup right.
                menuItemToLoad = R.id.action_applist_option;
            }

            // Same compliance fallback as onCreate; switching to the item already shown does
            // nothing.
            switchFragments(menuItemToLoad);
        }

        // Runs on every new intent, so an enrolled device with a non-compliant passcode is asked
        // again unless the user just skipped.
        requestNewPasscodeIfNecessary();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Locale.US keeps the number formatting independent of the device language.
        Log.i(TAG, String.format(Locale.US, "Request code: %d resultCode: %d", requestCode,
                resultCode));

        // Code 1 comes from beginEnrollment, 2 from showSecureMyDeviceScreen and 3 from
        // requestNewPasscodeIfNecessary.
        if (requestCode == 1)
        {
            Log.v(TAG, "Processing enrollment activity result.");
            switch (resultCode)
            {
                case Activity.RESULT_OK:
                    Log.i(TAG, "Enrollment successfully completed");
                    break;
                case Activity.RESULT_CANCELED:
                    Log.i(TAG, "User dismissed enrollment");
                    break;
                default:
                    Log.w(TAG, "Unrecognized resultCode of " + resultCode + " returned"
                            + " by enrollment");
            }
        }
        else if (requestCode == 2)
        {
            Log.v(TAG, "Processing response from Secure My Device activity.");
            switch (resultCode)
            {
                case Activity.RESULT_OK:
                    Log.i(TAG, "Get Started clicked");
                    // "Get Started" on the secure-my-device screen starts enrollment, whose own
                    // result later returns here with code 1.
                    beginEnrollment();
                    break;
                case Activity.RESULT_CANCELED:
                    Log.i(TAG, "User skipped enrollment");
                    break;
                default:
                    Log.w(TAG, "Unrecognized resultCode of " + resultCode + " returned"
                            + " by secure my device activity");
            }
        }
        else if (requestCode == 3)
        {
            Log.v(TAG, "Processing set passcode activity result.");
            switch (resultCode)
            {
                case Activity.RESULT_OK:
                    Log.i(TAG, "User set up compliant passcode");

                    // If someone was trying to log into the Play store and was required to
                    // set their Pin
                    Bundle startIntentExtras = getIntent().getExtras();
                    if (startIntentExtras != null
                            && startIntentExtras.containsKey("newFragment"))
                    {
                        int menuItemToLoad =
                                getIntent().getIntExtra("newFragment",
                                        R.id.action_applist_option);

                        if (menuItemToLoad == R.id.action_playforwork_option)
                        {
                            switchFragments(menuItemToLoad);
                        }
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    Log.i(TAG, "User skipped setting up compliant passcode");

                    // Stops requestNewPasscodeIfNecessary from reopening the passcode screen
                    // straight away on the next new intent.
                    skipSetPasscode = true;

                    // The Play for Work content is not left on screen without a compliant
                    // passcode.
                    if (currentMenuItemId == R.id.action_playforwork_option)
                    {
                        switchFragments(R.id.action_applist_option);
                    }
                    break;
                default:
                    Log.w(TAG, "Unrecognized resultCode of " + resultCode + " returned"
                            + " by set passcode activity");
            }
        }
        else
        {
            Log.v(TAG, "unrecognized request code of " + requestCode + " returned. Ignoring.");
        }

        // Runs after every result, including unrecognized codes, so the enrollment notification
        // reflects the latest state.
        checkEnrollmentAllowed();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Log.v(TAG, "onStart");

        // Makes the framework rebuild the options menu before the activity is shown again.
        invalidateOptionsMenu();

        // Drawer and Play for Work callbacks are registered here and removed in onStop, so clicks
        // reach this activity only while it is started.
        settingsDrawerFragment.registerCallbacks(this);
        settingsDrawerFragment.refreshMenu();

        afwPlayStoreFragment.registerCallback(this);

        // Puts the current label back on the toolbar.
        restoreActionBar();
    }

    @Override
    public void onResume()
    {
        Log.d(TAG, "onResume");
        super.onResume();
        // May finish this activity when no token is cached; the checks below still run during this
        // same call.
        appActivityCreated();

        // Paired with unregisterListener in onPause.
        mimPermissionCheckerManager.registerListener(this);

        // checkEnrollmentAllowed may show a notification that needs the current menu item, so it
        // runs after the fragment was chosen in onCreate or onNewIntent.
        checkEnrollmentAllowed();

        setSelectedMenuItem();
        checkFingerprintVerification();
        checkIfPinNeedsReset();
    }

    /**
     * Only acts when the current intent carries "arrived_from_verify_pin_activity"; the extra is
     * not removed here, so each onResume with that intent fetches the policy again. The fetch is
     * asynchronous and the reset dialog opens from the callback.
     */
    public void checkIfPinNeedsReset()
    {
        if (!getIntent().getBooleanExtra("arrived_from_verify_pin_activity", false))
        {
            return;
        }
        Log.d(TAG, "Checking to see if we need to change PIN due to setting differences");
        pinSettingsManager.fetchPinSettings(new PinSettingsCallback()
        {
            @Override
            public void onPinSettingsReceived(int pinLength, int pinTimeout, boolean pinAllowSimple)
            {
                if (pinNeedsToBeUpdated(pinLength, pinAllowSimple))
                {
                    Log.d(TAG, "Need to update PIN, switching to NewPinActivity");
                    // These keys configure NewPinActivity; SKIP_FINGERPRINT_SETUP is always true
                    // for this reset path.
                    Bundle pinSettings = new Bundle();
                    pinSettings.putInt("PIN_LENGTH", pinLength);
                    pinSettings.putInt("pinTimeOut", pinTimeout);
                    pinSettings.putBoolean("ALLOW_SIMPLE_PIN", pinAllowSimple);
                    pinSettings.putBoolean("SKIP_FINGERPRINT_SETUP", true);
                    showResetPinModal(pinSettings);
                }
            }

            @Override
            public void onPinSettingsFailed()
            {
                // On failure nothing else happens; the existing PIN stays in use.
                Log.e(TAG, "Failed to get pin settings");
            }
        });
    }

    /**
     * True when the stored length differs from the policy, or the stored PIN is simple while the
     * policy forbids simple PINs. Example: stored 4, policy 6 gives true; stored 6 simple with
     * allowSimple false gives true; stored 6 non-simple with allowSimple false gives false.
     */
    private boolean pinNeedsToBeUpdated(int pinLength, boolean pinAllowSimple)
    {
        return (pinSettingsStorage.getStoredPinLength() != pinLength) || (
                pinSettingsStorage.isStoredPinSimple() && !pinAllowSimple);
    }

    /**
     * Confirming and cancelling both open NewPinActivity with the same settings, so neither path
     * returns to the old PIN.
     */
    private void showResetPinModal(final Bundle pinSettings)
    {
        final ResetPinDialogFragment dialog = ResetPinDialogFragment.newInstance(
                getResources().getString(R.string.pin_reset_modal_title),
                getResources().getString(R.string.pin_reset_modal_message),
                getResources().getString(R.string.pin_reset_modal_confirm), null
        );

        View.OnClickListener doStuff = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                switchToActivity(NewPinActivity.class, pinSettings);
                dialog.dismiss();
            }
        };

        // The anonymous DialogInterface routes cancel to the same action as confirm; its dismiss
        // is empty.
        DialogInterface cancelStuff = new DialogInterface()
        {
            @Override
            public void cancel()
            {
                switchToActivity(NewPinActivity.class, pinSettings);
                dialog.dismiss();
            }

            @Override
            public void dismiss()
            {
            }
        };

        dialog.setConfirmListener(doStuff);
        dialog.onCancel(cancelStuff);
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Stops enrollment answers from reaching this activity while paused.
        mimPermissionCheckerManager.unregisterListener(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Callbacks registered in onStart are removed here.
        settingsDrawerFragment.unregisterCallbacks(this);
        afwPlayStoreFragment.unregisterCallback(this);

        // The notification is removed on stop; checkEnrollmentAllowed in the next onResume can
        // show it again.
        destroyNotification(currentNotification);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Remove the current notification before the state is saved.
        destroyNotification(currentNotification);

        // Store the last selected menu item
        if (currentMenuItemId > 0)
        {
            // Only positive ids are saved, since 0 means nothing has been shown yet.
            outState.putInt("lastFragment", currentMenuItemId);
            Log.d(TAG, "Saving selected menu item of " + currentMenuItemId + " to savedInstanceState");
        }

        // The notification was removed before super saves fragment state, so it is not restored
        // with the activity.
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs two independent steps: clears stored fingerprint data when fingerprint is unavailable,
     * then offers fingerprint setup once when eligible.
     */
    public void checkFingerprintVerification()
    {
        if (rxFingerprintUtil.isUnavailable(this))
        {
            // Fingerprint is no longer available, so drop the stored fingerprint data
            encryptedTokenStorage.clearFP();
        }

        // All three must hold: not yet prompted, device eligible for fingerprint verification, and
        // an API token cached.
        if (!touchSettingStorage.isUserPrompted()
                && rxFingerprintUtil.isEligibleForFPVerification(this)
                && cachedApiTokenStorage.hasToken())
        {
            // The user has not been asked to set up fingerprint yet

            Log.d(TAG, "CachedApiTokenStorage instance with api token: "
                    + cachedApiTokenStorage.toString());

            Intent touchActivityLaunchIntent = new Intent(this, TouchActivity.class);
            touchActivityLaunchIntent.putExtra("parent_class_activity", TAG);
            // TouchActivity receives the string form of the token storage instance as an extra.
            touchActivityLaunchIntent.putExtra("cachedapitoken_storage_instance",
                    cachedApiTokenStorage.toString());
            startActivity(touchActivityLaunchIntent);
            // Slides the new screen up from the bottom while this one stays in place.
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
        }
    }

    /**
     * This mutates the layout of this activity to move between
     * the app list, playforwork, settings, etc. It is a generic way to
     * move between the large content fragments that occupies the majority
     * of the screen.
     *
     * @param id the {@link android.view.MenuItem} id. Look at the various
     *           menu items in the layout of this activity for more details
     */
    public void switchFragments(int id)
    {
        // Does not update the drawer selection; onResume calls setSelectedMenuItem to align it.
        switchFragments(id, false);
    }

    @Override
    public void switchFragments(int id, boolean setSelectedItem)
    {
        // Check if same menu item.
        if (currentMenuItemId == id)
        {
            // Re-selecting the shown item returns early, so its fragment is not replaced and the
            // notification is kept.
            Log.d(TAG, "same menu item.");
            return;
        }

        // Look up the fragment for the menu item
        Fragment fragment = fragmentMap.get(id);

        // The fragment must be non-null here, so id must be one of the four ids mapped in
        // initFragments.
        Log.v(TAG, "switchFragments() to " + fragment.toString());

        Log.d(TAG, "new menu id: " + id);

        // Change the title as well
        mTitle = labelMap.get(id);

        // The title is updated before the transaction, so the toolbar changes even though the
        // fragment replace is committed asynchronously.
        mToolbar.setTitle(mTitle);
        Log.v(TAG, "new title = " + mTitle);

        // Store new menu item id
        currentMenuItemId = id;

        // Any notification is removed on every real switch; showEnrollmentNotification only brings
        // one back on the app list.
        destroyNotification(currentNotification);

        // The back stack is not used, so the replaced fragment is not kept
        FragmentManager fragmentManager = getSupportFragmentManager();
        // No back stack is used, so Back does not return to the previous content;
        // commitAllowingStateLoss lets this run after state is saved, for example from
        // onActivityResult, at the cost of the change possibly not being restored.
        fragmentManager.beginTransaction()
                       .replace(R.id.top_container, fragment,
                               fragmentTagMap.get(id))
                       .commitAllowingStateLoss()
        ;

        if (setSelectedItem)
        {
            // Only when asked does the drawer highlight follow the new title.
            setSelectedMenuItem();
        }
    }

    /**
     * Installs the toolbar as the support action bar, then connects the drawer fragment declared
     * in the layout to the drawer layout.
     */
    private void initToolbar(){
        mToolbar = (Toolbar) findViewById(R.id.main_tabs_toolbar);
        setSupportActionBar(mToolbar);

        settingsDrawerFragment = (SettingsDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.settings_drawer);
        // Set up the drawer.
        settingsDrawerFragment.setUp(R.id.settings_drawer, (DrawerLayout) findViewById(R.id.main_tabs_drawer_layout));

        addTestButton(mToolbar);
    }

    public void restoreActionBar()
    {
        // Uses mTitle as last set by switchFragments; before any switch it is null.
        mToolbar.setTitle(mTitle);
        Log.v(TAG, "Restored action bar title to: " + mTitle);
    }

    /**
     * Creates new fragment instances on each onCreate and registers each under its menu id with
     * its label and tag; the labels are the same strings onNavigationDrawerItemSelected and
     * setSelectedMenuItem compare.
     */
    private void initFragments()
    {
        Log.v(TAG, "InitFragments");
        appTabsFragment = new AppTabsFragment();
        SettingsFragment settingsFragment = new SettingsFragment();
        AppStoreFragment appStoreFragment = new AppStoreFragment();
        afwPlayStoreFragment = new AfwPlayStoreFragment();

        // Then map them to the proper ID
        fragmentMap = new SparseArray<>();
        labelMap = new SparseArray<>();
        fragmentTagMap = new SparseArray<>();

        fragmentMap.put(R.id.action_applist_option, appTabsFragment);
        labelMap.put(R.id.action_applist_option, getString(R.string.tabs_applist_label));
        fragmentTagMap.put(R.id.action_applist_option, AppTabsFragment.TAG);

        fragmentMap.put(R.id.action_settings_option, settingsFragment);
        labelMap.put(R.id.action_settings_option, getString(R.string.tabs_settings_label));
        fragmentTagMap.put(R.id.action_settings_option, SettingsFragment.TAG);

        fragmentMap.put(R.id.action_appstore_option, appStoreFragment);
        labelMap.put(R.id.action_appstore_option, getString(R.string.tabs_appstore_label));
        fragmentTagMap.put(R.id.action_appstore_option, AppStoreFragment.TAG);

        fragmentMap.put(R.id.action_playforwork_option, afwPlayStoreFragment);
        labelMap.put(R.id.action_playforwork_option, getString(R.string.tabs_playforwork_label));
        fragmentTagMap.put(R.id.action_playforwork_option, AfwPlayStoreFragment.TAG);
    }

    public void appActivityCreated()
    {
        // Without a cached token the user is sent to PIN verification and this activity finishes.
        if (!cachedApiTokenStorage.hasToken())
        {
            startActivity(new Intent(this, VerifyPinActivity.class));
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
            finish();
        }
        else
        {
            // With the device-trust flag on, a registration job is scheduled and its completion
            // future is handed to deviceTrustManager before the session sync; with the flag off or
            // unreadable, the cache is marked valid instead.
            FeatureFlagEvaluateCallback featureFlagEvaluateCallback =
                    new FeatureFlagEvaluateCallback()
                    {
                        @Override
                        public void onFeatureFlagsEvaluated(boolean flagEnabled)
                        {
                            if (flagEnabled)
                            {
                                Log.d(TAG, "Launching app registration job");
                                int jobId = mobileJobManager
                                        .schedule("AppRegistrationJob",
                                                AppRegistrationJob.JOB_METADATA);
                                Future<Void> isJobFinishedFuture;

                                try
                                {
                                    isJobFinishedFuture =
                                            mobileJobManager.getIsJobFinishedFuture(jobId);
                                } catch (JobNotFoundException error)
                                {
                                    // If the job is not found, the method returns before
                                    // syncSession and without marking the cache valid.
                                    Log.e(TAG, "could not find the job we just made", error);
                                    return;
                                }

                                deviceTrustManager.setPreconditionFuture(isJobFinishedFuture);
                                deviceTrustViewModel.syncSession();
                            }
                            else
                            {
                                Log.d(TAG,
                                        "Device trust feature flag not set. Not doing session sync.");
                                MutableLiveData<Boolean> cacheValidFlagLiveData =
                                        deviceTrustViewModel.isCacheValid();
                                // LiveData.setValue must be called on the main thread, and this
                                // callback may run elsewhere, so the value is posted through
                                // threadRunner.
                                threadRunner.runInUIThread(() -> cacheValidFlagLiveData.setValue(
                                        true));
                            }
                        }

                        @Override
                        public void onFailure()
                        {
                            Log.w(TAG, "Failed to find feature flags");

                            // Failed to hit the endpoint for feature flags. We'll assume it's not
                            // enabled and just assume the cache is valid for the sake of user
                            // experience.
                            MutableLiveData<Boolean> cacheValidFlagLiveData =
                                    deviceTrustViewModel.isCacheValid();
                            threadRunner.runInUIThread(() -> cacheValidFlagLiveData.setValue(true));
                        }
                    };

            // The callback above is given to evaluateFeatureFlags with the device-trust flag
            // evaluator.
            orgSettingsManager
                    .evaluateFeatureFlags(featureFlagEvaluateCallback,
                            FeatureFlag.DEVICE_TRUST_FEATURE_FLAG_EVALUATOR);
        }
    }

    @Override
    public void onEnrollmentAllowed()
    {
        // The first time, the OMM_PRIVACY_SENSITIVE flag decides between the secure-my-device
        // screen and the older agreement prompt; on later calls only the notification is shown.
        // isFinishing guards against showing UI after appActivityCreated finished the activity.
        if (!isFinishing() && !mimPermissionCheckerManager.hasAskedForEnrollment())
        {
            Log.i(TAG, "Haven't asked for enrollment so using the popup");
            // Marked before the asynchronous flag check, so a repeated callback takes the
            // notification branch.
            mimPermissionCheckerManager.setAskedForEnrollment(true);

            FeatureFlagCallback featureFlagCallback = new FeatureFlagCallback()
            {
                @Override
                public void onFeatureFlagChecked(String featureFlag, boolean enabled)
                {
                    // Callbacks for any other flag name are ignored.
                    if (featureFlag.equals("OMM_PRIVACY_SENSITIVE"))
                    {
                        if (enabled)
                        {
                            // Enroll via the new flow and show privacy sensitive enrollment screen
                            showSecureMyDeviceScreen();
                        }
                        else
                        {
                            // Metric for the old pre-enroll prompt being viewed.
                            tracker.track(ommUtil.buildOMMMetricEvent("OMM: Pre-Enroll Old: View"));
                            showEnrollmentPrompt();
                        }
                    }
                }

                @Override
                public void onOrgSettingChecked(String orgSetting, Object value)
                {
                    // NOOP
                }

                @Override
                public void onFailure(String featureFlag)
                {
                    if (featureFlag.equals("OMM_PRIVACY_SENSITIVE"))
                    {
                        Log.e(TAG, "call to check feature flag failed. FeatureFlag=" + featureFlag);
                        // When the flag check fails, the old agreement prompt is used.
                        showEnrollmentPrompt();
                    }
                }
            };

            orgSettingsManager.checkFeatureFlag(featureFlagCallback,
                    "OMM_PRIVACY_SENSITIVE", true);
        }
        else if (!isFinishing())
        {
            Log.i(TAG, "Already asked for enrollment and refreshed the allowed enrollments cache");
            showEnrollmentNotification();
        }
    }

    @Override
    public void onEnrollmentDisallowed()
    {
        Log.i(TAG, "enrollment not allowed for this device");
        // Resets the manager's stored enrollment state when the device is not allowed to enroll.
        mimPermissionCheckerManager.clear();
    }

    /**
     * Checks if this device can be enrolled in management. If it is eligible the
     * Notification for enrolling will be displayed. If not, then nothing will be done.
     */
    private void checkEnrollmentAllowed()
    {
        // Check if this is a recovery state
        if (getIntent().getBooleanExtra("okta.intent.badState.recovery", false))
        {
            // The recovery dialog shows once: removing the extra from the current intent stops
            // later onResume calls from showing it again.
            Log.i(TAG, "recovered from disconnected but enrolled state");
            SimpleActionDialogFragment dialogFragment = SimpleActionDialogFragment.newInstance(
                    getResources().getString(R.string.bad_state_recovery_title),
                    getResources().getString(R.string.bad_state_recovery_message),
                    getResources().getString(R.string.button_OK), null, null, null);
            dialogFragment.setDeclineButtonVisibility(View.GONE);
            dialogFragment.show(getSupportFragmentManager(), SimpleActionDialogFragment.TAG);
            getIntent().removeExtra("okta.intent.badState.recovery");
        }

        // Enrolled devices get nothing; if the user was already asked and allowed types are
        // cached, the notification is shown at once; otherwise the manager is asked and answers
        // through onEnrollmentAllowed or onEnrollmentDisallowed.
        if (mimEnrollmentInfo.isDeviceEnrolled())
        {
            Log.i(TAG, "Device already enrolled");
        }
        else if (mimPermissionCheckerManager.hasAskedForEnrollment()
                && mimPermissionCheckerManager.hasCachedAllowedEnrollments())
        {
            Log.i(TAG, "Already asked for enrollment and still have the allowed types cached");
            showEnrollmentNotification();
        }
        else
        {
            mimPermissionCheckerManager.checkEnrollmentAllowed();
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(int position)
    {
        // The clicked row's text is compared case-insensitively with the label resources, so the
        // drawer rows must carry those strings.
        String menuItemName = settingsDrawerFragment.getSettingsItems().get(position);

        if (menuItemName.equalsIgnoreCase(getString(R.string.tabs_applist_label)))
        {
            // executePendingTransactions applies the app-list replace before
            // checkEnrollmentAllowed may add a notification.
            switchFragments(R.id.action_applist_option);
            // Finish the switch to the app tab before checking enrollment
            getSupportFragmentManager().executePendingTransactions();
            checkEnrollmentAllowed();
        }
        else if (menuItemName.equalsIgnoreCase(getString(R.string.tabs_settings_label)))
        {
            switchFragments(R.id.action_settings_option);
        }
        else if (menuItemName.equalsIgnoreCase(getString(R.string.tabs_appstore_label)))
        {
            switchFragments(R.id.action_appstore_option);
        }
        else if (menuItemName.equalsIgnoreCase(getString(R.string.tabs_playforwork_label)))
        {
            // Only allow the user to view this if they have enrolled
            if (enrollmentState.isDeviceEnrolled())
            {
                // When enrolled but non-compliant, the Play for Work fragment is shown instead of
                // the store; when compliant, the store opens and the current content stays.
                if (!deviceAdminHelper.isPasscodeCompliant())
                {
                    Log.i(TAG, "Passcode not compliant. Launching set passcode fragment instead of Play store.");
                    switchFragments(R.id.action_playforwork_option);
                }
                else
                {
                    openPlayStore();
                }
            }
            else
            {
                Log.w(TAG, "Attempting to launch Play for Work when device is no enrolled.");
                // Not enrolled: the drawer highlight is reset to the current title, since nothing
                // was switched.
                setSelectedMenuItem();
            }
        }
        else if (menuItemName.equalsIgnoreCase(getString(R.string.account_signout)))
        {
            // Sign-out is handed to signedInManager with this activity.
            signedInManager.signOut(this);
        }
        else if (menuItemName.equalsIgnoreCase(getString(R.string.tabs_browser)))
        {
            Log.i(TAG, "Starting Browser activity from navigation drawer.");
            // The browser is opened as a separate activity with a slide-left transition; the
            // current content stays.
            Intent intent = new Intent(this, BrowserActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public boolean isSessionValidityCheckRequired()
    {
        // Tells OktaActivity that this screen requires its session validity check.
        return true;
    }

    @Override
    protected void inject(OktaComponent component)
    {
        // Field injection from the Dagger component.
        component.inject(this);
    }

    /**
     * Set the proper menu item for the currently selected item.
     */
    private void setSelectedMenuItem()
    {
        // Example: with mTitle equal to the settings label, the drawer row with that text is
        // highlighted; if no row matches, indexOf returns -1 and only a warning is logged.
        int index = settingsDrawerFragment.getSettingsItems().indexOf(mTitle);
        if (index >= 0)
        {
            settingsDrawerFragment.setItemSelected(index);
            Log.v(TAG, "Set settings drawer to " + index + ":" + mTitle);
        }
        else
        {
            Log.w(TAG, "Unable to find correct menu position");
        }
    }

    public void setToolbarElevation(int elevation)
    {
        // Elevation is set only on SDK versions above LOLLIPOP.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
        {
            mToolbar.setElevation(elevation);
        }
    }

    /**
     * Shows the enrollment notification to ask the user to enroll in mobile management. Requires
     * {@link #onCreate(Bundle)} to have been called prior to this, and for the current menu item
     * to be {@link R.id#action_applist_option}.
     */
    protected void showEnrollmentNotification()
    {
        // Nothing is shown when another content fragment is current.
        if (currentMenuItemId == R.id.action_applist_option)
        {
            Log.i(TAG, "In app tab fragment, show notification");
            showNotification(EnrollmentNotificationFragment.newInstance());
        }
    }

    protected void beginEnrollment()
    {
        Log.i(TAG, "Starting enrollment");
        Intent enrollIntent = new Intent(this, EnrollmentActivity.class);
        // Result returns to onActivityResult with request code 1.
        startActivityForResult(enrollIntent, 1);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
    }

    @Override
    public void onClickOpenPlayForWork()
    {
        // Called from the Play for Work fragment's button through its registered callback.
        openPlayStore();
    }

    private void openPlayStore()
    {
        // On failure a dialog explains the store is unavailable; either way the drawer highlight
        // goes back to the current title, because opening the store does not change the content.
        if (appStoreManager.startPlayStore(this))
        {
            Log.d(TAG, "App store launched successfully.");
        }
        else
        {
            Log.d(TAG, "App store could not launch.");
            showPlaystoreUnavailableNotification();
        }

        setSelectedMenuItem();
    }

    private void requestNewPasscodeIfNecessary()
    {
        // The skip lasts for one call: the flag is cleared here, so the next call checks again.
        if (skipSetPasscode)
        {
            Log.d(TAG, "Skipping passcode compliance check and resetting flag.");
            skipSetPasscode = false;
        }
        else if (enrollmentState.isDeviceEnrolled() && !deviceAdminHelper.isPasscodeCompliant())
        {
            Log.i(TAG, "Setting passcode to match compliance");
            // Result returns with request code 3 and is handled in onActivityResult.
            Intent intent = new Intent(this, PasscodeCompliantActivity.class);
            intent.putExtra("KeyShowPasscodeCompliant", false);
            startActivityForResult(intent, 3);
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
        }
    }

    protected void showEnrollmentPrompt()
    {
        // Accepting logs an install metric and starts enrollment; dismissing logs a dismiss metric
        // and shows the enrollment notification instead.
        EnrollmentAgreementFragment dialog = new EnrollmentAgreementFragment();
        dialog.setDialogListener(new DialogListener()
        {
            @Override
            public void onAccept()
            {
                tracker.track(ommUtil.buildOMMMetricEvent("OMM: Pre-Enroll Old: Install"));
                beginEnrollment();
            }

            @Override
            public void onDismiss()
            {
                tracker.track(ommUtil.buildOMMMetricEvent("OMM: Pre-Enroll Old: Dismiss"));
                // Back at app tab host, show enrollment notification
                showEnrollmentNotification();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    protected void showPlaystoreUnavailableNotification()
    {
        // Single-button dialog: only the confirm text is given and the decline button is hidden.
        SimpleActionDialogFragment dialogFragment =
                SimpleActionDialogFragment.newInstance(
                        getResources().getString(R.string.afw_appstore_unavailable_title),
                        getResources().getString(R.string.afw_appstore_unavailable_text),
                        getResources().getString(R.string.afw_appstore_unavailable_button),
                        null,
                        null,
                        null);
        dialogFragment.setDeclineButtonVisibility(View.GONE);
        dialogFragment.show(getSupportFragmentManager(), SimpleActionDialogFragment.TAG);
    }

    protected void showSecureMyDeviceScreen()
    {
        Log.d(TAG, "Launching secure my device activity");
        Intent enroll = new Intent(this, SecureMyDeviceActivity.class);
        // Result returns with request code 2; OK there starts enrollment.
        startActivityForResult(enroll, 2);
        overridePendingTransition(R.anim.pre_enrollment_fade_in, R.anim.stay);
    }

    public void showNotification(Fragment newNotification)
    {
        // A null fragment is ignored and currentNotification stays as it was.
        if (newNotification == null)
        {
            Log.v(TAG, "Notification: Passed in null notification fragment");
            return;
        }

        Log.i(TAG, "Notification: Showing notification");

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Animations must be set before add or replace for those operations to use them.
        ft.setCustomAnimations(R.animator.pull_in_bottom, R.animator.push_out_bottom,
                R.animator.pull_in_bottom, R.animator.push_out_bottom);

        // The first notification is added to the empty container; later ones replace it, so at
        // most one is shown.
        if (currentNotification == null)
        {
            // If we have not shown a notification yet, we animate in the Notification Fragment
            Log.d(TAG, "Notification: Adding notification fragment");
            ft.add(R.id.notification_container, newNotification);
        }
        else
        {
            // This means we already have a notification
            Log.d(TAG, "Notification: Replacing notification fragment");
            ft.replace(R.id.notification_container, newNotification);
        }

        ft.commitAllowingStateLoss();

        // Runs the commit now, so the notification is attached before currentNotification points
        // to it.
        fm.executePendingTransactions();

        currentNotification = newNotification;
    }

    @Override
    public void onBackPressed(){
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.main_tabs_drawer_layout);

        // An open drawer is closed first; only a second Back reaches the default handling.
        if ( drawer.isDrawerOpen(GravityCompat.START)){
            drawer.closeDrawer(GravityCompat.START);
        }
        else{
            super.onBackPressed();
        }
    }

    /**
     * Removes a notification
     *
     * @param notification The notification
     */
    public void destroyNotification(Fragment notification)
    {
        // Only the notification held in currentNotification is removed; null or any other fragment
        // is ignored. Callers pass currentNotification itself.
        if (notification == null)
        {
            Log.v(TAG, "Notification: Tried to remove a null fragment");
            return;
        }
        else if (notification != currentNotification)
        {
            Log.v(TAG, "Notification: Tried to remove a fragment that is not the current fragment");
            Log.v(TAG, "Notification: current fragment is " + currentNotification.getTag());
            Log.v(TAG, "Notification: new fragment is " + notification.getTag());
            return;
        }

        Log.i(TAG, "Notification: Destroying Notification");

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(notification);
        ft.commitAllowingStateLoss();
        // Executes the removal now, before the content container is resized.
        fm.executePendingTransactions();

        FrameLayout frags = (FrameLayout) findViewById(R.id.top_container);
        if (frags != null)
        {
            Log.d(TAG, "Notification: Readjusting the app list height");
            ViewGroup.LayoutParams layoutParams = frags.getLayoutParams();
            // The content container is set back to full height; the width is fixed to its last
            // measured width, which is 0 before the first layout pass.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = frags.getWidth();
            frags.setLayoutParams(layoutParams);
        }

        // Cleared last so the next showNotification adds rather than replaces.
        currentNotification = null;
    }
}
