/*
 * Robolectric tests that drive the app's event screens against the backend provided by the class
 * rule. Each test logs a user in, launches activities from their own start intents, acts on views
 * found by id or by shown text, and then waits on a condition. That condition is either on screen
 * or in JSON read back through the API. A screen started by another one is launched from the
 * intent that its parent recorded as started next. Results of the group picker and the event
 * filter are handed back by giving the picker's result intent to the caller's shadow. Two tests
 * post their own events through the API before the UI opens.
 */
package com.vallelix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.JsonParser;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.compose.event.ComposeEventActivity;
import com.vallelix.feature.compose.event.ComposeEventState;
import com.vallelix.feature.event.audience.EventAudienceActivity;
import com.vallelix.feature.event.detail.EventDetailActivity;
import com.vallelix.feature.event.filter.EventFilterActivity;
import com.vallelix.feature.event.list.EventListFragment;
import com.vallelix.feature.groupselection.GroupSelectionActivity;
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity;
import com.vallelix.feature.moremenu.navigation.Navigation;
import com.vallelix.feature.options.message.MessageOptionsFragment;
import com.vallelix.feature.settings.eventreminders.eventreminder.EventReminderSettingsDialogFragment;
import com.vallelix.ui.activities.MainActivity;
import java.util.ArrayList;
import java.util.List;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 9: the events list of the more menu and its filter; an event's detail, RSVP, audience and reminder; a composed event
 * reaches the backend and its detail shows the time chosen; the organizer's options edit the event.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    /**
     * As a JUnit class rule, the backend rule is applied once around all tests of the class rather
     * than around each test.
     */
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void attendingAnEventSendsMyAnswerAndListsMeInItsAudience() {
        // Logging in returns the network's id, and the detail intent and the API path below are
        // both built from it.
        String network = Session.logIn("bob@corp.example", "bob-secret");
        Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        // The detail is opened straight from the event's id, with false as the last argument,
        // rather than reached by navigating the app.
        EventDetailActivity event = Screens.launch(EventDetailActivity.class,
                EventDetailActivity.getIntent(Session.app(), network, "e0000000000000000000000d", false));
        Screens.await("the event", () -> Session.shown(event, "Drinks and music on the roof"));

        // Tapping the attending row has to reach the backend: the message read back by the same id
        // then carries the answer as "rsvp":"yes".
        Screens.tap(event, R.id.rsvpAttendingLinearLayout);
        Screens.await("my answer at the backend",
                () -> Api.get("networks/" + network + "/messages/e0000000000000000000000d").contains("\"rsvp\":\"yes\""));
        // The count reads 1 after this single answer, so no one else may be attending the event
        // beforehand.
        Screens.await("the attendee count", () -> Session.shown(event, "1 person is attending"));

        // Robolectric records started activities instead of running them, so the audience screen
        // is launched from the intent the attendees row recorded.
        Screens.tap(event, R.id.eventAttendeesLinearLayout);
        EventAudienceActivity audience = Screens.launch(EventAudienceActivity.class, Screens.nextStarted(event));
        Screens.await("me among the attendees", () -> Session.shown(audience, "Bob Baker"));
    }

    @Test
    public void composingAPrivateEventPostsIt() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        Session.openNetwork();
        // A private event with null for the group and false for the flag, whose recipient is
        // expected to default to the logged-in user, as the next check shows.
        ComposeEventActivity compose = Screens.launch(ComposeEventActivity.class, ComposeEventActivity.Companion
                .getStartIntent(Session.app(), network, null, false, ComposeEventState.ComposerEventType.PRIVATE_EVENT));
        Screens.await("bob as the recipient", () -> Session.shown(compose, "Bob Baker"));
        Screens.type(compose, R.id.titleEditText, "Code review lunch");
        // The start time is read only after idling, once the composer has filled in its time
        // buttons.
        Screens.idle();
        // For example, a button reading 09:30 gives 9:30, and the event detail's time text must
        // later begin with that.
        String start = compose.<TextView>findViewById(R.id.btnEventStartTime).getText().toString().replaceFirst("^0", ""); // the detail's hour has no leading 0
        // Done in the options menu submits the event, and the composer finishing is taken as the
        // sign that it has been sent.
        shadowOf(compose).clickMenuItem(R.id.actionDone);
        Screens.await("the composer closed", compose::isFinishing);
        Screens.await("the event at the backend",
                () -> Api.get("networks/" + network + "/events?period=past").contains("\"Code review lunch\""));
        // The EID is taken from the first entry of _embedded.messages in the past events list, so
        // the new event must come first there, and the list is fetched again rather than reusing
        // the awaited response.
        String eid = JsonParser.parseString(Api.get("networks/" + network + "/events?period=past")).getAsJsonObject()
                .getAsJsonObject("_embedded").getAsJsonArray("messages").get(0).getAsJsonObject().get("EID").getAsString();
        EventDetailActivity event = Screens.launch(EventDetailActivity.class, EventDetailActivity.getIntent(Session.app(), network, eid, false));
        // The time text only has to begin with the chosen start, so anything that follows it, such
        // as an end time, does not affect the check.
        Screens.await("the start time chosen", () -> event.<TextView>findViewById(R.id.eventTimeTextView).getText().toString().startsWith(start));
    }

    /** The organizer's options for her own event offer to cancel it and to edit it; editing opens the composer on it. */
    @Test
    public void theOrganizersOptionsEditHerEvent() {
        // The organizer's account is the one logged in here, because the options under test are
        // those the event offers its own organizer.
        String network = Session.logIn("ann@corp.example", "ann-secret");
        Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        EventDetailActivity event = Screens.launch(EventDetailActivity.class,
                EventDetailActivity.getIntent(Session.app(), network, "e0000000000000000000000d", false));
        Screens.await("the event", () -> Session.shown(event, "Drinks and music on the roof"));
        // The options menu item adds a message options fragment, which the checks below find by
        // its tag.
        shadowOf(event).clickMenuItem(R.id.action_options);
        // Cancel event appearing in the options list shows that the organizer's options are loaded
        // before Edit is looked for and clicked.
        Screens.await("the cancel option", () -> TimelineTest.row(event.getSupportFragmentManager()
                .findFragmentByTag(MessageOptionsFragment.TAG), R.id.messageOptionsList, "Cancel event"));
        Api.click(TimelineTest.row(event.getSupportFragmentManager().findFragmentByTag(MessageOptionsFragment.TAG),
                R.id.messageOptionsList, "Edit"));
        // Edit starts the composer, which is launched from the intent recorded by the detail
        // screen.
        ComposeEventActivity compose = Screens.launch(ComposeEventActivity.class, Screens.nextStarted(event));
        // The composer opened for editing must be prefilled with the event's title, not with the
        // other text awaited on the detail above.
        Screens.await("the event's title", () -> "Summer party".contentEquals(compose.<TextView>findViewById(R.id.titleEditText).getText()));
    }

    /** The public composer's recipient button opens the group picker; the group tapped there becomes the event's recipient. */
    @Test
    public void choosingAGroupInTheRecipientPickerChangesTheEventsRecipient() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        Session.openNetwork();
        ComposeEventActivity compose = Screens.launch(ComposeEventActivity.class, ComposeEventActivity.Companion
                .getStartIntent(Session.app(), network, null, false, ComposeEventState.ComposerEventType.PUBLIC_EVENT));
        Screens.tap(compose, R.id.recipientNameButton);
        // The picker's intent is kept, because its result must later be delivered against that
        // same intent.
        Intent pick = Screens.nextStarted(compose);
        GroupSelectionActivity picker = Screens.launch(GroupSelectionActivity.class, pick);
        // Two taps in the picker, team and then Book club, each made once its text is shown.
        SearchTest.click(Screens.await("the basic groups", () -> Session.shown(picker, "team")));
        SearchTest.click(Screens.await("the book club", () -> Session.shown(picker, "Book club")));
        // Done on the picker sets its result and finishes it; the result intent is then read from
        // the picker's shadow.
        shadowOf(picker).clickMenuItem(R.id.done);
        Screens.await("the picker closed", picker::isFinishing);
        // Results do not travel between activities by themselves under Robolectric, so the
        // picker's result is passed to the composer as the answer to the saved intent.
        shadowOf(compose).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Screens.await("the book club as the recipient", () -> Session.shown(compose, "Book club"));
    }

    /** The more menu's events list shows the coming event, which opens its detail; choosing past events in its filter reloads it without. */
    @Test
    public void choosingPastEventsInTheFilterReloadsTheListWithoutTheComingEvent() {
        Session.logIn("bob@corp.example", "bob-secret");
        Session.openNetwork();
        MoreMenuNavigationActivity events = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForItem(Session.app(), Navigation.Events.INSTANCE));
        // Summer party is listed as a coming event in the default list, and tapping it starts that
        // event's detail screen.
        SearchTest.click(Screens.await("the coming event", () -> Session.shown(events, "Summer party")));
        EventDetailActivity detail = Screens.launch(EventDetailActivity.class, Screens.nextStarted(events));
        Screens.await("the event's detail", () -> Session.shown(detail, "Drinks and music on the roof"));

        // The filter view starts the filter screen, and its intent is kept so the filter's result
        // can be delivered against it.
        Screens.tap(events, R.id.filterView);
        Intent filterIntent = Screens.nextStarted(events);
        EventFilterActivity filter = Screens.launch(EventFilterActivity.class, filterIntent);
        // Only the past radio button is tapped; the filter's result intent is read right after,
        // with no confirm step.
        Screens.tap(filter, R.id.radioPast);
        shadowOf(events).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // The wait ends once shown gives null, that is, once the reloaded past list no longer
        // shows the coming party.
        Screens.await("the past events, which the party is not one of", () -> Session.shown(events, "Summer party") == null);
    }

    /** Pulling the list filtered to my own events to refresh keeps all of them, not only those from the newest one on. */
    @Test
    public void refreshingTheListOfMyEventsKeepsAllOfThem() {
        String network = Session.logIn("ann@corp.example", "ann-secret");
        // The posted event runs from 10:00 to 11:00 on one day and is expected to be the first
        // coming event in the list.
        Api.post("networks/" + network + "/events", """
                {"title": "Spring fair", "event": {"start": {"date": "2027-05-10", "time": "10:00", "timeZone": "Europe/Amsterdam"},
                "end": {"date": "2027-05-10", "time": "11:00", "timeZone": "Europe/Amsterdam"}, "allDay": false}}""");
        Session.openNetwork();
        MoreMenuNavigationActivity events = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForItem(Session.app(), Navigation.Events.INSTANCE));
        Screens.await("the first coming event", () -> Session.shown(events, "Spring fair"));

        Screens.tap(events, R.id.filterView);
        Intent filterIntent = Screens.nextStarted(events);
        EventFilterActivity filter = Screens.launch(EventFilterActivity.class, filterIntent);
        // Created by me narrows the list to the logged-in organizer's own events, and the same
        // first event must still show afterwards.
        Screens.tap(filter, R.id.radioCreatedByMe);
        shadowOf(events).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        Screens.await("my first coming event", () -> Session.shown(events, "Spring fair"));

        // The event list fragment is nested, so it is searched among the child fragments of each
        // top-level fragment, and orElseThrow fails the test at once if none holds one.
        EventListFragment list = (EventListFragment) events.getSupportFragmentManager().getFragments().stream()
                .flatMap(host -> host.getChildFragmentManager().getFragments().stream())
                .filter(EventListFragment.class::isInstance).findFirst().orElseThrow();
        SwipeRefreshLayout pull = events.findViewById(R.id.pullToRefreshLayout);
        pull.setRefreshing(true); // as the pull does before it calls the listener
        // onRefresh is called directly, in place of a swipe gesture, on the fragment found above.
        list.onRefresh();
        // The refresh counts as done once the spinner is off and the pull layout has been drawn
        // again.
        Screens.await("the refreshed list", () -> !pull.isRefreshing() && Screens.drawn(pull));
        // A plain assertion rather than an await: once the refresh has finished, the earliest
        // event must already be listed, not dropped by the reload.
        assertTrue("the earlier of my events is still listed", Session.shown(events, "Spring fair") != null);
    }

    @Test
    public void aReminderChosenForAnEventReachesTheBackend() {
        String network = Session.logIn("dan@corp.example", "dan-secret");
        Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        EventDetailActivity event = Screens.launch(EventDetailActivity.class,
                EventDetailActivity.getIntent(Session.app(), network, "e0000000000000000000000d", false));
        Screens.await("the event", () -> Session.shown(event, "Drinks and music on the roof"));
        // Answering maybe comes before the reminder row is used.
        Screens.tap(event, R.id.rsvpMaybeLinearLayout);
        // The tap sits inside the awaited check, so each time the check runs the reminder row is
        // tapped again, until a dialog is found under its tag.
        EventReminderSettingsDialogFragment dialog = Screens.await("the reminder dialog", () -> {
            Screens.tap(event, R.id.rsvpReminderLinearLayout);
            return (EventReminderSettingsDialogFragment) event.getSupportFragmentManager()
                    .findFragmentByTag(EventReminderSettingsDialogFragment.Companion.getTAG());
        });
        // The option is looked up by its text inside the dialog's own view and clicked, and the
        // dialog's set button then saves it.
        Screens.await("the hour option", () -> Session.withText(dialog.requireView(), "1 hour before")).performClick();
        dialog.requireView().findViewById(R.id.reminderSettingsSetButton).performClick();
        // Spaces are stripped before matching, so both "minutesBefore": 60 and "minutesBefore":60
        // pass; one hour before is 60 minutes.
        Screens.await("the reminder at the backend", () -> Api.get("networks/" + network
                + "/messages/e0000000000000000000000d").replace(" ", "").contains("\"minutesBefore\":60"));
    }

    /** Scrolling the timeline rebinds the tile that showed a cancelled event to past ones, which show no Cancelled banner. */
    @Test
    public void aPastEventShownAfterACancelledOneOnTheTimelineHasNoCancelledBanner() {
        String network = Session.logIn("ann@corp.example", "ann-secret");
        // Nine events on days 1 to 9 of January 2024, each from 10:00 to 11:00. Day 9 is titled
        // Cancelled event and the others Past event 1 to Past event 8.
        for (int day = 1; day <= 9; day++) {
            // %2$d reuses the second argument, so the end date repeats the start's day; the
            // literal 0 before it keeps 2024-01-0N valid only for single-digit days, which the
            // loop bound of 9 respects.
            Api.post("networks/" + network + "/events", """
                    {"title": "%s", "event": {"start": {"date": "2024-01-0%d", "time": "10:00", "timeZone": "Europe/Amsterdam"},
                    "end": {"date": "2024-01-0%2$d", "time": "11:00", "timeZone": "Europe/Amsterdam"}, "allDay": false}}"""
                    .formatted(day == 9 ? "Cancelled event" : "Past event " + day, day));
        }
        // The first timeline message, read with limit=1, is taken to be the cancelled one, so the
        // day-9 event must head the timeline.
        String cancelled = JsonParser.parseString(Api.get("networks/" + network + "/timeline?limit=1")).getAsJsonObject()
                .getAsJsonObject("_embedded").getAsJsonArray("messages").get(0).getAsJsonObject().get("EID").getAsString();
        // Cancelling goes through the API with an empty JSON body, before the timeline screen is
        // opened.
        Api.post("networks/" + network + "/messages/" + cancelled + "/cancel", "{}");

        MainActivity main = Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        RecyclerView timeline = main.findViewById(R.id.recyclerView);
        // Waiting for the banner on the cancelled tile first means the scrolling starts from a
        // tile whose banner is visible.
        Screens.await("the cancelled event's banner", () -> Screens.drawn(timeline) && withBanner(timeline).contains("Cancelled event"));
        // At most 40 steps of 100 pixels each, stopping early when the list cannot scroll further
        // down; after every step all attached tiles are checked.
        for (int step = 0; step < 40 && timeline.canScrollVertically(1); step++) {
            timeline.scrollBy(0, 100);
            Screens.idle();
            List<String> banners = withBanner(timeline);
            // Any title starting with Past event among the tiles with a visible banner fails the
            // test, and the message lists those titles.
            assertTrue("tiles with the Cancelled banner: " + banners, banners.stream().noneMatch(t -> t.startsWith("Past event")));
        }
    }

    /** The titles of the timeline's event tiles now attached that show the Cancelled banner. */
    private static List<String> withBanner(RecyclerView timeline) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < timeline.getChildCount(); i++) {
            View tile = timeline.getChildAt(i);
            // A tile without the banner view gives null and is skipped.
            View banner = tile.findViewById(R.id.eventCancelledLinearLayout);
            // isShown also requires every ancestor to be visible, so a visible banner inside a
            // hidden parent does not count.
            if (banner != null && banner.isShown()) {
                // The title is read from the same tile that holds the banner.
                titles.add(tile.<TextView>findViewById(R.id.headerTitleTextView).getText().toString());
            }
        }
        return titles;
    }
}
