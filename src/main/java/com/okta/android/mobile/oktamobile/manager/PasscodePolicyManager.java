/*
 * Turns a server passcode policy response into device-admin passcode settings for the device and,
 * where present, the work profile. It then checks whether the current passcode meets them.
 * applyPasscodePolicy checks the response and decides which policy object goes to which target.
 * Each chosen object goes through processPolicy, which turns its nested optional sections into
 * plain numbers and flags for DeviceAdminHelper. Once the policies are applied, the "policy set"
 * flag is stored and enforceCompliance shows or hides work apps, then may ask the user for a new
 * passcode.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.command.model.passcode.Age;
import com.okta.android.mobile.oktamobile.command.model.passcode.Complexity;
import com.okta.android.mobile.oktamobile.command.model.passcode.DisplayLock;
import com.okta.android.mobile.oktamobile.command.model.passcode.Lockout;
import com.okta.android.mobile.oktamobile.command.model.passcode.PasscodePolicy;
import com.okta.android.mobile.oktamobile.command.model.passcode.PasswordPolicies;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.storage.afw.DeviceComplianceStorage;
import com.okta.android.mobile.oktamobile.utilities.PasscodePolicyUtil;
import com.okta.lib.android.common.utilities.Log;

import java.util.MissingFormatArgumentException;

import javax.inject.Inject;

/**
 * Applies the passcode policies received from the server to the device and work profile.
 */
public class PasscodePolicyManager {

    private static final String TAG = "PasscodePolicyManager";

    private final AfWUtil afWUtil;
    private final DeviceComplianceStorage deviceComplianceStorage;
    private final AfwManager afwManager;
    private final DeviceAdminHelper deviceAdminHelper;
    private final PasscodePolicyUtil passcodePolicyUtil;

    @Inject
    public PasscodePolicyManager(AfWUtil afWUtil,
                                 DeviceComplianceStorage deviceComplianceStorage,
                                 AfwManager afwManager,
                                 DeviceAdminHelper deviceAdminHelper,
                                 PasscodePolicyUtil passcodePolicyUtil) {
        this.afWUtil = afWUtil;
        this.deviceComplianceStorage = deviceComplianceStorage;
        this.afwManager = afwManager;
        this.deviceAdminHelper = deviceAdminHelper;
        this.passcodePolicyUtil = passcodePolicyUtil;
    }

    /**
     * Enforces passcode complexity requirements set on the provided {@link PasswordPolicies} object.
     * If the passcode policy is applied in a Work Profile context, passcode complexity requirements
     * will be applied to the appropriate profile based on the {@link PasscodeType} specified.
     *
     * @param passwordPolicies the {@link PasswordPolicies} server response for passcode settings.
     */
    public void applyPasscodePolicy(PasswordPolicies passwordPolicies) {
        // A null response is only logged; the exception is built to carry a stack trace into the
        // log and is never thrown.
        if (null == passwordPolicies) {
            Log.e(TAG,
                  "Passcode policy not set as part of get policy command",
                  new MissingFormatArgumentException("Passcode policy not received from server"));
            return;
        } else if (null == passwordPolicies.getDevice()
                   && null == passwordPolicies.getProfile()
                   && null == passwordPolicies.getDeviceWithProfile()) {
            // The response exists but has no device, profile or device-with-profile policy, so
            // nothing can be applied.
            Log.e(TAG,
                  "Password policies are null, no passcode policy as part of get policy command",
                  new MissingFormatArgumentException("Password policies are null"));
            return;
        }

        // Profiles are handled separately only on Android N (API 24) and later inside a work
        // profile; otherwise only the device policy is used and any profile policy is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && afWUtil.isWorkProfile()) {
            // A policy with only required=false set reaches processPolicy as false, length 0, no
            // letters, no symbols and all limits 0, so applying it clears that target's
            // requirements.
            final PasscodePolicy noopPasscodePolicy = new PasscodePolicy();
            noopPasscodePolicy.setRequired(false);
            // if a separate work profile passcode is required, enforce device and profile passcode policies
            if (null != passwordPolicies.getProfile() && Boolean.TRUE.equals(passwordPolicies.getProfile().getRequired())) {
                // A separate work passcode was required, so the profile gets the profile policy
                // and the device gets the device-with-profile policy, or the cleared policy if the
                // server sent none.
                processPolicy(passwordPolicies.getProfile(), PasscodeType.WORK_ONLY);
                processPolicy(
                        null != passwordPolicies.getDeviceWithProfile() ? passwordPolicies
                                .getDeviceWithProfile() : noopPasscodePolicy,
                        PasscodeType.DEVICE_ONLY);
            } else {
                // Covers a profile policy that is missing or whose required flag is false or null:
                // the device policy goes to the device and the profile is cleared.
                processPolicy(passwordPolicies.getDevice(), PasscodeType.DEVICE_ONLY);
                // need to clear out any work profile policies
                processPolicy(noopPasscodePolicy, PasscodeType.WORK_ONLY);
            }
        } else {
            processPolicy(passwordPolicies.getDevice(), PasscodeType.DEVICE_ONLY);
        }

