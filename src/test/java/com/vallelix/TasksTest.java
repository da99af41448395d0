/*
 * Robolectric tests of the more menu's tasks screen on a tall display, all sharing one backend
 * class rule. Most tests log in, open the network and launch MoreMenuNavigationActivity with
 * getIntentForTasks, wait for a known task to be listed, then drive chips, menus, the detail or
 * the composer. The openTasks and composeTask helpers bundle those opening steps. Tests that
 * change tasks check the backend through Api.get, while filter and sort tests check which titles
 * the list shows.
 */
package com.vallelix;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity;
import com.vallelix.feature.tasks.assignees.TaskAssigneesListActivity;
import com.vallelix.feature.tasks.data.TaskDetailState;
import com.vallelix.feature.tasks.detail.TaskDetailFragment;
import com.vallelix.feature.tasks.detail.TaskDetailViewModel;
import com.vallelix.feature.tasks.home.TasksViewModel;
import com.vallelix.feature.tasks.tags.SelectTagsActivity;
import com.vallelix.ui.activities.SelectUsersActivity;
import com.vallelix.ui.view.ExpandableFab;
import java.time.Duration;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 11: the tasks screen of the more menu: my tasks, a task's detail (its status, its assignees), the sort
 * and filter options, the status and due-date chips, composing a task with a tag. A screen tall enough for
 * all of ann's tasks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class TasksTest {
    /**
     * A static class rule, so it is applied once around the whole class rather than around each
     * test.
     */
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void myTasksListTheTaskAssignedToMeAndOpenItsDetail() {
        Session.logIn("ann@corp.example", "ann-secret");
        Session.openNetwork();
        MoreMenuNavigationActivity tasks = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForTasks(Session.app()));
        View row = Screens.await("ann's task", () -> Session.shown(tasks, "Plan the team lunch"));
        // The title text has no click listener of its own, so the loop climbs parents until it
        // reaches the clickable row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        // Clicking the row opens the task's detail within the same activity.
        row.performClick();
        Screens.await("the task's description", () -> Session.shown(tasks, "Book a table for twelve."));
        // Tapping the assignees area only records a started intent, which is launched by hand
        // below.
        Screens.tap(tasks, R.id.assigneesClickContainer);
        Intent next = Screens.nextStarted(tasks);
        Activity assignees = Screens.launch(TaskAssigneesListActivity.class, next);
        Screens.await("the other assignee", () -> Session.shown(assignees, "Carol Clark"));
    }

    @Test
    public void showingCompletedTasksInTheSortAndFilterOptionsListsTheDoneTask() {
        MoreMenuNavigationActivity tasks = openTasks();
        // Before the filter changes, the done task must be hidden.
        assertNull(Session.shown(tasks, "Water the plants"));
        shadowOf(tasks).clickMenuItem(R.id.task_action_sort_and_filter);
        Screens.tap(tasks, R.id.filterOptionStatus);
        // All statuses are chosen, and back then returns to the options list.
        Screens.await("the status filter", () -> tasks.<View>findViewById(R.id.allRadioButton)).performClick();
        tasks.onBackPressed();
        // The status row's badge becoming visible shows that the filter was applied before Done is
        // pressed.
        Screens.await("the options again, the status row's badge showing a filter", () -> {
            View status = tasks.findViewById(R.id.filterOptionStatus);
            return status != null && status.findViewById(R.id.badge).getVisibility() == View.VISIBLE;
        });
        // Advances the main looper's clock by half a second, so work delayed on it runs before
        // Done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(tasks).clickMenuItem(R.id.actionDone);
        Screens.await("the done task", () -> Session.shown(tasks, "Water the plants"));
    }

    @Test
    public void theStatusChipShowsOnlyCompletedTasks() {
        MoreMenuNavigationActivity tasks = openTasks();
        Screens.tap(tasks, R.id.statusChip);
        Screens.await("the status filter", () -> tasks.<View>findViewById(R.id.completedRadioButton)).performClick();
        tasks.onBackPressed();
        // Both checks are awaited: the done task must appear and the open task must drop out.
        Screens.await("the done task", () -> Session.shown(tasks, "Water the plants"));
        Screens.await("the open task gone", () -> Session.shown(tasks, "Plan the team lunch") == null);
    }

    @Test
    public void theDueDateChipShowsOnlyTasksDueNextWeek() {
        MoreMenuNavigationActivity tasks = openTasks();
        // The task due in a month is first seen listed, so its later absence means the filter
        // removed it.
        Screens.await("the task due in a month", () -> Session.shown(tasks, "Clear the desk"));
        Screens.tap(tasks, R.id.dueDateChip);
        Screens.await("the due date filter", () -> tasks.<View>findViewById(R.id.nextWeekRadioButton)).performClick();
        tasks.onBackPressed();
        Screens.await("the task due in a month gone", () -> Session.shown(tasks, "Clear the desk") == null);
        Screens.await("the task due in three days", () -> Session.shown(tasks, "Plan the team lunch"));
    }

    @Test
    public void theSortChipSortsByTaskName() {
        MoreMenuNavigationActivity tasks = openTasks();
        Screens.tap(tasks, R.id.sort_and_order_chip);
        Screens.await("the sorting", () -> tasks.<View>findViewById(R.id.radioSortByTaskName)).performClick();
        tasks.onBackPressed();
        // The chip's label is compared with the string resource, not a fixed text, so it follows
        // the current locale.
        Screens.await("the chip's sorting", () -> Session.shown(tasks, tasks.getString(R.string.TASK_SORT_OPTION_TASK_NAME)));
    }

    @Test
    public void theAuthorChipListsTheTaskAuthorsOnly() {
        MoreMenuNavigationActivity tasks = openTasks();
        Screens.tap(tasks, R.id.authorChip);
        Activity users = Screens.launch(SelectUsersActivity.class, Screens.nextStarted(tasks));
        Screens.await("bob, who wrote ann's tasks", () -> Session.shown(users, "Bob Baker"));
        // A fixed one-second wait in wall time before the absence check; without it, assertNull
        // could pass before later pages of users had arrived.
        long settled = System.currentTimeMillis() + 1000;
        Screens.await("every page answered", () -> System.currentTimeMillis() > settled);
        assertNull(Session.shown(users, "Carol Clark"));
    }

    @Test
    public void markingATaskCompleteInItsDetailReachesTheBackend() {
        String network = Session.logIn("ann@corp.example", "ann-secret");
        Session.openNetwork();
        MoreMenuNavigationActivity tasks = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForTasks(Session.app()));
        Api.click(Screens.await("ann's task", () -> Session.shown(tasks, "Clear the desk")));
        CompoundButton done = Screens.await("the detail", () -> tasks.findViewById(R.id.taskStatusCheckBox));
        // the detail's own fetch ends first: the copy it stores is the task as it was when the detail opened
        Fragment screen = Screens.await("the detail's screen", () -> tasks.getSupportFragmentManager().getFragments().stream()
                .flatMap(host -> host.getChildFragmentManager().getFragments().stream())
                .filter(TaskDetailFragment.class::isInstance).findFirst().orElse(null));
        // The provider is scoped to the found fragment, so it hands back that fragment's existing
        // view model.
        TaskDetailViewModel detail = new ViewModelProvider(screen).get(TaskDetailViewModel.class);
        // Waits until the state holds a task and is no longer loading, so the tap below acts on
        // the fetched task.
        Screens.await("the task fetched", () -> detail.getUiState().getValue() instanceof TaskDetailState state
                && state.getTask() != null && !state.isLoading());
        // The first tap completes the task, and the backend's completed list must then contain its
        // title.
        Screens.tap(tasks, R.id.taskStatusCheckBox);
        Screens.await("the task completed on the backend",
                () -> Api.get("networks/" + network + "/tasks?completed=true").contains("\"Clear the desk\""));
        Screens.await("the detail showing it completed", done::isChecked);
        // The second tap reopens it; the check then reads the open list, so both directions are
        // sent to the backend.
        Screens.tap(tasks, R.id.taskStatusCheckBox);
        Screens.await("the task open again", () -> Api.get("networks/" + network + "/tasks?completed=false").contains("\"Clear the desk\""));
    }

    @Test
    public void composeATaskWithATagAssignedToMeAndSeeItListed() {
        String network = Session.logIn("ann@corp.example", "ann-secret");
        Session.openNetwork();
        MoreMenuNavigationActivity tasks = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForTasks(Session.app()));
        Screens.await("ann's task", () -> Session.shown(tasks, "Plan the team lunch"));
        // The expandable button's main FAB opens the composer.
        tasks.<ExpandableFab>findViewById(R.id.composeTaskFab).getMainFab().performClick();
        // The composer fills in the logged-in user as the assignee, so the composer is ready to
        // type into once the name shows.
        Screens.await("ann as the assignee", () -> Session.shown(tasks, "Ann Archer"));
        Screens.type(tasks, R.id.inputTaskName, "Order the cake");
        Screens.tap(tasks, R.id.inputTag);
        // The tag picker runs as a separate activity whose result is handed back by hand below.
        Intent pick = Screens.nextStarted(tasks);
        SelectTagsActivity tags = Screens.launch(SelectTagsActivity.class, pick);
        Screens.await("the tag", () -> Session.shown(tags, "Team")).performClick();
        // Advances the main looper's clock by half a second after the tag is clicked, so the pick
        // settles before Done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(tags).clickMenuItem(R.id.actionDone);
        shadowOf(tasks).receiveResult(pick, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        Screens.await("the chosen tag", () -> Session.shown(tasks, "Team"));
        shadowOf(tasks).clickMenuItem(R.id.createTask);
        // The name field's absence means the composer has closed.
        Screens.await("the composer closed", () -> tasks.findViewById(R.id.inputTaskName) == null);
        Screens.await("the new task", () -> Session.shown(tasks, "Order the cake"));
        // The greedy leading match takes the last EID that is followed directly by a recommended
        // object named Team.
        String team = Api.get("networks/" + network + "/tags")
                .replaceAll("(?s).*\"EID\":\"([^\"]+)\",\"recommended\":\\{\"name\":\"Team\".*", "$1");
        // Filtering backend tasks by that tag id checks that the tag was saved with the task.
        assertTrue(Api.get("networks/" + network + "/tasks?tags=" + team).contains("\"Order the cake\""));
    }

    @Test
    public void deletingTwoTasksOneRightAfterTheOtherDeletesBoth() {
        String network = Session.logIn("ann@corp.example", "ann-secret");
        Session.openNetwork();
        MoreMenuNavigationActivity tasks = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForTasks(Session.app()));
        Screens.await("ann's task", () -> Session.shown(tasks, "Plan the team lunch"));
        String all = Api.get("networks/" + network + "/tasks");
        // The greedy lead takes the last occurrence of the title, and the lazy middle the first
        // EID after it.
        String supplies = all.replaceAll("(?s).*\"title\":\"Order office supplies\".*?\"EID\":\"([^\"]+)\".*", "$1");
        String lift = all.replaceAll("(?s).*\"title\":\"Fix the lift\".*?\"EID\":\"([^\"]+)\".*", "$1");
        // The activity's own view model, the same one its screen uses.
        TasksViewModel model = new ViewModelProvider(tasks).get(TasksViewModel.class);
        // The two deletes are sent back to back without waiting between them, so both must still
        // reach the backend.
        model.deleteOtherTask(supplies);
        model.deleteOtherTask(lift);
        Screens.await("both tasks deleted on the backend", () -> {
            String left = Api.get("networks/" + network + "/tasks");
            return !left.contains("\"Order office supplies\"") && !left.contains("\"Fix the lift\"");
        });
    }

    /** A word made italic, then the whole line bold: the description keeps the italic inside the bold. */
    @Test
    public void italicInsideBoldInADescriptionReachesTheBackend() {
        String network = Session.logIn("ann@corp.example", "ann-secret");
        MoreMenuNavigationActivity tasks = composeTask("Plan the picnic");
        EditText description = tasks.findViewById(R.id.inputDescriptionMarkDown);
        // Inserted straight into the editable, followed by an idle so the editor catches up before
        // a selection is set.
        description.getText().insert(0, "Bring snacks");
        Screens.idle();
        // Selects 0 to 5, the word Bring, which is made italic.
        description.setSelection(0, 5);
        Screens.tap(tasks, R.id.style_button_italic);
        // Selects 0 to 12, the whole of Bring snacks, which is then made bold.
        description.setSelection(0, 12);
        Screens.tap(tasks, R.id.style_button_bold);
        shadowOf(tasks).clickMenuItem(R.id.createTask);
        Screens.await("the composer closed", () -> tasks.findViewById(R.id.inputTaskName) == null);
        Screens.await("the new task", () -> Session.shown(tasks, "Plan the picnic"));
        String listed = Api.get("networks/" + network + "/tasks");
        // The italic Bring nested in the bold line gives the marker run of three asterisks at the
        // start.
        assertTrue(listed, listed.contains("***Bring* snacks**"));
    }

    /** The task composer of ann's tasks, named, with its description's formatting bar open. */
    private static MoreMenuNavigationActivity composeTask(String name) {
        Session.openNetwork();
        MoreMenuNavigationActivity tasks = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForTasks(Session.app()));
        Screens.await("ann's task", () -> Session.shown(tasks, "Plan the team lunch"));
        tasks.<ExpandableFab>findViewById(R.id.composeTaskFab).getMainFab().performClick();
        Screens.await("ann as the assignee", () -> Session.shown(tasks, "Ann Archer"));
        Screens.type(tasks, R.id.inputTaskName, name);
        // The description gets focus before the format button is tapped, so the formatting bar
        // acts on it.
        tasks.findViewById(R.id.inputDescriptionMarkDown).requestFocus();
        Screens.tap(tasks, R.id.formatImageButton);
        return tasks;
    }

    /** Ann's tasks from the more menu, once her task is listed. */
    private static MoreMenuNavigationActivity openTasks() {
        // Logs in and opens the network before launching, the same steps the longer tests take.
        Session.logIn("ann@corp.example", "ann-secret");
        Session.openNetwork();
        MoreMenuNavigationActivity tasks = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForTasks(Session.app()));
        // The listed task shows the screen has loaded, so callers can act on it at once.
        Screens.await("ann's task", () -> Session.shown(tasks, "Plan the team lunch"));
        return tasks;
    }
}
