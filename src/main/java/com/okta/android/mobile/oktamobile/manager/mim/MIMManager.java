/*
 * Drives the device's MIM enrollment lifecycle against the server through mimClient and relays the
 * outcome to registered MIMEnrollmentCallback listeners. enroll moves the stored enrollment state
 * from ENROLLING to either ENROLLED or ENROLLMENT_FAILED. On success it records the enrollment
 * data, reports device state, schedules periodic jobs and notifies listeners. Named shared
 * preferences hold a checked-in flag and a policy-profile retry counter, which checkout,
 * pullPolicyProfiles and checkForPolicyProfile read and update. Being a singleton that is also its
 * own MIMEnrollmentCallback, it fans each enrollment event out to the listener list kept by
 * NetworkCacheManager.
 */
package com.okta.android.mobile.oktamobile.manager.mim;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.callbackinterface.GenericNetworkResultCallBack;
import com.okta.android.mobile.oktamobile.callbackinterface.MIMEnrollmentCallback;
import com.okta.android.mobile.oktamobile.client.mim.MIMClient;
import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfo;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.AfwDeviceStatusSyncJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.CommandCheckInJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.DeviceStateSyncJob;
import com.okta.android.mobile.oktamobile.framework.service.ContentObserverService;
import com.okta.android.mobile.oktamobile.manager.DelAuthCredsCacheManager;
import com.okta.android.mobile.oktamobile.manager.NetworkCacheManager;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class MIMManager extends NetworkCacheManager<MIMEnrollmentCallback> implements MIMEnrollmentCallback {
    static final String TAG = "MIMManager";
    private final MIMClient mimClient;
    private final MIMEnrollmentInfo mimEnrollmentInfo;
    private final DelAuthCredsCacheManager delAuthCredsCacheManager;
    private final MobileJobManager mobileJobManager;
    private final EnrollmentStateStorage enrollmentStateStorage;
    private final EnrollmentStateCollector enrollmentStateCollector;
    private final CommonPreferences prefs;
    private final Context context;

    @Inject
    public MIMManager(Clock clock, MIMClient mimClient,
                      MIMEnrollmentInfo mimEnrollmentInfo,
                      DelAuthCredsCacheManager delAuthCredsCacheManager,
                      MobileJobManager mobileJobManager,
                      EnrollmentStateStorage enrollmentStateStorage,
                      EnrollmentStateCollector enrollmentStateCollector,
                      @Named("OktaMobile_SharedPreferences")
                              CommonPreferences prefs,
                      Context context) {
        super(clock);
        this.mimClient = mimClient;
        this.mimEnrollmentInfo = mimEnrollmentInfo;
        this.delAuthCredsCacheManager = delAuthCredsCacheManager;
        this.mobileJobManager = mobileJobManager;
        this.enrollmentStateStorage = enrollmentStateStorage;
        this.enrollmentStateCollector = enrollmentStateCollector;
        this.prefs = prefs;
        this.context = context;
    }

    //region MIMEnrollmentCallback
    @Override
    public void onSuccessfullyEnrolled() {
        // Each callback method iterates getListeners from NetworkCacheManager and forwards the
        // same event. enroll calls these methods on this object, so listeners learn the result
        // only through this fan-out.
        for (MIMEnrollmentCallback listener : getListeners()) {
            listener.onSuccessfullyEnrolled();
        }
    }

    @Override
    public void onEnrollmentFailed() {
        for (MIMEnrollmentCallback listener : getListeners()) {
            listener.onEnrollmentFailed();
        }
    }

    @Override
    public void onEnrollmentTimeout() {
        for (MIMEnrollmentCallback listener : getListeners()) {
            listener.onEnrollmentTimeout();
        }
    }
    //endregion

    public void setCheckedIn(boolean value) {
        // The flag is stored under deviceCheckedIn; isCheckedIn reads it back and yields false
        // when the key is absent.
        prefs.set("deviceCheckedIn", value);
    }

    public boolean isCheckedIn() {
        return prefs.getBoolean("deviceCheckedIn", false);
    }

    public void checkout() {
        // The flag is cleared before the request and is not restored on error, so the device
        // counts as checked out locally even if the server call fails. Both responses are only
        // logged.
        setCheckedIn(false);

        mimClient.checkout(mimEnrollmentInfo.getId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i(TAG, "checkout successfully");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error checkout " + error.toString());
            }
        });
    }

    public void enroll() {
        // ENROLLING is stored before the request, so the stored state shows an enrollment in
        // flight until one of the two callbacks replaces it.
        enrollmentStateStorage.setState(EnrollmentStateStorage.State.ENROLLING);
        mimClient.enroll(response -> {
            Log.d(TAG, "enroll! Enrollment object received from server: " + response.toString());
            // The response's JSON text is saved as enrollment data before the state becomes
            // ENROLLED.
            mimEnrollmentInfo.setDeviceEnrolled(true);
            mimEnrollmentInfo.setEnrollmentData(response.toString());
            enrollmentStateStorage.setState(EnrollmentStateStorage.State.ENROLLED);
            // The device-state report is not awaited. Jobs are scheduled and listeners are
            // notified as soon as it is queued, and a failure of this report is only logged.
            mimClient.updateDeviceState(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.i(TAG, "Successfully sent device state to server after enrolling");
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
                    Log.e(TAG, "Failed to send device state to server after enrolling");
                }
            });
            //schedule jobs
            mobileJobManager.schedule("DeviceStateSyncJob",
                    DeviceStateSyncJob.JOB_METADATA);
            mobileJobManager.schedule("PeriodicCommandCheckInJob",
                    CommandCheckInJob.JOB_DAILY_CHECKIN_METADATA);
            // Work profiles get an extra status sync job and start ContentObserverService with the
            // register_afw_contentobserver action. Other enrollments instead call
            // delAuthCredsCacheManager.uploadCreds.
            if (enrollmentStateCollector.isWorkProfile()) {
                mobileJobManager.schedule("AfwDeviceStatusSyncJob",
                        AfwDeviceStatusSyncJob.JOB_METADATA);
                Intent intent = new Intent(context, ContentObserverService.class);
                intent.setAction("register_afw_contentobserver");
                context.startService(intent);
            } else {
                delAuthCredsCacheManager.uploadCreds();
            }
            onSuccessfullyEnrolled();
        }, error -> {
            Log.d(TAG, "enroll! Enrollment Failed");
            enrollmentStateStorage.setState(EnrollmentStateStorage.State.ENROLLMENT_FAILED);
            // Errors that VolleyErrorHelper.isNetworkError accepts are reported as a timeout; any
            // other error is logged and reported as a failure. In both cases ENROLLMENT_FAILED has
            // already been stored.
            if (VolleyErrorHelper.isNetworkError(error)) {
                onEnrollmentTimeout();
            } else {
                VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
                onEnrollmentFailed();
            }
        });
    }

    public void pullPolicyProfiles(final GenericNetworkResultCallBack callBack) {
        Log.d(TAG, "Pulling policy profiles from server");
        mimClient.pullPolicyProfiles(mimEnrollmentInfo.getId(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i(TAG, "policy profile pull request successful");
                        // A successful pull removes the retry counter key entirely, so
                        // checkForPolicyProfile stops pulling until a positive count is stored
                        // again.
                        prefs.removeKey("pullPolicyProfileRetryCount");
                        if (null != callBack) {
                            callBack.onSuccess(response);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "policy profile pull request failure " + error.toString());
                        // Each failure lowers a positive counter by one and never takes it below
                        // zero. Example: a stored count of 2 becomes 1 after one failure and 0
                        // after a second, after which checkForPolicyProfile no longer pulls.
                        int i = prefs.getInt
                                ("pullPolicyProfileRetryCount", 0);
                        if (i > 0) {
                            prefs.set("pullPolicyProfileRetryCount", --i);
                        }
                        // Without a callback the error is logged here; with a callback, handling
                        // the error is left to it.
                        if (null != callBack) {
                            callBack.onFailure(error);
                        } else {
                            VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
                        }
                    }
                });
    }

    public void checkForPolicyProfile(final GenericNetworkResultCallBack callBack) {
        // Pulls only while a positive retry count is stored. With no key or a count of 0, it
        // reports success with an empty JSONObject without contacting the server, and with no
        // callback it does nothing at all.
        if (prefs.doesKeyExist("pullPolicyProfileRetryCount")
                && prefs.getInt("pullPolicyProfileRetryCount", 0) > 0) {
            pullPolicyProfiles(callBack);
        } else {
            if (null != callBack) {
                callBack.onSuccess(new JSONObject());
            }
        }
    }
}
