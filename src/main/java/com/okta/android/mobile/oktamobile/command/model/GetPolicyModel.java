/*
 * Gson target for the policy response, holding the password policies and the managed open-in
 * policy under the JSON keys named in the annotations; a getter returns null when its key is
 * absent.
 */
package com.okta.android.mobile.oktamobile.command.model;

import com.google.gson.annotations.SerializedName;
import com.okta.android.mobile.oktamobile.command.model.passcode.PasswordPolicies;

/**
 * Policy response model
 */

public class GetPolicyModel {

    @SerializedName("passwordPolicies")
    private PasswordPolicies passwordPolicies;

    @SerializedName("mobileManagedOpenInPolicy")
    private MobileManagedOpenIn mobileManagedOpenInPolicy;

    public PasswordPolicies getPasswordPolicies() {
        return passwordPolicies;
    }

    public MobileManagedOpenIn getMobileManagedOpenInPolicy() {
        return mobileManagedOpenInPolicy;
    }

}
