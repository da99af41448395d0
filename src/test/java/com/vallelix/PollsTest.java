/*
 * Works on poll, news and event detail screens and the poll composer against a backend shared by
 * the class. After clicks and edits the main looper is advanced so that posted work runs before
 * the next check. Three helpers support the tests. firstEid reads the EID of the first embedded
 * entry in a JSON list. answerLines lays out the composer's answer list by hand and returns its
 * fields only once there are three. button searches a view tree for a shown button with a given
 * text.
 */
package com.vallelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.JsonParser;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.compose.poll.ComposePollActivity;
import com.vallelix.feature.event.detail.EventDetailActivity;
import com.vallelix.feature.news.detail.NewsDetailActivity;
import com.vallelix.feature.poll.PollDetailActivity;
import com.vallelix.ui.activities.MainActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 8: a poll's detail shows its options; a vote reaches the backend and the result shows; a composed poll is posted.
 * Jobs 7, 8 and 9: a like on the detail of a news item, a poll and an event shows there (and a second tap takes it back).
 */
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
        // The option is a Button found by its text in the whole window; the search returns null
        // until the button is shown.
        Screens.await("the other option", () -> button(poll.getWindow().getDecorView(), "Pizza")).performClick();
        // Moves the main looper's clock on by a second so that work the click posted with a delay
        // runs before the result is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The backend must record the vote as hasVoted true.
        Screens.await("the result", () -> Session.shown(poll, "100%"));
        assertTrue(Api.get("networks/" + network + "/polls/e0000000000000000000000c").contains("\"hasVoted\":true"));
    }

    @Test
    public void aLikeShowsOnTheDetailsOfANewsItemAPollAndAnEvent() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        // The intents and the refresh layouts in loadings are parallel arrays: index i pairs a
        // detail screen with its own layout, so the two must stay in the same order.
        Intent[] details = {NewsDetailActivity.getIntent(Session.app(), network, "e0000000000000000000000b", false),
                PollDetailActivity.getStartIntent(Session.app(), network, "e0000000000000000000000c", false),
                EventDetailActivity.getIntent(Session.app(), network, "e0000000000000000000000d", false)};
        int[] loadings = {R.id.newsItemDetailSwipeRefreshLayout, R.id.pollDetailSwipeRefreshLayout, R.id.eventDetailSwipeRefreshLayout};
        for (int i = 0; i < details.length; i++) {
            // Session.activityClass picks the activity class to launch for each intent.
            Activity detail = Screens.launch(Session.activityClass(details[i]), details[i]);
            String message = "networks/" + network + "/messages/" + details[i].getStringExtra("MESSAGE_EID");
            // the detail's own fetch ends first: the copy it stores is the message as it was when the detail opened
            SwipeRefreshLayout loading = detail.findViewById(loadings[i]);
            Screens.await("the message fetched", () -> !loading.isRefreshing());
            TextView count = detail.findViewById(R.id.txtReactionsCount);
            Screens.tap(detail, R.id.btnReaction);
            // A like shows as a visible count of "1"; the backend then has hasLiked true.
            Screens.await("the like count on " + detail.getClass().getSimpleName(), () -> count.isShown() && "1".contentEquals(count.getText()));
            assertTrue(Api.get(message).contains("\"hasLiked\":true"));
            // The button now shows the like, so a second tap takes it back.
            Screens.tap(detail, R.id.btnReaction);
            // Taking the like back hides the count, and the backend then has hasLiked false.
            Screens.await("the like taken back", () -> !count.isShown());
            assertTrue(Api.get(message).contains("\"hasLiked\":false"));
        }
    }

    @Test
    public void aComposedPollReachesTheBackendWithItsAnswers() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        Session.openNetwork();
        // The group is the first result of a groups search for "book"; the composer then shows it
        // as "Book club".
        String group = firstEid(Api.get("networks/" + network + "/groups?q=book"), "groups");
        ComposePollActivity compose = Screens.launch(ComposePollActivity.class,
                ComposePollActivity.Companion.newPollIntent(Session.app(), network, group, false));
        Screens.await("the group as the recipient", () -> Session.shown(compose, "Book club"));
        Screens.type(compose, R.id.questionTextInputEditText, "Which book next?");
        List<EditText> answers = Screens.await("the answer lines", () -> answerLines(compose));
        answers.get(0).setText("Dune");
        answers.get(1).setText("Emma");
        // Advancing the looper lets the answer edits take effect before actionDone posts the poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(compose).clickMenuItem(R.id.actionDone);
        Screens.await("the composer closed", compose::isFinishing);

        // The newest entry on the group's timeline is taken to be the poll just posted; its stored
        // copy must hold the question and both answers.
        String poll = firstEid(Api.get("networks/" + network + "/timeline?group=" + group), "messages");
        String stored = Api.get("networks/" + network + "/polls/" + poll);
        assertTrue(stored, stored.contains("\"Which book next?\"") && stored.contains("\"Dune\"") && stored.contains("\"Emma\""));
    }

    /** Of three filled answers, clearing the third keeps the first two. */
    @Test
    public void clearingTheThirdAnswerKeepsTheOtherTwo() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        Session.openNetwork();
        String group = firstEid(Api.get("networks/" + network + "/groups?q=book"), "groups");
        ComposePollActivity compose = Screens.launch(ComposePollActivity.class,
                ComposePollActivity.Companion.newPollIntent(Session.app(), network, group, false));
        List<EditText> answers = Screens.await("the answer lines", () -> answerLines(compose));
        answers.get(0).setText("Dune");
        answers.get(1).setText("Emma");
        answers.get(2).setText("Ulysses");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The list is laid out again after the edits so that the rows are current before the third
        // row's clear button is used.
        Screens.await("the answer lines", () -> answerLines(compose));
        // getChildAt(2) is the third laid-out row, which exists because answerLines returned only
        // after it found three.
        compose.<RecyclerView>findViewById(R.id.answersRecyclerView).getChildAt(2).findViewById(R.id.itemClearButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<EditText> left = Screens.await("the answer lines", () -> answerLines(compose));
        // After the third answer is cleared, the first two keep their text and their order.
        assertEquals("Dune", left.get(0).getText().toString());
        assertEquals("Emma", left.get(1).getText().toString());
    }

    /**
     * Follows _embedded, then the named array, then its first entry's EID. An empty array makes
     * Gson's get(0) throw IndexOutOfBoundsException.
     */
    private static String firstEid(String body, String list) {
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("_embedded").getAsJsonArray(list)
                .get(0).getAsJsonObject().get("EID").getAsString();
    }

    /** The composer's answer fields, once its list has its three lines (laid out here: the host lays out no rows). */
    private static List<EditText> answerLines(ComposePollActivity compose) {
        // Each attempt first lets 100 ms of posted work run, so the list can receive its rows
        // between tries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = compose.findViewById(R.id.answersRecyclerView);
        // The width is fixed at 480 and the height is left unspecified, so every row is measured;
        // the layout then uses the measured height so that all rows become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        List<EditText> lines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's edit field is taken in row order, so index 0 is the first answer.
            lines.add(list.getChildAt(i).findViewById(R.id.textInputEditText));
        }
        // Fewer than three fields gives null, which tells the wait the lines are not there yet.
        return lines.size() >= 3 ? lines : null;
    }

    private static Button button(View view, String text) {
        // A match must be a shown Button whose text equals the given text exactly.
        if (view instanceof Button && view.isShown() && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        // Children are searched depth first in order and the first match wins; a tree without a
        // match gives null.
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
