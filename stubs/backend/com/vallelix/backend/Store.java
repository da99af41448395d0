package com.vallelix.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;

/**
 * What the stand-in holds: networks with their members' profiles and groups, accounts with their
 * passwords, sessions (token pairs), and what the app has sent. Starts empty or from a seed file
 * (stubs/backend/seed.json): {"network": {...}, "networks": [...], "users": [...], "groups": [...], "messages": [...],
 * "conversations": [...], "platformAnnouncement": {...}}: "network" holds the top-level groups, messages and conversations;
 * further "networks" hold their own "groups". A user is a member of every network whose "members" (logins) list it, and of
 * every network without that list. The keys in *_SETTINGS configure the stand-in; every other key of a
 * network, user or group is served as a property of it.
 */
final class Store {
    static final Gson GSON = new Gson();
    static final Set<String> NETWORK_SETTINGS =
            Set.of("identityProvider", "menu", "activityControl", "featureAnnouncements", "apps",
                    "eventReminderOptions", "pages", "tags", "tasks", "files", "journeys", "featured", "groupTypes", "roles",
                    "members", "groups");
    static final Set<String> USER_SETTINGS = Set.of("login", "password", "permissions", "activityControlExempt", "invited", "alerts",
            "temporaryPassword", "invitationType");
    static final Set<String> GROUP_SETTINGS = Set.of("members");
    /** Lifetime of an access token, in seconds. */
    static final int TOKEN_SECONDS = 3600;

    final Map<String, Network> networks = new LinkedHashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    /** By access token and by refresh token. */
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long lastId;
    /** The platform-wide announcement (id, type, messageParameters, linkUrl), or null. */
    JsonObject platformAnnouncement;
    /** The seed's messages (MessagesHandler stores them). */
    final List<JsonObject> seedMessages = new ArrayList<>();
    /** The seed's conversations (ConversationsHandler stores them). */
    final List<JsonObject> seedConversations = new ArrayList<>();

    static final class Network {
        final String eid;
        final JsonObject resource;
        final JsonObject settings;
        /** By account EID. */
        final Map<String, Profile> profiles = new LinkedHashMap<>();
        /** By account EID: the profile that an invited account gets when it joins. */
        final Map<String, Profile> invited = new HashMap<>();
        final List<Group> groups = new ArrayList<>();
        final List<JsonObject> announcements = new ArrayList<>();
        /** How many of the profile's conversations hold messages it hasn't read (ConversationsHandler counts them). */
        ToIntFunction<Profile> unreadConversations = profile -> 0;
        /** How many of the profile's alerts are unread (AlertsHandler counts them). */
        ToIntFunction<Profile> unreadAlerts = profile -> 0;

        /** How many of the tasks assigned to the profile it hasn't read (TaskHandler counts them). */
        ToIntFunction<Profile> newTasks = profile -> 0;

        Network(String eid, JsonObject resource, JsonObject settings) {
            this.eid = eid;
            this.resource = resource;
            this.settings = settings;
        }

        Profile profile(Account account) {
            return profiles.get(account.eid);
        }
    }

    static final class Account {
        final String eid;
        final JsonObject resource;
        final JsonObject settings;
        /** EIDs of the feature announcements read. */
        final Set<String> read = new HashSet<>();
        /** Spans connected to the emitter: {from, to}, to null while connected. */
        final List<Instant[]> online = new ArrayList<>();
        /** When a password reset link was last asked for, or null. */
        Instant resetRequested;

        Account(String eid, JsonObject resource, JsonObject settings) {
            this.eid = eid;
            this.resource = resource;
            this.settings = settings;
        }

        String login() {
            return settings.get("login").getAsString();
        }
    }

    /** An account's user in one network. */
    static final class Profile {
        final String eid;
        final Account account;
        final JsonObject resource;
        Instant statementAccepted;

        Profile(String eid, Account account, JsonObject resource) {
            this.eid = eid;
            this.account = account;
            this.resource = resource;
        }
    }

    static final class Group {
        final String eid;
        final JsonObject resource;
        /** Account EIDs. */
        final Set<String> members = new HashSet<>();
        /** Account EIDs of the members who turned the group's notifications off. */
        final Set<String> muted = new HashSet<>();
        /** Account EIDs of those who asked to join a group that one can't join at once. */
        final Set<String> requested = new HashSet<>();

        Group(String eid, JsonObject resource) {
            this.eid = eid;
            this.resource = resource;
        }
    }

    record Session(Account account, String clientId, String accessToken, String refreshToken, Instant expires) {
    }

