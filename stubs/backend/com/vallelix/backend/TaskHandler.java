/*
 * Keeps each network's tasks and tags in memory, in two maps keyed by network EID, and answers the
 * task routes from them, so all state lives in those maps and in each Task's mutable fields. The
 * constructor fills both maps from the network settings and installs the newTasks counter, so
 * later routes work on that seeded data. Every single-task route resolves its task through find,
 * then task (a deleted task gives 404) and, for edits, editable (anyone but the author gets 403);
 * restore calls find alone so it can still reach a deleted task. view renders a task as a message
 * object, and assigned decides membership through user, group or network recipients, which drives
 * the list filters, permissions, completion rights and the unread count.
 */
package com.vallelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;
import okhttp3.mockwebserver.MockResponse;

/**
 * Tasks and task tags of a network (TaskService, TagService). A network's "tags" setting names its
 * tags; its "tasks" setting seeds tasks ({"title", "author": login, "assignees": [login or group
 * name], "taskType", "dueDate" (or a duration from now, "P3D"), "completed", "tags": [name], "body"}). Lists filter as the query asks
 * (assignee, exclude_recipient, author(s), completed, tags, due dates, recipients), sort by the
 * sort[...] keys in their order and page by offset/limit; the embed list picks the embedded parts. A task is read by
 * its author and by each user who opens it; the network's numNewTasks counts the caller's unread ones.
 */
final class TaskHandler implements Routes.Area {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx");

    private final Store store;
    /** By network EID. */
    private final Map<String, List<Task>> tasks = new HashMap<>();
    private final Map<String, List<JsonObject>> tags = new HashMap<>();

    private static final class Task {
        final String eid;
        final String authorEid;
        final Instant created = Instant.now();
        JsonObject fields = new JsonObject();
        /** {EID, type} of the users, groups or network it is assigned to. */
        JsonArray recipients = new JsonArray();
        Set<String> tagEids = new LinkedHashSet<>();
        List<String> attachments = new ArrayList<>();
        boolean completed;
        Instant completedAt;
        String completedBy;
        boolean deleted;
        /** Profile EIDs of those who have read it: its author and those who opened it. */
        final Set<String> read = new HashSet<>();

        Task(String eid, String authorEid) {
            this.eid = eid;
            this.authorEid = authorEid;
            read.add(authorEid);
        }

        String title() {
            return fields.has("title") ? fields.get("title").getAsString() : "";
        }

        Instant due() {
            return fields.has("dueDate") && !fields.get("dueDate").isJsonNull()
                    ? OffsetDateTime.parse(fields.get("dueDate").getAsString()).toInstant() : null;
        }
    }

    TaskHandler(Store store) {
        this.store = store;
        for (Store.Network network : store.networks.values()) {
            List<JsonObject> own = tags.computeIfAbsent(network.eid, k -> new ArrayList<>());
            for (JsonElement name : list(network.settings, "tags")) {
                JsonObject tag = new JsonObject();
                tag.addProperty("EID", store.eid());
                JsonObject recommended = new JsonObject();
                recommended.addProperty("name", name.getAsString());
                tag.add("recommended", recommended);
                own.add(tag);
            }
            for (JsonElement element : list(network.settings, "tasks")) {
                JsonObject seed = element.getAsJsonObject();
                Task task = new Task(store.eid(), network.profile(store.account(seed.get("author").getAsString())).eid);
                for (String key : List.of("title", "body", "taskType", "dueDate")) {
                    if (seed.has(key)) {
                        task.fields.add(key, seed.get(key));
                    }
                }
                if (seed.has("dueDate") && seed.get("dueDate").getAsString().startsWith("P")) {
                    task.fields.addProperty("dueDate", format(Instant.now().plus(Duration.parse(seed.get("dueDate").getAsString()))));
                }
                for (JsonElement assignee : list(seed, "assignees")) {
                    Store.Account account = store.account(assignee.getAsString());
                    task.recipients.add(account != null ? ref(network.profile(account).eid, "user")
                            : ref(network.groups.stream().filter(g -> g.resource.get("name").getAsString()
                            .equals(assignee.getAsString())).findFirst().orElseThrow().eid, "group"));
                }
                for (JsonElement name : list(seed, "tags")) {
                    own.stream().filter(t -> t.getAsJsonObject("recommended").get("name").getAsString()
                            .equals(name.getAsString())).forEach(t -> task.tagEids.add(t.get("EID").getAsString()));
                }
                task.completed = seed.has("completed") && seed.get("completed").getAsBoolean();
                task.completedAt = task.completed ? Instant.now() : null;
                tasks.computeIfAbsent(network.eid, k -> new ArrayList<>()).add(task);
            }
            network.newTasks = me -> (int) tasks.getOrDefault(network.eid, List.of()).stream()
                    .filter(t -> !t.deleted && !t.read.contains(me.eid) && assigned(network, t, me.eid)).count();
        }
    }

