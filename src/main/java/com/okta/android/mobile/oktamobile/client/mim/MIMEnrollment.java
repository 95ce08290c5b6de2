package com.okta.android.mobile.oktamobile.client.mim;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

/**
 * Gson mapping of the enroll response: the enrollment id and the MIM token that authorizes the
 * device's later MIM requests.
 */
public class MIMEnrollment extends BaseGsonMapping {

    private String id;
    private String mimToken;

    public String getId() {
        return id;
    }

    public String getRawMimToken() {
        return mimToken;
    }
}
