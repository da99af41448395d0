package com.vallelix;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.news.detail.NewsDetailActivity;
import com.vallelix.ui.activities.MainActivity;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 7: the news tab lists a news item; its detail opens and takes the reader's acknowledgement. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void aNewsItemOpensAndIsAcknowledged() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        MainActivity main = Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation_view).setSelectedItemId(R.id.newsScreen);
        Api.click(Screens.await("the news item", () -> Session.shown(main, "New office hours")));
        NewsDetailActivity news = Screens.launch(NewsDetailActivity.class, Screens.nextStarted(main));
        Screens.await("its body", () -> Session.shown(news, "From Monday the office opens at 8."));

        Screens.tap(news, R.id.acknowledgeNewsButton);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.await("the acknowledgement", () -> !news.findViewById(R.id.acknowledgeNewsButton).isShown());
        assertTrue(Api.get("networks/" + network + "/messages/e0000000000000000000000b").contains("\"acknowledged\":true"));
    }
}
