/*
 * Keeps every message in one insertion-ordered map shared by all routes; the constructor seeds it
 * into the store's first network and stores seed comments as messages whose parent is their seed.
 * Reads go through message(), which gives 404 for a message of another network or one the caller
 * may not see, and author-only changes go through own(), which gives 403. Per-account state
 * (reactions, votes, RSVPs, reminders, reads, acknowledgements, subscriptions) sits on each
 * Message, and view() counts it afresh on every response, adding the caller's "_user" block and
 * the "_embedded" parts that the embed parameters name.
 */
package com.vallelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;
import okhttp3.mockwebserver.MockResponse;

/**
 * Messages of every kind (updates, news, polls, events, comments) and what users do with them: the
 * timeline, message lists (comments by parent, news by type and status), details, edits with their
 * history, reactions, reads, acknowledgements, votes, RSVPs, reminders, pins. A message is served as
 * what its author sent plus what the stand-in counts (comments, reactions, votes, responders) and the
 * caller's own "_user" block; "_embedded" parts follow the embed query.
 */
final class MessagesHandler implements Routes.Area {
    /** What a message holds apart from the fields its author sent. */
    static final class Message {
        final String eid;
        final Store.Network network;
        final Store.Profile author;
        final JsonObject resource;
        final Instant created = Instant.now();
        Instant lastEdited;
        final List<JsonObject> history = new ArrayList<>();
        /** By account EID: reaction type, poll answer EID, RSVP, reminders. */
        final Map<String, String> reactions = new LinkedHashMap<>();
        final Map<String, String> votes = new LinkedHashMap<>();
        final Map<String, String> rsvps = new LinkedHashMap<>();
        final Map<String, JsonElement> reminders = new LinkedHashMap<>();
        final Set<String> read = new HashSet<>();
        final Set<String> acknowledged = new HashSet<>();
        final Set<String> subscribed = new HashSet<>();
        final Set<String> views = new HashSet<>();
        Store.Profile pinner;

        Message(String eid, Store.Network network, Store.Profile author, JsonObject resource) {
            this.eid = eid;
            this.network = network;
            this.author = author;
            this.resource = resource;
        }

        String type() {
            return resource.get("messageType").getAsString();
        }

        String parent() {
            JsonElement parent = resource.get("parent");
            return parent == null || parent.isJsonNull() ? null
                    : parent.isJsonObject() ? parent.getAsJsonObject().get("EID").getAsString() : parent.getAsString();
        }
    }

    private final Store store;
    /** By EID, in the order sent. */
    final Map<String, Message> messages = new LinkedHashMap<>();

    MessagesHandler(Store store) {
        this.store = store;
        store.seedMessages.forEach(this::seed);
    }

    /**
     * A seed message: {"EID" (optional), "author": login, "group": name (else the network), "edits":
     * [earlier bodies, oldest first], "comments": [{"author", "body"}], and the message's own fields}.
     */
    private void seed(JsonObject source) {
        Store.Network network = store.networks.values().iterator().next();
        JsonObject body = source.deepCopy();
        Store.Profile author = network.profile(store.account(body.remove("author").getAsString()));
        JsonElement group = body.remove("group");
        JsonObject recipient = new JsonObject();
        recipient.addProperty("EID", group == null ? network.eid : network.groups.stream()
                .filter(g -> g.resource.get("name").getAsString().equals(group.getAsString())).findFirst().orElseThrow().eid);
        recipient.addProperty("type", group == null ? "network" : "group");
        body.add("recipient", recipient);
        JsonElement edits = body.remove("edits");
        JsonElement comments = body.remove("comments");
        JsonElement eid = body.remove("EID");
        for (String flag : List.of("commentable", "reactable")) {
            if (!body.has(flag)) {
                body.addProperty(flag, true);
            }
        }
        Message message = new Message(eid == null ? store.eid() : eid.getAsString(), network, author, body);
        if (edits != null) {
            for (JsonElement edit : edits.getAsJsonArray()) {
                JsonObject before = new JsonObject();
                before.add("body", edit);
                before.addProperty("lastEdited", date(message.created));
                message.history.add(before);
            }
            message.lastEdited = Instant.now();
        }
        messages.put(message.eid, message);
        if (comments != null) {
            for (JsonElement element : comments.getAsJsonArray()) {
                JsonObject comment = element.getAsJsonObject().deepCopy();
                Store.Profile commenter = network.profile(store.account(comment.remove("author").getAsString()));
                comment.addProperty("messageType", "comment");
                JsonObject parent = new JsonObject();
                parent.addProperty("EID", message.eid);
                parent.addProperty("type", "message");
                comment.add("parent", parent);
                Message c = new Message(store.eid(), network, commenter, comment);
                messages.put(c.eid, c);
            }
        }
    }

