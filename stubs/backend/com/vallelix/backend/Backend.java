package com.vallelix.backend;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;

/**
 * Stands in for the app's backend, which can't be had here: the API (https://api.corp.example/), the
 * OAuth server (https://authenticator.corp.example/) and the socket.io emitter
 * (https://chatter.eu.corp.example/), all on one HTTPS listener on the loopback address, port 443,
 * routed by Host header and path. It holds its data in memory (Store), empty or from a seed file, and
 * answers from what it holds. Not built with the app: the tests compile it (pom.xml) and BackendRule
 * runs it. Each area of the API is one small handler ({@link Routes.Area}).
 *
 * <p>Run: {@code Backend [--dir target/backend] [seed.json]}; --dir holds the TLS files (Tls).
 */
public final class Backend implements AutoCloseable {
    public static final String API = "api.corp.example";
    public static final String AUTH = "authenticator.corp.example";
    public static final String EMITTER = "chatter.eu.corp.example";
    /** Printed once the listener is up. */
    public static final String READY = "backend ready";

    final Store store;
    final Emitter emitter;
    private final Routes routes = new Routes();
    private final MockWebServer server = new MockWebServer();

    public Backend(Store store) {
        this.store = store;
        emitter = new Emitter(store);
        ConversationsHandler conversations = new ConversationsHandler(store, emitter);
        MessagesHandler messages = new MessagesHandler(store);
        FileHandler files = new FileHandler(store);
        for (Routes.Area area : List.of(conversations, new AuthHandler(store), new ActivationHandler(store), new NetworkHandler(store, routes), new MenuHandler(),
                new ActivityControlHandler(store), new AnnouncementsHandler(), new PasswordHandler(store), new GroupsHandler(),
                new UsersHandler(), new SearchHandler(messages, files, conversations), new AlertsHandler(store),
                new SettingsHandler(emitter), messages, new TaskHandler(store), files,
                new JourneyHandler(store), emitter)) {
            area.register(routes);
        }
    }

    public void start(Path dir, int port) throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(Tls.certificate(dir)).build()
                .sslSocketFactory(), false);
        server.setProtocols(List.of(Protocol.HTTP_1_1));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return routes.dispatch(store, request);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), port);
    }

    @Override
    public void close() throws IOException {
        emitter.close();
        server.shutdown();
    }

    public static void main(String[] args) throws Exception {
        Path dir = Path.of("target", "backend");
        Store store = new Store();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--dir")) {
                dir = Path.of(args[++i]);
            } else {
                store.seed(Path.of(args[i]));
            }
        }
        Backend backend = new Backend(store);
        backend.start(dir, 443);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                backend.close();
            } catch (IOException ignored) {
                // stopping anyway
            }
        }));
        System.out.println(READY + " on port 443");
        Thread.currentThread().join();
    }
}
