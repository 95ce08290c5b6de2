/*
 * Gathers device facts for other components: OS and hardware strings from Build, disk sizes from
 * StatFs on external storage, the Wi-Fi IP and wlan0 MAC, phone type, encryption status, and
 * several identifiers. Identifiers are cached in the persistent preferences under
 * "guid_as_serial", "device_udid" and "okta_id"; each getter returns the stored value when it is
 * non-empty and otherwise calls a generator that writes it, so the first call fixes the value for
 * later ones. getMeid returns a telephony id only when READ_PHONE_STATE is granted and the app is
 * profile or device owner, and getSerial applies the same check before using Build.getSerial. The
 * telephony and Wi-Fi services are looked up once in the constructor.
 */
package com.okta.android.mobile.oktamobile.utilities;

import android.Manifest;
import android.app.admin.DevicePolicyManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.spydrsafe.core.utils.SHA1Calculator;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.external.model.DeviceType;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * Retrieves information about the device.
 */
public class DeviceInfoCollector {

    private static final String TAG = DeviceInfoCollector.class.getSimpleName();

    /**
     * Holds the cached identifiers and the recorded SDK level; values written here outlive this
     * object and are shared with any other reader of the same preferences.
     */
    private final CommonPreferences persistentPrefs;
    private final PermissionUtil permissionUtil;
    private final Context context;
    /**
     * Read only by getOktaId, for the flag that forces a fixed test id.
     */
    private final CommonPreferences developerSettings;
    /**
     * Used for the owner checks only; getDeviceEncryptionStatus looks up its own manager through
     * OktaApp instead.
     */
    private final DevicePolicyManager devicePolicyManager;

    /**
     * Assigned once in the constructor and reused by the MEID, phone-type and IP getters.
     */
    private TelephonyManager mTelMan;
    private WifiManager mWifiMan;
    private ContentResolver mResolver;

    @Inject
    public DeviceInfoCollector(@Named("OktaMobile_PersistentPreferences") CommonPreferences persistentPrefs,
                               PermissionUtil permissionUtil,
                               Context context,
                               @Named("developerSettings") CommonPreferences developerSettings,
                               @Named("contextAdmin") DevicePolicyManager devicePolicyManager) {
        this.persistentPrefs = persistentPrefs;
        this.permissionUtil = permissionUtil;
        this.context = context;
        this.developerSettings = developerSettings;
        this.devicePolicyManager = devicePolicyManager;

        mTelMan = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        mWifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        mResolver = context.getContentResolver();
    }

    /**
     * True when this package is the profile owner or the device owner; gates the hardware
     * identifier reads in getMeid and getSerial.
     */
    private boolean isProfileOrDeviceOwnerApp() {
        return devicePolicyManager.isProfileOwnerApp(context.getPackageName()) || devicePolicyManager.isDeviceOwnerApp(context.getPackageName());
    }

    public String getMeid() {
        // Both the owner role and READ_PHONE_STATE are required; otherwise null is returned, and
        // generateOldOktaId then falls back to getAndroidId.
        if (isProfileOrDeviceOwnerApp() && permissionUtil.isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
            return mTelMan.getDeviceId();
        } else {
            return null;
        }
    }

    public String getModel() {
        return Build.MODEL;
    }
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Returns total memory of the device in megabytes. <br/>
     * Returns null in case of an external storage error.
     */
    public Integer getTotalDiskCapacity() {
        StatFs stats;
        try {
            stats = createStatsForStoragePath();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Unable to create stats of storage path.", e);
            return null;
        }
        // Block size and count are widened to long before multiplying so large volumes don't
        // overflow int; e.g. 4096-byte blocks times 15,625,000 blocks is 64,000,000,000 bytes,
        // divided by 1,048,576 gives 61,035 MB after integer truncation.
        return (int) ((long)stats.getBlockSize() * (long) stats.getBlockCount() / (1024L*1024L));
    }

    public Integer getAvailableDiskCapacity() {
        StatFs stats;
        try {
            stats = createStatsForStoragePath();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Unable to create stats of storage path.", e);
            return null;
        }
        // Same arithmetic as the total, but with the blocks available to the app from
        // getAvailableBlocks.
        return (int) ((long)stats.getBlockSize() * (long) stats.getAvailableBlocks() / (1024L*1024L));
    }

    /**
     * Both capacity getters go through this, and being protected it can be overridden in a
     * subclass to supply another StatFs.
     */
    protected StatFs createStatsForStoragePath() throws IllegalArgumentException {
        return new StatFs(Environment.getExternalStorageDirectory().getPath());
    }

    public String getIpAddress(){
        return Formatter.formatIpAddress(mWifiMan.getConnectionInfo().getIpAddress());
    }

