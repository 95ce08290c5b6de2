/*
 * Device management vendors; each SerializedName equals its constant name, keeping MOBILE_IRON and
 * MOBILE_IRON_CORE as distinct wire values.
 */
package com.okta.lib.android.networking.api.external.model;

import com.google.gson.annotations.SerializedName;

public enum  Vendor {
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
