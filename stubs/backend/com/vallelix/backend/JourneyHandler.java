/*
 * Serves journeys from memory: the constructor copies each network's "journeys" setting once,
 * gives every step and question choice a fresh EID from the store, and enrolls each profile
 * present at that moment with its own progress record. Every route works from the caller's profile
 * EID and reaches only journeys that profile is enrolled in, else 404. Completing a page step, or
 * answering a question once (a repeat gives 409), adds the step to the caller's done set and
 * starts the journey if needed; completedAt is set when the done count equals the step count. Each
 * view rebuilds the step list, progress status and quiz tally from that record.
 */
package com.vallelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import okhttp3.mockwebserver.MockResponse;

/**
 * Journeys of a network (JourneyService), seeded from its "journeys" setting ({"title",
 * "backgroundColor", "backgroundImageUrl", "steps": [{"type": "page", "title", "htmlBody"} or {"type":
 * "question", "title", "description", "choices": [text], "correct": index}]}), every member enrolled.
 * Each participant's progress is kept apart: new, started (participant/start), completed once every
 * step is done; a question step is done when it is answered, and the quiz counts the right answers.
 */
final class JourneyHandler implements Routes.Area {
    /** By network EID. */
    private final Map<String, List<Journey>> journeys = new HashMap<>();

    private static final class Journey {
        final String eid;
        final JsonObject resource;
        /** Each step with its "EID"; question choices with theirs. */
        final List<JsonObject> steps = new ArrayList<>();
        final Instant created = Instant.now();
        /** By participant (profile EID). */
        final Map<String, Progress> progress = new HashMap<>();

        Journey(String eid, JsonObject resource) {
            this.eid = eid;
            this.resource = resource;
        }
    }

    private static final class Progress {
        final Instant enrolledAt;
        Instant startedAt;
        Instant completedAt;
        final Set<String> done = new HashSet<>();
        /** Chosen choice EID by question step EID. */
        final Map<String, String> answers = new HashMap<>();

        Progress(Instant enrolledAt) {
            this.enrolledAt = enrolledAt;
        }
    }

    JourneyHandler(Store store) {
        for (Store.Network network : store.networks.values()) {
            List<Journey> own = journeys.computeIfAbsent(network.eid, k -> new ArrayList<>());
            if (!network.settings.has("journeys")) {
                continue;
            }
            for (JsonElement element : network.settings.getAsJsonArray("journeys")) {
                JsonObject seed = element.getAsJsonObject().deepCopy();
                JsonArray steps = seed.getAsJsonArray("steps");
                seed.remove("steps");
                Journey journey = new Journey(store.eid(), seed);
                for (JsonElement s : steps) {
                    JsonObject step = s.getAsJsonObject().deepCopy();
                    step.addProperty("EID", store.eid());
                    if (step.has("choices")) {
                        JsonArray choices = new JsonArray();
                        for (JsonElement text : step.getAsJsonArray("choices")) {
                            JsonObject choice = new JsonObject();
                            choice.addProperty("EID", store.eid());
                            choice.add("text", text);
                            choices.add(choice);
                        }
                        step.add("choices", choices);
                    }
                    journey.steps.add(step);
                }
                network.profiles.values().forEach(p -> journey.progress.put(p.eid, new Progress(journey.created)));
                own.add(journey);
            }
        }
    }

    @Override
    public void register(Routes routes) {
        routes.api("GET", "networks/{network}/journeys", call -> {
            String me = me(call);
            List<String> wanted = NetworkHandler.embeds(call.query("progress"));
            Comparator<Journey> order = Comparator.comparing(j -> j.progress.get(me).enrolledAt);
            List<Journey> found = journeys.getOrDefault(call.network().eid, List.of()).stream()
                    .filter(j -> j.progress.containsKey(me))
                    .filter(j -> wanted.isEmpty() || wanted.contains(status(j.progress.get(me))))
                    .sorted("desc".equals(call.query("sort[enrolledAt]")) ? order.reversed() : order).toList();
            JsonArray page = new JsonArray();
            found.stream().skip(call.query("offset", 0)).limit(call.query("limit", Integer.MAX_VALUE))
                    .forEach(j -> page.add(view(call, j)));
            return Routes.ok(NetworkHandler.embedded("journeys", page));
        });
        routes.api("GET", "networks/{network}/journeys/{journey}", call -> Routes.ok(view(call, journey(call))));
        routes.api("POST", "networks/{network}/journeys/{journey}/participant/start", call -> {
            Progress progress = journey(call).progress.get(me(call));
            if (progress.startedAt == null) {
                progress.startedAt = Instant.now();
            }
            return Routes.noContent();
        });
        routes.api("POST", "networks/{network}/journeys/{journey}/steps/{step}/complete", call -> {
            Journey journey = journey(call);
            JsonObject step = step(journey, call.path("step"));
            if ("question".equals(step.get("type").getAsString())) {
                throw Routes.fail(422, 422, "A question is completed by answering it");
            }
            return done(call, journey, step);
        });
        routes.api("POST", "networks/{network}/journeys/{journey}/steps/questions/{step}/submit", call -> {
            Journey journey = journey(call);
            JsonObject step = question(journey, call.path("step"));
            String choice = JsonParser.parseString(call.body).getAsJsonObject().get("choiceEID").getAsString();
            if (choice(step, choice) == null) {
                throw Routes.fail(422, 422, "No such choice");
            }
            Progress progress = journey.progress.get(me(call));
            if (progress.answers.containsKey(step.get("EID").getAsString())) {
                throw Routes.fail(409, 409, "The question has been answered");
            }
            progress.answers.put(step.get("EID").getAsString(), choice);
            return done(call, journey, step);
        });
        routes.api("GET", "networks/{network}/journeys/{journey}/steps/questions/{step}", call -> {
            Journey journey = journey(call);
            return Routes.ok(question(journey.progress.get(me(call)), question(journey, call.path("step"))));
        });
        routes.api("GET", "networks/{network}/journeys/{journey}/steps/{step}", call -> {
            JsonObject step = step(journey(call), call.path("step"));
            JsonObject page = TaskHandler.ref(step.get("EID").getAsString(), "page");
            page.add("title", step.get("title"));
            page.add("htmlBody", step.get("htmlBody"));
            return Routes.ok(page);
        });
    }