    @Override
    public void register(Routes routes) {
        String m = "networks/{network}/messages/{message}";
        routes.api("GET", "networks/{network}/timeline", this::timeline);
        routes.api("POST", "networks/{network}/timeline/pin", call -> pin(call, true));
        routes.api("POST", "networks/{network}/timeline/unpin", call -> pin(call, false));
        routes.api("GET", "networks/{network}/messages", this::list);
        routes.api("POST", "networks/{network}/messages", call -> create(call, "update", true));
        routes.api("GET", m, call -> Routes.ok(view(call, message(call, "message"))));
        routes.api("PUT", m, call -> edit(call, "message"));
        routes.api("DELETE", m, call -> {
            Message message = own(call, "message");
            messages.remove(message.eid);
            messages.values().removeIf(c -> message.eid.equals(c.parent()));
            return Routes.noContent();
        });
        routes.api("POST", m, call -> {
            Message message = own(call, "message");
            for (String flag : List.of("locked", "commentable", "reactable")) {
                if (call.field(flag) != null) {
                    message.resource.addProperty(flag, Boolean.parseBoolean(call.field(flag)));
                }
            }
            return Routes.noContent();
        });
        routes.api("POST", m + "/like", call -> {
            Message message = message(call, "message");
            String type = call.field("reactionType");
            message.reactions.put(call.account().eid, type == null ? "like" : type);
            return Routes.noContent();
        });
        routes.api("POST", m + "/unlike", call -> mark(call, msg -> msg.reactions.remove(call.account().eid) != null));
        routes.api("POST", m + "/subscribe", call -> mark(call, msg -> msg.subscribed.add(call.account().eid)));
        routes.api("POST", m + "/unsubscribe", call -> mark(call, msg -> msg.subscribed.remove(call.account().eid)));
        routes.api("POST", m + "/view", call -> mark(call, msg -> msg.views.add(call.account().eid)));
        routes.api("POST", m + "/read", call -> mark(call, msg -> msg.read.add(call.account().eid)));
        routes.api("POST", m + "/rsvp", call -> {
            Message message = event(call, "message");
            message.rsvps.put(call.account().eid, call.field("rsvp"));
            return Routes.noContent();
        });
        routes.api("POST", m + "/cancel", call -> cancel(call, true));
        routes.api("POST", m + "/reinstate", call -> cancel(call, false));
        routes.api("POST", m + "/reminders", call -> {
            Message message = event(call, "message");
            message.reminders.put(call.account().eid, JsonParser.parseString(call.body));
            return Routes.ok(view(call, message));
        });
        routes.api("GET", m + "/history", call -> {
            Message message = message(call, "message");
            JsonArray versions = new JsonArray();
            versions.add(view(call, message));
            for (int i = message.history.size() - 1; i >= 0; i--) {
                JsonObject version = view(call, message);
                message.history.get(i).entrySet().forEach(e -> version.add(e.getKey(), e.getValue()));
                versions.add(version);
            }
            return Routes.ok(collection("messages", versions, versions.size()));
        });
        routes.api("GET", m + "/likers", call -> {
            Message message = message(call, "message");
            String type = call.query("reactionType");
            return users(call, message, eid -> message.reactions.containsKey(eid)
                    && (type == null || type.equals(message.reactions.get(eid))));
        });
        routes.api("GET", m + "/audience", call -> {
            Message message = message(call, "message");
            String rsvp = call.query("rsvp");
            return users(call, message, eid -> audience(message).contains(eid)
                    && (rsvp == null || rsvp.equals(message.rsvps.getOrDefault(eid, "unspecified"))));
        });
        routes.api("GET", m + "/addressees", call -> {
            Message message = message(call, "message");
            String read = call.query("read");
            String ack = call.query("acknowledged");
            return users(call, message, eid -> audience(message).contains(eid)
                    && (read == null || Boolean.parseBoolean(read) == message.read.contains(eid))
                    && (ack == null || Boolean.parseBoolean(ack) == message.acknowledged.contains(eid)));
        });
        routes.api("GET", m + "/recipients", call -> {
            Message message = message(call, "message");
            JsonArray recipients = recipients(call, message);
            return Routes.ok(collection("recipients", page(call, recipients), recipients.size()));
        });

        routes.api("POST", "networks/{network}/news", call -> create(call, "news", false));
        routes.api("PUT", "networks/{network}/news/{news}", call -> edit(call, "news"));
        routes.api("POST", "networks/{network}/news/{news}/read", call -> {
            message(call, "news").read.add(call.account().eid);
            return Routes.noContent();
        });
        routes.api("POST", "networks/{network}/news/{news}/acknowledge", call -> {
            Message news = message(call, "news");
            if (!bool(news.resource, "acknowledgeable")) {
                throw Routes.fail(400, 400, "This news item asks for no acknowledgement");
            }
            news.acknowledged.add(call.account().eid);
            news.read.add(call.account().eid);
            return Routes.noContent();
        });

        routes.api("GET", "networks/{network}/polls/{poll}", call -> Routes.ok(view(call, poll(call))));
        routes.api("POST", "networks/{network}/polls", call -> create(call, "poll", false));
        routes.api("PUT", "networks/{network}/polls/{poll}", call -> edit(call, "poll"));
        routes.api("POST", "networks/{network}/polls/{poll}/options/{option}/vote", call -> {
            Message poll = poll(call);
            if (bool(poll.resource, "ended") || bool(poll.resource, "locked")) {
                throw Routes.fail(403, 403, "This poll takes no more votes");
            }
            boolean known = false;
            for (JsonElement answer : poll.resource.getAsJsonArray("answers")) {
                known |= answer.getAsJsonObject().get("EID").getAsString().equals(call.path("option"));
            }
            if (!known) {
                throw Routes.fail(404, 404, "No such answer");
            }
            poll.votes.put(call.account().eid, call.path("option"));
            return Routes.noContent();
        });
        routes.api("POST", "networks/{network}/polls/{poll}/unvote", call -> {
            Message poll = poll(call);
            if (bool(poll.resource, "ended")) {
                throw Routes.fail(403, 403, "This poll has ended");
            }
            poll.votes.remove(call.account().eid);
            return Routes.noContent();
        });
        routes.api("POST", "networks/{network}/polls/{poll}/end", call -> flag(call, "ended", true));
        routes.api("POST", "networks/{network}/polls/{poll}/lock", call -> flag(call, "locked", true));
        routes.api("POST", "networks/{network}/polls/{poll}/unlock", call -> flag(call, "locked", false));

        routes.api("GET", "networks/{network}/events", this::events);
        routes.api("POST", "networks/{network}/events", call -> {
            create(call, "event", false);
            return Routes.noContent();
        });
        routes.api("PUT", "networks/{network}/events/{event}", call -> edit(call, "event"));
    }

