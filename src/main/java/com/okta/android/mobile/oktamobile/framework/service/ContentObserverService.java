/*
 * Runs as a started service that registers or unregisters an injected content observer on a fixed
 * content URI, choosing by the intent action. Registrations are tracked in a list, so the same
 * observer is never registered twice. The service stops itself once the list is empty, and
 * onDestroy unregisters whatever is left.
 */
package com.okta.android.mobile.oktamobile.framework.service;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.IBinder;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.afw.AfwContentObserver;
import com.okta.lib.android.common.utilities.Log;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ContentObserverService extends Service {
    private static final String TAG = ContentObserverService.class.getSimpleName();

    @Inject
    AfwContentObserver afwContentObserver;
    /**
     * The list is created in onCreate, which the system runs before any onStartCommand, so
     * handleIntent always finds it.
     */
    private List<ContentObserver> registeredContentObservers;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "service is creating");
        OktaApp oktaApp = (OktaApp) getApplicationContext();
        oktaApp.getComponent().inject(this);
        registeredContentObservers = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "service is destroying");
        // iterate over a copy, unregisterContentObserver removes from the list
        for(ContentObserver contentObserver : new ArrayList<>(registeredContentObservers)) {
            unregisterContentObserver(contentObserver);
        }
        super.onDestroy();
    }

    private void handleIntent(Intent intent) {
        // A START_STICKY restart can deliver a null intent, and it is logged and ignored.
        if(intent == null) {
            Log.e(TAG, "received null intent");
            return;
        }

        switch(intent.getAction()) {
            case "register_afw_contentobserver":
                Log.i(TAG, "registering the Android for Work content observer");
                registerAfwContentObserver(afwContentObserver);
                break;
            case "unregister_afw_contentobesrver":
                Log.i(TAG, "unregistering the Android for Work content observer");
                unregisterContentObserver(afwContentObserver);
                break;
            default:
                Log.w(TAG, "Unrecognized intent action received");
        }
    }

    private void registerAfwContentObserver(ContentObserver afwContentObserver) {
        // Repeated register intents are no-ops, so the resolver holds at most one registration of
        // the observer.
        if (registeredContentObservers.contains(afwContentObserver)) {
            Log.i(TAG, "Attempted to register an already registered content observer");
            return;
        }

        registeredContentObservers.add(afwContentObserver);
        // With notifyForDescendants set to false, the observer hears only changes to this exact
        // URI.
        getContentResolver().registerContentObserver(Uri.parse("content://com.google.android.gsf.gservices"), false, afwContentObserver);
    }

    private void unregisterContentObserver(ContentObserver afwContentObserver) {
        // Unregistering something not in the list returns early and does not stop the service.
        if(!registeredContentObservers.contains(afwContentObserver)) {
            Log.w(TAG, "attempted to remove a content observer we didn't have registered");
            return;
        }
        getContentResolver().unregisterContentObserver(afwContentObserver);
        Log.d(TAG, "the size of the list is: "+ registeredContentObservers.size());
        registeredContentObservers.remove(afwContentObserver);
        // For example, with one observer registered, an unregister leaves the size at 0, so the
        // service stops itself.
        if(registeredContentObservers.size() < 1) {
            Log.i(TAG, "No more content observers waiting, stopping service");
            stopSelf();
        }
    }
}
