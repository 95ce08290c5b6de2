/*
 * Holds one optional flag read from the JSON key allowOpenFromManagedToUnmanaged; the boxed
 * Boolean stays null when that key is missing.
 */
package com.okta.android.mobile.oktamobile.command.model;

import com.google.gson.annotations.SerializedName;

import javax.inject.Inject;

public class MobileManagedOpenIn {

    @SerializedName("allowOpenFromManagedToUnmanaged")
    private Boolean allowOpenFromManagedToUnmanaged;

    @Inject
    public MobileManagedOpenIn() {

    }

    /**
     * Returns null, not false, when the flag was never supplied.
     */
    public Boolean getAllowOpenFromManagedToUnmanaged() {
        return allowOpenFromManagedToUnmanaged;
    }

}
