/*
 * Guides the user to set a device or work-profile passcode, or confirms that the passcode is
 * already compliant. onCreate injects dependencies, then branches on the KeyShowPasscodeCompliant
 * intent extra. When it is true, it shows PasscodeCompliantFragment; otherwise it calls
 * afwManager.hideNonOktaApps in a work profile and builds the landing page through initUI. initUI
 * runs setDisplayType before setDisplayContent, because the displayType chosen there drives the
 * layout text, which settings screen the set button opens, and the skip warning wording. The
 * activity finishes with RESULT_OK when onResume finds the passcode compliant, and with
 * RESULT_CANCELED otherwise.
 */
package com.okta.android.mobile.oktamobile.ui.enrollment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.manager.PasscodePolicyManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.ui.fragments.SimpleMessageActionDialogFragment;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.PasscodePolicyUtil;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

public class PasscodeCompliantActivity extends AppCompatActivity {
  private static final String TAG = PasscodeCompliantActivity.class.getSimpleName();
  /**
   * Set only by setDisplayType from passcodePolicyUtil; it stays null until initUI has run.
   */
  private PasscodePolicyManager.PasscodeType displayType;

  @Inject
  DeviceAdminHelper deviceAdminHelper;
  @Inject
  AfwManager afwManager;
  @Inject
  EnrollmentStateCollector enrollmentState;
  @Inject
  PasscodePolicyManager passcodePolicyManager;
  @Inject
  PasscodePolicyUtil passcodePolicyUtil;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must happen before any @Inject field is read below; the application context is
    // cast to OktaApp.
    OktaApp app = (OktaApp) getApplicationContext();
    app.getComponent().inject(this);

