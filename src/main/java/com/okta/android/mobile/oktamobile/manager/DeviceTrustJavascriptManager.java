/*
 * Lets JavaScript running in a WebView start the device-not-trusted screen. The host activity
 * registers itself with init and clears itself with deinit. triggerNotTrustedFlow reads that weak
 * reference, drops the current browser tab from BrowserTabsStorage, opens
 * DeviceTrustChicletActivity with a slide-in animation and finishes the host.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.storage.BrowserTabsStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceTrustInfoStorage;
import com.okta.android.mobile.oktamobile.ui.activities.DeviceTrustChicletActivity;
import com.okta.android.mobile.oktamobile.ui.widget.BrowserTab;
import com.okta.lib.android.common.utilities.Log;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class DeviceTrustJavascriptManager {
    private static final String TAG = DeviceTrustJavascriptManager.class.getSimpleName();

    private final DeviceTrustInfoStorage deviceTrustInfoStorage;
    private final BrowserTabsStorage browserTabsStorage;
    /**
     * Held weakly so this manager does not keep a destroyed activity alive. It stays null until
     * init is first called.
     */
    private WeakReference<Activity> parentActivity;

    @Inject public DeviceTrustJavascriptManager(DeviceTrustInfoStorage deviceTrustInfoStorage,
            BrowserTabsStorage browserTabsStorage) {
        this.deviceTrustInfoStorage = deviceTrustInfoStorage;
        this.browserTabsStorage = browserTabsStorage;
    }

    public void init(Activity hostActivity) {
        parentActivity = new WeakReference<>(hostActivity);
    }

    public void deinit() {
        // The field is set to an empty reference rather than null, so later get calls return null
        // and triggerNotTrustedFlow treats that as having no activity.
        parentActivity = new WeakReference<>(null);
    }

    /**
     * The annotation lets page scripts call this method when this object is added to a WebView as
     * a JavaScript interface.
     */
    @JavascriptInterface
    public void triggerNotTrustedFlow() {
        Log.i(TAG, "Not trusted flow triggered");

        // Copied to a local so the null check and the get use the same reference even if init or
        // deinit replaces the field in between.
        WeakReference<Activity> activityRef = parentActivity;
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null) {
            Log.e(TAG, "Unable to trigger not trusted flow because no parent activity",
                    new NullPointerException("Unable to trigger not trusted chiclet flow "
                    + "because no parent activity"));
            return;
        }

        BrowserTab currentTab = browserTabsStorage.getCurrentTab();
        if (currentTab != null) {
            browserTabsStorage.remove(currentTab);
        }

        Intent notTrustedChicletIntent = new Intent(activity, DeviceTrustChicletActivity.class);
        activity.startActivity(notTrustedChicletIntent);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
        activity.finish();
    }

}
