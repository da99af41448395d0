/*
 * Drives the app's messaging service and main screen against a backend shared by the class. It
 * checks that a push carrying its "extra" payload posts a notification that opens the right
 * network, and that one without the payload posts none. It also checks that time zone and
 * do-not-disturb changes travel between the app and the backend. Each test logs a seed user in
 * through Session and hands a RemoteMessage built by push straight to onMessageReceived. It then
 * reads the result from Robolectric's shadow NotificationManager or polls the backend with
 * Screens.await, which idles the main looper between tries.
 */
package com.vallelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vallelix.backend.BackendRule;
import com.vallelix.controller.push.FirebaseMessagingService;
import com.vallelix.ui.activities.MainActivity;
import com.vallelix.ui.activities.SelectNetworkActivity;
import nl.vallelix.talpabackstage.R;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import java.util.TimeZone;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 23: pushes through the app's messaging service, and the time zone sent when it changes. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * As a ClassRule it is set up once before the first test and torn down after the last, so
     * every test of the class talks to the same backend.
     */
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    /**
     * Builds a message with a fixed title and body; extra is the JSON with type, networkEid and
     * messageEid, and push(null) leaves the "extra" key out entirely.
     */
    private static RemoteMessage push(String extra) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("vallelix").addData("title", "Office news")
                .addData("body", "The office is closed on Friday");
        // addData returns the same builder, so both branches build one message that differs only
        // in the extra key.
        return (extra == null ? message : message.addData("extra", extra)).build();
    }

    /**
     * Robolectric backs this service with a shadow that records each notification posted, which
     * the tests read through shadowOf.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) Session.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aNewsPushShowsItsNotification() {
        // The network EID the app stored goes into the payload, so the push targets the network
        // the user has open.
        String network = Session.logIn("ann@corp.example", "ann-secret");
        // setupService creates the service and runs onCreate, so it is ready before
        // onMessageReceived is called directly.
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        service.onMessageReceived(push("{\"type\":\"news\",\"networkEid\":\"" + network + "\",\"messageEid\":\"1\"}"));
        // get(0) throws when nothing was posted, so the test fails here if the push was dropped.
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Office news", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("The office is closed on Friday", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(shown.contentIntent != null);
    }

    @Test
    public void aPushWithoutItsPayloadShowsNothing() {
        Session.logIn("bob@corp.example", "bob-secret");
        // The message has no "extra" key, and the count of zero shows the service posted nothing
        // for it.
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(push(null));
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void aTimeZoneChangeIsSentToTheNetwork() throws Exception {
        String network = Session.logIn("ann@corp.example", "ann-secret");
        Session.openNetwork();
        TimeZone home = TimeZone.getDefault();
        // The default zone is switched before the broadcast so the app reads the new zone when it
        // handles ACTION_TIMEZONE_CHANGED.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        Session.app().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        Screens.idle();
        // The original zone is restored once the main looper has handled the broadcast, so later
        // tests in the same JVM run with it.
        TimeZone.setDefault(home);
        // The request is built once and executed again on each try, authorized with the logged-in
        // user's token from the app's storage.
        Request profile = new Request.Builder()
                .url("https://api.corp.example/networks/" + network + "/aggregate?embed=networkProfile")
                .header("Authorization", "Bearer " + Session.storage().getValidAccessToken()).build();
        Screens.await("the time zone at the backend", () -> {
            try (Response response = new OkHttpClient().newCall(profile).execute()) {
                // Matches the raw JSON text, so it relies on the backend writing the pair with no
                // space after the colon.
                return response.body().string().contains("\"timeZone\":\"Asia/Tokyo\"");
            } catch (java.io.IOException e) {
                // The supplier cannot throw a checked exception, so a failed call becomes an
                // AssertionError that ends the test.
                throw new AssertionError(e);
            }
        });
    }

    /** Do not disturb turned on elsewhere (another device) comes over the emitter and shows the timeline's banner. */
    @Test
    public void aDndChangeOnTheEmitterShowsOnTheTimeline() {
        String network = Session.logIn("carol@corp.example", "carol-secret");
        MainActivity main = Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        // The user's profile EID comes from the networkProfile embedded in the network aggregate
        // and names the user in the dnd URL.
        String profile = com.google.gson.JsonParser.parseString(Api.get("networks/" + network + "/aggregate?embed=networkProfile"))
                .getAsJsonObject().getAsJsonObject("_embedded").getAsJsonObject("networkProfile").get("EID").getAsString();
        Request dndOn = new Request.Builder()
                .url("https://api.corp.example/networks/" + network + "/users/" + profile + "/dnd")
                .header("Authorization", "Bearer " + Session.storage().getValidAccessToken())
                .post(RequestBody.create("{\"dndEnabled\":true}", MediaType.get("application/json"))).build();
        // Sent again until the app's subscription to the network's dnd channel is in place.
        Screens.await("the do-not-disturb banner", () -> {
            try (Response response = new OkHttpClient().newCall(dndOn).execute()) {
                // Each try must succeed at the backend; only the banner's appearance decides
                // whether await tries again.
                assertEquals(200, response.code());
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            // Lets the app handle any emitter message on the main looper before the banner is
            // checked.
            Screens.idle();
            android.view.View banner = main.findViewById(R.id.layoutDndBanner); // the included dndContainer
            // isShown is true only when the banner and all its ancestors are visible and attached,
            // so a hidden container fails the check.
            return banner != null && banner.isShown();
        });
    }

    /**
     * A push of the user's other network, opened from its notification: the main screen starts over as a new one (an
     * intent that Android hands to the screen on top, SINGLE_TOP, would reach the closing screen itself) and the message
     * opens in the push's network.
     */
    @Test
    public void aPushOfAnotherNetworkOpensThere() {
        SelectNetworkActivity picker = Screens.launch(SelectNetworkActivity.class, SelectNetworkTest.logIn("ivo@corp.example", "ivo-secret"));
        SearchTest.click(Screens.await("the first network", () -> Session.shown(picker, "Corp")));
        // Waits until the first network's main screen has been started, so that network is the
        // open one when the other network's push arrives.
        Screens.nextStarted(picker);
        String labs = null;
        // Keeps the EID of the network named "Corp Labs"; labs stays null if no network has that
        // name.
        for (JsonElement network : JsonParser.parseString(Api.get("networks")).getAsJsonObject().getAsJsonObject("_embedded").getAsJsonArray("networks")) {
            labs = "Corp Labs".equals(network.getAsJsonObject().get("name").getAsString()) ? network.getAsJsonObject().get("EID").getAsString() : labs;
        }
        // Posts a real message to that network, whose EID goes into the push so the notification
        // points at an existing message.
        String update = JsonParser.parseString(Api.post("networks/" + labs + "/messages", "{\"body\":\"Lab results are in\"}"))
                .getAsJsonObject().get("EID").getAsString();
        Robolectric.setupService(FirebaseMessagingService.class)
                .onMessageReceived(push("{\"type\":\"update\",\"networkEid\":\"" + labs + "\",\"messageEid\":\"" + update + "\"}"));
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        // Launches the main screen with the intent saved in the notification's content
        // PendingIntent, as a tap on the notification would.
        MainActivity main = Screens.launch(MainActivity.class, shadowOf(shown.contentIntent).getSavedIntent());
        // Robolectric hands started intents back latest first, so this call yields the message
        // screen and the next one yields the main screen's restart.
        assertEquals(labs, Screens.nextStarted(main).getStringExtra("NETWORK_EID")); // the message's screen, started last
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_SINGLE_TOP gives zero only when that flag is clear on the
        // restart intent.
        assertEquals(0, restart.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
