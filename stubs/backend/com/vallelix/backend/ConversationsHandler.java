package com.vallelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Stream;
import okhttp3.mockwebserver.MockResponse;

/**
 * Conversations (one-on-one and group) between a network's users, and their messages: private
 * messages that users send (POST networks/{n}/messages with messageType "private", to a user or a
 * conversation) and announcements of what changed (title, icon, participants joined or left).
 * Participants are network profiles; each caller has its own unread count. Each new message goes
 * out on the emitter's "messages:{account}" channel of every participant ({"event": "create",
 * "message", "network", "conversation"}). A message of another type, or one this handler does not
 * hold, is left to the next route.
 */
final class ConversationsHandler implements Routes.Area {
    static final class Conversation {
        final String eid;
        final Store.Network network;
        final boolean group;
        /** Profile EIDs. */
        final Set<String> participants = new LinkedHashSet<>();
        final List<Message> messages = new ArrayList<>();
        /** By profile EID: when the participant last read the conversation. */
        final Map<String, Instant> read = new HashMap<>();
        final Instant started = now();
        Instant lastUpdated = started;
        String title;
        String icon;

        Conversation(String eid, Store.Network network, boolean group) {
            this.eid = eid;
            this.network = network;
            this.group = group;
        }
    }

    /** A private message or an announcement ("announcement", with its originator and participants). */
    record Message(String eid, Conversation conversation, Store.Profile author, JsonObject resource, Instant created,
                   List<Store.Profile> participants) {
    }

    private final Store store;
    private final Emitter emitter;
    /** By EID, in the order started. */
    final Map<String, Conversation> conversations = new LinkedHashMap<>();
    final Map<String, Message> messages = new HashMap<>();

    ConversationsHandler(Store store, Emitter emitter) {
        this.store = store;
        this.emitter = emitter;
        store.seedConversations.forEach(this::seed);
        store.networks.values().forEach(n -> n.unreadConversations = me -> (int) conversations.values().stream()
                .filter(c -> c.network == n && c.participants.contains(me.eid) && view(c, me).get("numUnreadMessages").getAsInt() > 0).count());
    }

    /**
     * A seed conversation: {"participants": [logins], "title" (a group's; without one it is a
     * one-on-one conversation), "messages": [{"author": login, "body"}], oldest first}. Each author
     * has read the conversation up to their own message.
     */
    private void seed(JsonObject source) {
        Store.Network network = store.networks.values().iterator().next();
        Conversation conversation = new Conversation(store.eid(), network, source.has("title"));
        conversation.title = str(source, "title");
        for (JsonElement login : source.getAsJsonArray("participants")) {
            conversation.participants.add(network.profile(store.account(login.getAsString())).eid);
        }
        conversations.put(conversation.eid, conversation);
        for (JsonElement element : source.getAsJsonArray("messages")) {
            JsonObject resource = element.getAsJsonObject().deepCopy();
            Store.Profile author = network.profile(store.account(resource.remove("author").getAsString()));
            resource.addProperty("messageType", "private");
            conversation.read.put(author.eid, add(conversation, author, resource, List.of()).created);
        }
    }

