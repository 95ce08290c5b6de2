package com.okta.android.mobile.oktamobile.callbackinterface;

import com.okta.lib.android.networking.api.internal.model.OrgSettingsModel;

/**
 * The shown implementations forward makeCall results and failCall failures to the object that
 * getCallback returns.
 */
public interface FeatureFlagCaller {

    void makeCall(OrgSettingsModel settingsModel);

    void failCall();

    Object getCallback();

    /**
     * Indicates whether a stale value for the org setting is valid
     */
    boolean isStaleValueValid();
}
