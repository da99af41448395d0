/*
 * Drives the app in Robolectric against a backend that one class rule starts for both tests. One
 * test logs in, opens the alerts tab and clicks an alert. It then checks that a group screen was
 * started and that the backend holds no unread alert. The other test opens the birthdays list
 * through a link intent and checks its title and entries. Views are found by a depth-first text
 * search over the window.
 */
package com.vallelix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity;
import com.vallelix.ui.activities.GroupActivity;
import com.vallelix.ui.activities.MainActivity;
import com.vallelix.util.DateUtilsKt;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: the alerts tab lists the user's alerts and marks them read; an alert opens what it is about; birthdays. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest {
    /**
     * Static, so one backend serves every test in the class.
     */
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void myAlertsAreListedReadAndOpenTheirGroup() {
        // logIn returns the network id from which the backend paths below are built.
        String network = Session.logIn("dan@corp.example", "dan-secret");
        MainActivity main = Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation_view).setSelectedItemId(R.id.alertsScreen);
        Screens.await("the invitation", () -> containing(main.getWindow().getDecorView(), "Book club"));
        Api.click(Screens.await("the alert", () -> containing(main.getWindow().getDecorView(), "Operations")));

        Intent group = Screens.nextStarted(main);
        // Under Robolectric the intent is only recorded, not launched, so the check is made on its
        // target class.
        assertEquals(GroupActivity.class.getName(), group.getComponent().getClassName());
        // Polls the backend's alert list until no entry has read set to false; the match relies on
        // the JSON being written without spaces around the colon.
        Screens.await("the alerts read", () -> !Api.get("networks/" + network + "/alerts").contains("\"read\":false"));
    }

    /** The menu's birthdays item (its /birthdays link) lists the colleagues whose birthdays the backend holds, each with the next birthday. */
    @Test
    public void theBirthdaysListShowsColleaguesWithABirthday() {
        Session.logIn("ann@corp.example", "ann-secret");
        MoreMenuNavigationActivity birthdays = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForUri(Session.app(), Uri.parse("navigate://app.example/birthdays"), false));
        assertEquals("Birthdays", String.valueOf(birthdays.getSupportActionBar().getTitle()));
        Screens.await("carol's birthday", () -> Session.shown(birthdays, "Carol Clark"));
        // The expected date comes from the app's own helper, given the seeded birthday, so the
        // assertion follows the current date instead of a fixed one.
        Screens.await("the date of carol's birthday", () -> Session.shown(birthdays, DateUtilsKt.getNextBirthdayForDisplay("03-14")));
        Screens.await("dan's birthday", () -> Session.shown(birthdays, "Dan Dunn"));
    }

    /**
     * Searches depth-first, children in order. Only shown text views count, and null comes back
     * when none contains the text.
     */
    private static TextView containing(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = containing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
