package com.vallelix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.conversations.thread.ConversationThreadActivity;
import com.vallelix.ui.activities.ChatSettingsActivity;
import com.vallelix.ui.activities.MainActivity;
import java.time.Duration;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 10: a group conversation's title opens its settings, which show its participants and rename it. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void theGroupSettingsShowTheParticipantsAndRenameTheConversation() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        String chat = groupConversation(network);
        // The main screen loads the network, which stores the user's own profile.
        Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        Activity thread = Screens.launch(ConversationThreadActivity.class,
                ConversationThreadActivity.Companion.getExistingConversationIntent(Session.app(), chat));
        SemanticsNode title = Screens.await("the thread's title", () -> composed(thread, "Office move"));
        title.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        ChatSettingsActivity settings = Screens.launch(ChatSettingsActivity.class, Screens.nextStarted(thread));
        Screens.await("the title", () -> Session.shown(settings, "Office move"));
        Screens.await("Carol", () -> Session.shown(settings, "Carol Clark"));
        Screens.await("Dan", () -> Session.shown(settings, "Dan Dunn"));

        shadowOf(settings).clickMenuItem(R.id.edit);
        EditText field = Screens.await("the title field", () -> {
            EditText edit = settings.findViewById(R.id.titleEditText);
            return edit.isShown() ? edit : null;
        });
        field.setText("Office relocation");
        shadowOf(settings).clickMenuItem(R.id.done);
        Screens.await("the new title on the backend", () -> Api.get("networks/" + network + "/conversations/" + chat)
                .contains("\"title\":\"Office relocation\""));
    }

    /** The EID of the caller's group conversation, as the backend holds it. */
    private static String groupConversation(String network) {
        JsonObject body = JsonParser.parseString(Api.get("networks/" + network + "/conversations")).getAsJsonObject();
        for (JsonElement c : body.getAsJsonObject("_embedded").getAsJsonArray("conversations")) {
            if ("group".equals(c.getAsJsonObject().get("conversationType").getAsString())) {
                return c.getAsJsonObject().get("EID").getAsString();
            }
        }
        throw new AssertionError("No group conversation in " + body);
    }

    /** The shown Compose node (merged, as a click target) whose text starts with the given one, or null; lets frames run first. */
    private static SemanticsNode composed(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return find(activity.getWindow().getDecorView(), text);
    }

    private static SemanticsNode find(View view, String text) {
        if (view instanceof RootForTest root && view.isShown()) {
            return find(root.getSemanticsOwner().getRootSemanticsNode(), text);
        }
        for (int i = 0; view instanceof ViewGroup group && i < group.getChildCount(); i++) {
            SemanticsNode found = find(group.getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString shown : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (shown.getText().startsWith(text)) {
                    return node;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