    private MockResponse timeline(Call call) {
        Store.Network network = call.network();
        Store.Account account = call.account();
        Instant before = instant(call.query("date_before"));
        Instant after = instant(call.query("date_after"));
        String user = call.query("user");
        String group = call.query("group");
        List<Message> found = messages.values().stream()
                .filter(msg -> msg.network == network && msg.parent() == null && visible(msg, account))
                .filter(msg -> List.of("update", "news", "poll", "event").contains(msg.type()))
                .filter(msg -> !msg.resource.has("status") || "published".equals(str(msg.resource, "status")))
                .filter(msg -> before == null || msg.created.isBefore(before))
                .filter(msg -> after == null || msg.created.isAfter(after))
                .filter(msg -> user == null || msg.author.eid.equals(user))
                .filter(msg -> group == null || group.equals(recipientEid(msg)))
                .sorted(Comparator.comparing((Message msg) -> msg.pinner != null).thenComparing(msg -> msg.created).reversed())
                .limit(call.query("limit", 10)).toList();
        return Routes.ok(messages(call, found, found.size()));
    }

    /** Filters: parent (comments, oldest first), parentCommentEID (replies), type, status, date_before. */
    private MockResponse list(Call call) {
        Store.Network network = call.network();
        Store.Account account = call.account();
        String parent = call.query("parent");
        String parentComment = call.query("parentCommentEID");
        String type = call.query("type");
        String status = call.query("status");
        Instant before = instant(call.query("date_before"));
        List<Message> found = messages.values().stream()
                .filter(msg -> msg.network == network && visible(msg, account))
                .filter(msg -> parent != null ? parent.equals(msg.parent()) : msg.parent() == null)
                .filter(msg -> parentComment == null || parentComment.equals(str(msg.resource, "parentCommentEID")))
                .filter(msg -> type == null || type.equals(msg.type()))
                .filter(msg -> status == null || status.isEmpty() || status.equals(str(msg.resource, "status")))
                .filter(msg -> before == null || msg.created.isBefore(before))
                .sorted(parent != null ? Comparator.comparing((Message msg) -> msg.created)
                        : Comparator.comparing((Message msg) -> msg.created).reversed())
                .toList();
        int offset = Math.min(call.query("offset", 0), found.size());
        List<Message> page = found.subList(offset, Math.min(found.size(), offset + call.query("limit", 10)));
        return Routes.ok(messages(call, page, found.size()));
    }

