package com.vallelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelix.backend.BackendRule;
import com.vallelix.dagger.components.SingletonComponentEntryPoint;
import com.vallelix.feature.journeys.center.JourneyCenterActivity;
import com.vallelix.ui.activities.MainActivity;
import dagger.hilt.EntryPoints;
import java.io.IOException;
import java.time.Duration;
import nl.vallelix.talpabackstage.R;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 5: the main screen of the stored network opens on the timeline tab, with a badge counting the unread
 * conversations; its tabs switch the title.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void theNetworksTabsOpenFromTheBottomNavigation() {
        Session.logIn("bob@corp.example", "bob-secret");
        MainActivity main = Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation_view);
        assertEquals(main.getString(R.string.MENU_ITEM_TIMELINE), String.valueOf(main.getSupportActionBar().getTitle()));
        // The seed gives bob two conversations with unread messages; the count comes with the network's data.
        assertEquals(2, Screens.await("the badge", () -> tabs.getBadge(R.id.conversationsScreen)).getNumber());

        tabs.setSelectedItemId(R.id.conversationsScreen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // not idle(): the list's progress indicator never stops
        assertEquals(main.getString(R.string.MENU_ITEM_CONVERSATIONS), String.valueOf(main.getSupportActionBar().getTitle()));
    }

    /** The alerts tab counts the user's unread alerts; the timeline's banner opens the journey center, which lists the journey still to complete. */
    @Test
    public void theAlertsBadgeAndTheJourneysBannerShowWhatTheNetworkHolds() {
        Session.logIn("dan@corp.example", "dan-secret");
        MainActivity main = Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation_view);
        assertEquals(2, Screens.await("the alerts badge", () -> tabs.getBadge(R.id.alertsScreen)).getNumber());
        Screens.await("the journeys banner", () -> main.findViewById(R.id.layoutJourneysBanner).isShown() ? true : null);
        Screens.tap(main, R.id.layoutJourneysBanner);
        JourneyCenterActivity center = Screens.launch(JourneyCenterActivity.class, Screens.nextStarted(main));
        Screens.await("the journey to complete", () -> Session.shown(center, "Welcome to Corp"));
    }

    /** A platform announcement (an outage) comes over the emitter and takes the do-not-disturb banner's place, leaving the timeline room. */
    @Test
    public void thePlatformAnnouncementTakesPriorityOverDoNotDisturb() {
        String network = Session.logIn("carol@corp.example", "carol-secret");
        String profile = com.google.gson.JsonParser.parseString(Api.get("networks/" + network + "/aggregate?embed=networkProfile"))
                .getAsJsonObject().getAsJsonObject("_embedded").getAsJsonObject("networkProfile").get("EID").getAsString();
        MainActivity main = Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        Screens.await("the do-not-disturb banner", () -> { // sent again until the app listens on the dnd channel
            send("networks/" + network + "/users/" + profile + "/dnd", "{\"dndEnabled\":true}", "POST");
            Screens.idle();
            return main.findViewById(R.id.layoutDndBanner).isShown();
        });
        try {
            send("platform-announcement", "{\"id\":\"outage-1\",\"type\":\"outage\"}", "PUT");
            Screens.await("the announcement", () -> Session.shown(main, main.getString(R.string.ANNOUNCEMENT_OUTAGE)));
            assertFalse(main.findViewById(R.id.layoutDndBanner).isShown());
            assertTrue("the timeline keeps more room than the banner", main.findViewById(R.id.pullToRefresh).getHeight()
                    > main.findViewById(R.id.layoutPlatformAnnouncementBanner).getHeight());
        } finally {
            send("platform-announcement", "", "PUT"); // none, as the seed has
        }
    }

    private static void send(String path, String json, String method) {
        Request request = new Request.Builder().url("https://api.corp.example/" + path)
                .method(method, RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = EntryPoints.get(Session.app(), SingletonComponentEntryPoint.class).okHttpClient()
                .newCall(request).execute()) {
            assertTrue(path, response.isSuccessful());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