    @Override
    public void register(Routes routes) {
        routes.api("GET", "networks/{network}/tags", call -> {
            JsonArray all = new JsonArray();
            tags.getOrDefault(call.network().eid, List.of()).forEach(all::add);
            return Routes.ok(NetworkHandler.embedded("tags", all));
        });
        routes.api("GET", "networks/{network}/tasks", this::list);
        routes.api("POST", "networks/{network}/tasks", this::create);
        routes.api("GET", "networks/{network}/tasks/authors", this::authors);
        routes.api("GET", "networks/{network}/tasks/{task}", call -> {
            Task task = task(call);
            task.read.add(me(call));
            return Routes.ok(view(call, task, null, embeds(call, "")));
        });
        routes.api("PUT", "networks/{network}/tasks/{task}", call -> {
            Task task = editable(call);
            JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
            task.fields.add("title", body.get("subject"));
            task.fields.add("dueDate", body.get("due"));
            task.fields.add("body", body.get("body"));
            task.fields.add("markdownBody", body.get("bodyMarkdown"));
            task.tagEids = eids(body, "tags");
            task.attachments = new ArrayList<>(eids(body, "images"));
            task.attachments.addAll(eids(body, "files"));
            return Routes.noContent();
        });
        routes.api("DELETE", "networks/{network}/tasks/{task}", call -> {
            editable(call).deleted = true;
            return Routes.noContent();
        });
        routes.api("PUT", "networks/{network}/tasks/{task}/restore", call -> {
            Task task = find(call);
            if (!task.authorEid.equals(me(call))) {
                throw Routes.fail(403, 403, "Only the author restores a task");
            }
            task.deleted = false;
            return Routes.noContent();
        });
        routes.api("GET", "networks/{network}/tasks/{task}/assignees", call -> {
            Task task = task(call);
            String completed = call.query("completed");
            String name = call.query("q");
            List<Store.Profile> users = call.network().profiles.values().stream()
                    .filter(p -> assigned(call.network(), task, p.eid))
                    .filter(p -> completed == null || task.completed == Boolean.parseBoolean(completed))
                    .filter(p -> name == null || fullName(p).toLowerCase().contains(name.toLowerCase()))
                    .sorted(Comparator.comparing(TaskHandler::fullName)).toList();
            JsonArray page = new JsonArray();
            paged(call, users.stream()).forEach(p -> page.add(NetworkHandler.profile(p)));
            return Routes.ok(collection("users", page, users.size()));
        });
        routes.api("POST", "networks/{network}/tasks/{task}/completed", call -> complete(call, true));
        routes.api("POST", "networks/{network}/tasks/{task}/ongoing", call -> complete(call, false));
    }