    /** Future events start now or later (or at start_from), soonest first; past ones latest first. */
    private MockResponse events(Call call) {
        Store.Network network = call.network();
        Store.Account account = call.account();
        boolean past = "past".equals(call.query("period"));
        Instant from = call.query("start_from") == null ? Instant.now() : instant(call.query("start_from"));
        Comparator<Message> byStart = Comparator.comparing(MessagesHandler::start);
        List<Message> found = messages.values().stream()
                .filter(msg -> msg.network == network && "event".equals(msg.type()) && visible(msg, account))
                .filter(msg -> past ? start(msg).isBefore(from) : !start(msg).isBefore(from))
                .sorted(past ? byStart.reversed() : byStart).toList();
        String lastSeen = call.query("last_seen");
        int offset = 0;
        for (int i = 0; lastSeen != null && i < found.size(); i++) {
            if (found.get(i).eid.equals(lastSeen)) {
                offset = i + 1;
            }
        }
        List<Message> page = found.subList(offset, Math.min(found.size(), offset + call.query("limit", 10)));
        return Routes.ok(messages(call, page, found.size()));
    }

    /** Stores a new message of the body's messageType (or the fixed type of news, polls and events). */
    private MockResponse create(Call call, String type, boolean withConversation) {
        Store.Network network = call.network();
        Store.Profile author = network.profile(call.account());
        JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
        if (!body.has("messageType")) {
            body.addProperty("messageType", type);
        }
        String title = str(body, "title");
        boolean needsTitle = List.of("news", "poll", "event").contains(str(body, "messageType"));
        if (needsTitle && (title == null || title.isBlank())) {
            throw Routes.fail(400, 400, "A title is required");
        }
        String parent = body.has("parent") && !body.get("parent").isJsonNull()
                ? body.getAsJsonObject("parent").get("EID").getAsString() : null;
        if (parent != null) {
            Message on = messages.get(parent);
            if (on == null) {
                throw Routes.fail(404, 404, "No such message");
            }
            if (!bool(on.resource, "commentable") || bool(on.resource, "locked")) {
                throw Routes.fail(403, 403, "Comments are closed");
            }
            on.subscribed.add(call.account().eid);
        }
        if (body.has("answers")) {
            for (JsonElement answer : body.getAsJsonArray("answers")) {
                JsonObject a = answer.getAsJsonObject();
                if (!a.has("EID") || a.get("EID").isJsonNull()) {
                    a.addProperty("EID", store.eid());
                }
            }
        }
        if (body.has("htmlBody") && !body.has("body")) {
            body.addProperty("body", body.get("htmlBody").getAsString().replaceAll("<[^>]*>", ""));
        }
        for (String flag : List.of("commentable", "reactable")) {
            if (!body.has(flag) || body.get(flag).isJsonNull()) {
                body.addProperty(flag, true);
            }
        }
        if (body.has("isReactable") && !body.get("isReactable").isJsonNull()) {
            body.add("reactable", body.remove("isReactable"));
        }
        for (String[] pair : new String[][] {{"allowComments", "commentable"}, {"allowReactions", "reactable"}}) {
            if (body.has(pair[0]) && !body.get(pair[0]).isJsonNull()) {
                body.add(pair[1], body.remove(pair[0]));
            }
        }
        if (!body.has("status") && "news".equals(str(body, "messageType"))) {
            body.addProperty("status", "published");
        }
        offsets(body);
        Message message = new Message(store.eid(), network, author, body);
        message.subscribed.add(call.account().eid);
        messages.put(message.eid, message);
        JsonObject reply = new JsonObject();
        reply.addProperty("EID", message.eid);
        reply.addProperty("type", "message");
        if (withConversation) {
            reply.add("data", new JsonObject());
        }
        return Routes.ok(reply);
    }

