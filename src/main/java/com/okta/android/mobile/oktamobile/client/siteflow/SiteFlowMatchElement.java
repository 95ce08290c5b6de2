/*
 * Gson-mapped node of the URL match tree: a URL with exact and regex flags, the script it selects
 * either by name or inline, and any nested matches under next.
 */
package com.okta.android.mobile.oktamobile.client.siteflow;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

/**
 * A match of a url to a script. The next matches hold further
 * matches to evaluate after this one.
 */
public class SiteFlowMatchElement extends BaseGsonMapping {

    private boolean exact;
    /**
     * With default Gson settings, as in SiteFlowClient, this field reads the JSON key "isRegex",
     * even though its setter is named setRegex.
     */
    private boolean isRegex;
    private String url;
    private String scriptName;
    /**
     * May be null; SiteFlow.getSiteFlowMatchMap indexes only the top level, so these nested
     * matches are never placed in that map.
     */
    private SiteFlowMatches next;
    private SiteFlowAction script;

    public boolean isExact() {
        return exact;
    }

    public void setExact(boolean exact) {
        this.exact = exact;
    }

    public boolean isRegex() {
        return isRegex;
    }

    public void setRegex(boolean regex) {
        isRegex = regex;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getScriptName() {
        return scriptName;
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public SiteFlowMatches getNext() {
        return next;
    }

    public void setNext(SiteFlowMatches next) {
        this.next = next;
    }

    public SiteFlowAction getScript() {
        return script;
    }

    public void setScript(SiteFlowAction script) {
        this.script = script;
    }
}
