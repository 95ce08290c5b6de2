/*
 * Displays an error message on the notification failure layout. newInstance stores the text in the
 * arguments Bundle under one key, onCreate reads it back into mMessage, and onCreateView puts it
 * in the message view. Passing it through arguments rather than a constructor lets the text
 * survive the system recreating the fragment.
 */
package com.okta.android.mobile.oktamobile.ui.enrollment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.lib.android.common.utilities.Log;

public class NotificationFailureFragment extends Fragment {
  public static final String TAG = NotificationFailureFragment.class.getSimpleName();

  private static final String ERROR_MESSAGE_KEY = "message";
  private String mMessage;

  /**
   * Creates and returns a new instance of {@link NotificationFailureFragment}, with the error
   * message given.
   *
   * @param error The error message to be displayed
   * @return A new instance of {@link NotificationFailureFragment}
   */
  public static NotificationFailureFragment newInstance(String error) {
    NotificationFailureFragment fragment = new NotificationFailureFragment();
    Bundle bundle = new Bundle();
    bundle.putString(ERROR_MESSAGE_KEY, error);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    // With no arguments, for example when the fragment is built with the no-arg constructor,
    // mMessage stays null and the fallback text is shown.
    if (bundle != null) {
      mMessage = bundle.getString(ERROR_MESSAGE_KEY);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.notification_failure, container, false);
    TextView messageView = view.findViewById(R.id.notification_failure_message);
    // A null or empty message, such as from newInstance(""), logs an IllegalArgumentException and
    // shows the unknown_error string instead; if the layout has no message view, no text is set at
    // all.
    if (messageView != null && !TextUtils.isEmpty(mMessage)) {
      Log.d(TAG, "setting error message to " + mMessage);
      messageView.setText(mMessage);
    } else {
      if (messageView != null) {
        IllegalArgumentException exception = new IllegalArgumentException("No error message to show" +
          ".");
        Log.e(TAG, "Could not show error notification", exception);
        messageView.setText(getString(R.string.unknown_error));
      }
    }
    // Setting a listener makes the root view clickable, so taps are consumed here and only logged.
    view.setOnClickListener(v -> Log.d(TAG, "Notification failure view clicked, no-op"));
    return view;
  }
}
