package com.vallelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;

/**
 * The caller's account (whoami), its networks, one network, and a network's aggregate: the network's
 * properties (feature toggles among them) with the parts that the embed query names under
 * "_embedded" (other areas add parts), properties[part]=a,b keeping only those properties of a part.
 */
final class NetworkHandler implements Routes.Area {
    private final Store store;
    private final Routes routes;

    NetworkHandler(Store store, Routes routes) {
        this.store = store;
        this.routes = routes;
    }

    @Override
    public void register(Routes routes) {
        routes.api("GET", "whoami", this::whoami);
        routes.api("GET", "networks", call -> {
            Store.Account account = call.account();
            JsonArray networks = new JsonArray();
            store.networks.values().stream().filter(n -> n.profile(account) != null).forEach(n -> networks.add(view(n, account)));
            return Routes.ok(embedded("networks", networks));
        });
        routes.api("GET", "networks/{network}", call -> Routes.ok(view(call.network(), call.account())));
        routes.api("GET", "networks/{network}/aggregate", this::aggregate);
        routes.part("networkProfile", "networkProfile", (call, network, account) -> profile(network.profile(account)));
        routes.part("network", "network", (call, network, account) -> view(network, account));
        routes.part("whoami", "whoami", (call, network, account) -> user(account));
        routes.part("groups", "myGroups", (call, network, account) -> {
            JsonArray groups = new JsonArray();
            network.groups.stream().filter(g -> g.members.contains(account.eid)).forEach(g -> groups.add(group(g, account)));
            return groups;
        });
        routes.part("apps", "apps", (call, network, account) ->
                network.settings.has("apps") ? network.settings.get("apps") : new JsonArray());
    }

    /** {"EID": account, "_embedded": {"user", "networks", "networkInvites"}}, as far as embedded. */
    private MockResponse whoami(Call call) {
        Store.Account account = call.account();
        List<String> embed = embeds(call.query("embed"));
        JsonObject body = new JsonObject();
        body.addProperty("EID", account.eid);
        JsonObject embedded = new JsonObject();
        JsonArray networks = new JsonArray();
        JsonArray invites = new JsonArray();
        for (Store.Network network : store.networks.values()) {
            if (network.profile(account) != null) {
                networks.add(view(network, account));
            } else if (network.invited.containsKey(account.eid)) {
                invites.add(view(network, account));
            }
        }
        if (embed.contains("user")) {
            embedded.add("user", user(account));
        }
        if (embed.contains("networks")) {
            embedded.add("networks", networks);
        }
        if (embed.contains("networkInvites")) {
            embedded.add("networkInvites", invites);
        }
        body.add("_embedded", embedded);
        return Routes.ok(body);
    }

    private MockResponse aggregate(Call call) {
        Store.Network network = call.network();
        Store.Account account = call.account();
        JsonObject body = view(network, account);
        JsonObject embedded = new JsonObject();
        for (String token : embeds(call.query("embed"))) {
            String[] names = token.split("\\.");
            Routes.Embed first = routes.parts.get(names[0]);
            JsonElement parent = first == null ? null : embedded.has(first.key()) ? embedded.get(first.key())
                    : first.part().build(call, network, account);
            if (first != null) {
                embedded.add(first.key(), parent);
            }
            for (String name : Arrays.asList(names).subList(1, names.length)) {
                Routes.Embed field = routes.parts.get(names[0] + "." + name);
                Routes.Embed part = routes.parts.get(name);
                if (field != null && parent != null && parent.isJsonObject()) {
                    parent.getAsJsonObject().add(name, field.part().build(call, network, account));
                } else if (part != null && !embedded.has(part.key())) {
                    embedded.add(part.key(), part.part().build(call, network, account));
                }
            }
        }
        if (network.settings.has("groupTypes")) {
            embedded.add("groupTypes", network.settings.get("groupTypes")); // the network's names of its group types
        }
        for (String name : call.url.queryParameterNames()) {
            String key = name.startsWith("properties[") ? name.substring(11, name.length() - 1) : null;
            if (key != null && routes.parts.containsKey(key) && embedded.get(routes.parts.get(key).key()) instanceof JsonObject part) {
                List<String> keep = embeds(call.query(name));
                part.keySet().removeIf(k -> !keep.contains(k) && !k.equals("EID") && !k.equals("type"));
            }
        }
        body.add("_embedded", embedded);
        return Routes.ok(body);
    }

