/*
 * Runs HTTP calls through OkHttp, turning an OktaHttpRequest into an OkHttp request and each reply
 * into an OktaHttpResponse holding headers, body text and status code. Every call first derives a
 * per-request client from the base client, applying the request's timeouts, its redirect flags and
 * a TLS setup chosen by Android version, and then builds the request in buildRequest. The
 * asynchronous get goes through enqueue and reports to a callback, while the blocking get, put and
 * post go through call and throw IOException. The base client and the optional socket factory and
 * trust manager are set in the constructor and only read afterwards.
 */
package com.okta.lib.android.networking.framework.client.http.OkHttp3;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.okta.lib.android.networking.framework.client.http.OktaHttpCallback;
import com.okta.lib.android.networking.framework.client.http.OktaHttpClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpRequest;
import com.okta.lib.android.networking.framework.client.http.OktaHttpResponse;
import com.okta.lib.android.networking.framework.client.http.TLS12SocketFactory;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttp3ClientImpl implements OktaHttpClient {

    private static final String TAG = "OkHttp3ClientImpl";

    private OkHttpClient client;
    /**
     * Optional custom TLS pair, used only above API level 19 and only when both parts are
     * non-null.
     */
    private SSLSocketFactory sslSocketFactory;
    private X509TrustManager trustManager;
    /**
     * Media type given to every request body, including the empty one.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public OkHttp3ClientImpl(SSLSocketFactory  sslSocketFactory, X509TrustManager trustManager, OkHttpClient httpClient) {
        // A null client falls back to a default OkHttpClient, so buildClient always has a base to
        // derive from.
        this.client = httpClient == null ? new OkHttpClient() : httpClient;
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
    }

    @Override
    public void get(OktaHttpRequest request, final OktaHttpCallback callback) {


        enqueue(Method.GET, request, callback);
    }

    @Override
    public OktaHttpResponse get(OktaHttpRequest request) throws IOException {
        return call(Method.GET, request);
    }

    @Override
    public OktaHttpResponse put(OktaHttpRequest request) throws IOException {
        return call(Method.PUT, request);
    }

    @Override
    public OktaHttpResponse post(OktaHttpRequest request) throws IOException {
        return call(Method.POST, request);
    }

    private void enqueue(final Method method, final OktaHttpRequest request, final OktaHttpCallback callback) {
        // The client and request are built on the caller's thread before the call is queued, so a
        // TLS setup failure on old API levels throws here instead of reaching the callback.
        OkHttpClient okHttpClient = buildClient(request);
        Call call = okHttpClient.newCall(buildRequest(method, request));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws
                IOException {
                // Runs on an OkHttp background thread. Every status code, including errors, goes
                // to onSuccess; only transport failures and a failed body read reach onFailure.
                Map<String, List<String>> headers = response.headers().toMultimap();
                OktaHttpResponse httpResponse;
                try {
                    // Reading the body can fail after the headers have arrived. That failure goes
                    // to onFailure, and the return keeps onSuccess from also firing, so the
                    // callback gets exactly one outcome.
                    httpResponse = new OktaHttpResponse(headers, response.body().string(), response.code());
                } catch (IOException e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(httpResponse);
            }
        });
    }

    private OktaHttpResponse call(final Method method, final OktaHttpRequest request) throws IOException {
        Call call = buildClient(request).newCall(buildRequest(method, request));
        // Blocks the calling thread until the response arrives. A response with any status code is
        // returned; only transport errors throw.
        Response response = call.execute();
        return new OktaHttpResponse(response.headers().toMultimap(), response.body().string(), response.code());
    }

    /**
     * Derives the client through newBuilder, so per-request timeouts and redirect flags never
     * alter the base client. All three timeouts use the same period and unit.
     */
    private OkHttpClient buildClient(OktaHttpRequest request) {

        // On API 19 and below, the injected socket factory and trust manager are ignored. TLS
        // comes instead from a TLSv1.1 context built on the platform's default trust manager, with
        // its socket factory wrapped in TLS12SocketFactory.
        if (Build.VERSION.SDK_INT <= 19) {
            try {
                X509TrustManager trustManager = getTrustManager();
                SSLContext sslcontext = SSLContext.getInstance("TLSv1.1");
                sslcontext.init(null, new TrustManager[] {trustManager}, new SecureRandom());
                SSLSocketFactory factory = sslcontext.getSocketFactory();
                return client.newBuilder()
                    .connectTimeout(request.getTimeoutPeriod(), request.getTimeoutUnit())
                    .writeTimeout(request.getTimeoutPeriod(), request.getTimeoutUnit())
                    .readTimeout(request.getTimeoutPeriod(), request.getTimeoutUnit())
                    .followRedirects(request.isFollowRedirects())
                    .followSslRedirects(request.isFollowSslRedirects())
                    .sslSocketFactory(new TLS12SocketFactory(factory), trustManager)
                    .build();
            } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException | IllegalStateException e) {
                // Any failure in this TLS setup is logged and rethrown as an unchecked exception,
                // so callers see no checked exception from this path.
                Log.e(TAG, e.getMessage());
                throw new RuntimeException();
            }
        } else {
            OkHttpClient.Builder newClientBuilder = client.newBuilder()
                .connectTimeout(request.getTimeoutPeriod(), request.getTimeoutUnit())
                .writeTimeout(request.getTimeoutPeriod(), request.getTimeoutUnit())
                .readTimeout(request.getTimeoutPeriod(), request.getTimeoutUnit())
                .followRedirects(request.isFollowRedirects())
                .followSslRedirects(request.isFollowSslRedirects());

            // The custom pair is applied only when both parts are set; otherwise the derived
            // client keeps the base client's TLS settings.
            if (sslSocketFactory != null && trustManager !=null) {
                newClientBuilder.sslSocketFactory(sslSocketFactory, trustManager);
            }
            return newClientBuilder.build();
        }
    }

    /**
     * Returns the platform's default X509 trust manager, used to set up TLS on older Android versions.
     */
    private X509TrustManager getTrustManager() throws NoSuchAlgorithmException, KeyStoreException, IllegalStateException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);

        TrustManager[] trustManagers = factory.getTrustManagers();
        // Exactly one X509 manager is expected. Anything else throws IllegalStateException, which
        // buildClient catches.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected trust managers:" + Arrays.toString(trustManagers));
        }

        return (X509TrustManager) trustManagers[0];
    }

    private Request buildRequest(Method method, OktaHttpRequest oktaRequest) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(oktaRequest.getUrl());

        RequestBody requestBody;

        // A missing body becomes an empty JSON body, because OkHttp requires a body for put and
        // post.
        if (oktaRequest.getBody() != null) {
            requestBody = RequestBody.create(JSON, oktaRequest.getBody());
        } else {
            requestBody = RequestBody.create(JSON, "");
        }

        switch (method) {
        case PUT:
            requestBuilder.put(requestBody);
            break;
        case POST:
            requestBuilder.post(requestBody);
            break;
        case GET:
            // GET carries no body, so any body set on the request is dropped.
            requestBuilder.get();
            break;
        case DELETE:

            // A DELETE with a null or empty body is sent without one; otherwise the JSON body is
            // attached.
            if (TextUtils.isEmpty(oktaRequest.getBody())) {
                requestBuilder.delete();
            } else {
                requestBuilder.delete(requestBody);
            }
            break;
        }

        Map<String, List<String>> orgHeaders = oktaRequest.getHeaders();
        if (orgHeaders!= null && !orgHeaders.isEmpty()) {
            for (Map.Entry<String, List<String>> entry : orgHeaders.entrySet()) {
                String key = entry.getKey();

                // All Cookie values are merged into one header joined by ";", so ["a=1", "b=2"]
                // becomes "a=1;b=2". Other headers are added once per value, keeping repeats.
                if (key.equals("Cookie")) {
                    requestBuilder.addHeader(key, TextUtils.join(";", entry.getValue()));
                    continue;
                }
                for (String value : entry.getValue()) {
                    requestBuilder.addHeader(key, value);
                }
            }
        }
         return requestBuilder.build();
    }
}