    private MockResponse list(Call call) {
        Store.Network network = call.network();
        String parent = call.query("parent");
        if (parent != null) {
            return assignees(call, network, parent);
        }
        Predicate<Task> keep = t -> !t.deleted;
        String assignee = call.query("assignee");
        if (assignee != null) {
            keep = keep.and(t -> assigned(network, t, assignee));
        }
        String excluded = call.query("exclude_recipient");
        if (excluded != null) {
            keep = keep.and(t -> !assigned(network, t, excluded));
        }
        String author = call.query("author");
        if (author != null) {
            keep = keep.and(t -> t.authorEid.equals(author));
        }
        Set<String> authors = csv(call.query("authors"));
        if (!authors.isEmpty()) {
            keep = keep.and(t -> authors.contains(t.authorEid));
        }
        String completed = call.query("completed");
        if (completed != null) {
            keep = keep.and(t -> t.completed == Boolean.parseBoolean(completed));
        }
        Set<String> tagEids = csv(call.query("tags"));
        if (!tagEids.isEmpty()) {
            keep = keep.and(t -> t.tagEids.stream().anyMatch(tagEids::contains));
        }
        Instant from = instant(call.query("due_date_from"));
        Instant to = instant(call.query("due_date_to"));
        if (from != null || to != null) {
            keep = keep.and(t -> t.due() != null && (from == null || !t.due().isBefore(from))
                    && (to == null || !t.due().isAfter(to)));
        }
        Set<String> recipients = csv(call.query("recipients"));
        if (!recipients.isEmpty()) {
            keep = keep.and(t -> recipients.stream().anyMatch(r -> assigned(network, t, r)));
        }
        Comparator<Task> order = (a, b) -> 0;
        for (String name : call.url.queryParameterNames()) {
            if (name.startsWith("sort[")) {
                Comparator<Task> key = switch (name.substring(5, name.length() - 1)) {
                    case "dueDate" -> Comparator.comparing(Task::due, Comparator.nullsLast(Comparator.naturalOrder()));
                    case "title" -> Comparator.comparing(Task::title, String.CASE_INSENSITIVE_ORDER);
                    case "completedAt" -> Comparator.comparing((Task t) -> t.completedAt,
                            Comparator.nullsLast(Comparator.naturalOrder()));
                    default -> Comparator.comparing((Task t) -> t.created);
                };
                order = order.thenComparing("desc".equals(call.query(name)) ? key.reversed() : key);
            }
        }
        List<Task> found = tasks.getOrDefault(network.eid, List.of()).stream().filter(keep).sorted(order).toList();
        List<String> embed = embeds(call, "messages.");
        JsonArray page = new JsonArray();
        paged(call, found.stream()).forEach(t -> page.add(view(call, t, null, embed)));
        return Routes.ok(collection("messages", page, found.size()));
    }

    /** One entry per assigned user of a task (its group recipients expanded), as the assignee list reads it. */
    private MockResponse assignees(Call call, Store.Network network, String parentEid) {
        Task task = tasks.getOrDefault(network.eid, List.of()).stream().filter(t -> t.eid.equals(parentEid))
                .findFirst().orElseThrow(() -> Routes.fail(404, 404, "No such task"));
        String completed = call.query("completed");
        String name = call.query("qRecipientName");
        List<Store.Profile> users = network.profiles.values().stream()
                .filter(p -> assigned(network, task, p.eid))
                .filter(p -> completed == null || task.completed == Boolean.parseBoolean(completed))
                .filter(p -> name == null || fullName(p).toLowerCase().contains(name.toLowerCase())).toList();
        JsonArray page = new JsonArray();
        paged(call, users.stream()).forEach(p -> {
            JsonObject entry = view(call, task, p, List.of("completedBy", "recipients"));
            entry.addProperty("parentEID", task.eid);
            page.add(entry);
        });
        return Routes.ok(collection("messages", page, users.size()));
    }

    private MockResponse create(Call call) {
        Store.Network network = call.network();
        JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
        if (!body.has("title") || body.get("title").getAsString().isBlank()) {
            throw Routes.fail(422, 422, "A task needs a title");
        }
        JsonArray recipients = body.getAsJsonArray("recipients");
        if (recipients == null || recipients.isEmpty()) {
            throw Routes.fail(422, 422, "A task needs an assignee");
        }
        Task task = new Task(store.eid(), me(call));
        for (String key : List.of("title", "body", "markdownBody", "taskType", "dueDate")) {
            if (body.has(key)) {
                task.fields.add(key, body.get(key));
            }
        }
        task.recipients = recipients;
        task.tagEids = eids(body, "tags");
        task.attachments = new ArrayList<>(eids(body, "images"));
        task.attachments.addAll(eids(body, "files"));
        tasks.computeIfAbsent(network.eid, k -> new ArrayList<>()).add(task);
        JsonObject created = new JsonObject();
        created.addProperty("EID", task.eid);
        created.addProperty("type", "message");
        return Routes.json(201, created);
    }

