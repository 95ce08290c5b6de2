package com.okta.android.mobile.oktamobile.command.model.wifi;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

/**
 * Credentials of a v2 WiFi payload. The password may be left out, in which case passwordType
 * says where it comes from.
 */
public class WifiCredentialModel extends BaseGsonMapping {

    private String username;
    private String password;
    private PasswordType passwordType;
    private String scepCertificateChallenge;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public PasswordType getPasswordType() {
        return passwordType;
    }

    public String getScepCertificateChallenge() {
        return scepCertificateChallenge;
    }

    /**
     * OKTA: the user's Okta password. STATIC: a password set in the payload.
     */
    public enum PasswordType {
        OKTA,
        STATIC
    }
}
