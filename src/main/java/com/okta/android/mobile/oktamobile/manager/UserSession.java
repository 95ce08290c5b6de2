package com.okta.android.mobile.oktamobile.manager;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

import java.util.Map;

/**
 * Gson mapping of a session response: its id and its links by name (e.g. "refresh").
 */
public class UserSession extends BaseGsonMapping {

    private String id;
    private Map<String, Link> _links;

    public String getId() {
        return id;
    }

    public Map<String, Link> getLinks() {
        return _links;
    }
}
