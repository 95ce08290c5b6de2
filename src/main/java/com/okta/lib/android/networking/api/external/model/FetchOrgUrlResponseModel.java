/*
 * Reads the organization url from a nested _links.organization.href structure, returning null when
 * either level is missing.
 */
package com.okta.lib.android.networking.api.external.model;

public class FetchOrgUrlResponseModel {

    Links _links;

    public static class Link {
        String href;
    }

    public static class Links {
        Link organization;
    }

    public String getOrgUrl() {
        if(_links != null && _links.organization != null) {
            return _links.organization.href;
        }

        return null;
    }

}
