/*
 * Shows a dialog once the passcode is compliant. It injects its AfWUtil, switches the title and
 * description to the work-profile strings when afWUtil reports a work profile, and closes on the
 * OK button. Dismissing it finishes the hosting activity, such as PasscodeCompliantActivity.
 */
package com.okta.android.mobile.oktamobile.ui.enrollment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.sandbox.R;

import javax.inject.Inject;

public class PasscodeCompliantFragment extends DialogFragment {
  public static final String TAG = PasscodeCompliantFragment.class.getSimpleName();

  @Inject
  AfWUtil afWUtil;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view is inflated with a null parent, so root layout params from the XML are not applied;
    // injection happens here because afWUtil is read right after.
    View fragmentView = inflater.inflate(R.layout.fragment_passcode_compliant, null);
    OktaApp app = (OktaApp) getActivity().getApplicationContext();
    app.getComponent().inject(this);
    if (afWUtil.isWorkProfile()) {
      ((TextView) fragmentView.findViewById(R.id.passcode_compliant_title))
        .setText(getString(R.string.afw_passcode_compliant_title));
      ((TextView) fragmentView.findViewById(R.id.passcode_compliant_description))
        .setText(getString(R.string.afw_passcode_compliant_description));
    }
    Button dismiss = (Button) fragmentView.findViewById(R.id.passcode_compliant_ok);
    dismiss.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    return fragmentView;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Finishing here keeps the host from staying on screen once the dialog is gone.
    getActivity().finish();
  }
}
