/*
 * Robolectric tests of the about screen's new features entry and of the feedback flow. The first
 * test follows the about item through a list of announcements to the slides of one of them. The
 * second presses the feedback sheet's button and checks that the web form's URL carries the
 * network and user ids. Started screens are launched from the intents that their parents recorded,
 * and each step waits on shown text or on state before going on.
 */
package com.vallelix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.fragment.app.DialogFragment;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.featureannouncements.FeatureAnnouncementsActivity;
import com.vallelix.feature.feedback.FeedbackBottomSheet;
import com.vallelix.feature.feedback.FeedbackTransparentActivity;
import com.vallelix.feature.feedback.FeedbackType;
import com.vallelix.feature.feedback.FeedbackWebViewActivity;
import com.vallelix.feature.featureannouncements.newfeatures.NewFeaturesActivity;
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity;
import com.vallelix.feature.moremenu.navigation.Navigation;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 21: the network's feature announcements from the about screen (one opens its slides), and the feedback sheet and its form. */
@RunWith(RobolectricTestRunner.class)
public class FeatureAnnouncementsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void aboutOpensTheNetworksNewFeatures() {
        Session.logIn("ann@corp.example", "ann-secret");
        MoreMenuNavigationActivity more = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForItem(Session.app(), Navigation.About.INSTANCE));
        // The entry is tapped only after it is shown, since the about screen fills it in once its
        // data arrives.
        Screens.await("the new features entry", () -> more.findViewById(R.id.newFeaturesLabel).isShown());
        Screens.tap(more, R.id.newFeaturesLabel);
        NewFeaturesActivity features = Screens.launch(NewFeaturesActivity.class, Screens.nextStarted(more));
        // Tapping the Tasks announcement starts the slides screen, which is then launched from the
        // recorded intent.
        SearchTest.click(Screens.await("the announcement", () -> Session.shown(features, "Tasks")));
        FeatureAnnouncementsActivity slides = Screens.launch(FeatureAnnouncementsActivity.class, Screens.nextStarted(features));
        Screens.await("the announcement's slide", () -> Session.shown(slides, "Tasks are here"));
    }

    /** The sheet's "Give feedback" closes the sheet with its screen and opens the form. */
    @Test
    public void theFeedbackFormNamesTheNetworkAndTheUser() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        Session.openNetwork();
        FeedbackTransparentActivity host = Screens.launch(FeedbackTransparentActivity.class,
                FeedbackTransparentActivity.Companion.getIntent(Session.app(), FeedbackType.EXPERIENCE));
        // The sheet is looked up by its tag right after the transparent host is launched, so the
        // host must have added it during its own start.
        DialogFragment sheet = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(FeedbackBottomSheet.TAG);
        // The button is a Compose node: it is found by its text under the dialog window's decor
        // view, and its semantics click action is invoked directly.
        Screens.await("the sheet's button", () -> ConversationsTest.composed(sheet.requireDialog().getWindow().getDecorView(), "Give feedback"))
                .getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        Screens.await("the sheet closed with its screen", host::isFinishing);
        FeedbackWebViewActivity form = Screens.launch(FeedbackWebViewActivity.class, Screens.nextStarted(host));
        // The web view may not exist yet, so the check gives null until it does, and after that
        // the URL it last loaded.
        Uri url = Uri.parse(Screens.await("the form", () -> {
            WebView web = form.findViewById(R.id.webView);
            return web == null ? null : shadowOf(web).getLastLoadedUrl();
        }));
        // networkeid must equal the logged-in network, while usereid only has to be present; the
        // full URL serves as the failure message.
        assertTrue(url.toString(), network.equals(url.getQueryParameter("networkeid")) && url.getQueryParameter("usereid") != null);
    }
}
