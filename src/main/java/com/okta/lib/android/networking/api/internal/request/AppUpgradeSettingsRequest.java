/*
 * Volley JSON-object request that asks whether an app upgrade is available, carrying package, app
 * and OS versions as query parameters instead of a body.
 */
package com.okta.lib.android.networking.api.internal.request;

import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.Token;

import java.util.Locale;

import org.json.JSONObject;

public class AppUpgradeSettingsRequest extends OKBaseJsonObjectRequest {

    private static final String TAG = AppUpgradeSettingsRequest.class.getSimpleName();

    /**
     * Static, so every instance shares it; the constructor passes its value at build time, while
     * getMethod reads it on each call.
     */
    protected static int httpMethod;

    private String appName;
    private String packageId;
    private String appVersion;
    private String osVersion;

    public AppUpgradeSettingsRequest(String url,
                                     String packageId,
                                     String appName,
                                     String appVersion,
                                     String osVersion,
                                     Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) {
        // No body and no auth token; the Token cast selects the parent constructor overload for
        // the null.
        super(httpMethod, url, null, listener, errorListener, (Token) null);
        this.packageId = packageId;
        this.appName = appName;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
    }

    @Override
    public int getMethod() {
        return httpMethod;
    }

    @Override
    public String getRelativeUrl() {
        // Values go in unescaped: packageId com.example.app, appVersion 5.1 and osVersion 13 give
        // bundleId=com.example.app&platform=ANDROID&appVersion=5.1&osVersion=13.
        return String.format(Locale.US, "/api/v1/internal/mobile/upgradeApp/check?bundleId=%s&platform=ANDROID&appVersion=%s&osVersion=%s",
                packageId, appVersion, osVersion);
    }

    @Override
    public String getAppName() {
        return appName;
    }
}
