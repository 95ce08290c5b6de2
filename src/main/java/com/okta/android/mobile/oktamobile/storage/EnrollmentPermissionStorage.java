package com.okta.android.mobile.oktamobile.storage;

import android.text.TextUtils;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.TimedCache;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Enrollment Permission Storage Provider Class
 */
public class EnrollmentPermissionStorage {

    ///
    /// Constants
    ///

    private static final String TAG = "EnrollmentPermissionStorage";


    ///
    /// Fields
    ///

    private final TimedCache timedCache;
    private final Clock clock;


    ///
    /// Constructor
    ///

    @Inject
    public EnrollmentPermissionStorage(TimedCache timedCache, Clock clock) {
        this.timedCache = timedCache;
        this.clock = clock;
    }


    ///
    /// Public API
    ///

    /**
     * Gets the enrollment restriction status.
     * @return The enrollment restriction status, or null if none is stored
     */
    public String getEnrollmentRestriction() {

        return timedCache.getString("enrollmentRestrictionsStatus", null);
    }

    /**
     * Sets the enrollment restriction status.
     */
    public void setEnrollmentRestriction(String status) {

        // Long.MAX_VALUE is passed as the expiry, so this value never ages out by time; only
        // clear() or clearEnrollmentRestrictions() remove it.
        timedCache.put("enrollmentRestrictionsStatus", status, Long.MAX_VALUE);
    }


    /**
     * @return True if the user has already been asked for enrollment
     */
    public boolean hasAskedForEnrollment() {
        return timedCache.getBoolean("askedForEnrollment", false);
    }

    /**
     * Set whether the user has been asked for enrollment
     * @param askedForEnrollment
     */
    public void setAskedForEnrollment(boolean askedForEnrollment) {
        // This is stored with the same never-expiring Long.MAX_VALUE expiry as the restriction
        // status.
        timedCache.put("askedForEnrollment", askedForEnrollment, Long.MAX_VALUE);
    }

    /**
     * Returns null when nothing is cached or the type is not listed. That is distinct from an
     * explicit false.
     */
    public Boolean isEnrollmentTypeAllowed(String enrollmentType) {
        Map<String, Boolean> allowedEnrollments = getCachedAllowedEnrollments();
        if (allowedEnrollments != null && allowedEnrollments.containsKey(enrollmentType)) {
            return allowedEnrollments.get(enrollmentType);
        }

        return null;
    }

    public boolean hasStoredEnrollmentsAllowed() {
        Map<String, Boolean> enrollmentsAllowed = getCachedAllowedEnrollments();
        if (enrollmentsAllowed == null) {
            return false;
        }
        // Returns true if at least one type is allowed. Values come from parseBoolean, so none is
        // null when unboxed.
        for (Boolean allowed : enrollmentsAllowed.values()) {
            if (allowed) {
                return true;
            }
        }
        return false;
    }

    public void setEnrollmentsAllowed(Map<String, Boolean> enrollmentsAllowed) {
        StringBuilder enrollmentOptionsBuilder = new StringBuilder();
        // Serialized as "key:value;key:value". For example, {a=true, b=false} becomes
        // "a:true;b:false". Keys must not contain ':' or ';', and a null value is written as
        // "null" and read back as false.
        for (String key : enrollmentsAllowed.keySet()) {
            enrollmentOptionsBuilder.append(key).append(":").append(enrollmentsAllowed.get(key)).append(";");
        }

        // remove trailing semicolon
        if (enrollmentOptionsBuilder.length() > 0) {
            // Deletes the last ';'. An empty map leaves an empty string.
            enrollmentOptionsBuilder.deleteCharAt((enrollmentOptionsBuilder.length() - 1));
        }

        // cached for 1 day
        long oneDayFromNow = clock.currentTimeMillis() + 1000 * 60 * 60 * 24;
        // 1000 * 60 * 60 * 24 = 86,400,000 ms, which fits in an int. An empty string stored here
        // is dropped on the next read.
        timedCache.put(PERMITTED_ENROLLMENTS, enrollmentOptionsBuilder.toString(), oneDayFromNow, true);
    }

    public void clear() {
        timedCache.removeKey("askedForEnrollment");
        timedCache.removeKey(PERMITTED_ENROLLMENTS);
        timedCache.removeKey("enrollmentRestrictionsStatus");
    }

    public void clearEnrollmentsAllowed() {
        timedCache.removeKey(PERMITTED_ENROLLMENTS);
    }

    public void clearEnrollmentRestrictions() {
        timedCache.removeKey("enrollmentRestrictionsStatus");
    }

    /**
     * Gets the cached enrollments and the flag if the allowed
     * @return non-empty map of the permitted enrollment types and if the user can enroll (true/false)
     *          If there isn't a cached value, this returns null
     * */
    private Map<String, Boolean> getCachedAllowedEnrollments() {
        if (!timedCache.doesKeyExist(PERMITTED_ENROLLMENTS)) {
            return null;
        }

        String enrollmentsAllowed = timedCache.getString(PERMITTED_ENROLLMENTS, null);
        // An empty cached string counts as no cache. The key is removed so later reads return null
        // at once.
        if (TextUtils.isEmpty(enrollmentsAllowed)) {
            timedCache.removeKey(PERMITTED_ENROLLMENTS);
            return null;
        }
        Map<String, Boolean> enrollmentsToAllowed = new HashMap<>();

        // split discards trailing empty pieces, so a stray trailing ';' adds no entry.
        String[] enrollmentsSplit = enrollmentsAllowed.split(";");
        for (String allowedString : enrollmentsSplit) {
            String[] enrollmentAndAllowedSplit = allowedString.split(":");
            // Each entry must contain ':'. Without it, index 1 is out of bounds and this method
            // throws.
            String enrollment = enrollmentAndAllowedSplit[0];
            // Any text other than "true" (case-insensitive) parses as false.
            boolean allowedValue = Boolean.parseBoolean(enrollmentAndAllowedSplit[1]);
            enrollmentsToAllowed.put(enrollment, allowedValue);
        }
        return enrollmentsToAllowed;
    }

    ///
    /// Constants
    ///

    private static final String PERMITTED_ENROLLMENTS = "enrollments_allowed";

}
