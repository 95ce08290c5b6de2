/*
 * Shows a dialog for an SSL error raised in a web view, and cancels the pending request through
 * the handler when the user presses OK. displaySSLErrorDialog drives the flow: it gets an empty
 * dialog from getAlertDialog, then builds the message from the failing URL's host and the error's
 * primary code. Finally it sets the title and the single button, then shows the dialog. The class
 * is marked as a singleton for injection.
 */
package com.okta.android.mobile.oktamobile.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.lib.android.common.utilities.Log;

import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WebviewUtil {
    private static final String TAG = WebviewUtil.class.getSimpleName();

    @Inject
    public WebviewUtil() {
    }

    /**
     * @param ctx the activity context
     */
    public void displaySSLErrorDialog(Context ctx, final SslErrorHandler handler, final SslError error) {
        final AlertDialog dialog = getAlertDialog(ctx);
        String message = getErrorMessageFromSslError(ctx, error);
        dialog.setTitle(ctx.getString(R.string.ssl_error_title));
        dialog.setMessage(message);

        // The only button set cancels the handler, so this dialog never lets the load continue
        // past the SSL error.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, ctx.getString(R.string.button_OK),
                (dialog2, which) -> handler.cancel());
        dialog.show();
    }

    public AlertDialog getAlertDialog(Context ctx) {
        return new AlertDialog.Builder(ctx, R.style.LightDialogTheme).create();
    }

    private String getErrorMessageFromSslError(Context ctx, SslError error) {
        URL url = null;
        try {
            // A URL string that cannot be parsed lands in the catch, leaving url null so the
            // message shows the bad-URL text instead of a host.
            url = new URL(error.getUrl());
        } catch (MalformedURLException ex) {
            Log.e(TAG, "MalformedURLException while parsing URL in webview ", ex);
        }

        String host = (url != null) ? url.getHost() : ctx.getString(R.string.ssl_error_badUrl);

        // The host is filled into the ssl_error format string, then the error-code label is
        // appended, and the reason text goes after it.
        String message = String.format(ctx.getString(R.string.ssl_error), host);
        message += ctx.getString(R.string.ssl_error_code);

        // Each recognised code appends one reason string; not-yet-valid, date-invalid and any
        // unknown code all share the not-yet-valid text.
        switch (error.getPrimaryError()) {
            case SslError.SSL_UNTRUSTED:
                message += ctx.getString(R.string.ssl_untrusted);
                break;
            case SslError.SSL_EXPIRED:
                message += ctx.getString(R.string.ssl_expired);
                break;
            case SslError.SSL_IDMISMATCH:
                message += ctx.getString(R.string.ssl_idmismatch);
                break;
            case SslError.SSL_NOTYETVALID:
            case SslError.SSL_DATE_INVALID:
            default:
                message += ctx.getString(R.string.ssl_notyetvalid);
                break;
        }
        return message;
    }
}
