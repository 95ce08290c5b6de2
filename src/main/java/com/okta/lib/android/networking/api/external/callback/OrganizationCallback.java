/*
 * Callback pair through which an organization lookup reports its org URL or failure.
 */
package com.okta.lib.android.networking.api.external.callback;

public interface OrganizationCallback {
    void onOrganizationRetrieved(String orgUrl);

    void onOrganizationFailed(Exception exception);
}
