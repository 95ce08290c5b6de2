package com.okta.android.mobile.oktamobile.ui;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.okta.lib.android.common.utilities.Log;

public abstract class OktaDialogFragment extends DialogFragment {

    /**
     * Tries to show the dialog, but instead of throwing a state exception on FragmentManager
     * lifecycle being too far along, it returns back a false and allows the caller to fail
     * gracefully.
     *
     * @param manager The FragmentManager
     * @return True if the dialog fragment was actually shown.
     */
    public boolean show(FragmentManager manager) {
        // Committing through show(manager, tag) after the state is saved throws
        // IllegalStateException. Checking first turns that into a false return.
        if (manager.isStateSaved()) {
            Log.w(getFragmentTag(), "not showing dialog due to lifecycle being in saved state already");
            return false;
        }

        // The same tag is used for the warning log and as the fragment's tag in the manager.
        show(manager, getFragmentTag());
        return true;
    }

    /**
     * @return The tag passed to the {@link FragmentManager} when committing this fragment.
     */
    public abstract String getFragmentTag();
}
