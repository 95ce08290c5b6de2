/*
 * Value holder that pairs an application identifier with a string-to-string map of permission
 * entries and extends the networking library's Gson mapping base. The constructor and setters keep
 * the map reference as given, so later changes to that map show through getPermission.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

import java.util.Map;

/**
 * This stores the permissions of an application
 */
public class AppPermissionSettings extends BaseGsonMapping {

    private String appIdentifier;

    private Map<String, String> permission;

    public AppPermissionSettings(String appIdentifier,
            Map<String, String> permission) {
        this.appIdentifier = appIdentifier;
        this.permission = permission;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }

    public void setAppIdentifier(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    public Map<String, String> getPermission() {
        return permission;
    }

    public void setPermission(Map<String, String> permission) {
        this.permission = permission;
    }
}
