package com.okta.android.mobile.oktamobile.storage;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.okta.android.mobile.oktamobile.AppTestSupport;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModel;
import com.okta.lib.android.networking.api.external.model.DeviceTrustVerificationResult;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(AndroidJUnit4.class)
public class DeviceTrustInfoStorageTest {

    /**
     * The session is synced with the server when it begins and whenever the MDM changes the app's management hint;
     * the app keeps the server's verdict on the hint and the setup it names.
     */
    @Test
    public void sessionSyncKeepsTheServersVerdict() throws Exception {
        StubServer server = AppTestSupport.server();
        AppTestSupport.setManagementHint(null);
        AppTestSupport.nextStarted(AppTestSupport.typeSignIn(server.getBaseUrl(), "dana@example.com", "Dana-pass-1"));
        DeviceTrustViewModel model = new DeviceTrustViewModel(ApplicationProvider.getApplicationContext());
        assertEquals(DeviceTrustVerificationResult.NOT_ENROLLED, synced(model));
        assertEquals("Example MDM", model.getConfiguredVendorName());
        assertEquals("https://mdm.example.test/enroll", model.getEnrollmentUrl());

        AppTestSupport.setManagementHint("mdm-hint-1");
        assertEquals(DeviceTrustVerificationResult.TRUSTED, synced(model));
        AppTestSupport.setManagementHint("unknown-hint");
        assertEquals(DeviceTrustVerificationResult.INVALID_MANAGEMENT_HINT, synced(model));
    }

    /** The result of the sync under way (one sync: the check does not start another). */
    private static DeviceTrustVerificationResult synced(DeviceTrustViewModel model) {
        AppTestSupport.waitUntil("the session sync", () -> Boolean.TRUE.equals(model.isCacheValid().getValue()));
        return model.getTrustStatus();
    }
}
