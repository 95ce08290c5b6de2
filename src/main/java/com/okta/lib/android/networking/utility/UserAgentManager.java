/*
 * Builds a User-agent header value and attaches it to an outgoing request. The value is the system
 * "http.agent" property with non-ASCII characters removed, followed directly by the request's app
 * name, a slash and the app version from the injected VersionManager. The two addOktaUserAgent
 * overloads do the same thing for two request types. Both skip the header and log an error when
 * the property is null or empty.
 */
package com.okta.lib.android.networking.utility;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.google.common.collect.Lists;
import com.okta.lib.android.networking.framework.client.http.OktaHttpRequest;
import com.okta.lib.android.networking.framework.request.OKBaseRequestOperations;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * A helper class to manage user agent related information.
 */
public class UserAgentManager {
    private static final String TAG = UserAgentManager.class.getSimpleName();
    private final VersionManager versionManager;

    /**
     * Create a new instance of {@link UserAgentManager}
     * @param versionManager for getting information about the application's version.
     */
    @Inject
    public UserAgentManager(VersionManager versionManager) {
        this.versionManager = versionManager;
    }

    /**
     * Add the User-agent header to the given request.
     *
     * @param request to add the User-Agent header to
     */
    public void addOktaUserAgent(OKBaseRequestOperations request) {
        String userAgent = System.getProperty("http.agent");
        if (!TextUtils.isEmpty(userAgent)) {
            // No separator is inserted between the device agent and the app part. For example,
            // "Dalvik/2.1.0 (Linux; U; Android 12)" with app "MyApp" at version "1.0" becomes
            // "Dalvik/2.1.0 (Linux; U; Android 12)MyApp/1.0".
            request.addHeader("User-agent", removeNonAsciiCharacters(userAgent)
                    + getUserAgentAppendString(request.getAppName()));
        } else {
            Log.e(TAG, "Not able to retrieve the default user agent");
        }
    }

    public void addOktaUserAgent(OktaHttpRequest request) {
        String deviceUserAgent = System.getProperty("http.agent");
        if (!TextUtils.isEmpty(deviceUserAgent)) {
            Map<String, List<String>> headerMap = request.getHeaders();
            // A null or empty map is replaced with a fresh one. A non-empty map keeps its entries,
            // and put overwrites any earlier "User-agent" value.
            if (headerMap == null || headerMap.isEmpty()) {
                headerMap = new ArrayMap<>(1);
            }
            headerMap.put("User-agent", Lists.newArrayList(
                    removeNonAsciiCharacters(deviceUserAgent) + getUserAgentAppendString(request.getAppName())
            ));
            // The header map must be written back, because it may be a newly created map the
            // request has never seen.
            request.setHeaders(headerMap);
        } else {
            Log.e(TAG, "Not able to retrieve the default user agent");
        }
    }

    public static String removeNonAsciiCharacters(String userAgentBase) {
        // Strips every character outside U+0000–U+007F, so "Ägent" becomes "gent". A null argument
        // throws, which is why both callers check for emptiness first.
        return userAgentBase.replaceAll("[^\\x00-\\x7F]", "");
    }

    public String getUserAgentAppendString(String appName) {
        // appName is not checked, so a null name yields "null/" plus the version.
        return appName + "/" + versionManager.getAppVersionName();
    }

}
