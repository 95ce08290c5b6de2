/*
 * Shows the re-sign-in screen for a user whose session is no longer authorized: it shows the
 * stored login censored, takes only a password, and signs in through the inherited signIn call.
 * initUI, run from onCreate, builds the logo, the user info and the action handlers in that order.
 * initUserInfo fills the username field from a callback, and both sign-in paths read that field at
 * the moment they fire. A failed login reaches onLoginFailed, which either opens the
 * password-expiry dialog or shows an error notification, turns the password red and sets
 * isLoginErrorState; the next tap on the password field undoes all three. currentNotification
 * tracks the single notification fragment on screen, and showNotification and destroyNotification
 * keep it in step with the fragment manager.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.UserCallback;
import com.okta.android.mobile.oktamobile.client.user.User;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.manager.EnrollmentManager;
import com.okta.android.mobile.oktamobile.manager.UserManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.storage.CustomUrlStorage;
import com.okta.android.mobile.oktamobile.ui.enrollment.NotificationFailureFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.SimpleActionDialogFragment;
import com.okta.android.mobile.oktamobile.ui.widget.LogoView;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.StringUtils;
import com.okta.android.mobile.oktamobile.utilities.Urls;
import com.okta.android.mobile.oktamobile.utilities.UserAuthUtil;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import javax.inject.Inject;

/**
 * This activity is used when something has gone wrong with the user's credentials and their session is no longer
 * authorized to access the app.
 */
public class UnauthorizedActivity extends SignInActivity {

    /**
     * Used as the tag for every log line here and passed to VolleyErrorHelper when the error code
     * is read.
     */
    static final String TAG = "UnauthorizedActivity";

    /**
     * Base URL feeds the logo fetch, the Urls built for sign-in and the password-expiry dialog.
     */
    @Inject
    BaseUrlStorage baseURLStorage;

    /**
     * Combined with the base URL only once, in initUserActions, to build the Urls used by both
     * sign-in handlers.
     */
    @Inject
    CustomUrlStorage customURLStorage;

    /**
     * Read only in initLogo, to skip logo setup in a unit test environment.
     */
    @Inject
    DeviceInfoCollector deviceInfoCollector;

    /**
     * Used only by the switch-user confirm action, which deprovisions the device.
     */
    @Inject
    EnrollmentManager enrollmentManager;

    /**
     * Censors the login before it is shown; the raw value stays in username.
     */
    @Inject
    StringUtils stringUtils;

    @Inject
    UserAuthUtil userAuthUtil;

    /**
     * Source of the stored login id, fetched through a callback in initUserInfo.
     */
    @Inject
    UserManager userManager;

    /**
     * The notification fragment now in top_notification_container, or null when none is shown;
     * showNotification uses it to choose add or replace, and destroyNotification removes only this
     * one.
     */
    Fragment currentNotification;


    /**
     * Set by a bad-password failure; while true, the first tap on the password field clears the
     * text, restores the colour, removes the notification and resets it to false.
     */
    boolean isLoginErrorState = false;

