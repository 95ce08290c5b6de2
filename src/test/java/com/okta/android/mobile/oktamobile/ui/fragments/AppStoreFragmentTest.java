package com.okta.android.mobile.oktamobile.ui.fragments;

import android.content.ComponentName;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.okta.android.mobile.oktamobile.AppTestSupport;
import com.okta.android.mobile.oktamobile.WorkProfilePolicyManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.activities.MainTabHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AndroidJUnit4.class)
public class AppStoreFragmentTest {

    /** The store lists the org's native apps: one not installed goes to its store page, and opens once installed. */
    @Test
    public void storeInstallsTheOrgsNativeAppsThroughTheStoreAndOpensThem() throws Exception {
        StubServer server = AppTestSupport.server();
        // Where the app goes once the device is enrolled (EnrollmentActivity.switchToAppStore).
        MainTabHostActivity main = AppTestSupport.start(AppTestSupport.signInWithPin("alice@example.com", "Alice-pass-1", "2846")
                .putExtra("newFragment", R.id.action_appstore_option));
        AppTestSupport.waitUntil("the store's apps", () -> main.findViewById(R.id.applistview) != null
                && ((ListView) main.findViewById(R.id.applistview)).getChildCount() == 1);
        View chat = ((ListView) main.findViewById(R.id.applistview)).getChildAt(0);
        assertEquals("Chat", ((TextView) chat.findViewById(R.id.txtAppName)).getText().toString());
        assertEquals(main.getString(R.string.app_Install), ((TextView) chat.findViewById(R.id.txtInstall)).getText().toString());
        chat.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.chat", AppTestSupport.nextStarted(main).getDataString());

        ComponentName installed = AppTestSupport.install("com.example.chat");
        long fetches = server.requests().stream().filter(r -> r.contains("/nativeApps")).count();
        pullDown(main.findViewById(R.id.swipe_container));
        AppTestSupport.waitUntil("the refreshed list", () -> !((SwipeRefreshLayout) main.findViewById(R.id.swipe_container)).isRefreshing()
                && server.requests().stream().filter(r -> r.contains("/nativeApps")).count() > fetches);
        chat = ((ListView) main.findViewById(R.id.applistview)).getChildAt(0);
        assertEquals(main.getString(R.string.app_Open), ((TextView) chat.findViewById(R.id.txtInstall)).getText().toString());
        chat.performClick();
        assertEquals(installed, AppTestSupport.nextStarted(main).getComponent());

        // Still installed, but with no launcher activity: Open starts nothing, and the app carries on.
        shadowOf(main.getPackageManager()).clearIntentFilterForActivity(installed);
        chat.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** On a work profile the app shows the Play for Work landing; its button opens the Play Store, or says it is missing. */
    @Test
    @Config(shadows = WorkProfilePolicyManager.class)
    public void playForWorkLandingOpensThePlayStore() throws Exception {
        MainTabHostActivity main = AppTestSupport.start(AppTestSupport.enrollInWorkProfile());
        AppTestSupport.waitUntil("the landing", () -> main.findViewById(R.id.afw_launch_playstore_button) != null);
        main.findViewById(R.id.afw_launch_playstore_button).performClick();
        AppTestSupport.waitUntil("the store missing", () -> main.getSupportFragmentManager().findFragmentByTag(SimpleActionDialogFragment.TAG) != null);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(SimpleActionDialogFragment.TAG)).dismiss();

        ComponentName store = AppTestSupport.install("com.android.vending");
        main.findViewById(R.id.afw_launch_playstore_button).performClick();
        assertEquals(store, AppTestSupport.nextStarted(main).getComponent());
    }

    /** A finger pulling the list down; the layout hands the pull to its listener (the app's) once its spinner is in place. */
    private static void pullDown(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 1100; y += 70) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 100, 1100, 0));
        assertTrue(layout.isRefreshing());
        // The layout calls its listener when the spinner's animation ends, which it never does here: Robolectric
        // draws no frames.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
