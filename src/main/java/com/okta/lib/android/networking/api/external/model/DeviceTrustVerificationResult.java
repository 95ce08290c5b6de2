/*
 * Possible outcomes of a device trust check, from TRUSTED to specific failure reasons.
 */
package com.okta.lib.android.networking.api.external.model;

public enum DeviceTrustVerificationResult {
    NOT_VERIFIED,
    TRUSTED,
    NOT_ENROLLED,
    OM_NOT_INSTALLED,
    INVALID_MANAGEMENT_HINT,
    INVALID_OKTA_MOBILE_ID,
    USER_CONSENT_REJECTED
}
