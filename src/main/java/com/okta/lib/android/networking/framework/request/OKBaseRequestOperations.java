/*
 * Operations the request bases share: a relative path joined onto the base URL, an app name, and
 * adding headers.
 */
package com.okta.lib.android.networking.framework.request;

public interface OKBaseRequestOperations {
    String getRelativeUrl();
    String getAppName();
    void addHeader(String key, String value);
}
