package com.vallelix.backend;

import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;

/**
 * The OAuth server (authenticator host): which identity provider a username logs in with, tokens by
 * password or refresh token (a refresh token is good for one trade), and revocation. Errors have
 * the OAuth shape {"error": "invalid_grant", "error_description": "..."}.
 */
final class AuthHandler implements Routes.Area {
    private final Store store;

    AuthHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
        routes.add(Backend.AUTH, "GET", "login/info", this::loginInfo);
        routes.add(Backend.AUTH, "POST", "oauth2/token", this::token);
        routes.add(Backend.AUTH, "POST", "oauth2/revoke", call -> {
            store.revoke(String.valueOf(call.field("token")));
            return Routes.ok(new JsonObject());
        });
    }

    /**
     * The provider of the user's network (its "identityProvider" setting: {"type": "saml2", "idpUrl",
     * "form"}; "default" without one), of the first network without a username, "unknown" for a
     * username that no account has.
     */
    private MockResponse loginInfo(Call call) {
        String username = call.query("username");
        Store.Account account = username == null ? null : store.account(username);
        Store.Network network = store.networks.values().stream()
                .filter(n -> account == null || n.profile(account) != null || n.invited.containsKey(account.eid))
                .findFirst().orElse(null);
        JsonObject provider = network == null ? null : network.settings.getAsJsonObject("identityProvider");
        JsonObject body = new JsonObject();
        body.addProperty("identityProvider", username != null && account == null ? "unknown"
                : provider == null ? "default" : provider.get("type").getAsString());
        body.add("idpUrl", provider == null ? null : provider.get("idpUrl"));
        body.add("form", provider != null && provider.has("form") ? provider.get("form") : new JsonObject());
        return Routes.ok(body);
    }

    private MockResponse token(Call call) {
        String clientId = call.field("client_id");
        if (clientId == null) {
            return error(401, "invalid_client", "client_id is missing");
        }
        Store.Session session;
        switch (String.valueOf(call.field("grant_type"))) {
            case "password" -> {
                Store.Account account = store.account(String.valueOf(call.field("username")));
                boolean valid = account != null
                        && account.settings.get("password").getAsString().equals(call.field("password"));
                session = valid ? store.newSession(account, clientId) : null;
            }
            case "refresh_token" -> session = store.refresh(String.valueOf(call.field("refresh_token")), clientId);
            default -> {
                return error(400, "unsupported_grant_type", "Unsupported grant_type");
            }
        }
        if (session == null) {
            return error(400, "invalid_grant", "Invalid credentials");
        }
        JsonObject body = new JsonObject();
        body.addProperty("access_token", session.accessToken());
        body.addProperty("refresh_token", session.refreshToken());
        body.addProperty("expires_in", Store.TOKEN_SECONDS);
        body.addProperty("token_type", "bearer");
        return Routes.ok(body);
    }

    private static MockResponse error(int status, String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return Routes.json(status, body);
    }
}
