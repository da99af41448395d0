package com.vallelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The caller's alerts in a network, newest first, paged by "limit" and "created_before", and
 * marking one or all of them read. A user's alerts come from the seed (the user's "alerts":
 * {"alertType", "created", "originators": [logins], "groups": [group names], "body"}), taken in
 * once per account. The network's "_user" counts the unread ones.
 */
final class AlertsHandler implements Routes.Area {
    private final Store store;
    /** By account EID, newest first. */
    private final Map<String, List<JsonObject>> alerts = new HashMap<>();

    AlertsHandler(Store store) {
        this.store = store;
        store.networks.values().forEach(n -> n.unreadAlerts = me -> (int) alerts(me.account).stream()
                .filter(a -> !a.get("read").getAsBoolean()).count());
    }

    @Override
    public void register(Routes routes) {
        routes.api("GET", "networks/{network}/alerts", call -> {
            Store.Network network = call.network();
            String before = call.query("created_before");
            JsonArray page = new JsonArray();
            alerts(call.account()).stream()
                    .filter(a -> before == null || created(a).isBefore(Instant.parse(before)))
                    .limit(call.query("limit", Integer.MAX_VALUE)).forEach(a -> page.add(view(network, call.account(), a)));
            return Routes.ok(NetworkHandler.embedded("alerts", page));
        });
        routes.api("POST", "networks/{network}/alerts/read", call -> {
            call.network();
            alerts(call.account()).forEach(a -> a.addProperty("read", true));
            return Routes.noContent();
        });
        routes.api("POST", "networks/{network}/alerts/{alert}/read", call -> {
            call.network();
            JsonObject alert = alerts(call.account()).stream().filter(a -> a.get("EID").getAsString().equals(call.path("alert")))
                    .findFirst().orElseThrow(() -> Routes.fail(404, 404, "No such alert"));
            alert.addProperty("read", true);
            return Routes.noContent();
        });
    }

    private List<JsonObject> alerts(Store.Account account) {
        return alerts.computeIfAbsent(account.eid, eid -> {
            List<JsonObject> list = new ArrayList<>();
            if (account.settings.has("alerts")) {
                for (JsonElement seed : account.settings.getAsJsonArray("alerts")) {
                    JsonObject alert = seed.getAsJsonObject().deepCopy();
                    alert.addProperty("EID", store.eid());
                    alert.addProperty("type", "alert");
                    alert.addProperty("read", alert.has("read") && alert.get("read").getAsBoolean());
                    list.add(alert);
                }
            }
            list.sort(Comparator.comparing(AlertsHandler::created).reversed());
            return list;
        });
    }

    private static Instant created(JsonObject alert) {
        return OffsetDateTime.parse(alert.get("created").getAsString()).toInstant();
    }

    /** The alert with its originators (as users of the network) and groups embedded. */
    private JsonObject view(Store.Network network, Store.Account caller, JsonObject alert) {
        JsonObject body = alert.deepCopy();
        JsonArray originators = new JsonArray();
        if (alert.has("originators")) {
            for (JsonElement login : alert.getAsJsonArray("originators")) {
                Store.Account account = store.account(login.getAsString());
                if (account != null && network.profile(account) != null) {
                    originators.add(NetworkHandler.profile(network.profile(account)));
                }
            }
        }
        JsonArray groups = new JsonArray();
        if (alert.has("groups")) {
            for (JsonElement name : alert.getAsJsonArray("groups")) {
                network.groups.stream().filter(g -> g.resource.get("name").getAsString().equals(name.getAsString()))
                        .findFirst().ifPresent(g -> groups.add(NetworkHandler.group(g, caller)));
            }
        }
        body.remove("originators");
        body.remove("groups");
        body.addProperty("numOriginators", originators.size());
        body.addProperty("numCoalesced", Math.max(1, originators.size()));
        JsonObject embedded = new JsonObject();
        embedded.add("originators", originators);
        embedded.add("groups", groups);
        if (!groups.isEmpty()) {
            embedded.add("group", groups.get(0));
        }
        body.add("_embedded", embedded);
        return body;
    }
}
