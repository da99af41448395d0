package com.vallelix;

import static org.robolectric.Shadows.shadowOf;

import com.vallelix.backend.BackendRule;
import com.vallelix.feature.compose.event.ComposeEventActivity;
import com.vallelix.feature.compose.event.ComposeEventState;
import com.vallelix.feature.event.detail.EventDetailActivity;
import com.vallelix.ui.activities.MainActivity;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: an event's detail; the RSVP reaches the backend; a composed event reaches the backend. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void attendingAnEventSendsMyAnswer() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        EventDetailActivity event = Screens.launch(EventDetailActivity.class,
                EventDetailActivity.getIntent(Session.app(), network, "e0000000000000000000000d", false));
        Screens.await("the event", () -> Session.shown(event, "Drinks and music on the roof"));

        Screens.tap(event, R.id.rsvpAttendingLinearLayout);
        Screens.await("my answer at the backend",
                () -> Api.get("networks/" + network + "/messages/e0000000000000000000000d").contains("\"rsvp\":\"yes\""));
        Screens.await("the attendee count", () -> Session.shown(event, "1 person is attending"));
    }

    @Test
    public void composingAPrivateEventPostsIt() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        ComposeEventActivity compose = Screens.launch(ComposeEventActivity.class, ComposeEventActivity.Companion
                .getStartIntent(Session.app(), network, null, false, ComposeEventState.ComposerEventType.PRIVATE_EVENT));
        Screens.await("bob as the recipient", () -> Session.shown(compose, "Bob Baker"));
        Screens.type(compose, R.id.titleEditText, "Code review lunch");
        Screens.idle();
        shadowOf(compose).clickMenuItem(R.id.actionDone);
        Screens.await("the composer closed", compose::isFinishing);
        Screens.await("the event at the backend",
                () -> Api.get("networks/" + network + "/events?period=past").contains("\"Code review lunch\""));
    }
}
