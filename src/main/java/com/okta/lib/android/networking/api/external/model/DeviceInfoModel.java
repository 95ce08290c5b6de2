/*
 * Describes a device being registered: the builder collects values, validateData rejects missing
 * required ones, populateDefaults fills optional ones, and build passes everything positionally to
 * the constructor. Four transient fields hold call context (base url, client id, user id, app
 * name), which Gson by default leaves out of the serialized body, while the remaining fields form
 * the payload. The built object has no setters, so its values are fixed once constructed.
 */
package com.okta.lib.android.networking.api.external.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.okta.lib.android.networking.framework.exception.ValidationException;
import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

public class DeviceInfoModel extends BaseGsonMapping {
    /**
     * Transient, so Gson by default skips these four when serializing; they are carried with the
     * model and read back through the getters.
     */
    private transient String baseUrl;
    private transient String clientId;
    private transient String userId;
    private transient String appName;

    private String deviceIdentifier;
    private String serialNumber;
    private PlatformType platform;
    private DeviceType deviceType;
    /**
     * Sent under the key "name" rather than "deviceName", so renaming the Java field does not
     * change the wire key.
     */
    @SerializedName("name")
    private String      deviceName;
    private String      osVersion;
    private String      pushToken;
    private String      publicKey;
    private String      manufacturer;
    private String      model;

    /**
     * Mutable builder in which each setter stores one value and returns this so calls can be
     * chained; deviceIdentifier has no setter here and is filled only by populateDefaults.
     */
    public static class Builder {
        private String baseUrl;
        private String clientId;
        private String userId;
        private String appName;

        private String deviceIdentifier;
        private String serialNumber;
        private PlatformType platform;
        private DeviceType deviceType;
        private String      deviceName;
        private String      osVersion;
        private String      pushToken;
        private String      publicKey;
        private String      manufacturer;
        private String      model;

        /**
         * Returns a fresh builder on each call, so two builds started this way share no state.
         */
        public static Builder getBuilder() {
            return new Builder();
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder setPlatform(PlatformType platform) {
            this.platform = platform;
            return this;
        }

        public Builder setDeviceType(DeviceType deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder setPushToken(String pushToken) {
            this.pushToken = pushToken;
            return this;
        }

        public Builder setPublicKey(String publicKey) {
            this.publicKey = publicKey;
            return this;
        }

        public Builder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        /**
         * Checks first and fills defaults second, then passes fields in the exact order the
         * constructor declares them, which differs from the field declaration order (baseUrl and
         * the other context values come after pushToken). Defaults are written back into the
         * builder, so a second build call sees them as already set.
         */
        public DeviceInfoModel build() throws ValidationException {
            validateData();

            populateDefaults();

            return new DeviceInfoModel(
                    deviceIdentifier,
                    serialNumber,
                    platform,
                    deviceType,
                    deviceName,
                    osVersion,
                    pushToken,
                    baseUrl,
                    clientId,
                    userId,
                    appName,
                    publicKey,
                    manufacturer,
                    model
            );
        }

        /**
         * Stops at the first failing check, so the exception message names only one missing value;
         * for example, with both pushToken and userId empty the message is "Push token was empty".
         * TextUtils.isEmpty treats null and the zero-length string alike. publicKey, manufacturer,
         * model, platform, deviceType and deviceName are not checked here.
         */
        private void validateData() throws ValidationException {
            if (TextUtils.isEmpty(baseUrl)) {
                throw new ValidationException("Base url was empty");
            }

            if (TextUtils.isEmpty(pushToken)) {
                throw new ValidationException("Push token was empty");
            }

            if (TextUtils.isEmpty(clientId)) {
                throw new ValidationException("Client Id was empty");
            }

            if (TextUtils.isEmpty(userId)) {
                throw new ValidationException("User id was empty");
            }

            if (TextUtils.isEmpty(appName)) {
                throw new ValidationException("App name was empty");
            }

            if (TextUtils.isEmpty(osVersion)) {
                throw new ValidationException("OS version was empty");
            }

            if (TextUtils.isEmpty(serialNumber)) {
                throw new ValidationException("Serial number was empty");
            }
        }

        /**
         * Fills optional values only when absent: platform becomes ANDROID, device type
         * SMARTPHONE, and device name "unknown". For the string fields an empty value counts as
         * absent, the same test validateData uses.
         */
        private void populateDefaults(){
            if(platform == null) {
                platform = PlatformType.ANDROID;
            }

            if(deviceType == null) {
                deviceType = DeviceType.SMARTPHONE;
            }

            if(TextUtils.isEmpty(deviceName)) {
                deviceName = "unknown";
            }

            // Replaces null with an empty string and leaves an already empty value as it is, so
            // after build the identifier is never null.
            if(TextUtils.isEmpty(deviceIdentifier)) {
                deviceIdentifier = "";
            }
        }
    }

    /**
     * Calling this directly skips validateData and populateDefaults, so required values may be
     * null. Arguments are positional and many share the String type, so a swapped pair still
     * compiles.
     */
    public DeviceInfoModel(String deviceIdentifier, String serialNumber, PlatformType platform, DeviceType deviceType,
                           String deviceName, String osVersion, String pushToken, String baseUrl, String clientId,
                           String userId, String appName, String publicKey, String manufacturer, String model) {
        this.deviceIdentifier = deviceIdentifier;
        this.serialNumber = serialNumber;
        this.platform = platform;
        this.deviceType = deviceType;
        this.deviceName = deviceName;
        this.osVersion = osVersion;
        this.pushToken = pushToken;
        this.publicKey = publicKey;
        this.manufacturer = manufacturer;
        this.model = model;
        this.baseUrl = baseUrl;
        this.clientId = clientId;
        this.userId = userId;
        this.appName = appName;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppName() {
        return appName;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public PlatformType getPlatform() {
        return platform;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }
}
