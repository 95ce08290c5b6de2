/*
 * Request body for an authorization call, carrying a management hint with its type, an opaque data
 * string, a client id and an optional consent flag. The two argument-taking constructors route
 * through the setters, and the empty constructor leaves every field null for later filling.
 */
package com.okta.lib.android.networking.api.external.model;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

public class AuthorizationRequestModel extends BaseGsonMapping {
    private ManagementHintType managementHintType;
    private String managementHint;
    private String data;
    private String clientId;
    //nullable
    private Boolean userConsentGranted;

    public AuthorizationRequestModel() {
    }

    /**
     * Leaves userConsentGranted null, which is the third state of the boxed Boolean beside true
     * and false.
     */
    public AuthorizationRequestModel(ManagementHintType managementHintType, String managementHint, String data, String clientId) {
        this(managementHintType, managementHint, data, clientId, null);
    }

    /**
     * Routes each value through its setter; the order of these calls has no effect because each
     * setter writes only its own field.
     */
    public AuthorizationRequestModel(ManagementHintType managementHintType, String managementHint, String data, String clientId, Boolean userConsentGranted) {
        setManagementHintType(managementHintType);
        setManagementHint(managementHint);
        setUserConsentGranted(userConsentGranted);
        setData(data);
        setClientId(clientId);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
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

    public Boolean getUserConsentGranted() {
        return userConsentGranted;
    }

    public void setUserConsentGranted(Boolean userConsentGranted) {
        this.userConsentGranted = userConsentGranted;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
