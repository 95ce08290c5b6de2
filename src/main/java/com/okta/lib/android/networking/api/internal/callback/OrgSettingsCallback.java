package com.okta.lib.android.networking.api.internal.callback;

import com.okta.lib.android.networking.api.internal.model.OrgSettingsModel;
import com.okta.lib.android.networking.framework.exception.OktaNetworkingException;

/**
 * Receives the result of an org settings fetch. FeatureClient reports every failure as an
 * OktaNetworkingException, including a missing base URL or session.
 */
public interface OrgSettingsCallback {

    /**
     * Callback called when org settings is fetched from the server.
     * @param result org settings.
     */
    void onOrgSettingsReceived(OrgSettingsModel result);

    /**
     * Callback called when the org settings request failed.
     * @param exception an exception.
     */
    void onOrgSettingsFailed(OktaNetworkingException exception);
}
