package com.vallelix;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.journeys.detail.JourneyDetailActivity;
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity;
import java.time.Duration;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 12: the journeys overview, a journey's steps, completing its pages and quiz. */
@RunWith(RobolectricTestRunner.class)
public class JourneysTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void theOverviewListsMyJourney() {
        Session.logIn("ann@corp.example", "ann-secret");
        MoreMenuNavigationActivity journeys = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForUri(Session.app(),
                        Uri.parse("navigate://app.example/journeys"), false));
        Screens.await("the journey", () -> Session.shown(journeys, "Welcome to Corp"));
        // The empty-state string is looked up from resources, so the check follows whatever text
        // the app defines for it.
        assertNull(Session.shown(journeys, journeys.getString(R.string.JOURNEYS_TO_COMPLETE_EMPTY)));
    }

    @Test
    public void completingTheStepsAndTheQuizCompletesTheJourney() {
        // logIn returns the network id, which is used below to build the journeys API path.
        String network = Session.logIn("ann@corp.example", "ann-secret");
        MoreMenuNavigationActivity journeys = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForUri(Session.app(),
                        Uri.parse("navigate://app.example/journeys"), false));
        Api.click(Screens.await("the journey", () -> Session.shown(journeys, "Welcome to Corp")));
        Intent next = Screens.nextStarted(journeys);
        // The journey tap only records an intent, and the test launches the detail activity from
        // it.
        Activity detail = Screens.launch(JourneyDetailActivity.class, next);
        Api.click(Screens.await("the first step", () -> Session.shown(detail, "Our values")));
        ViewPager2 pager = detail.findViewById(R.id.viewPagerJourneyPage);
        Screens.tap(detail, R.id.buttonMarkDone);
        // later always returns true, so it is in the condition only to advance time by 100 ms
        // before each read of the pager's current page.
        Screens.await("the second page", () -> later() && pager.getCurrentItem() == 1);
        Screens.tap(detail, R.id.buttonMarkDone);
        Screens.await("the quiz", () -> later() && pager.getCurrentItem() == 2);
        Api.click(Screens.await("the choices", () -> Session.shown(detail, "9 to 5")));
        Screens.tap(detail, R.id.buttonSubmitAnswer);
        // The completion dialog is the latest dialog shown, and its textMessage view must mention
        // the quiz score of 100%.
        Screens.await("the completion with the quiz's score", () -> ShadowDialog.getLatestDialog() != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textMessage)).getText().toString()
                        .contains("100%"));
        // A substring check on the raw JSON, so any journey with the completed status satisfies
        // it.
        assertTrue(Api.get("networks/" + network + "/journeys").contains("\"progressStatus\":\"completed\""));
        MoreMenuNavigationActivity completed = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForUri(Session.app(),
                        Uri.parse("navigate://company.example/journeys/completed"), false));
        Screens.await("the completed journey", () -> Session.shown(completed, "Welcome to Corp"));
        // No item on the completed list may show the layout_new label.
        assertNull(Session.shown(completed, completed.getString(R.string.layout_new)));
    }

    /** Lets the stamp's animation and the pause before the next page run. */
    private static boolean later() {
        // idleFor runs every main-looper task scheduled within the next 100 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }
}
