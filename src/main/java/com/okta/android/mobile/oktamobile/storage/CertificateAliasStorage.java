/*
 * Reads and writes certificate aliases in the mdm_storage preferences, with one key for the device
 * trust certificate and one for the EAS certificate. The EAS setter also records a host under a
 * separate key. The getters return whatever CommonPreferences.getString yields for those keys.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import javax.inject.Inject;
import javax.inject.Named;

public class CertificateAliasStorage {
    private static final String TAG = "CertificateAliasStorage";
    private final CommonPreferences commonPreferences;

    @Inject
    public CertificateAliasStorage(
            @Named("mdm_storage") CommonPreferences commonPreferences) {
        this.commonPreferences = commonPreferences;
    }

    public String getDTCertAlias() {
        return commonPreferences.getString("omm.devicetrust.certAlias");
    }

    public void setDTCertAlias(String alias) {
        commonPreferences.set("omm.devicetrust.certAlias", alias);
    }

    public String getEasCertAlias() {
        return commonPreferences.getString("omm.eas.cba.certAlias");
    }

    public void setEasCertInfo(String alias, String host) {
        // Alias and host are written as two separate set calls, and this class offers no getter
        // for the host.
        commonPreferences.set("omm.eas.cba.certAlias", alias);
        commonPreferences.set("omm.eas.cba.host", host);
    }
}
