/*
 * Pushes managed configuration restrictions for one app package. init keeps only the target
 * package identifier from the Gson-parsed payload. process checks that the device is in a work
 * profile and that a package is named, then asks ConfigurationManager to apply the restrictions,
 * and postProcess reports an ack. If ConfigurationManager reports an error through its callback, a
 * one-time AfwAppRestrictionJob is scheduled through MobileJobManager to try again.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.callbackinterface.AsyncCallback;
import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.command.CommandException;
import com.okta.android.mobile.oktamobile.command.model.AppRestrictionsPayloadModel;
import com.okta.android.mobile.oktamobile.command.model.CommandModel;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.AfwAppRestrictionJob;
import com.okta.android.mobile.oktamobile.manager.afw.ConfigurationManager;
import com.okta.android.mobile.oktamobile.spydrsafe.server.ServerCommunicationException;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * Uses the ConfigurationManager.setAppRestrictions() function to push changes to a
 * particular Android application.
 */
public class AppRestrictionsCommand extends Command {
    private static final String TAG = AppRestrictionsCommand.class.getSimpleName();

    @Inject EnrollmentStateCollector enrollmentStateCollector;
    @Inject CommandClient commandClient;
    @Inject ConfigurationManager configurationManager;
    @Inject MobileJobManager mobileJobManager;

    // Device package to apply restrictions to
    private String packageId;

    @Override
    public void inject(OktaComponent component) {
        component.inject(this);
    }

    @Override
    public void init(CommandModel commandModel, Context context) throws ServerCommunicationException {
        super.init(commandModel, context);

        Log.d(TAG, "Pulling app and restriction data from the command payload");

        final AppRestrictionsPayloadModel payloadModel = new Gson().fromJson(
                commandModel.getCommandDictionary(), AppRestrictionsPayloadModel.class);
        // Only the identifier is kept from the payload; setAppRestrictions receives nothing but
        // this id and a callback.
        packageId = payloadModel.getAppIdentifier();
    }

    @Override
    public void preProcess() throws CommandException {

    }

    @Override
    public void process() throws CommandException {
        // Both checks throw CommandException before any call to ConfigurationManager, so a
        // rejected command never schedules the retry job.
        if (!enrollmentStateCollector.isWorkProfile()) {
            throw new CommandException(this, "Unable to apply restrictions outside of the work profile");
        }
        // isEmpty covers both a null identifier and an empty string; in those cases the message
        // ends in "null" or in nothing after "to ".
        if (TextUtils.isEmpty(packageId)) {
            throw new CommandException(this, "Unable to apply package restrictions to " + packageId);
        }

        Log.d(TAG, "Applying app restrictions to " + packageId);

        // postProcess does not consult this callback, so the ack is reported regardless of whether
        // onSuccess or onError fires.
        configurationManager.setAppRestrictions(packageId, new AsyncCallback() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onError(Object message) {
                // Retry later through a background job
                mobileJobManager.schedule(AfwAppRestrictionJob.class.getSimpleName(), AfwAppRestrictionJob.JOB_METADATA);
            }
        });
    }

    @Override
    public void postProcess() throws CommandException {
        commandClient.reportAck(this, getCommandNetworkingListener());
    }
}
