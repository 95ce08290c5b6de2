/*
 * Declares Dagger bindings for networking: an SSLSocketFactory whose trust decisions come from a
 * PubKeyManager, an OkHttpClient, and that same PubKeyManager exposed as an X509TrustManager. Only
 * the socket factory is marked @Singleton, and only that method calls init() on the manager.
 */
package com.okta.android.mobile.oktamobile.dagger;

import com.okta.android.mobile.oktamobile.security.PubKeyManager;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;

import dagger.Provides;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.inject.Singleton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

@dagger.Module
public class OktaNetworkModule {
    @Provides
    @Singleton
    SSLSocketFactory provideSSLSocketFactory(PubKeyManager pubKeyManager) {

        // init() runs before the manager is placed into the SSLContext, so it is ready before any
        // handshake consults it.
        pubKeyManager.init();

        TrustManager[] wrappedTrustManagers = {pubKeyManager};
        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // A null key-manager argument means no client certificate is offered, and the single
            // trust manager decides which server certificates are accepted.
            sslContext.init(null, wrappedTrustManagers, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // Either checked exception becomes an unchecked one, so a setup failure surfaces when
            // the graph first builds this binding.
            throw new RuntimeException("Error setting up SSL Pinning: " + e.getMessage());
        }

        return sslContext.getSocketFactory();
    }

    @Provides
    OkHttpClient provideOkHttpClient(DeviceInfoCollector deviceInfoCollector) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        // The builder is used with its defaults. The method is not @Singleton, so each request for
        // an OkHttpClient builds a new one.
        return okHttpClientBuilder.build();
    }

    @Provides
    X509TrustManager provideTrustManager(PubKeyManager pubKeyManager) {
        // Returns the manager itself without calling init(), which in this module happens only in
        // provideSSLSocketFactory.
        return pubKeyManager;
    }
}
