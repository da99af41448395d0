package com.vallelix.backend;

import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneId;

/**
 * Activity control: today's usage (time connected to the emitter since midnight in the caller's time
 * zone) against the network's daily limit ("activityControl": {"limitSeconds", "statement": {"name",
 * "url"}}), the statement, and its acceptance.
 */
final class ActivityControlHandler implements Routes.Area {
    private final Store store;

    ActivityControlHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
        routes.part("networkProfile.activityControl", "activityControl", (call, network, account) -> {
            JsonObject settings = network.settings.getAsJsonObject("activityControl");
            String zone = call.query("timezone");
            JsonObject body = new JsonObject();
            body.addProperty("durationSeconds", store.usageSeconds(account, zone == null ? ZoneId.of("UTC") : ZoneId.of(zone)));
            body.add("limitSeconds", settings == null ? null : settings.get("limitSeconds"));
            body.addProperty("exempt", account.settings.has("activityControlExempt")
                    && account.settings.get("activityControlExempt").getAsBoolean());
            return body;
        });
        routes.api("GET", "networks/{network}/activity-control/statement", call -> {
            JsonObject settings = call.network().settings.getAsJsonObject("activityControl");
            if (settings == null || !settings.has("statement")) {
                return Routes.notFound("No activity control statement");
            }
            return Routes.ok(settings.get("statement"));
        });
        routes.api("POST", "networks/{network}/users/{user}/activity-control/accept", call -> {
            Store.Profile profile = call.network().profile(call.account());
            if (!profile.eid.equals(call.path("user"))) {
                throw Routes.fail(403, 403, "Only the user can accept the statement");
            }
            profile.statementAccepted = Instant.now();
            return Routes.noContent();
        });
    }
}
