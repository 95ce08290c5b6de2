/*
 * Shows an enrollment approval dialog with accept and decline buttons and reports the user's
 * choice to an optional DialogListener. The DeviceInfoCollector is injected in onCreate and read
 * in onCreateView to decide whether to remove the title bar. Each button notifies the listener, if
 * one is set, and then dismisses the dialog.
 */
package com.okta.android.mobile.oktamobile.ui.enrollment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.DialogListener;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.OktaDialogFragment;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * Dialog asking the user to accept or decline enrollment.
 */
public class EnrollmentAgreementFragment extends OktaDialogFragment {
    private static final String TAG = EnrollmentAgreementFragment.class.getSimpleName();

    @Inject
    DeviceInfoCollector deviceInfoCollector;

    /**
     * Stays null until setDialogListener is called. Both buttons check for null, so the dialog
     * still dismisses when no listener is set.
     */
    DialogListener listener;

    /**
     * Injection must happen here, before onCreateView reads deviceInfoCollector. The application
     * context is cast to OktaApp, so any other Application class throws ClassCastException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((OktaApp) getContext().getApplicationContext()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature is requested only when isUnitTestEnv() is false. Window.requestFeature
        // has to be called before the dialog's content is added, which is why it comes ahead of
        // the inflate.
        if (!deviceInfoCollector.isUnitTestEnv()) {
            // Remove title bar
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View v = inflator.inflate(R.layout.enrollment_approval, container, false);

        Button accept = v.findViewById(R.id.accept_button);
        accept.setOnClickListener(view -> {
            Log.i(TAG, "Starting enrollment");
            if (listener != null) {
                listener.onAccept();
            }
            dismiss();
        });

        Button notNow = v.findViewById(R.id.deny_button);
        notNow.setOnClickListener(view -> {
            Log.i(TAG, "Enrollment dismissed");
            if (listener != null) {
                listener.onDismiss();
            }
            dismiss();
        });

        return v;
    }

    public void setDialogListener(DialogListener l) {
        listener = l;
    }

    @Override
    public String getFragmentTag() {
        return "EnrollmentPrompt";
    }
}
