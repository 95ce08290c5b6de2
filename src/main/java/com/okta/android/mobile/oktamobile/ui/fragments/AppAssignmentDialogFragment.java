/*
 * Builds a settings dialog that lets the user change the username and/or password of one app
 * assignment, depending on which of them the assignment marks as editable. newInstance copies the
 * assignment's id, username and two editable flags into the arguments bundle. onCreate injects the
 * AppAssignmentManager and reads those values back, and onCreateDialog shows only the fields that
 * apply. Save passes the values to handleCredentialUpdate, which shows a progress dialog on the
 * host OktaActivity and hides it when the manager reports success or error.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.AsyncCallback;
import com.okta.android.mobile.oktamobile.client.appassignment.AppAssignment;
import com.okta.android.mobile.oktamobile.framework.OktaActivity;
import com.okta.android.mobile.oktamobile.manager.AppAssignmentManager;
import com.okta.android.mobile.oktamobile.sandbox.R;

import javax.inject.Inject;

public class AppAssignmentDialogFragment extends DialogFragment {
    /**
     * Copied out of the arguments in onCreate; onCreateDialog relies on them being set first.
     */
    private String appAssignmentId;
    private String userName;
    private boolean usernameEditable;
    private boolean passwordEditable;
    /**
     * View references bound in onCreateDialog. showCorrectUserNameField runs after they are bound,
     * since it uses them.
     */
    private TextView userNameInput;
    private TextView usernameLabel;
    private TextView passwordLabel;
    private EditText usernameInputEditable;
    private EditText passwordInput;
    @Inject
    AppAssignmentManager appAssignmentManager;

    public static final AppAssignmentDialogFragment newInstance(AppAssignment appAssignment) {
        AppAssignmentDialogFragment f = new AppAssignmentDialogFragment();
        // Capacity 4 matches the four entries below. Plain values are stored rather than the
        // AppAssignment object, so the framework's restored arguments bundle brings them back when
        // the fragment is recreated.
        Bundle args = new Bundle(4);
        args.putString("APP_ASSIGNMENT_ID", appAssignment.getId());
        args.putString("APP_ASSIGNMENT_USERNAME", appAssignment.getProfile().getUsername());
        // Dereferences the profile, the metadata and its username and password entries, so each of
        // these must be non-null on the assignment passed in.
        args.putBoolean("APP_ASSIGNMENT_USERNAME_EDITABLE", appAssignment.getMetadata().getUsername().isEditable());
        args.putBoolean("APP_ASSIGNMENT_PASSWORD_EDITABLE", appAssignment.getMetadata().getPassword().isEditable());
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((OktaApp) getActivity().getApplicationContext()).getComponent().inject(this);
        appAssignmentId = getArguments().getString("APP_ASSIGNMENT_ID");
        userName = getArguments().getString("APP_ASSIGNMENT_USERNAME");
        usernameEditable = getArguments().getBoolean("APP_ASSIGNMENT_USERNAME_EDITABLE");
        passwordEditable = getArguments().getBoolean("APP_ASSIGNMENT_PASSWORD_EDITABLE");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.LightDialogTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Null parent, because the dialog supplies the container when the builder attaches the
        // view.
        View view = inflater.inflate(R.layout.dialog_appassignment, null);
        builder.setView(view).setTitle(R.string.settings);

        TextView noFieldsTextView = view.findViewById(R.id.appassignment_no_fields);
        usernameLabel = view.findViewById(R.id.appassignment_username_label);
        passwordLabel = view.findViewById(R.id.appassignment_password_label);
        userNameInput = view.findViewById(R.id.appassignment_username_input);
        usernameInputEditable = view.findViewById(R.id.appassignment_username_input_editable);
        passwordInput = view.findViewById(R.id.appassignment_password_input);

        // Leaves exactly one of the two username views visible; the branches below then fill it.
        showCorrectUserNameField(usernameEditable);

        if(usernameEditable) {
            usernameInputEditable.setText(userName);
        } else {
            // A read-only username appears as a hint, not as text. With a null or empty name, both
            // the label and the field are hidden.
            userNameInput.setHint(userName);
            if (userName == null || userName.isEmpty()) {
                userNameInput.setVisibility(View.GONE);
                usernameLabel.setVisibility(View.GONE);
            }
        }
        // A non-editable password hides both its label and its input. The input still exists and
        // is read on Save.
        if(!passwordEditable) {
            passwordLabel.setVisibility(View.GONE);
            passwordInput.setVisibility(View.GONE);
        }

        // If both flags are false, only a Done button appears, and it just cancels. Otherwise Save
        // and Cancel buttons are offered.
        if (!(usernameEditable || passwordEditable)) {
            noFieldsTextView.setVisibility(View.VISIBLE);
            builder.setNegativeButton(R.string.done, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    AppAssignmentDialogFragment.this.getDialog().cancel();
                }
            });
        } else {
            builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Reads the editable field when the username is editable; otherwise
                            // keeps the stored username, which is shown only as a hint.
                            String username = usernameEditable
                                    ? usernameInputEditable.getText().toString() : userName;
                            // Read even when the field is hidden, so with a non-editable password
                            // the hidden input's text is sent as is.
                            String password = passwordInput.getText().toString();
                            handleCredentialUpdate(appAssignmentId, username, password);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            AppAssignmentDialogFragment.this.getDialog().cancel();
                        }
                    });
        }

        return builder.create();
    }

    public void handleCredentialUpdate(String appAssignmentId, String username, String password) {
        String progressMessage = getContext().getResources().getString(R.string.appsetting_saving);
        // The cast requires the host to be an OktaActivity. Both callbacks reuse this reference
        // instead of calling getActivity() when the result arrives.
        final OktaActivity activity = (OktaActivity) getActivity();
        activity.showCustomProgressDialogue(progressMessage);
        // Both outcomes only dismiss the progress dialog. The result object is ignored, and no
        // error is shown.
        appAssignmentManager.updateAppAssignment(appAssignmentId, username, password, new AsyncCallback() {
            @Override
            public void onSuccess(Object object) {
                activity.dismissCustomProgressDialogue();
            }

            @Override
            public void onError(Object object) {
                activity.dismissCustomProgressDialogue();
            }
        });
    }

    /**
     * true shows the editable field and hides the read-only one; false does the reverse.
     */
    private void showCorrectUserNameField(boolean isEditable) {
        if(isEditable) {
            userNameInput.setVisibility(View.GONE);
            usernameInputEditable.setVisibility(View.VISIBLE);
        } else {
            userNameInput.setVisibility(View.VISIBLE);
            usernameInputEditable.setVisibility(View.GONE);
        }
    }
}
