package com.vallelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import okhttp3.mockwebserver.MockResponse;

/**
 * A network's groups: the list with its filters (q, scope=my_groups|relevant_groups|network, type, parent,
 * include_hidden, addressable_for), the structured list (the same, of the caller's groups), the caller's default
 * recipient (its first enterprise group), one group with its parent, joining and leaving, and turning a
 * group's notifications on and off for the caller. A group's "groupType" is one of GroupType's
 * values (basic, public, private, restricted, secret, business_unit, department, local_department);
 * public and basic groups can be joined at once, private and restricted ones take a request (role
 * "wannabee"), secret and enterprise groups (business units, departments) can't be joined or left.
 */
final class GroupsHandler implements Routes.Area {
    static final Set<String> BASIC = Set.of("basic", "public", "private", "restricted", "secret");
    private static final Set<String> OPEN = Set.of("basic", "public");

    @Override
    public void register(Routes routes) {
        routes.api("GET", "networks/{network}/groups", call -> list(call, false));
        routes.api("GET", "networks/{network}/groups/structured", call -> list(call, true));
        routes.api("GET", "networks/{network}/recipients/default", call -> Routes.ok(view(call, call.network().groups.stream()
                .filter(g -> !BASIC.contains(type(g)) && g.members.contains(call.account().eid)).findFirst().orElseThrow(this::notFound))));
        routes.api("POST", "networks/{network}/groups/enable-notifications", call -> notifications(call, true));
        routes.api("POST", "networks/{network}/groups/disable-notifications", call -> notifications(call, false));
        routes.api("GET", "networks/{network}/groups/{group}", call -> Routes.ok(view(call, group(call))));
        routes.api("POST", "networks/{network}/groups/{group}/join", call -> {
            Store.Group group = group(call);
            String type = type(group);
            if (!BASIC.contains(type) || type.equals("secret")) {
                throw Routes.fail(403, 403, "A " + type + " group can't be joined");
            }
            boolean open = OPEN.contains(type);
            (open ? group.members : group.requested).add(call.account().eid);
            JsonObject data = new JsonObject();
            data.addProperty("role", open ? "member" : "wannabee");
            JsonObject body = new JsonObject();
            body.add("data", data);
            return Routes.ok(body);
        });
        routes.api("POST", "networks/{network}/groups/{group}/leave", call -> {
            Store.Group group = group(call);
            if (!BASIC.contains(type(group))) {
                throw Routes.fail(403, 403, "Membership of an enterprise group can't be left");
            }
            if (!group.members.remove(call.account().eid)) {
                throw Routes.fail(400, 400, "Not a member of this group");
            }
            return Routes.noContent();
        });
        routes.api("POST", "networks/{network}/groups/{group}/enable-notifications", call -> {
            group(call).muted.remove(call.account().eid);
            return Routes.noContent();
        });
        routes.api("POST", "networks/{network}/groups/{group}/disable-notifications", call -> {
            group(call).muted.add(call.account().eid);
            return Routes.noContent();
        });
    }

    /** What the account may do with its membership: leave a basic group and post updates and polls to it, join an open one, ask to join the others. */
    static String permissions(Store.Group group, Store.Account account) {
        String type = type(group);
        if (!BASIC.contains(type)) {
            return "";
        }
        return group.members.contains(account.eid) ? "group_leave,post_message,post_poll" : OPEN.contains(type) ? "group_join"
                : type.equals("secret") || group.requested.contains(account.eid) ? "" : "group_request_membership";
    }

    private Routes.Failure notFound() {
        return Routes.fail(404, 404, "No such group");
    }

    private Store.Group group(Call call) {
        return find(call.network(), call.path("group")).orElseThrow(this::notFound);
    }

    static Optional<Store.Group> find(Store.Network network, String eid) {
        return network.groups.stream().filter(g -> g.eid.equals(eid)).findFirst();
    }

    static String type(Store.Group group) {
        return group.resource.has("groupType") ? group.resource.get("groupType").getAsString() : "basic";
    }