    if (isPasscodeComplianceFromIntent()) {
      Log.d(TAG, "Passcode is compliant. Showing work apps available fragment");
      new PasscodeCompliantFragment().show(getFragmentManager(), PasscodeCompliantFragment.TAG);
    } else {
      Log.d(TAG, "Passcode is not compliant.");
      if (enrollmentState.isWorkProfile()) {
        afwManager.hideNonOktaApps();
      }
      initUI();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // handles edge case: user doesn't set password from Okta app but sets it
    // from Native flows and comes back to Okta app
    if (!isPasscodeComplianceFromIntent() && deviceAdminHelper.isPasscodeCompliant()) {
      // Reached when the intent did not ask for the compliant screen but the helper now reports
      // compliance, so the activity closes with RESULT_OK.
      dismiss(true);
    } else if (!deviceAdminHelper.isPasscodeCompliant()) {
      // Still non-compliant, so each resume re-reads displayType and re-inflates the layout,
      // picking up any policy change made while the user was away.
      initUI();
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // setIntent makes later isPasscodeComplianceFromIntent calls in onResume read the new intent's
    // extra instead of the one that first launched the activity.
    setIntent(intent);
  }

  private void initUI() {
    Log.d(TAG, "Initializing UI");
    setDisplayType();
    setDisplayContent();

    // These buttons exist only after setDisplayContent has called setContentView, so the lookup
    // must follow it.
    final Button setPasscode = (Button) findViewById(R.id.afw_set_device_passcode);
    final Button dismissSetPasscode = (Button) findViewById(R.id.dismiss_set_passcode);
    if (setPasscode == null || dismissSetPasscode == null) {
      // Something weird happened. Bail.
      Log.w(TAG, "Missing action buttons!");
      dismiss(false);
    }

    setPasscode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // DEVICE_ONLY opens the device lock settings; every other type, including DEVICE_AND_WORK
        // and any unlisted one, opens the work-profile lock settings.
        if (displayType == PasscodePolicyManager.PasscodeType.DEVICE_ONLY) {
          // Show the device-level lock screen system prompt, where users can set passcode.
          deviceAdminHelper.openDevicePasscodeSettings();
        } else {
          // Show the work-level lock screen system prompt, where users can set the work passcode.
          deviceAdminHelper.openProfilePasscodeSettings();
        }
      }
    });

    dismissSetPasscode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showWarningPrompt();
      }
    });
  }

  @Override
  public void onBackPressed() {
    // Back does not finish the activity directly; it goes through the same confirmation as the
    // skip button.
    showWarningPrompt();
  }

  private void showWarningPrompt() {
    String title = getResources().getString(R.string.skip_set_password_title);
    String description;
    // For example, WORK_ONLY shows the generic skip title with the work description, while any
    // type outside the three listed cases also swaps the title to the native-safe variant.
    switch (displayType) {
      case WORK_ONLY:
        description = getResources().getString(R.string.skip_set_work_password_description);
        break;
      case DEVICE_AND_WORK:
        description = getResources().getString(R.string.skip_set_both_password_description);
        break;
      case DEVICE_ONLY:
        description = getResources().getString(R.string.skip_set_device_password_description);
        break;
      default:
        title = getResources().getString(R.string.skip_set_password_title_native_safe);
        description =
          getResources().getString(R.string.skip_set_device_native_safe_password_description);
        break;
    }

    // Confirming closes with RESULT_CANCELED, then asks passcodePolicyUtil to handle the
    // compliance notification; the second listener is null, so Cancel adds no action of its own
    // here.
    SimpleMessageActionDialogFragment.newInstance(title,
      description,
      getResources().getString(R.string.button_Yes),
      getResources().getString(R.string.button_Cancel),
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismiss(false);
          passcodePolicyUtil.handlePasscodeComplianceNotification();
        }
      },
      null)
      .show(getSupportFragmentManager(),
        SimpleMessageActionDialogFragment.TAG);
  }

  /**
   * The result is set before finish so the launching activity receives it: true maps to RESULT_OK
   * and false to RESULT_CANCELED.
   */
  private void dismiss(boolean resultOK) {
    if (resultOK) {
      Log.i(TAG, "Passcode updated");
      setResult(RESULT_OK);
    } else {
      Log.i(TAG, "cancelling passcode setup");
      setResult(RESULT_CANCELED);
    }

    finish();
  }

  private void setDisplayType() {
    displayType = passcodePolicyUtil.getPolicyComplianceDisplayType();
  }

  private void setDisplayContent() {
    // Replacing the content view discards earlier views and their listeners, which is why initUI
    // finds and wires the buttons again afterwards.
    setContentView(R.layout.activity_passcode_compliant_landing_page);

    ImageView warningImage = (ImageView) findViewById(R.id.afw_passcode_warning_image);
    TextView warningTitle = (TextView) findViewById(R.id.afw_passcode_warning_title);
    TextView notCompliantText = (TextView) findViewById(R.id.afw_passcode_not_compliant);
    Button setPasscodeButton = (Button) findViewById(R.id.afw_set_device_passcode);

    // Each case picks the image, title, body and button text together; the default case keeps the
    // device image but uses the native-safe strings.
    switch (displayType) {
      case WORK_ONLY:
        warningImage.setImageResource(R.drawable.gra_work_password);
        warningTitle.setText(R.string.set_work_password_title);
        notCompliantText.setText(R.string.set_work_password_description);
        setPasscodeButton.setText(R.string.set_work_password_button);

        break;
      case DEVICE_AND_WORK:
        warningImage.setImageResource(R.drawable.gra_both_password);
        warningTitle.setText(R.string.set_both_password_title);
        notCompliantText.setText(R.string.set_both_password_description);
        setPasscodeButton.setText(R.string.set_both_password_button);

        break;
      case DEVICE_ONLY:
        warningImage.setImageResource(R.drawable.gra_device_password);
        warningTitle.setText(R.string.set_device_password_title);
        notCompliantText.setText(R.string.set_device_password_description);
        setPasscodeButton.setText(R.string.set_device_password_button);

        break;
      default:
        warningImage.setImageResource(R.drawable.gra_device_password);
        warningTitle.setText(R.string.set_device_native_safe_password_title);
        notCompliantText.setText(R.string.set_device_native_safe_password_description);
        setPasscodeButton.setText(R.string.set_device_native_safe_password_button);
    }
  }

  private boolean isPasscodeComplianceFromIntent() {
    // A missing extras Bundle and a missing key both give false, since getBoolean defaults to
    // false.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      return bundle.getBoolean("KeyShowPasscodeCompliant");
    }
    return false;
  }
}
