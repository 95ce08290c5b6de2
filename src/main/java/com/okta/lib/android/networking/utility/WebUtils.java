package com.okta.lib.android.networking.utility;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.okta.lib.android.networking.R;

import java.io.Closeable;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Utility class to handle web related operations.
 */
public class WebUtils {
    private final static String TAG = WebUtils.class.getSimpleName();

    /**
     * @param url The url with the protocol to be parsed out from it.
     * @return The url string without the protocol scheme.
     * Returns "" is broken url.
     */
    public static String urlParseOutProtocol(String url) {
        String outputUrl = "";
        if (url != null) {
            try {
                // get the protocol and remove it from the url
                URL u = new URL(url);
                String protocol = u.getProtocol();
                if (protocol != null && !protocol.equals("")) {
                    outputUrl = url.substring(u.getProtocol().length() + 3);
                } else {
                    outputUrl = url;
                }
            } catch (MalformedURLException mue) {
                // a malformed url yields ""
            }
        }
        return outputUrl;
    }

    /**
     * @param url The url to pass
     * @return boolean if the protocol specified in the url is allowed. Only https is allowed.
     */
    public static boolean isProtocolAllowed(String url) {
        try {
            URL u = new URL(url);
            String protocol = u.getProtocol();
            return "https".equals(protocol);
        } catch (MalformedURLException mue) {
            return false;
        }
    }

    /**
     * A helper method for cleansing a domain, removes whitespace and reduces short domains to their first label.
     *
     * @param domain The domain to cleanse
     * @return The cleansed domain
     */
    public static String cleanseDomain(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return "";
        }

        // remove all spaces
        domain = domain.replaceAll("\\s", "");

        // Input that already parses as a URL with a host is returned as is, minus whitespace.
        if (isValidUrl(domain)) {
            return domain;
        }

        String[] domainSplit = domain.split("\\.");

        // check to see if the domain includes the http:// or https:// prefix
        // this way we can let the user readjust it if it doesn't work
        if (!domain.startsWith("https://") && !domain.startsWith("http://")) {
            String newUrl = "https://" + domain;
            // also make sure they didn't remove the top level domain
            boolean isOneErrorLevel = isValidUrl(newUrl) && domainSplit.length == 2 &&
                    domainSplit[0].length() != 0 &&
                    domainSplit[1].length() != 0;

            if (isOneErrorLevel) {
                return domain;
            }
        }

        // if they gave us a short form url (eg Okta.com or okta)
        if (domainSplit.length == 2 || domainSplit.length == 1) {
            domain = domainSplit[0];
        }

        return domain;
    }

    /**
     * Simple helper method to check if a url is valid.
     *
     * @param url The url to check
     * @return Whether the url is valid
     */
    public static boolean isValidUrl(String url) {
        try {
            URL validateUrl = new URL(url);
            URI uri = validateUrl.toURI();
            return !TextUtils.isEmpty(uri.getHost());
        } catch (MalformedURLException e) {
            Log.w(TAG, "MalformedURLException. Url is not valid: " + url);
        } catch (URISyntaxException e2) {
            Log.w(TAG, "URISyntaxException. Url is not valid: " + url);
        }

        return false;
    }

    /**
     * Convert user input domain (eg okta.com, okta, Okta.com, etc.) into a valid
     * https url.
     * Has some business logic for *.okta.com urls as well.
     *
     * @param url The raw user form url we receive
     * @return The url, formatted with https
     */
    public static String buildBaseURLForDomain(String url, Context context) {
        Log.i(TAG, "Guessing base url for " + url);

        if (TextUtils.isEmpty(url)) {
            Log.v(TAG, "Empty url");
            return url;
        }

        // Lower-casing first makes the scheme and suffix checks below case-insensitive.
        url = url.toLowerCase();

        // remove all spaces
        url = url.replaceAll("\\s", "");

        String prefix = url;
        // check to see if it is and http:// or https:// url
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // the url already has a scheme, keep it as given
        } else if (url.endsWith(context.getString(R.string.baseurlokta))) { // or user passed baseurlokta auth endpoint
            prefix = url;
            url = "https://" + url;
        } else { // else it's probably just okta.com or something of the sort
            String newUrl = "https://" + url;
            String[] urlSplit = url.split("\\.");

            // also make sure they didn't remove the top level domain
            boolean isOneErrorLevel = isValidUrl(newUrl) && urlSplit.length == 2 &&
                    urlSplit[0].length() != 0 &&
                    urlSplit[1].length() != 0;
            if (isOneErrorLevel) {
                url = "https://" + url;
            } else {
                url = "";
            }

            // a split of size one or two means they gave something of the form okta or okta.com
            if (urlSplit.length == 2 || urlSplit.length == 1) {
                // One or two labels reduce the template prefix to the first label, e.g. "acme".
                prefix = urlSplit[0];
            }

            // they gave us *.okta.com
            if (urlSplit.length >= 3) {
                url = "https://" + prefix;
            }
        }

        String template = "";
        if (TextUtils.isEmpty(url)) {
            template = context.getString(R.string.baseurltemplate_https);
            // The resource template receives prefix as its format argument.
            url = String.format(template, prefix);
        }

        // remove the trailing / if necessary
        while ((url.charAt(url.length() - 1)) == '/') {
            url = url.substring(0, url.length() - 1);
        }
        // A plain http scheme, from the caller or the template, is upgraded to https.
        if (url.startsWith("http://")) {
            url = url.replace("http://", "https://");
        }
        try {
            URL baseUrl = new URL(url);
            Log.d(TAG, "Returning " + url);
            // A URL without a host, or one that fails to parse, yields "".
            if (!baseUrl.getHost().isEmpty()) {
                return url;
            } else {
                return "";
            }
        } catch (MalformedURLException mue) {
            Log.e(TAG, "MalformedURLException:" + url, mue);
        }

        return "";
    }

    /**
     * Safely closes the stream.
     * @param stream the stream to close
     */
    public static void closeStream(Closeable stream) {
        // Null is accepted and ignored; close failures are only logged, never thrown.
        if (stream == null) {
            return;
        }

        try {
            stream.close();
        } catch (IOException e) {
            Log.e(TAG, "Failed to close the stream", e);
        }
    }
}
