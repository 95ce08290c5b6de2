/*
 * Dialog that asks the user to confirm unenrolling. onCreateView injects enrollmentManager first,
 * then wires two buttons. Cancel closes only the dialog. OK triggers manual deprovisioning through
 * EnrollmentManager and finishes the hosting activity.
 */
package com.okta.android.mobile.oktamobile.ui.enrollment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.manager.EnrollmentManager;
import com.okta.android.mobile.oktamobile.sandbox.R;

import javax.inject.Inject;

/**
 * This fragment provides UI for AfwUnenrollConfirmation fragment
 */
public class AfwUnenrollConfirmationFragment extends DialogFragment {

    @Inject EnrollmentManager enrollmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Injection must happen before the OK handler can use enrollmentManager; the application
        // context must be an OktaApp or the cast throws.
        OktaApp app = (OktaApp) getActivity().getApplicationContext();
        app.getComponent().inject(this);
        // With a null root, the top-level layout parameters of the inflated layout are not
        // applied; the returned view becomes the dialog content.
        View view = inflater.inflate(R.layout.fragment_afw_unenroll_confirmation, null);

        Button cancelButton = view.findViewById(R.id.afw_unenrolling_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The activity is captured while the fragment is attached, so the OK handler finishes that
        // same activity without calling getActivity again.
        final Activity activity = getActivity();
        Button okButton = view.findViewById(R.id.afw_unenrolling_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deprovisioning is requested before the activity finishes; the dialog is not
                // dismissed explicitly and goes away with its activity.
                enrollmentManager.deprovisionManuallyTriggered();
                activity.finish();
            }
        });

        return view;
    }
}