    /** The network as the caller sees it, with its "_user" block. */
    static JsonObject view(Store.Network network, Store.Account account) {
        JsonObject body = network.resource.deepCopy();
        body.addProperty("EID", network.eid);
        body.addProperty("type", "network");
        Store.Profile profile = network.profile(account);
        JsonObject user = new JsonObject();
        user.addProperty("member", profile != null);
        if (profile != null) {
            user.addProperty("profileEID", profile.eid);
            user.add("permissions", account.settings.get("permissions"));
            user.addProperty("numNewTasks", network.newTasks.applyAsInt(profile));
            user.addProperty("numUnreadAlertsCoalesced", network.unreadAlerts.applyAsInt(profile));
            user.addProperty("numUnreadConversations", network.unreadConversations.applyAsInt(profile));
            if (account.settings.has("temporaryPassword")) {
                JsonObject precondition = new JsonObject();
                precondition.addProperty("version", "1");
                user.add("resetTemporaryPasswordPrecondition", precondition);
            }
        } else if (network.invited.containsKey(account.eid)) {
            // An invitation: the profile to activate, how the account was invited (its "invitationType"
            // setting) and the network's legal documents, which it has yet to accept.
            user.addProperty("profileEID", network.invited.get(account.eid).eid);
            JsonObject data = new JsonObject();
            data.add("invitationType", account.settings.get("invitationType"));
            JsonObject activate = new JsonObject();
            activate.add("data", data);
            user.add("activateAccount", activate);
            for (String[] document : new String[][] {{"terms", "pendingTermsAndConditionsPrecondition"},
                    {"privacyStatement", "pendingPrivacyStatementPrecondition"}}) {
                if (network.resource.has(document[0])) {
                    JsonObject precondition = new JsonObject();
                    precondition.add("version", network.resource.getAsJsonObject(document[0]).get("version"));
                    user.add(document[1], precondition);
                }
            }
        }
        body.add("_user", user);
        return body;
    }

    /** The account's own user, whose EID is the account's. */
    static JsonObject user(Store.Account account) {
        JsonObject body = account.resource.deepCopy();
        body.addProperty("EID", account.eid);
        body.addProperty("type", "user");
        return body;
    }

    static JsonObject profile(Store.Profile profile) {
        JsonObject body = profile.resource.deepCopy();
        body.addProperty("EID", profile.eid);
        body.addProperty("type", "user");
        if (!body.has("userState")) {
            body.addProperty("userState", "active");
        }
        return body;
    }

    static JsonObject group(Store.Group group, Store.Account account) {
        JsonObject body = group.resource.deepCopy();
        body.remove("parent"); // the seed's parent name; GroupsHandler.view embeds the parent group
        body.addProperty("EID", group.eid);
        body.addProperty("type", "group");
        body.addProperty("numMembers", group.members.size());
        JsonObject user = new JsonObject();
        user.addProperty("member", group.members.contains(account.eid));
        user.addProperty("permissions", GroupsHandler.permissions(group, account));
        user.addProperty("role", group.members.contains(account.eid) ? "member"
                : group.requested.contains(account.eid) ? "wannabee" : "none");
        user.addProperty("notificationsEnabled", !group.muted.contains(account.eid));
        body.add("_user", user);
        return body;
    }

    static JsonObject embedded(String key, JsonElement value) {
        JsonObject embedded = new JsonObject();
        embedded.add(key, value);
        JsonObject body = new JsonObject();
        body.add("_embedded", embedded);
        return body;
    }

    static List<String> embeds(String query) {
        return query == null ? List.of() : Arrays.stream(query.split(",")).map(String::trim).filter(s -> !s.isEmpty()).toList();
    }
}
