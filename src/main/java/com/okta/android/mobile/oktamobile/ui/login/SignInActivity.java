/*
 * Runs a username and password sign-in against an org and routes the outcome. signIn shows a
 * progress dialog and calls AuthManager.login, and the result comes back through the LoginCallBack
 * methods this activity implements. It is registered as a listener only between onResume and
 * onPause. An MFA challenge hands off to MFAActivity, success fetches PIN settings before opening
 * NewPinActivity, and failure or timeout dismisses the dialog and shows a message through the UI
 * job handler.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.callbackinterface.LoginCallBack;
import com.okta.android.mobile.oktamobile.callbackinterface.PinSettingsCallback;
import com.okta.android.mobile.oktamobile.framework.OktaActivity;
import com.okta.android.mobile.oktamobile.framework.jobs.Job;
import com.okta.android.mobile.oktamobile.gcm.PlayServices;
import com.okta.android.mobile.oktamobile.manager.AuthManager;
import com.okta.android.mobile.oktamobile.manager.PinSettingsManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.utilities.Urls;
import com.okta.android.mobile.oktamobile.utilities.UserAuthUtil;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.utility.VersionManager;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import javax.inject.Inject;

public abstract class SignInActivity extends OktaActivity implements LoginCallBack {
    private static final String TAG = "SignInActivity";

    @Inject
    AuthManager authManager;
    @Inject
    PlayServices playServices;
    @Inject
    VersionManager versionManager;
    @Inject
    UserAuthUtil userAuthUtil;
    @Inject
    PinSettingsManager pinSettingsManager;

    /**
     * Holds the org URL from the latest signIn call for the password-expiry dialog. It is still
     * null if a failure arrives before signIn has run on this instance.
     */
    private String url;

    /**
     * Starts signing in to the given org with the given credentials. The result arrives through
     * the {@link LoginCallBack} methods.
     *
     * @param orgUrl   The org URL to log into
     * @param username The given username
     * @param password The given password
     */
    protected void signIn(Urls orgUrl,
                          String username,
                          String password) {

        // The dialog is shown before the request starts, and each callback path below dismisses
        // it.
        showCustomProgressDialogue(getString(R.string.login_progress));
        url = orgUrl.getOrgUrl();
        authManager.login(orgUrl, username, password);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The check runs on every resume, so a user who cancels the update prompt sees it again
        // the next time the activity resumes while play services are still not connected.
        checkPlayServicesVersion();
        authManager.registerListener(this);

    }

    @Override
    protected void onPause() {
        super.onPause();

        authManager.unregisterListener(this);

    }

    @Override
    public void onMFARequiredForLogin(String stateToken) {
        dismissCustomProgressDialogue();

        // The device-fingerprint headers are read from AuthManager at this moment and passed along
        // with the state token. finish() then drops the sign-in screen from the back stack.
        startActivity(MFAActivity.createIntent(this, stateToken,
                authManager.getHeadersForDeviceFingerprint()));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        finish();
    }

    @Override
    public void onLoginSucceeded() {
        final Bundle extras = new Bundle();
        // The recovery flag from the launching intent defaults to false when absent. It is copied
        // before the fetch, so NewPinActivity receives it on both the settings and the failure
        // paths.
        extras.putBoolean("okta.intent.badState.recovery",
                getIntent().getBooleanExtra("okta.intent.badState.recovery", false));
        pinSettingsManager.fetchPinSettings(new PinSettingsCallback() {
            @Override
            public void onPinSettingsReceived(int pinLength, int pinTimeout, boolean allowSimplePin) {
                dismissCustomProgressDialogue();
                extras.putInt("PIN_LENGTH", pinLength);
                extras.putInt("pinTimeOut", pinTimeout);
                extras.putBoolean("ALLOW_SIMPLE_PIN", allowSimplePin);
                switchToActivity(NewPinActivity.class, extras);
                SignInActivity.this.finish();
            }

            @Override
            public void onPinSettingsFailed() {
                // When the settings fetch fails, the PIN screen still opens, with only the
                // recovery flag in its extras.
                dismissCustomProgressDialogue();
                switchToActivity(NewPinActivity.class, extras);
                SignInActivity.this.finish();
            }
        });
    }

    @Override
    public void onLoginFailed(final VolleyError error) {
        // Failure and timeout are wrapped in a Job and run through uiJobHandler, while the MFA and
        // success paths act directly inside their callbacks.
        Job toRun = new Job(new Runnable() {
            @Override
            public void run() {
                dismissCustomProgressDialogue();
                displayError(error);
            }
        });
        uiJobHandler.runJob(toRun);
    }

    private void displayError(VolleyError error) {
        // Only the password-expiry code gets the dialog. Any other code, or a null one, which
        // TextUtils.equals treats as unequal, falls through to the generic failure toast.
        String errorCode = VolleyErrorHelper.getErrorCode(TAG, error);
        // E0000064: the password has expired
        if (TextUtils.equals(errorCode, "E0000064")) {
            userAuthUtil.displayPasswordExpiryDialog(this, url);
        } else {
            Toast.makeText(getApplicationContext(), R.string.login_failed_toast,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoginTimeout() {
        Job toRun = new Job(new Runnable() {
            @Override
            public void run() {
                dismissCustomProgressDialogue();
                Toast.makeText(getApplicationContext(), R.string.login_timedOut_toast, Toast.LENGTH_SHORT).show();
            }
        });
        uiJobHandler.runJob(toRun);
    }

    protected void checkPlayServicesVersion() {
        // Nothing is shown when play services are connected. Cancelling the update prompt is only
        // logged and does not block sign-in.
        if (!playServices.isConnected(this)) {
            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    Log.w(TAG, "User rejected play services update prompt");
                }
            };
            playServices.promptForServicesUpdate(this, cancelListener);
        }
    }

    /**
     * Both lockout checks return false unconditionally for every screen built on this class.
     */
    @Override
    public boolean isUnauthorizedLockoutApplicable() {
        return false;
    }

    @Override
    public boolean isPinLockoutApplicable() {
        return false;
    }
}