    @Override
    public void register(Routes routes) {
        String c = "networks/{network}/conversations/{conversation}";
        routes.api("GET", "networks/{network}/conversations", this::list);
        routes.api("POST", "networks/{network}/conversations", this::create);
        routes.api("GET", c, call -> Routes.ok(view(conversation(call), me(call))));
        routes.api("POST", c, this::update);
        routes.api("GET", c + "/messages", this::messages);
        routes.api("GET", c + "/participants", call -> {
            List<Store.Profile> all = profiles(conversation(call)).stream()
                    .sorted(Comparator.comparing(p -> str(p.resource, "fullName"))).toList();
            int offset = Math.min(call.query("offset", 0), all.size());
            JsonArray users = new JsonArray();
            all.subList(offset, Math.min(all.size(), offset + call.query("limit", all.size())))
                    .forEach(p -> users.add(NetworkHandler.profile(p)));
            JsonObject body = NetworkHandler.embedded("users", users);
            JsonObject pagination = new JsonObject();
            pagination.addProperty("total", all.size());
            body.add("_pagination", pagination);
            return Routes.ok(body);
        });
        routes.api("GET", c + "/participants/eids", call -> {
            JsonArray users = new JsonArray();
            conversation(call).participants.forEach(eid -> users.add(eidObject(eid, "user")));
            JsonObject body = new JsonObject();
            body.add("users", users);
            return Routes.ok(body);
        });
        routes.api("POST", c + "/participants", call -> {
            Conversation conversation = group(call);
            List<Store.Profile> added = new ArrayList<>();
            for (JsonElement p : JsonParser.parseString(call.body).getAsJsonObject().getAsJsonArray("participants")) {
                Store.Profile profile = profile(conversation.network, p.getAsJsonObject().get("EID").getAsString());
                if (conversation.participants.add(profile.eid)) {
                    added.add(profile);
                }
            }
            if (!added.isEmpty()) {
                announce(conversation, me(call), "participant_joined", null, added);
            }
            return Routes.noContent();
        });
        routes.api("POST", c + "/leave", call -> {
            Conversation conversation = group(call);
            Store.Profile me = me(call);
            announce(conversation, me, "participant_left", null, List.of());
            conversation.participants.remove(me.eid);
            return Routes.noContent();
        });
        routes.api("POST", c + "/read", call -> {
            conversation(call).read.put(me(call).eid, now());
            return Routes.noContent();
        });
        routes.api("POST", "networks/{network}/messages", this::send);
        routes.api("GET", "networks/{network}/messages/{message}", call -> {
            Message message = messages.get(call.path("message"));
            if (message == null) {
                return null;
            }
            if (message.conversation.network != call.network() || !message.conversation.participants.contains(me(call).eid)) {
                throw Routes.fail(404, 404, "No such message");
            }
            return Routes.ok(view(message));
        });
    }

    /** Each private message of the caller's conversations whose body holds the text, as its conversation with that message as the last (SearchHandler). */
    List<JsonObject> found(Store.Network network, Store.Profile me, String q) {
        List<JsonObject> found = new ArrayList<>();
        conversations.values().stream().filter(c -> c.network == network && c.participants.contains(me.eid))
                .forEach(c -> c.messages.stream().filter(m -> "private".equals(str(m.resource, "messageType"))
                        && str(m.resource, "body") != null && str(m.resource, "body").toLowerCase(Locale.ROOT).contains(q)).forEach(m -> {
                    JsonObject hit = view(c, me);
                    hit.getAsJsonObject("_embedded").add("lastMessage", view(m));
                    found.add(hit);
                }));
        return found;
    }

    /** The caller's conversations, newest first, changed before updated_before or after updated_after. */
    private MockResponse list(Call call) {
        Store.Profile me = me(call);
        Instant before = instant(call.query("updated_before"));
        Instant after = instant(call.query("updated_after"));
        JsonArray page = new JsonArray();
        conversations.values().stream()
                .filter(c -> c.network == call.network() && c.participants.contains(me.eid))
                .filter(c -> (before == null || c.lastUpdated.isBefore(before)) && (after == null || c.lastUpdated.isAfter(after)))
                .sorted(Comparator.comparing((Conversation c) -> c.lastUpdated).reversed())
                .limit(call.query("limit", Integer.MAX_VALUE))
                .forEach(c -> page.add(view(c, me)));
        return Routes.ok(NetworkHandler.embedded("conversations", page));
    }

    /** A group conversation of the participants sent (the caller among them). */
    private MockResponse create(Call call) {
        Store.Network network = call.network();
        Conversation conversation = new Conversation(store.eid(), network, true);
        conversation.participants.add(me(call).eid);
        for (JsonElement p : JsonParser.parseString(call.body).getAsJsonObject().getAsJsonArray("participants")) {
            conversation.participants.add(profile(network, p.getAsJsonObject().get("EID").getAsString()).eid);
        }
        conversations.put(conversation.eid, conversation);
        JsonObject body = eidObject(conversation.eid, "conversation");
        JsonObject data = new JsonObject();
        data.add("iconThumbnailUrl", null);
        body.add("data", data);
        return Routes.ok(body);
    }