    /** Replaces the fields the author sent again; the earlier values go to the message's history. */
    private MockResponse edit(Call call, String param) {
        Message message = own(call, param);
        JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
        offsets(body);
        JsonObject before = new JsonObject();
        for (String key : body.keySet()) {
            if (message.resource.has(key)) {
                before.add(key, message.resource.get(key).deepCopy());
            }
        }
        before.addProperty("lastEdited", date(message.lastEdited == null ? message.created : message.lastEdited));
        message.history.add(before);
        body.entrySet().stream().filter(e -> !e.getValue().isJsonNull())
                .forEach(e -> message.resource.add(e.getKey(), e.getValue()));
        message.lastEdited = Instant.now();
        return Routes.noContent();
    }

    /** An event's start and end as the app sends them (date, time, time zone) get the zone's offset then, as the seed's have it. */
    private static void offsets(JsonObject body) {
        for (String key : List.of("start", "end")) {
            if (body.get("event") instanceof JsonObject event && event.get(key) instanceof JsonObject at && str(at, "time") != null
                    && str(at, "timeZone") != null && !at.has("timeZoneOffset")) {
                at.addProperty("timeZoneOffset", ZonedDateTime.of(LocalDate.parse(str(at, "date")), LocalTime.parse(str(at, "time")),
                        ZoneId.of(str(at, "timeZone"))).format(DateTimeFormatter.ofPattern("xxx")));
            }
        }
    }

    private MockResponse pin(Call call, boolean pin) {
        call.network();
        JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
        Message message = messages.get(body.get("messageEID").getAsString());
        if (message == null) {
            throw Routes.fail(404, 404, "No such message");
        }
        if (pin) {
            messages.values().forEach(msg -> msg.pinner = null);
            message.pinner = message.network.profile(call.account());
        } else {
            message.pinner = null;
        }
        return Routes.noContent();
    }

    private MockResponse cancel(Call call, boolean canceled) {
        Message message = event(call, "message");
        if (message.author.account != call.account()) {
            throw Routes.fail(403, 403, "Only the organizer can do this");
        }
        message.resource.getAsJsonObject("event").addProperty("canceled", canceled);
        return Routes.noContent();
    }

