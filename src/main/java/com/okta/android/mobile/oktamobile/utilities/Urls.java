/*
 * Holds an org URL and a custom URL as a mutable pair created through the static getUrls method,
 * with value equality, so two instances match when both strings match.
 */
package com.okta.android.mobile.oktamobile.utilities;

import android.text.TextUtils;

public class Urls {
    private String orgUrl;
    private String customUrl;

    private Urls(String orgUrl, String customUrl) {
        this.customUrl = customUrl;
        this.orgUrl = orgUrl;
    }

    public static Urls getUrls(String orgUrl, String customUrl) {
        return new Urls(orgUrl, customUrl);
    }

    public String getOrgUrl() {
        return orgUrl;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public void setOrgUrl(String orgUrl) {
        this.orgUrl = orgUrl;
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Urls urls = (Urls) o;
        // TextUtils.equals treats two nulls as equal, so a pair with no custom URL equals another
        // pair with no custom URL.
        return TextUtils.equals(orgUrl, urls.orgUrl) && TextUtils.equals(customUrl, urls.customUrl);
    }

    @Override public int hashCode() {
        // Hash is 31 * orgHash + customHash, with 0 for a null field, so it agrees with the
        // null-tolerant equals above.
        int result = orgUrl != null ? orgUrl.hashCode() : 0;
        result = 31 * result + (customUrl != null ? customUrl.hashCode() : 0);
        return result;
    }
}
