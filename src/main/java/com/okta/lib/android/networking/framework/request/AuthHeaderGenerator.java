/*
 * Turns a token into HTTP header maps keyed by the token's own header name. It offers a
 * single-value map for request headers and list-valued maps for either the token value or an API
 * token's factor-registration value. Each call builds a new map holding exactly one entry.
 */
package com.okta.lib.android.networking.framework.request;

import android.util.ArrayMap;

import com.google.common.collect.Lists;
import com.okta.lib.android.networking.framework.token.ApiToken;
import com.okta.lib.android.networking.framework.token.Token;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthHeaderGenerator {
    public static Map<String, String> getHeaders(Token token) {
        Map<String, String> map = new HashMap<>();
        map.put(token.getHeaderKey(), token.getValueString());

        return map;
    }

    /**
     * Uses the OTDT-prefixed value rather than the SSWS one that getValueString gives.
     */
    public static Map<String, List<String>> getFactorRegistrationHeadersList(ApiToken token) {
        Map<String, List<String>> map = new ArrayMap<>();
        map.put(token.getHeaderKey(), Lists.newArrayList(token.getFactorRegistrationString()));

        return map;
    }

    public static Map<String, List<String>> getTokenHeadersList(Token token) {
        Map<String, List<String>> map = new ArrayMap<>();
        map.put(token.getHeaderKey(), Lists.newArrayList(token.getValueString()));

        return map;
    }
}
