/*
 * Covers the sign-in screen against the stub server: a plain password sign-in, refusals for empty
 * fields, a malformed org address and a wrong password, an expired password and a user with a
 * second factor. Each test submits the form with typeSignIn and reads the outcome from the next
 * started intent, a toast, a notice or the latest dialog. The second-factor test plays the web
 * page itself: it posts the code with pageStep and passes each address the server sends to the
 * activity's web view client, until the client takes the app's callback address.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.okta.android.mobile.oktamobile.AppTestSupport;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.fragments.CustomProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AndroidJUnit4.class)
public class SignInTest {

    @Test
    public void signInWithOrgUserAndPasswordGoesToPinSetup() throws Exception {
        // The address typed into the form is the server's base URL; the org URL is read separately
        // where pages are checked.
        String org = AppTestSupport.server().getBaseUrl();
        LoginActivity login = AppTestSupport.typeSignIn(org, "alice@example.com", "Alice-pass-1");
        Intent next = AppTestSupport.nextStarted(login);
        assertEquals(NewPinActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyFieldsMalformedOrgAndWrongPasswordAreRefused() throws Exception {
        String org = AppTestSupport.server().getBaseUrl();
        // An empty password is refused at once with a toast, so no wait is needed.
        LoginActivity login = AppTestSupport.typeSignIn(org, "alice@example.com", "");
        assertEquals(login.getString(R.string.login_fields_empty_toast), ShadowToast.getTextOfLatestToast());

        // A percent sign not followed by two hex digits makes the address malformed.
        login = AppTestSupport.typeSignIn("https://exa%mple", "alice@example.com", "Alice-pass-1");
        AppTestSupport.waitForNotice(login, login.getString(R.string.login_fields_domain_error_toast));

        String failed = login.getString(R.string.login_failed_toast);
        // Toasts are reset so a toast left from the earlier steps can't satisfy the wait.
        ShadowToast.reset();
        login = AppTestSupport.typeSignIn(org, "alice@example.com", "wrong-pass");
        AppTestSupport.waitUntil("the refusal", () -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // No activity started, so the wrong password didn't get past sign-in.
        assertNull(shadowOf(login).getNextStartedActivity());

        // A malformed org typed over the one just looked up is refused too: no sign-in starts, with the old org or any.
        EditText domain = login.findViewById(R.id.login_domain);
        // The field is focused before editing, like a user typing over it.
        domain.requestFocus();
        domain.setText("https://exa%mple");
        ((EditText) login.findViewById(R.id.login_password)).setText("Alice-pass-1");
        // Dialogs are reset so the null check below sees only what this click shows.
        ShadowDialog.reset();
        login.findViewById(R.id.signin_button).performClick();
        AppTestSupport.waitForNotice(login, login.getString(R.string.login_fields_domain_error_toast));
        // No dialog at all, not even a progress dialog, so no sign-in began.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Carol's password has expired: the app says so, and OK opens the org's page, where she can change it. */
    @Test
    public void expiredPasswordShowsTheExpiryDialogWhoseOkOpensTheOrgPage() throws Exception {
        String typed = AppTestSupport.server().getBaseUrl();
        LoginActivity login = AppTestSupport.typeSignIn(typed, "carol@example.com", "Carol-pass-1");
        // A progress dialog can also be the latest dialog, so it is excluded and the wait holds
        // out for the expiry alert.
        AppTestSupport.waitUntil("the expiry dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof CustomProgressDialog));
        AlertDialog expiry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.login_password_expiry_message),
                ((TextView) expiry.findViewById(android.R.id.message)).getText().toString());
        expiry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent page = AppTestSupport.nextStarted(login);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page opened is the org URL, not the address typed into the form.
        assertEquals(AppTestSupport.server().getOrgUrl(), page.getDataString());
    }

    /** Bob needs a second factor: the app opens the org's MFA page, and the page's end (the OAuth callback) goes on. */
    @Test
    public void mfaUserPassesTheSecondFactorPageAndGoesToPinSetup() throws Exception {
        String org = AppTestSupport.server().getOrgUrl();
        // The org URL is where the second-factor page lives; the base URL is what the user types.
        String typed = AppTestSupport.server().getBaseUrl();
        Intent mfa = AppTestSupport.nextStarted(AppTestSupport.typeSignIn(typed, "bob@example.com", "Bob-pass-1"));
        assertEquals(MFAActivity.class.getName(), mfa.getComponent().getClassName());
        MFAActivity activity = AppTestSupport.start(mfa);

        // What the page does in the web view: the code is posted with the session cookies, and each address the
        // server sends the view on to goes through the app's web view client, as the web view hands it over.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        String page = shadowOf(webView).getLastLoadedUrl();
        // The page loaded in the web view is the second-factor page; the URL is the assertion
        // message if it isn't.
        assertTrue(page, page.startsWith(org + "/login/second-factor"));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String cookies = CookieManager.getInstance().getCookie(org);
        // The fromURI query value is encoded again for the form body, so the server gets back the
        // same target the page carried, with the code.
        String next = AppTestSupport.pageStep(org + "/login/second-factor", cookies, "fromURI=" + URLEncoder.encode(
                Uri.parse(page).getQueryParameter("fromURI"), "UTF-8") + "&passCode=246810");
        // shouldOverrideUrlLoading returns true once the client handles an address itself; until
        // then each address is fetched as the web view would, with the same cookies.
        while (!client.shouldOverrideUrlLoading(webView, next)) {
            next = AppTestSupport.pageStep(next, cookies, null);
        }
        // The last address is the app's OAuth callback carrying a code, which the client takes
        // over.
        assertTrue(next, next.startsWith("okta://oauth-response?code="));
        Intent pin = AppTestSupport.nextStarted(activity);
        // The callback leads on to PIN setup, as a password sign-in does.
        assertEquals(NewPinActivity.class.getName(), pin.getComponent().getClassName());
    }
}
