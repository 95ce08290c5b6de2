/*
 * Builds metric events that always carry the fixed metric name and component plus the user id read
 * from UserInfoStorage. Only the event name changes from call to call.
 */
package com.okta.android.mobile.oktamobile.utilities;

import com.okta.android.mobile.oktamobile.storage.UserInfoStorage;
import com.okta.lib.android.common.metrics.MetricEvent;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

public class OMMUtil {
    private static final String TAG = OMMUtil.class.getSimpleName();
    private final UserInfoStorage userInfoStorage;


    @Inject
    public OMMUtil(UserInfoStorage userInfoStorage) {
        this.userInfoStorage = userInfoStorage;
    }

    public MetricEvent buildOMMMetricEvent(String eventName) {
        Log.d(TAG, "Making OMM metric event");
        Log.d(TAG, "user id = " + userInfoStorage.getUserId());
        MetricEvent.Builder builder = MetricEvent.getBuilder();
        // The user id is read from storage again here rather than reused from the log line. A null
        // id is passed to the builder as is.
        builder.setEventName(eventName)
                .setUserId(userInfoStorage.getUserId())
                .setMetricName("OMM")
                .setMetricComponent("OM");
        return builder.build();
    }
}
