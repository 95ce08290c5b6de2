package com.okta.lib.android.networking.api.internal.model;

import com.google.gson.annotations.SerializedName;
import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

/**
 * The server's answer to the app upgrade check: whether to upgrade, and the message to show.
 */
public class AppUpgradeSettingsModel extends BaseGsonMapping {

    public enum UpgradeType {
        @SerializedName("NONE")
        NONE,
        @SerializedName("ENCOURAGE_UPGRADE")
        ENCOURAGE_UPGRADE,
        @SerializedName("FORCE_UPGRADE")
        FORCE_UPGRADE
    }

    private UpgradeType status;
    private String message;

    public UpgradeType getStatus() {
        return status;
    }

    public void setStatus(UpgradeType status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }
}
