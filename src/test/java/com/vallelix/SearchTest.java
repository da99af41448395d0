/*
 * Runs global search as a logged-in user against a backend shared by the class. open logs in and
 * launches the search screen, and query types into the toolbar's SearchView, either submitting the
 * text for full results or only setting it for suggestions. Results are located by their text with
 * Session.shown, polled through Screens.await until they appear. Hits are tapped with click, and
 * the screen that tap starts is launched from its intent to check what it shows.
 */
package com.vallelix;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.conversations.thread.ConversationThreadActivity;
import com.vallelix.feature.search.global.GlobalSearchActivity;
import com.vallelix.feature.search.global.GlobalSearchDetailActivity;
import com.vallelix.feature.user.profile.UserActivity;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 14: global search from the main screen's search action: results, suggestions, drill-down, people, a private message. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void aSearchListsThePeopleAndGroupsFoundAndAHitOpensItsProfile() {
        GlobalSearchActivity search = open();
        // Creates the main screen and waits until it has stored the account before the search
        // runs.
        Session.openNetwork();
        query(search, "facilities", true);
        TextView dan = Screens.await("the person found", () -> Session.shown(search, "Dan Dunn"));
        Screens.await("the department found", () -> Session.shown(search, "Facilities"));
        // The name's text view sits inside a list row, so click climbs to the row that takes the
        // tap.
        click(dan);
        // Opens the screen the hit started, from the intent the search screen handed on.
        UserActivity profile = Screens.launch(UserActivity.class, Screens.nextStarted(search));
        Screens.await("the profile's job title", () -> Session.shown(profile, "Facilities lead"));
    }

    @Test
    public void typingSuggestsPeopleAndGroups() {
        GlobalSearchActivity search = open();
        query(search, "bo", false);
        Screens.await("the person suggested", () -> Session.shown(search, "Bob Baker"));
        Screens.await("the group suggested", () -> Session.shown(search, "Book club"));
    }

    /** Three hits a type show at first; more open the drill-down with all of them. */
    @Test
    public void moreHitsThanShownOpenTheDrillDown() {
        GlobalSearchActivity search = open();
        // A one-letter query matches more people than the three a type shows at first, so a
        // show-all row appears with the full count.
        query(search, "a", true);
        click(Screens.await("the show-all row", () -> Session.shown(search, "Show all people (4)")));
        // The drill-down lists every hit of the type, including the fourth person the first list
        // left out.
        GlobalSearchDetailActivity all = Screens.launch(GlobalSearchDetailActivity.class, Screens.nextStarted(search));
        Screens.await("the fourth person", () -> Session.shown(all, "Dan Dunn"));
    }

    @Test
    public void aSearchWithoutHitsShowsTheEmptyView() {
        GlobalSearchActivity search = open();
        query(search, "zzz", true);
        // The lambda returns a Boolean, and await treats false like null, so it keeps idling until
        // the empty layout turns visible.
        Screens.await("the empty view", () -> search.findViewById(R.id.searchResultsEmptyLayout).getVisibility() == View.VISIBLE);
        assertNotNull(Session.shown(search, search.getString(R.string.NO_DATA_SEARCH_TITLE)));
        assertNotNull(Session.shown(search, search.getString(R.string.GENERIC_SEARCH_NOTHING_FOUND)));
    }

    /** Private messages are searched too: one found opens its conversation. */
    @Test
    public void aPrivateMessageFoundOpensItsConversation() {
        GlobalSearchActivity search = open();
        Session.openNetwork();
        query(search, "lunch", true);
        click(Screens.await("the message found", () -> Session.shown(search, "Lunch at noon?")));
        // The hit's intent is built into a conversation screen, whose shown message text
        // ConversationsTest.composed looks for.
        Activity thread = Robolectric.buildActivity(ConversationThreadActivity.class, Screens.nextStarted(search)).setup().get();
        Screens.await("its conversation", () -> ConversationsTest.composed(thread, "Lunch at noon?"));
    }

    private static GlobalSearchActivity open() {
        Session.logIn("ann@corp.example", "ann-secret");
        // The start intent comes from the Kotlin companion object of the search activity.
        return Screens.launch(GlobalSearchActivity.class, GlobalSearchActivity.Companion.getStartIntent(Session.app()));
    }

    private static void query(GlobalSearchActivity search, String text, boolean submit) {
        // The SearchView is the action view of the toolbar menu's search item, not a view in the
        // layout.
        Toolbar toolbar = search.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery(text, submit);
        // Runs what the text change or submit posted to the main looper.
        Screens.idle();
    }

    /** Taps the view, or the list row or tab that holds it. */
    static void click(View view) {
        // Climbs parent by parent until it reaches a clickable view, for example from a label up
        // to its list row or tab.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screens.idle();
    }
}
