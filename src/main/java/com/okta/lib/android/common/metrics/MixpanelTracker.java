/*
 * Sends metric events to Mixpanel through the instance obtained for the given context and token.
 */
package com.okta.lib.android.common.metrics;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.Map;

import org.json.JSONObject;

public class MixpanelTracker implements MetricTracker {

    private MixpanelAPI mixpanel;

    public MixpanelTracker(Context context, String token) {
        mixpanel = MixpanelAPI.getInstance(context, token);
    }

    @Override
    public void track(MetricEvent event) {
        // The event name becomes the Mixpanel event title, so it is removed from the map before
        // the remaining entries are sent as JSON properties.
        Map<String, String> eventMap = event.toMap();
        eventMap.remove("eventName");
        mixpanel.track(event.getEventName(), new JSONObject(eventMap));
    }

    @Override
    public void flush() {
        // Pushes queued events to Mixpanel now instead of waiting for its own batching.
        mixpanel.flush();
    }
}
