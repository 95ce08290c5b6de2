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
import com.okta.lib.android.common.utilities.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AndroidJUnit4.class)
@Config(shadows = WorkProfilePolicyManager.class)
public class CommandCheckInTest {

    @Before
    public void onADevice() {
        ShadowBuild.setFingerprint("generic/sdk_phone64_x86_64/emu64x:15/AE3A.240806.005/12228598:user/release-keys");
        Log.initContext(null);
        ShadowLog.stream = System.out;
    }

    /** The daily check-in runs every queued command in turn and answers each: done, or the error of one it can't run. */
    @Test
    public void periodicCheckInRunsEachQueuedCommand() throws Exception {
        StubServer server = AppTestSupport.server();
        Activity main = AppTestSupport.start(AppTestSupport.enrollInWorkProfile());
        String base = server.getBaseUrl();
        Map<String, String> sent = new HashMap<>();
        String[] commands = {
                "{requestType: 'GetPolicy', policyObject: {passwordPolicies: {device: {required: true,"
                        + " complexity: {minLength: 6, minAlpha: 1}}}, mobileManagedOpenInPolicy: {allowOpenFromManagedToUnmanaged: false}}}",
                "{requestType: 'DeviceLock', message: 'Locked by IT', phoneNumber: '555-0100'}",
                "{requestType: 'ResetPasscode', resetPasscode: '2468'}",
                "{requestType: 'GetWifi', ssid: 'Corp', encryptionType: 'WPA_WPA2', sharedKey: 'corp-key-1', wifiProfileId: 'wp1'}",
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
            sent.put(server.queueCommand(null, command.replace('\'', '"')), command);
        }
        AppTestSupport.runJob("PeriodicCommandCheckInJob");
        AppTestSupport.waitUntil("every command answered", () -> server.recorded("commandResult").size() >= commands.length);
        Map<String, JsonObject> results = new HashMap<>();
        for (JsonObject result : server.recorded("commandResult")) {
            results.put(sent.get(result.get("commandId").getAsString()).split("'")[1], result);
        }
        for (String type : results.keySet()) {
            assertEquals(type, type.equals("Reboot") ? "ERROR" : "ACKNOWLEDGED", results.get(type).get("status").getAsString());
        }
        assertTrue(results.get("Reboot").get("error").getAsString().contains("Unknown command"));
        assertEquals("AFW", results.get("DeviceInformation").getAsJsonObject("deviceInfoQueryResponse").get("managedType").getAsString());

        // What each did on the device: the device passcode policy (not met, so the app asks for a passcode)...
        Application app = ApplicationProvider.getApplicationContext();
        DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
        ComponentName admin = new ComponentName(app, SpydrsafeDeviceAdminReceiver.class);
        assertEquals(6, dpm.getParentProfileInstance(admin).getPasswordMinimumLength(admin));
        assertEquals(PasscodeCompliantActivity.class.getName(), AppTestSupport.nextStarted(main).getComponent().getClassName());
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(100) != null);
        // ...the networks, the apps' configuration, visibility and permissions, the inventory and the wipe.
        List<String> networks = new java.util.ArrayList<>();
        app.getSystemService(WifiManager.class).getConfiguredNetworks().forEach(n -> networks.add(n.SSID));
        assertEquals("[\"Corp\"]", networks.toString());
        assertEquals("chat.example.test", dpm.getApplicationRestrictions(admin, "com.example.chat").getString("server"));
        assertTrue(dpm.isApplicationHidden(admin, "com.example.wiki"));
        assertEquals(DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED,
                dpm.getPermissionGrantState(admin, "com.example.chat", "android.permission.RECORD_AUDIO"));
        assertTrue(server.recorded("appInventory").get(0).has("installed_apps"));
        assertEquals(1, shadowOf(dpm).getWipeCalledTimes());
    }
}
