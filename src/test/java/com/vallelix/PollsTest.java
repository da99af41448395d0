package com.vallelix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.poll.PollDetailActivity;
import com.vallelix.ui.activities.MainActivity;
import java.time.Duration;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: a poll's detail shows its options; a vote reaches the backend and the result shows. */
@RunWith(RobolectricTestRunner.class)
public class PollsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void aVoteShowsTheResult() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        PollDetailActivity poll = Screens.launch(PollDetailActivity.class,
                PollDetailActivity.getStartIntent(Session.app(), network, "e0000000000000000000000c", false));
        Screens.await("an option", () -> Session.shown(poll, "Sushi"));
        Screens.await("the other option", () -> button(poll.getWindow().getDecorView(), "Pizza")).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Screens.await("the result", () -> Session.shown(poll, "100%"));
        assertTrue(Api.get("networks/" + network + "/polls/e0000000000000000000000c").contains("\"hasVoted\":true"));
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && view.isShown() && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
