/*
 * Drives the sign-in screen, where the user enters an org domain, a username and a password, and
 * the domain is resolved to an org URL before all three go to the inherited signIn. When the
 * domain field loses focus, onFocusChange cleans and checks the domain. If serviceUtil recognises
 * it as an Okta domain, it is used directly as the org URL; otherwise organizationClient is asked
 * for the org URL behind it, and the org logo is fetched afterwards. onFocusChange and
 * verifyFieldsAndSignIn both read and replace the shared urls, customUrl and previousDomainString
 * fields, and the submit path repeats the lookup when no org URL is known yet. A user who is
 * already signed in is sent to VerifyPinActivity instead.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.LogoListener;
import com.okta.android.mobile.oktamobile.callbackinterface.OnKeyboardVisibilityListener;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.manager.AppRestrictionsManager;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.security.PubKeyManager;
import com.okta.android.mobile.oktamobile.storage.CrossIntentStorage;
import com.okta.android.mobile.oktamobile.ui.widget.LogoView;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.IMEVisibilityManager;
import com.okta.android.mobile.oktamobile.utilities.NotificationUtil;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.android.mobile.oktamobile.utilities.Urls;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.external.callback.OrganizationCallback;
import com.okta.lib.android.networking.api.external.client.OrganizationClient;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;
import com.okta.lib.android.networking.utility.WebUtils;

import javax.inject.Inject;

import okhttp3.HttpUrl;

/**
 * The activity responsible for setting up the OktaMobile account on this device.  It supports the entry of a custom
 * domain, so must use dynamic UI.
 */
public class LoginActivity extends SignInActivity implements View.OnFocusChangeListener, LogoListener {
    private static final String TAG = "LoginActivity";

    /**
     * Filled by the Dagger component through inject(); the fields have no access modifier so
     * LoginActivity_MembersInjector, in the same package, can assign them directly.
     */
    @Inject IMEVisibilityManager imeVisibilityManager;
    @Inject AppRestrictionsManager appRestrictionsManager;
    @Inject DeviceInfoCollector deviceInfoCollector;
    @Inject ServiceUtil serviceUtil;
    @Inject NotificationUtil notificationUtil;
    @Inject CrossIntentStorage crossIntentStorage;
    @Inject OrganizationClient organizationClient;
    @Inject PubKeyManager pubKeyManager;
    @Inject SignedInManager signedInManager;
    private EditText domain;
    private EditText username;
    private EditText password;
    private LogoView orgLogoView;
    private TextView textLayout;
    /**
     * Base URL last accepted by onFocusChange, compared ignoring case to skip a repeat lookup;
     * reset to "" when the domain fails to parse, so the next valid entry is looked up again.
     */
    private String previousDomainString;
    /**
     * Holds the base URL when serviceUtil does not treat it as an Okta domain, and "" otherwise; a
     * non-empty value means the org URL must be fetched from organizationClient before sign-in.
     */
    private String customUrl;
    /**
     * Current org and custom URL pair; replaced with a new Urls whenever a domain resolves, and
     * both entries are set to null whenever the domain changes or turns out invalid.
     */
    private Urls urls;

