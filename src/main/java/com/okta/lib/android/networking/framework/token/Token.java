package com.okta.lib.android.networking.framework.token;

import android.os.Parcelable;

/**
 * The base token, there are no required fields so anything that wants to extend this
 * object can declare their own fields.
 */
public abstract class Token implements Parcelable {

    /**
     * Gets the string to pass as the value of a http header key
     * @return the value of the authorization header
     */
    public abstract String getValueString();

    /**
     * Gets the http header key under which the token value is sent
     * @return the header key
     */
    public abstract String getHeaderKey();
}
