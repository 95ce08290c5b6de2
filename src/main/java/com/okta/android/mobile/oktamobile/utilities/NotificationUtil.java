/*
 * Shows a temporary error banner at the top of the current activity and then removes it after a
 * fixed delay. Showing and removing are each wrapped in a Runnable, put in a Job and handed to
 * UiJobHandler, so the fragment transactions run through that handler rather than on the caller's
 * stack. currentNotification holds the fragment that was last displayed. It decides whether a new
 * banner is added or replaces the old one. A removal only acts while its fragment is still
 * current, so an older timer cannot take down a newer banner.
 */
package com.okta.android.mobile.oktamobile.utilities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;

import com.okta.android.mobile.oktamobile.framework.jobs.Job;
import com.okta.android.mobile.oktamobile.framework.jobs.UiJobHandler;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.enrollment.NotificationFailureFragment;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

public class NotificationUtil {
    private static final String TAG = NotificationUtil.class.getSimpleName();

    private final UiJobHandler uiJobHandler;

    private final Context context;

    private final ActivityLifecycleTracker activityLifecycleTracker;

    /**
     * Null when no banner is in the container. It is set only after a display succeeds and cleared
     * only after a matching removal succeeds.
     */
    protected Fragment currentNotification;

    @Inject
    public NotificationUtil(UiJobHandler uiJobHandler, Context context,
                            ActivityLifecycleTracker activityLifecycleTracker) {
        this.uiJobHandler = uiJobHandler;
        this.context = context;
        this.activityLifecycleTracker = activityLifecycleTracker;
    }

    public void showErrorNotification(String notificationMessage) {
        NotificationFailureFragment notificationFailureFragment =
                NotificationFailureFragment.newInstance(notificationMessage);

        showNotification(notificationFailureFragment);

        // The removal is scheduled right after the show is queued, with a delay equal to the sum
        // of the animation-time and delay-time integer resources. The banner therefore stays up
        // for its slide-in plus the pause. If another error is shown first, this removal finds a
        // different current fragment and only logs.
        destroyNotification(notificationFailureFragment,
                context.getResources().getInteger(R.integer.notification_animation_time)
                    + context.getResources().getInteger(R.integer.notification_delay_time));
    }

    private void showNotification(final Fragment fragment) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                displayNotification(fragment);
            }
        };

        // A Job with no delay, so the display is handed to the handler straight away.
        Job job = new Job(r);
        uiJobHandler.runJob(job);
    }

    private void displayNotification(Fragment fragment) {
        if (fragment == null) {
            Log.w(TAG, "Cannot display null notification");
            return;
        }
        Log.i(TAG, "Displaying notification");

        // With no tracked activity the banner is dropped, and currentNotification keeps its old
        // value.
        Activity currentActivity = activityLifecycleTracker.getCurrentActivity();
        if (currentActivity == null) {
            Log.w(TAG, "Unable to display notification with no current activity");
            return;
        }

        FragmentManager fm = currentActivity.getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The same slide pair is used for enter/exit and for pop enter/exit, so add, replace and
        // remove all animate alike.
        transaction.setCustomAnimations(
                R.animator.pull_in_top, R.animator.push_out_top,
                R.animator.pull_in_top, R.animator.push_out_top);
        //Need to replace current toast notification
        if (currentNotification == null) {
            // An empty container gets an add. Otherwise replace swaps out the banner that is
            // showing, so at most one banner sits in the container.
            transaction.add(R.id.top_notification_container, fragment, "notificationFailureTop");
        } else {
            transaction.replace(R.id.top_notification_container, fragment, "notificationFailureTop");
        }

        transaction.commit();

        //Allow notification to animate in if on and off within run on ui thread
        fm.executePendingTransactions();
        // This is reached only after the transaction ran, so a later removal of this same fragment
        // is the one that will match.
        currentNotification = fragment;
    }

    //No delay callback
    public void destroyNotification(Fragment currentNotification) {
        // Zero delay, so the removal is queued at once, but it still goes through the same
        // current-fragment check.
        destroyNotification(currentNotification, 0);
    }

    //Delayed callback
    public void destroyNotification(final Fragment fragment, long delay) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                removeNotification(fragment);
            }
        };

        // The delay is passed to Job unchanged, and the handler decides when the removal runs.
        Job job = new Job(r, delay);
        uiJobHandler.runJob(job);
    }

    protected void removeNotification(Fragment fragment) {
        // This is a reference comparison, so only the exact fragment instance that is showing can
        // be removed.
        if (fragment != null && fragment == currentNotification) {
            Log.i(TAG, "Removing notification");

            Activity currentActivity = activityLifecycleTracker.getCurrentActivity();
            if (currentActivity == null) {
                Log.w(TAG, "Unable to remove notification with no current activity");
                return;
            }
            FragmentManager fragmentManager = currentActivity.getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.setCustomAnimations(
                    R.animator.pull_in_top, R.animator.push_out_top,
                    R.animator.pull_in_top, R.animator.push_out_top
            );

            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
            fragmentManager.executePendingTransactions();
            // Reset so that the next display uses add rather than replace.
            currentNotification = null;
        } else {
            Log.w(TAG, "trying to remove null or not current notification");
        }

    }
}
