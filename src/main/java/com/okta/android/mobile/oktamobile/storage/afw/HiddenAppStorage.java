/*
 * Keeps the set of apps hidden because the passcode is not compliant, in the preferences injected
 * under "HiddenAfwWorkApps". addHiddenApp reads the current set, adds one entry and writes the
 * whole set back, while clear removes the key.
 */
package com.okta.android.mobile.oktamobile.storage.afw;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

public class HiddenAppStorage {

    private static final String TAG = "HiddenAppStorage";

    private final CommonPreferences prefs;

    @Inject
    public HiddenAppStorage(@Named("HiddenAfwWorkApps") CommonPreferences prefs) {
        this.prefs = prefs;
    }

    public Set<String> getHiddenApps() {
        return prefs.getStringSet("apps_hidden_due_to_passcode_incompliance");
    }

    public void setHiddenApps(Set<String> hiddenApps) {
        prefs.saveStringSet("apps_hidden_due_to_passcode_incompliance", hiddenApps);
    }

    /**
     * A null result from getHiddenApps starts a new HashSet. Adding an app that is already present
     * leaves the contents unchanged, but the set is still saved again.
     */
    public void addHiddenApp(String hiddenApp) {
        Set<String> hiddenApps = getHiddenApps();
        if (hiddenApps == null) {
            hiddenApps = new HashSet<>();
        }
        hiddenApps.add(hiddenApp);
        setHiddenApps(hiddenApps);
    }

    public void clear() {
        prefs.removeKey("apps_hidden_due_to_passcode_incompliance");
    }
}
