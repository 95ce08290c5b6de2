/*
 * Watches content changes until a device ID can be fetched, then asks ContentObserverService to
 * unregister it. Each onChange call runs DeviceIdManager.fetchDeviceIdAndStoreIt. An empty result
 * leaves the observer registered, so the next change tries again.
 */
package com.okta.android.mobile.oktamobile.afw;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.framework.service.ContentObserverService;
import com.okta.android.mobile.oktamobile.manager.afw.DeviceIdManager;
import com.okta.lib.android.common.utilities.Log;

public class AfwContentObserver extends ContentObserver {
    private static final String TAG = AfwContentObserver.class.getSimpleName();

    private final DeviceIdManager deviceIdManager;

    /**
     * Change callbacks are delivered on the given handler's thread.
     */
    public AfwContentObserver(Handler handler, DeviceIdManager deviceIdManager) {
        super(handler);
        this.deviceIdManager = deviceIdManager;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        final Context context = OktaApp.getContext();
        // The fetch also stores the ID, so a non-empty value means there is nothing left to wait
        // for; the service is reached through an action string, not a direct call.
        if (!TextUtils.isEmpty(deviceIdManager.fetchDeviceIdAndStoreIt())) {
            //stop listener
            Log.i(TAG, "DeviceId found. Removing content observer");
            Intent service = new Intent(context, ContentObserverService.class);
            service.setAction("unregister_afw_contentobesrver");
            context.startService(service);
        }
    }
}
