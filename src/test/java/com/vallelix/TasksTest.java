package com.vallelix;

import android.view.View;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11: the tasks screen of the more menu: my tasks, a task's detail. */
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
}
