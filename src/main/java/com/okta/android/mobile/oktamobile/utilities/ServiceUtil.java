package com.okta.android.mobile.oktamobile.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import com.okta.lib.android.common.utilities.Log;

import java.io.File;
import java.util.Locale;

import javax.inject.Inject;

public class ServiceUtil {

    private static final String TAG = ServiceUtil.class.getSimpleName();

    @Inject
    public ServiceUtil() {
    }

    /**
     * @return {@code true} if there is an active internet connection
     */
    public boolean isInternetConnected(Context context) {
        // This reflects only the active network's connection state. It does not check whether any
        // server is reachable.
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * This method takes URI as and returns true if it belongs to an okta domain.
     *
     * @param uri Full URI which includes the domain.
     * @return true if it belongs to an okta domain, otherwise false
     */
    public boolean isOktaDomain(final Uri uri) {
        if (uri == null) {
            Log.d(TAG, "uri was null");
            return false;
        }

        final String host = uri.getHost();
        Log.d(TAG, "uri host: " + host);
        if (host == null) {
            return false;
        }
        return isHostInDomain(host, "okta.com")
                || isHostInDomain(host, "oktapreview.com")
                || isHostInDomain(host, "okta-emea.com")
                || isHostInDomain(host, "widerock.com")
                || isHostInDomain(host, "hioktane.com")
                || isHostInDomain(host, "clouditude.com")
                || isHostInDomain(host, "trexcloud.com")
                || isHostInDomain(host, "openalloy.com")
                || isHostInDomain(host, "okta1.com");
    }

    /**
     * The match ignores case and a trailing root dot, and accepts the domain itself or any
     * subdomain. The leading "." stops "notokta.com" from matching "okta.com". Example:
     * "Login.OKTA.com." becomes "login.okta.com", which matches.
     */
    private static boolean isHostInDomain(String host, String domain) {
        String normalized = host.toLowerCase(Locale.US);
        if (normalized.endsWith(".")) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }
        return normalized.equals(domain) || normalized.endsWith("." + domain);
    }

    /**
     * Utility method to compute if the current phone, or emulator this app is running on is rooted.
     * This type of check is very rudimentary and will not catch all rooted devices, specifically
     * if a root access APK is disguised as a normal APK. Furthermore, if there are alternative
     * locations where root access is installed, this code will not attempt to catch it.
     *
     * @return true if it appears that the phone is rooted, else false.
     */
    public boolean isPhoneRooted() {
        // Any single check passing reports rooted; later checks are skipped once one succeeds.
        return testKeyBuild() || superuserApk() || findSu();
    }

    private boolean testKeyBuild() {
        // device builds signed by the OEM sometimes make use of test-keys
        String buildTags = Build.TAGS;
        return (buildTags != null
                && buildTags.toLowerCase().contains("test-keys"));
    }

    private boolean superuserApk() {
        return new File("/system/app/Superuser.apk").exists();
    }

    private boolean findSu() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
                "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su",
                "/data/local/xbin/su", "/data/local/bin/su"};

        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Always false in this class.
     */
    public boolean isSynthTestBuild() {
        return false;
    }
}
