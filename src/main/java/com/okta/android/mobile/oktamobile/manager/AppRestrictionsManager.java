package com.okta.android.mobile.oktamobile.manager;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;

import javax.inject.Inject;

/**
 * Reads the managed configuration (app restrictions) that an admin pushes to the app.
 */
public class AppRestrictionsManager {

    /**
     * Shared by every instance: the component builds a new manager for each consumer, and a
     * refresh from any of them must reach all.
     */
    private static Bundle restrictionsBundle;

    private final Context context;

    @Inject
    public AppRestrictionsManager(Context context) {
        this.context = context;
    }

    /**
     * Reloads the restrictions from the platform; call it when they may have changed.
     */
    public void updateRestrictionsBundle() {
        RestrictionsManager restrictionsManager =
                (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
        Bundle restrictions = restrictionsManager.getApplicationRestrictions();
        restrictionsBundle = restrictions != null ? restrictions : new Bundle();
    }

    /**
     * Null when the restriction is not set.
     */
    public String getValueString(String key) {
        if (restrictionsBundle == null) {
            updateRestrictionsBundle();
        }
        return restrictionsBundle.getString(key);
    }
}
