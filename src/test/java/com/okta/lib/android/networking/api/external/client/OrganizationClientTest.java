/*
 * Checks that OrganizationClient reports the organization URL found in the JSON served at
 * /.well-known/okta-organization, here _links.organization.href from a local HTTP server. The
 * client is built by hand from the networking module's factory methods, not injected. Its callback
 * result comes back to the test thread through a latch and an atomic reference.
 */
package com.okta.lib.android.networking.api.external.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.google.common.base.Optional;
import com.okta.lib.android.networking.NetworkingModule;
import com.okta.lib.android.networking.NetworkingModule_ProvideGsonFactory;
import com.okta.lib.android.networking.NetworkingModule_ProvideHttpClientFactory;
import com.okta.lib.android.networking.api.external.callback.OrganizationCallback;
import com.okta.lib.android.networking.utility.UserAgentManager_Factory;
import com.okta.lib.android.networking.utility.VersionManager_Factory;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A library test: it runs without the app's Application class.
@Config(application = Application.class)
public class OrganizationClientTest {

    /**
     * Created inside the test and stopped after it, so each test method gets its own server.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // A delay of 0 stops at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void orgUrlIsReadFromTheWellKnownDocument() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // URL is built. A backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/.well-known/okta-organization", exchange -> {
            byte[] body = "{\"_links\":{\"organization\":{\"href\":\"https://acme.example.com\"}}}"
                    .getBytes(StandardCharsets.UTF_8);
            // The length given must be the body's byte count, not its character count, because it
            // is sent as the response's fixed content length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // Closing ends the exchange and frees its connection once the body is written.
            exchange.close();
        });
        server.start();

        Context context = ApplicationProvider.getApplicationContext();
        NetworkingModule module = new NetworkingModule();
        // The three Optional.absent() arguments give the HTTP client no value for any of its
        // optional inputs.
        OrganizationClient client = new OrganizationClient(
                NetworkingModule_ProvideHttpClientFactory.provideHttpClient(module,
                        Optional.absent(), Optional.absent(), Optional.absent()),
                UserAgentManager_Factory.newInstance(VersionManager_Factory.newInstance(context)),
                NetworkingModule_ProvideGsonFactory.provideGson(module));

        // One count is enough because either callback counts it down, so a failure also ends the
        // wait.
        CountDownLatch done = new CountDownLatch(1);
        // Holds either the URL or the exception, so a failure shows up as the exception in the
        // assertEquals message rather than as a timeout.
        AtomicReference<Object> outcome = new AtomicReference<>();
        client.fetchOrganization("http://127.0.0.1:" + server.getAddress().getPort(), "app",
                new OrganizationCallback() {
                    @Override
                    public void onOrganizationRetrieved(String orgUrl) {
                        outcome.set(orgUrl);
                        done.countDown();
                    }

                    @Override
                    public void onOrganizationFailed(Exception exception) {
                        outcome.set(exception);
                        done.countDown();
                    }
                });

        // await gives false if no callback comes within 10 seconds, which fails here instead of
        // hanging the run.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("https://acme.example.com", outcome.get());
    }
}