    EditText password;
    /**
     * Filled by the onLoginIdFetched callback; null until that callback runs or if the fetch
     * fails, and read by both sign-in handlers when they fire.
     */
    String username;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "Starting OktaMobile for Android.");
        // Builds the whole screen; nothing is restored from savedInstanceState.
        initUI();
    }


    @Override
    protected void inject(OktaComponent oktaComponent) {
        // Overriding here makes the call resolve to the component's method for
        // UnauthorizedActivity, so the fields declared in this class are filled.
        oktaComponent.inject(this);
    }

    @Override
    public boolean isUnauthorizedLockoutApplicable() {
        // The session is already unauthorized here, so unauthorized lockout does not apply.
        return false;
    }

    @Override
    public void onLoginFailed(VolleyError error) {
        // The progress dialog is dismissed first on both failure paths.
        dismissCustomProgressDialogue();

        String errorCode = VolleyErrorHelper.getErrorCode(TAG, error);
        // The code this screen treats as an expired password opens the expiry dialog for the base
        // URL; any other code, including a null one, takes the bad-password branch.
        if (TextUtils.equals(errorCode, "E0000064")) {
            userAuthUtil.displayPasswordExpiryDialog(this, baseURLStorage.getBaseURL());
        } else {
            showErrorNotification(getString(R.string.bad_password));
            // The red text and the flag are set together; the password click listener in initUI
            // undoes both and removes the notification.
            password.setTextColor(getResources().getColor(R.color.error_red));
            isLoginErrorState = true;
        }
    }

    private void initUI() {
        // The layout must be set before any findViewById call; the password view found next is
        // shared with initUserActions and onLoginFailed.
        setContentView(R.layout.activity_unauthorized);
        password = (EditText) findViewById(R.id.unauthorized_password);
        password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v(TAG, "password field clicked");
                // Outside the error state a tap does nothing here, so normal editing keeps the
                // typed text.
                if (isLoginErrorState) {
                    password.setText("");
                    password.setTextColor(getResources().getColor(R.color.text));
                    isLoginErrorState = false;
                    destroyNotification(currentNotification);
                }
            }
        });

        // password is already assigned at this point, which initUserActions needs to attach its
        // editor listener.
        initLogo();
        initUserInfo();
        initUserActions();
    }

    private void initLogo() {
        LogoView logoView = (LogoView) findViewById(R.id.unauthorized_logo);

        // A missing view or a unit test environment skips the logo, so no logo fetch runs in those
        // cases.
        if (logoView == null || deviceInfoCollector.isUnitTestEnv()) {
            Log.e(TAG, "Unable to set up logo");
            return;
        }

        logoView.initialize((OktaApp) getApplication());

        logoView.fetchLogo(baseURLStorage.getBaseURL(), null);
    }

    private void initUserInfo() {
        // Only onLoginIdFetched is used; on error the username stays null and the username view
        // keeps its layout text.
        userManager.getUserLogin(new UserCallback() {
            @Override
            public void onLoginIdFetched(String username) {
                UnauthorizedActivity.this.username = username;
                TextView usernameView = (TextView) findViewById(R.id.unauthorized_user_email);
                if (usernameView != null) {
                    // Shown censored; the uncensored value kept in username is what signIn
                    // receives.
                    usernameView.setText(stringUtils.censorString(username));
                } else {
                    Log.e(TAG, "Unable to find username field");
                }
            }

            @Override
            public void onUserProfileFetched(User userProfile) {
                // We only care about the username
            }

            @Override
            public void onError(VolleyError error) {
                Log.e(TAG, "Unable to find username on lock screen", new IllegalStateException(
                        "Unable to find username when in lock state"));
            }
        });
    }

    private void initUserActions() {
        // Urls are built once when the screen is set up, so both handlers use the URLs stored at
        // that time.
        final Urls urls = Urls.getUrls(baseURLStorage.getBaseURL(), customURLStorage.getCustomURL());
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
                // IME_NULL covers the enter key and IME_ACTION_DONE the keyboard's done action;
                // returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    signIn(urls, username, password.getText().toString());
                }

                return false;
            }
        });

        Button signinButton = (Button) findViewById(R.id.signin_button);
        if (signinButton != null) {
            signinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    signIn(urls, username, password.getText().toString());
                }
            });
        } else {
            Log.e(TAG, "Unable to find sign-in button");
        }

        TextView switchUserButton = (TextView) findViewById(R.id.unauthorized_switch_user);
        if (switchUserButton != null) {
            View.OnClickListener confirmListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "Deprovisioning to switch users");
                    enrollmentManager.deprovisionManuallyTriggered();
                }
            };
            // The confirmation dialog is built once and reused; only the confirm button has a
            // listener, so the negative button just closes it.
            final SimpleActionDialogFragment dialog = SimpleActionDialogFragment.newInstance(
                    getResources().getString(R.string.switch_users_warning_title),
                    getResources().getString(R.string.switch_users_warning_message),
                    getResources().getString(R.string.switch_users_warning_confirm_button),
                    getResources().getString(R.string.no),
                    confirmListener,
                    null);
            switchUserButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips the show while the dialog fragment is already added, so repeated taps
                    // open it only once.
                    if (dialog.isAdded()) {
                        return;
                    }
                    dialog.show(getSupportFragmentManager(), SimpleActionDialogFragment.TAG);
                    // Runs the show transaction at once so isAdded is already true when the next
                    // tap is handled.
                    getSupportFragmentManager().executePendingTransactions();
                }
            });
        } else {
            Log.e(TAG, "Unable to find switch user button");
        }
    }

    private void showErrorNotification(String error) {
        showNotification(NotificationFailureFragment.newInstance(error));
    }

    /**
     * Displays a new notification fragment replacing the existing notification fragment.
     *
     * @param fragment new notification fragment
     */
    private void showNotification(Fragment fragment) {
        if (fragment == null) {
            Log.w(TAG, "Tried to show a null notification");
            return;
        }

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The same enter and exit animations serve both forward and back-stack transitions.
        transaction.setCustomAnimations(R.animator.pull_in_top, R.animator.push_out_top,
                R.animator.pull_in_top, R.animator.push_out_top);
        // The first notification is added; any later one replaces the one tracked in
        // currentNotification.
        if (currentNotification == null) {
            transaction.add(R.id.top_notification_container, fragment);
        } else {
            transaction.replace(R.id.top_notification_container, fragment);
        }
        transaction.commit();
        // Running the transaction immediately keeps currentNotification matched to what is
        // attached.
        getFragmentManager().executePendingTransactions();
        currentNotification = fragment;
    }

    /**
     * Removes and kills an already existing notification fragment.
     *
     * @param fragment notification fragment to remove.
     */
    void destroyNotification(Fragment fragment) {
        // Only the tracked fragment is removed; a null or stale reference just logs a warning and
        // leaves state alone.
        if (fragment != null && fragment == currentNotification) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.animator.pull_in_top, R.animator.push_out_top,
                    R.animator.pull_in_top, R.animator.push_out_top);
            transaction.remove(fragment);
            transaction.commit();
            getFragmentManager().executePendingTransactions();
            // Cleared so the next showNotification adds rather than replaces.
            currentNotification = null;
        } else {
            Log.w(TAG, "Tried to remove a null notification or one that was not the current notification");
        }
    }
}
