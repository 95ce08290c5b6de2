package com.okta.mobile.android.devicetrust.clipboard.data;

import com.google.gson.annotations.SerializedName;

/**
 * List of supported vendor types and their corresponding vendor name for deserialization.
 */
public enum Vendor {
    /**
     * Serialized names equal the constant names, so JSON parsing and valueOf in setVendor(String)
     * accept the same strings.
     */
    @SerializedName("AIRWATCH")
    AIRWATCH,

    @SerializedName("MOBILE_IRON")
    MOBILE_IRON,

    @SerializedName("MOBILE_IRON_CORE")
    MOBILE_IRON_CORE,

    @SerializedName("INTUNE")
    INTUNE,

    @SerializedName("OMM")
    OMM,

    @SerializedName("OTHER")
    OTHER
}
