/*
 * Token sent under a MimAuthorization header rather than Authorization, with its value prefixed by
 * MIM. It maps to the JSON field mim_token and is parcelled as its single string, restored by
 * CREATOR through the Parcel constructor.
 */
package com.okta.lib.android.networking.framework.token;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class MimToken extends Token {
    @SerializedName("mim_token")
    private String token;

    public MimToken(String token) {
        this.token = token;
    }

    @Override
    public String getValueString() {
        // A token abc gives the header value MIM abc.
        return String.format("MIM %s", token);
    }

    @Override
    public String getHeaderKey() {
        return "MimAuthorization";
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
        // Writing exactly one string here must match the single readString in the Parcel
        // constructor.
        dest.writeString(token);
    }

    public MimToken(Parcel in) {
        token = in.readString();
    }

    public static final Creator<MimToken> CREATOR = new Creator<MimToken>() {
        @Override
        public MimToken createFromParcel(Parcel in) {
            return new MimToken(in);
        }

        @Override
        public MimToken[] newArray(int size) {
            return new MimToken[size];
        }
    };
}
