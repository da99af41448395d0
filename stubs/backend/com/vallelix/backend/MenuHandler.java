package com.vallelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A network's custom menu: the items of its "menu" setting, {"type", "context": {...}} each; and the
 * network's pages that page items open (its "pages" setting: {"EID", "title", "htmlBody",
 * "translation": {"title", "body"}}), each with its translation where the network has one; the
 * network's featured links (its "featured" setting: {"linkId", "linkType", "title", "value"}).
 */
final class MenuHandler implements Routes.Area {

    @Override
    public void register(Routes routes) {
        routes.api("GET", "networks/{network}/menu", call -> {
            Store.Network network = call.network();
            JsonObject body = new JsonObject();
            body.add("menuItems", network.settings.has("menu") ? network.settings.get("menu") : new JsonArray());
            return Routes.ok(body);
        });
        routes.api("GET", "networks/{network}/featured", call -> {
            Store.Network network = call.network();
            JsonObject body = new JsonObject();
            body.add("links", network.settings.has("featured") ? network.settings.get("featured") : new JsonArray());
            return Routes.ok(body);
        });
        routes.api("GET", "networks/{network}/pages/{page}", call -> {
            JsonObject page = page(call);
            JsonObject body = page.deepCopy();
            body.remove("translation");
            body.addProperty("type", "page");
            return Routes.ok(body);
        });
        routes.api("GET", "networks/{network}/pages/{page}/translation", call -> {
            JsonObject page = page(call);
            if (!page.has("translation")) {
                return Routes.notFound("No translation of this page");
            }
            JsonObject body = new JsonObject();
            body.add("EID", page.get("EID"));
            body.add("translation", page.get("translation"));
            return Routes.ok(body);
        });
    }

    private static JsonObject page(Call call) {
        Store.Network network = call.network();
        if (network.settings.has("pages")) {
            for (JsonElement page : network.settings.getAsJsonArray("pages")) {
                if (page.getAsJsonObject().get("EID").getAsString().equals(call.path("page"))) {
                    return page.getAsJsonObject();
                }
            }
        }
        throw Routes.fail(404, 404, "No such page");
    }
}
