package com.okta.android.mobile.oktamobile.client.siteflow;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;

/**
 * One site flow action. The app never reads it: ScriptExecutor serializes it back to JSON for the
 * page's script, so it keeps every key and value it was given, in order and as written.
 */
public class SiteFlowAction extends LinkedHashMap<String, JsonElement> {
}
