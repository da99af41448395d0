package com.vallelix.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The stand-in's routes, by host, method and path ({name} matches one segment, a trailing slash is
 * optional), and the parts that a network's aggregate can embed. Requests run one at a time against
 * the store.
 */
final class Routes {

    /** One area of the API: adds its routes and aggregate parts. */
    interface Area {
        void register(Routes routes);
    }

    /** A handler that returns null leaves the request to the next route that matches. */
    interface Handler {
        MockResponse handle(Call call) throws Exception;
    }

    /** Builds one embedded part of a network's aggregate for the caller. */
    interface Part {
        JsonElement build(Call call, Store.Network network, Store.Account account);
    }

    /** A part and the key it goes under in "_embedded". */
    record Embed(String key, Part part) {
    }

    /** An error reply, thrown from a handler. */
    static final class Failure extends RuntimeException {
        final MockResponse response;

        Failure(MockResponse response) {
            super(null, null, false, false);
            this.response = response;
        }
    }

    private record Route(String host, String method, List<String> pattern, Handler handler) {
    }

    private final List<Route> routes = new ArrayList<>();
    /** By embed name; "a.b" names field b that part a gets when the embed query asks for "a.b". */
    final Map<String, Embed> parts = new LinkedHashMap<>();

    void add(String host, String method, String path, Handler handler) {
        routes.add(new Route(host, method, segments(path), handler));
    }

    void api(String method, String path, Handler handler) {
        add(Backend.API, method, path, handler);
    }

    void part(String name, String key, Part part) {
        parts.put(name, new Embed(key, part));
    }

    MockResponse dispatch(Store store, RecordedRequest request) {
        Call call = new Call(store, request);
        MockResponse response = null;
        synchronized (store) {
            for (Route route : routes) {
                if (route.host.equals(call.host) && route.method.equals(request.getMethod())
                        && call.match(route.pattern)) {
                    try {
                        response = route.handler.handle(call);
                    } catch (Failure failure) {
                        response = failure.response;
                    } catch (Exception e) {
                        e.printStackTrace();
                        response = json(500, error(-4, e.toString()));
                    }
                    if (response != null) {
                        break;
                    }
                }
            }
        }
        if (response == null) {
            response = notFound("No route for " + request.getMethod() + " " + request.getPath());
        }
        System.out.println(request.getMethod() + " " + call.host + request.getPath() + " -> " + response.getStatus());
        return response;
    }

    static List<String> segments(String path) {
        return Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toList();
    }

    static MockResponse json(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json")
                .setBody(Store.GSON.toJson(body));
    }

    static MockResponse ok(JsonElement body) {
        return json(200, body);
    }

    static MockResponse noContent() {
        return new MockResponse().setResponseCode(204);
    }

    /** The API's error body: {"code": 404, "message": "..."}; codes as ApiError.Code has them. */
    static JsonObject error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return body;
    }

    static MockResponse notFound(String message) {
        return json(404, error(404, message));
    }

    static Failure fail(int status, int code, String message) {
        return new Failure(json(status, error(code, message)));
    }
}
