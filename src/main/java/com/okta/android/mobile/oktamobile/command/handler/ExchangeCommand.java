/*
 * Handles a server command that creates, updates or deletes an Exchange account setup on the
 * device, then acknowledges it. init turns the command's JSON dictionary into ExchangeSettings
 * with Gson. preProcess may obtain a client certificate over SCEP and keep it in easCertSettings.
 * process then deletes the account when no username is present, or upserts it with that
 * certificate, and postProcess reports the ack. The steps share exchangeSettings and
 * easCertSettings, so init must run first and preProcess must run before process for the
 * certificate to be used.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import android.content.Context;

import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.callbackinterface.SCEPEnrollCallback;
import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.command.CommandException;
import com.okta.android.mobile.oktamobile.command.model.CommandModel;
import com.okta.android.mobile.oktamobile.command.model.SCEPPayloadModel;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.framework.exceptions.SCEPException;
import com.okta.android.mobile.oktamobile.manager.ExchangeManager;
import com.okta.android.mobile.oktamobile.security.scep.SCEPManager;
import com.okta.android.mobile.oktamobile.spydrsafe.server.ServerCommunicationException;
import com.okta.android.mobile.oktamobile.storage.CertificateSettings;
import com.okta.android.mobile.oktamobile.storage.ExchangeSettings;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.common.utilities.Log;

import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import org.json.JSONObject;

public class ExchangeCommand extends Command {
    static final String TAG = "ExchangeCommand";

    private ExchangeSettings exchangeSettings;
    /**
     * Stays null unless the SCEP success callback runs in preProcess; process hands it to upsert
     * as is, so null here means the account is upserted without a client certificate.
     */
    protected CertificateSettings easCertSettings;

    @Inject
    CommandClient commandClient;

    @Inject
    ExchangeManager exchangeManager;

    @Inject
    SCEPManager scepManager;

    @Inject
    EnrollmentStateCollector enrollmentStateCollector;

    @Override
    public void inject(OktaComponent oktaComponent) {
        oktaComponent.inject(this);
    }

    @Override
    public void init(CommandModel commandModel,
                     Context context) throws ServerCommunicationException {
        super.init(commandModel, context);
        JSONObject commandDictionaryJson = commandModel.getCommandDictionaryJson();
        Gson gson = new Gson();
        exchangeSettings = gson.fromJson(commandDictionaryJson.toString(), ExchangeSettings.class);
        exchangeSettings.extractDomainFromUsername();
        Log.v(TAG, exchangeSettings.toString());
    }

    @Override
    public void preProcess() throws CommandException {
        // Both preProcess and process repeat this check, so an unsupported enrollment skips
        // certificate work and account changes alike, yet postProcess still sends the ack.
        if (!exchangeManager.isSupported()) {
            Log.i(TAG, "Exchange not supported with this enrollment");
            return;
        }

        SCEPPayloadModel scepPayload = exchangeSettings.getScepPayload();
        // A certificate is requested only when the command carries a SCEP payload, the feature
        // check passes and the enrollment is a work profile; in any other case easCertSettings
        // keeps its current value.
        if (scepPayload != null
                && checkFeature("CERTIFICATE_BASED_EAS_ANDROID", false)
                && enrollmentStateCollector.isWorkProfile()) {
            // A count of one makes this thread block until either callback fires, turning the SCEP
            // request into a synchronous step. Both callbacks count down, so the wait ends on
            // success or failure, but there is no timeout.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            scepManager.generateSCEPCertificate(exchangeSettings.getAccountName(), scepPayload, new SCEPEnrollCallback() {
                @Override
                public void onSuccess(String s, KeyPair keyPair, X509Certificate x509Certificate) {
                    Log.i(TAG, "Successfully generated client certificate");
                    easCertSettings = new CertificateSettings(x509Certificate, keyPair, s);
                    countDownLatch.countDown();
                }

                @Override
                public void onFailure(String s, SCEPException e) {
                    // Failure only logs, leaving easCertSettings untouched, so process continues
                    // and upserts without a certificate.
                    Log.e(TAG, "Failed to generate signed certificate for CBA EAS", e);
                    countDownLatch.countDown();
                }
            });

            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                // On interrupt the wait ends early and preProcess returns normally, possibly
                // before any certificate has been stored.
                Log.e(TAG, "Error waiting on scep results", e);
            }
        }
    }

    @Override
    public void process() throws CommandException {
        if (!exchangeManager.isSupported()) {
            Log.i(TAG, "Exchange not supported with this enrollment");
            return;
        }

        // A null username is the delete signal; every other value goes to upsert together with
        // whatever easCertSettings holds.
        if (exchangeSettings.getUsername() == null) { // means delete
            exchangeManager.deleteExchange(exchangeSettings);
        } else {
            exchangeManager.upsert(exchangeSettings, easCertSettings);
        }
    }

    @Override
    public void postProcess() throws CommandException {
        Log.d(TAG, "Command processing complete. Sending ack.");
        commandClient.reportAck(this, getCommandNetworkingListener());
    }
}
