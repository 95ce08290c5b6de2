package com.okta.android.mobile.oktamobile.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.AppTestSupport;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.lib.android.networking.api.internal.model.AppUpgradeSettingsModel;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The upgrade check asks fixed hosts of the maker, which the app pins; no stand-in can answer there (the run points
 * those names at this machine, where the pinning refuses any other certificate). The answer comes in where the
 * check's client hands it to the app: the upgrade settings manager.
 */
@RunWith(AndroidJUnit4.class)
public class ForceUpgradeActivityTest {

    @Test
    public void forcedUpgradeBlocksAndOptionalUpgradeIsOfferedEveryThreeDays() throws Exception {
        MainTabHostActivity main = AppTestSupport.start(AppTestSupport.signInWithPin("alice@example.com", "Alice-pass-1", "2846"));
        answer(main, "{\"status\": \"FORCE_UPGRADE\", \"message\": \"This version is no longer supported.\"}");
        Intent forced = AppTestSupport.nextStarted(main);
        ForceUpgradeActivity screen = AppTestSupport.start(forced);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, forced.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("This version is no longer supported.", ((TextView) screen.findViewById(R.id.force_upgrade_description)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.force_upgrade_cancel).getVisibility());
        screen.findViewById(R.id.force_upgrade_accept).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), AppTestSupport.nextStarted(screen).getDataString());

        answer(main, "{\"status\": \"ENCOURAGE_UPGRADE\", \"message\": \"A new version is out.\"}");
        screen = AppTestSupport.start(AppTestSupport.nextStarted(main));
        assertEquals("A new version is out.", ((TextView) screen.findViewById(R.id.force_upgrade_description)).getText().toString());
        screen.findViewById(R.id.force_upgrade_cancel).performClick();
        assertTrue(screen.isFinishing());
        answer(main, "{\"status\": \"ENCOURAGE_UPGRADE\", \"message\": \"A new version is out.\"}");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The check's answer, as its client hands it over. */
    private static void answer(MainTabHostActivity main, String json) {
        main.appUpgradeSettingsManager.onUpgradeSettingsReceived(new Gson().fromJson(json, AppUpgradeSettingsModel.class));
    }
}
