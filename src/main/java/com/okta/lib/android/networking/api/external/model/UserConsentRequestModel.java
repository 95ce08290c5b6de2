/*
 * Request body for a user consent call, keyed by a user code serialized as "code". It has two
 * shapes: the deprecated one carries an app external key, management hint and serial number, while
 * the current one carries data and a client id. Each constructor fills only the user code and its
 * own shape's fields, leaving the rest null.
 */
package com.okta.lib.android.networking.api.external.model;

import com.google.gson.annotations.SerializedName;
import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

public class UserConsentRequestModel extends BaseGsonMapping {
    @Deprecated
    private String appExternalKey;
    /**
     * The JSON key is "code", so the Java side uses userCode while the wire uses code.
     */
    @SerializedName("code")
    private String userCode;
    @Deprecated
    private String managementHint;
    @Deprecated
    private String serialNumber;
    private String data;
    private String clientId;

    public UserConsentRequestModel() {
    }

    /**
     * Leaves data and clientId null; the three-argument constructor builds the current shape
     * instead.
     */
    @Deprecated
    public UserConsentRequestModel(String appExternalKey, String userCode, String managementHint, String serialNumber) {
        this.appExternalKey = appExternalKey;
        this.userCode = userCode;
        this.managementHint = managementHint;
        this.serialNumber = serialNumber;
    }

    /**
     * Leaves appExternalKey, managementHint and serialNumber null.
     */
    public UserConsentRequestModel(String userCode, String data, String clientId) {
        this.userCode = userCode;
        this.data = data;
        this.clientId = clientId;
    }

    @Deprecated
    public String getAppExternalKey() {
        return appExternalKey;
    }

    @Deprecated
    public void setAppExternalKey(String appExternalKey) {
        this.appExternalKey = appExternalKey;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    @Deprecated
    public String getManagementHint() {
        return managementHint;
    }

    @Deprecated
    public void setManagementHint(String managementHint) {
        this.managementHint = managementHint;
    }

    @Deprecated
    public String getSerialNumber() {
        return serialNumber;
    }

    @Deprecated
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
