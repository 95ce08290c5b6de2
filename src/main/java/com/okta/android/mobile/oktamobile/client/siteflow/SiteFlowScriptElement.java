package com.okta.android.mobile.oktamobile.client.siteflow;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

import java.util.List;

/**
 * A named script: the list of actions that match elements refer to by script name.
 */
public class SiteFlowScriptElement extends BaseGsonMapping {

    private String name;
    private List<SiteFlowAction> action;

    public String getName() {
        return name;
    }

    public List<SiteFlowAction> getAction() {
        return action;
    }
}
