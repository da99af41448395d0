package com.vallelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * Global search over the people, groups, messages, files and conversations the stand-in holds: the "type" query
 * names what to search (user, group:basic, group:business_unit, group:any_department, message:{update, comment, news,
 * poll, event}, message:file:{document, image, video}, conversation>message), "q" is matched case-insensitively in
 * the full name and job title of users, the name and description of groups, the title and body of the messages the
 * caller sees, the name of files and the body of private messages in the caller's conversations (each hit is its
 * conversation with that message as the last), "limit"/"offset" page each list; _meta.numberOfHits counts all hits
 * per list. Suggestions name users and groups whose names hold the text.
 */
final class SearchHandler implements Routes.Area {
    /** Search type, the list it fills in "_embedded" and "numberOfHits", and the group types it covers. */
    private record Kind(String type, String key, String groupType) {
    }

    private static final List<Kind> GROUP_KINDS = List.of(new Kind("group:basic", "groups", "basic"),
            new Kind("group:business_unit", "businessUnits", "business_unit"),
            new Kind("group:any_department", "departments", "any_department"));
    /** Message types and file types, by the list each fills. */
    private static final Map<String, String> MESSAGE_KINDS = Map.of("update", "updates", "comment", "comments", "news", "news",
            "poll", "polls", "event", "events");
    private static final Map<String, String> FILE_KINDS = Map.of("document", "documents", "image", "images", "video", "videos");

    private final MessagesHandler messages;
    private final FileHandler files;
    private final ConversationsHandler conversations;

    SearchHandler(MessagesHandler messages, FileHandler files, ConversationsHandler conversations) {
        this.messages = messages;
        this.files = files;
        this.conversations = conversations;
    }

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
            MESSAGE_KINDS.forEach((type, key) -> {
                if (types.contains("message:" + type)) {
                    add(call, hits, embedded, key, messages.messages.values().stream().filter(m -> m.network == network
                            && m.type().equals(type) && messages.visible(m, call.account()) && holds(m.resource, q, "title", "body"))
                            .toList(), m -> messages.view(call, m));
                }
            });
            FILE_KINDS.forEach((type, key) -> {
                if (types.contains("message:file:" + type)) {
                    add(call, hits, embedded, key, files.found(network, type, q), f -> f);
                }
            });
            if (types.contains("conversation>message")) {
                add(call, hits, embedded, "conversations", conversations.found(network, network.profile(call.account()), q), c -> c);
                hits.add("privateMessages", hits.remove("conversations"));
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
            if (resource.has(key) && resource.get(key).isJsonPrimitive() && resource.get(key).getAsString().toLowerCase(Locale.ROOT).contains(q)) {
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
