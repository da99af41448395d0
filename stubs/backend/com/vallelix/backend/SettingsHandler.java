/*
 * Keeps settings, do-not-disturb state, reminder choices, accepted document versions, tracking
 * consent, devices, test pushes, pending e-mail confirmations and the links that would be mailed
 * in in-memory maps, keyed mostly by profile EID, by device id for devices and pushes, and by
 * address for mail. Settings, do-not-disturb and reminder entries are created with defaults on
 * first use. Routes.dispatch runs these handlers one at a time under the store's lock. Every route
 * with {user} in its path first goes through own, which rejects any caller other than that user.
 */
package com.vallelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A user's settings in a network: notification targets and privacy ({"notifications": {type:
 * [targets]}, "privacy": {type: option}}), do not disturb (a change goes out on the emitter's
 * "dnd:{network}" channel as {"user", "enabled"}), default event reminders (chosen from the
 * network's "eventReminderOptions", minutes before), the profile fields the user edits and the time
 * zone (kept on the profile; an e-mail address that is not the primary one gets a confirmation link on the network's
 * own address, its "baseUrl", kept as the mail the stand-in would send at GET mail/{address}, and becomes primary when
 * confirmed); the
 * account's push devices and the test pushes asked for them (kept as the push the stand-in would send, at GET
 * pushes/{device}); the network's legal documents ("terms", "privacyStatement", "legalNotice" properties) and their acceptance; usage tracking consent; and the network's apps
 * ("apps" setting) one by one. What the app posts is kept and answered back.
 */
final class SettingsHandler implements Routes.Area {
    /** By profile EID. */
    private final Map<String, JsonObject> settings = new HashMap<>();
    private final Map<String, JsonObject> dnd = new HashMap<>();
    private final Map<String, Set<Integer>> reminders = new HashMap<>();
    /** By profile EID, then document kind: the version accepted. */
    private final Map<String, Map<String, String>> accepted = new HashMap<>();
    private final Map<String, Boolean> tracking = new HashMap<>();
    /** By device id. */
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** By device id: the pushes the stand-in would have sent (their data), kept at GET pushes/{device}. */
    private final Map<String, JsonArray> pushes = new HashMap<>();
    /** By profile EID: the address sent to be confirmed and its token. */
    private final Map<String, String> confirmations = new HashMap<>();
    /** By address: the confirmation link the stand-in would have mailed. */
    private final Map<String, String> mail = new HashMap<>();
    private final Emitter emitter;

