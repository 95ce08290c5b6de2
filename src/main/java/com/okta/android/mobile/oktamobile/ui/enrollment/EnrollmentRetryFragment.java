/*
 * Shows the enrollment retry screen by inflating the retry layout and wiring its button to call
 * initiateEnrollment on the hosting activity, so a tap restarts enrollment.
 */
package com.okta.android.mobile.oktamobile.ui.enrollment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.okta.android.mobile.oktamobile.sandbox.R;

public class EnrollmentRetryFragment extends Fragment {
  private static final String TAG = EnrollmentRetryFragment.class.getSimpleName();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.enrollment_retry, container, false);
    Button button = view.findViewById(R.id.enrollment_retry_button);
    // The cast requires the host to be an EnrollmentActivity; any other host would throw
    // ClassCastException on the first tap.
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((EnrollmentActivity) getActivity()).initiateEnrollment();
      }
    });
    return view;
  }
}
