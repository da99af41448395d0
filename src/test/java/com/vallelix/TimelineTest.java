package com.vallelix;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.vallelix.backend.BackendRule;
import com.vallelix.ui.activities.MainActivity;
import com.vallelix.ui.activities.UpdateDetailActivity;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the timeline shows an update; its detail shows its comments and takes a like. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    private static final String UPDATE = "e0000000000000000000000a";

    @Test
    public void anUpdateOpensWithItsComments() {
        Session.logIn("ann@corp.example", "ann-secret");
        UpdateDetailActivity detail = openTheUpdate();
        Screens.await("its comment", () -> Session.shown(detail, "Thanks for letting us know"));
    }

    @Test
    public void anUpdateTakesMyLike() {
        String network = Session.logIn("ann@corp.example", "ann-secret");
        UpdateDetailActivity detail = openTheUpdate();
        TextView count = detail.findViewById(R.id.txtReactionsCount);
        Screens.tap(detail, R.id.btnReaction);
        Screens.await("the like count", () -> count.isShown() && "1".contentEquals(count.getText()));
        assertTrue(Api.get("networks/" + network + "/messages/" + UPDATE).contains("\"hasLiked\":true"));
    }

    /** Finds the seed update on the timeline tab and opens its detail. */
    private static UpdateDetailActivity openTheUpdate() {
        MainActivity main = Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        RecyclerView timeline = main.findViewById(R.id.recyclerView);
        Api.click(Screens.await("the update", () -> {
            if (timeline.getAdapter() != null && timeline.getAdapter().getItemCount() > 0) {
                timeline.scrollToPosition(timeline.getAdapter().getItemCount() - 1);
            }
            return Session.shown(main, "The coffee machine on floor 2 is fixed");
        }));
        UpdateDetailActivity detail = Screens.launch(UpdateDetailActivity.class, Screens.nextStarted(main));
        Screens.await("the update's detail", () -> Session.shown(detail, "The coffee machine on floor 2 is fixed"));
        return detail;
    }
}