    /** The group as the caller sees it, with its parent group (by the seed's parent name) embedded. */
    static JsonObject view(Call call, Store.Group group) {
        JsonObject body = NetworkHandler.group(group, call.account());
        body.addProperty("hidden", group.resource.has("hidden") && group.resource.get("hidden").getAsBoolean());
        parent(call.network(), group).ifPresentOrElse(p -> body.add("parent", view(call, p)), () -> body.remove("parent"));
        return body;
    }

    static Optional<Store.Group> parent(Store.Network network, Store.Group group) {
        String name = group.resource.has("parent") ? group.resource.get("parent").getAsString() : null;
        return network.groups.stream().filter(g -> name != null && g.resource.get("name").getAsString().equals(name)).findFirst();
    }

    /** The groups the filters of the query let through, in the network's order. */
    static Stream<Store.Group> matching(Call call, Store.Network network) {
        String account = call.account().eid;
        String q = call.query("q") == null ? "" : call.query("q").toLowerCase(Locale.ROOT);
        String scope = call.query("scope");
        String type = call.query("type");
        String parent = call.query("parent");
        boolean hidden = "true".equals(call.query("include_hidden"));
        boolean addressable = call.query("addressable_for") != null;
        return network.groups.stream()
                .filter(g -> g.resource.get("name").getAsString().toLowerCase(Locale.ROOT).contains(q))
                .filter(g -> !"my_groups".equals(scope) || g.members.contains(account))
                // The relevant groups are those one may see: all but the secret ones one isn't in.
                .filter(g -> !"relevant_groups".equals(scope) || !type(g).equals("secret") || g.members.contains(account))
                .filter(g -> type == null || types(type).contains(type(g)))
                .filter(g -> parent == null || parent(network, g).map(p -> p.eid.equals(parent)).orElse(false))
                .filter(g -> hidden || !g.resource.has("hidden") || !g.resource.get("hidden").getAsBoolean())
                // One posts only to the basic groups one is a member of; enterprise groups are open to all.
                .filter(g -> !addressable || !BASIC.contains(type(g)) || g.members.contains(account));
    }

    /** A type filter's group types (comma-separated): basic names the basic group kinds, any_department both departments. */
    static Set<String> types(String type) {
        Set<String> types = new HashSet<>();
        for (String t : type.split(",")) {
            types.addAll(switch (t) {
                case "basic" -> BASIC;
                case "any_department" -> Set.of("department", "local_department");
                default -> Set.of(t);
            });
        }
        return types;
    }

    /** The groups of the query; only the caller's own for the structured list. */
    private MockResponse list(Call call, boolean mine) {
        Store.Network network = call.network();
        List<Store.Group> all = matching(call, network).filter(g -> !mine || g.members.contains(call.account().eid)).toList();
        int offset = Math.min(call.query("offset", 0), all.size());
        JsonArray page = new JsonArray();
        all.subList(offset, Math.min(all.size(), offset + call.query("limit", all.size())))
                .forEach(g -> page.add(view(call, g)));
        JsonObject body = NetworkHandler.embedded("groups", page);
        String account = call.account().eid;
        JsonObject meta = new JsonObject();
        meta.addProperty("totalMemberships", network.groups.stream().filter(g -> g.members.contains(account)).count());
        meta.addProperty("numDisabledNotifications", network.groups.stream().filter(g -> g.muted.contains(account)).count());
        body.add("_meta", meta);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", all.size());
        body.add("_pagination", pagination);
        return Routes.ok(body);
    }

    /** All groups of the "type" query (as the list filters it) that the caller is a member of. */
    private MockResponse notifications(Call call, boolean enable) {
        Store.Network network = call.network();
        String account = call.account().eid;
        String type = call.query("type");
        network.groups.stream().filter(g -> g.members.contains(account) && (type == null || types(type).contains(type(g))))
                .forEach(g -> {
                    if (enable) {
                        g.muted.remove(account);
                    } else {
                        g.muted.add(account);
                    }
                });
        return Routes.noContent();
    }
}
