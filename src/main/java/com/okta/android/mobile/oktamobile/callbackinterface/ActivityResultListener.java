package com.okta.android.mobile.oktamobile.callbackinterface;

import android.content.Intent;

import com.okta.android.mobile.oktamobile.framework.OktaActivity;

/**
 * Callback for activity results. The receiving OktaActivity is passed with each call, alongside
 * the request code, result code and data.
 */
public interface ActivityResultListener {
    /**
     * Handle result data from launched activities.
     *
     * @param activity    the activity that received the result.
     * @param requestCode Indicates the request performed.
     * @param resultCode  Indicated the result of the activity provided from
     *                    {@link android.app.Activity#RESULT_OK} or
     *                    {@link android.app.Activity#RESULT_CANCELED}
     * @param data        Data transferred from the performed requested activity.
     */
    void onActivityResult(OktaActivity activity, int requestCode, int resultCode, Intent data);
}
