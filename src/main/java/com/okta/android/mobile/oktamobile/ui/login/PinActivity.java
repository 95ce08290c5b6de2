/*
 * Base screen for entering a PIN. onCreate inflates the PIN layout, stores each view in a
 * protected field, hides the optional controls, and wires the keypad listener so that a finished
 * entry reaches the subclass through pinEntered. On every resume it asks the org settings manager
 * to evaluate the security-settings feature flag; when the flag comes back true,
 * showNewSecuritySettingsUi restyles the titles, margins, delete button and logo, and the logo is
 * fetched again. Subclasses switch the keypad between dot indicators and a text input field, and
 * show or hide the help text and errors below the title. The view fields are null until initUI
 * runs, so the helpers below must only be called after onCreate.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.InputField;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.andrognito.pinlockview.SeparateDeleteButton;
import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagEvaluateCallback;
import com.okta.android.mobile.oktamobile.framework.FeatureFlag;
import com.okta.android.mobile.oktamobile.framework.OktaActivity;
import com.okta.android.mobile.oktamobile.manager.PINManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.widget.LogoView;
import com.okta.android.mobile.oktamobile.utilities.NotificationUtil;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * Abstract: a subclass must supply pinEntered, and it may also set the boxed state fields and
 * currentNotification that the helpers here read.
 */
public abstract class PinActivity extends OktaActivity {
    private static final String TAG = "PinActivity";

    protected LinearLayout keypadBackground;
    protected FrameLayout keypadBorder;
    protected LinearLayoutCompat signOutLayout;
    protected TextView forgotPin;
    protected PinLockView pinlockView;
    protected IndicatorDots indicatorDots;
    protected InputField inputField;
    protected SeparateDeleteButton inlineDeleteButton;
    protected LogoView orgLogoView;
    protected TextView verifyTitle;
    protected TextView signInTitle;
    protected ImageView touchIconView;
    protected TextView touchTitle;
    /**
     * Passed to destroyNotification in onStart. Nothing in this class assigns it, so it stays null
     * unless a subclass sets it.
     */
    protected Fragment currentNotification;
    /**
     * Taken from the touch icon's background right after initUI sets that background to
     * ico_stroke. The cast requires that drawable to be an animation-list.
     */
    protected AnimationDrawable touchAnimation;
    protected ConstraintLayout verificationOptionContainer;
    protected Button verificationOptionButton;
    protected Button dtDeclineButton;
    protected RelativeLayout verifyUserRootLayout;
    protected FrameLayout viewRoot;
    protected TextView simplePinHelpText;

    /**
     * Boxed so that null means the flag has not been evaluated yet. The feature-flag callback in
     * onResume assigns it.
     */
    protected Boolean omSecuritySettingsFlag = null;
    protected Boolean shouldVerifySimplePin = null;
    /**
     * Read by showNewSecuritySettingsUi to format the title. When it is null, the title is
     * formatted with 4 instead.
     */
    protected Integer pinLength = null;

    /**
     * This field and notificationUtil are written by PinActivity_MembersInjector and stay null
     * until injection; onStart needs notificationUtil.
     */
    @Inject
    PINManager pinManager;

