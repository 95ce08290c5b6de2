/*
 * Drives an enrolled work-profile app through the command check-in. Each test queues JSON commands
 * on the stub server, runs the periodic check-in job, polls the server's recorded command results
 * until the expected answers arrive, and then reads the effect back from Android's system
 * services. Commands are written with single quotes and become JSON only when those are swapped
 * for double quotes just before queueing. The policy manager shadow supplies the parent profile,
 * the key pairs and the CA certificates that the assertions inspect. The third test turns on a
 * server feature and restores its previous value in a finally block, so later tests see the server
 * as it was.
 */
package com.okta.android.mobile.oktamobile.command;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.net.wifi.WifiManager;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.google.gson.JsonObject;
import com.okta.android.mobile.oktamobile.AppTestSupport;
import com.okta.android.mobile.oktamobile.WorkProfilePolicyManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasscodeCompliantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ScepStub;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shadow makes getParentProfileInstance return the same manager for a profile owner, and it
 * keeps key pairs and CA certificates so the tests can read them back.
 */
@RunWith(AndroidJUnit4.class)
@Config(shadows = WorkProfilePolicyManager.class)
public class CommandCheckInTest {

    /** The daily check-in runs every queued command in turn and answers each: done, or the error of one it can't run. */
    @Test
    public void periodicCheckInRunsEachQueuedCommand() throws Exception {
        StubServer server = AppTestSupport.server();
        Activity main = AppTestSupport.start(AppTestSupport.enrollInWorkProfile());
        Map<String, String> sent = new HashMap<>();
        // Fourteen commands, two of them GetWifi, so the results map keyed by request type ends up
        // with thirteen entries.
        String[] commands = {
                "{requestType: 'GetPolicy', policyObject: {passwordPolicies: {profile: {required: true, complexity: {minLength: 6}},"
                        + " deviceWithProfile: {required: true, complexity: {minLength: 4, minAlpha: 1}}},"
                        + " mobileManagedOpenInPolicy: {allowOpenFromManagedToUnmanaged: false}}}",
                "{requestType: 'DeviceLock', message: 'Locked by IT', phoneNumber: '555-0100'}",
                "{requestType: 'ResetPasscode', resetPasscode: '2468'}",
                "{requestType: 'GetWifi', ssid: 'Corp', encryptionType: 'WPA_WPA2', credentials: {password: 'corp-key-1'}, wifiProfileId: 'wp1'}",
                "{requestType: 'GetWifi', ssid: 'Guest', encryptionType: 'NONE', wifiProfileId: 'wp2'}",
                "{requestType: 'RemoveWifi', wifiProfileId: 'wp2'}",
                "{requestType: 'AppConfiguration', appIdentifier: 'com.example.chat'}",
                "{requestType: 'SEND_APP_INVENTORY', appInventoryURL: '/api/internal/mim/inventory/inv1'}",
                "{requestType: 'DeviceInformation'}",
                "{requestType: 'AppAction', appAction: 'HIDE', appIdentifier: ['com.example.wiki']}",
                "{requestType: 'AppPermission', appIdentifier: 'com.example.chat', permission: {'android.permission.RECORD_AUDIO': 'ALLOW'}}",
                "{requestType: 'Exchange', accountName: 'Work mail', emailAddress: 'alice@example.com', host: 'mail.example.test',"
                        + " username: 'alice'}",
                "{requestType: 'Reboot'}",
                "{requestType: 'EraseDevice'}"};
        for (String command : commands) {
            // queueCommand returns the id the server gives the command; the map keeps the
            // single-quoted text so the request type can be split out later.
            sent.put(server.queueCommand(null, command.replace('\'', '"')), command);
        }
        AppTestSupport.runJob("PeriodicCommandCheckInJob");
        Map<String, JsonObject> results = new HashMap<>();
        // The recorded results are scanned again on each poll; put overwrites, so seeing the same
        // result twice does no harm.
        AppTestSupport.waitUntil("every command answered", () -> {
            for (JsonObject result : server.recorded("commandResult")) {
                String command = sent.get(result.get("commandId").getAsString());
                if (command != null) {
                    // The type is the first quoted word: "{requestType: 'GetPolicy', ..." split on
                    // the quote gives "GetPolicy" at index 1.
                    results.put(command.split("'")[1], result);
                }
            }
            return results.size() == commands.length - 1; // two GetWifi
        });
        for (String type : results.keySet()) {
            // Reboot is the only command expected to fail; the type serves as the assertion
            // message, so a failure names the command.
            assertEquals(type, type.equals("Reboot") ? "ERROR" : "ACKNOWLEDGED", results.get(type).get("status").getAsString());
        }
        assertTrue(results.get("Reboot").get("error").getAsString().contains("Unknown command"));
        assertEquals("AFW", results.get("DeviceInformation").getAsJsonObject("deviceInfoQueryResponse").get("managedType").getAsString());

        // What each did on the device: the device passcode policy (not met, so the app asks for a passcode)...
        Application app = ApplicationProvider.getApplicationContext();
        DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
        ComponentName admin = new ComponentName(app, SpydrsafeDeviceAdminReceiver.class);
        // The shadow returns the same manager as the parent, so this reads the deviceWithProfile
        // minimum length of 4, not the profile's 6.
        assertEquals(4, dpm.getParentProfileInstance(admin).getPasswordMinimumLength(admin));
        // A passcode that doesn't meet the new device policy makes the app start the passcode
        // screen from the main activity.
        assertEquals(PasscodeCompliantActivity.class.getName(), AppTestSupport.nextStarted(main).getComponent().getClassName());
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(100) != null);
        // ...the networks, the apps' configuration, visibility and permissions, the inventory and the wipe.
        List<String> networks = new java.util.ArrayList<>();
        // Configured SSIDs come back wrapped in double quotes, which is why the expected string is
        // ["Corp"]; Guest was added and then removed as wp2.
        app.getSystemService(WifiManager.class).getConfiguredNetworks().forEach(n -> networks.add(n.SSID));
        assertEquals("[\"Corp\"]", networks.toString());
        // The AppConfiguration command names only the app, so the "server" value checked here has
        // to come from the server's reply.
        assertEquals("chat.example.test", dpm.getApplicationRestrictions(admin, "com.example.chat").getString("server"));
        assertTrue(dpm.isApplicationHidden(admin, "com.example.wiki"));
        assertEquals(DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED,
                dpm.getPermissionGrantState(admin, "com.example.chat", "android.permission.RECORD_AUDIO"));
        List<JsonObject> inventories = server.recorded("appInventory");
        // Only the latest inventory upload is checked, the one the SEND_APP_INVENTORY command
        // caused.
        assertTrue(inventories.get(inventories.size() - 1).has("installed_apps"));
        // Exactly one wipe, from EraseDevice.
        assertEquals(1, shadowOf(dpm).getWipeCalledTimes());
    }

    /** An enterprise network comes with its CA certificate; RemoveWifi removes both from the device. */
    @Test
    public void removedWifiNetworkTakesItsCaCertificateWithIt() throws Exception {
        StubServer server = AppTestSupport.server();
        AppTestSupport.enrollInWorkProfile();
        // The SCEP server is started only for its CA certificate and is stopped at once; its
        // challenge is never used.
        ScepStub scep = ScepStub.start("unused");
        byte[] ca = scep.getCaCertificate().getEncoded();
        scep.stop();
        Application app = ApplicationProvider.getApplicationContext();
        DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
        ComponentName admin = new ComponentName(app, SpydrsafeDeviceAdminReceiver.class);
        // The certificate is installed before the commands run, so the final check shows that
        // RemoveWifi uninstalled it. The shadow matches certificates by their exact bytes.
        dpm.installCaCert(admin, ca);
        // The network's trusted server certificate is sent as the Base64 of the same DER bytes
        // that were installed.
        String pem = Base64.getEncoder().encodeToString(ca);
        String add = server.queueCommand(null, ("{requestType: 'GetWifi', ssid: 'Secure', encryptionType: 'WPA_WPA2',"
                + " eapType: 'PEAP', innerAuthType: 'MSCHAPV2', credentials: {username: 'alice', password: 'wifi-pass-1'},"
                + " trustedServerCerts: ['" + pem + "'], wifiProfileId: 'wp3'}").replace('\'', '"'));
        String remove = server.queueCommand(null, "{\"requestType\": \"RemoveWifi\", \"wifiProfileId\": \"wp3\"}");
        AppTestSupport.runJob("PeriodicCommandCheckInJob");
        Map<String, String> status = new HashMap<>();
        // The wait ends on the RemoveWifi answer alone; the GetWifi answer asserted next is
        // expected to have been recorded by then, because it was queued first.
        AppTestSupport.waitUntil("both answers", () -> {
            server.recorded("commandResult").forEach(r -> status.put(r.get("commandId").getAsString(), r.get("status").getAsString()));
            return status.containsKey(remove);
        });
        assertEquals("ACKNOWLEDGED", status.get(add));
        assertEquals("ACKNOWLEDGED", status.get(remove));
        assertFalse(dpm.hasCaCertInstalled(admin, ca));
    }

    /** GetSCEPProfile (the org has certificate-based mail on) enrols a key with the org's SCEP server and installs its certificate. */
    @Test
    public void scepProfileEnrolsAKeyWithTheScepServer() throws Exception {
        StubServer server = AppTestSupport.server();
        ScepStub scep = ScepStub.start("scep-challenge-1");
        // setFeature returns the flag's previous value, which the finally block puts back.
        Object flag = server.setFeature("CERTIFICATE_BASED_EAS_ANDROID", true);
        try {
            AppTestSupport.enrollInWorkProfile();
            String id = server.queueCommand(null, ("{requestType: 'GetSCEPProfile', scepServerURI: '" + scep.getUrl() + "',"
                    + " keyType: 'RSA', keySize: 2048, keyUsages: [5], subjectDN: {rdns: {CN: 'alice'}},"
                    + " plainTextChallenge: 'scep-challenge-1'}").replace('\'', '"'));
            AppTestSupport.runJob("PeriodicCommandCheckInJob");
            // A one-element array, because the lambda can't assign a local variable but can fill
            // an array slot.
            JsonObject[] result = new JsonObject[1];
            AppTestSupport.waitUntil("the answer", () -> (result[0] = server.recorded("commandResult").stream()
                    .filter(r -> r.get("commandId").getAsString().equals(id)).findFirst().orElse(null)) != null);
            assertEquals("ACKNOWLEDGED", result[0].get("status").getAsString());
            // The first certificate the SCEP server issued should be the one enrolled for this
            // command.
            X509Certificate cert = scep.issued().get(0);
            assertEquals("CN=alice", cert.getSubjectX500Principal().getName());
            // verify throws if the certificate wasn't signed by the SCEP server's CA, which fails
            // the test.
            cert.verify(scep.getCaCertificate().getPublicKey());
            Application app = ApplicationProvider.getApplicationContext();
            // Shadow.extract gives this test's shadow, the only place where installed key pairs
            // can be read by alias.
            WorkProfilePolicyManager dpm = Shadow.extract(app.getSystemService(DevicePolicyManager.class));
            assertEquals(cert, dpm.getKeyPairCertificates("Okta Device Trust")[0]);
        } finally {
            server.setFeature("CERTIFICATE_BASED_EAS_ANDROID", flag);
            scep.stop();
        }
    }
}
