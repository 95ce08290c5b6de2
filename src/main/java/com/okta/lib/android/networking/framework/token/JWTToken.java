/*
 * Token whose raw string is stored under the JSON field jwt_token and sent in the Authorization
 * header. Its parcel form is just that string, written by writeToParcel and read back by the
 * Parcel constructor via CREATOR.
 */
package com.okta.lib.android.networking.framework.token;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class JWTToken extends Token {
    @SerializedName("jwt_token")
    private String token;

    public JWTToken(String token) {
        this.token = token;
    }

    public JWTToken(Parcel in) {
        token = in.readString();
    }

    @Override
    public String getValueString() {
        // Uses the same SSWS prefix as ApiToken, so a token abc becomes SSWS abc.
        return String.format("SSWS %s", token);
    }

    @Override
    public String getHeaderKey() {
        return "Authorization";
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

    public static final Creator<JWTToken> CREATOR = new Creator<JWTToken>() {
        @Override
        public JWTToken createFromParcel(Parcel in) {
            return new JWTToken(in);
        }

        @Override
        public JWTToken[] newArray(int size) {
            return new JWTToken[size];
        }
    };
}
