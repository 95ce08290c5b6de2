// Stand-in for the company's server (which can't be had here): a small HTTPS server on 127.0.0.1 that answers
// the endpoints the app calls, from the state in stubs/server/data.json, and checks what it is sent (password,
// device fingerprint, sid cookie, SSWS api token, MIM token). TLS key from stubs/server/keys.sh (target/*.p12);
// the app's JVM trusts it through -Djavax.net.ssl.trustStore=target/stub-trust.p12 (password stubpass).
// The user types its address as the company's sign-in domain (getBaseUrl, https://localhost:port); its organization
// document names the org at a host of its own (getOrgUrl: org.host of data.json, named in stubs/server/hosts).
// Tests: StubServer s = StubServer.start(0); s.getBaseUrl(); ... s.stop().  By hand: main [port] [data.json].
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwsHeader;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SigningKeyResolverAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    public static final String STORE_PASSWORD = "stubpass";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpsServer server;
    private final ExecutorService pool;
    private final JsonObject data;

    // Live state: sessions by id, one-time oauth codes, api tokens and nonces, enrolled devices.
    private final Map<String, Session> sessions = new HashMap<>();
    /**
     * All live state here is held in memory only and starts afresh from data.json on each start.
     * The real server keeps sessions, tokens and enrolled devices across restarts.
     */
    private final Map<String, String> oauthCodes = new HashMap<>();       // code -> session id
    private final Map<String, String> apiTokens = new HashMap<>();        // token -> user id
    private final Set<String> nonces = new HashSet<>();
    private final Map<String, JsonObject> assignments = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();    // by oktaMobileId
    private final List<String> deletedTokens = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final Map<String, List<JsonObject>> recorded = new HashMap<>();
    private int commandCount;
    private final List<String> onEnroll = new ArrayList<>();
    private boolean refuseEnroll;
    private final Map<String, DtClient> dtClients = new HashMap<>();     // device trust, by "userId/clientId"
    private final Map<String, String[]> dtRequests = new HashMap<>();    // by user code: {userId, data or externalKey, form}

    private static class Session {
        String id;
        JsonObject user;
        boolean mfaDone;
    }

    private static class Device {
        String oktaMobileId;
        String userId;
        String mimToken;
        JsonObject enrollment;
        final LinkedList<String[]> commands = new LinkedList<>();       // {id, commandDictionary}
    }

    /** A device trust registration of one app instance (client) of a user: its key, once registered. */
    private static class DtClient {
        String activationToken;
        PublicKey publicKey;
        String serialNumber;
    }

    private StubServer(int port, File dataFile, File keyStore) throws Exception {
        try (Reader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement a : data.getAsJsonArray("appAssignments")) {
            assignments.put(str(a.getAsJsonObject(), "id"), a.getAsJsonObject().deepCopy());
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        // The JVM's first TLS provider: where a test has put Conscrypt first, SunJSSE can no longer start.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1 (0 = any free port) with stubs/server/data.json and target/stub-server.p12. */
    public static StubServer start(int port) throws Exception {
        return start(port, new File(System.getProperty("stubserver.data", "stubs/server/data.json")));
    }

    public static StubServer start(int port, File dataFile) throws Exception {
        File keyStore = new File(System.getProperty("stubserver.keystore", "target/stub-server.p12"));
        if (!keyStore.isFile()) {
            File script = new File(dataFile.getAbsoluteFile().getParentFile(), "keys.sh");
            Process p = new ProcessBuilder("sh", script.getPath(), keyStore.getAbsoluteFile().getParent())
                    .inheritIO().start();
            if (p.waitFor() != 0) {
                throw new IOException("keys.sh failed");
            }
        }
        return new StubServer(port, dataFile, keyStore);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443,
                new File(args.length > 1 ? args[1] : "stubs/server/data.json"));
        System.out.println("Stand-in server listening at " + s.getBaseUrl() + " (also https://127.0.0.1:" + s.getPort()
                + "); its org is " + s.getOrgUrl());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address the user types: the company's own sign-in domain. */
    public String getBaseUrl() {
        return "https://localhost:" + getPort();
    }

    /** The org's address, which the organization document names. */
    public String getOrgUrl() {
        return "https://" + str(data.getAsJsonObject("org"), "host") + ":" + getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    // ---- What tests can see and do ----

    /** "METHOD /path?query" of every request, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** An app assignment as the server holds it now (username, password, which of them the user may edit). */
    public synchronized JsonObject appAssignment(String id) {
        return assignments.get(id).deepCopy();
    }

    /** Raw api tokens revoked by DELETE /api/v1/tokens. */
    public synchronized List<String> deletedTokens() {
        return new ArrayList<>(deletedTokens);
    }

    /**
     * Bodies the app sent, by kind: enrollmentStatus, enroll, enrollmentUpdate, deviceState, delauthCreds,
     * commandResult (with commandId and oktaMobileId added), appInventory, appAssignmentUpdate, afwDeviceStatus;
     * device trust: dtRegister, dtUpdate, dtDeactivate, dtSync, and dtAuthorize ({userCode, userId, userConsentGranted from the
     * signed JWT, body}).
     */
    public synchronized List<JsonObject> recorded(String kind) {
        List<JsonObject> list = recorded.get(kind);
        return list == null ? new ArrayList<JsonObject>() : new ArrayList<>(list);
    }

    /** Queues a command (its commandDictionary JSON, with requestType) for a device (null = last enrolled). */
    public synchronized String queueCommand(String oktaMobileId, String commandDictionary) {
        Device d = null;
        for (Device each : devices.values()) {
            d = oktaMobileId == null || each.oktaMobileId.equals(oktaMobileId) ? each : d;
        }
        if (d == null) {
            throw new IllegalStateException("No enrolled device " + oktaMobileId);
        }
        return queue(d, commandDictionary);
    }

    /**
     * Starts a device trust check of the user's device, as the org's sign-in page does: gives the text it puts on
     * the clipboard, JSON {userCode, vendor, data} or the older "userCode=..;externalKey=..;vendor=..".
     */
    public synchronized String deviceTrustClip(String login, boolean oldForm) {
        JsonObject user = find(data.getAsJsonArray("users"), "login", login);
        String code = random().substring(0, 8);
        String secret = random();
        String vendor = str(data.getAsJsonObject("deviceTrust"), "vendor");
        dtRequests.put(code, new String[]{str(user, "id"), secret, oldForm ? "old" : "json"});
        return oldForm ? "userCode=" + code + ";externalKey=" + secret + ";vendor=" + vendor
                : GSON.toJson(obj("userCode", code, "vendor", vendor, "data", secret));
    }

    /** Sets an org setting (settings.settings NAME), as the org's admin would; gives the value it had. */
    public synchronized JsonElement setOrgSetting(String name, Object value) {
        return set("settings", name, value);
    }

    /** Queues a command (its commandDictionary JSON, with requestType) for the next device that enrolls. */
    public synchronized void queueOnEnroll(String commandDictionary) {
        onEnroll.add(commandDictionary);
    }

    /** Refuses the next enrollment request, as a server that fails it. */
    public synchronized void refuseNextEnroll() {
        refuseEnroll = true;
    }

    /** Sets an org feature flag (settings.features NAME), as the org's admin would; gives the value it had. */
    public synchronized JsonElement setFeature(String name, Object value) {
        return set("features", name, value);
    }

    /** Sets settings.GROUP NAME; gives the value it had. */
    private JsonElement set(String group, String name, Object value) {
        JsonObject settings = data.getAsJsonObject("settings").getAsJsonObject(group);
        JsonElement old = settings.get(name);
        settings.add(name, obj("v", value).get("v"));
        return old;
    }

    /** Ends every session, as when they expire on the server. */
    public synchronized void endSessions() {
        sessions.clear();
    }

    // ---- Requests ----

    /** One request: its parts, and a matcher for "METHOD" plus a path pattern. */
    private static class Call {
        HttpExchange ex;
        String method;
        String path;
        String base;
        Map<String, String> query;
        String body;
        String[] g = new String[0];

        boolean at(String m, String pathPattern) {
            Matcher mt = Pattern.compile(pathPattern).matcher(path);
            if (!method.equals(m) || !mt.matches()) {
                return false;
            }
            g = new String[mt.groupCount() + 1];
            for (int i = 0; i <= mt.groupCount(); i++) {
                g[i] = mt.group(i);
            }
            return true;
        }

        JsonObject json() {
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Call c = new Call();
            c.ex = ex;
            c.method = ex.getRequestMethod();
            c.path = ex.getRequestURI().getPath();
            c.base = "https://" + ex.getRequestHeaders().getFirst("Host");
            c.query = form(ex.getRequestURI().getRawQuery());
            c.body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            synchronized (this) {
                requests.add(c.method + " " + ex.getRequestURI());
                route(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the answer had already begun
            }
        } finally {
            ex.close();
        }
    }

    private void route(Call c) throws Exception {
        // Org lookup, sign-in, sessions, tokens, MFA
        if (c.at("GET", "/\\.well-known/okta-organization")) {
            json(c, 200, obj("id", str(data.getAsJsonObject("org"), "id"),
                    "_links", obj("organization", obj("href", getOrgUrl()))));
        } else if (c.at("POST", "/api/v1/internal/device/nonce")) {
            String nonce = random();
            nonces.add(nonce);
            json(c, 200, obj("nonce", nonce));
        } else if (c.at("POST", "/api/v1/sessions")) {
            login(c);
        } else if (c.at("POST", "/api/v1/sessions/me")) {
            JsonObject user = apiTokenUser(c);
            if (user != null) {
                json(c, 200, sessionJson(c, newSession(user)));
            }
        } else if (c.at("POST", "/api/v1/sessions/([^/]+)/refresh")) {
            JsonObject user = apiTokenUser(c);
            Session s = sessions.get(c.g[1]);
            if (user == null) {
                return;
            } else if (s == null || !s.user.equals(user)) {
                error(c, 404, "not_found", "Session not found");
            } else {
                json(c, 200, sessionJson(c, s));
            }
        } else if (c.at("GET", "/oauth2/authorize")) {
            authorize(c);
        } else if (c.at("POST", "/oauth2/token")) {
            String sessionId = oauthCodes.remove(c.query.get("code"));
            if (!clientIdOk(c) || !"api_token".equals(c.query.get("grant_type")) || !sessions.containsKey(sessionId)) {
                json(c, 400, obj("error", "invalid_grant"));
            } else {
                String token = random();
                apiTokens.put(token, str(sessions.get(sessionId).user, "id"));
                json(c, 200, obj("api_token", token));
            }
        } else if (c.at("DELETE", "/api/v1/tokens")) {
            if (apiTokenUser(c) != null) {
                String token = c.header("Authorization").substring(5);
                apiTokens.remove(token);
                deletedTokens.add(token);
                send(c.ex, 204, null, null);
            }
        } else if (c.at("GET", "/app/UserHome")) {
            Session s = session(c);
            if (s == null) {
                redirect(c, c.base + "/login/default");
            } else if (!s.mfaDone) {
                redirect(c, c.base + "/login/second-factor?fromURI=" + URLEncoder.encode("/app/UserHome", "UTF-8"));
            } else {
                html(c, 200, "Home", "<p>Signed in as " + esc(str(s.user, "login")) + "</p>");
            }
        } else if (c.at("GET", "/login/second-factor") || c.at("POST", "/login/second-factor")) {
            secondFactor(c);
        } else if (c.at("GET", "/login/signout")) {
            Session s = session(c);
            if (s != null) {
                sessions.remove(s.id);
            }
            html(c, 200, "Signed out", "<p>You are signed out.</p>");
        } else if (c.at("GET", "/login/default")) {
            html(c, 200, "Sign in", "<p>Sign in through the app.</p>");

        // User and apps
        } else if (c.at("GET", "/api/v1/users/me")) {
            // The user object here carries only id, status, a five-field profile and a self link.
            // The real user object has more fields, such as created, activated and credentials.
            Session s = sessionOr401(c);
            if (s != null) {
                JsonObject u = s.user;
                json(c, 200, obj("id", str(u, "id"), "status", "ACTIVE",
                        "profile", obj("login", str(u, "login"), "firstName", str(u, "firstName"),
                                "lastName", str(u, "lastName"), "email", str(u, "email")),
                        "_links", obj("self", obj("href", c.base + "/api/v1/users/" + str(u, "id")))));
            }
        } else if (c.at("GET", "/api/v1/users/me/home/tabs")) {
            JsonObject user = apiTokenUser(c);
            if (user != null) {
                json(c, 200, tabs(c, user));
            }
        } else if (c.at("GET", "/api/internal/v1/mobile/instances/([^/]+)/nativeApps")) {
            Session s = sessionOr401(c);
            if (s != null) {
                JsonArray apps = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("nativeApps")) {
                    JsonObject app = e.getAsJsonObject().deepCopy();
                    JsonObject a = assignmentFor(s.user, str(app, "appInstanceId"));
                    JsonArray instances = new JsonArray();
                    if (a != null) {
                        instances.add(obj("appInstanceId", str(app, "appInstanceId"), "appUserId", str(a, "id")));
                    }
                    app.remove("appInstanceId");
                    app.add("mobileClientAppInstances", instances);
                    if (str(app, "deviceType").equals(c.query.get("platform"))) {
                        apps.add(app);
                    }
                }
                json(c, 200, obj("apps", apps));
            }
        } else if (c.at("GET", "/api/v1/appAssignments/([^/]+)") || c.at("PUT", "/api/v1/appAssignments/([^/]+)")) {
            appAssignment(c);
        } else if (c.at("GET", "/api/plugin/1/sites")) {
            Session s = sessionOr401(c);
            if (s != null) {
                JsonArray auth = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("authSites")) {
                    JsonObject site = e.getAsJsonObject();
                    if (assignmentFor(s.user, str(site, "appInstanceId")) != null) {
                        auth.add(obj("authURL", str(site, "authURL"), "credURI", "/api/plugin/1/sites/" + str(site, "id") + "/cred",
                                "ieSiteURL", str(site, "ieSiteURL"), "siteURL", str(site, "siteURL"), "targetURL", str(site, "targetURL")));
                    }
                }
                JsonArray plugin = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("pluginSites")) {
                    JsonObject site = e.getAsJsonObject();
                    if (assignmentFor(s.user, str(site, "appInstanceId")) != null) {
                        plugin.add(obj("callbackURI", str(site, "callbackURI"), "progressMessage", str(site, "progressMessage"),
                                "scriptURI", "/api/plugin/1/app/" + str(site, "appName") + "/" + str(site, "appInstanceId") + "/flow",
                                "siteURL", str(site, "siteURL")));
                    }
                }
                json(c, 200, obj("authSite", auth, "site", plugin));
            }
        } else if (c.at("GET", "/api/plugin/1/sites/([^/]+)/cred")) {
            Session s = sessionOr401(c);
            JsonObject site = find(data.getAsJsonArray("authSites"), "id", c.g[1]);
            JsonObject a = s == null || site == null ? null : assignmentFor(s.user, str(site, "appInstanceId"));
            if (s == null) {
                return;
            } else if (a == null) {
                error(c, 404, "not_found", "No credentials for this site");
            } else {
                json(c, 200, obj("u", str(a, "username"), "p", str(a, "password")));
            }
        } else if (c.at("GET", "/api/plugin/([^/]+)/app/([^/]+)/([^/]+)/callback")) {
            // The site-flow script (assets/mobile-shared.js) asks here, from the app's page, for the user's credentials.
            Session s = sessionOr401(c);
            JsonObject a = s == null ? null : assignmentFor(s.user, c.g[3]);
            if (s != null) {
                c.ex.getResponseHeaders().set("Access-Control-Allow-Origin", String.valueOf(c.header("Origin")));
                c.ex.getResponseHeaders().set("Access-Control-Allow-Credentials", "true");
                if (a == null) {
                    error(c, 404, "not_found", "No credentials for this app");
                } else {
                    json(c, 200, obj("u", str(a, "username"), "p", str(a, "password")));
                }
            }
        } else if (c.at("GET", "/api/plugin/1/app/([^/]+)/([^/]+)/flow")) {
            Session s = sessionOr401(c);
            JsonObject app = find(data.getAsJsonArray("apps"), "appInstanceId", c.g[2]);
            JsonElement flow = data.getAsJsonObject("siteFlows").get(c.g[2]);
            if (s == null) {
                return;
            } else if (app == null || !str(app, "appName").equals(c.g[1]) || flow == null
                    || assignmentFor(s.user, c.g[2]) == null) {
                error(c, 404, "not_found", "No site flow for this app");
            } else {
                json(c, 200, flow);
            }
        } else if (c.at("GET", "/api/v1/mobile/org/logo")) {
            // Both logo routes draw a generated solid square instead of serving an uploaded image
            // as the real org does.
            send(c.ex, 200, "image/png", png(str(data.getAsJsonObject("org"), "name")));
        } else if (c.at("GET", "/logos/([^/]+)\\.png")) {
            send(c.ex, 200, "image/png", png(c.g[1]));
        } else if (c.at("GET", "/home/([^/]+)/([^/]+)/([^/]+)")) {
            Session s = session(c);
            JsonObject app = find(data.getAsJsonArray("apps"), "appInstanceId", c.g[2]);
            if (s == null) {
                redirect(c, c.base + "/login/default");
            } else if (app == null || assignmentFor(s.user, c.g[2]) == null) {
                html(c, 404, "Not found", "<p>This app is not assigned to you.</p>");
            } else if (find(data.getAsJsonArray("pluginSites"), "appInstanceId", c.g[2]) != null) {
                // An app with a sign-in form: on to its own sign-in page, where the app's site flow script signs in.
                redirect(c, str(find(data.getAsJsonArray("pluginSites"), "appInstanceId", c.g[2]), "siteURL"));
            } else {
                html(c, 200, str(app, "label"), "<p>" + esc(str(app, "label")) + " for " + esc(str(s.user, "login")) + "</p>");
            }

        // Settings
        } else if (c.at("GET", "/api/internal/v1/mobile/settings")) {
            Session s = sessionOr401(c);
            if (s != null) {
                JsonObject settings = data.getAsJsonObject("settings").deepCopy();
                settings.addProperty("orgId", str(data.getAsJsonObject("org"), "id"));
                // A user's "features" stand for the flags of an org where that user is (e.g. device trust on).
                JsonObject own = s.user.has("features") ? s.user.getAsJsonObject("features") : new JsonObject();
                for (Map.Entry<String, JsonElement> e : own.entrySet()) {
                    settings.getAsJsonObject("features").add(e.getKey(), e.getValue());
                }
                json(c, 200, settings);
            }

        // Enrollment (MIM)
        } else if (c.at("PUT", "/api/internal/v2/mim/enrollmentStatus") || c.at("PUT", "/api/internal/v3/mim/enrollmentStatus")) {
            boolean v3 = c.path.contains("/v3/");
            if ((v3 ? sessionOr401(c) != null : apiTokenUser(c) != null)) {
                record("enrollmentStatus", c.json());
                JsonObject e = data.getAsJsonObject("enrollment");
                // No samsungSafeLicenseKey: a stand-in hands out no licence key.
                json(c, 200, obj("isValid", e.get("isValid"), "userAgreementContent", e.get("userAgreementContent"),
                        "allowedDevices", e.get("allowedDevices"), "enrollRestrictions", e.get("enrollRestrictions")));
            }
        } else if (c.at("POST", "/api/internal/mim/enroll")) {
            JsonObject user = apiTokenUser(c);
            if (user != null) {
                JsonObject body = c.json();
                record("enroll", body);
                if (refuseEnroll) {
                    refuseEnroll = false;
                    error(c, 400, "E0000001", "Api validation failed: enrollment");
                    return;
                }
                Device d = new Device();
                d.oktaMobileId = str(body, "oktaMobileId");
                d.userId = str(user, "id");
                d.mimToken = random();
                d.enrollment = obj("id", "enr" + random().substring(0, 12), "mimToken", d.mimToken,
                        "oktaMobileId", d.oktaMobileId, "status", "ENROLLED", "pushToken", body.get("pushToken"));
                devices.remove(d.oktaMobileId);
                devices.put(d.oktaMobileId, d);
                for (JsonElement cmd : data.getAsJsonObject("enrollment").getAsJsonArray("commandsOnEnroll")) {
                    queue(d, GSON.toJson(cmd));
                }
                for (String cmd : onEnroll) {
                    queue(d, cmd);
                }
                onEnroll.clear();
                json(c, 200, d.enrollment);
            }
        } else if (c.at("PUT", "/api/internal/mim/enroll/([^/]+)")) {
            Device d = mimDevice(c);
            JsonObject update = c.json().getAsJsonObject("enrollment");
            if (d == null) {
                return;
            } else if (!c.g[1].equals(str(d.enrollment, "id")) && !c.g[1].equals(d.oktaMobileId)) {
                error(c, 404, "not_found", "Enrollment not found");
            } else if (update == null) {
                error(c, 400, "invalid_request", "No enrollment in the body");
            } else {
                record("enrollmentUpdate", c.json());
                for (Map.Entry<String, JsonElement> e : update.entrySet()) {
                    d.enrollment.add(e.getKey(), e.getValue());
                }
                if ("GETPOLICYPROFILE".equals(str(update, "status"))) {
                    JsonObject cmd = obj("requestType", "GetPolicy",
                            "policyObject", data.getAsJsonObject("enrollment").get("policy"));
                    queue(d, GSON.toJson(cmd));
                }
                json(c, 200, d.enrollment);
            }
        } else if (c.at("PUT", "/api/internal/mim/device/([^/]+)")) {
            if (apiTokenUser(c) != null) {
                JsonObject body = c.json();
                body.addProperty("oktaMobileId", c.g[1]);
                record("deviceState", body);
                json(c, 200, new JsonObject());
            }
        } else if (c.at("GET", "/api/internal/mim/easDelauth")) {
            if (apiTokenUser(c) != null) {
                json(c, 200, obj("eligible", data.getAsJsonObject("enrollment").get("delauthEligible")));
            }
        } else if (c.at("POST", "/api/internal/mim/sendEas")) {
            if (apiTokenUser(c) != null) {
                record("delauthCreds", c.json());
                json(c, 200, new JsonObject());
            }
        } else if (c.at("PUT", "/api/internal/mim/inventory/([^/]+)")) {
            // The path is the appInventoryURL a SEND_APP_INVENTORY command gives.
            if (sessionOr401(c) != null) {
                record("appInventory", c.json());
                json(c, 200, new JsonObject());
            }

        // Commands: one queue per device; each result is recorded as "commandResult"
        } else if (c.at("GET", "/api/internal/mim/command")) {
            Device d = mimDevice(c);
            if (d != null) {
                String[] next = d.commands.peek();
                json(c, 200, next == null ? new JsonObject()
                        : obj("commandDictionary", next[1], "commandURL", c.base + "/api/internal/mim/command/" + next[0]));
            }
        } else if (c.at("PUT", "/api/internal/mim/command/([^/]+)")) {
            Device d = mimDevice(c);
            String[] cmd = null;
            for (String[] each : d == null ? new LinkedList<String[]>() : d.commands) {
                cmd = each[0].equals(c.g[1]) ? each : cmd;
            }
            if (d == null) {
                return;
            } else if (cmd == null) {
                error(c, 404, "not_found", "Command not found");
            } else {
                JsonObject result = c.json();
                result.addProperty("commandId", cmd[0]);
                result.addProperty("oktaMobileId", d.oktaMobileId);
                record("commandResult", result);
                if (!"NOTNOW".equals(str(result, "status"))) {
                    d.commands.remove(cmd);
                }
                json(c, 200, new JsonObject());
            }

        // Device trust: a registration per user and client (app instance), then JWTs signed with its key
        } else if (c.at("POST", "/api/internal/v1/users/([^/]+)/clients/([^/]+)/device")) {
            Session s = sessionOr401(c);
            if (s != null && !str(s.user, "id").equals(c.g[1])) {
                error(c, 403, "forbidden", "Not this user's device");
            } else if (s != null) {
                DtClient d = new DtClient();
                d.activationToken = random();
                dtClients.put(c.g[1] + "/" + c.g[2], d);
                json(c, 200, obj("activationToken", d.activationToken));
            }
        } else if (c.at("POST", "/api/internal/v1/users/([^/]+)/clients/([^/]+)/register")) {
            DtClient d = dtClients.get(c.g[1] + "/" + c.g[2]);
            JsonObject body = c.json();
            if (d == null || d.activationToken == null || !c.header("Authorization").equals("OTDT " + d.activationToken)) {
                error(c, 401, "invalid_token", "The activation token is not valid");
            } else {
                d.publicKey = KeyFactory.getInstance("RSA").generatePublic(
                        new X509EncodedKeySpec(Base64.getDecoder().decode(str(body, "publicKey"))));
                d.activationToken = null;
                d.serialNumber = str(body, "serialNumber");
                record("dtRegister", body);
                json(c, 200, new JsonObject());
            }
        } else if (c.at("PUT", "/api/internal/v1/users/([^/]+)/clients/([^/]+)/device")) {
            if (deviceTrustJwt(c) != null) {
                record("dtUpdate", c.json());
                json(c, 200, new JsonObject());
            }
        } else if (c.at("POST", "/api/internal/v1/users/([^/]+)/clients/([^/]+)/deactivate")) {
            Session s = session(c);
            if (s != null && s.mfaDone && str(s.user, "id").equals(c.g[1]) || deviceTrustJwt(c) != null) {
                dtClients.remove(c.g[1] + "/" + c.g[2]);
                record("dtDeactivate", c.json());
                json(c, 200, new JsonObject());
            }
        } else if (c.at("POST", "/oauth2/auth/jwt")) {
            Claims jwt = deviceTrustJwt(c);
            JsonObject body = c.json();
            String[] r = dtRequests.get(str(body, "code"));
            if (jwt == null) {
                return;
            } else if (r == null || !r[0].equals(jwt.getSubject()) || !r[1].equals(str(body, r[2].equals("old") ? "appExternalKey" : "data"))
                    || r[2].equals("old") && !c.header("Device-Trust").equals("ENR " + jwt.getIssuer())) {
                error(c, 400, "invalid_request", "No such device trust request");
            } else {
                // The server asks the user to consent before it trusts this app instance.
                json(c, 200, obj("userCode", str(body, "code"), "vendor", str(data.getAsJsonObject("deviceTrust"), "vendor"),
                        "appConsent", obj("orgName", str(data.getAsJsonObject("org"), "name"))));
            }
        } else if (c.at("POST", "/oauth2/authorized/jwt")) {
            Claims jwt = deviceTrustJwt(c);
            String code = c.query.get("code");
            String[] r = jwt == null ? null : dtRequests.get(code);
            if (jwt == null) {
                return;
            } else if (!"code".equals(c.query.get("response_type")) || r == null || !r[0].equals(jwt.getSubject())) {
                error(c, 400, "invalid_request", "No such device trust request");
            } else {
                // The answer that counts is the one in the signed JWT.
                dtRequests.remove(code);
                record("dtAuthorize", obj("userCode", code, "userId", jwt.getSubject(),
                        "userConsentGranted", jwt.get("userConsentGranted", Boolean.class), "body", c.json()));
                json(c, 200, new JsonObject());
            }
        } else if (c.at("POST", "/api/internal/v1/devicetrust/sync")) {
            Session s = sessionOr401(c);
            if (s != null) {
                JsonObject body = c.json();
                JsonObject dt = data.getAsJsonObject("deviceTrust");
                String hint = str(body, "managementHint");
                record("dtSync", body);
                String result = "OMM_ENROLLMENT_ID".equals(str(body, "managementHintType"))
                        ? (devices.containsKey(hint) ? "TRUSTED" : "INVALID_OKTA_MOBILE_ID")
                        : hint.isEmpty() ? "NOT_ENROLLED"
                        : dt.getAsJsonArray("managedHints").contains(new JsonPrimitive(hint)) ? "TRUSTED" : "INVALID_MANAGEMENT_HINT";
                json(c, 200, obj("result", result, "configuration", obj("enrollmentUrl", str(dt, "enrollmentUrl"),
                        "vendorConfiguration", obj("name", str(dt, "vendorName")))));
            }

        // Work profile (AFW): the user's work account, an app's managed configuration, the profile's compliance
        } else if (c.at("GET", "/api/internal/v1/afw/fetchGoogleAccount")) {
            Session s = sessionOr401(c);
            JsonObject account = s == null ? null : data.getAsJsonObject("workAccounts").getAsJsonObject(str(s.user, "id"));
            if (s == null) {
                return;
            } else if (account == null) {
                error(c, 404, "not_found", "No work account for this user");
            } else {
                json(c, 200, account);
            }
        } else if (c.at("GET", "/api/internal/v1/apps/([^/]+)/managedAppConfig")) {
            JsonElement config = data.getAsJsonObject("managedAppConfigs").get(c.g[1]);
            if (mimDevice(c) == null) {
                return;
            } else if (config == null) {
                error(c, 404, "not_found", "No managed configuration for " + c.g[1]);
            } else {
                json(c, 200, config);
            }
        } else if (c.at("PUT", "/api/internal/v1/afw/postenrollment/([^/]+)")) {
            Device d = mimDevice(c);
            if (d == null) {
                return;
            } else if (!c.g[1].equals(str(d.enrollment, "id"))) {
                error(c, 404, "not_found", "Enrollment not found");
            } else {
                JsonObject body = c.json();
                body.addProperty("oktaMobileId", d.oktaMobileId);
                record("afwDeviceStatus", body);
                json(c, 200, new JsonObject());
            }
        } else {
            error(c, 404, "not_found", "Not found: " + c.method + " " + c.path);
        }
    }

    private void login(Call c) throws Exception {
        JsonObject body = c.json();
        String fingerprint = c.header("X-Device-Fingerprint");
        if (!fingerprint.isEmpty() && !fingerprintOk(fingerprint)) {
            error(c, 401, "invalid_fingerprint", "Device fingerprint not valid");
            return;
        }
        JsonObject user = null;
        for (JsonElement e : data.getAsJsonArray("users")) {
            user = str(e.getAsJsonObject(), "login").equalsIgnoreCase(str(body, "username")) ? e.getAsJsonObject() : user;
        }
        if (user == null || !str(user, "password").equals(str(body, "password"))) {
            error(c, 401, "authentication_failed", "Authentication failed");
        } else if (bool(user, "passwordExpired")) {
            error(c, 401, "E0000064", "Password has expired");
        } else {
            nonces.remove(fingerprint.split("\\|")[0]);
            json(c, 200, sessionJson(c, newSession(user)));
        }
    }

    /**
     * "nonce|hex(HmacSHA256(key=nonce, clientId))|clientId", from a nonce this server gave out that no sign-in has
     * spent yet (a refused one spends none, so the app's retry of it passes).
     */
    private boolean fingerprintOk(String fingerprint) throws Exception {
        String[] parts = fingerprint.split("\\|");
        if (parts.length != 3 || !nonces.contains(parts[0])) {
            return false;
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(parts[0].getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return hex(mac.doFinal(parts[2].getBytes(StandardCharsets.UTF_8))).equals(parts[1]);
    }

    private void authorize(Call c) throws Exception {
        Session s = session(c);
        String redirectUri = c.query.get("request_uri");
        if (!clientIdOk(c) || !"code".equals(c.query.get("response_type")) || redirectUri == null || redirectUri.isEmpty()) {
            error(c, 400, "invalid_request", "Bad authorize request");
        } else if (s == null) {
            error(c, 401, "invalid_session", "No valid session");
        } else if (!s.mfaDone) {
            String from = c.path + "?" + c.ex.getRequestURI().getRawQuery();
            redirect(c, c.base + "/login/second-factor?fromURI=" + URLEncoder.encode(from, "UTF-8"));
        } else {
            String code = random();
            oauthCodes.put(code, s.id);
            redirect(c, redirectUri + "?code=" + code);
        }
    }

    /** The MFA page the app's web view opens, and its form: the right code ends MFA and goes on to fromURI. */
    private void secondFactor(Call c) throws Exception {
        Session s = session(c);
        Map<String, String> form = c.method.equals("POST") ? form(c.body) : c.query;
        String from = form.get("fromURI");
        if (from == null || !from.startsWith("/") || from.startsWith("//")) {
            from = "/app/UserHome";
        }
        if (s == null) {
            redirect(c, c.base + "/login/default");
            return;
        }
        String message = "Enter the code from your authenticator.";
        if (c.method.equals("POST")) {
            if (str(s.user, "mfaCode").equals(form.get("passCode"))) {
                s.mfaDone = true;
                redirect(c, c.base + from);
                return;
            }
            message = "That code is not right. Try again.";
        }
        html(c, 200, "Second factor", "<p id=\"message\">" + message + "</p>"
                + "<form method=\"post\" action=\"/login/second-factor\">"
                + "<input type=\"hidden\" name=\"fromURI\" value=\"" + esc(from) + "\">"
                + "<input id=\"passCode\" name=\"passCode\" inputmode=\"numeric\" autocomplete=\"one-time-code\">"
                + "<button id=\"verify\" type=\"submit\">Verify</button></form>"
                + "<p><a id=\"signout\" href=\"/login/signout\">Sign out</a></p>");
    }

    private void appAssignment(Call c) throws Exception {
        JsonObject user = apiTokenUser(c);
        JsonObject a = assignments.get(c.g[1]);
        if (user == null) {
            return;
        } else if (a == null || !str(a, "userId").equals(str(user, "id"))) {
            error(c, 404, "not_found", "App assignment not found");
            return;
        }
        if (c.method.equals("PUT")) {
            JsonObject body = c.json();
            record("appAssignmentUpdate", body);
            // Only the fields the user may edit; an empty password (its field opens empty) leaves it unchanged.
            for (String key : new String[]{"username", "password"}) {
                if (bool(a, key + "Editable") && body.has(key) && !body.get(key).isJsonNull()
                        && !(key.equals("password") && str(body, key).isEmpty())) {
                    a.addProperty(key, str(body, key));
                }
            }
        }
        json(c, 200, obj("id", str(a, "id"), "profile", obj("username", str(a, "username")),
                "metadata", obj("username", obj("editable", bool(a, "usernameEditable")),
                        "password", obj("editable", bool(a, "passwordEditable")))));
    }

    /**
     * Tabs with the user's assigned app links, items and their resources expanded:
     * [{id, label, _embedded: {items: [{_embedded: {resource: AppLink}}]}}].
     */
    private JsonArray tabs(Call c, JsonObject user) {
        JsonArray tabs = new JsonArray();
        for (JsonElement t : data.getAsJsonArray("tabs")) {
            JsonArray items = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("apps")) {
                JsonObject app = e.getAsJsonObject();
                JsonObject a = assignmentFor(user, str(app, "appInstanceId"));
                if (a != null && str(app, "tab").equals(str(t.getAsJsonObject(), "id"))) {
                    items.add(obj("_embedded", obj("resource", obj("label", str(app, "label"),
                            "linkUrl", c.base + "/home/" + str(app, "appName") + "/" + str(app, "appInstanceId") + "/" + str(app, "linkId"),
                            "logoUrl", c.base + "/logos/" + str(app, "appName") + ".png",
                            "appName", str(app, "appName"), "appInstanceId", str(app, "appInstanceId"),
                            "appAssignmentId", str(a, "id"), "credentialsSetup", a.has("password"),
                            "hidden", bool(app, "hidden"), "hiddenInLegacyUI", bool(app, "hiddenInLegacyUI"),
                            "sortOrder", app.get("sortOrder")))));
                }
            }
            tabs.add(obj("id", str(t.getAsJsonObject(), "id"), "label", str(t.getAsJsonObject(), "label"),
                    "_embedded", obj("items", items)));
        }
        return tabs;
    }

    // ---- Credentials ----

    private Session newSession(JsonObject user) {
        // Sessions here have no lifetime and last until sign-out, endSessions or stop. Real
        // sessions expire after an idle or absolute timeout.
        Session s = new Session();
        s.id = random();
        s.user = user;
        s.mfaDone = !bool(user, "mfa");
        sessions.put(s.id, s);
        return s;
    }

    private JsonObject sessionJson(Call c, Session s) {
        // The session object here has no expiresAt or creation time, fields the real session
        // object carries.
        return obj("id", s.id, "userId", str(s.user, "id"), "login", str(s.user, "login"),
                "status", s.mfaDone ? "ACTIVE" : "MFA_REQUIRED",
                "_links", obj("refresh", obj("href", c.base + "/api/v1/sessions/" + s.id + "/refresh")));
    }

    /** The session named by the sid cookie (sid="x" or sid=x, among other cookies such as DT), or null. */
    private Session session(Call c) {
        List<String> headers = c.ex.getRequestHeaders().get("Cookie");
        for (String header : headers == null ? new ArrayList<String>() : headers) {
            for (String cookie : header.split(";")) {
                String[] kv = cookie.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("sid")) {
                    return sessions.get(kv[1].replace("\"", ""));
                }
            }
        }
        return null;
    }

    private Session sessionOr401(Call c) throws IOException {
        Session s = session(c);
        if (s == null || !s.mfaDone) {
            error(c, 401, "invalid_session", "No valid session");
            return null;
        }
        return s;
    }

    /** The user of the "Authorization: SSWS <api token>" header; answers 401 and gives null when not valid. */
    private JsonObject apiTokenUser(Call c) throws IOException {
        String auth = c.header("Authorization");
        String userId = auth.startsWith("SSWS ") ? apiTokens.get(auth.substring(5)) : null;
        JsonObject user = userId == null ? null : find(data.getAsJsonArray("users"), "id", userId);
        if (user == null) {
            error(c, 401, "invalid_token", "The API token is not valid");
        }
        return user;
    }

    /** The device of the "MimAuthorization: MIM <token>" header; answers 401 and gives null when not valid. */
    private Device mimDevice(Call c) throws IOException {
        String auth = c.header("MimAuthorization");
        for (Device d : devices.values()) {
            if (auth.equals("MIM " + d.mimToken)) {
                return d;
            }
        }
        error(c, 401, "invalid_token", "The MIM token is not valid");
        return null;
    }

    /**
     * The claims of the "Authorization: SSWS <JWT>" header, when it is signed with the key registered for its
     * subject (user) and issuer (client), is meant for this org, is in its time window and names the registered
     * device; and the user and client of the path, if it names them. Else answers 401 and gives null.
     */
    private Claims deviceTrustJwt(Call c) throws IOException {
        String auth = c.header("Authorization");
        Claims claims = null;
        try {
            claims = !auth.startsWith("SSWS ") ? null : Jwts.parser().requireAudience(c.base)
                    .setSigningKeyResolver(new SigningKeyResolverAdapter() {
                        @Override
                        public Key resolveSigningKey(JwsHeader header, Claims claims) {
                            DtClient d = dtClients.get(claims.getSubject() + "/" + claims.getIssuer());
                            if (d == null || d.publicKey == null) {
                                throw new JwtException("No key registered for this client");
                            }
                            return d.publicKey;
                        }
                    }).parseClaimsJws(auth.substring(5)).getBody();
        } catch (JwtException | IllegalArgumentException e) {
            claims = null;
        }
        if (claims == null || !dtClients.get(claims.getSubject() + "/" + claims.getIssuer()).serialNumber.equals(claims.get("did"))
                || c.g.length == 3 && !(c.g[1].equals(claims.getSubject()) && c.g[2].equals(claims.getIssuer()))) {
            error(c, 401, "invalid_token", "The JWT is not valid");
            return null;
        }
        return claims;
    }

    private boolean clientIdOk(Call c) {
        return str(data.getAsJsonObject("org"), "oauthClientId").equals(c.query.get("client_id"));
    }

    private JsonObject assignmentFor(JsonObject user, String appInstanceId) {
        for (JsonObject a : assignments.values()) {
            if (str(a, "userId").equals(str(user, "id")) && str(a, "appInstanceId").equals(appInstanceId)) {
                return a;
            }
        }
        return null;
    }

    /** Adds the command to the device's queue; gives its id. */
    private String queue(Device d, String commandDictionary) {
        String id = "cmd" + (++commandCount);
        d.commands.add(new String[]{id, commandDictionary});
        return id;
    }

    private void record(String kind, JsonObject body) {
        if (!recorded.containsKey(kind)) {
            recorded.put(kind, new ArrayList<JsonObject>());
        }
        recorded.get(kind).add(body);
    }

    // ---- Answers ----

    private static void json(Call c, int code, JsonElement body) throws IOException {
        send(c.ex, code, "application/json", GSON.toJson(body).replace("{base}", c.base).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Error bodies here carry only errorCode and errorSummary. The real API's error objects also
     * carry errorLink, errorId and errorCauses.
     */
    private static void error(Call c, int code, String errorCode, String summary) throws IOException {
        json(c, code, obj("errorCode", errorCode, "errorSummary", summary));
    }

    /** A 3xx with no body: the app joins Location and body into the URL it reads. */
    private static void redirect(Call c, String location) throws IOException {
        c.ex.getResponseHeaders().set("Location", location);
        send(c.ex, 302, null, null);
    }

    private static void html(Call c, int code, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        send(c.ex, code, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** A solid square PNG whose colour comes from the name. */
    static byte[] png(String name) throws IOException {
        int size = 48;
        int rgb = name.hashCode() & 0xFFFFFF;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            pixels.write(0);
            for (int x = 0; x < size; x++) {
                pixels.write(rgb >> 16);
                pixels.write(rgb >> 8 & 0xFF);
                pixels.write(rgb & 0xFF);
            }
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(deflated)) {
            z.write(pixels.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", deflated.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(t);
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- Small helpers ----

    /** A JSON object from name/value pairs (String, Boolean, Number, JsonElement or null). */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof String ? new JsonPrimitive((String) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : v instanceof Number ? new JsonPrimitive((Number) v) : JsonNull.INSTANCE);
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String random() {
        byte[] b = new byte[18];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte x : bytes) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
