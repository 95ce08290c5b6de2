/*
 * Wraps the list of app entries carried in an apps response.
 */
package com.okta.android.mobile.oktamobile.client.app;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

import java.util.List;

public class MobileConfigList extends BaseGsonMapping {

    /**
     * Under Gson's default field naming the JSON key is apps, not the accessor name mobileConfigs,
     * so renaming this field changes the key that is read.
     */
    private List<MobileConfig> apps;

    public List<MobileConfig> getMobileConfigs() {
        return apps;
    }

    public void setMobileConfigs(List<MobileConfig> apps) {
        this.apps = apps;
    }
}
