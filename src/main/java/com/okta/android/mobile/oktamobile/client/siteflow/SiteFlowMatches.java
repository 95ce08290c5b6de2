/*
 * Gson wrapper for the JSON "match" array; getMatch is null when that key is absent from the
 * response.
 */
package com.okta.android.mobile.oktamobile.client.siteflow;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

import java.util.List;

public class SiteFlowMatches extends BaseGsonMapping {
    private List<SiteFlowMatchElement> match;

    public List<SiteFlowMatchElement> getMatch() {
        return match;
    }

    public void setMatch(List<SiteFlowMatchElement> match) {
        this.match = match;
    }
}
