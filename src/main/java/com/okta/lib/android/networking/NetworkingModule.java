/*
 * Dagger module that wires the networking layer: an OkHttp3-backed OktaHttpClient, a Gson
 * instance, the application context and the VolleyClient binding. It includes
 * NetworkOptionalModule, and the HTTP client provider takes the SSL socket factory, trust manager
 * and OkHttp client as Optional values.
 */
package com.okta.lib.android.networking;

import android.content.Context;

import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.client.api.VolleyClientImpl;
import com.okta.lib.android.networking.framework.client.http.OkHttp3.OkHttp3ClientImpl;
import com.okta.lib.android.networking.framework.client.http.OktaHttpClient;

import dagger.Provides;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

@dagger.Module(includes = {NetworkOptionalModule.class})
public class NetworkingModule {

    @Provides
    OktaHttpClient provideHttpClient(Optional<SSLSocketFactory> sslSocketFactoryOptional,
            Optional<X509TrustManager> trustManagerOptional, Optional<OkHttpClient> clientOptional) {

        // Absent Optionals are passed to OkHttp3ClientImpl as null. A new client is built each
        // time this provider runs.
        return new OkHttp3ClientImpl(sslSocketFactoryOptional.orNull(), trustManagerOptional.orNull(), clientOptional.orNull());
    }

    @Provides
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    Context provideApplicationContext(Context context) {
        return context;
    }

    @Provides
    VolleyClient provideNetworkClient(VolleyClientImpl volleyClientImpl) {
        return volleyClientImpl;
    }
}
