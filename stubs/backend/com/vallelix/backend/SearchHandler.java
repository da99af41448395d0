package com.vallelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

/**
 * Global search over the people and groups the stand-in holds: the "type" query names what to
 * search (user, group:basic, group:business_unit, group:any_department; message types find nothing
 * here, as the stand-in holds no messages), "q" is matched case-insensitively in the full name and
 * job title of users and the name and description of groups, "limit"/"offset" page each list;
 * _meta.numberOfHits counts all hits per list. Suggestions name users and groups whose names hold
 * the text.
 */
final class SearchHandler implements Routes.Area {
    /** Search type, the list it fills in "_embedded" and "numberOfHits", and the group types it covers. */
    private record Kind(String type, String key, String groupType) {
    }

    private static final List<Kind> GROUP_KINDS = List.of(new Kind("group:basic", "groups", "basic"),
            new Kind("group:business_unit", "businessUnits", "business_unit"),
            new Kind("group:any_department", "departments", "any_department"));

    @Override
    public void register(Routes routes) {
        routes.api("GET", "networks/{network}/search", call -> {
            Store.Network network = call.network();
            String q = text(call.query("q"));
            List<String> types = NetworkHandler.embeds(call.query("type"));
            JsonObject hits = new JsonObject();
            JsonObject embedded = new JsonObject();
            if (types.contains("user")) {
                add(call, hits, embedded, "users", users(network, q), p -> {
                    JsonObject user = NetworkHandler.profile(p);
                    JsonObject body = new JsonObject();
                    body.add("EID", user.get("EID"));
                    body.addProperty("type", "user");
                    for (String k : List.of("fullName", "jobTitle", "avatarThumbnailUrl")) {
                        body.add(k, user.get(k));
                    }
                    return body;
                });
            }
            for (Kind kind : GROUP_KINDS) {
                if (types.contains(kind.type)) {
                    add(call, hits, embedded, kind.key, groups(network, q, kind.groupType), g -> {
                        JsonObject body = NetworkHandler.group(g, call.account());
                        body.remove("_user");
                        return body;
                    });
                }
            }
            JsonObject meta = new JsonObject();
            meta.add("numberOfHits", hits);
            JsonObject body = new JsonObject();
            body.add("_meta", meta);
            body.add("_embedded", embedded);
            return Routes.ok(body);
        });
        routes.api("GET", "networks/{network}/search/suggestions", call -> {
            Store.Network network = call.network();
            String q = text(call.query("q"));
            List<String> scope = NetworkHandler.embeds(call.query("entity_scope"));
            JsonArray suggestions = new JsonArray();
            if (!q.isEmpty() && scope.contains("user")) {
                users(network, q).forEach(p -> suggestions.add(suggestion(p.eid, "user", UsersHandler.name(p),
                        p.resource.has("jobTitle") ? p.resource.get("jobTitle").getAsString() : null)));
            }
            if (!q.isEmpty() && scope.contains("group")) {
                groups(network, q, null).forEach(g -> suggestions.add(suggestion(g.eid, "group",
                        g.resource.get("name").getAsString(), GroupsHandler.type(g))));
            }
            JsonObject body = new JsonObject();
            body.add("suggestions", suggestions);
            return Routes.ok(body);
        });
    }

    private static String text(String q) {
        return q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
    }

    private static boolean holds(JsonObject resource, String q, String... keys) {
        for (String key : keys) {
            if (resource.has(key) && resource.get(key).getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                return true;
            }
        }
        return false;
    }

    private static List<Store.Profile> users(Store.Network network, String q) {
        return network.profiles.values().stream().filter(p -> holds(p.resource, q, "fullName", "jobTitle")).toList();
    }

    /** Groups holding the text, of the group types a type filter names (all for null); hidden ones left out. */
    private static List<Store.Group> groups(Store.Network network, String q, String groupType) {
        return network.groups.stream()
                .filter(g -> groupType == null || GroupsHandler.types(groupType).contains(GroupsHandler.type(g)))
                .filter(g -> !g.resource.has("hidden") || !g.resource.get("hidden").getAsBoolean())
                .filter(g -> holds(g.resource, q, "name", "description")).toList();
    }

    private static <T> void add(Call call, JsonObject hits, JsonObject embedded, String key, List<T> all,
            Function<T, JsonObject> view) {
        hits.addProperty(key, all.size());
        int offset = Math.min(call.query("offset", 0), all.size());
        JsonArray page = new JsonArray();
        all.subList(offset, Math.min(all.size(), offset + call.query("limit", all.size()))).forEach(x -> page.add(view.apply(x)));
        embedded.add(key, page);
    }

    private static JsonObject suggestion(String eid, String type, String text, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("EID", eid);
        body.addProperty("type", type);
        body.addProperty("text", text);
        body.addProperty("description", description);
        return body;
    }
}