    private MockResponse flag(Call call, String flag, boolean value) {
        Message poll = poll(call);
        if (poll.author.account != call.account()) {
            throw Routes.fail(403, 403, "Only the author can do this");
        }
        poll.resource.addProperty(flag, value);
        return Routes.noContent();
    }

    private MockResponse mark(Call call, Predicate<Message> change) {
        change.test(message(call, "message"));
        return Routes.noContent();
    }

    private MockResponse users(Call call, Message message, Predicate<String> which) {
        JsonArray users = new JsonArray();
        message.network.profiles.values().stream().filter(p -> which.test(p.account.eid))
                .sorted(Comparator.comparing(p -> str(p.resource, "fullName") == null ? "" : str(p.resource, "fullName")))
                .forEach(p -> users.add(NetworkHandler.profile(p)));
        return Routes.ok(collection("users", page(call, users), users.size()));
    }

    private Message message(Call call, String param) {
        Store.Network network = call.network();
        Message message = messages.get(call.path(param));
        if (message == null || message.network != network || !visible(message, call.account())) {
            throw Routes.fail(404, 404, "No such message");
        }
        return message;
    }

    private Message own(Call call, String param) {
        Message message = message(call, param);
        if (message.author.account != call.account()) {
            throw Routes.fail(403, 403, "Only the author can change this message");
        }
        return message;
    }

    private Message poll(Call call) {
        Message poll = message(call, "poll");
        if (!"poll".equals(poll.type())) {
            throw Routes.fail(404, 404, "No such message");
        }
        return poll;
    }

    private Message event(Call call, String param) {
        Message event = message(call, param);
        if (!"event".equals(event.type())) {
            throw Routes.fail(404, 404, "No such message");
        }
        return event;
    }

    /** A message addressed to a group is for its members; anything else is for the whole network. */
    boolean visible(Message message, Store.Account account) {
        if (message.author.account == account) {
            return true;
        }
        if (message.parent() != null) {
            Message parent = messages.get(message.parent());
            return parent != null && visible(parent, account);
        }
        Store.Group group = group(message);
        return group == null || group.members.contains(account.eid) || !"draft".equals(str(message.resource, "status"))
                && !"secret".equals(str(group.resource, "groupType"));
    }

    private Set<String> audience(Message message) {
        Store.Group group = group(message);
        Set<String> eids = new HashSet<>();
        message.network.profiles.keySet().stream().filter(eid -> group == null || group.members.contains(eid)).forEach(eids::add);
        return eids;
    }

    private Store.Group group(Message message) {
        String eid = recipientEid(message);
        return message.network.groups.stream().filter(g -> g.eid.equals(eid)).findFirst().orElse(null);
    }

    private static String recipientEid(Message message) {
        JsonElement recipient = message.resource.get("recipient");
        if ((recipient == null || recipient.isJsonNull()) && message.resource.has("recipients")
                && message.resource.getAsJsonArray("recipients").size() > 0) {
            recipient = message.resource.getAsJsonArray("recipients").get(0);
        }
        return recipient == null || recipient.isJsonNull() ? null : recipient.getAsJsonObject().get("EID").getAsString();
    }

    private JsonObject messages(Call call, List<Message> list, int total) {
        JsonArray array = new JsonArray();
        list.forEach(msg -> array.add(view(call, msg)));
        return collection("messages", array, total);
    }