    /** Changes a group's title or avatar (the EID of an uploaded image), announced in the conversation. */
    private MockResponse update(Call call) {
        Conversation conversation = group(call);
        JsonObject data = new JsonObject();
        String title = call.field("title");
        String avatar = call.field("avatar");
        if (title != null) {
            data.addProperty("previousTitle", conversation.title);
            data.addProperty("newTitle", title);
            conversation.title = title;
            announce(conversation, me(call), "title_changed", data, List.of());
        }
        if (avatar != null) {
            conversation.icon = "https://" + Backend.API + "/files/" + avatar + "/thumbnail";
            data.addProperty("iconThumbnailUrl", conversation.icon);
            announce(conversation, me(call), "icon_changed", data, List.of());
        }
        return Routes.ok(view(conversation, me(call)));
    }

    /** Newest first; older_than pages back. */
    private MockResponse messages(Call call) {
        Conversation conversation = conversation(call);
        Instant olderThan = instant(call.query("older_than"));
        JsonArray page = new JsonArray();
        conversation.messages.stream().sorted(Comparator.comparing(Message::created).reversed())
                .filter(m -> olderThan == null || m.created.isBefore(olderThan))
                .limit(call.query("limit", Integer.MAX_VALUE))
                .forEach(m -> page.add(view(m)));
        return Routes.ok(NetworkHandler.embedded("messages", page));
    }

    /**
     * A private message to a user (into the one-on-one conversation with that user, started if there
     * is none) or to a conversation the caller takes part in; other message types pass on.
     */
    private MockResponse send(Call call) {
        JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
        if (!"private".equals(str(body, "messageType"))) {
            return null;
        }
        Store.Network network = call.network();
        Store.Profile me = me(call);
        JsonObject recipient = body.getAsJsonObject("recipient");
        String recipientEid = recipient.get("EID").getAsString();
        Conversation conversation;
        if ("user".equals(str(recipient, "type"))) {
            Store.Profile other = profile(network, recipientEid);
            conversation = conversations.values().stream()
                    .filter(c -> c.network == network && !c.group && c.participants.equals(Set.of(me.eid, other.eid)))
                    .findFirst().orElse(null);
            if (conversation == null) {
                conversation = new Conversation(store.eid(), network, false);
                conversation.participants.addAll(List.of(me.eid, other.eid));
                conversations.put(conversation.eid, conversation);
            }
        } else {
            conversation = conversations.get(recipientEid);
            if (conversation == null || conversation.network != network || !conversation.participants.contains(me.eid)) {
                throw Routes.fail(404, 404, "No such conversation");
            }
        }
        String text = str(body, "body");
        if ((text == null || text.isBlank()) && (!body.has("attachments") || body.getAsJsonArray("attachments").isEmpty())) {
            throw Routes.fail(400, 400, "A message needs a text or an attachment");
        }
        JsonObject resource = new JsonObject();
        Stream.of("body", "markdownBody", "mentions", "attachments", "embeds").filter(body::has)
                .forEach(k -> resource.add(k, body.get(k)));
        resource.addProperty("messageType", "private");
        Message message = add(conversation, me, resource, List.of());
        conversation.read.put(me.eid, message.created);
        JsonObject reply = eidObject(message.eid, "message");
        JsonObject data = new JsonObject();
        data.add("conversation", eidObject(conversation.eid, "conversation"));
        reply.add("data", data);
        return Routes.ok(reply);
    }

    private void announce(Conversation conversation, Store.Profile originator, String type, JsonObject data,
                          List<Store.Profile> participants) {
        JsonObject resource = new JsonObject();
        resource.addProperty("messageType", "announcement");
        resource.addProperty("announcement", type);
        if (data != null) {
            resource.add("data", data.deepCopy());
        }
        add(conversation, originator, resource, participants);
    }

