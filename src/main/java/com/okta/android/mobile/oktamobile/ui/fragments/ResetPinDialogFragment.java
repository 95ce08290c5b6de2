package com.okta.android.mobile.oktamobile.ui.fragments;

import android.content.DialogInterface;
import android.view.View;

/**
 * Tells the user that the org's PIN rules changed and the PIN must be set again. It has only the
 * confirm button; cancelling it runs the cancel action handed in through onCancel.
 */
public class ResetPinDialogFragment extends SimpleActionDialogFragment {
    private static final String TAG = ResetPinDialogFragment.class.getSimpleName();

    private DialogInterface cancelAction;

    public static ResetPinDialogFragment newInstance(String title, String message,
                                                     String confirmText,
                                                     View.OnClickListener confirmListener) {
        return setUp(new ResetPinDialogFragment(), title, message, confirmText, null,
                confirmListener, null);
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        setListeners(confirmListener, null);
    }

    /**
     * Called with any other interface than this fragment's own dialog, it keeps that interface as
     * the cancel action. When the shown dialog is cancelled, the kept action's cancel() runs.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (dialog != getDialog()) {
            cancelAction = dialog;
            return;
        }
        super.onCancel(dialog);
        if (cancelAction != null) {
            cancelAction.cancel();
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }
}
