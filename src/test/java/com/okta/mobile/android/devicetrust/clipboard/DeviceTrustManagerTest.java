/*
 * Checks that DeviceTrustManager's clipboard listener reacts only to clipboard text that carries
 * device trust data. Plain text stays on the clipboard and starts no approval. A
 * semicolon-separated key=value clip and a JSON clip each fill the shared DeviceTrustData and ask
 * the task provider for one task. Robolectric's clipboard calls listeners as soon as a clip is
 * set, so each assertion can follow its setPrimaryClip directly.
 */
package com.okta.mobile.android.devicetrust.clipboard;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.okta.lib.android.networking.api.external.model.ManagementHintType;
import com.okta.mobile.android.devicetrust.DeviceTrustModule;
import com.okta.mobile.android.devicetrust.DeviceTrustModule_ProvideClipboardManagerFactory;
import com.okta.mobile.android.devicetrust.clipboard.data.DeviceTrustData;
import com.okta.mobile.android.devicetrust.clipboard.data.Vendor;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A library test: it runs without the app's Application class.
@Config(application = Application.class)
public class DeviceTrustManagerTest {

    @Test
    public void clipboardDataIsReadInBothFormsAndMalformedClipsAreIgnored() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ClipboardManager clipboard = DeviceTrustModule_ProvideClipboardManagerFactory
                .provideClipboardManager(new DeviceTrustModule(), context);
        // Counts the tasks the manager asks the provider for, which is one per accepted clip.
        AtomicInteger approvals = new AtomicInteger();
        // Each approval asks for a task. This one has no server client, so it stops at once.
        DeviceTrustManager manager = DeviceTrustManager_Factory.newInstance(() -> {
            approvals.incrementAndGet();
            return new DeviceTrustTask(null, null);
        }, null, clipboard);
        // The manager writes parsed fields into this same object, so the assertions below read
        // them from it.
        DeviceTrustData data = new DeviceTrustData();
        data.setBaseUrl("https://org.example.com");
        data.setUserId("user-1");
        data.setAppName("app");
        data.setSerialNumber("serial-1");
        data.addManagementHint(ManagementHintType.MANAGED_APP_CONFIG, "hint");
        // Registered before any clip is set, so every setPrimaryClip below reaches the listener.
        manager.registerDeviceTrustClipboardListener(data);

        // Text in neither form must be ignored: no task is requested, and the clip is left as it
        // was.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "not device trust data"));
        assertEquals(0, approvals.get());
        assertEquals("not device trust data", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Key=value form: the three pairs give userCode U-1, externalKey K-1 and vendor AIRWATCH,
        // which maps to the Vendor constant of that name.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "userCode=U-1;externalKey=K-1;vendor=AIRWATCH"));
        // The count stays at 1 even though the clipboard is then emptied, which fires the listener
        // again. So an empty clip is ignored too.
        assertEquals(1, approvals.get());
        assertEquals("U-1", data.getUserCode());
        assertEquals("K-1", data.getExternalKey());
        assertEquals(Vendor.AIRWATCH, data.getVendor());
        // An accepted clip is replaced with empty text, so the codes do not stay on the clipboard.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // JSON form: data goes into the encrypted clipboard data, not into the user code, and this
        // clip carries no externalKey.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "{\"userCode\":\"U-2\",\"vendor\":\"INTUNE\",\"data\":\"blob\"}"));
        assertEquals(2, approvals.get());
        assertEquals("U-2", data.getUserCode());
        assertEquals("blob", data.getEncryptedClipboardData().getData());
        assertEquals(Vendor.INTUNE, data.getVendor());
    }
}
