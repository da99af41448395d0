package com.vallelix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity;
import com.vallelix.ui.view.ExpandableFab;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11: the tasks screen of the more menu: my tasks, a task's detail, composing a task. */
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
    }

    @Test
    public void composeATaskAssignedToMeAndSeeItListed() {
        String network = Session.logIn("ann@corp.example", "ann-secret");
        Session.openNetwork();
        MoreMenuNavigationActivity tasks = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForTasks(Session.app()));
        Screens.await("ann's task", () -> Session.shown(tasks, "Plan the team lunch"));
        tasks.<ExpandableFab>findViewById(R.id.composeTaskFab).getMainFab().performClick();
        Screens.await("ann as the assignee", () -> Session.shown(tasks, "Ann Archer"));
        Screens.type(tasks, R.id.inputTaskName, "Order the cake");
        shadowOf(tasks).clickMenuItem(R.id.createTask);
        Screens.await("the composer closed", () -> tasks.findViewById(R.id.inputTaskName) == null);
        Screens.await("the new task", () -> Session.shown(tasks, "Order the cake"));
        assertTrue(Api.get("networks/" + network + "/tasks").contains("\"Order the cake\""));
    }
}
