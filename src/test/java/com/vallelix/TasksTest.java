package com.vallelix;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity;
import com.vallelix.feature.tasks.assignees.TaskAssigneesListActivity;
import com.vallelix.feature.tasks.tags.SelectTagsActivity;
import com.vallelix.ui.view.ExpandableFab;
import java.time.Duration;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 11: the tasks screen of the more menu: my tasks, a task's detail and its assignees, the sort and
 * filter options, composing a task with a tag.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void myTasksListTheTaskAssignedToMeAndOpenItsDetail() {
        Session.logIn("ann@corp.example", "ann-secret");
        Session.openNetwork();
        MoreMenuNavigationActivity tasks = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForTasks(Session.app()));
        View row = Screens.await("ann's task", () -> Session.shown(tasks, "Plan the team lunch"));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Screens.await("the task's description", () -> Session.shown(tasks, "Book a table for twelve."));
        Screens.tap(tasks, R.id.assigneesClickContainer);
        Intent next = Screens.nextStarted(tasks);
        Activity assignees = Screens.launch(TaskAssigneesListActivity.class, next);
        Screens.await("the other assignee", () -> Session.shown(assignees, "Carol Clark"));
    }

    @Test
    public void showingCompletedTasksInTheSortAndFilterOptionsListsTheDoneTask() {
        Session.logIn("ann@corp.example", "ann-secret");
        Session.openNetwork();
        MoreMenuNavigationActivity tasks = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForTasks(Session.app()));
        Screens.await("ann's task", () -> Session.shown(tasks, "Plan the team lunch"));
        assertNull(Session.shown(tasks, "Water the plants"));
        shadowOf(tasks).clickMenuItem(R.id.task_action_sort_and_filter);
        CompoundButton showCompleted = Screens.await("the options", () -> tasks.findViewById(R.id.switchShowCompletedTasks));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        showCompleted.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(tasks).clickMenuItem(R.id.actionDone);
        Screens.await("the done task", () -> Session.shown(tasks, "Water the plants"));
    }

    @Test
    public void composeATaskWithATagAssignedToMeAndSeeItListed() {
        String network = Session.logIn("ann@corp.example", "ann-secret");
        Session.openNetwork();
        MoreMenuNavigationActivity tasks = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForTasks(Session.app()));
        Screens.await("ann's task", () -> Session.shown(tasks, "Plan the team lunch"));
        tasks.<ExpandableFab>findViewById(R.id.composeTaskFab).getMainFab().performClick();
        Screens.await("ann as the assignee", () -> Session.shown(tasks, "Ann Archer"));
        Screens.type(tasks, R.id.inputTaskName, "Order the cake");
        Screens.tap(tasks, R.id.inputTag);
        Intent pick = Screens.nextStarted(tasks);
        SelectTagsActivity tags = Screens.launch(SelectTagsActivity.class, pick);
        Screens.await("the tag", () -> Session.shown(tags, "Team")).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(tags).clickMenuItem(R.id.actionDone);
        shadowOf(tasks).receiveResult(pick, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        Screens.await("the chosen tag", () -> Session.shown(tasks, "Team"));
        shadowOf(tasks).clickMenuItem(R.id.createTask);
        Screens.await("the composer closed", () -> tasks.findViewById(R.id.inputTaskName) == null);
        Screens.await("the new task", () -> Session.shown(tasks, "Order the cake"));
        String team = Api.get("networks/" + network + "/tags")
                .replaceAll("(?s).*\"EID\":\"([^\"]+)\",\"recommended\":\\{\"name\":\"Team\".*", "$1");
        assertTrue(Api.get("networks/" + network + "/tasks?tags=" + team).contains("\"Order the cake\""));
    }
}