    private MockResponse done(Call call, Journey journey, JsonObject step) {
        Progress progress = journey.progress.get(me(call));
        if (progress.startedAt == null) {
            progress.startedAt = Instant.now();
        }
        progress.done.add(step.get("EID").getAsString());
        if (progress.completedAt == null && progress.done.size() == journey.steps.size()) {
            progress.completedAt = Instant.now();
        }
        return Routes.ok(view(call, journey));
    }

    private JsonObject view(Call call, Journey journey) {
        Progress progress = journey.progress.get(me(call));
        JsonObject body = journey.resource.deepCopy();
        body.addProperty("EID", journey.eid);
        body.addProperty("type", "journey");
        body.addProperty("networkEID", call.network().eid);
        body.addProperty("status", "published");
        body.addProperty("createdAt", TaskHandler.format(journey.created));
        JsonArray steps = new JsonArray();
        JsonArray questions = new JsonArray();
        int right = 0;
        for (JsonObject step : journey.steps) {
            String eid = step.get("EID").getAsString();
            JsonObject entry = TaskHandler.ref(eid, step.get("type").getAsString());
            entry.add("title", step.get("title"));
            entry.addProperty("completionStatus", progress.done.contains(eid) ? "completed" : "not_completed");
            steps.add(entry);
            if (step.has("choices")) {
                questions.add(question(progress, step));
                String answer = progress.answers.get(eid);
                if (answer != null && answer.equals(correct(step).get("EID").getAsString())) {
                    right++;
                }
            }
        }
        body.add("steps", steps);
        JsonObject p = new JsonObject();
        p.addProperty("progressStatus", status(progress));
        p.addProperty("enrolledAt", TaskHandler.format(progress.enrolledAt));
        if (progress.startedAt != null) {
            p.addProperty("startedAt", TaskHandler.format(progress.startedAt));
        }
        if (progress.completedAt != null) {
            p.addProperty("completedAt", TaskHandler.format(progress.completedAt));
        }
        p.addProperty("totalSteps", journey.steps.size());
        p.addProperty("completedSteps", progress.done.size());
        JsonObject meta = new JsonObject();
        meta.add("progress", p);
        if (!questions.isEmpty()) {
            JsonObject quiz = new JsonObject();
            quiz.addProperty("totalQuestions", questions.size());
            quiz.addProperty("chosenCorrectly", right);
            quiz.add("questions", questions);
            meta.add("quiz", quiz);
        }
        body.add("_meta", meta);
        return body;
    }

    /** The question; its right choice only once the participant has answered. */
    private static JsonObject question(Progress progress, JsonObject step) {
        JsonObject body = TaskHandler.ref(step.get("EID").getAsString(), "question");
        body.remove("type");
        body.add("title", step.get("title"));
        body.add("description", step.get("description"));
        body.add("choices", step.get("choices"));
        String answer = progress.answers.get(step.get("EID").getAsString());
        if (answer != null) {
            body.add("submittedChoice", choice(step, answer));
            body.add("correctChoice", correct(step));
        }
        return body;
    }

    private static String status(Progress progress) {
        return progress.completedAt != null ? "completed" : progress.startedAt != null ? "started" : "new";
    }

    private static JsonObject correct(JsonObject step) {
        return step.getAsJsonArray("choices").get(step.get("correct").getAsInt()).getAsJsonObject();
    }

    private static JsonObject choice(JsonObject step, String eid) {
        for (JsonElement choice : step.getAsJsonArray("choices")) {
            if (choice.getAsJsonObject().get("EID").getAsString().equals(eid)) {
                return choice.getAsJsonObject();
            }
        }
        return null;
    }

    private Journey journey(Call call) {
        String me = me(call);
        return journeys.getOrDefault(call.network().eid, List.of()).stream()
                .filter(j -> j.eid.equals(call.path("journey")) && j.progress.containsKey(me)).findFirst()
                .orElseThrow(() -> Routes.fail(404, 404, "No such journey"));
    }

    private static JsonObject step(Journey journey, String eid) {
        return journey.steps.stream().filter(s -> s.get("EID").getAsString().equals(eid)).findFirst()
                .orElseThrow(() -> Routes.fail(404, 404, "No such step"));
    }

    private static JsonObject question(Journey journey, String eid) {
        JsonObject step = step(journey, eid);
        if (!step.has("choices")) {
            throw Routes.fail(404, 404, "No such question");
        }
        return step;
    }

    private static String me(Call call) {
        return call.network().profile(call.account()).eid;
    }
}
