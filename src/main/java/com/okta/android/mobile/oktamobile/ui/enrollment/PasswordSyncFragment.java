/*
 * Collects a password, and outside Wi-Fi use a username too, then checks it by calling
 * authManager.login with Urls built from the stored base and custom URLs. The fragment is
 * registered as authManager's LoginCallBack listener only between onResume and onPause.
 * setWifiArguments turns on Wi-Fi mode before the view is built. Only in that mode is the username
 * taken from the arguments, the callback told about success or cancel, and the cancel button given
 * an action. Submitting disables both buttons until displayError re-enables them after a failure
 * or timeout.
 */
package com.okta.android.mobile.oktamobile.ui.enrollment;

import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.LoginCallBack;
import com.okta.android.mobile.oktamobile.callbackinterface.PasswordSyncCallback;
import com.okta.android.mobile.oktamobile.manager.AuthManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.storage.CustomUrlStorage;
import com.okta.android.mobile.oktamobile.utilities.Urls;
import com.okta.android.mobile.oktamobile.utilities.UserAuthUtil;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import javax.inject.Inject;

/**
 * A {@link Fragment} that presents basic UI fields to allow a user to confirm their
 * password and/or username. In the Wi-Fi context, the username comes from the arguments
 * and only the password is entered.
 */
public class PasswordSyncFragment extends DialogFragment implements TextView.OnEditorActionListener,
  LoginCallBack {
  private static final String TAG = PasswordSyncFragment.class.getSimpleName();
  // Variable to know if it is used in Wifi context
  boolean isWifiPasswordSyncFragment = false;
  private EditText usernameInput;
  private EditText passwordInput;
  private Button submitButton;
  private Button cancelButton;
  private TextView messageField;
  /**
   * In Wi-Fi mode it is filled from the "username.key" argument; otherwise it is read from
   * usernameInput on each submit.
   */
  private String username;
  /**
   * Kept from the last submit so a success can hand the same password to the callback.
   */
  private String pass;
  PasswordSyncCallback callback;

  @Inject
  CustomUrlStorage customURLStorage;

  @Inject
  BaseUrlStorage baseURLStorage;

  @Inject
  AuthManager authManager;

  @Inject
  UserAuthUtil userAuthUtil;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.password_sync_fragment, container, false);
    OktaApp oktaApp = (OktaApp) getActivity().getApplicationContext();
    // Injection must come before submit and onResume, which read the URL storages and authManager.
    oktaApp.getComponent().inject(this);

    // Update UI in Wifi context
    if (isWifiPasswordSyncFragment) {
      // Runs before the generic lookups below, which find the same message view again and keep the
      // text set here.
      initWifiPasswordSyncUI(v);
    }

    messageField = (TextView) v.findViewById(R.id.password_sync_fragment_message);
    usernameInput = (EditText) v.findViewById(R.id.password_sync_username_input);
    passwordInput = (EditText) v.findViewById(R.id.password_sync_password_input);
    passwordInput.setOnEditorActionListener(this);

    submitButton = (Button) v.findViewById(R.id.password_sync_submit_button);
    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        submit();
      }
    });
    cancelButton = (Button) v.findViewById(R.id.password_sync_cancel_button);
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isWifiPasswordSyncFragment) {
          callback.onPasswordSyncCanceled();
        }
      }
    });

    return v;
  }

  public void initWifiPasswordSyncUI(View v) {
    // Set UI for Wifi context
    TextView messageField = (TextView) v.findViewById(R.id.password_sync_fragment_message);
    messageField.setText(R.string.verify_password_message);
    // Needs arguments holding "username.key", which setWifiArguments supplies.
    username = getArguments().getString("username.key");
    TextView usernameField = (TextView) v.findViewById(R.id.password_sync_fragment_username);
    usernameField.setText(username);
    usernameField.setVisibility(View.VISIBLE);
    EditText usernameInput = (EditText) v.findViewById(R.id.password_sync_username_input);
    usernameInput.setVisibility(View.GONE);
  }

  @Override
  public void onResume() {
    super.onResume();
    authManager.registerListener(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    authManager.unregisterListener(this);
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Both Done and an Enter key (IME_NULL) submit; returning false lets the default editor
    // handling continue.
    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
      submit();
    }
    return false;
  }

  void submit() {
    pass = passwordInput.getText().toString();
    if (!isWifiPasswordSyncFragment) {
      username = usernameInput.getText().toString();
    }
    // Both URLs are read at submit time, so a stored URL changed while the dialog is open is used
    // for the next attempt.
    Urls urls = Urls.getUrls(baseURLStorage.getBaseURL(), customURLStorage.getCustomURL());
    authManager.login(urls, username, pass);
    // The buttons stay disabled while the login is pending; only displayError re-enables them, so
    // a success leaves them disabled.
    submitButton.setEnabled(false);
    cancelButton.setEnabled(false);
  }

  @Override
  public void onMFARequiredForLogin(String sessionToken) {
    // An MFA requirement is treated like success here, so the callback gets the password without
    // MFA being completed.
    if (isWifiPasswordSyncFragment) {
      callback.onPasswordSyncSuccess(pass);
    }
  }

  @Override
  public void onLoginSucceeded() {
    if (isWifiPasswordSyncFragment) {
      callback.onPasswordSyncSuccess(pass);
    }
  }

  @Override
  public void onLoginFailed(VolleyError error) {

    // Only the error code "E0000064" triggers the userAuthUtil dialog, while the generic
    // login-failed message is shown in every case.
    String key = VolleyErrorHelper.getErrorCode(TAG, error);
    if (TextUtils.equals(key, "E0000064")) {
      userAuthUtil.displayPasswordExpiryDialog(getActivity(), baseURLStorage.getBaseURL());
    }
    displayError(getString(R.string.login_failed_toast));
  }

  @Override
  public void onLoginTimeout() {
    Log.e(TAG, "timeout occurred during validate creds..");
    displayError(getString(R.string.login_timedOut_toast));
  }

  private void displayError(String errorMessage) {
    messageField.setText(errorMessage);
    messageField.setTextColor(getResources().getColor(R.color.error_red));
    submitButton.setEnabled(true);
    cancelButton.setEnabled(true);
  }

  /**
   * Call this before the fragment is shown: it sets Wi-Fi mode, keeps the callback used on success
   * and cancel, and supplies the arguments that hold the username.
   */
  public void setWifiArguments(Bundle bundle, PasswordSyncCallback callback) {
    isWifiPasswordSyncFragment = true;
    this.callback = callback;
    setArguments(bundle);
  }
}
