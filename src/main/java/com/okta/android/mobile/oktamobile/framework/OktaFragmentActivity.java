package com.okta.android.mobile.oktamobile.framework;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import com.okta.android.mobile.oktamobile.framework.jobs.Job;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.lib.android.common.utilities.Log;

/**
 * Base class for all Activities that will need to switch between fragments.
 */
public abstract class OktaFragmentActivity extends OktaActivity {

    private static final String TAG = "OktaFragmentActivity";

    private Fragment activeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain R.id.fragment_holder, the container that showFragment adds into.
        this.setContentView(R.layout.activity_fragment_holder);
    }

    /**
     * Switch which fragment is currently showing on the screen.
     * Only one fragment can be displayed at a time by this implementation.
     * Requesting a fragment to switch to that is already showing does
     * nothing.  To close or cleanup a fragment, you must call
     * {@link #destroyFragment} or {@link #destroyFragmentSynchronous}.
     *
     * @param fragment the fragment to display
     */
    public void showFragment(final Fragment fragment) {
        // Fragments are compared by identity. Showing the same instance again does nothing, but a
        // different instance is always swapped in. A null fragment is ignored.
        if (fragment != null && fragment != activeFragment) {
            Runnable fragmentSwitcher = new Runnable() {
                @Override
                public void run() {
                    Log.v(TAG, "Switching fragments");

                    // The old fragment is removed first so the container never holds two at once.
                    if (activeFragment != null) {
                        destroyFragmentSynchronous(activeFragment);
                    }

                    FragmentManager fragmentManager = getFragmentManager();

                    fragmentManager.beginTransaction().add(R.id.fragment_holder,
                            fragment)
                            .commit();
                    // Runs the add now, so activeFragment is set only after the fragment is
                    // attached.
                    fragmentManager.executePendingTransactions();

                    activeFragment = fragment;
                }
            };

            Job fragSwitchJob = new Job(fragmentSwitcher);
            // The check above reads activeFragment at call time. The job reads it again when
            // uiJobHandler runs it.
            uiJobHandler.runJob(fragSwitchJob);
        }
    }

    /**
     * Destroy a fragment.  This can be used if a fragment no longer wishes
     * to be displayed but without having to switch to a new fragment
     * immediately.
     *
     * @param fragment the fragment to destroy
     */
    public void destroyFragment(final Fragment fragment) {
        // Only the fragment currently shown is removed; any other fragment is ignored.
        if (fragment != null && fragment == activeFragment) {
            Runnable fragmentDeleter = new Runnable() {

                @Override
                public void run() {
                    if (fragment == activeFragment) {
                        destroyFragmentSynchronous(fragment);
                    }
                }
            };

            Job fragSwitchJob = new Job(fragmentDeleter);
            uiJobHandler.runJob(fragSwitchJob);
        }
    }

    /**
     * Runs on the calling thread and clears activeFragment whichever fragment was passed.
     */
    private void destroyFragmentSynchronous(Fragment fragment) {
        Log.v(TAG, "removing old fragment");
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().remove(fragment).commit();

        fragmentManager.executePendingTransactions();

        activeFragment = null;
    }
}