    public String getMacAddress() {
        String macAddress = getWlan0MacAddress();
        // A zero-length hardware address makes the builder produce an empty string; this maps it
        // to null, so callers see either a MAC or null.
        if (macAddress != null && macAddress.length() > 0) {
            return macAddress;
        }
        return null;
    }

    /**
     * Scans the interfaces for the first one named wlan0, ignoring case; returns null when none
     * matches, it has no hardware address, or enumeration throws.
     */
    private String getWlan0MacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (intf.getName().equalsIgnoreCase("wlan0")) {
                    byte[] mac = intf.getHardwareAddress();
                    if (mac == null) {
                        return null;
                    }

                    StringBuilder buf = new StringBuilder();
                    // Each byte is masked to 0..255 and printed as lowercase hex with no zero
                    // padding, colons between bytes; e.g. bytes 0x02, 0x1A, 0xFF give "2:1a:ff".
                    for (int idx=0; idx<mac.length; idx++)
                        buf.append(Integer.toHexString(mac[idx] & 0xFF)).append(idx == mac.length-1 ? "" : ":");
                    return buf.toString();
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Error to get mac address for wlan0", ex);
        }

        return null;
    }

    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns the SDK version of the OS, storing it in the persistent preferences the first time.
     */
    public int getOSVersionInt(){
        // Written only when the key is absent, so the stored value keeps the SDK level seen on the
        // first call; the returned value is the current SDK_INT.
        if (!persistentPrefs.doesKeyExist("os_sdk_version")) {
            persistentPrefs.set("os_sdk_version", Build.VERSION.SDK_INT);
        }
        return Build.VERSION.SDK_INT;

    }

    public String getGUIDasSerial() {
        // The empty default makes a missing key and a stored empty string alike trigger a new
        // random UUID, stored so later calls return the same 36-character value.
        String guidAsKey = persistentPrefs.getString("guid_as_serial", "");
        if (TextUtils.isEmpty(guidAsKey)) {
            guidAsKey = UUID.randomUUID().toString();
            persistentPrefs.set("guid_as_serial", guidAsKey);//Only generate GUID once and store it in the preference.
        }
        return guidAsKey;
    }

    @Deprecated
    public String getSerial() {
        try {
            // Calls SystemProperties.get(key, default) by reflection, trying four keys in order
            // and returning the first non-empty value.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            String serial = (String)(get.invoke(c, "ril.serialnumber", ""));
            if (!TextUtils.isEmpty(serial)) return serial;
            serial = (String)(get.invoke(c, "gsm.sn1", ""));
            if (!TextUtils.isEmpty(serial)) return serial;
            serial = (String)(get.invoke(c, "ro.serialno", ""));
            if (!TextUtils.isEmpty(serial)) return serial;
            serial = (String)(get.invoke(c, "sys.serialnumber", ""));
            if (!TextUtils.isEmpty(serial)) return serial;
        } catch (Exception e) {
            // Any reflection failure is logged and falls through to the Build fields below.
            Log.e(TAG, "Error finding serial");
        }
        // Build.getSerial is used only on API 26 (O) or later with READ_PHONE_STATE and an owner
        // role; otherwise the Build.SERIAL field is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && permissionUtil.isPermissionGranted(Manifest.permission.READ_PHONE_STATE) && isProfileOrDeviceOwnerApp()) {
            return Build.getSerial();
        } else {
            return Build.SERIAL;
        }
    }

    public String getAndroidId() {
        // When the stored "device_udid" is empty, generateDeviceId reads ANDROID_ID again and
        // stores it.
        return TextUtils.isEmpty(persistentPrefs.getString("device_udid", "")) ? generateDeviceId():persistentPrefs.getString("device_udid", "");
    }
    public String generateDeviceId() {
        // Overwrites "device_udid" with the current ANDROID_ID on every call, even when a value is
        // stored; generateOktaId goes through here, so it refreshes this key too.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        persistentPrefs.set("device_udid", deviceId);
        return deviceId;
    }

    public String getDeviceTypeString() {
        // A phone type of PHONE_TYPE_NONE, meaning no telephony radio, is reported as a tablet;
        // any other type counts as a phone.
        return mTelMan.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE ? "TABLET" : "PHONE";
    }

    public DeviceType getDeviceType() {
        // Same test as getDeviceTypeString, returning the enum, with SMARTPHONE for the phone
        // case.
        return mTelMan.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE ? DeviceType.TABLET : DeviceType.SMARTPHONE;
    }

    /**
     * Returns the Okta id of the device, generating it when none is stored.
     *
     * When the override in "Developer Settings" is enabled, the stored id is replaced with a fixed test id.
     */
    public String getOktaId() {
        // With the override on, "okta_id" is set to "test_1234" before the lookup below, so the
        // generator never runs while the flag is set.
        if (developerSettings.getBoolean("preference_override_oktamobileId", false)) {
            if (!TextUtils.equals("test_1234", persistentPrefs.getString("okta_id"))) {
                persistentPrefs.set("okta_id", "test_1234");
            }
        }
        // A missing or empty "okta_id" triggers generateOktaId, which stores the current
        // ANDROID_ID as the id.
        return TextUtils.isEmpty(persistentPrefs.getString("okta_id", "")) ? generateOktaId():persistentPrefs.getString("okta_id");
    }

    /**
     * Writes both "device_udid" and "okta_id" with the current ANDROID_ID, replacing any earlier
     * id, the test id included.
     */
    public String generateOktaId() {
        // Note: OktaID uses Android ID as its base component.
        String oktaId = generateDeviceId();
        persistentPrefs.set("okta_id", oktaId);
        return oktaId;
    }

    public String generateOldOktaId() {
        // Uses the telephony id when getMeid returns one, else getAndroidId; the serial is
        // prepended, the string is hashed by SHA1Calculator and stored as "okta_id", replacing the
        // current id.
        String deviceId = TextUtils.isEmpty(getMeid()) ? getAndroidId() : getMeid();
        String oktaId = SHA1Calculator.calculate(getSerial() + deviceId);
        persistentPrefs.set("okta_id", oktaId);
        return oktaId;
    }

    public String getLanguage() {
        // A readable language name rather than an ISO code, e.g. "English" rather than "en".
        return Locale.getDefault().getDisplayLanguage();
    }

    public int getDeviceEncryptionStatus() {
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) OktaApp.getContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
        // A null service lookup is reported as ENCRYPTION_STATUS_UNSUPPORTED.
        return devicePolicyManager != null ? devicePolicyManager.getStorageEncryptionStatus(): DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED;
    }

    public boolean isDeviceEncrypted() {
        int status = getDeviceEncryptionStatus();
        // Any of the three active states counts, the default-key state included; inactive,
        // activating and unsupported all count as not encrypted.
        return (status == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE) ||
                (status == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_DEFAULT_KEY) ||
                (status == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER);
    }


    public boolean isApiLevelHighEnough(int osVersionInt) {
        // Goes through getOSVersionInt, so the first check also records the SDK level; e.g. on SDK
        // 29, an argument of 26 gives true and 30 gives false.
        int version = getOSVersionInt();
        return version>=osVersionInt;
    }

    /**
     * Delegates to the static isUnitTest; as an instance method it can be overridden in a
     * subclass.
     */
    public boolean isUnitTestEnv() {
        return isUnitTest();
    }

    /**
     * Prefer {@link DeviceInfoCollector#isUnitTestEnv()} over this method.
     *
     * @return True if we are being run under test by Robolectric.
     */
    @Deprecated
    public static boolean isUnitTest() {
        // Compares Build.FINGERPRINT with "robolectric", ignoring case.
        return "robolectric".equalsIgnoreCase(Build.FINGERPRINT);
    }

    public String generateFingerprintWithNonce(String nonce) throws InvalidKeyException, NoSuchAlgorithmException {
        // A null or empty nonce returns null before any hashing.
        if (TextUtils.isEmpty(nonce))
            return null;

        String clientId = getGUIDasSerial();

        // Caps the client id at 36 characters, the length of the UUID string getGUIDasSerial
        // generates; a longer stored value is truncated.
        if (clientId.length() > 36)
            clientId = clientId.substring(0, 36);

        // HMAC-SHA256 keyed by the nonce bytes over the client id bytes, both in the platform
        // default charset; the 32-byte digest becomes 64 hex characters.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(nonce.getBytes(), "HmacSHA256"));
        byte[] hash = mac.doFinal(clientId.getBytes());
        StringBuilder result = new StringBuilder();
        for (byte b : hash) {
            result.append(String.format("%02X", b));
        }

        // %02X gives uppercase hex, lowercased here before joining.
        String finalPayload = result.toString().toLowerCase();
        if (TextUtils.isEmpty(finalPayload))
            return null;

        // The nonce, the digest and the client id are joined by "|"; e.g. nonce "abc" and client
        // id U give "abc|" followed by 64 lowercase hex characters, "|" and U.
        return nonce + "|" + finalPayload + "|" + clientId;
    }

    public String getAppName() {
        return "OktaMobile";
    }

    public boolean isDebugBuild() {
        // Returns a constant; DeviceTrustUtil uses this to decide whether the developer-settings
        // management hint may be used.
        return true;
    }

    public boolean isProductionDevelop() {
        return false;
    }
}
