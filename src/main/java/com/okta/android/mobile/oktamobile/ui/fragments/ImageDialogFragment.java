package com.okta.android.mobile.oktamobile.ui.fragments;

import android.view.View;

import com.okta.android.mobile.oktamobile.sandbox.R;

/**
 * Single-button dialog that shows the error image beside its title, for problems the user cannot
 * get past on this device.
 */
public class ImageDialogFragment extends SimpleActionDialogFragment {
    public static final String TAG = ImageDialogFragment.class.getSimpleName();

    public static ImageDialogFragment newInstance(String title, String message, String buttonText,
                                                  View.OnClickListener listener) {
        ImageDialogFragment fragment = setUp(new ImageDialogFragment(), title, message, buttonText,
                null, listener, null);
        fragment.getArguments().putInt("ICON", R.drawable.ico_error);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }
}
