/*
 * Callback for SCEP enrollment under a key-pair alias. On success it receives the KeyPair and the
 * X509Certificate; on failure it receives the alias and a SCEPException.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

import com.okta.android.mobile.oktamobile.framework.exceptions.SCEPException;

import java.security.KeyPair;
import java.security.cert.X509Certificate;

public interface SCEPEnrollCallback {
    void onSuccess(String keyPairAlias, KeyPair keyPair, X509Certificate certificate);

    void onFailure(String keyPairAlias, SCEPException e);
}
