package com.okta.android.mobile.oktamobile.client.appassignment;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

/**
 * Gson mapping of an app assignment's profile: the username used to sign in to the app.
 */
public class AppAssignmentProfile extends BaseGsonMapping {

    private String username;

    public String getUsername() {
        return username;
    }
}
