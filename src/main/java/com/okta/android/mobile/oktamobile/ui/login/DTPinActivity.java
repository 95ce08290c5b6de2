/*
 * Runs a consent check for a passwordless sign-in request. The user proves presence by PIN or
 * fingerprint through the inherited verification flow, and the outcome is reported to
 * DTPasswordlessManager as true or false. The base class calls back into userVerified on success
 * or tooManyAttempts on lockout, and the decline button set up in setupUI reports false directly.
 * Each of these three paths signals the manager before the screen closes or the user is signed
 * out. Each UI stage also records a metric event built by DeviceTrustUtil.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import android.view.View;

import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.manager.DTPasswordlessManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.storage.PINRetriesStorage;
import com.okta.android.mobile.oktamobile.utilities.AnimationHelper;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.lib.android.common.metrics.MetricEvent;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * Specialization of {@link PinActivity} for DT
 */
public class DTPinActivity extends BaseVerifyUserActivity {
    private static final String TAG = "DTPinActivity";

    @Inject
    AnimationHelper animationHelper;

    @Inject
    PINRetriesStorage pinRetriesStorage;

    @Inject
    DTPasswordlessManager dtPasswordlessManager;

    @Inject
    PinLockoutUtility pinLockoutUtility;

    @Inject
    MetricTracker metricTracker;

    @Inject
    DeviceTrustUtil deviceTrustUtil;

    @Override
    protected void inject(OktaComponent oktaComponent) {
        // Fills the @Inject fields. The component's inject overload is chosen by the static type
        // of this, so it is the DTPinActivity one.
        oktaComponent.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the decline listener, titles and visibilities are reapplied
        // whenever the activity returns to the foreground.
        setupUI();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void userVerified(UserVerificationMethod verificationMethod, String verificationValue) {
        Log.i(TAG, "Successfully verified user presence with " + verificationMethod.name());
        disposeOfFingerprintResources();
        MetricEvent metricEvent = deviceTrustUtil.buildMetricEvent("Close Okta Mobile");
        metricTracker.track(metricEvent);
        Log.d(TAG, "About to signal result to future listener");
        // Consent is signalled before closeActivity, because closing ends this screen and nothing
        // later on this path reports the result.
        dtPasswordlessManager.signalUserConsentResult(true);
        closeActivity();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void tooManyAttempts() {
        Log.i(TAG, "User failed the user presence test");
        // The false result is sent before signing out, so the waiting request gets an answer even
        // though the session is then ended.
        dtPasswordlessManager.signalUserConsentResult(false);
        signedInManager.signOut(this.getString(R.string.dt_consent_too_many_attempts), this);
    }

    /**
     * Updates the UI for the authorization screen.
     */
    private void setupUI() {
        // The decline button is made visible only here. Pressing it reports false and closes the
        // screen without signing out, unlike tooManyAttempts.
        dtDeclineButton.setVisibility(View.VISIBLE);
        dtDeclineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "User declined the DT challenge");
                MetricEvent metricEvent = deviceTrustUtil.buildMetricEvent("Decline Button Tap");
                metricTracker.track(metricEvent);
                declineAttempt();
            }
        });

        verificationOptionContainer.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the hidden views keep their layout space.
        signOutLayout.setVisibility(View.INVISIBLE);
        orgLogoView.setVisibility(View.INVISIBLE);
        verifyTitle.setText(getResources().getText(R.string.dt_consent_pin_title));
        touchTitle.setText(getResources().getText(R.string.dt_consent_verification_help_text_fp));

        updateMarginsOnPinHelpText();
    }

    private void declineAttempt() {
        dtPasswordlessManager.signalUserConsentResult(false);
        closeActivity();
    }

    /**
     * {@inheritDoc}
     * Just here to change the help text on the pin display
     */
    @Override
    protected void setupPIN() {
        super.setupPIN();
        Log.i(TAG, "Showing base PIN UI");
        MetricEvent metricEvent = deviceTrustUtil.buildMetricEvent("Approve App Access PIN");
        metricTracker.track(metricEvent);
        // Called after super.setupPIN, so this text replaces any help text the base setup wrote.
        showSimplePinHelpText(getResources().getText(R.string.dt_consent_verification_help_text_pin).toString());
    }

    /**
     * {@inheritDoc}
     * Just here to change the help text on the pin display
     */
    @Override
    public void showUpdatedVerifyPinUi() {
        super.showUpdatedVerifyPinUi();
        Log.i(TAG, "Showing new PIN UI");
        MetricEvent metricEvent = deviceTrustUtil.buildMetricEvent("Approve App Access PIN");
        metricTracker.track(metricEvent);
        // Works the same as setupPIN: the metric and the DT help text are applied after the base
        // class has redrawn the PIN UI.
        showSimplePinHelpText(getResources().getText(R.string.dt_consent_verification_help_text_pin).toString());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setupFingerprint() {
        super.setupFingerprint();
        Log.i(TAG, "Showing fingerprint UI");
        MetricEvent metricEvent = deviceTrustUtil.buildMetricEvent("Approve App Access Touch Sensor");
        metricTracker.track(metricEvent);
    }

    @Override
    protected void changeVerificationOptionVisibility(int visibility) {
        if (visibility == View.GONE) {
            // GONE is turned into INVISIBLE so the button keeps its place in the layout. For
            // example, a request to hide with GONE leaves an invisible button that still holds its
            // space, while VISIBLE and INVISIBLE pass through unchanged.
            visibility = View.INVISIBLE;
        }
        verificationOptionButton.setVisibility(visibility);
    }

    private void closeActivity() {
        try {
            // Leaves the screen through the base back handling. If that throws a
            // NullPointerException, the error is logged and finish() still closes the activity, so
            // the NPE does not leave the consent screen open.
            super.onBackPressed();
        } catch (NullPointerException e) {
            Log.e(TAG, "NPE while trying to return to previous app", e);
            finish();
        }
    }
}
