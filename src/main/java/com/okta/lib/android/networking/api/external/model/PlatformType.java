/*
 * Platform value; Gson writes and reads it as "ANDROID".
 */
package com.okta.lib.android.networking.api.external.model;

import com.google.gson.annotations.SerializedName;

public enum PlatformType {
    @SerializedName("ANDROID")
    ANDROID
}
