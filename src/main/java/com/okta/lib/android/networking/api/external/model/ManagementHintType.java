/*
 * Kinds of management hint; each SerializedName repeats its constant name, so renaming a constant
 * keeps the wire value.
 */
package com.okta.lib.android.networking.api.external.model;

import com.google.gson.annotations.SerializedName;

public enum ManagementHintType {
    @SerializedName("MANAGED_APP_CONFIG")
    MANAGED_APP_CONFIG,
    @SerializedName("SERIAL_NUMBER")
    SERIAL_NUMBER,
    @SerializedName("OMM_ENROLLMENT_ID")
    OMM_ENROLLMENT_ID
}
