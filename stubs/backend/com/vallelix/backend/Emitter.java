package com.vallelix.backend;

import com.google.gson.JsonObject;
import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.EngineIoWebSocket;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;
import java.time.Instant;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okio.ByteString;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The socket.io emitter host (web socket transport, carried by the okhttp web socket that
 * MockWebServer opens). A client subscribes with {"accessToken", "channel": "a b c"} and unsubscribes
 * with {"channel"}; messages go out as events named by the channel. A subscriber to
 * "platform_announcement" gets the current one at once ({"id": null, "type": null} when there is
 * none). Each account's connected time is kept for activity control. Tests set (or, with no body,
 * clear) the announcement with PUT platform-announcement on the API host; its subscribers get it at once.
 */
final class Emitter implements Routes.Area {
    static final String PLATFORM_ANNOUNCEMENT = "platform_announcement";

    private final Store store;
    private final EngineIoServer engine = new EngineIoServer();
    /** Subscribed sockets: their account, channels, and online span. */
    private final Map<SocketIoSocket, Subscriber> subscribers = new HashMap<>();

    private record Subscriber(Store.Account account, Set<String> channels, Instant[] online) {
    }

    Emitter(Store store) {
        this.store = store;
        new SocketIoServer(engine).namespace("/").on("connection", args -> {
            SocketIoSocket socket = (SocketIoSocket) args[0];
            socket.on("subscribe", a -> subscribe(socket, (JSONObject) a[0]));
            socket.on("unsubscribe", a -> {
                synchronized (store) {
                    Subscriber subscriber = subscribers.get(socket);
                    if (subscriber != null) {
                        subscriber.channels.remove(((JSONObject) a[0]).optString("channel"));
                    }
                }
            });
            socket.on("disconnect", a -> {
                synchronized (store) {
                    Subscriber subscriber = subscribers.remove(socket);
                    if (subscriber != null) {
                        subscriber.online[1] = Instant.now();
                    }
                }
            });
        });
    }

    @Override
    public void register(Routes routes) {
        routes.add(Backend.EMITTER, "GET", "socket.io", call -> {
            Map<String, String> query = new HashMap<>();
            call.url.queryParameterNames().forEach(name -> query.put(name, call.query(name)));
            return new MockResponse().withWebSocketUpgrade(new Bridge(query, call.request.getHeaders().toMultimap()).listener);
        });
        routes.api("PUT", "platform-announcement", call -> {
            store.platformAnnouncement = Store.GSON.fromJson(call.body, JsonObject.class);
            publish(PLATFORM_ANNOUNCEMENT, store.platformAnnouncement == null ? new JsonObject() : store.platformAnnouncement);
            return Routes.noContent();
        });
    }

    /** Sends the data as an event named by the channel to every socket subscribed to it. */
    void publish(String channel, JsonObject data) {
        subscribers.forEach((socket, subscriber) -> {
            if (subscriber.channels.contains(channel)) {
                socket.send(channel, json(Store.GSON.toJson(data)));
            }
        });
    }

    void close() {
        engine.shutdown();
    }

    private void subscribe(SocketIoSocket socket, JSONObject payload) {
        synchronized (store) {
            Store.Account account = store.accountForToken(payload.optString("accessToken"));
            if (account == null) {
                System.out.println("emitter: subscribe without a valid access token");
                return;
            }
            Subscriber subscriber = subscribers.computeIfAbsent(socket, s -> {
                Instant[] online = {Instant.now(), null};
                account.online.add(online);
                return new Subscriber(account, new HashSet<>(), online);
            });
            for (String channel : payload.optString("channel").split(" ")) {
                if (!channel.isEmpty() && subscriber.channels.add(channel) && channel.equals(PLATFORM_ANNOUNCEMENT)) {
                    socket.send(channel, json(store.platformAnnouncement == null ? "{\"id\": null, \"type\": null}"
                            : Store.GSON.toJson(store.platformAnnouncement)));
                }
            }
        }
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** engine.io's web socket over the okhttp one; engine.io takes it once it is open. */
    private final class Bridge extends EngineIoWebSocket {
        private final Map<String, String> query;
        private final Map<String, List<String>> headers;
        private WebSocket socket;

        final WebSocketListener listener = new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                socket = webSocket;
                engine.handleWebSocket(Bridge.this);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                emit("message", text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                emit("message", (Object) bytes.toByteArray());
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
                emit("close");
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                emit("error", "failure", String.valueOf(t));
            }
        };

        Bridge(Map<String, String> query, Map<String, List<String>> headers) {
            this.query = query;
            this.headers = headers;
        }

        @Override
        public Map<String, String> getQuery() {
            return query;
        }

        @Override
        public Map<String, List<String>> getConnectionHeaders() {
            return headers;
        }

        @Override
        public void write(String message) {
            socket.send(message);
        }

        @Override
        public void write(byte[] message) {
            socket.send(ByteString.of(message));
        }

        @Override
        public void close() {
            socket.close(1000, null);
        }
    }
}