    SettingsHandler(Emitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void register(Routes routes) {
        routes.api("GET", "networks/{network}/users/{user}/settings", call -> Routes.ok(settingsOf(own(call))));
        routes.api("POST", "networks/{network}/users/{user}/settings", call -> {
            JsonObject stored = settingsOf(own(call));
            JsonObject sent = JsonParser.parseString(call.body).getAsJsonObject();
            for (String part : new String[] {"notifications", "privacy"}) {
                if (sent.has(part) && sent.get(part).isJsonObject()) {
                    sent.getAsJsonObject(part).entrySet().forEach(e -> stored.getAsJsonObject(part).add(e.getKey(), e.getValue()));
                }
            }
            return Routes.ok(feedback());
        });
        routes.api("GET", "networks/{network}/users/{user}/dnd", call -> Routes.ok(dndOf(own(call))));
        routes.api("POST", "networks/{network}/users/{user}/dnd", call -> {
            Store.Profile profile = own(call);
            JsonObject stored = dndOf(profile);
            JsonParser.parseString(call.body).getAsJsonObject().entrySet().stream()
                    .filter(e -> !e.getValue().isJsonNull()).forEach(e -> stored.add(e.getKey(), e.getValue()));
            JsonObject change = new JsonObject();
            change.addProperty("user", profile.eid);
            change.add("enabled", stored.get("dndEnabled"));
            emitter.publish("dnd:" + call.path("network"), change);
            return Routes.ok(stored);
        });
        routes.api("GET", "networks/{network}/settings/event-reminders", call ->
                Routes.ok(reminders(call.network(), reminders.computeIfAbsent(call.network().profile(call.account()).eid, k -> new HashSet<>()))));
        routes.api("POST", "networks/{network}/settings/event-reminders", call -> {
            Store.Network network = call.network();
            Set<Integer> options = options(network);
            Set<Integer> chosen = new HashSet<>();
            for (JsonElement reminder : JsonParser.parseString(call.body).getAsJsonArray()) {
                int minutes = reminder.getAsJsonObject().get("minutesBefore").getAsInt();
                if (!options.contains(minutes)) {
                    throw Routes.fail(422, 422, "No reminder " + minutes + " minutes before");
                }
                chosen.add(minutes);
            }
            reminders.put(network.profile(call.account()).eid, chosen);
            return Routes.ok(reminders(network, chosen));
        });
        routes.api("POST", "networks/{network}/users/{user}", call -> {
            Store.Profile profile = own(call);
            JsonObject sent = JsonParser.parseString(call.body).getAsJsonObject();
            sent.remove("EID");
            sent.remove("type");
            sent.entrySet().forEach(e -> profile.resource.add(e.getKey(), e.getValue()));
            for (JsonElement address : sent.has("emailAddresses") ? sent.getAsJsonArray("emailAddresses") : new JsonArray()) {
                String email = address.getAsJsonObject().get("value").getAsString();
                if (!profile.resource.has("primaryEmail") || !profile.resource.get("primaryEmail").getAsString().equals(email)) {
                    String token = UUID.randomUUID().toString();
                    confirmations.put(profile.eid, email + " " + token);
                    mail.put(email, call.network().resource.get("baseUrl").getAsString() + "/useradmin?confirm_email=" + email + "&confirm_token="
                            + token + "&networkEID=" + call.path("network"));
                }
            }
            return Routes.ok(feedback());
        });
        routes.api("POST", "networks/{network}/users/{user}/confirm", call -> {
            Store.Profile profile = own(call);
            String email = call.field("email");
            if (!(email + " " + call.field("confirm_token")).equals(confirmations.remove(profile.eid))) {
                throw Routes.fail(422, 422, "The confirmation link is not valid");
            }
            profile.resource.addProperty("primaryEmail", email);
            call.account().resource.addProperty("primaryEmail", email);
            JsonObject body = new JsonObject();
            body.add("permissions", call.account().settings.get("permissions"));
            return Routes.ok(body);
        });
        routes.api("GET", "mail/{address}", call -> {
            JsonObject body = new JsonObject();
            body.addProperty("link", mail.get(call.path("address")));
            return Routes.ok(body);
        });
        routes.api("POST", "networks/{network}/users/{user}/timezone", call -> {
            own(call).resource.add("timeZone", JsonParser.parseString(call.body).getAsJsonObject().get("timeZone"));
            return Routes.noContent();
        });
        routes.api("GET", "devices/{device}", call -> {
            JsonObject device = devices.get(call.path("device"));
            if (device == null || !device.get("account").getAsString().equals(call.account().eid)) {
                return Routes.notFound("No such device");
            }
            JsonObject body = device.deepCopy();
            body.remove("account");
            return Routes.ok(body);
        });
        routes.api("POST", "devices", call -> {
            JsonObject device = JsonParser.parseString(call.body).getAsJsonObject();
            device.addProperty("account", call.account().eid);
            devices.put(device.get("deviceId").getAsString(), device);
            return Routes.ok(feedback());
        });
        routes.api("POST", "devices/debug-push-notifications", call -> {
            String id = JsonParser.parseString(call.body).getAsJsonObject().get("deviceId").getAsString();
            JsonObject device = devices.get(id);
            if (device == null || !device.get("account").getAsString().equals(call.account().eid)) {
                return Routes.notFound("No such device");
            }
            JsonObject push = new JsonObject();
            push.addProperty("extra", "{\"type\":\"pushNotificationDiagnostics\"}");
            pushes.computeIfAbsent(id, k -> new JsonArray()).add(push);
            return Routes.noContent();
        });
        routes.api("GET", "pushes/{device}", call -> Routes.ok(pushes.getOrDefault(call.path("device"), new JsonArray())));
        for (String[] document : new String[][] {{"terms", "terms"}, {"privacy-statement", "privacyStatement"},
                {"legal-notice", "legalNotice"}}) {
            routes.api("GET", "networks/{network}/" + document[0] + "/current", call -> {
                JsonObject network = call.network().resource;
                return network.has(document[1]) ? Routes.ok(network.get(document[1])) : Routes.notFound("No " + document[0]);
            });
            routes.api("POST", "networks/{network}/" + document[0] + "/{version}/accept", call -> {
                Store.Network network = call.network();
                JsonElement current = network.resource.get(document[1]);
                String version = current == null || !current.getAsJsonObject().has("version") ? null
                        : current.getAsJsonObject().get("version").getAsString();
                if (!call.path("version").equals(version)) {
                    throw Routes.fail(409, 409, "Not the current " + document[0]);
                }
                accepted.computeIfAbsent(network.profile(call.account()).eid, k -> new HashMap<>()).put(document[1], version);
                return Routes.noContent();
            });
        }
        routes.api("POST", "networks/{network}/tracking/accept", call -> consent(call, true));
        routes.api("POST", "networks/{network}/tracking/decline", call -> consent(call, false));
        routes.api("GET", "networks/{network}/apps/{app}", call -> {
            Store.Network network = call.network();
            if (network.settings.has("apps")) {
                for (JsonElement app : network.settings.getAsJsonArray("apps")) {
                    if (app.getAsJsonObject().get("EID").getAsString().equals(call.path("app"))) {
                        return Routes.ok(app);
                    }
                }
            }
            return Routes.notFound("No such app");
        });
    }

    /** The caller's profile, when the path's user is the caller; 403 otherwise. */
    private static Store.Profile own(Call call) {
        Store.Profile profile = call.network().profile(call.account());
        if (!profile.eid.equals(call.path("user"))) {
            throw Routes.fail(403, 403, "Only the user can see or change these settings");
        }
        return profile;
    }

    private JsonObject settingsOf(Store.Profile profile) {
        return settings.computeIfAbsent(profile.eid, k -> {
            JsonObject body = new JsonObject();
            body.add("notifications", new JsonObject());
            body.add("privacy", new JsonObject());
            return body;
        });
    }

    private JsonObject dndOf(Store.Profile profile) {
        return dnd.computeIfAbsent(profile.eid, k -> {
            JsonObject body = new JsonObject();
            body.addProperty("dndEnabled", false);
            body.addProperty("scheduleEnabled", false);
            body.addProperty("start", "22:00");
            body.addProperty("end", "07:00");
            return body;
        });
    }

    private static Set<Integer> options(Store.Network network) {
        Set<Integer> options = new HashSet<>();
        if (network.settings.has("eventReminderOptions")) {
            network.settings.getAsJsonArray("eventReminderOptions").forEach(o -> options.add(o.getAsInt()));
        }
        return options;
    }

    /** {"data": [{"minutesBefore", "selected"}]}, in the network's order. */
    private static JsonObject reminders(Store.Network network, Set<Integer> chosen) {
        JsonArray data = new JsonArray();
        if (network.settings.has("eventReminderOptions")) {
            for (JsonElement option : network.settings.getAsJsonArray("eventReminderOptions")) {
                JsonObject reminder = new JsonObject();
                reminder.addProperty("minutesBefore", option.getAsInt());
                reminder.addProperty("selected", chosen.contains(option.getAsInt()));
                data.add(reminder);
            }
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    private okhttp3.mockwebserver.MockResponse consent(Call call, boolean accept) {
        tracking.put(call.network().profile(call.account()).eid, accept);
        return Routes.noContent();
    }

    private static JsonObject feedback() {
        JsonObject body = new JsonObject();
        body.add("data", new JsonObject());
        return body;
    }
}
