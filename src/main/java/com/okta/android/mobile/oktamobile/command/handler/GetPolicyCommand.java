/*
 * Applies a server-sent passcode policy and, for work profiles, a managed-to-unmanaged
 * data-forwarding setting, then acknowledges. init parses the dictionary's "policyObject" with
 * Gson into a GetPolicyModel and copies its password policies and open-in policy into fields that
 * are also marked @Inject. process acts only on an enrolled device: it always applies the passcode
 * policy there and adds the forwarding change on a work profile. postProcess sends the ack whether
 * or not anything was applied.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import android.content.Context;

import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.command.CommandException;
import com.okta.android.mobile.oktamobile.command.model.CommandModel;
import com.okta.android.mobile.oktamobile.command.model.GetPolicyModel;
import com.okta.android.mobile.oktamobile.command.model.MobileManagedOpenIn;
import com.okta.android.mobile.oktamobile.command.model.passcode.PasswordPolicies;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.manager.PasscodePolicyManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwDeviceStatusUpdateManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.server.ServerCommunicationException;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPolicyCommand extends Command {
    /**
     * Log tag.
     */
    private static final String TAG = "GetPolicyCommand";

    @Inject
    AfwManager afwManager;

    @Inject
    EnrollmentStateCollector enrollmentStateCollector;

    @Inject
    CommandClient commandClient;

    @Inject
    DeviceAdminHelper deviceAdminHelper;

    @Inject
    AfwDeviceStatusUpdateManager afwDeviceStatusUpdateManager;

    @Inject
    PasscodePolicyManager passcodePolicyManager;

    /**
     * This field and mobileManagedOpenIn are both injected and overwritten by init when the model
     * parses to non-null; otherwise they keep the values they already held.
     */
    @Inject
    PasswordPolicies passwordPolicies;

    @Inject
    MobileManagedOpenIn mobileManagedOpenIn;

    @Override
    public void inject(OktaComponent component) {
        component.inject(this);
    }

    @Override
    public void init(CommandModel commandModel,
                     Context context) throws ServerCommunicationException {
        super.init(commandModel, context);
        Gson gson = new Gson();
        JSONObject commandDictionaryJson = commandModel.getCommandDictionaryJson();
        // getJSONObject throws JSONException when "policyObject" is missing or is not an object;
        // the catch rethrows it as a ServerCommunicationException carrying the message, so init
        // fails.
        try {
            GetPolicyModel getPolicyModel = gson.fromJson(
                    commandDictionaryJson.getJSONObject("policyObject").toString(),
                    GetPolicyModel.class);
            if (getPolicyModel != null) {
                passwordPolicies = getPolicyModel.getPasswordPolicies();
                mobileManagedOpenIn = getPolicyModel.getMobileManagedOpenInPolicy();
            }
        } catch (JSONException e) {
            Log.e(TAG, "Error parsing the getPolicy command", e);
            throw new ServerCommunicationException(
                    "Error parsing the getPolicy command: " + e.getMessage());
        }
    }

    @Override
    public void preProcess() throws CommandException {
    }

    @Override
    public void process() throws CommandException {
        Log.d(TAG, "Applying passcode policies");
        // An unenrolled device is only logged, with an IllegalStateException attached for the
        // stack trace; nothing is thrown, so postProcess still acks.
        if (enrollmentStateCollector.isDeviceEnrolled()) {
            passcodePolicyManager.applyPasscodePolicy(passwordPolicies);
            if (enrollmentStateCollector.isWorkProfile()) {
                // Forwarding changes only when the open-in policy and its flag are both present,
                // and the device status update follows only in that case, so a missing flag leaves
                // both untouched.
                if (mobileManagedOpenIn != null
                        && mobileManagedOpenIn.getAllowOpenFromManagedToUnmanaged() != null) {
                    afwManager.enableDataForwarding(
                            mobileManagedOpenIn.getAllowOpenFromManagedToUnmanaged());
                    afwDeviceStatusUpdateManager.updateDeviceStatus();
                }
            }
        } else {
            Log.e(TAG, "Cannot set passcode policy because device not enrolled",
                    new IllegalStateException("Server sending commands but device not enrolled"));
        }
    }

    @Override
    public void postProcess() throws CommandException {
        Log.d(TAG, "Command processing complete. Sending ack.");
        commandClient.reportAck(this, getCommandNetworkingListener());
    }
}
