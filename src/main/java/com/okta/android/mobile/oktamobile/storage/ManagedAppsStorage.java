/*
 * Keeps a set of package names under one preferences key. add reads the current set, inserts the
 * name and writes the whole set back, so adding a name that is already there changes nothing.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

public class ManagedAppsStorage {
    private static final String MANAGED_APPS_STORAGE = "managed_apps_storage";

    private final CommonPreferences commonPreferences;

    @Inject
    public ManagedAppsStorage(
            @Named("OktaMobile_SharedPreferences") CommonPreferences commonPreferences) {
        this.commonPreferences = commonPreferences;
    }

    public void add(String packageName) {
        Set<String> list = getList();
        list.add(packageName);
        commonPreferences.saveStringSet(MANAGED_APPS_STORAGE, list);
    }

    public Set<String> getList() {
        return commonPreferences.getStringSet(MANAGED_APPS_STORAGE);
    }
}
