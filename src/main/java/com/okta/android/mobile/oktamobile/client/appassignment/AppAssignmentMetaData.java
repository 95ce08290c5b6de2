/*
 * Holds the metadata entries for an assignment's username and password, each an
 * AppAssignmentMetaDataElement filled by JSON mapping.
 */
package com.okta.android.mobile.oktamobile.client.appassignment;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

public class AppAssignmentMetaData extends BaseGsonMapping {

    /**
     * Null when the mapped data lacks this key; the same holds for password.
     */
    private AppAssignmentMetaDataElement username;
    private AppAssignmentMetaDataElement password;

    public AppAssignmentMetaDataElement getUsername() {
        return username;
    }

    public void setUsername(AppAssignmentMetaDataElement username) {
        this.username = username;
    }

    public AppAssignmentMetaDataElement getPassword() {
        return password;
    }

    public void setPassword(AppAssignmentMetaDataElement password) {
        this.password = password;
    }
}
