package com.okta.mobile.android.devicetrust.clipboard.data;

/**
 * Clipboard data in its JSON form: the user code, the vendor and an encrypted blob that only the
 * server can open.
 */
public class EncryptedClipboardData extends BaseClipboardData {
    private String data;

    public String getData() {
        return data;
    }
}
