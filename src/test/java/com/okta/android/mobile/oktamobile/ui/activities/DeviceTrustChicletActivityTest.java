package com.okta.android.mobile.oktamobile.ui.activities;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.okta.android.mobile.oktamobile.AppTestSupport;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletErrorFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletOMFragment;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AndroidJUnit4.class)
public class DeviceTrustChicletActivityTest {

    /**
     * The remediation screens for a device the server does not trust offer the enrollment the server named, or a
     * work profile; for a management hint the server rejects, they deny access. Under Robolectric the app's web view
     * leaves out its DeviceTrust page bridge (AppWebView: isUnitTestEnv), so the screen is started as the bridge's
     * triggerNotTrustedFlow() starts it.
     */
    @Test
    public void remediationStepsFollowTheServersVerdict() throws Exception {
        AppTestSupport.setManagementHint(null);
        AppTestSupport.signInWithPin("dana@example.com", "Dana-pass-1", "2468");
        DeviceTrustViewModel model = new DeviceTrustViewModel(ApplicationProvider.getApplicationContext());
        AppTestSupport.waitUntil("the session sync", () -> Boolean.TRUE.equals(model.isCacheValid().getValue()));
        DeviceTrustChicletActivity chiclet = Robolectric.buildActivity(DeviceTrustChicletActivity.class).setup().get();
        assertTrue(((TextView) chiclet.findViewById(R.id.chiclet_secure_description)).getText().toString().contains("Example MDM"));

        chiclet.findViewById(R.id.chiclet_secure_work_profile_button).performClick();
        assertTrue(step(chiclet) instanceof DTChicletOMFragment);
        chiclet.onBackPressed();
        step(chiclet).getView().findViewById(R.id.chiclet_secure_enroll_button).performClick();
        step(chiclet).getView().findViewById(R.id.chiclet_enroll_button).performClick();
        Intent enroll = AppTestSupport.nextStarted(chiclet);
        assertEquals(Intent.ACTION_VIEW, enroll.getAction());
        assertEquals("https://mdm.example.test/enroll", enroll.getDataString());
        assertTrue(chiclet.isFinishing());

        AppTestSupport.setManagementHint("unknown-hint");
        AppTestSupport.waitUntil("the session sync", () -> Boolean.TRUE.equals(model.isCacheValid().getValue()));
        assertTrue(step(Robolectric.buildActivity(DeviceTrustChicletActivity.class).setup().get()) instanceof DTChicletErrorFragment);
    }

    /** The step the screen shows, once its fragment transactions are done. */
    private static Fragment step(DeviceTrustChicletActivity chiclet) {
        chiclet.getSupportFragmentManager().executePendingTransactions();
        return chiclet.getSupportFragmentManager().findFragmentById(R.id.dt_chiclet_fragment_holder);
    }
}
