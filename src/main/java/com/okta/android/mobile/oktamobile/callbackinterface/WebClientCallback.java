/*
 * Lets a web client report when a page starts and finishes, when the home page loads and when the
 * session expires, and supply the site-flow match and action maps keyed by string.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

import com.okta.android.mobile.oktamobile.client.siteflow.SiteFlowAction;
import com.okta.android.mobile.oktamobile.client.siteflow.SiteFlowMatchElement;

import java.util.List;
import java.util.Map;

public interface WebClientCallback {
  void pageStarted();

  void pageFinished();

  void oktaHomePageLoaded();

  void oktaSessionExpired();

  Map<String, SiteFlowMatchElement> getSiteFlowMatchMap();

  Map<String, List<SiteFlowAction>> getSiteFlowActionMap();
}
