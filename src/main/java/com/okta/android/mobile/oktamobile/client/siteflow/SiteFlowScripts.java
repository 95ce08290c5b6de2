/*
 * Gson wrapper for the "script" array, package-private so SiteFlow reads it directly.
 */
package com.okta.android.mobile.oktamobile.client.siteflow;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

import java.util.List;

public class SiteFlowScripts extends BaseGsonMapping {
    List<SiteFlowScriptElement> script;
}
