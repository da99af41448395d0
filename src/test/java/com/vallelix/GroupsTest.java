/*
 * Robolectric tests that drive the app's group screens and the tasks list's assignee filter
 * against the backend that the class rule provides. Each group test logs in as a seeded user and
 * reaches a group's own screen through openGroup. It then either picks an option through choose or
 * opens the about tab, and checks first the text on screen and then the raw JSON of the backend's
 * groups search. The tasks test starts the group selection from the filter chip and launches it by
 * hand. It hands the selection's result back to the tasks screen with receiveResult and then
 * checks that the list and the chip follow the picked department.
 */
package com.vallelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.groupselection.GroupSelectionActivity;
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity;
import com.vallelix.feature.moremenu.navigation.Navigation;
import com.vallelix.feature.options.group.GroupOptionsFragment;
import com.vallelix.ui.activities.GroupActivity;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 16: the more menu's groups list, a group's screen, its about tab and its options (join, ask to join, leave). */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void aGroupFromTheListIsJoinedThroughItsOptions() {
        GroupActivity group = openGroup("ann@corp.example", "ann-secret", "Book club");
        choose(group, "Join");
        Screens.await("the confirmation", () -> Session.shown(group, "You joined the group"));
        // The check is a substring match on the whole search response, so any group the query
        // "book" returns with the member role satisfies it.
        assertTrue(Api.get("networks/" + Session.storage().getNetworkEid() + "/groups?q=book").contains("\"role\":\"member\""));
    }

    @Test
    public void aClosedGroupTakesARequestToJoin() {
        GroupActivity group = openGroup("ann@corp.example", "ann-secret", "Leadership");
        choose(group, "Request to join");
        Screens.await("the confirmation", () -> Session.shown(group, "Your request to join was sent"));
        // "wannabee" is the role this test expects the backend to report once a closed group has a
        // pending request to join.
        assertTrue(Api.get("networks/" + Session.storage().getNetworkEid() + "/groups?q=leadership").contains("\"role\":\"wannabee\""));
    }

    @Test
    public void aMemberLeavesAGroup() {
        GroupActivity group = openGroup("bob@corp.example", "bob-secret", "Book club");
        choose(group, "Leave group");
        Screens.await("the confirmation", () -> Session.shown(group, "You left the group"));
        assertTrue(Api.get("networks/" + Session.storage().getNetworkEid() + "/groups?q=book").contains("\"role\":\"none\""));
    }

    @Test
    public void theGroupsAboutTabShowsItsDescription() {
        GroupActivity group = openGroup("bob@corp.example", "bob-secret", "Book club");
        // The about tab is found by its visible label; the description is then checked through a
        // helper borrowed from ConversationsTest.
        SearchTest.click(Screens.await("the about tab", () -> Session.shown(group, "About")));
        Screens.await("the group's description", () -> ConversationsTest.composed(group, "One book a month"));
    }

    /** The tasks list's assignee filter opens the group selection; the list reloads with the department's tasks only. */
    @Test
    public void theTasksAssigneeFilterPicksADepartmentAndTheListShowsItsTasks() {
        Session.logIn("ann@corp.example", "ann-secret");
        Session.openNetwork();
        MoreMenuNavigationActivity tasks = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForTasks(Session.app()));
        // The chip is looked up by id through shownWithId, so only a chip that is actually visible
        // counts.
        TextView chip = Screens.await("the assignee filter", () -> shownWithId(tasks.getWindow().getDecorView(), R.id.assigneeChip));
        chip.performClick();
        // Tapping the chip starts the group selection; the test captures that intent and launches
        // the activity itself, and it keeps the intent to match the result later.
        Intent pick = Screens.nextStarted(tasks);
        GroupSelectionActivity selection = Screens.launch(GroupSelectionActivity.class, pick);
        SearchTest.click(Screens.await("the departments", () -> Session.shown(selection, "department")));
        SearchTest.click(Screens.await("the facilities department", () -> Session.shown(selection, "Facilities")));
        assertTrue(selection.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());
        // The result carries the choice as a parcelable Group extra, so its name can be checked
        // before the result is delivered.
        GroupSelectionActivity.SelectedRecipientExtra.Group picked = shadowOf(selection).getResultIntent()
                .getParcelableExtra(GroupSelectionActivity.EXTRA_SELECTED_RECIPIENT);
        assertEquals("Facilities", picked.getGroupName());
        // The same pick intent is passed back so the tasks screen receives the result as the
        // answer to its own request.
        shadowOf(tasks).receiveResult(pick, Activity.RESULT_OK, shadowOf(selection).getResultIntent());
        Screens.await("the department's count", () -> Session.withText(tasks.getWindow().getDecorView(), "Managed by me (1)"));
        Screens.await("the department's task", () -> Session.shown(tasks, "Fix the lift"));
        // The lambda yields a boolean, so the await ends once the other department's task is no
        // longer found on screen.
        Screens.await("the other task gone", () -> Session.shown(tasks, "Order office supplies") == null);
        // contentEquals compares against the chip's CharSequence without assuming it is a String.
        Screens.await("the chip named for the department", () -> "Facilities".contentEquals(chip.getText()));
    }

    /** From the more menu's groups screen, its tab of all groups, to the group's own screen. */
    private static GroupActivity openGroup(String login, String password, String name) {
        // Each call logs in again, so the group screen belongs to whichever user is passed in.
        Session.logIn(login, password);
        MoreMenuNavigationActivity groups = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForItem(Session.app(), Navigation.BasicGroups.INSTANCE));
        SearchTest.click(Screens.await("the all-groups tab", () -> Session.shown(groups, "All")));
        SearchTest.click(Screens.await("the group", () -> Session.shown(groups, name)));
        // Clicking the group only records an intent to start GroupActivity; the test launches that
        // intent to get the group's screen.
        GroupActivity group = Screens.launch(GroupActivity.class, Screens.nextStarted(groups));
        Screens.await("the group's name", () -> Session.shown(group, name));
        return group;
    }

    /** Opens the options sheet and taps the option. */
    private static void choose(GroupActivity group, String option) {
        // The options sheet is opened through the toolbar menu item, not by a view tap.
        shadowOf(group).clickMenuItem(R.id.action_group_options);
        // Idling first lets the fragment transaction that adds the sheet run, otherwise
        // findFragmentByTag below could return null.
        Screens.idle();
        Fragment sheet = group.getSupportFragmentManager().findFragmentByTag(GroupOptionsFragment.TAG);
        // The sheet's view is read inside the lambda, so each check searches its current view tree
        // for the option's text.
        SearchTest.click(Screens.await("the option " + option, () -> Session.withText(sheet.getView(), option)));
    }

    /**
     * A depth-first, pre-order search that returns the first TextView with the given id that is
     * shown, and null if there is none; isShown also requires every ancestor to be visible, so a
     * matching view inside a hidden container is skipped.
     */
    private static TextView shownWithId(View view, int id) {
        if (view instanceof TextView && view.getId() == id && view.isShown()) {
            return (TextView) view;
        }
        // The instanceof test is part of the loop condition, so for a leaf view the loop ends at
        // once and the method falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shownWithId(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
