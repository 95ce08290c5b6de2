/*
 * Stores two server addresses in the OktaMobile_SharedPreferences store: a base URL for the
 * BaseUrlStorage contract and a custom URL for CustomUrlStorage. The base URL is normalized
 * through WebUtils before it is written, while the custom URL is written as given. Each setter
 * rejects empty input by logging a warning and returning, so the value stored earlier stays in
 * place. Each clear method removes only its own key.
 */
package com.okta.android.mobile.oktamobile.storage;

import android.content.Context;
import android.text.TextUtils;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.utility.WebUtils;

import javax.inject.Inject;
import javax.inject.Named;

public class URLStorageImpl implements CustomUrlStorage, BaseUrlStorage {
    private static final String TAG = URLStorageImpl.class.getSimpleName();
    private static final String BASE_URL_KEY = "baseUrl";
    private static final String CUSTOM_URL_KEY = "customUrl";

    private final CommonPreferences commonPreferences;
    /**
     * Passed to WebUtils when the base URL is built from a domain.
     */
    private final Context applicationContext;

    @Inject
    public URLStorageImpl(@Named("OktaMobile_SharedPreferences") CommonPreferences commonPreferences,
                          Context applicationContext) {
        this.commonPreferences = commonPreferences;
        this.applicationContext = applicationContext;
    }

    @Override
    public String getBaseURL() {
        String baseUrl = commonPreferences.getString(BASE_URL_KEY);
        Log.i(TAG, String.format("Fetching base url: %s", baseUrl));
        return baseUrl;
    }

    @Override
    public void setBaseURL(String baseUrl) {
        // The parameter is replaced by its normalized form, so the emptiness check below tests
        // what WebUtils returned, not the caller's input.
        baseUrl = WebUtils.buildBaseURLForDomain(baseUrl, applicationContext);
        if (TextUtils.isEmpty(baseUrl)) {
            Log.w(TAG, "baseUrl cannot be set to a null or an empty string");
            return;
        }

        Log.i(TAG, String.format("Setting baseUrl=%s", baseUrl));
        commonPreferences.set(BASE_URL_KEY, baseUrl);

    }

    @Override
    public void clear() {
        Log.i(TAG, "Clearing baseUrl");
        commonPreferences.removeKey(BASE_URL_KEY);
    }

    @Override
    public String getCustomURL() {
        String customUrl = commonPreferences.getString(CUSTOM_URL_KEY);
        Log.i(TAG, String.format("Fetching custom url: %s", customUrl));
        return customUrl;
    }

    @Override
    public void setCustomURL(String customUrl) {
        if (TextUtils.isEmpty(customUrl)) {
            Log.w(TAG, "customUrl cannot be set to a null or an empty string");
            return;
        }

        Log.i(TAG, String.format("Setting customUrl=%s", customUrl));
        commonPreferences.set(CUSTOM_URL_KEY, customUrl);
    }

    @Override
    public void clearCustomUrl() {
        Log.i(TAG, "Clearing customUrl");
        commonPreferences.removeKey(CUSTOM_URL_KEY);
    }
}
