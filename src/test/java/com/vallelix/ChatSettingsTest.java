/*
 * Checks a group conversation's settings screen end to end in Robolectric. The group's id is read
 * from the backend, the thread is opened, its Compose title is clicked, and the settings activity
 * it started is launched by hand. The test then adds a participant through the people picker,
 * passing the picker's result back itself. Last, it renames the conversation and checks the new
 * title on the backend.
 */
package com.vallelix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.conversations.thread.ConversationThreadActivity;
import com.vallelix.ui.activities.ChatSettingsActivity;
import com.vallelix.ui.activities.SelectUsersActivity;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 10: a group conversation's title opens its settings, which show its participants, add one (the header counts it) and rename it. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void theGroupSettingsShowTheParticipantsAndRenameTheConversation() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        // Read from the backend first, so the test does not depend on where the group sits in the
        // list.
        String chat = groupConversation(network);
        Session.openNetwork();
        Activity thread = Screens.launch(ConversationThreadActivity.class,
                ConversationThreadActivity.Companion.getExistingConversationIntent(Session.app(), chat));
        SemanticsNode title = Screens.await("the thread's title", () -> ConversationsTest.composed(thread, "Office move"));
        // The title is a Compose node with no View to click, so its onClick semantics action is
        // invoked directly.
        title.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        // Started activities are only recorded under Robolectric, so the recorded intent is
        // launched here.
        ChatSettingsActivity settings = Screens.launch(ChatSettingsActivity.class, Screens.nextStarted(thread));
        Screens.await("the title", () -> Session.shown(settings, "Office move"));
        Screens.await("Carol", () -> Session.shown(settings, "Carol Clark"));
        Screens.await("Dan", () -> Session.shown(settings, "Dan Dunn"));
        Screens.await("the count", () -> Session.shown(settings, "3 participants"));

        // Ann added: the header counts her as the list shows her.
        Screens.tap(settings, R.id.addParticipantsLabel);
        // Kept because receiveResult matches the result to this request intent.
        Intent pick = Screens.nextStarted(settings);
        SelectUsersActivity picker = Screens.launch(SelectUsersActivity.class, pick);
        SearchTest.click(Screens.await("Ann", () -> Session.shown(picker, "Ann Archer")));
        shadowOf(picker).clickMenuItem(R.id.done);
        // Done in the picker sets its result, which is handed to the settings activity as if the
        // picker had finished.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Screens.await("Ann", () -> Session.shown(settings, "Ann Archer"));
        Screens.await("the new count", () -> Session.shown(settings, "4 participants"));

        shadowOf(settings).clickMenuItem(R.id.edit);
        // The wait returns the field only once it is shown, which the edit menu item brings about.
        EditText field = Screens.await("the title field", () -> {
            EditText edit = settings.findViewById(R.id.titleEditText);
            return edit.isShown() ? edit : null;
        });
        field.setText("Office relocation");
        shadowOf(settings).clickMenuItem(R.id.done);
        // Polls until the conversation's JSON holds the new title as an exact fragment with no
        // spaces.
        Screens.await("the new title on the backend", () -> Api.get("networks/" + network + "/conversations/" + chat)
                .contains("\"title\":\"Office relocation\""));
    }

    /** The EID of the caller's group conversation, as the backend holds it. */
    private static String groupConversation(String network) {
        JsonObject body = JsonParser.parseString(Api.get("networks/" + network + "/conversations")).getAsJsonObject();
        for (JsonElement c : body.getAsJsonObject("_embedded").getAsJsonArray("conversations")) {
            // The first conversation whose conversationType is group is used; if there is none,
            // the AssertionError carries the whole body.
            if ("group".equals(c.getAsJsonObject().get("conversationType").getAsString())) {
                return c.getAsJsonObject().get("EID").getAsString();
            }
        }
        throw new AssertionError("No group conversation in " + body);
    }
}
