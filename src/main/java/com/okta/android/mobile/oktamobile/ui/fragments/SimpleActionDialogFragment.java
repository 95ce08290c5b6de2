package com.okta.android.mobile.oktamobile.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.OktaDialogFragment;

/**
 * Dialog with a title, a message, an accept button and a decline button. A button whose listener
 * is null just closes the dialog; a button with a listener leaves closing to that listener.
 */
public class SimpleActionDialogFragment extends OktaDialogFragment {
    public static final String TAG = SimpleActionDialogFragment.class.getSimpleName();

    /**
     * The listeners are plain fields, not saved to the Bundle. After the fragment is recreated
     * they are null, so both buttons only close the dialog.
     */
    private View.OnClickListener acceptListener;
    private View.OnClickListener declineListener;
    private int declineButtonVisibility = View.VISIBLE;

    public static SimpleActionDialogFragment newInstance(String title, String message,
                                                         String acceptText, String declineText,
                                                         View.OnClickListener acceptListener,
                                                         View.OnClickListener declineListener) {
        return setUp(new SimpleActionDialogFragment(), title, message, acceptText, declineText,
                acceptListener, declineListener);
    }

    /**
     * The texts go into the arguments bundle; the listeners are only set on this instance. A null
     * title or decline text leaves out the title or the decline button.
     */
    static <T extends SimpleActionDialogFragment> T setUp(T fragment, String title, String message,
                                                          String acceptText, String declineText,
                                                          View.OnClickListener acceptListener,
                                                          View.OnClickListener declineListener) {
        Bundle args = new Bundle(4);
        args.putString("TITLE", title);
        args.putString("MESSAGE", message);
        args.putString("ACCEPT_TEXT", acceptText);
        args.putString("DECLINE_TEXT", declineText);
        fragment.setArguments(args);
        fragment.setListeners(acceptListener, declineListener);
        return fragment;
    }

    public void setListeners(View.OnClickListener acceptListener,
                             View.OnClickListener declineListener) {
        this.acceptListener = acceptListener;
        this.declineListener = declineListener;
    }

    /**
     * Must be called before the dialog is shown. Any value other than View.VISIBLE leaves the
     * decline button out.
     */
    public void setDeclineButtonVisibility(int visibility) {
        declineButtonVisibility = visibility;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.LightDialogTheme)
                .setTitle(args.getString("TITLE"))
                .setMessage(args.getString("MESSAGE"))
                .setIcon(args.getInt("ICON"))
                .setPositiveButton(args.getString("ACCEPT_TEXT"), null);
        if (declineButtonVisibility == View.VISIBLE) {
            builder.setNegativeButton(args.getString("DECLINE_TEXT"), null);
        }
        return builder.create();
    }

    /**
     * The buttons exist once the dialog is shown, which super.onStart does. A listener set on a
     * button replaces the dialog's own handler, which would otherwise close the dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        if (acceptListener != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(acceptListener);
        }
        if (declineListener != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(declineListener);
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }
}
