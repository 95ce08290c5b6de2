package com.okta.mobile.android.devicetrust.clipboard.data;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

/**
 * The server's request for the user's consent, handed as a whole to the UserConsentListener.
 */
public class AppConsentData extends BaseGsonMapping {
}
