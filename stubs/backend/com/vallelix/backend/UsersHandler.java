package com.vallelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;
import okhttp3.mockwebserver.MockResponse;

/**
 * A network's people: the user list (all, or a group's members with "group"), sorted by full name
 * and filtered by "q" (start of the full name, first or family name); a group's members; the
 * birthdays list (users with a "birthday" yyyy-MM-dd, nearest next birthday first, each with its
 * "dayOfBirth" MM-dd); and one user. Users are served by their profile EID; the account EID is
 * also accepted. The network's roles (its "roles" setting: {"key", "name", "roleType", "members": [logins]}),
 * each with its "numUsers". A user reported (or blocked) from the app: the reports are kept, as the stand-in would
 * pass them on, at GET reports/{user} ({"reporters": [profile EIDs]}).
 */
final class UsersHandler implements Routes.Area {
    private static final Comparator<Store.Profile> BY_NAME =
            Comparator.comparing(p -> name(p).toLowerCase(Locale.ROOT));
    /** By profile EID of the user reported (or blocked): the profile EIDs of those who reported it. */
    private final Map<String, List<String>> reports = new HashMap<>();

    @Override
    public void register(Routes routes) {
        routes.api("GET", "networks/{network}/users", call -> {
            Store.Network network = call.network();
            String group = call.query("group");
            Stream<Store.Profile> users = group == null ? network.profiles.values().stream() : members(network, group);
            return page(call, users.filter(p -> matches(p, call.query("q"))).sorted(BY_NAME).toList());
        });
        routes.api("GET", "networks/{network}/groups/{group}/users", call -> page(call,
                members(call.network(), call.path("group")).filter(p -> matches(p, call.query("q"))).sorted(BY_NAME).toList()));
        routes.api("GET", "networks/{network}/users/birthdays", call -> {
            LocalDate today = LocalDate.now(ZoneId.systemDefault());
            return page(call, call.network().profiles.values().stream().filter(p -> p.resource.has("birthday"))
                    .sorted(Comparator.comparing((Store.Profile p) -> next(p, today)).thenComparing(BY_NAME)).toList());
        });
        routes.api("GET", "networks/{network}/users/{user}", call -> Routes.ok(user(profile(call.network(), call.path("user")))));
        routes.api("POST", "networks/{network}/users/{user}/report", call -> {
            Store.Network network = call.network();
            reports.computeIfAbsent(profile(network, call.path("user")).eid, k -> new ArrayList<>()).add(network.profile(call.account()).eid);
            return Routes.noContent();
        });
        routes.api("GET", "reports/{user}", call -> {
            JsonArray reporters = new JsonArray();
            reports.getOrDefault(call.path("user"), List.of()).forEach(reporters::add);
            JsonObject body = new JsonObject();
            body.add("reporters", reporters);
            return Routes.ok(body);
        });
        routes.api("GET", "networks/{network}/roles", call -> {
            JsonArray roles = new JsonArray();
            Store.Network network = call.network();
            for (JsonElement element : network.settings.has("roles") ? network.settings.getAsJsonArray("roles") : new JsonArray()) {
                JsonObject role = element.getAsJsonObject().deepCopy();
                role.addProperty("numUsers", role.has("members") ? role.remove("members").getAsJsonArray().size() : 0);
                roles.add(role);
            }
            return Routes.ok(NetworkHandler.embedded("roles", roles));
        });
    }

    static Store.Profile profile(Store.Network network, String eid) {
        return network.profiles.values().stream().filter(p -> p.eid.equals(eid) || p.account.eid.equals(eid))
                .findFirst().orElseThrow(() -> Routes.fail(404, 404, "No such user"));
    }

    /** The profile as served, with "dayOfBirth" from its birthday. */
    static JsonObject user(Store.Profile profile) {
        JsonObject body = NetworkHandler.profile(profile);
        if (body.has("birthday")) {
            body.addProperty("dayOfBirth", body.get("birthday").getAsString().substring(5));
        }
        return body;
    }

    static String name(Store.Profile profile) {
        return profile.resource.has("fullName") ? profile.resource.get("fullName").getAsString() : "";
    }

    private static Stream<Store.Profile> members(Store.Network network, String group) {
        Store.Group found = GroupsHandler.find(network, group).orElseThrow(() -> Routes.fail(404, 404, "No such group"));
        return network.profiles.values().stream().filter(p -> found.members.contains(p.account.eid));
    }

    /** True for no query, or when the full name or one of its parts starts with it. */
    private static boolean matches(Store.Profile profile, String q) {
        if (q == null || q.isEmpty()) {
            return true;
        }
        String query = q.toLowerCase(Locale.ROOT);
        return Stream.of(name(profile).split("\\s+")).anyMatch(part -> part.toLowerCase(Locale.ROOT).startsWith(query))
                || name(profile).toLowerCase(Locale.ROOT).startsWith(query);
    }

    private static LocalDate next(Store.Profile profile, LocalDate today) {
        MonthDay day = MonthDay.parse("--" + profile.resource.get("birthday").getAsString().substring(5));
        LocalDate date = day.atYear(today.getYear());
        return date.isBefore(today) ? day.atYear(today.getYear() + 1) : date;
    }

    private static MockResponse page(Call call, List<Store.Profile> all) {
        int offset = Math.min(call.query("offset", 0), all.size());
        JsonArray users = new JsonArray();
        all.subList(offset, Math.min(all.size(), offset + call.query("limit", all.size()))).forEach(p -> users.add(user(p)));
        JsonObject body = NetworkHandler.embedded("users", users);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", all.size());
        body.add("_pagination", pagination);
        return Routes.ok(body);
    }
}
