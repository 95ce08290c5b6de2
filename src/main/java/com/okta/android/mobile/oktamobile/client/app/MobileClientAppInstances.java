/*
 * Holds the pair of ids for one app instance listed under a MobileConfig entry, filled by JSON
 * mapping.
 */
package com.okta.android.mobile.oktamobile.client.app;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

public class MobileClientAppInstances extends BaseGsonMapping {
    public String appInstanceId;
    public String appUserId;
}
