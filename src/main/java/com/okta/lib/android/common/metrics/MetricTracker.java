package com.okta.lib.android.common.metrics;

/**
 * Sends metric events to an analytics backend.
 */
public interface MetricTracker {
    void track(MetricEvent event);

    void flush();
}
