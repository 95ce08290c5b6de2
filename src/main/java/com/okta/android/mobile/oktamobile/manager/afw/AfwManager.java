/*
 * Declares the device-policy operations used to manage Android for Work, with the implementation
 * supplied by injection. Within these files, ConfigurationManager is the caller, using
 * setApplicationRestrictions for per-app configuration and setApplicationPermissionStates for
 * per-app permissions.
 */
package com.okta.android.mobile.oktamobile.manager.afw;

import android.app.Activity;
import android.os.Bundle;

import com.okta.android.mobile.oktamobile.callbackinterface.AddAfwAccountCallback;
import com.okta.android.mobile.oktamobile.client.afw.AfwAccountModel;
import com.okta.android.mobile.oktamobile.storage.AppPermissionSettings;

/**
 * Interface to manage Android for Work
 */
public interface AfwManager {
    boolean addGoogleAccount(Activity activity, String accountName);

    void deleteExchange();

    /**
     * ConfigurationManager calls this only with a non-empty bundle built from the server's
     * "configuration" entries.
     */
    void setApplicationRestrictions(String packageName, Bundle bundle);

    void hideApplication(String packageName);

    void enableDataForwarding(Boolean isGoogleDirectory);

    void setAllowDebugAndUnknownInstalls(boolean isGoogleUsers);

    /**
     * ConfigurationManager passes settings deserialized by Gson from the whole restriction
     * response, with the app identifier set to the package name.
     */
    void setApplicationPermissionStates(AppPermissionSettings appPermissionSettings);

    void setApplicationHidden(String packageId, boolean hidden);

    void revealApplications();

    void enableChromeBrowser();

    void hideNonOktaApps();

    boolean isAfwPermissionGranted();

    void grantPermissions();

    void addAfwAccount(AfwAccountModel afwAccountModel, AddAfwAccountCallback addAfwAccountCallback);

    void provisionManagedProfile(Activity activity, AfwAccountModel afwAccount);

    void enableManagedProfile();
}
