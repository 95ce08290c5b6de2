/*
 * Response holding the activation token returned for a device; its single field has a plain getter
 * and setter with no checks.
 */
package com.okta.lib.android.networking.api.external.model;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

public class DeviceActivationResponseModel extends BaseGsonMapping {
    private String activationToken;

    public String getActivationToken() { return activationToken; }

    public void setActivationToken(String activationToken) {
        this.activationToken = activationToken;
    }
}
