/*
 * Exercises the conversations tab in Robolectric against a backend that one rule starts for the
 * whole class. Each test logs in, opens MainActivity on the conversations tab and follows started
 * intents by launching them itself, since Robolectric only records them. Compose rows and texts
 * are found through composed, which advances the main looper and walks the semantics tree of each
 * shown Compose root. Two tests also post a message as the other participant through a separate
 * HTTP client and token, so the app learns of it only from the backend.
 */
package com.vallelix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelix.backend.BackendRule;
import com.vallelix.ui.activities.SelectUsersActivity;
import com.vallelix.ui.view.ExpandableFab;
import com.vallelix.feature.conversations.thread.ConversationThreadActivity;
import com.vallelix.ui.activities.MainActivity;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.time.Duration;
import nl.vallelix.talpabackstage.R;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 10: the conversations tab lists the user's conversations; one opens on its messages and sends one. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {
    /**
     * Static, so the backend starts once for the class.
     */
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void myConversationIsListedAndItsThreadShowsAndSendsMessages() {
        // The returned network id is used in every backend path below.
        String network = Session.logIn("bob@corp.example", "bob-secret");
        MainActivity main = Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation_view).setSelectedItemId(R.id.conversationsScreen);

        SemanticsNode row = Screens.await("the conversation with Ann", () -> composed(main, "Ann Archer"));
        // The row is a Compose node, so its onClick semantics action is run in place of a View
        // click.
        row.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        Intent thread = Screens.await("the thread", () -> shadowOf(main).getNextStartedActivity());
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views and Compose content exist for the lookups.
        Activity conversation = Robolectric.buildActivity(ConversationThreadActivity.class, thread).setup().get();
        Screens.await("Ann's message", () -> composed(conversation, "Lunch at noon?"));

        conversation.<EditText>findViewById(R.id.commentContentEditText).setText("On my way");
        // Lets main-looper work due within 100 ms of the text change run before the send button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        conversation.findViewById(R.id.commentSendImageButton).performClick();
        // Built from the conversation id that the thread intent carries as an extra.
        String messages = "networks/" + network + "/conversations/" + thread.getStringExtra("CONVERSATION_EID") + "/messages";
        // Returns the path only as a non-null marker once the backend lists the sent text.
        Screens.await("the message on the backend", () -> Api.get(messages).contains("On my way") ? messages : null);
        Screens.await("the message in the thread", () -> composed(conversation, "On my way"));
    }

    /** The list's button opens the people picker; the first message to the person picked starts the conversation. */
    @Test
    public void aConversationStartedFromTheListReachesThePersonPicked() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        MainActivity main = Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation_view).setSelectedItemId(R.id.conversationsScreen);
        ExpandableFab fab = Screens.await("the new conversation button", () -> main.<ExpandableFab>findViewById(R.id.fabMain));
        // Waits for the floating button to be shown, not just present, before clicking its main
        // button.
        Screens.await("the button shown", () -> fab.isShown() ? fab : null).getMainFab().performClick();
        Intent pick = Screens.await("the people picker", () -> shadowOf(main).getNextStartedActivity());
        SelectUsersActivity picker = Screens.launch(SelectUsersActivity.class, pick);
        SearchTest.click(Screens.await("Carol", () -> Session.shown(picker, "Carol Clark")));
        shadowOf(picker).clickMenuItem(R.id.done);
        // The picker's result goes back to the main activity, which then starts the thread for the
        // person picked.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent thread = Screens.await("the thread", () -> shadowOf(main).getNextStartedActivity());
        Activity conversation = Robolectric.buildActivity(ConversationThreadActivity.class, thread).setup().get();
        Screens.await("Carol as the title", () -> composed(conversation, "Carol Clark"));

        conversation.<EditText>findViewById(R.id.commentContentEditText).setText("Welcome aboard");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        conversation.findViewById(R.id.commentSendImageButton).performClick();
        // Checks the conversations list rather than one thread, matching the sent text anywhere in
        // the body; thread serves only as a non-null marker.
        Screens.await("the conversation on the backend", () -> Api.get("networks/" + network + "/conversations").contains("Welcome aboard") ? thread : null);
        Screens.await("the message in the thread", () -> composed(conversation, "Welcome aboard"));
    }

    /** Job 23: a message that Ann posts shows at once in Bob's open conversations list, which the emitter tells of it, and then in its thread. */
    @Test
    public void aMessagePostedByTheOtherParticipantShowsInTheOpenList() throws IOException {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        MainActivity main = Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation_view).setSelectedItemId(R.id.conversationsScreen);
        Screens.await("the conversation with Ann", () -> composed(main, "Ann Archer"));

        // A plain client rather than the app's, so the request carries the other user's token and
        // the app hears of the post only through the backend.
        OkHttpClient http = new OkHttpClient();
        // A password grant for the other participant at the token endpoint; the token is then read
        // from access_token in the JSON reply.
        Request logIn = new Request.Builder().url("https://authenticator.corp.example/oauth2/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("client_id", "ann").add("username", "ann@corp.example").add("password", "ann-secret").build()).build();
        String token;
        try (Response response = http.newCall(logIn).execute()) {
            token = JsonParser.parseString(response.body().string()).getAsJsonObject().get("access_token").getAsString();
        }
        // The logged-in user's EID, read from the embedded network profile, becomes the private
        // message's recipient.
        String bob = JsonParser.parseString(Api.get("networks/" + network + "/aggregate?embed=networkProfile")).getAsJsonObject()
                .getAsJsonObject("_embedded").getAsJsonObject("networkProfile").get("EID").getAsString();
        String message = "{\"messageType\":\"private\",\"body\":\"Running late\",\"recipient\":{\"type\":\"user\",\"EID\":\"" + bob + "\"}}";
        // The response is closed at once, and its body is never read.
        http.newCall(new Request.Builder().url("https://api.corp.example/networks/" + network + "/messages").header("Authorization", "Bearer " + token)
                .post(RequestBody.create(message, MediaType.get("application/json"))).build()).execute().close();
        // The list is already open and nothing here refreshes it, so the text can appear only
        // through the app's own handling of the new message.
        SemanticsNode row = Screens.await("Ann's message in the list", () -> composed(main, "Running late"));
        row.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        Activity thread = Robolectric.buildActivity(ConversationThreadActivity.class, Screens.await("the thread", () -> shadowOf(main).getNextStartedActivity())).setup().get();
        Screens.await("Ann's message in the thread", () -> composed(thread, "Running late"));
    }

    /** Back on the conversations tab after another tab, the list still hears of a message that Ann posts. */
    @Test
    public void theListStillHearsOfNewMessagesAfterATabSwitch() throws IOException {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        MainActivity main = Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation_view);
        tabs.setSelectedItemId(R.id.conversationsScreen);
        Screens.await("the conversation with Ann", () -> composed(main, "Ann Archer"));
        // The tab is left and its queued work is run before coming back, so the list checked below
        // is the re-shown one.
        tabs.setSelectedItemId(R.id.alertsScreen);
        Screens.idle();
        tabs.setSelectedItemId(R.id.conversationsScreen);
        Screens.await("the conversation with Ann", () -> composed(main, "Ann Archer"));

        OkHttpClient http = new OkHttpClient();
        Request logIn = new Request.Builder().url("https://authenticator.corp.example/oauth2/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("client_id", "ann").add("username", "ann@corp.example").add("password", "ann-secret").build()).build();
        String token;
        try (Response response = http.newCall(logIn).execute()) {
            token = JsonParser.parseString(response.body().string()).getAsJsonObject().get("access_token").getAsString();
        }
        String bob = JsonParser.parseString(Api.get("networks/" + network + "/aggregate?embed=networkProfile")).getAsJsonObject()
                .getAsJsonObject("_embedded").getAsJsonObject("networkProfile").get("EID").getAsString();
        // Uses a different text from the test above, so a match here cannot come from the message
        // that test posted to the shared backend.
        String message = "{\"messageType\":\"private\",\"body\":\"Back in ten\",\"recipient\":{\"type\":\"user\",\"EID\":\"" + bob + "\"}}";
        http.newCall(new Request.Builder().url("https://api.corp.example/networks/" + network + "/messages").header("Authorization", "Bearer " + token)
                .post(RequestBody.create(message, MediaType.get("application/json"))).build()).execute().close();
        Screens.await("Ann's message in the list", () -> composed(main, "Back in ten"));
    }

    /**
     * The shown Compose node (merged, as a row is tapped) whose text starts with the given one (a message's text
     * ends in room for its time), or null; lets frames run and lays the Compose views out first (the host draws
     * nothing, so a lazy list composes its rows only when laid out here).
     */
    static SemanticsNode composed(Activity activity, String text) {
        // Starts from the decor view, so every view in the activity's window is searched.
        return composed(activity.getWindow().getDecorView(), text);
    }

    /** As {@link #composed(Activity, String)}, under the view (a dialog's window). */
    static SemanticsNode composed(View view, String text) {
        // Each call advances the main looper by 50 ms, so repeated polling moves time forward and
        // lets posted work and frames run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return find(view, text);
    }

    private static SemanticsNode find(View view, String text) {
        // A shown Compose root is searched through its semantics tree, not its child views. If
        // that tree has no match, the search goes on with the next sibling view.
        if (view instanceof RootForTest root && view.isShown()) {
            root.measureAndLayoutForTest();
            return find(root.getSemanticsOwner().getRootSemanticsNode(), text);
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                SemanticsNode found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        // Checked first because get throws when a node has no Text entry.
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            // A merged node can hold several texts, such as a name and a message preview in one
            // row, and a match on any one of them returns the whole node.
            for (AnnotatedString shown : config.get(SemanticsProperties.INSTANCE.getText())) {
                // This is a prefix match, so an empty text would match the first node that has any
                // text at all.
                if (shown.getText().startsWith(text)) {
                    return node;
                }
            }
        }
        // Parents are checked before their children, so a merged row is returned ahead of any
        // child that carries the same text.
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