    @Inject
    NotificationUtil notificationUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initUI has to run before onResume, which dereferences orgLogoView, and before any
        // subclass helper touches the view fields.
        initUI();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When this activity is coming up to the foreground, forcefully
        // dismiss any notification message that might have been shown
        // while the activity isn't visible to the user
        notificationUtil.destroyNotification(currentNotification);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is made again on every resume, so showNewSecuritySettingsUi can run more
        // than once. It sets the same rules, colors and margins each time, so repeat runs give the
        // same layout. When the flag is false, the value is stored and the layout stays as initUI
        // left it.
        orgSettingsManager.evaluateFeatureFlags(new FeatureFlagEvaluateCallback() {
            @Override
            public void onFeatureFlagsEvaluated(boolean flag) {
                Log.d(TAG, "Got security settings: " + flag);
                omSecuritySettingsFlag = flag;
                // Safe to unbox here because the field was just assigned from a primitive boolean.
                if (omSecuritySettingsFlag) {
                    showNewSecuritySettingsUi();
                }
            }

            @Override
            public void onFailure() {
            }
        }, FeatureFlag.SECURITY_SETTINGS_EVALUATOR, true);
        // The logo is refetched on each resume, with both arguments passed as null.
        orgLogoView.fetchLogo(null, null);
    }

    private void initUI() {
        setContentView(R.layout.activity_pin);

        touchTitle = (TextView) findViewById(R.id.touch_title);
        orgLogoView = (LogoView) findViewById(R.id.pin_logo_view);
        forgotPin = (TextView) findViewById(R.id.pin_forgot_pin);
        signInTitle = (TextView) findViewById(R.id.new_pin_title);
        verifyTitle = (TextView) findViewById(R.id.verify_pin_title);
        simplePinHelpText = (TextView) findViewById(R.id.simple_pin_help_text);
        // Minimum PIN length shown in the help text
        simplePinHelpText.setText(getString(R.string.pin_simple_help_text, 3));
        touchIconView = (ImageView) findViewById(R.id.id_touch_icon);
        verificationOptionButton = (Button) findViewById(R.id.btn_verification_option);
        dtDeclineButton = (Button) findViewById(R.id.btn_decline_dt);
        verificationOptionContainer = (ConstraintLayout) findViewById(R.id.verification_option_container);
        keypadBackground = (LinearLayout) findViewById(R.id.keypad_background);
        indicatorDots = (IndicatorDots) findViewById(R.id.indicator_dots);
        pinlockView = (PinLockView) findViewById(R.id.pin_lock_view);
        keypadBorder = (FrameLayout) findViewById(R.id.keypad_border);
        inputField = (InputField) findViewById(R.id.input_field);
        inlineDeleteButton = (SeparateDeleteButton) findViewById(R.id.inline_delete_button);
        signOutLayout = (LinearLayoutCompat) findViewById(R.id.signout_button);
        verifyUserRootLayout = (RelativeLayout) findViewById(R.id.verify_user_root);
        viewRoot = (FrameLayout) findViewById(R.id.pin_activity_root);

        orgLogoView.initialize((OktaApp) getApplication());

        touchIconView.setBackgroundResource(R.drawable.ico_stroke);
        // Must follow setBackgroundResource, otherwise getBackground would return whatever
        // background the layout defined.
        touchAnimation = (AnimationDrawable) touchIconView.getBackground();

        // The optional controls start hidden and subclasses reveal the ones they need, for example
        // through showForgotPINButton or showSimplePinHelpText. The decline button uses INVISIBLE
        // rather than GONE, so it keeps its space in the layout.
        forgotPin.setVisibility(View.GONE);
        touchIconView.setVisibility(View.GONE);
        verificationOptionContainer.setVisibility(View.GONE);
        dtDeclineButton.setVisibility(View.INVISIBLE);
        verifyTitle.setVisibility(View.GONE);
        simplePinHelpText.setVisibility(View.GONE);

        // The dots are attached as the default display, which matches the state that
        // showPinBubbleUi restores.
        pinlockView.setPinLockListener(pinLockListener);
        pinlockView.attachIndicatorDots(indicatorDots);

        inputField.setVisibility(View.GONE);

        // The enabled and pressed states share one drawable, so pressing the enter key does not
        // change its image.
        pinlockView.setUseCustomEnterButtonImages(true);
        pinlockView.setEnterButtonEnabledDrawableId(R.drawable.ico_submit_enabled);
        pinlockView.setEnterButtonPressedDrawableId(R.drawable.ico_submit_enabled);
        pinlockView.setEnterButtonDisabledDrawableId(R.drawable.ico_submit_disabled);


        // The separate delete button starts hidden and switched off; only showInputFieldUi turns
        // it on and attaches it.
        inlineDeleteButton.setVisibility(View.GONE);
        inlineDeleteButton.setShowSeparateDeleteButton(false);
        inlineDeleteButton.setImageResource(R.drawable.ico_delete_inline);

    }

    /**
     * Only completion is acted on, by handing the full PIN to pinEntered. Emptying the field and
     * partial changes are ignored.
     */
    protected PinLockListener pinLockListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {
            pinEntered(pin);
        }

        @Override
        public void onEmpty() {

        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {

        }
    };

    /**
     * Receives the complete PIN string from the keypad listener; each subclass decides what to do
     * with it.
     */
    protected abstract void pinEntered(String pin);

    /**
     * Shows the link and its border frame together. A tap signs the user out through the signed-in
     * manager, passing this activity.
     */
    protected void showForgotPINButton() {
        forgotPin.setVisibility(View.VISIBLE);
        forgotPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signedInManager.signOut(PinActivity.this);
            }
        });
        FrameLayout forgotPinBorder = (FrameLayout) findViewById(R.id.forgot_pin_border);
        forgotPinBorder.setVisibility(View.VISIBLE);
    }

    /**
     * Repositions the middle block so it sits below the sign-out button and above the keypad
     * background, then restyles the titles, delete key and logo. The title uses pinLength when it
     * is set (for example 6 gives the text formatted with 6) and 4 otherwise.
     */
    protected void showNewSecuritySettingsUi() {

        LinearLayoutCompat middleLayoutFrame = (LinearLayoutCompat) findViewById(R.id.middle_layout);
        RelativeLayout.LayoutParams keypadFrameparams = (RelativeLayout.LayoutParams) middleLayoutFrame.getLayoutParams();
        keypadFrameparams.addRule(RelativeLayout.BELOW, R.id.signout_button);
        keypadFrameparams.addRule(RelativeLayout.ABOVE, R.id.keypad_background);
        if (signInTitle != null) {
            signInTitle.setTextColor(getResources().getColor(R.color.pre_enrollment_main_blue_text_header));
            if (pinLength != null) {
                signInTitle.setText(getResources().getString(R.string.pin_initial_generic, pinLength));
            } else {
                signInTitle.setText(getResources().getString(R.string.pin_initial_generic, 4));
            }
            // applyDimension converts dp to pixels using the display density. Zero dp is 0 px at
            // any density, so this clears the title's top and bottom margins.
            float marginTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
            float marginBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
            LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) signInTitle.getLayoutParams();
            params.setMargins(params.leftMargin, (int) marginTop, params.rightMargin, (int) marginBottom);
            signInTitle.setLayoutParams(params);
        }

        if (verifyTitle != null) {
            verifyTitle.setTextColor(getResources().getColor(R.color.pre_enrollment_main_blue_text_header));
            verifyTitle.setText(getResources().getString(R.string.pin_verify_acronym));
            // The result is 14 dp scaled by density, for example 42 px at density 3.0. The int
            // cast truncates any fraction, so 14 dp at density 1.5 gives 21 px.
            float marginTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
            LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) verifyTitle.getLayoutParams();
            params.setMargins(params.leftMargin, (int) marginTop, params.rightMargin, params.bottomMargin);
            verifyTitle.setLayoutParams(params);
        }

        if (pinlockView != null) {
            pinlockView.setDeleteButtonDrawable(getResources().getDrawable(R.drawable.ico_delete));
            pinlockView.setDeleteButtonColor(getResources().getColor(R.color.transparent));
            pinlockView.setDeleteButtonPressedColor(getResources().getColor(R.color.white_semi_transparent));
        }

        if (orgLogoView != null) {
            LinearLayoutCompat.LayoutParams logoParams = (LinearLayoutCompat.LayoutParams) orgLogoView.getLayoutParams();
            // Zero dp, so the logo's top margin is cleared while its other margins are kept.
            float marginTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
            logoParams.setMargins(logoParams.leftMargin, (int) marginTop, logoParams.rightMargin, logoParams.bottomMargin);
            orgLogoView.setLayoutParams(logoParams);
        }
    }

    /**
     * Switches from dots to a text field. The enter key is shown, the keypad's own delete key is
     * hidden in favour of the inline delete beside the field, and the enter and delete positions
     * are swapped. The dots are detached before the field is attached so that digits go to the
     * field. showPinBubbleUi reverses each of these steps.
     */
    public void showInputFieldUi() {
        pinlockView.setShowEnterButton(true);
        pinlockView.setShowDeleteButton(false);
        pinlockView.setSwapEnterDeleteButtons(true);

        inlineDeleteButton.setShowSeparateDeleteButton(true);

        indicatorDots.setVisibility(View.GONE);
        inputField.setVisibility(View.VISIBLE);

        inputField.requestFocus();

        pinlockView.detachIndicatorDots();
        pinlockView.attachInputField(inputField);
        pinlockView.attachSeparateDeleteButton(inlineDeleteButton);
    }

    /**
     * Hides the help text and gives the title a 58 dp bottom margin, for example 116 px at density
     * 2.0, which leaves a gap below the title where the text was.
     */
    protected void hideSimplePinHelpText() {
        simplePinHelpText.setVisibility(View.GONE);
        float marginTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        float marginBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 58, getResources().getDisplayMetrics());
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) signInTitle.getLayoutParams();
        params.setMargins(params.leftMargin, (int) marginTop, params.rightMargin, (int) marginBottom);
        signInTitle.setLayoutParams(params);
    }

    /**
     * Resets the text to gray, which undoes the red set by showSimplePinErrorNotification, and
     * sets the title's margins to 0 so the help text sits directly beneath it.
     */
    protected void showSimplePinHelpText() {
        simplePinHelpText.setVisibility(View.VISIBLE);
        simplePinHelpText.setTextColor(getResources().getColor(R.color.pre_enrollment_dark_gray_text_header));
        float marginTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        float marginBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) signInTitle.getLayoutParams();
        params.setMargins(params.leftMargin, (int) marginTop, params.rightMargin, (int) marginBottom);
        signInTitle.setLayoutParams(params);
    }

    /**
     * Sets the text before making the view visible, so the new text is the one that appears.
     */
    protected void showSimplePinHelpText(String text) {
        simplePinHelpText.setText(text);
        showSimplePinHelpText();
    }

    /**
     * Clears the digits already entered, shows the message as an error notification, and turns the
     * help text red. The help text's visibility is left unchanged, and the red stays until
     * showSimplePinHelpText runs again.
     */
    protected void showSimplePinErrorNotification(String errorMessage) {
        pinlockView.resetPinLockView();
        notificationUtil.showErrorNotification(errorMessage);
        simplePinHelpText.setTextColor(getResources().getColor(R.color.enrollment_restrictions_error_red));
    }

    /**
     * Restores dot-indicator mode. The input field and separate delete button are detached before
     * the dots are reattached.
     */
    public void showPinBubbleUi() {
        pinlockView.setShowEnterButton(false);
        pinlockView.setShowDeleteButton(true);
        pinlockView.setSwapEnterDeleteButtons(false);

        inlineDeleteButton.setShowSeparateDeleteButton(false);

        inputField.setVisibility(View.GONE);
        indicatorDots.setVisibility(View.VISIBLE);

        pinlockView.detachInputField();
        pinlockView.detachSeparateDeleteButton();
        pinlockView.attachIndicatorDots(indicatorDots);
    }

    /**
     * The shake animation is loaded only to read its duration, which becomes the vibration length
     * in milliseconds; it is not started on any view here. When there is no vibrator service or no
     * vibrator hardware, the method does nothing.
     */
    protected void shakePhone() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(shake.getDuration());
        }
    }

    /**
     * Overrides the base class to report that PIN lockout does not apply to this screen.
     */
    @Override
    public boolean isPinLockoutApplicable() {
        return false;
    }
}
