package com.vallelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** A network's custom menu: the items of its "menu" setting, {"type", "context": {...}} each. */
final class MenuHandler implements Routes.Area {

    @Override
    public void register(Routes routes) {
        routes.api("GET", "networks/{network}/menu", call -> {
            Store.Network network = call.network();
            JsonObject body = new JsonObject();
            body.add("menuItems", network.settings.has("menu") ? network.settings.get("menu") : new JsonArray());
            return Routes.ok(body);
        });
    }
}
