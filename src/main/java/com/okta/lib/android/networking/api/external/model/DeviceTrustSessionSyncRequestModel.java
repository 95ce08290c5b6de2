/*
 * Request body for a device trust session sync, carrying the client id and a management hint with
 * its type. Its only constructor requires all three values and takes the client id first, unlike
 * the authorization request, which takes it last.
 */
package com.okta.lib.android.networking.api.external.model;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

public class DeviceTrustSessionSyncRequestModel extends BaseGsonMapping {
    private ManagementHintType managementHintType;
    private String managementHint;
    private String clientId;

    /**
     * Stores the arguments as given with no checks; null values are kept, and the setters can
     * replace any field later.
     */
    public DeviceTrustSessionSyncRequestModel(String clientId, ManagementHintType managementHintType, String managementHint) {
        this.clientId = clientId;
        this.managementHintType = managementHintType;
        this.managementHint = managementHint;
    }

    public ManagementHintType getManagementHintType() {
        return managementHintType;
    }

    public void setManagementHintType(ManagementHintType managementHintType) {
        this.managementHintType = managementHintType;
    }

    public String getManagementHint() {
        return managementHint;
    }

    public void setManagementHint(String managementHint) {
        this.managementHint = managementHint;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
