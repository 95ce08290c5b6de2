/*
 * Static logging facade that writes each message reaching log to Android logcat. Once a context is
 * set and the process is not a Robolectric test, the message is also added to Firebase Crashlytics
 * as a breadcrumb, and exceptions are recorded there. Debug and verbose messages, and exception
 * stack traces, pass only when shouldDebugLog is true. The Crashlytics instance is held weakly and
 * fetched again when the reference is empty.
 */
package com.okta.lib.android.common.utilities;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.ref.WeakReference;

@SuppressWarnings({ "unused", "WeakerAccess" })
public class Log {

    // Weakly held Crashlytics instance, fetched again in log() when cleared
    private static            WeakReference<FirebaseCrashlytics> firebaseCrashlytics = new WeakReference<>(
            null);
    // initContext must set this before anything goes to Crashlytics; while it is null, messages go
    // to logcat only.
    private static            Context                            currentContext      = null;
    private static            boolean                            shouldDebugLog;

    public static void initContext(Context context) {
        currentContext = context;
    }

    private static boolean isOkToLog() {
        // Every check runs the Firebase initializer, which does nothing once an app exists, so
        // Firebase is ready before the Crashlytics instance is fetched.
        if (currentContext != null && !UnitTestChecker.isUnitTest()) {
            CrashlyticsUtil.initializeCrashlytics(currentContext);
            return true;
        }
        return false;
    }

    private static boolean isOkToDebugLog() {
        return shouldDebugLog;
    }

    public static void e(String tag, String message) {
        log(android.util.Log.ERROR, tag, message, null);
    }

    public static void e(String tag, String message, Throwable throwable) {
        // The message is logged first, then the throwable's message and, in debug mode, its stack
        // trace, each as a separate entry.
        e(tag, message);
        logException(android.util.Log.ERROR, tag, throwable);
    }

    public static void w(String tag, String message) {
        log(android.util.Log.WARN, tag, message, null);
    }

    public static void w(String tag, String message, Throwable throwable) {
        w(tag, message);
        logException(android.util.Log.WARN, tag, throwable);
    }

    public static void d(String tag, String message) {
        if (isOkToDebugLog()) {
            log(android.util.Log.DEBUG, tag, message, null);
        }
    }


    public static void d(String tag, String message, Throwable throwable) {
        if (isOkToDebugLog()) {
            // The inner d checks the same gate again, so its result is unchanged.
            d(tag, message);
            logException(android.util.Log.DEBUG, tag, throwable);
        }
    }

    public static void i(String tag, String message) {
        log(android.util.Log.INFO, tag, message, null);
    }

    public static void i(String tag, String message, Throwable throwable) {
        i(tag, message);
        logException(android.util.Log.INFO, tag, throwable);
    }

    public static void v(String tag, String message) {
        if (isOkToDebugLog()) {
            log(android.util.Log.VERBOSE, tag, message, null);
        }
    }

    public static void v(String tag, String message, Throwable throwable) {
        if (isOkToDebugLog()) {
            v(tag, message);
            logException(android.util.Log.VERBOSE, tag, throwable);
        }
    }

    private static void log(int level, String tag, String message, Throwable t) {
        if (isOkToLog()) {
            StringBuilder logString = new StringBuilder();
            // Breadcrumb format is numeric level/tag/message; for example, level 6 (ERROR) with
            // tag "Net" and message "timeout" gives "6/Net/timeout".
            logString.append(level).append("/")
                    .append(tag).append("/")
                    .append(message);
            // Garbage collection may clear the weak reference, so the instance is fetched again
            // here and checked a second time, because the fetch can fail.
            if (firebaseCrashlytics.get() == null) {
                getFirebaseCrashlytics();
            }
            if (firebaseCrashlytics.get() != null) {
                firebaseCrashlytics.get().log(logString.toString());

                if (t != null) {
                    firebaseCrashlytics.get().recordException(t);
                }
            }
        }
        // Runs whether or not Crashlytics took the message, and also when logging is not allowed,
        // so logcat always receives it.
        android.util.Log.println(level, tag, message);
    }

    public static void logException(int level, String tag, Throwable throwable) {
        // A null throwable is ignored, so the three-argument overloads then behave like the
        // two-argument ones.
        if (throwable == null) {
            return;
        }
        // Only this call passes the throwable, so recordException runs once per exception; the
        // stack-trace entry below passes null so the exception is not recorded twice.
        log(level, tag, "Error: " + throwable.getMessage(), throwable);
        if (isOkToDebugLog()) {
            String logString = android.util.Log.getStackTraceString(throwable);
            log(level, tag, logString, null);
        }
    }

    private static void getFirebaseCrashlytics() {
        // Any exception from getInstance is written to logcat and swallowed. The reference then
        // stays empty, and Crashlytics logging is skipped for that message.
        try {
            firebaseCrashlytics = new WeakReference<>(FirebaseCrashlytics.getInstance());
        } catch (Exception e) {
            android.util.Log.e("Okta-Firebase",
                    "Exception fetching firebase crashlytics instance");
        }
    }
}
