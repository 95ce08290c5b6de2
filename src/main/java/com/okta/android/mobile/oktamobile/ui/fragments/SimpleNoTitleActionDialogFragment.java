/*
 * Builds a SimpleActionDialogFragment with null as the title, so onCreateDialog calls setTitle
 * with null and the dialog is shown without a title. The yes and no arguments become the accept
 * and decline texts and listeners.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import android.view.View;

/**
 * {@link SimpleActionDialogFragment} without a title: only the message and the yes and no buttons.
 */
public class SimpleNoTitleActionDialogFragment extends SimpleActionDialogFragment {
    public static final String TAG = SimpleNoTitleActionDialogFragment.class.getSimpleName();

    public static SimpleNoTitleActionDialogFragment newInstance(String message, String yesText,
                                                                String noText,
                                                                View.OnClickListener yesListener,
                                                                View.OnClickListener noListener) {
        // A null yesListener or noListener leaves that button's default handler in place, so it
        // just closes the dialog.
        return setUp(new SimpleNoTitleActionDialogFragment(), null, message, yesText, noText,
                yesListener, noListener);
    }

    @Override
    public String getFragmentTag() {
        // Returns this class's own name rather than the parent's TAG.
        return TAG;
    }
}
