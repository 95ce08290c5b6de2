/*
 * Behaves exactly like SimpleActionDialogFragment. newInstance passes all six arguments unchanged
 * to the parent's setUp, so the texts go into the arguments bundle and the listeners stay on the
 * instance. getFragmentTag returns this class's simple name.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import android.view.View;

/**
 * Message dialog with an accept and a decline action, as {@link SimpleActionDialogFragment}, under
 * its own tag.
 */
public class SimpleMessageActionDialogFragment extends SimpleActionDialogFragment {
    public static final String TAG = SimpleMessageActionDialogFragment.class.getSimpleName();

    public static SimpleMessageActionDialogFragment newInstance(String title, String message,
                                                                String acceptText, String declineText,
                                                                View.OnClickListener acceptListener,
                                                                View.OnClickListener declineListener) {
        // setUp returns the instance it was given, typed as this subclass, so no cast is needed.
        return setUp(new SimpleMessageActionDialogFragment(), title, message, acceptText,
                declineText, acceptListener, declineListener);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }
}
