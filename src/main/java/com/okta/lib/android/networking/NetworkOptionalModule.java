package com.okta.lib.android.networking;

import dagger.BindsOptionalOf;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * NetworkingModule consumes these as Optional values, passing null for any that are absent.
 */
@dagger.Module
public interface NetworkOptionalModule {
    @BindsOptionalOf
    OkHttpClient provideOkHttpClient();


    @BindsOptionalOf
    X509TrustManager provideX509TrustManager();


    @BindsOptionalOf
    SSLSocketFactory provideSslSocketFactory();
}