    /** Authors of the tasks assigned (assignee) or not assigned (exclude_recipient) to the given user. */
    private MockResponse authors(Call call) {
        Store.Network network = call.network();
        String assignee = call.query("assignee");
        String excluded = call.query("exclude_recipient");
        String name = call.query("q_author_name");
        Set<String> eids = new LinkedHashSet<>();
        tasks.getOrDefault(network.eid, List.of()).stream().filter(t -> !t.deleted)
                .filter(t -> assignee == null || assigned(network, t, assignee))
                .filter(t -> excluded == null || !assigned(network, t, excluded)).forEach(t -> eids.add(t.authorEid));
        List<Store.Profile> found = network.profiles.values().stream().filter(p -> eids.contains(p.eid))
                .filter(p -> name == null || fullName(p).toLowerCase().contains(name.toLowerCase())).toList();
        JsonArray page = new JsonArray();
        paged(call, found.stream()).forEach(p -> page.add(NetworkHandler.profile(p)));
        return Routes.ok(NetworkHandler.embedded("authors", page));
    }

    private MockResponse complete(Call call, boolean done) {
        Task task = task(call);
        if (!assigned(call.network(), task, me(call))) {
            throw Routes.fail(403, 403, "Only an assignee completes a task");
        }
        task.completed = done;
        task.completedAt = done ? Instant.now() : null;
        task.completedBy = done ? me(call) : null;
        return Routes.noContent();
    }

    /** The task as a message; for one assignee's entry (assignee set) its recipient is that user. */
    private JsonObject view(Call call, Task task, Store.Profile assignee, List<String> embed) {
        Store.Network network = call.network();
        JsonObject body = task.fields.deepCopy();
        body.addProperty("EID", assignee == null ? task.eid : task.eid + "-" + assignee.eid);
        body.addProperty("type", "message");
        body.addProperty("messageType", "task");
        if (!body.has("taskType") || body.get("taskType").isJsonNull()) {
            body.addProperty("taskType", "individual");
        }
        body.addProperty("created", format(task.created));
        body.addProperty("completed", task.completed);
        if (task.completedAt != null) {
            body.addProperty("completedAt", format(task.completedAt));
        }
        long users = network.profiles.values().stream().filter(p -> assigned(network, task, p.eid)).count();
        body.addProperty("numRecipients", task.recipients.size());
        body.addProperty("numAssignees", users);
        body.addProperty("numCompleted", task.completed ? users : 0);
        body.addProperty("numAttachments", task.attachments.size());
        JsonObject user = new JsonObject();
        String me = me(call);
        user.addProperty("permissions", task.authorEid.equals(me) ? "read,edit,delete,complete"
                : assigned(network, task, me) ? "read,complete" : "read");
        user.addProperty("read", task.read.contains(me));
        body.add("_user", user);
        JsonObject embedded = new JsonObject();
        if (embed.contains("author")) {
            embedded.add("author", NetworkHandler.profile(profile(network, task.authorEid)));
        }
        if (embed.contains("recipients")) {
            JsonArray recipients = new JsonArray();
            if (assignee != null) {
                recipients.add(NetworkHandler.profile(assignee));
            } else {
                task.recipients.forEach(r -> recipients.add(recipient(network, call.account(), r.getAsJsonObject())));
            }
            embedded.add("recipients", recipients);
        }
        if (embed.contains("completedBy") && task.completedBy != null) {
            embedded.add("completedBy", NetworkHandler.profile(profile(network, task.completedBy)));
        }
        if (embed.contains("tags")) {
            JsonArray list = new JsonArray();
            tags.getOrDefault(network.eid, List.of()).stream()
                    .filter(t -> task.tagEids.contains(t.get("EID").getAsString())).forEach(list::add);
            embedded.add("tags", list);
        }
        body.add("_embedded", embedded);
        return body;
    }

