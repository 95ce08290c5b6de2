/*
 * Checked exception carrying a failed response's headers, body and status code. Its message embeds
 * the code, for example "Request failed with response code of 404".
 */
package com.okta.lib.android.networking.framework.exception;

import java.util.List;
import java.util.Map;

public class FetchUrlOrgException extends Exception {

    private String body;
    private int code;
    private Map<String, List<String>> headers;

    public FetchUrlOrgException(Map<String, List<String>> headers, String body, int code) {
        super("Request failed with response code of " + code);
        this.headers = headers;
        this.body = body;
        this.code = code;
    }
}
