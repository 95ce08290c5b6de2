package com.okta.android.mobile.oktamobile.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.PasswordSyncCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.UserCallback;
import com.okta.android.mobile.oktamobile.client.user.User;
import com.okta.android.mobile.oktamobile.manager.KeyboardManager;
import com.okta.android.mobile.oktamobile.manager.UserManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasswordSyncFragment;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * The {@link PasswordSyncFragment} form shown as a dialog, for asking the signed-in user for the
 * password again. The username is filled in from the user's login, and a successful sign-in hands
 * the password to the callback.
 */
public class PasswordSyncDialogFragment extends PasswordSyncFragment {
    public static final String TAG = PasswordSyncDialogFragment.class.getSimpleName();

    @Inject
    UserManager userManager;

    @Inject
    KeyboardManager keyboardManager;

    /**
     * Must be set before the dialog is shown; it is not saved to the Bundle.
     */
    private PasswordSyncCallback passwordSyncCallback;

    public static PasswordSyncDialogFragment newInstance(String message) {
        PasswordSyncDialogFragment fragment = new PasswordSyncDialogFragment();
        Bundle args = new Bundle(1);
        args.putString("MESSAGE", message);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPasswordSyncCallback(PasswordSyncCallback passwordSyncCallback) {
        this.passwordSyncCallback = passwordSyncCallback;
    }

    /**
     * super injects the form's own members; this fragment's are injected after it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);
        ((OktaApp) getActivity().getApplicationContext()).getComponent().inject(this);

        ((TextView) v.findViewById(R.id.password_sync_fragment_message))
                .setText(getArguments().getString("MESSAGE"));

        // On failure the username field stays empty for the user to fill in.
        userManager.getUserLogin(new UserCallback() {
            @Override
            public void onLoginIdFetched(String loginId) {
                ((EditText) v.findViewById(R.id.password_sync_username_input)).setText(loginId);
            }

            @Override
            public void onUserProfileFetched(User user) {
                // Only the login is used
            }

            @Override
            public void onError(VolleyError error) {
                Log.e(TAG, "Unable to find the username for password sync");
            }
        });

        v.findViewById(R.id.password_sync_cancel_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        close();
                        passwordSyncCallback.onPasswordSyncCanceled();
                    }
                });
        return v;
    }

    /**
     * Cancelling the dialog, for example with back, counts as cancelling the sync.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        passwordSyncCallback.onPasswordSyncCanceled();
    }

    @Override
    public void onLoginSucceeded() {
        passwordVerified();
    }

    /**
     * A sign-in that stops at MFA has still accepted the password.
     */
    @Override
    public void onMFARequiredForLogin(String sessionToken) {
        passwordVerified();
    }

    private void passwordVerified() {
        String password = ((EditText) getView().findViewById(R.id.password_sync_password_input))
                .getText().toString();
        close();
        passwordSyncCallback.onPasswordSyncSuccess(password);
    }

    private void close() {
        keyboardManager.closeSoftKeyboard(getView().getWindowToken());
        dismiss();
    }
}
