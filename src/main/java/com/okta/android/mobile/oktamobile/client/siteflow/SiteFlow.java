/*
 * Gson model of a site flow: named scripts plus a tree of URL matches. The static helpers flatten
 * these into lookup maps, one from URL to match element and one from script name to its action
 * list. The SiteFlowMatches and SiteFlowScripts overloads return an empty map when their argument
 * is null.
 */
package com.okta.android.mobile.oktamobile.client.siteflow;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiteFlow extends BaseGsonMapping {

    private SiteFlowScripts scripts;
    private SiteFlowMatches urls;

    public SiteFlowScripts getScripts() {
        return scripts;
    }

    public void setScripts(SiteFlowScripts scripts) {
        this.scripts = scripts;
    }

    public SiteFlowMatches getUrls() {
        return urls;
    }

    public void setUrls(SiteFlowMatches urls) {
        this.urls = urls;
    }

    /**
     * Builds a {@link Map} of urls to match elements.
     */
    public static Map<String, SiteFlowMatchElement> getSiteFlowMatchMap(SiteFlowMatches siteFlowMatches) {
        Map<String, SiteFlowMatchElement> map = new HashMap<>();
        if (siteFlowMatches != null) {
            // Only top-level elements are mapped; nested next matches are not walked.
            map = getSiteFlowMatchMap(siteFlowMatches.getMatch());
        }

        return map;
    }

    /**
     * Builds a {@link Map} of urls to match elements.
     */
    public static Map<String, SiteFlowMatchElement> getSiteFlowMatchMap(List<SiteFlowMatchElement> list) {
        Map<String, SiteFlowMatchElement> map = new HashMap<>();
        for (SiteFlowMatchElement element : list) {
            // Keyed by URL, so a later element with a duplicate URL replaces the earlier one; two
            // elements with url "a" leave only the second.
            map.put(element.getUrl(), element);
        }

        return map;
    }

    /**
     * Builds a {@link Map} of action names to action lists.
     */
    public static Map<String, List<SiteFlowAction>> getSiteFlowActionMap(SiteFlowScripts siteFlowScripts) {
        Map<String, List<SiteFlowAction>> map = new HashMap<>();
        if (siteFlowScripts != null) {
            for (SiteFlowScriptElement element : siteFlowScripts.script) {
                // The same last-wins rule applies to duplicate script names.
                map.put(element.getName(), element.getAction());
            }
        }
        return map;
    }
}
