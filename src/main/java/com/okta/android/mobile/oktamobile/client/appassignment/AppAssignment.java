/*
 * Maps one app assignment: its id, a profile object and metadata describing the username and
 * password entries.
 */
package com.okta.android.mobile.oktamobile.client.appassignment;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

public class AppAssignment extends BaseGsonMapping {

    /**
     * Filled by JSON mapping; any field missing from the data stays null.
     */
    private String id;
    private AppAssignmentProfile profile;
    private AppAssignmentMetaData metadata;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AppAssignmentProfile getProfile() {
        return profile;
    }

    public void setProfile(AppAssignmentProfile profile) {
        this.profile = profile;
    }

    public AppAssignmentMetaData getMetadata() {
        return metadata;
    }

    public void setMetadata(AppAssignmentMetaData metadata) {
        this.metadata = metadata;
    }
}
