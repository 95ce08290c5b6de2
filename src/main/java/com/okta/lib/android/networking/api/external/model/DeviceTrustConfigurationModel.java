package com.okta.lib.android.networking.api.external.model;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

/**
 * Device trust setup the server sends back on session sync: where to enroll the device, and with
 * which management vendor.
 */
public class DeviceTrustConfigurationModel extends BaseGsonMapping {
    private String enrollmentUrl;
    private VendorConfiguration vendorConfiguration;

    public String getEnrollmentUrl() {
        return enrollmentUrl;
    }

    public VendorConfiguration getVendorConfiguration() {
        return vendorConfiguration;
    }

    public static class VendorConfiguration extends BaseGsonMapping {
        private String name;

        public String getName() {
            return name;
        }
    }
}
