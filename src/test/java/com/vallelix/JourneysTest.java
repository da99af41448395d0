package com.vallelix;

import android.net.Uri;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: the journeys overview of the more menu lists the journeys the user is enrolled in. */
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
    }
}