    private static JsonObject recipient(Store.Network network, Store.Account account, JsonObject ref) {
        String eid = ref.get("EID").getAsString();
        return switch (ref.get("type").getAsString()) {
            case "user" -> NetworkHandler.profile(profile(network, eid));
            case "group" -> network.groups.stream().filter(g -> g.eid.equals(eid)).findFirst()
                    .map(g -> NetworkHandler.group(g, account)).orElse(ref);
            default -> NetworkHandler.view(network, account);
        };
    }

    /** Whether the user (profile EID) is among the task's assignees, through a group or the network too; a group EID matches the group itself. */
    private static boolean assigned(Store.Network network, Task task, String profileEid) {
        Store.Profile profile = network.profiles.values().stream().filter(p -> p.eid.equals(profileEid)).findFirst().orElse(null);
        for (JsonElement element : task.recipients) {
            JsonObject ref = element.getAsJsonObject();
            String eid = ref.get("EID").getAsString();
            switch (ref.get("type").getAsString()) {
                case "user" -> {
                    if (eid.equals(profileEid)) {
                        return true;
                    }
                }
                case "group" -> {
                    if (eid.equals(profileEid) || profile != null && network.groups.stream().anyMatch(g -> g.eid.equals(eid)
                            && g.members.contains(profile.account.eid))) {
                        return true;
                    }
                }
                default -> {
                    if (profile != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private Task find(Call call) {
        return tasks.getOrDefault(call.network().eid, List.of()).stream().filter(t -> t.eid.equals(call.path("task")))
                .findFirst().orElseThrow(() -> Routes.fail(404, 404, "No such task"));
    }

    private Task task(Call call) {
        Task task = find(call);
        if (task.deleted) {
            throw Routes.fail(404, 404, "No such task");
        }
        return task;
    }

    private Task editable(Call call) {
        Task task = task(call);
        if (!task.authorEid.equals(me(call))) {
            throw Routes.fail(403, 403, "Only the author changes a task");
        }
        return task;
    }

    /** The caller's user EID in the network. */
    private static String me(Call call) {
        return call.network().profile(call.account()).eid;
    }

    private static Store.Profile profile(Store.Network network, String eid) {
        return network.profiles.values().stream().filter(p -> p.eid.equals(eid)).findFirst()
                .orElseThrow(() -> Routes.fail(404, 404, "No such user"));
    }

    private static String fullName(Store.Profile profile) {
        return profile.resource.has("fullName") ? profile.resource.get("fullName").getAsString() : "";
    }

    /** The embed query's names under the prefix ("messages." for lists), or all parts for "". */
    private static List<String> embeds(Call call, String prefix) {
        List<String> all = NetworkHandler.embeds(call.query("embed"));
        return prefix.isEmpty() ? List.of("author", "recipients", "completedBy", "tags")
                : all.stream().filter(e -> e.startsWith(prefix)).map(e -> e.substring(prefix.length())).toList();
    }

    private static <T> Stream<T> paged(Call call, Stream<T> all) {
        return all.skip(call.query("offset", 0)).limit(call.query("limit", Integer.MAX_VALUE));
    }

    static JsonObject collection(String key, JsonArray page, int total) {
        JsonObject body = NetworkHandler.embedded(key, page);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", total);
        body.add("_pagination", pagination);
        return body;
    }

    static JsonObject ref(String eid, String type) {
        JsonObject ref = new JsonObject();
        ref.addProperty("EID", eid);
        ref.addProperty("type", type);
        return ref;
    }

    private static Set<String> eids(JsonObject body, String key) {
        Set<String> eids = new LinkedHashSet<>();
        list(body, key).forEach(e -> eids.add(e.getAsJsonObject().get("EID").getAsString()));
        return eids;
    }

    private static Set<String> csv(String value) {
        return value == null ? Set.of() : new LinkedHashSet<>(Arrays.asList(value.split(",")));
    }

    private static Instant instant(String value) {
        return value == null ? null : OffsetDateTime.parse(value).toInstant();
    }

    static String format(Instant instant) {
        return DATE.format(instant.atOffset(ZoneOffset.UTC));
    }

    private static Iterable<JsonElement> list(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonArray() ? object.getAsJsonArray(key) : List.of();
    }
}
