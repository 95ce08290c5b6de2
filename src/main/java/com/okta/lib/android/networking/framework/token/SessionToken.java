/*
 * Session id sent in a Cookie header, with the value rendered as an sid cookie. The id maps to the
 * JSON field sid and is parcelled as one string, restored through CREATOR and the Parcel
 * constructor.
 */
package com.okta.lib.android.networking.framework.token;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.net.HttpCookie;

public class SessionToken extends Token {
    @SerializedName("sid")
    private String token;

    public SessionToken(String token) {
        this.token = token;
    }

    @Override
    public String getValueString() {
        // The header value comes from HttpCookie's toString; with its default version 1 the value
        // is quoted, so a token abc yields sid="abc".
        HttpCookie value = new HttpCookie("sid", token);
        return value.toString();
    }

    @Override
    public String getHeaderKey() {
        return "Cookie";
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

    public SessionToken(Parcel in) {
        token = in.readString();
    }

    public static final Creator<SessionToken> CREATOR = new Creator<SessionToken>() {
        @Override
        public SessionToken createFromParcel(Parcel in) {
            return new SessionToken(in);
        }

        @Override
        public SessionToken[] newArray(int size) {
            return new SessionToken[size];
        }
    };
}
