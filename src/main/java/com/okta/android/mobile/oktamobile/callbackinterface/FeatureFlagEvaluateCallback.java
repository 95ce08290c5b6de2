/*
 * Receives an evaluator's single boolean verdict on the org, or a failure.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

public interface FeatureFlagEvaluateCallback {

    void onFeatureFlagsEvaluated(boolean orgEnablesFeature);

    void onFailure();
}
