package com.vallelix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity;
import com.vallelix.feature.moremenu.navigation.Navigation;
import com.vallelix.ui.activities.ExternalWebAppActivity;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 22: the more menu's destinations: a network app through the app router, a network page, an internal link, featured links. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void theAppRouterOpensTheNetworksWebApp() {
        Session.logIn("ann@corp.example", "ann-secret");
        MoreMenuNavigationActivity router = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForUri(Session.app(),
                        Uri.parse("navigate://app.example/apps/5e1f00000000000000000a01"), true));
        Intent app = Screens.nextStarted(router);
        ExternalWebAppActivity web = Screens.launch(ExternalWebAppActivity.class, app);
        assertEquals("Expenses", web.getSupportActionBar().getTitle().toString());
        assertEquals("https://expenses.corp.example/", Screens.await("the app's page",
                () -> shadowOf(web.<WebView>findViewById(R.id.webView)).getLastLoadedUrl()));
    }

    @Test
    public void aPageOfTheNetworkShowsItsTitle() {
        Session.logIn("ann@corp.example", "ann-secret");
        MoreMenuNavigationActivity page = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForPage(Session.app(), "5e1f00000000000000000b01"));
        Screens.await("the page", () -> Session.shown(page, "Welcome"));
    }

    @Test
    public void anInternalLinkOpensInTheWebView() {
        Session.logIn("bob@corp.example", "bob-secret");
        MoreMenuNavigationActivity more = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForUri(Session.app(), Uri.parse(
                        "navigate://app.example/links/?redirect=https%3A%2F%2Fintranet.corp.example%2Fcanteen&title=Canteen"), false));
        assertEquals("https://intranet.corp.example/canteen", Screens.await("the linked page",
                () -> shadowOf(more.<WebView>findViewById(R.id.webView)).getLastLoadedUrl()));
    }

    @Test
    public void aFeaturedLinkOpensItsAddress() {
        Session.logIn("ann@corp.example", "ann-secret");
        MoreMenuNavigationActivity featured = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForItem(Session.app(), Navigation.Featured.INSTANCE));
        Api.click(Screens.await("the featured link", () -> Session.shown(featured, "Staff handbook")));
        assertEquals("https://intranet.corp.example/handbook", Screens.nextStarted(featured).getDataString());
    }
}
