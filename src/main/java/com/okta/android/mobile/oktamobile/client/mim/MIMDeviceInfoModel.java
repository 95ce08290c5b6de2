/*
 * Holds a snapshot of device attributes and turns it into a JSONObject for sending. Callers fill
 * it through the nested builder. The builder's defaults give every text field an empty string,
 * both numbers zero, both flags false and both collections empty, except oktaMobileId, which
 * starts null. build() hands those values to the private constructor, and the setters below can
 * change them afterwards. toJSON() serializes the current field values with Gson and re-parses the
 * text into a JSONObject, so the JSON keys are the field names declared below.
 */
package com.okta.android.mobile.oktamobile.client.mim;

import com.google.gson.Gson;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MIMDeviceInfoModel extends BaseGsonMapping {

    /**
     * Static and transient, so Gson skips it and the tag never appears in the output of toJSON().
     */
    private static final transient String TAG = MIMDeviceInfoModel.class.getSimpleName();

    /**
     * Both capacities are plain ints written to JSON as given. Nothing here converts units or
     * checks that the available capacity stays at or below the total.
     */
    private int totalDiskCapacity;
    private int availableDiskCapacity;
    private String osVersion;
    private String macAddress;
    private String model;
    private String imei;
    private String managedType;
    private String deviceName;
    /**
     * Primitive flags are always written by Gson, even when false, unlike a null String, which
     * Gson drops by default.
     */
    private boolean jailBreakDevice;
    private String oktaMobileId;
    private String appVersion;
    /**
     * The list and map are stored by reference, both here and in the builder, so later changes
     * made by whoever passed them in show up in the next toJSON() call.
     */
    private List<String> supportedEnrollments;
    private String deviceSerial;
    private String deviceLanguage;
    private String deviceIp;
    private Map<String, Boolean> devicePermissions;
    private boolean encrypted;
    private String deviceUDID;

    /**
     * Private, so instances come only from MIMDeviceInfoModelBuilder.build(). oktaMobileId comes
     * before jailBreakDevice in this parameter list, the reverse of the field order, and build()
     * passes them in this same order.
     */
    private MIMDeviceInfoModel(int totalDiskCapacity,
                               int availableDiskCapacity,
                               String osVersion,
                               String macAddress,
                               String model,
                               String imei,
                               String managedType,
                               String deviceName,
                               String oktaMobileId,
                               boolean jailBreakDevice,
                               String appVersion,
                               List<String> supportedEnrollments,
                               String deviceSerial,
                               String deviceLanguage,
                               String deviceIp,
                               Map<String, Boolean> devicePermissions,
                               boolean encrypted,
                               String deviceUDID) {
        this.totalDiskCapacity = totalDiskCapacity;
        this.availableDiskCapacity = availableDiskCapacity;
        this.osVersion = osVersion;
        this.macAddress = macAddress;
        this.model = model;
        this.imei = imei;
        this.managedType = managedType;
        this.deviceName = deviceName;
        this.jailBreakDevice = jailBreakDevice;
        this.oktaMobileId = oktaMobileId;
        this.appVersion = appVersion;
        this.supportedEnrollments = supportedEnrollments;
        this.deviceSerial = deviceSerial;
        this.deviceLanguage = deviceLanguage;
        this.deviceIp = deviceIp;
        this.devicePermissions = devicePermissions;
        this.encrypted = encrypted;
        this.deviceUDID = deviceUDID;
    }


    /**
     * Returns null, after logging, if the Gson text can't be parsed into a JSONObject, so callers
     * must null-check the result.
     */
    public JSONObject toJSON() {
        JSONObject jsonObject = null;

        // Gson reads the fields directly rather than through the getters. With default settings,
        // null fields are left out, so a model built without setOktaMobileId yields JSON with no
        // oktaMobileId key, while an empty-string deviceName still yields "deviceName":"".
        String json = new Gson().toJson(this);
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            Log.e(TAG, "Error creating device info json", e);
        }

        return jsonObject;
    }


    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getOktaMobileId() {
        return oktaMobileId;
    }

    public void setOktaMobileId(String oktaMobileId) {
        this.oktaMobileId = oktaMobileId;
    }

    public boolean isJailBreakDevice() {
        return jailBreakDevice;
    }

    /**
     * The JSON key stays jailBreakDevice because Gson uses the field name, not this setter's name.
     */
    public void setIsJailBreakDevice(boolean isJailBreakDevice) {
        this.jailBreakDevice = isJailBreakDevice;
    }

    public int getTotalDiskCapacity() {
        return totalDiskCapacity;
    }

    public void setTotalDiskCapacity(int totalDiskCapacity) {
        this.totalDiskCapacity = totalDiskCapacity;
    }

    public int getAvailableDiskCapacity() {
        return availableDiskCapacity;
    }

    public void setAvailableDiskCapacity(int availableDiskCapacity) {
        this.availableDiskCapacity = availableDiskCapacity;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getManagedType() {
        return managedType;
    }

    public void setManagedType(String managedType) {
        this.managedType = managedType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Returns the live list, not a copy, so editing it changes this model and any other model
     * built from the same builder.
     */
    public List<String> getSupportedEnrollments() {
        return supportedEnrollments;
    }

    public void setSupportedEnrollments(List<String> supportedEnrollments) {
        this.supportedEnrollments = supportedEnrollments;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getDeviceLanguage() {
        return deviceLanguage;
    }

    public void setDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    /**
     * Returns the live map, with the same sharing as the enrollment list above.
     */
    public Map<String, Boolean> getDevicePermissions() {
        return devicePermissions;
    }

    public void setDevicePermissions(Map<String, Boolean> devicePermissions) {
        this.devicePermissions = devicePermissions;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public String getDeviceUDID() {
        return deviceUDID;
    }

    public void setDeviceUDID(String deviceUDID) {
        this.deviceUDID = deviceUDID;
    }


    /**
     * Each setter returns this so calls can be chained. build() can be called more than once, and
     * every model it makes shares the same list and map instances.
     */
    public static class MIMDeviceInfoModelBuilder {
        private int totalDiskCapacity = 0;
        private int availableDiskCapacity = 0;
        private String osVersion = "";
        private String macAddress = "";
        private String model = "";
        private String imei = "";
        private String managedType = "";
        private String deviceName = "";
        /**
         * Unlike the other strings this one starts null, so it is omitted from toJSON() unless it
         * is set.
         */
        private String oktaMobileId = null;
        private boolean jailBreakDevice = false;
        private String appVersion = "";
        /**
         * A fresh empty list per builder, so two builders never share a default collection.
         * Passing null to the setter replaces it, and the key then drops out of the JSON.
         */
        private List<String> supportedEnrollments = new ArrayList<>();
        private String deviceSerial = "";
        private String deviceLanguage = "";
        private String deviceIp = "";
        private Map<String, Boolean> devicePermissions = new HashMap<>();
        private boolean encrypted = false;
        private String deviceUDID = "";

        public MIMDeviceInfoModelBuilder setTotalDiskCapacity(int totalDiskCapacity) {
            this.totalDiskCapacity = totalDiskCapacity;
            return this;
        }

        public MIMDeviceInfoModelBuilder setAvailableDiskCapacity(int availableDiskCapacity) {
            this.availableDiskCapacity = availableDiskCapacity;
            return this;
        }

        public MIMDeviceInfoModelBuilder setOSVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public MIMDeviceInfoModelBuilder setMacAddress(String macAddress) {
            this.macAddress = macAddress;
            return this;
        }

        public MIMDeviceInfoModelBuilder setModel(String model) {
            this.model = model;
            return this;
        }

        public MIMDeviceInfoModelBuilder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public MIMDeviceInfoModelBuilder setManagedType(String managedType) {
            this.managedType = managedType;
            return this;
        }

        public MIMDeviceInfoModelBuilder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public MIMDeviceInfoModelBuilder setOktaMobileId(String oktaMobileId) {
            this.oktaMobileId = oktaMobileId;
            return this;
        }

        public MIMDeviceInfoModelBuilder setJailBreakDevice(boolean jailBreakDevice) {
            this.jailBreakDevice = jailBreakDevice;
            return this;
        }

        public MIMDeviceInfoModelBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public MIMDeviceInfoModelBuilder setSupportedEnrollments(List<String> supportedEnrollments) {
            this.supportedEnrollments = supportedEnrollments;
            return this;
        }

        public MIMDeviceInfoModelBuilder setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
            return this;
        }

        public MIMDeviceInfoModelBuilder setDeviceLanguage(String deviceLanguage) {
            this.deviceLanguage = deviceLanguage;
            return this;
        }

        public MIMDeviceInfoModelBuilder setDeviceIp(String deviceIp) {
            this.deviceIp = deviceIp;
            return this;
        }

        public MIMDeviceInfoModelBuilder setDevicePermissions(Map<String, Boolean> devicePermissions) {
            this.devicePermissions = devicePermissions;
            return this;
        }

        public MIMDeviceInfoModelBuilder setEncrypted(boolean encrypted) {
            this.encrypted = encrypted;
            return this;
        }

        public MIMDeviceInfoModelBuilder setDeviceUDID(String deviceUDID) {
            this.deviceUDID = deviceUDID;
            return this;
        }

        /**
         * No field is validated; whatever was set, including null, goes straight into the model.
         */
        public MIMDeviceInfoModel build() {
            return new MIMDeviceInfoModel(totalDiskCapacity, availableDiskCapacity, osVersion,
                    macAddress, model, imei, managedType, deviceName, oktaMobileId, jailBreakDevice,
                    appVersion, supportedEnrollments, deviceSerial, deviceLanguage, deviceIp,
                    devicePermissions, encrypted, deviceUDID);
        }
    }
}
