/*
 * Response to a session sync, pairing a verification result with a configuration object. Both
 * fields start null and are set only through the setters or by whatever maps the response body
 * into this class.
 */
package com.okta.lib.android.networking.api.external.model;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

public class DeviceTrustSessionSyncResponseModel extends BaseGsonMapping {
    private DeviceTrustVerificationResult result;
    private DeviceTrustConfigurationModel configuration;

    public DeviceTrustVerificationResult getResult() {
        return result;
    }

    public void setResult(DeviceTrustVerificationResult result) {
        this.result = result;
    }

    public DeviceTrustConfigurationModel getConfiguration() {
        return configuration;
    }

    public void setConfiguration(DeviceTrustConfigurationModel configuration) {
        this.configuration = configuration;
    }
}
