package com.vallelix.backend;

import com.google.gson.JsonObject;

/**
 * Joining a network (POST networks/{network}/join, a form): an invited account becomes a member
 * with the password it chose; a member who logged in with a temporary password ("temporaryPassword"
 * user setting, served as the resetTemporaryPasswordPrecondition of "_user") replaces it. Accepted
 * agreement and privacy statement versions are kept with the profile. Answers with the profile.
 */
final class ActivationHandler implements Routes.Area {
    private final Store store;

    ActivationHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
        routes.api("POST", "networks/{network}/join", call -> {
            Store.Network network = call.network();
            Store.Account account = call.account();
            String password = call.field("password");
            if (password == null || password.length() < 8) {
                throw Routes.fail(422, 422, "password is too short");
            }
            Store.Profile profile = network.profile(account);
            if (profile == null) {
                if (!network.invited.remove(account.eid)) {
                    throw Routes.fail(403, 403, "Not invited to this network");
                }
                profile = new Store.Profile(store.eid(), account, account.resource.deepCopy());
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
}
