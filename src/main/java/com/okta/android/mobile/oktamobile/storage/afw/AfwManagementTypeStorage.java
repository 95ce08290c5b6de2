/*
 * Records which kind of work-profile management applies by writing the chosen constant's name into
 * the preferences injected under "mdm_storage"; nothing here reads the value back.
 */
package com.okta.android.mobile.oktamobile.storage.afw;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import javax.inject.Inject;
import javax.inject.Named;

public class AfwManagementTypeStorage {
    private static final String TAG = "AfwManagementTypeStorage";

    private final CommonPreferences prefs;

    @Inject
    public AfwManagementTypeStorage(@Named("mdm_storage") CommonPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Renaming a constant changes the saved string, and a null type throws at name() before
     * anything is written.
     */
    public void set(ManagementType type) {
        prefs.set("afw_management_type", type.name());
    }

    public enum ManagementType {
        GOOGLE_MANAGED,
        EMM_MANAGED,
        UNKNOWN
    }

}