    private Message add(Conversation conversation, Store.Profile author, JsonObject resource, List<Store.Profile> participants) {
        Instant created = now();
        if (!conversation.messages.isEmpty() && !created.isAfter(conversation.lastUpdated)) {
            created = conversation.lastUpdated.plusMillis(1);
        }
        Message message = new Message(store.eid(), conversation, author, resource, created, participants);
        conversation.messages.add(message);
        conversation.lastUpdated = created;
        messages.put(message.eid, message);
        JsonObject event = new JsonObject();
        event.addProperty("event", "create");
        event.addProperty("message", message.eid);
        event.addProperty("network", conversation.network.eid);
        event.addProperty("conversation", conversation.eid);
        profiles(conversation).forEach(p -> emitter.publish("messages:" + p.account.eid, event));
        return message;
    }

    /** The conversation as the caller sees it, with its participants and last message. */
    private JsonObject view(Conversation conversation, Store.Profile me) {
        JsonObject body = eidObject(conversation.eid, "conversation");
        body.addProperty("conversationType", conversation.group ? "group" : "one-on-one");
        body.addProperty("started", date(conversation.started));
        body.addProperty("lastUpdated", date(conversation.lastUpdated));
        body.addProperty("title", conversation.title == null ? "" : conversation.title);
        body.addProperty("iconThumbnailUrl", conversation.icon);
        Instant read = conversation.read.getOrDefault(me.eid, Instant.MIN);
        body.addProperty("numUnreadMessages", conversation.messages.stream()
                .filter(m -> m.author != me && "private".equals(str(m.resource, "messageType")) && m.created.isAfter(read)).count());
        body.addProperty("numParticipants", conversation.participants.size());
        JsonObject embedded = new JsonObject();
        JsonArray participants = new JsonArray();
        profiles(conversation).forEach(p -> participants.add(NetworkHandler.profile(p)));
        embedded.add("participants", participants);
        conversation.messages.stream().filter(m -> "private".equals(str(m.resource, "messageType")))
                .reduce((a, b) -> b).ifPresent(m -> embedded.add("lastMessage", view(m)));
        body.add("_embedded", embedded);
        return body;
    }

    private JsonObject view(Message message) {
        JsonObject body = message.resource.deepCopy();
        body.addProperty("EID", message.eid);
        body.addProperty("type", "message");
        body.addProperty("created", date(message.created));
        JsonObject embedded = new JsonObject();
        JsonObject author = NetworkHandler.profile(message.author);
        embedded.add("author", author);
        if ("announcement".equals(str(message.resource, "messageType"))) {
            embedded.add("originator", author);
            JsonArray participants = new JsonArray();
            message.participants.forEach(p -> participants.add(NetworkHandler.profile(p)));
            embedded.add("participants", participants);
        }
        body.add("_embedded", embedded);
        return body;
    }

    private Conversation conversation(Call call) {
        Store.Network network = call.network();
        Conversation conversation = conversations.get(call.path("conversation"));
        if (conversation == null || conversation.network != network || !conversation.participants.contains(me(call).eid)) {
            throw Routes.fail(404, 404, "No such conversation");
        }
        return conversation;
    }

    private Conversation group(Call call) {
        Conversation conversation = conversation(call);
        if (!conversation.group) {
            throw Routes.fail(403, 403, "Only a group conversation can be changed");
        }
        return conversation;
    }

    private static Store.Profile me(Call call) {
        return call.network().profile(call.account());
    }

    private static Store.Profile profile(Store.Network network, String eid) {
        return network.profiles.values().stream().filter(p -> p.eid.equals(eid)).findFirst()
                .orElseThrow(() -> Routes.fail(404, 404, "No such user"));
    }

    private static List<Store.Profile> profiles(Conversation conversation) {
        return conversation.participants.stream().map(eid -> profile(conversation.network, eid)).toList();
    }

    private static JsonObject eidObject(String eid, String type) {
        JsonObject body = new JsonObject();
        body.addProperty("EID", eid);
        body.addProperty("type", type);
        return body;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Milliseconds, as the app reads them back. */
    private static Instant now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS);
    }

    private static String date(Instant instant) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(Date.from(instant));
    }

    /** An ISO 8601 date time with an offset; null stays null. */
    private static Instant instant(String value) {
        return value == null ? null : ZonedDateTime.parse(value).toInstant();
    }
}
