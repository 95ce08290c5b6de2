/*
 * Links a background consent request to a UI screen through a UiFuture<Boolean>.
 * launchPasswordlessFlow records the consent data, makes sure an unstarted future is current,
 * starts it, opens DTSplashActivity and returns the future. Later the UI calls
 * signalUserConsentResult, which hands the user's answer to the current future. The single
 * uiFuture field is the state both methods share, so launch must run before the signal for both to
 * reach the same future.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.content.Context;
import android.content.Intent;

import com.okta.android.mobile.oktamobile.framework.UiFuture;
import com.okta.android.mobile.oktamobile.ui.login.DTSplashActivity;
import com.okta.lib.android.common.utilities.Log;
import com.okta.mobile.android.devicetrust.clipboard.data.AppConsentData;

import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class DTPasswordlessManager {

    private final static String TAG = DTPasswordlessManager.class.getSimpleName();

    private final Provider<UiFuture<Boolean>> uiFutureProvider;
    /**
     * The current future, created lazily from the provider and replaced whenever launch finds one
     * already started.
     */
    private UiFuture<Boolean> uiFuture;

    private AppConsentData appConsentData;

    @Inject
    public DTPasswordlessManager(Provider<UiFuture<Boolean>> uiFutureProvider) {this.uiFutureProvider = uiFutureProvider;}

    private UiFuture<Boolean> getUiFuture() {
        Log.v(TAG, "Getting UI future");
        if (uiFuture == null) {
            Log.v(TAG, "generating new UI future");
            uiFuture = uiFutureProvider.get();
        }
        return uiFuture;
    }

    private void setUiFuture(UiFuture<Boolean> future) {
        uiFuture = future;
    }

    /**
     * Sends signal via the UI future that b was the response from the user
     */
    public void signalUserConsentResult(final boolean b) {
        Log.i(TAG, "Signaling user consent value of " + b);
        // With no future yet, the answer goes to a newly made future that no launch has started or
        // returned, so no waiting caller receives it.
        if (uiFuture == null) {
            Log.w(TAG, "Did not find an existing UI future");
            uiFuture = uiFutureProvider.get();
        }

        Log.d(TAG, "Future we're responding to: " + uiFuture.toString());
        uiFuture.provideUserResponse(b);
    }

    public Future<Boolean> launchPasswordlessFlow(Context context, AppConsentData appConsentData) {
        Log.i(TAG, "Launching passwordless flow");
        this.appConsentData = appConsentData;

        UiFuture<Boolean> future = getUiFuture();

        // A future that was already started is replaced by a fresh one;
        // if it is still unresolved, it gets cancelled first.
        if (future.getCurrentState() != UiFuture.State.NOT_STARTED) {
            Log.d(TAG, "Found an existing ui future that's already started");
            if (!future.isDone()) {
                Log.d(TAG, "existing future was not done so cancelling it");
                // Under the Future contract, a caller blocked on the old future then gets a
                // CancellationException instead of waiting for an answer that will go to the new
                // one.
                future.cancel(true);
            }

            Log.d(TAG, "Getting fresh ui future");
            future = uiFutureProvider.get();

            setUiFuture(future);
        }

        Log.d(TAG, "Starting ui future");
        future.startProgress();

        Intent intent = new Intent(context, DTSplashActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        Log.d(TAG, "Returning ui future");
        return future;
    }

}
