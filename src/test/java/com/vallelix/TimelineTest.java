package com.vallelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.vallelix.backend.BackendRule;
import com.vallelix.dagger.components.SingletonComponentEntryPoint;
import com.vallelix.feature.compose.message.ComposeMessageActivity;
import com.vallelix.feature.options.message.MessageOptionsFragment;
import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.ui.activities.EditHistoryActivity;
import com.vallelix.ui.activities.MainActivity;
import com.vallelix.ui.activities.UpdateDetailActivity;
import com.vallelix.ui.view.ExpandableFab;
import dagger.hilt.EntryPoints;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 6 and 10: the timeline shows an update; its detail shows its comments and takes a comment and a like (and its undoing) and shows its edit history; the FAB composes an update. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {
    /**
     * A class rule, so one backend process starts before the first test here and stops after the
     * last; as a class rule it is also up before Robolectric creates the Application.
     */
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    /**
     * The seeded update's id, used as the parent in the comments query and in the update's own
     * message path.
     */
    private static final String UPDATE = "e0000000000000000000000a";

    @Test
    public void anUpdateTakesMyComment() {
        // The network id that logIn returns goes into the backend paths checked below.
        String network = Session.logIn("ann@corp.example", "ann-secret");
        UpdateDetailActivity detail = openTheUpdate();
        Screens.type(detail, R.id.commentContentEditText, "Glad to hear it");
        Screens.tap(detail, R.id.commentSendImageButton);
        TextView input = detail.findViewById(R.id.commentContentEditText);
        // Both must hold at once: the input emptied and the comment text on screen.
        Screens.await("my comment", () -> input.length() == 0 && Session.shown(detail, "Glad to hear it") != null);
        String comments = Api.get("networks/" + network + "/messages?parent=" + UPDATE);
        // The response doubles as the assertion message, so a failure prints what the backend
        // returned.
        assertTrue(comments, comments.contains("Glad to hear it"));
    }

    @Test
    public void anUpdateTakesMyLike() {
        String network = Session.logIn("ann@corp.example", "ann-secret");
        UpdateDetailActivity detail = openTheUpdate();
        Screens.await("its comment", () -> Session.shown(detail, "Thanks for letting us know"));
        // the detail's own fetch ends first: the copy it stores is the update as it was when the detail opened
        SwipeRefreshLayout loading = detail.findViewById(R.id.updateDetailSwipeRefreshLayout);
        Screens.await("the update fetched", () -> !loading.isRefreshing());
        TextView count = detail.findViewById(R.id.txtReactionsCount);
        Screens.tap(detail, R.id.btnReaction);
        // After one like the count must be visible and read exactly "1".
        Screens.await("the like count", () -> count.isShown() && "1".contentEquals(count.getText()));
        assertTrue(Api.get("networks/" + network + "/messages/" + UPDATE).contains("\"hasLiked\":true"));
        // The button now shows the like, so a second tap takes it back.
        Screens.tap(detail, R.id.btnReaction);
        // Once the like is taken back the count view is no longer shown at all.
        Screens.await("the like taken back", () -> !count.isShown());
        assertTrue(Api.get("networks/" + network + "/messages/" + UPDATE).contains("\"hasLiked\":false"));
    }

    @Test
    public void anUpdateFromTheFabReachesTheBackendAndShows() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        MainActivity main = Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        ExpandableFab fab = main.findViewById(R.id.fabMain);
        Screens.await("the FAB", fab::isShown);
        // Opening the FAB's menu is what puts the "Update" option on screen.
        fab.getMainFab().performClick();
        Api.click(Screens.await("the update option", () -> Session.shown(main, "Update")));
        // Robolectric records a started intent without launching it, so the composer is launched
        // here from the intent the main screen started.
        ComposeMessageActivity compose = Screens.launch(ComposeMessageActivity.class, Screens.nextStarted(main));
        Screens.type(compose, R.id.contentEditTextMarkDown, "Lunch is on us today");
        // Advances the main looper's clock by one second so main-thread work that was posted with
        // a delay while typing runs before the send button is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View send = compose.findViewById(R.id.markdownActionControl).findViewById(R.id.sendImageButton);
        Screens.await("the send button", send::isEnabled);
        send.performClick();
        // The composer finishing marks the send as done before the backend is read.
        Screens.await("the composer closed", compose::isFinishing);

        assertTrue(Api.get("networks/" + network + "/timeline").contains("Lunch is on us today"));
        Screens.await("the update on the timeline", () -> Session.shown(main, "Lunch is on us today"));
    }

    @Test
    public void anEditedUpdateShowsItsEditHistory() {
        Session.logIn("ann@corp.example", "ann-secret");
        UpdateDetailActivity detail = openTheUpdate();
        // The menu item brings up the options fragment, which is found below by its tag; until
        // that fragment and its list exist, row returns null.
        shadowOf(detail).clickMenuItem(R.id.action_options);
        Api.click(Screens.await("the history option", () -> row(detail.getSupportFragmentManager()
                .findFragmentByTag(MessageOptionsFragment.TAG), R.id.messageOptionsList, "Show edit history")));
        EditHistoryActivity history = Screens.launch(EditHistoryActivity.class, Screens.nextStarted(detail));
        // The earlier body differs from the current one only in its last word.
        Screens.await("the earlier version", () -> row(history, R.id.recyclerView, "The coffee machine on floor 2 is broken"));
    }

    /** The row text of the list (laid out here: the host lays out no rows), or null. */
    static TextView row(Object screen, int list, String text) {
        // An Activity is searched from its decor view, and null yields null; any other screen is
        // cast to Fragment, whose view is null until it is created.
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
                : screen == null ? null : ((Fragment) screen).getView();
        RecyclerView rows = root == null ? null : root.findViewById(list);
        if (rows == null) {
            return null;
        }
        // A fixed 480-pixel width and an unbounded height make the list measure its rows; layout
        // then gives it that width and its full measured height.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rows.layout(0, 0, 480, rows.getMeasuredHeight());
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the given text, ignoring case, so a row that holds
        // more than this text still counts.
        rows.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first match in traversal order is returned, cast to TextView.
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    /** Finds the seed update on the timeline tab and opens its detail. */
    private static UpdateDetailActivity openTheUpdate() {
        MainActivity main = Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        RecyclerView timeline = main.findViewById(R.id.recyclerView);
        Api.click(Screens.await("the update", () -> {
            // The guard avoids scrolling to position -1 on an empty adapter; on each check the
            // last item is scrolled into view.
            if (timeline.getAdapter() != null && timeline.getAdapter().getItemCount() > 0) {
                timeline.scrollToPosition(timeline.getAdapter().getItemCount() - 1);
            }
            return Session.shown(main, "The coffee machine on floor 2 is fixed");
        }));
        UpdateDetailActivity detail = Screens.launch(UpdateDetailActivity.class, Screens.nextStarted(main));
        Screens.await("the update's detail", () -> Session.shown(detail, "The coffee machine on floor 2 is fixed"));
        return detail;
    }

    /** A timeline read that keeps pinned updates, after a read of it that left them out, holds the pinned update. */
    @Test
    public void aTimelineReadWithPinnedUpdatesHoldsThemAfterAReadWithout() {
        Session.logIn("ann@corp.example", "ann-secret");
        // Hilt's entry point reaches the app's singleton Gson and database handler without opening
        // any screen.
        SingletonComponentEntryPoint app = EntryPoints.get(Session.app(), SingletonComponentEntryPoint.class);
        String container = "c0000000000000000000000p";
        // Only this message carries a "pinned" object; the other one has none and a later created
        // time.
        MessageResponse pinned = app.gson().fromJson("{\"EID\":\"e00000000000000000000p01\",\"type\":\"message\",\"messageType\":\"update\","
                + "\"body\":\"Pinned\",\"created\":\"2026-01-02T10:00:00.000Z\",\"pinned\":{}}", MessageResponse.class);
        MessageResponse plain = app.gson().fromJson("{\"EID\":\"e00000000000000000000p02\",\"type\":\"message\",\"messageType\":\"update\","
                + "\"body\":\"Plain\",\"created\":\"2026-01-03T10:00:00.000Z\"}", MessageResponse.class);
        // Both messages are stored under the same container.
        app.dbHandler().addMessages(List.of(pinned, plain), container);
        // With the last flag true only one of the two messages comes back; with it false both do.
        assertEquals(1, app.dbHandler().getAllMessagesByContainer(container, false, true).size());
        assertEquals(2, app.dbHandler().getAllMessagesByContainer(container, false, false).size());
    }
}
