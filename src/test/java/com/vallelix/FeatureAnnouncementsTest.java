package com.vallelix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.featureannouncements.FeatureAnnouncementsActivity;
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

/** Job 21: the network's feature announcements from the about screen (one opens its slides), and the feedback form. */
@RunWith(RobolectricTestRunner.class)
public class FeatureAnnouncementsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void aboutOpensTheNetworksNewFeatures() {
        Session.logIn("ann@corp.example", "ann-secret");
        MoreMenuNavigationActivity more = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForItem(Session.app(), Navigation.About.INSTANCE));
        Screens.await("the new features entry", () -> more.findViewById(R.id.newFeaturesLabel).isShown());
        Screens.tap(more, R.id.newFeaturesLabel);
        NewFeaturesActivity features = Screens.launch(NewFeaturesActivity.class, Screens.nextStarted(more));
        SearchTest.click(Screens.await("the announcement", () -> Session.shown(features, "Tasks")));
        FeatureAnnouncementsActivity slides = Screens.launch(FeatureAnnouncementsActivity.class, Screens.nextStarted(features));
        Screens.await("the announcement's slide", () -> Session.shown(slides, "Tasks are here"));
    }

    @Test
    public void theFeedbackFormNamesTheNetworkAndTheUser() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        Session.openNetwork();
        FeedbackWebViewActivity form = Screens.launch(FeedbackWebViewActivity.class,
                FeedbackWebViewActivity.Companion.getIntent(Session.app(), FeedbackType.EXPERIENCE));
        Uri url = Uri.parse(Screens.await("the form", () -> {
            WebView web = form.findViewById(R.id.webView);
            return web == null ? null : shadowOf(web).getLastLoadedUrl();
        }));
        assertTrue(url.toString(), network.equals(url.getQueryParameter("networkeid")) && url.getQueryParameter("usereid") != null);
    }
}