    /** The message as the caller sees it, with the parts that the embed query asks for. */
    JsonObject view(Call call, Message message) {
        Store.Account account = call.account();
        JsonObject body = message.resource.deepCopy();
        body.remove("parent");
        body.addProperty("EID", message.eid);
        body.addProperty("type", "message");
        if (message.parent() != null) {
            body.addProperty("parentEID", message.parent());
        }
        body.addProperty("created", date(message.created));
        if (message.lastEdited != null) {
            body.addProperty("lastEdited", date(message.lastEdited));
        }
        List<Message> comments = messages.values().stream().filter(c -> message.eid.equals(c.parent())).toList();
        body.addProperty("numComments", comments.size());
        body.addProperty("numReplies", (int) messages.values().stream()
                .filter(c -> message.eid.equals(str(c.resource, "parentCommentEID"))).count());
        body.addProperty("numLikes", message.reactions.size());
        JsonArray stats = new JsonArray();
        for (String type : new LinkedHashSet<>(message.reactions.values())) {
            JsonObject stat = new JsonObject();
            stat.addProperty("type", type);
            stat.addProperty("total", (int) message.reactions.values().stream().filter(type::equals).count());
            stats.add(stat);
        }
        body.add("reactionStats", stats);
        Set<String> audience = audience(message);
        body.addProperty("numRecipients", audience.size());
        body.addProperty("numReaders", message.read.size());
        body.addProperty("numAcknowledged", message.acknowledged.size());
        if (message.pinner != null) {
            body.add("pinned", new JsonObject());
        }
        if (body.has("answers")) {
            body.addProperty("numVotes", message.votes.size());
            for (JsonElement element : body.getAsJsonArray("answers")) {
                JsonObject answer = element.getAsJsonObject();
                String eid = answer.get("EID").getAsString();
                long votes = message.votes.values().stream().filter(eid::equals).count();
                answer.addProperty("type", "answer");
                answer.addProperty("numVotes", votes);
                answer.addProperty("percentageVotes", message.votes.isEmpty() ? 0 : Math.round(100f * votes / message.votes.size()));
                answer.addProperty("hasUserVoted", eid.equals(message.votes.get(account.eid)));
            }
        }
        if (body.has("event") && body.get("event").isJsonObject()) {
            JsonObject event = body.getAsJsonObject("event");
            JsonObject counts = new JsonObject();
            for (String status : List.of("yes", "no", "maybe")) {
                counts.addProperty(status, (int) message.rsvps.values().stream().filter(status::equals).count());
            }
            counts.addProperty("unspecified", (int) audience.stream().filter(eid -> !message.rsvps.containsKey(eid)).count());
            event.add("responderCounts", counts);
            if (!event.has("canceled")) {
                event.addProperty("canceled", false);
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("hasLiked", message.reactions.containsKey(account.eid));
        if (message.reactions.containsKey(account.eid)) {
            user.addProperty("reactionType", message.reactions.get(account.eid));
        }
        user.addProperty("hasVoted", message.votes.containsKey(account.eid));
        user.addProperty("read", message.read.contains(account.eid));
        user.addProperty("acknowledged", message.acknowledged.contains(account.eid));
        user.addProperty("subscribed", message.subscribed.contains(account.eid));
        user.addProperty("permissions", (message.author.account == account ? "read,edit,delete,pin,lock,end"
                + ("event".equals(message.type()) ? ",cancel,reinstate" : "") + ("news".equals(message.type()) ? ",duplicate" : "")
                : "read,pin") + ",comment,like" + ("poll".equals(message.type()) ? ",vote" : ""));
        if ("event".equals(message.type())) {
            user.addProperty("rsvp", message.rsvps.getOrDefault(account.eid, "unspecified"));
            user.add("reminders", message.reminders.getOrDefault(account.eid, new JsonArray()));
        }
        body.add("_user", user);

        Set<String> embed = new HashSet<>();
        for (String token : NetworkHandler.embeds(call.query("embed"))) {
            embed.add(token.replaceFirst("^messages(:[^.]*)?\\.", ""));
        }
        call.url.queryParameterNames().stream().filter(n -> !n.contains("[")).forEach(n -> {
            if (n.startsWith("embed")) {
                NetworkHandler.embeds(call.query(n)).forEach(t -> embed.add(t.replaceFirst("^messages(:[^.]*)?\\.", "")));
            }
        });
        JsonObject embedded = new JsonObject();
        if (embed.contains("author")) {
            embedded.add("author", NetworkHandler.profile(message.author));
        }
        JsonArray recipients = recipients(call, message);
        if (embed.contains("recipient") && recipients.size() > 0) {
            embedded.add("recipient", recipients.get(0));
        }
        if (embed.contains("recipients")) {
            embedded.add("recipients", recipients);
        }
        if (embed.contains("recentCommenters")) {
            JsonArray commenters = new JsonArray();
            comments.stream().map(c -> c.author).distinct().limit(3).forEach(p -> commenters.add(NetworkHandler.profile(p)));
            embedded.add("recentCommenters", commenters);
        }
        if (embed.contains("pinner") && message.pinner != null) {
            embedded.add("pinner", NetworkHandler.profile(message.pinner));
        }
        if (embed.contains("parent") && message.parent() != null && messages.containsKey(message.parent())) {
            JsonObject parent = messages.get(message.parent()).resource.deepCopy();
            parent.addProperty("EID", message.parent());
            parent.addProperty("type", "message");
            parent.remove("parent");
            embedded.add("parent", parent);
        }
        if (embed.contains("rsvpSortedAudience")) {
            JsonArray people = new JsonArray();
            message.network.profiles.values().stream().filter(p -> audience.contains(p.account.eid))
                    .sorted(Comparator.comparing(p -> List.of("yes", "maybe", "no", "unspecified")
                            .indexOf(message.rsvps.getOrDefault(p.account.eid, "unspecified"))))
                    .forEach(p -> people.add(NetworkHandler.profile(p)));
            embedded.add("rsvpSortedAudience", people);
        }
        for (String media : List.of("attachments", "images", "files", "videos")) {
            if (embed.contains(media)) {
                embedded.add(media, new JsonArray());
            }
        }
        body.add("_embedded", embedded);
        return body;
    }

    private JsonArray recipients(Call call, Message message) {
        JsonArray recipients = new JsonArray();
        List<JsonElement> sent = new ArrayList<>();
        if (message.resource.has("recipient") && !message.resource.get("recipient").isJsonNull()) {
            sent.add(message.resource.get("recipient"));
        }
        if (message.resource.has("recipients")) {
            message.resource.getAsJsonArray("recipients").forEach(sent::add);
        }
        for (JsonElement element : sent) {
            String eid = element.getAsJsonObject().get("EID").getAsString();
            message.network.groups.stream().filter(g -> g.eid.equals(eid)).findFirst()
                    .ifPresentOrElse(g -> recipients.add(NetworkHandler.group(g, call.account())), () -> {
                        if (eid.equals(message.network.eid)) {
                            recipients.add(NetworkHandler.view(message.network, call.account()));
                        } else {
                            message.network.profiles.values().stream().filter(p -> p.eid.equals(eid)).findFirst()
                                    .ifPresent(p -> recipients.add(NetworkHandler.profile(p)));
                        }
                    });
        }
        return recipients;
    }

    private static Instant start(Message message) {
        JsonObject start = message.resource.getAsJsonObject("event").getAsJsonObject("start");
        String offset = start.has("timeZoneOffset") ? start.get("timeZoneOffset").getAsString() : "Z";
        return OffsetDateTime.parse(start.get("date").getAsString() + "T" + start.get("time").getAsString() + offset)
                .toInstant();
    }

    private static JsonArray page(Call call, JsonArray all) {
        JsonArray page = new JsonArray();
        int offset = call.query("offset", 0);
        int limit = call.query("limit", all.size());
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static JsonObject collection(String key, JsonArray items, int total) {
        JsonObject body = NetworkHandler.embedded(key, items);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", total);
        body.add("_pagination", pagination);
        return body;
    }

    /** java.util.Date as the app's Gson reads it. */
    static String date(Instant instant) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(Date.from(instant));
    }

    /** An ISO 8601 date time with an offset as +00:00, +0000 or Z; null stays null. */
    static Instant instant(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        String v = value.replace(' ', '+').replaceFirst("([+-]\\d\\d)(\\d\\d)$", "$1:$2");
        return ZonedDateTime.parse(v, DateTimeFormatter.ISO_DATE_TIME).toInstant();
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean bool(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }
}
