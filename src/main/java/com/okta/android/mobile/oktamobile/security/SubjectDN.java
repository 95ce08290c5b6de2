/*
 * Exposes its rdns map through getRDNs as is, without copying it.
 */
package com.okta.android.mobile.oktamobile.security;

import java.util.Map;

public class SubjectDN {
    private Map<String, String> rdns;

    public Map<String, String> getRDNs() {
        return rdns;
    }
}
