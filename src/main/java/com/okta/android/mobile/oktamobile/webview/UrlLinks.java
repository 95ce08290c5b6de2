/*
 * Maps a JSON object whose "organization" and "alternate" keys each hold a Link; a key missing
 * from the JSON leaves its field null.
 */
package com.okta.android.mobile.oktamobile.webview;

import com.google.gson.annotations.SerializedName;
import com.okta.android.mobile.oktamobile.manager.Link;
import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

public class UrlLinks extends BaseGsonMapping {

    @SerializedName("organization")
    private Link organizationLink;

    @SerializedName("alternate")
    private Link alternateLink;

    public Link getOrganization() {
        return organizationLink;
    }

    public void setOrganization(Link organizationLink) {
        this.organizationLink = organizationLink;
    }

    public Link getAlternate() {
        return alternateLink;
    }

    public void setAlternate(Link alternateLink) {
        this.alternateLink = alternateLink;
    }
}
