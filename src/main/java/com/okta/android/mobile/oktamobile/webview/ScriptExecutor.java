/*
 * Runs site-flow scripts inside a WebView when a loaded URL matches a configured entry. A match
 * map from URL keys to elements picks the element, and an action map keyed by script name supplies
 * the steps. Each call to initiateMatching finds and consumes one matching entry. It then injects
 * the shared JavaScript library and then a script built from the element's actions and the
 * callback URI. When the matched element has a next stage, the following call switches to that
 * stage's match map, so calls must follow the page sequence of the flow.
 */
package com.okta.android.mobile.oktamobile.webview;

import android.content.Context;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.client.siteflow.SiteFlow;
import com.okta.android.mobile.oktamobile.client.siteflow.SiteFlowAction;
import com.okta.android.mobile.oktamobile.client.siteflow.SiteFlowMatchElement;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;
import com.okta.lib.android.common.utilities.Log;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class ScriptExecutor {

    private static final String TAG = ScriptExecutor.class.getSimpleName();

    /**
     * Mutable: matched keys are removed, and the whole map is replaced when a next stage is
     * reached.
     */
    Map<String, SiteFlowMatchElement> matchMap;
    Map<String, List<SiteFlowAction>> actionMap;
    /**
     * Element from the most recent successful match; its getNext() drives the stage switch on the
     * next call.
     */
    SiteFlowMatchElement matchedElement = null;
    String callBackUri;
    boolean siteFlowInProgress = false;
    /**
     * True when the last matched element had a next stage, telling the next call to rebuild
     * matchMap from it.
     */
    boolean nextFound = false;

    @Inject
    IOUtil ioUtil;

    public ScriptExecutor(Map<String, SiteFlowMatchElement> matchMap,
            Map<String, List<SiteFlowAction>> actionMap, String callBackUri, Context context) {
        this.matchMap = matchMap;
        this.actionMap = actionMap;
        this.callBackUri = callBackUri;

        ((OktaApp) context.getApplicationContext()).getComponent().inject(this);
    }

    public void initiateMatching(String url, Context ctx, WebView webView) {

        Log.i(TAG,"Checking webview for a recognized swa url");
        // Stage advance happens before matching, so the URL passed in this call is tested against
        // the next stage's map, not the old one.
        if (nextFound) {
            matchMap = SiteFlow.getSiteFlowMatchMap(matchedElement.getNext().getMatch());
        }

        if (!findMatchedElement(matchMap, url)) {
            Log.d(TAG, "URL did not match anything in our site flow");
            return;
        }

        // Removing the matched key stops the same entry from firing again on a later load of the
        // same URL.
        removeMatchedElement(matchMap, url);
        siteFlowInProgress = true;
        nextFound = matchedElement.getNext() != null;

        // The shared library is loaded before the script that calls Okta.Dom and Okta.Script.
        loadJs(ctx, webView);

        final String scriptJsonStr = "javascript:";
        Gson gson = new Gson();
        String scriptName = matchedElement.getScriptName();
        // A named action list in actionMap takes priority over the element's inline script; either
        // is serialized to JSON and placed into the first %s.
        String scriptToRun = actionMap.containsKey(scriptName)
                ? gson.toJson(actionMap.get(scriptName))
                : gson.toJson(matchedElement.getScript());

        // The whole script runs in a try block, so a failure only logs a console warning in the
        // page.
        final String scriptJson =   "try {var dom = Okta.Dom(\"OktaMobile\", window, {orgSettings: {suppressSavePassword: true}});" +
                                    "var errorHandler = function(msg) {};" +
                                    " new Okta.Script(\"Signing in...\", %s, errorHandler, \"%s\", dom).execute(document, window, null);" +
                                    "} catch(e) { console.warn('An error has occurred ' + e.message); }";

        webView.loadUrl(scriptJsonStr + String.format(scriptJson, scriptToRun, callBackUri));
    }

    private void loadJs(Context ctx, WebView webView) {
        webView.loadUrl(
                "javascript:" + ioUtil.loadJS(ctx, "mobile-shared.js"));
    }

    private boolean isUrlAMatch(String url, String swaKey, boolean isRegex) {
        if (isRegex) {
            return Pattern.compile(swaKey).matcher(url).find();
        } else {
            return url.startsWith(swaKey);
        }
    }

    /**
     * Returns at the first key that matches in the map's iteration order, so when several keys
     * match, which one wins depends on that order.
     */
    private boolean findMatchedElement(Map<String, SiteFlowMatchElement> map, String url) {
        for (String key : map.keySet()) {
            SiteFlowMatchElement el = map.get(key);
            if (isUrlAMatch(url, key, el.isRegex())) {
                matchedElement = el;
                return true;
            }
        }
        return false;
    }

    /**
     * Repeats the same test as findMatchedElement so that the key removed is the first matching
     * one in the same order.
     */
    private void removeMatchedElement(Map<String, SiteFlowMatchElement> map, String url) {
        String keyToRemove = null;
        for (String key : map.keySet()) {
            SiteFlowMatchElement el = map.get(key);
            if (isUrlAMatch(url, key, el.isRegex())) {
                keyToRemove = key;
                break;
            }
        }
        if (keyToRemove != null) {
            map.remove(keyToRemove);
        }
    }
}
