package com.okta.android.mobile.oktamobile.callbackinterface;

/**
 * T is the type that onOrgSettingChecked delivers, while flag checks always deliver a boolean.
 * FeatureFlagCheckCaller calls only the flag and failure methods.
 */
public interface FeatureFlagCallback<T> {

    /**
     * Result of the checkOrgFeatureFlag request, may differ from the requested featureFlag string
     * based on implementation of the callback
     *
     * @param featureFlag the feature flag to be checked
     * @param enabled     result of the request
     */
    void onFeatureFlagChecked(String featureFlag, boolean enabled);

    /**
     * Inform the caller that checking the feature flag has failed.
     *
     * @param featureFlag the feature flag to be checked
     */
    void onFailure(String featureFlag);

    /**
     * Result of the checkOrgSetting request, may differ from the requested orgSetting string
     * based on implementation of the callback
     *
     * @param orgSetting setting to be checked
     * @param value      result of the request
     */
    void onOrgSettingChecked(String orgSetting, T value);

}