        // Set even when processPolicy skipped a null policy and only logged it, for example a
        // missing device policy outside a work profile.
        deviceComplianceStorage.setHasDevicePasscodePolicyBeenSet(true);
        // Runs after the policies are applied, so the compliance check measures the passcode
        // against the new requirements.
        enforceCompliance();
    }

    /**
     * Only WORK_ONLY is sent to the profile; any other PasscodeType, including DEVICE_AND_WORK or
     * NONE, is applied to the device.
     */
    private void processPolicy(PasscodePolicy passcodePolicy, PasscodeType setPolicyMode) {
        if (passcodePolicy == null) {
            Log.e(TAG, "Failed to apply passcode policy, model not found ::" + setPolicyMode);
            return;
        }

        // A null required flag is treated as false, so a policy with no required field does not
        // demand a passcode.
        boolean requirePasscode = passcodePolicy.getRequired() != null && passcodePolicy.getRequired();

        // Each missing section or field falls back to 0 or false, the same values the cleared
        // policy produces.
        int minLength = 0;
        boolean requireLetters = false;
        boolean requireSymbols = false;
        Complexity complexity = passcodePolicy.getComplexity();
        if (complexity != null) {
            minLength = (complexity.getMinLength() == null) ? 0 : passcodePolicy.getComplexity().getMinLength();
            // Only whether the minimum is above zero is passed on; a minAlpha of 3 becomes
            // "require letters" and the count itself is dropped.
            requireLetters = complexity.getMinAlpha() != null && complexity.getMinAlpha() > 0;
            requireSymbols = complexity.getMinSymbol() != null && complexity.getMinSymbol() > 0;
        }

        int maxAge = 0;
        int historyLimit = 0;
        Age age = passcodePolicy.getAge();
        if (age != null) {
            maxAge = (age.getMaxAgeDays() == null) ? 0 : age.getMaxAgeDays();
            historyLimit = (age.getHistoryCount() == null) ? 0 : age.getHistoryCount();
        }

        int lockTimeout = 0;
        DisplayLock displayLock = passcodePolicy.getDisplayLock();
        if (displayLock != null) {
            // Passed on as seconds, exactly as received.
            lockTimeout = (displayLock.getPasscodeIdleTimeoutSeconds() == null) ? 0 : displayLock
                    .getPasscodeIdleTimeoutSeconds();
        }

        int maxFailedAttempts = 0;
        Lockout lockout = passcodePolicy.getLockout();
        if (null != lockout) {
            // 0 is used when no lockout or no maxAttempts value is given.
            maxFailedAttempts = (lockout.getMaxAttempts() == null) ? 0 : lockout.getMaxAttempts();
        }

        // if this is work context, apply to managed profile, apply to device otherwise
        if (setPolicyMode == PasscodeType.WORK_ONLY) {
            // Both helper calls take the same eight values in the same order, so a new policy
            // field has to be added to both.
            deviceAdminHelper.setProfilePasscodePolicy(requirePasscode, minLength, requireLetters, requireSymbols,
                    maxAge, historyLimit, lockTimeout, maxFailedAttempts);
        } else {
            deviceAdminHelper.setDevicePasscodePolicy(requirePasscode, minLength, requireLetters, requireSymbols,
                    maxAge, historyLimit, lockTimeout, maxFailedAttempts);
        }
    }

    /**
     * App visibility changes only in a work profile: compliant shows the work apps, non-compliant
     * hides every app except Okta's. The passcode request after that happens in every context.
     */
    private void enforceCompliance() {
        if (afWUtil.isWorkProfile()) {
            if (deviceAdminHelper.isPasscodeCompliant()) {
                Log.i(TAG, "Passcode is compliant, revealing work applications");
                afwManager.revealApplications();
            } else {
                Log.i(TAG, "Passcode not compliant, hiding work applications");
                afwManager.hideNonOktaApps();
            }
        }

        passcodePolicyUtil.requestNewPasscodeIfNeccessary();
    }

    /**
     * The serialized names match the constant names. Only DEVICE_ONLY and WORK_ONLY are used in
     * this class.
     */
    public enum PasscodeType {
        @SerializedName("DEVICE_ONLY")
        DEVICE_ONLY,
        @SerializedName("WORK_ONLY")
        WORK_ONLY,
        @SerializedName("DEVICE_AND_WORK")
        DEVICE_AND_WORK,
        @SerializedName("DEVICE_NATIVE_SAFE")
        DEVICE_NATIVE_SAFE,
        @SerializedName("NONE")
        NONE
    }
}
