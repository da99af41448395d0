/*
 * Runs the news tab against a backend shared by the class, with the methods run in name order so
 * the a, b and c prefixes fix their sequence. The first test acknowledges an item, the second
 * switches the filter to drafts, and the third composes two items, which adds to the backend's
 * news and so comes after the tests that read the list. newsTab launches the main screen and
 * selects the news tab.
 */
package com.vallelix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.content.DialogInterface;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.compose.news.ComposeNewsActivity;
import com.vallelix.feature.news.detail.NewsDetailActivity;
import com.vallelix.feature.news.filter.NewsFilterActivity;
import com.vallelix.ui.activities.MainActivity;
import com.vallelix.ui.view.ExpandableFab;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 7: the news tab lists a news item; its detail opens and takes the reader's acknowledgement; the
 * filter's drafts choice reloads the list; the tab's button composes a news item. The composing test
 * runs last (it adds to the backend's news).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NewsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void aNewsItemOpensAndIsAcknowledged() {
        // logIn returns the network id, which builds the backend path checked at the end.
        String network = Session.logIn("bob@corp.example", "bob-secret");
        MainActivity main = Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation_view).setSelectedItemId(R.id.newsScreen);
        Api.click(Screens.await("the news item", () -> Session.shown(main, "New office hours")));
        NewsDetailActivity news = Screens.launch(NewsDetailActivity.class, Screens.nextStarted(main));
        Screens.await("its body", () -> Session.shown(news, "From Monday the office opens at 8."));

        // The acknowledge button asks for confirmation, and the latest dialog's positive button
        // gives it.
        Screens.tap(news, R.id.acknowledgeNewsButton);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button is hidden once the acknowledgement has gone through.
        Screens.await("the acknowledgement", () -> !news.findViewById(R.id.acknowledgeNewsButton).isShown());
        // The backend's copy of the message must now say acknowledged is true.
        assertTrue(Api.get("networks/" + network + "/messages/e0000000000000000000000b").contains("\"acknowledged\":true"));
    }

    @Test
    public void bChoosingDraftsInTheFilterReloadsTheListWithoutThePublishedItem() {
        Session.logIn("bob@corp.example", "bob-secret");
        MainActivity main = newsTab();
        Screens.await("the published news item", () -> Session.shown(main, "New office hours"));

        Screens.tap(main, R.id.filterView);
        Intent filterIntent = Screens.nextStarted(main);
        NewsFilterActivity filter = Screens.launch(NewsFilterActivity.class, filterIntent);
        Screens.tap(filter, R.id.draftRadioButton);
        // The filter is launched on its own, so its result is delivered to the main screen with
        // receiveResult against the intent that started it; this is what makes the list reload.
        shadowOf(main).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Done when Session.shown finds the published title no longer on screen, since it is not a
        // draft.
        Screens.await("the drafts, which the item is not one of", () -> Session.shown(main, "New office hours") == null);
    }

    /** The second composer of the process gets the default recipient as the first did. */
    @Test
    public void cAComposedNewsItemReachesTheBackend() {
        String network = Session.logIn("ann@corp.example", "ann-secret");
        MainActivity main = newsTab();
        ExpandableFab fab = Screens.await("the news button", () -> main.<ExpandableFab>findViewById(R.id.fabMain));
        Screens.await("the news button shown", fab::isShown);
        // Each title is composed in its own round on the same main screen, so the second round
        // opens a new composer in the same process.
        for (String title : new String[] {"Canteen reopens", "Canteen closes"}) {
            fab.getMainFab().performClick();
            ComposeNewsActivity compose = Screens.launch(ComposeNewsActivity.class, Screens.nextStarted(main));
            Screens.await("the whole network as the recipient", () -> Session.shown(compose, "Everyone"));
            Screens.type(compose, R.id.titleEditText, title);
            Screens.type(compose, R.id.bodyEditText, "Lunch is served again from Tuesday.");
            // Send becomes enabled only after the title and body are filled in, so the test waits
            // for that before clicking it.
            Screens.await("sending allowed", () -> compose.<Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.send).isEnabled());
            shadowOf(compose).clickMenuItem(R.id.send);
            Screens.await("the composer closed", compose::isFinishing);

            // Each round checks the backend's news list right away for its own title, quoted as a
            // JSON string, and for the body.
            String stored = Api.get("networks/" + network + "/messages?type=news");
            assertTrue(stored, stored.contains("\"" + title + "\"") && stored.contains("Lunch is served again from Tuesday."));
        }
    }

    private static MainActivity newsTab() {
        MainActivity main = Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation_view).setSelectedItemId(R.id.newsScreen);
        return main;
    }
}