    String eid() {
        return String.format("%024x", ++lastId);
    }

    Account account(String login) {
        return accounts.values().stream().filter(a -> a.login().equalsIgnoreCase(login)).findFirst().orElse(null);
    }

    Account accountForToken(String accessToken) {
        Session session = sessions.get(accessToken);
        return session != null && session.accessToken.equals(accessToken) && session.expires.isAfter(Instant.now())
                ? session.account : null;
    }

    Session newSession(Account account, String clientId) {
        Session session = new Session(account, clientId, token(), token(), Instant.now().plusSeconds(TOKEN_SECONDS));
        sessions.put(session.accessToken, session);
        sessions.put(session.refreshToken, session);
        return session;
    }

    /** Trades a refresh token for a new session; the old one ends. Null for an unknown token. */
    Session refresh(String refreshToken, String clientId) {
        Session old = sessions.get(refreshToken);
        if (old == null || !old.refreshToken.equals(refreshToken) || !old.clientId.equals(clientId)) {
            return null;
        }
        revoke(refreshToken);
        return newSession(old.account, clientId);
    }

    /** Ends the session that the access or refresh token belongs to. */
    void revoke(String token) {
        Session session = sessions.get(token);
        if (session != null) {
            sessions.remove(session.accessToken);
            sessions.remove(session.refreshToken);
        }
    }

    /** Seconds the account has been connected to the emitter since the start of today in the zone. */
    long usageSeconds(Account account, ZoneId zone) {
        Instant now = Instant.now();
        Instant day = LocalDate.now(zone).atStartOfDay(zone).toInstant();
        long seconds = 0;
        for (Instant[] span : account.online) {
            Instant from = span[0].isAfter(day) ? span[0] : day;
            Instant to = span[1] == null ? now : span[1];
            seconds += Math.max(0, Duration.between(from, to).getSeconds());
        }
        return seconds;
    }

    void seed(Path file) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        if (seed.has("platformAnnouncement") && seed.get("platformAnnouncement").isJsonObject()) {
            platformAnnouncement = seed.getAsJsonObject("platformAnnouncement");
        }
        List<JsonElement> sources = new ArrayList<>(List.of(seed.get("network")));
        list(seed, "networks").forEach(sources::add);
        for (JsonElement element : sources) {
            JsonObject source = element.getAsJsonObject();
            Network network = new Network(eid(), without(source, NETWORK_SETTINGS), only(source, NETWORK_SETTINGS));
            networks.put(network.eid, network);
            if (network.settings.has("featureAnnouncements")) {
                for (JsonElement announcement : network.settings.getAsJsonArray("featureAnnouncements")) {
                    JsonObject a = announcement.getAsJsonObject().deepCopy();
                    a.addProperty("EID", eid());
                    network.announcements.add(a);
                }
            }
        }
        for (JsonElement element : list(seed, "users")) {
            JsonObject user = element.getAsJsonObject();
            Account account = new Account(eid(), without(user, USER_SETTINGS), only(user, USER_SETTINGS));
            accounts.put(account.eid, account);
            boolean invited = user.has("invited") && user.get("invited").getAsBoolean();
            for (Network network : networks.values()) {
                if (!network.settings.has("members") || network.settings.getAsJsonArray("members").contains(user.get("login"))) {
                    (invited ? network.invited : network.profiles).put(account.eid, new Profile(eid(), account, account.resource.deepCopy()));
                }
            }
        }
        list(seed, "messages").forEach(m -> seedMessages.add(m.getAsJsonObject()));
        list(seed, "conversations").forEach(c -> seedConversations.add(c.getAsJsonObject()));
        for (Network network : networks.values()) {
            boolean first = network == networks.values().iterator().next();
            for (JsonElement element : first ? list(seed, "groups") : list(network.settings, "groups")) {
                Group group = new Group(eid(), without(element.getAsJsonObject(), GROUP_SETTINGS));
                for (JsonElement login : list(element.getAsJsonObject(), "members")) {
                    group.members.add(account(login.getAsString()).eid);
                }
                network.groups.add(group);
            }
        }
    }

    private static Iterable<JsonElement> list(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : List.of();
    }

    private static JsonObject without(JsonObject source, Set<String> keys) {
        JsonObject copy = source.deepCopy();
        keys.forEach(copy::remove);
        return copy;
    }

    private static JsonObject only(JsonObject source, Set<String> keys) {
        JsonObject copy = new JsonObject();
        keys.stream().filter(source::has).forEach(k -> copy.add(k, source.get(k).deepCopy()));
        return copy;
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }
}