    /**
     * Keeps the input container in view when the soft keyboard opens by scrolling the root
     * ScrollView; closing the keyboard does nothing.
     */
    private OnKeyboardVisibilityListener keyboardListener = new OnKeyboardVisibilityListener() {
        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                final ScrollView sv = findViewById(R.id.login_root_view);
                final LinearLayout layout = findViewById(R.id.input_container);

                // A missing view is logged with an exception for its stack trace, and the scroll
                // is skipped rather than crashing.
                if (sv == null || layout == null) {
                    Log.e(TAG, "Unable to shift view to keep input fields in view",
                            new IllegalStateException("Unable to find root scrollview or input container"));
                    return;
                }

                final Rect rect = new Rect();
                sv.getWindowVisibleDisplayFrame(rect);

                // If our content is too tall to fit on the screen, we can't shift the scroll view
                if (layout.getHeight() > rect.height()) {
                    return;
                }

                // Scrolls so the container's bottom meets the bottom of the visible frame: with a
                // container top of 800, a height of 400 and a visible height of 1000, scrollPoint
                // is 800 - (1000 - 400) = 200.
                final int scrollPoint = layout.getTop()
                        - (rect.height() - layout.getHeight());

                // Delay the scroll action so the layout can fully react to the opening of the softkeyboard
                sv.post(new Runnable() {
                    @Override
                    public void run() {
                        sv.scrollTo(0, scrollPoint);
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "Starting OktaMobile for Android.");

        // Checked before initUI so a signed-in user is redirected without the login layout ever
        // being set; the return also leaves the fields below unset for this instance.
        if (signedInManager.isSignedIn()) {
            switchToActivity(VerifyPinActivity.class);
            return;
        }

        initUI();
        // Start with no accepted domain and no custom URL, so the first valid domain always
        // triggers a lookup.
        previousDomainString = "";
        customUrl = "";

        // Starts with a Urls holding neither URL, so verifyFieldsAndSignIn finds no org URL until
        // a domain resolves.
        urls = Urls.getUrls(null, null);
    }

    private void initVersionLabel() {
        TextView versionLabel = findViewById(R.id.login_version);
        if (versionLabel == null) {
            Log.e(TAG, "Could not find version label", new IllegalStateException("Unable to find version label"));
            return;
        }

        // versionManager is not declared in this class; the injector fills it through its
        // SignInActivity_MembersInjector step.
        versionLabel.setText(versionManager.getAppVersion());
    }

    private void initUI() {
        // The layout must be set before the findViewById calls below, or each lookup returns null.
        setContentView(R.layout.activity_login);
        textLayout = findViewById(R.id.login_logo_hint_text);
        orgLogoView = findViewById(R.id.logo_frame);
        domain = findViewById(R.id.login_domain);
        username = findViewById(R.id.login_username);
        password = findViewById(R.id.login_password);

        // Focus moving into or out of the domain field runs onFocusChange, where the domain is
        // checked and resolved.
        domain.setOnFocusChangeListener(this);

        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED has the same value, 0, as EditorInfo.IME_NULL, which
                // Enter-key presses report, so those submit too.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    verifyFieldsAndSignIn();
                }

                // Returning false leaves the action unconsumed, so the editor still does its
                // default handling, such as hiding the keyboard after DONE.
                return false;
            }
        });

        // The logo view is given the application here, before onFocusChange can call fetchLogo on
        // it.
        orgLogoView.initialize((OktaApp) getApplication());

        initVersionLabel();

        Button signInButton = findViewById(R.id.signin_button);

        // The password field's editor action can still submit, so a missing button is only logged.
        if (signInButton == null) {
            Log.e(TAG, "Could not find sign in button", new IllegalStateException("Unable to find sign in button"));
            return;
        }

        signInButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                verifyFieldsAndSignIn();
            }
        });
    }

    @Override
    protected void inject(OktaComponent component) {
        // Hands this instance to the component, which fills every @Inject field through
        // LoginActivity_MembersInjector.
        component.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A message stored for this screen under "login_dialog_message" is shown as an error
        // notification; an empty or missing value shows nothing.
        final String notificationMessage = crossIntentStorage.popString(getClass(), "login_dialog_message");
        if (!TextUtils.isEmpty(notificationMessage)) {
            Log.i(TAG, "Detected a notification message for the login screen");
            notificationUtil.showErrorNotification(notificationMessage);
        }

        // Registered on every resume and cleared in onPause, so the keyboard listener runs only
        // while this screen is in front.
        imeVisibilityManager.register(findViewById(R.id.login_root_view), keyboardListener);
        // The restrictions bundle is refreshed before it is read, so managed values for "siteName"
        // and "username" prefill the fields.
        appRestrictionsManager.updateRestrictionsBundle();

        updateEditText(domain, "siteName", appRestrictionsManager);
        updateEditText(username, "username", appRestrictionsManager);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with the register call in onResume.
        imeVisibilityManager.clear();
    }


    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        Log.i(TAG, "Back button pressed on LoginActivity.");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Runs both when the field gains focus and when it loses focus; the cleansed text is
        // written back, so the field shows the domain that will be used.
        String domainString = WebUtils.cleanseDomain(domain.getText().toString());
        domain.setText(domainString);
        String baseUrl = WebUtils.buildBaseURLForDomain(domainString, getBaseContext());

        // While the field has focus, or when no base URL can be built, only the help text and the
        // default logo are shown and nothing is looked up.
        if (hasFocus || TextUtils.isEmpty(baseUrl)) {
            Log.d(TAG, "Domain field in focus or empty domain string");
            showHelpText();
            return;
        }

        try {
            // Builds an OkHttp HttpUrl only as a check: a bad scheme or host throws
            // IllegalArgumentException, a missing one gives NullPointerException, and the built
            // URL is discarded.
            Uri domainUri = Uri.parse(baseUrl);
            new HttpUrl.Builder()
                    .scheme(domainUri.getScheme())
                    .host(domainUri.getHost())
                    .build();
        } catch (IllegalArgumentException | NullPointerException e) {
            Log.d(TAG, "Invalid domain entered", e);
            domain.setError(getString(R.string.bad_domain_url));
            // On a bad domain every earlier lookup result is dropped, so sign-in cannot use an org
            // URL left over from a previous entry.
            previousDomainString = "";
            urls.setOrgUrl(null);
            urls.setCustomUrl(null);
            notificationUtil.showErrorNotification(getString(R.string.login_fields_domain_error_toast));
            return;
        }

        // Enforce better security for production code
        if (!serviceUtil.isSynthTestBuild() && !WebUtils.isProtocolAllowed(baseUrl)) {
            Log.w(TAG, "protocol was not HTTPS, prompting user to use https");
            // An error on the field is enough to stop verifyFieldsAndSignIn, which refuses to sign
            // in while the domain field shows an error.
            domain.setError(getString(R.string.insecure_protocol));
            return;
        }

        // A base URL equal to the last accepted one, ignoring case, keeps the existing urls and
        // only hides the hint and refreshes the logo.
        if (baseUrl.equalsIgnoreCase(previousDomainString)) {
            Log.d(TAG, "Domain has not changed from previous entry");
            hideHelpText();
            return;
        }

        previousDomainString = baseUrl;
        // Both entries are nulled before the lookup, so a stale org URL from an earlier domain
        // cannot be used while the new lookup is in flight.
        urls.setOrgUrl(null);
        urls.setCustomUrl(null);
        // An Okta domain gives customUrl "" and takes the else branch below; any other domain
        // keeps the whole base URL in customUrl for the lookup.
        customUrl = serviceUtil.isOktaDomain(Uri.parse(baseUrl)) ? "" : baseUrl;

        // If the domain is custom, we must use the API to retrieve the
        // corresponding okta domain
        if (!TextUtils.isEmpty(customUrl)) {
            // Configure SSL Pinning to use the custom domain for this initial fetch if necessary
            pubKeyManager.setExceptionDomain(customUrl);
            // Captured so the callback can tell whether the user has since entered another domain;
            // a late answer for an older domain is dropped and does not overwrite urls.
            final String requestedUrl = customUrl;

            organizationClient.fetchOrganization(customUrl, "OktaMobile", new OrganizationCallback() {
                @Override
                public void onOrganizationRetrieved(String orgUrl) {
                    if (!requestedUrl.equals(customUrl)) {
                        return;
                    }
                    Log.i(TAG, "Fetch orgUrl succeeded, will fetch logo now");

                    // Reset the pinning exception since it is no longer needed
                    pubKeyManager.clearExceptionDomain();
                    // The resolved org URL and the custom domain are stored together, so signIn
                    // later gets both.
                    urls = Urls.getUrls(orgUrl, customUrl);
                    orgLogoView.fetchLogo(orgUrl, LoginActivity.this);
                }

                @Override
                public void onOrganizationFailed(Exception exception) {
                    // Cleared on failure too, so the exception does not outlive the request; urls
                    // keeps no org URL, and verifyFieldsAndSignIn will try the lookup again.
                    pubKeyManager.clearExceptionDomain();
                    Log.e(TAG, "Fetch orgUrl failed, will not fetch logo", exception);
                }
            });
        } else {
            // An Okta domain is its own org URL, so no lookup is needed.
            urls = Urls.getUrls(baseUrl, null);
            orgLogoView.fetchLogo(urls.getOrgUrl(), this);
        }
    }

    @Override
    public void logoDownloadedSuccessfully(Bitmap logo) {
        // A downloaded logo means the domain resolved, so the hint text is hidden.
        hideHelpText();
    }

    @Override
    public void logoDownloadFailed(VolleyError error) {
        // Only errors that VolleyErrorHelper attributes to a bad URL mark the domain field; any
        // other failure leaves it without an error.
        if (VolleyErrorHelper.errorCausedByBadURL(error)) {
            domain.setError(getString(R.string.bad_domain_url));
        }
    }

    /**
     * Shows the help text and the default logo
     */
    private void showHelpText() {
        Log.d(TAG, "Showing help text");
        textLayout.setVisibility(View.VISIBLE);
        orgLogoView.setDefaultLogo();
    }

    /**
     * Hide the help text and fetches the logo
     */
    private void hideHelpText() {
        Log.d(TAG, "Hiding help text");
        // INVISIBLE rather than GONE keeps the hint's space in the layout, so the fields below do
        // not jump.
        textLayout.setVisibility(View.INVISIBLE);

        if (urls != null && !TextUtils.isEmpty(urls.getOrgUrl())) {
            // Fetches the logo again for the known org URL, passing null as the listener, unlike
            // the fetch in onFocusChange.
            orgLogoView.fetchLogo(urls.getOrgUrl(), null);
        }
    }

    /**
     * Verify that all required fields are completed and that the current Base Url is valid
     */
    private void verifyFieldsAndSignIn() {
        // We want to make sure we have clicked off of the url field
        // so that the logo has time to download.
        if (domain.hasFocus()) {
            // clearFocus runs onFocusChange with hasFocus false, so the domain is checked and any
            // error is set before the checks below read it.
            domain.clearFocus();
        }

        // Make sure we don't have an empty field
        if (setFocusOnEmptyField()) {
            Toast.makeText(LoginActivity.this, R.string.login_fields_empty_toast, Toast.LENGTH_SHORT).show();
            return;
        }

        // Make sure the device is online
        if (!serviceUtil.isInternetConnected(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }

        // If the url is valid
        if (TextUtils.isEmpty(domain.getError()) && !TextUtils.isEmpty(domain.getText().toString())) {
            // If the org url is already known, sign in with it directly
            if (!TextUtils.isEmpty(urls.getOrgUrl())) {
                signIn(urls, username.getText().toString(), password.getText().toString());
            }
            // If the org url has not already been fetched, fetch it first, then authorize with it
            else if (!TextUtils.isEmpty(customUrl)) {
                Log.i(TAG, "No baseUrl found, will fetch it again now");
                // The pinning exception is set for this one fetch and cleared in both callbacks.
                pubKeyManager.setExceptionDomain(customUrl);

                organizationClient.fetchOrganization(customUrl, "OktaMobile", new OrganizationCallback() {
                    @Override
                    public void onOrganizationRetrieved(final String orgUrl) {
                        Log.i(TAG, "Fetch orgUrl succeeded, will sign in now");
                        pubKeyManager.clearExceptionDomain();
                        // urls and the text fields are touched through runOnUiThread, whatever
                        // thread the client calls back on.
                        runOnUiThread(() -> {
                            urls = Urls.getUrls(orgUrl, customUrl);
                            signIn(urls, username.getText().toString(), password.getText().toString());
                        });
                    }

                    @Override
                    public void onOrganizationFailed(Exception exception) {
                        Log.e(TAG, "Fetch orgUrl failed, will not sign in");
                        pubKeyManager.clearExceptionDomain();
                        runOnUiThread(() -> Toast.makeText(LoginActivity.this, R.string.login_failed_toast,
                                Toast.LENGTH_SHORT).show());
                    }
                });
            } else {
                // Reached when the domain has no error but there is neither a known org URL nor a
                // custom URL to look up.
                Log.e(TAG, "No baseUrl found, will not sign in");
                Toast.makeText(LoginActivity.this, R.string.login_failed_toast, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any error already on the field, from onFocusChange or from a bad-URL logo failure,
            // lands here and sends the user back to the domain field.
            notificationUtil.showErrorNotification(getString(R.string.login_fields_domain_error_toast));
            domain.requestFocus();
        }
    }

    /**
     * Checks domain, then username, then password, focuses the first empty one and returns true.
     * With a filled domain and an empty username, it focuses username and returns true; it returns
     * false only when all three have text.
     */
    private boolean setFocusOnEmptyField() {
        if (TextUtils.isEmpty(domain.getText())) {
            domain.requestFocus();
            return true;
        }

        if (TextUtils.isEmpty(username.getText())) {
            username.requestFocus();
            return true;
        }

        if (TextUtils.isEmpty(password.getText())) {
            password.requestFocus();
            return true;
        }

        return false;
    }

    /**
     * An empty or missing restriction value leaves the field untouched; a non-empty one replaces
     * the user's text as editable text.
     */
    private void updateEditText(EditText editText, String key, AppRestrictionsManager appRestrictionsManager) {
        String value = appRestrictionsManager.getValueString(key);
        if (!TextUtils.isEmpty(value)) {
            Log.i(TAG, "Updating " + key);
            editText.setText(value, EditText.BufferType.EDITABLE);
        }
    }
}
