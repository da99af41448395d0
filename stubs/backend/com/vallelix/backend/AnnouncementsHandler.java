package com.vallelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.ZonedDateTime;
import java.util.Comparator;
import java.util.List;

/**
 * Feature announcements of a network (its "featureAnnouncements" setting: {"name", "icon",
 * "releasedAt", "slides"}), newest first, and which the caller has read; the aggregate's
 * featureAnnouncement part is the newest unread one.
 */
final class AnnouncementsHandler implements Routes.Area {
    @Override
    public void register(Routes routes) {
        routes.api("GET", "networks/{network}/feature-announcements", call -> {
            List<JsonObject> all = newestFirst(call.network());
            int offset = Math.min(call.query("offset", 0), all.size());
            JsonArray page = new JsonArray();
            all.subList(offset, Math.min(all.size(), offset + call.query("limit", all.size()))).forEach(page::add);
            JsonObject body = NetworkHandler.embedded("announcements", page);
            body.addProperty("total", all.size());
            return Routes.ok(body);
        });
        routes.api("POST", "networks/{network}/feature-announcements/{announcement}/read", call -> {
            String eid = call.path("announcement");
            if (call.network().announcements.stream().noneMatch(a -> a.get("EID").getAsString().equals(eid))) {
                return Routes.notFound("No such announcement");
            }
            call.account().read.add(eid);
            return Routes.noContent();
        });
        routes.part("featureAnnouncement", "featureAnnouncement", (call, network, account) -> {
            JsonArray unread = new JsonArray();
            newestFirst(network).stream().filter(a -> !account.read.contains(a.get("EID").getAsString()))
                    .findFirst().ifPresent(unread::add);
            return unread;
        });
    }

    private static List<JsonObject> newestFirst(Store.Network network) {
        return network.announcements.stream().sorted(Comparator.comparing(
                (JsonObject a) -> ZonedDateTime.parse(a.get("releasedAt").getAsString()).toInstant()).reversed()).toList();
    }
}
