package com.vallelix.backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** One request: its host, path parameters, query, form fields, and its caller. */
final class Call {
    final Store store;
    final RecordedRequest request;
    final String host;
    final HttpUrl url;
    final String body;
    private final Map<String, String> params = new HashMap<>();
    private Map<String, String> form;

    Call(Store store, RecordedRequest request) {
        this.store = store;
        this.request = request;
        String host = request.getHeader("Host");
        this.host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        url = HttpUrl.get("https://" + this.host + request.getPath());
        body = request.getBody().readUtf8();
    }

    boolean match(List<String> pattern) {
        List<String> path = Routes.segments(url.encodedPath());
        if (path.size() != pattern.size()) {
            return false;
        }
        params.clear();
        for (int i = 0; i < path.size(); i++) {
            String p = pattern.get(i);
            if (p.startsWith("{")) {
                params.put(p.substring(1, p.length() - 1), path.get(i));
            } else if (!p.equals(path.get(i))) {
                return false;
            }
        }
        return true;
    }

    String path(String name) {
        return params.get(name);
    }

    String query(String name) {
        return url.queryParameter(name);
    }

    int query(String name, int fallback) {
        String value = query(name);
        return value == null ? fallback : Integer.parseInt(value);
    }

    /** A field of an application/x-www-form-urlencoded body. */
    String field(String name) {
        if (form == null) {
            form = new HashMap<>();
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        return form.get(name);
    }

    /** The caller, by its bearer token; 401 without a valid one. */
    Store.Account account() {
        String authorization = request.getHeader("Authorization");
        Store.Account account = authorization == null || !authorization.startsWith("Bearer ") ? null
                : store.accountForToken(authorization.substring(7));
        if (account == null) {
            throw Routes.fail(401, 401, "Invalid or expired access token");
        }
        return account;
    }

    /** The network of the {network} path parameter; 404 if unknown, 403 if the caller is no member. */
    Store.Network network() {
        Store.Network network = store.networks.get(path("network"));
        if (network == null) {
            throw Routes.fail(404, 404, "No such network");
        }
        if (network.profile(account()) == null) {
            throw Routes.fail(403, 43, "Not a member of this network");
        }
        return network;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
