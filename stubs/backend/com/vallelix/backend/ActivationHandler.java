package com.vallelix.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Joining a network (POST networks/{network}/join, a form): an invited account becomes a member
 * with the password it chose; a member who logged in with a temporary password ("temporaryPassword"
 * user setting, served as the resetTemporaryPasswordPrecondition of "_user") replaces it. Accepted
 * agreement and privacy statement versions are kept with the profile. Answers with the profile.
 * Before it joins, an invited account reads and fills in its own profile (the app sends the name it
 * chose first); other callers of those routes pass on to the members' routes.
 */
final class ActivationHandler implements Routes.Area {
    private final Store store;

    ActivationHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
        routes.api("GET", "networks/{network}/users/{user}", call -> {
            Store.Profile invited = invited(call);
            return invited == null ? null : Routes.ok(UsersHandler.user(invited));
        });
        routes.api("POST", "networks/{network}/users/{user}", call -> {
            Store.Profile invited = invited(call);
            if (invited == null) {
                return null;
            }
            JsonObject sent = JsonParser.parseString(call.body).getAsJsonObject();
            sent.remove("EID");
            sent.remove("type");
            sent.entrySet().forEach(e -> invited.resource.add(e.getKey(), e.getValue()));
            JsonObject body = new JsonObject();
            body.add("data", new JsonObject());
            return Routes.ok(body);
        });
        routes.api("POST", "networks/{network}/join", call -> {
            Store.Network network = store.networks.get(call.path("network"));
            Store.Account account = call.account();
            if (network == null) {
                throw Routes.fail(404, 404, "No such network");
            }
            String password = call.field("password");
            if (password == null || password.length() < 8) {
                throw Routes.fail(422, 422, "password is too short");
            }
            Store.Profile profile = network.profile(account);
            if (profile == null) {
                profile = network.invited.remove(account.eid);
                if (profile == null) {
                    throw Routes.fail(403, 403, "Not invited to this network");
                }
                network.profiles.put(account.eid, profile);
            }
            account.settings.addProperty("password", password);
            account.settings.remove("temporaryPassword");
            for (String version : new String[] {"agreementVersion", "privacyStatementVersion"}) {
                if (call.field(version) != null) {
                    profile.resource.addProperty(version, call.field(version));
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("EID", profile.eid);
            body.addProperty("type", "user");
            return Routes.ok(body);
        });
    }

    /** The caller's own profile in the {network}, {user} of the path, while the caller is only invited; else null. */
    private Store.Profile invited(Call call) {
        Store.Network network = store.networks.get(call.path("network"));
        Store.Profile profile = network == null ? null : network.invited.get(call.account().eid);
        return profile != null && profile.eid.equals(call.path("user")) ? profile : null;
    }
}
