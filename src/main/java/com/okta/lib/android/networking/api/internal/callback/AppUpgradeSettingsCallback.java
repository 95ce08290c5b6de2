package com.okta.lib.android.networking.api.internal.callback;

import com.android.volley.VolleyError;
import com.okta.lib.android.networking.api.internal.model.AppUpgradeSettingsModel;

/**
 * Receives the result of an app upgrade check. Failures arrive as the raw Volley error, not
 * wrapped in a networking exception.
 */
public interface AppUpgradeSettingsCallback {

    /**
     * Callback called when app upgrade settings are fetched from the server.
     * @param result app upgrade settings.
     */
    void onUpgradeSettingsReceived(AppUpgradeSettingsModel result);

    /**
     * Callback called when the app upgrade settings request failed.
     * @param error a VolleyError object returned by HTTP transport layer.
     */
    void onUpgradeSettingsFailed(VolleyError error);
}
