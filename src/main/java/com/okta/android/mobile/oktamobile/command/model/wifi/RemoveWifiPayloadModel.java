/*
 * Holds only the WiFi profile id from a remove-WiFi command, read and written through one getter
 * and setter pair.
 */
package com.okta.android.mobile.oktamobile.command.model.wifi;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

public class RemoveWifiPayloadModel extends BaseGsonMapping {

    private String wifiProfileId;

    public String getWifiProfileId() {
        return wifiProfileId;
    }

    public void setWifiProfileId(String wifiProfileId) {
        this.wifiProfileId = wifiProfileId;
    }

}
