/*
 * Device kinds, read and written by Gson under these uppercase names.
 */
package com.okta.lib.android.networking.api.external.model;

import com.google.gson.annotations.SerializedName;

public enum DeviceType {
    @SerializedName("SMARTPHONE")
    SMARTPHONE,
    @SerializedName("TABLET")
    TABLET
}
