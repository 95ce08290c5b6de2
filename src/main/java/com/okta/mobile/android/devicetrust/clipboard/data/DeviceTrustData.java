/*
 * Holds what registration needs about the app, org, user and device. User code and vendor are not
 * stored here but in an EncryptedClipboardData, which their getters read and their setters create
 * on first use. Management hints are kept per hint type, and the vendor decides which type
 * getManagementHint reads. validate checks the core fields. validateDTData checks the
 * clipboard-derived credentials and fills in a default vendor.
 */
package com.okta.mobile.android.devicetrust.clipboard.data;

import android.text.TextUtils;

import com.okta.lib.android.networking.api.external.model.ManagementHintType;
import com.okta.lib.android.networking.framework.exception.ValidationException;

import java.util.HashMap;

/**
 * Basic information about an app and Okta org. This Object allows the SDK initialization
 * to communicate everything about the application that will be registered with Okta, such as
 * the app name, the Okta org base url and the management hints.
 */
public class DeviceTrustData {
    private static final transient String TAG = DeviceTrustData.class.getSimpleName();

    private String baseUrl;
    @Deprecated
    private String externalKey;
    private EncryptedClipboardData encryptedClipboardData;
    private String userId;
    private String appName;
    private String clientId;
    private String serialNumber;
    /**
     * Starts empty and is never null, so validate can call isEmpty directly; adding a hint under a
     * type that already has one replaces the earlier hint.
     */
    private HashMap<ManagementHintType, String> providedManagementHints = new HashMap<>();

    /**
     * Null until encrypted clipboard data exists, either set directly or created by one of the
     * setters below.
     */
    public String getUserCode() {
        if (encryptedClipboardData != null) {
            return encryptedClipboardData.getUserCode();
        }

        return null;
    }

    @Deprecated
    public void setUserCode(String userCode) {
        // Created here so the user code can be set before any clipboard data exists; a later
        // setEncryptedClipboardData call replaces this object and drops the value set here.
        if (encryptedClipboardData == null) {
            encryptedClipboardData = new EncryptedClipboardData();
        }
        encryptedClipboardData.setUserCode(userCode);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Deprecated
    public String getExternalKey() {
        return externalKey;
    }

    @Deprecated
    public void setExternalKey(String externalKey) {
        this.externalKey = externalKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * OMM maps to OMM_ENROLLMENT_ID; every other vendor, and a null vendor when no clipboard data
     * exists, maps to MANAGED_APP_CONFIG. For example, INTUNE gives MANAGED_APP_CONFIG.
     */
    public ManagementHintType getManagementHintType() {
        Vendor vendor = getVendor();
        if (vendor == null) {
            return ManagementHintType.MANAGED_APP_CONFIG;
        }
        switch (vendor) {
            case OMM:
                return ManagementHintType.OMM_ENROLLMENT_ID;
            default:
                return ManagementHintType.MANAGED_APP_CONFIG;
        }
    }

    public String getManagementHint() {
        // Null when no hint was added under the type chosen by the vendor; hints stored under
        // other types are not consulted.
        return providedManagementHints.get(getManagementHintType());
    }

    public void addManagementHint(ManagementHintType type, String hint) {
        providedManagementHints.put(type, hint);
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Null only when there is no clipboard data; otherwise the holder's getter returns OTHER if no
     * vendor was set.
     */
    public Vendor getVendor() {
        if (encryptedClipboardData != null) {
            return encryptedClipboardData.getVendor();
        }
        return null;
    }

    @Deprecated
    public void setVendor(String vendor) {
        if (encryptedClipboardData == null) {
            encryptedClipboardData = new EncryptedClipboardData();
        }
        // An empty or unrecognized name is stored as OTHER rather than failing.
        encryptedClipboardData.setVendor(vendor);
    }

    private void setVendor(Vendor vendor) {
        if (encryptedClipboardData == null) {
            encryptedClipboardData = new EncryptedClipboardData();
        }
        encryptedClipboardData.setVendor(vendor);
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public EncryptedClipboardData getEncryptedClipboardData() {
        return encryptedClipboardData;
    }

    public void setEncryptedClipboardData(EncryptedClipboardData encryptedClipboardData) {
        this.encryptedClipboardData = encryptedClipboardData;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Validate all fields in this request.
     *
     * @throws ValidationException when a required field is missing.
     */
    public void validate() throws ValidationException {
        // Checks run in this order and the first missing field throws; clientId and the clipboard
        // credentials are not checked here.
        if (TextUtils.isEmpty(baseUrl)) {
            throw new ValidationException("No base url given");
        }
        if (TextUtils.isEmpty(userId)) {
            throw new ValidationException("No user id given");
        }
        if (TextUtils.isEmpty(appName)) {
            throw new ValidationException("No app name given");
        }
        if (TextUtils.isEmpty(serialNumber)) {
            throw new ValidationException("No serial number given");
        }
        if (providedManagementHints.isEmpty()) {
            throw new ValidationException("Must provide at least one management hint");
        }
    }

    public void validateDTData() throws ValidationException {
        // Passes when either the external key or a non-empty encrypted data blob is present.
        if (TextUtils.isEmpty(getExternalKey()) && (getEncryptedClipboardData() == null || TextUtils.isEmpty(getEncryptedClipboardData().getData()))) {
            throw new ValidationException("No external session key given and no encrypted data blob");
        }
        if (TextUtils.isEmpty(getUserCode())) {
            throw new ValidationException("No user code given");
        }
        if (getVendor() == null) {
            setVendor(Vendor.OTHER);
        }
    }
}
