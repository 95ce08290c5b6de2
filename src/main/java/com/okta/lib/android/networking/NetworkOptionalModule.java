/*
 * Declares the optional networking pieces (a ready OkHttp client, a trust manager and an SSL
 * socket factory) that the networking module's provider takes as Optional values.
 */
package com.okta.lib.android.networking;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public interface NetworkOptionalModule {
    OkHttpClient provideOkHttpClient();


    X509TrustManager provideX509TrustManager();


    SSLSocketFactory provideSslSocketFactory();
}
