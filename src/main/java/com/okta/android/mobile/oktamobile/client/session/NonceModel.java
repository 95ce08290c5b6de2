/*
 * Gson-mapped response model carrying the nonce string from the JSON "nonce" field, null when
 * absent.
 */
package com.okta.android.mobile.oktamobile.client.session;

import com.google.gson.annotations.SerializedName;
import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

public class NonceModel extends BaseGsonMapping {

    @SerializedName("nonce")
    private String nonce;

    public String getNonce() {
        return nonce;
    }
}
