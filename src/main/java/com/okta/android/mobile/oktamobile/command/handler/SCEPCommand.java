/*
 * Enrolls a device certificate with a SCEP server as a server command and installs the signed
 * result in the system key store. init turns the command dictionary JSON into an SCEPPayloadModel
 * with Gson. process logs the payload's settings and starts enrollment through SCEPManager; its
 * callback installs the signed certificate and records the alias. Because completion arrives in
 * callbacks, the command opts out of automatic finishing and ends through finishProcess or
 * finishWithError. isFeaturesSupported gates the command on either of two org feature flags.
 */
package com.okta.android.mobile.oktamobile.command.handler;

import android.content.Context;

import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.callbackinterface.SCEPEnrollCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.SimpleCallback;
import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.command.CommandException;
import com.okta.android.mobile.oktamobile.command.model.CommandModel;
import com.okta.android.mobile.oktamobile.command.model.SCEPPayloadModel;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.framework.exceptions.SCEPException;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.security.scep.SCEPManager;
import com.okta.android.mobile.oktamobile.spydrsafe.server.ServerCommunicationException;
import com.okta.android.mobile.oktamobile.storage.CertificateAliasStorage;
import com.okta.lib.android.common.utilities.Log;

import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.inject.Inject;

public class SCEPCommand extends Command {

    protected static final String TAG = "SCEPCommand";

    @Inject
    CommandClient commandClient;
    @Inject
    OrgSettingsManager orgSettingsManager;
    @Inject
    SCEPManager scepManager;
    @Inject
    CertificateAliasStorage certificateAliasStorage;

    /**
     * Built by init and read by process, which dereferences key usages, the server URI and the
     * subject DN; init must have run first.
     */
    protected SCEPPayloadModel scepPayloadModel;

    @Override
    public void inject(OktaComponent component) {
        component.inject(this);
    }

    @Override
    public void init(CommandModel commandModel, Context context) throws ServerCommunicationException {
        super.init(commandModel, context);
        // The raw command data holds the challenge password, so it is not logged
        Log.v(TAG, "SCEP command data received");
        Log.d(TAG, "Init scep command");
        Gson gson = new Gson();
        // Gson maps the raw dictionary string onto the model by field name; fields absent from the
        // JSON keep their Java defaults.
        scepPayloadModel = gson.fromJson(commandModel.getCommandDictionary(), SCEPPayloadModel.class);
    }

    @Override
    public void preProcess() throws CommandException {
        // No preprocessing needed
    }

    @Override
    public void process() throws CommandException {
        Log.i(TAG, "Processing SCEP command");
        Log.d(TAG, "SCEP payload: " + scepPayloadModel.toString());
        Log.v(TAG, "CA ident: " + scepPayloadModel.getCaIdentifier());
        Log.v(TAG, "key type: " + scepPayloadModel.getKeyType());
        Log.v(TAG, "plain text challenge set: " + (scepPayloadModel.getPlainTextChallenge() != null));
        Log.v(TAG, "get key size: " + scepPayloadModel.getKeySize());
        Log.v(TAG, "key usages: " + scepPayloadModel.getKeyUsages().toString());
        Log.v(TAG, "retry attempts: " + scepPayloadModel.getRetryAttempts());
        Log.v(TAG, "retry delay: " + scepPayloadModel.getRetryDelaySeconds());
        Log.v(TAG, "server url: " + scepPayloadModel.getScepServerURI().toString());
        // Each relative distinguished name of the subject is logged as a key/value pair taken from
        // the map the model returns.
        Map<String, String> subjectDNMap = scepPayloadModel.getSubjectDN().getRDNs();
        for (Map.Entry<String, String> rdn : subjectDNMap.entrySet()) {
            Log.v(TAG, "subject DN RDN: " + rdn.getKey() + " - " + rdn.getValue());
        }
        // Inside the anonymous callbacks below, this refers to the callback object, so the command
        // is captured here to be named as the source of any CommandException.
        final Command parent = this;
        SCEPEnrollCallback scepEnrollCallback = new SCEPEnrollCallback() {

            @Override
            public void onSuccess(final String alias, final KeyPair keyPair, final X509Certificate signedCert) {
                Log.i(TAG, "Successfully enrolled key with alias " + alias + " with scep server");
                Log.d(TAG, "Signed cert: " + signedCert.toString());
                scepManager.installSystemCertificate(alias, keyPair, signedCert, new SimpleCallback() {

                    @Override
                    public void onSuccess() {
                        // The alias is recorded only once the certificate is installed; on an
                        // install error this code never writes it.
                        certificateAliasStorage.setDTCertAlias(alias);
                        finishProcess();
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e(TAG, "Failed to install signed cert in the system keystore", e);
                        // An install failure and an enrollment failure both end the command
                        // through finishWithError, with the cause wrapped in a CommandException
                        // tied to this command.
                        finishWithError(new CommandException(parent, e));
                    }

                });
            }

            @Override
            public void onFailure(String alias, SCEPException scepEx) {
                Log.e(TAG, "Failed to complete scep enrollment for key: " + alias, scepEx);
                finishWithError(new CommandException(parent, scepEx));
            }
        };
        // The outcome comes back only through scepEnrollCallback, and the command ends in one of
        // its branches, which is why automaticallyFinishProcess returns false.
        scepManager.generateSCEPCertificate("Okta Device Trust", scepPayloadModel, scepEnrollCallback);
    }

    @Override
    public void postProcess() throws CommandException {
        Log.d(TAG, "Command processing complete. Sending ack.");
        commandClient.reportAck(this, getCommandNetworkingListener());
    }

    @Override
    public boolean isFeaturesSupported(Map<String, Boolean> featureList) {
        if (null == featureList) {
            return false;
        }
        // A flag missing from the map comes back null and counts as off, so the command runs when
        // either flag is present and true. For example, {OMM_DEVICE_TRUST_ANDROID_DEVICE=false,
        // CERTIFICATE_BASED_EAS_ANDROID=true} gives true, and an empty map gives false.
        Boolean mobileDevice = featureList.get("OMM_DEVICE_TRUST_ANDROID_DEVICE");
        Boolean certBasedEasAndroid = featureList.get("CERTIFICATE_BASED_EAS_ANDROID");
        boolean isDeviceTrustEnabled = (null != mobileDevice && mobileDevice);
        boolean isCertBasedEasEnabled = null != certBasedEasAndroid && certBasedEasAndroid;

        return isDeviceTrustEnabled || isCertBasedEasEnabled;
    }

    @Override
    public boolean automaticallyFinishProcess() {
        // Returns false because process cannot tell when enrollment ends; the callbacks call
        // finishProcess or finishWithError instead.
        return false;
    }
}
