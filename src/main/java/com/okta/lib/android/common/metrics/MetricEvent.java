/*
 * Holds one analytics event (event name, user id, metric name, component and a map of custom
 * properties) and flattens it into a single string map for trackers. A nested builder fills one
 * instance through the setters and hands that same instance back from build. toMap copies the
 * custom properties first and then writes the four fixed fields, so those fields overwrite custom
 * entries with the same keys. The flattened map is logged at debug level before it is returned.
 */
package com.okta.lib.android.common.metrics;

import com.okta.lib.android.common.utilities.Log;

import java.util.HashMap;
import java.util.Map;

public class MetricEvent {

    private static final String TAG = "MetricEvent";

    private String eventName;

    private String userId;

    private String metricName;

    private String metricComponent;

    /**
     * The getter returns this map directly, so callers add custom properties by changing it; the
     * builder has no method for them.
     */
    private Map<String, String> customProperties = new HashMap<>();

    public String getEventName() {
        return eventName;
    }

    public String getUserId() {
        return userId;
    }

    public String getMetricComponent() {
        return metricComponent;
    }

    public String getMetricName() {
        return metricName;
    }

    public Map<String, String> getCustomProperties() {
        return customProperties;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMetricComponent(String metricComponent) {
        this.metricComponent = metricComponent;
    }

    public void setMetricName(String metricName) {
        this.metricName = metricName;
    }

    public Map<String, String> toMap() {
        // Example: custom properties {metricsName=x, screen=home} with metric name "login" give
        // metricsName=login and screen=home, plus the other three keys. Fields never set are
        // stored as null values.
        Map<String, String> eventMap = new HashMap<>(getCustomProperties());
        eventMap.put("metricsName", getMetricName());
        eventMap.put("metricsComponent", getMetricComponent());
        eventMap.put("userId", getUserId());
        eventMap.put("eventName", getEventName());
        Log.d(TAG, "event map: " + eventMap.toString());
        return eventMap;
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * build returns this same object, so builder calls made after build still change the event
         * already handed out.
         */
        MetricEvent event = new MetricEvent();

        public Builder setEventName(String eventName) {
            event.setEventName(eventName);
            return this;
        }

        public Builder setUserId(String userId) {
            event.setUserId(userId);
            return this;
        }

        public Builder setMetricName(String metricName) {
            event.setMetricName(metricName);
            return this;
        }

        public Builder setMetricComponent(String metricComponent) {
            event.setMetricComponent(metricComponent);
            return this;
        }

        public MetricEvent build() {
            return event;
        }
    }
}
