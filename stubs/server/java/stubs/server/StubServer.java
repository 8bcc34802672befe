package stubs.server;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stands in for all the app's remote back ends at once: an in-process HTTPS server on 127.0.0.1 that the
 * app reaches as its https proxy (CONNECT is answered as a tunnel, then TLS is terminated with a
 * certificate for every host name of the code, signed by a CA that the JVM is told to trust).
 * Requests go to the registered {@link Backend}s in turn; none answering gives 404.
 *
 * <p>Standalone (prints the JVM settings for the app's JVM):
 * <pre>
 * mvn -B -q -o test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt
 * java -cp "target/test-classes:$(cat target/test-classpath.txt)" stubs.server.StubServer 18443 target/stubs-ca.p12
 * </pre>
 * System properties: {@code stubs.seed} (seed file), {@code stubs.trustStore} (trust store of
 * {@link #applyJvmSettings()}), {@code stubs.extraHosts} (more certificate names), {@code stubs.backends}
 * (more back-end classes), {@code stubs.log} (log every request).
 */
public final class StubServer {
    public static final String TRUST_STORE_PASSWORD = "changeit";
    public static final int DEFAULT_PORT = 18443;

    /** Every host the code calls (plus the wallet hosts and the image CDN, served with placeholders). */
    static final String[] HOSTS = {
        "app.api.vendor.example", "catalog.api.vendor.example", "cart.api.vendor.example", "*.api.vendor.example",
        "app.api.example", "catalog.api.example", "cart.api.example", "helpdesk.api.example", "*.api.example",
        "app.api.shopbackend.example", "user.api.shopbackend.example", "*.api.shopbackend.example",
        "app.api.shop.example", "cart.api.shop.example", "catalog.api.shop.example", "helpdesk.api.shop.example",
        "user.api.shop.example", "*.api.shop.example",
        "push.notifyhub.example",
        "pay.api.walletprovider.example", "app.api.walletprovider.example", "*.walletprovider.example",
        "*.api.walletprovider.example",
        "www.shop.example", "www.webshop.example", "www.checkout-portal.example", "payway.gateway.example",
        "img.stub.example", "*.example",
        "ik.imagekit.io",
        "localhost", "127.0.0.1",
    };

    private final MockWebServer server = new MockWebServer();
    private final State state;
    private final HeldCertificate ca;
    private final List<Backend> backends = new CopyOnWriteArrayList<>();
    private final boolean log = Boolean.getBoolean("stubs.log");
    /** MockWebServer logs every request at INFO: kept quiet unless {@code stubs.log} is set. */
    private static final java.util.logging.Logger MWS_LOG =
            java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    private StubServer(State state, HeldCertificate ca) {
        this.state = state;
        this.ca = ca;
    }

    /** Starts on the port (0 = any free one) with the seed from {@link State#load()} and every back end. */
    public static StubServer start(int port) {
        try {
            return start(port, State.load());
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read the seed (stubs/seed.json or -Dstubs.seed)", e);
        }
    }

    public static StubServer start(int port, State state) {
        Set<String> hosts = new LinkedHashSet<>(Arrays.asList(HOSTS));
        String extra = System.getProperty("stubs.extraHosts");
        if (extra != null) {
            for (String h : extra.split(",")) {
                if (!h.trim().isEmpty()) {
                    hosts.add(h.trim());
                }
            }
        }
        HeldCertificate ca = ca();
        HeldCertificate leaf = leaf(hosts);
        HandshakeCertificates hc = new HandshakeCertificates.Builder()
                .heldCertificate(leaf, ca.certificate())
                .build();
        if (!Boolean.getBoolean("stubs.log")) {
            MWS_LOG.setLevel(java.util.logging.Level.WARNING);
        }
        StubServer s = new StubServer(state, ca);
        s.registerDefaults();
        s.server.useHttps(s.serverSocketFactory(hc), true);
        s.server.setProtocolNegotiationEnabled(false);
        s.server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        s.server.setDispatcher(s.new Router());
        try {
            s.server.start(port);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on port " + port, e);
        }
        return s;
    }

    private static HeldCertificate sharedCa;
    private static final java.util.Map<Set<String>, HeldCertificate> LEAVES = new java.util.HashMap<>();

    /**
     * One CA per JVM: every server started in it writes the same trust store, so clients (and the
     * JDK's cached default SSL context) built against an earlier server still trust a later one.
     */
    private static synchronized HeldCertificate ca() {
        if (sharedCa == null) {
            sharedCa = new HeldCertificate.Builder()
                    .commonName("Stub back ends test CA")
                    .certificateAuthority(0)
                    .build();
        }
        return sharedCa;
    }

    private static synchronized HeldCertificate leaf(Set<String> hosts) {
        HeldCertificate leaf = LEAVES.get(hosts);
        if (leaf == null) {
            HeldCertificate.Builder b = new HeldCertificate.Builder()
                    .commonName("stub back ends")
                    .signedBy(ca());
            for (String h : hosts) {
                b.addSubjectAlternativeName(h);
            }
            leaf = b.build();
            LEAVES.put(hosts, leaf);
        }
        return leaf;
    }

    /** The shop back ends A-O of this package, then any class named in {@code stubs.backends}. */
    private void registerDefaults() {
        register(new AppInfoBackend());
        register(new CatalogBackend());
        register(new CityBackend());
        register(new InstantCashbackBackend());
        register(new CartBackend());
        register(new UserBackend());
        register(new ReturnsBackend());
        register(new HelpDeskBackend());
        register(new MiscBackend());
        // the wallet back ends are written beside these: registered when present
        for (String name : new String[] {"stubs.server.WalletBackend", "stubs.server.WalletCardsBackend",
                "stubs.server.WalletTermsBackend"}) {
            try {
                register((Backend) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException e) {
                // not part of this build
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot load back end " + name, e);
            }
        }
        String more = System.getProperty("stubs.backends");
        if (more != null) {
            for (String name : more.split(",")) {
                if (name.trim().isEmpty()) {
                    continue;
                }
                try {
                    register((Backend) Class.forName(name.trim()).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot load back end " + name, e);
                }
            }
        }
    }

    /** TLS of the server: Conscrypt when present (the JDK's JSSE breaks inside Robolectric's JVM). */
    private SSLSocketFactory serverSocketFactory(HandshakeCertificates hc) {
        try {
            Provider conscrypt = (Provider) Class.forName("org.conscrypt.Conscrypt")
                    .getMethod("newProvider").invoke(null);
            SSLContext tls = SSLContext.getInstance("TLS", conscrypt);
            tls.init(new KeyManager[] {hc.keyManager()}, null, null);
            return tls.getSocketFactory();
        } catch (Exception | LinkageError e) {
            return hc.sslSocketFactory();
        }
    }

    /** Adds a back end; it is tried after the ones registered before it. */
    public StubServer register(Backend backend) {
        backends.add(backend);
        return this;
    }

    public int port() {
        return server.getPort();
    }

    public State state() {
        return state;
    }

    /** The oldest request not taken yet (tunnels' CONNECT included), or null if none comes within the time; for tests. */
    public RecordedRequest takeRequest(long millis) throws InterruptedException {
        return server.takeRequest(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes the CA into a PKCS12 trust store (password {@value #TRUST_STORE_PASSWORD}). */
    public void writeTrustStore(Path path) throws IOException {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            ks.setCertificateEntry("stub-back-ends-ca", ca.certificate());
            Path abs = path.toAbsolutePath();
            if (abs.getParent() != null) {
                Files.createDirectories(abs.getParent());
            }
            try (OutputStream o = Files.newOutputStream(abs)) {
                ks.store(o, TRUST_STORE_PASSWORD.toCharArray());
            }
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * Writes the trust store (system property {@code stubs.trustStore}, default
     * {@code target/stubs-ca.p12}) and points the JVM's https proxy and trust store at this server.
     * Call it before the app builds its HTTP clients.
     */
    public void applyJvmSettings() {
        Path p = Paths.get(System.getProperty("stubs.trustStore", "target" + File.separator + "stubs-ca.p12"));
        applyJvmSettings(p);
    }

    public void applyJvmSettings(Path trustStore) {
        try {
            writeTrustStore(trustStore);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot write the trust store " + trustStore, e);
        }
        for (String[] kv : jvmSettings(trustStore)) {
            System.setProperty(kv[0], kv[1]);
        }
    }

    private List<String[]> jvmSettings(Path trustStore) {
        List<String[]> l = new ArrayList<>();
        l.add(new String[] {"https.proxyHost", "127.0.0.1"});
        l.add(new String[] {"https.proxyPort", String.valueOf(port())});
        l.add(new String[] {"javax.net.ssl.trustStore", trustStore.toAbsolutePath().toString()});
        l.add(new String[] {"javax.net.ssl.trustStoreType", "PKCS12"});
        l.add(new String[] {"javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD});
        return l;
    }

    private final class Router extends Dispatcher {
        @Override
        public MockResponse dispatch(RecordedRequest r) {
            if ("CONNECT".equals(r.getMethod())) {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
            Req req;
            try {
                req = new Req(r);
            } catch (RuntimeException e) {
                return Resp.badRequest("Richiesta non leggibile");
            }
            MockResponse answer = null;
            try {
                synchronized (state) {
                    for (Backend b : backends) {
                        answer = b.handle(req, state);
                        if (answer != null) {
                            break;
                        }
                    }
                }
                if (answer == null) {
                    answer = Resp.notFound("Risorsa non trovata");
                }
            } catch (Exception e) {
                e.printStackTrace();
                answer = Resp.serverError("Errore interno", String.valueOf(e));
            }
            if (log) {
                System.err.println("[stubs] " + req + " -> " + answer.getStatus());
            }
            return answer;
        }

        @Override
        public MockResponse peek() {
            // the tunnel loop asks peek() before it reads the CONNECT: without this TLS never starts
            return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        }
    }

    /** Starts the server standalone: args [port (default 18443)] [trust-store path]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path trust = Paths.get(args.length > 1 ? args[1] : "target" + File.separator + "stubs-ca.p12");
        StubServer s = start(port);
        s.writeTrustStore(trust);
        StringBuilder b = new StringBuilder();
        for (String[] kv : s.jvmSettings(trust)) {
            b.append(" -D").append(kv[0]).append('=').append(kv[1]);
        }
        System.out.println("Stub back ends on 127.0.0.1:" + s.port() + "; run the app's JVM with:");
        System.out.println(b.toString().trim());
        System.out.flush();
        Thread.currentThread().join();
    }
}
