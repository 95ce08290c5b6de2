/*
 * API token sent in the Authorization header with an SSWS prefix, plus a separate OTDT-prefixed
 * form for factor registration. It is parcelled as one string and rebuilt by CREATOR through the
 * Parcel constructor. The token string maps to the JSON field api_token.
 */
package com.okta.lib.android.networking.framework.token;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class ApiToken extends Token {
    @SerializedName("api_token")
    private String token;

    public ApiToken(String token) {
        this.token = token;
    }

    @Override
    public String getValueString() {
        // For a token abc the header value is SSWS abc; a null token gives SSWS null.
        return String.format("SSWS %s", token);
    }

    @Override
    public String getHeaderKey() {
        return "Authorization";
    }

    public String getFactorRegistrationString() {
        return String.format("OTDT %s", token);
    }

    @Override
    public String toString() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
    }

    public ApiToken(Parcel in) {
        token = in.readString();
    }


    public static final Creator<ApiToken> CREATOR = new Creator<ApiToken>() {
        @Override
        public ApiToken createFromParcel(Parcel in) {
            return new ApiToken(in);
        }

        @Override
        public ApiToken[] newArray(int size) {
            return new ApiToken[size];
        }
    };
}
