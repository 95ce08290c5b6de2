/*
 * Reduces an org settings model to one boolean, as the any-of and all-of evaluators do.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

import com.okta.lib.android.networking.api.internal.model.OrgSettingsModel;

public interface OrgSettingEvaluator {

    boolean evaluateOrgSettings(OrgSettingsModel settingsModel);
}
