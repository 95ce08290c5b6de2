/*
 * Gson mapping target for an enrollment-info payload, exposed only through getters and setters
 * with no logic.
 */
package com.okta.android.mobile.oktamobile.client.mim;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

import java.util.List;

public class MIMEnrollmentInfoModel extends BaseGsonMapping {

    /**
     * Boxed types keep absent keys distinguishable: a missing status or isValid stays null rather
     * than 0 or false, so callers must null-check before unboxing.
     */
    private Integer status;
    /**
     * Gson matches the JSON key isValid to this field name, while the getter and setter are named
     * getValid and setValid.
     */
    private Boolean isValid;
    private String userAgreementContent;
    private String samsungSafeLicenseKey;
    /**
     * Both lists stay null, not empty, when their keys are absent.
     */
    private List<String> allowedDevices;
    private List<String> enrollRestrictions;


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    public Boolean getValid() {
        return isValid;
    }

    public void setValid(Boolean valid) {
        isValid = valid;
    }

    public String getUserAgreementContent() {
        return userAgreementContent;
    }

    public void setUserAgreementContent(String userAgreementContent) {
        this.userAgreementContent = userAgreementContent;
    }

    public String getSamsungSafeLicenseKey() {
        return samsungSafeLicenseKey;
    }

    public void setSamsungSafeLicenseKey(String samsungSafeLicenseKey) {
        this.samsungSafeLicenseKey = samsungSafeLicenseKey;
    }

    public List<String> getAllowedDevices() {
        return allowedDevices;
    }

    public void setAllowedDevices(List<String> allowedDevices) {
        this.allowedDevices = allowedDevices;
    }


    public List<String> getEnrollRestrictions() {
        return enrollRestrictions;
    }

    public void setEnrollRestrictions(List<String> enrollRestrictions) {
        this.enrollRestrictions = enrollRestrictions;
    }
}
