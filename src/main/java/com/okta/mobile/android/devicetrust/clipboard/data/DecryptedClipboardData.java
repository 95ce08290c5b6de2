package com.okta.mobile.android.devicetrust.clipboard.data;

/**
 * What the server read from the encrypted clipboard blob. It holds an app consent request when
 * the user has to agree before the app is trusted.
 */
public class DecryptedClipboardData extends BaseClipboardData {
    private AppConsentData appConsent;

    public AppConsentData getAppConsent() {
        return appConsent;
    }
}
