/*
 * Preference-backed storage bound to the OktaMobile_SharedPreferences instance that names its
 * entry with the fixed key MIMAcceptableUseAgreement and adds no reads or writes beyond what
 * SimplePreferenceStorage provides.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import javax.inject.Inject;
import javax.inject.Named;

public class AcceptableUseAgreementStorage extends SimplePreferenceStorage {

    @Inject
    AcceptableUseAgreementStorage(
            @Named("OktaMobile_SharedPreferences") CommonPreferences commonPreferences) {
        super(commonPreferences);
    }

    @Override
    public String getKey() {
        return "MIMAcceptableUseAgreement";
    }
}
