/*
 * Drives the more menu's destinations in Robolectric against one backend that the BACKEND rule
 * starts for the whole class: the app router for an app URI, a network page, an internal link, the
 * featured list and the tasks badge. The bridge tests share one path. openRota goes through the
 * router to the web app screen, and handshake sends the signedRequest from the loaded URL to the
 * registered JavaScript interface to get a token. call builds each message, reply parses the last
 * script posted back to the page, and picked returns a picker's result to the web app. The
 * handshake must come first, because later calls carry its token.
 */
package com.vallelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.vallelix.backend.BackendRule;
import com.vallelix.controller.web_app.VallelixAppApiBridge;
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity;
import com.vallelix.feature.moremenu.navigation.Navigation;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.ui.activities.ExternalWebAppActivity;
import com.vallelix.ui.activities.MainActivity;
import com.vallelix.ui.activities.SelectRoleActivity;
import com.vallelix.ui.activities.SelectUsersActivity;
import com.vallelix.ui.activities.WebAppActivity;
import nl.vallelix.talpabackstage.R;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** Job 22: the more menu's destinations: a network app through the app router, a network page, an internal link, featured links; a web app and the app's bridge (a colleague, a role); the tasks entry's count. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {
    /**
     * As a class rule the backend is shared by every test here, so changes one test makes to its
     * data stay visible to the others.
     */
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void theAppRouterOpensTheNetworksWebApp() {
        Session.logIn("ann@corp.example", "ann-secret");
        // The router only forwards: Screens.nextStarted takes the intent it started, and that
        // intent is launched by hand because Robolectric records started activities without
        // running them.
        MoreMenuNavigationActivity router = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForUri(Session.app(),
                        Uri.parse("navigate://app.example/apps/5e1f00000000000000000a01"), true));
        Intent app = Screens.nextStarted(router);
        ExternalWebAppActivity web = Screens.launch(ExternalWebAppActivity.class, app);
        assertEquals("Expenses", web.getSupportActionBar().getTitle().toString());
        // The title and address come from the app's entry at the backend; the web view's shadow
        // records the last URL it was asked to load.
        assertEquals("https://expenses.corp.example/", Screens.await("the app's page",
                () -> shadowOf(web.<WebView>findViewById(R.id.webView)).getLastLoadedUrl()));
    }

    /** The more menu's tasks entry counts the tasks assigned to the user that it has yet to open. */
    @Test
    public void theTasksEntryCountsMyUnreadTasks() {
        Session.logIn("carol@corp.example", "carol-secret");
        MainActivity main = Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        // Selecting the tab through the bottom navigation view, as a tap would, brings up the more
        // menu whose NavigationView holds the entries.
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation_view).setSelectedItemId(R.id.moreMenuScreen);
        View badge = Screens.await("the tasks badge", () -> {
            Menu menu = main.<NavigationView>findViewById(R.id.navigationView).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                // An item counts only once it has an action view, so the lambda returns null until
                // the badge is attached to the Tasks entry.
                if ("Tasks".contentEquals(menu.getItem(i).getTitle()) && menu.getItem(i).getActionView() != null) {
                    return menu.getItem(i).getActionView();
                }
            }
            return null;
        });
        // The count view keeps its text in a field named "letters", which is read by reflection;
        // "1" is the number of Carol's unopened tasks.
        assertEquals("1", ReflectionHelpers.getField(badge.findViewById(R.id.badgeCount), "letters"));
    }

    /** The app router opens an app's main web entry in the web app screen; the page shakes hands with the bridge, asks for a colleague and gets the one picked. */
    @Test
    public void aWebAppGetsTheColleaguePickedThroughTheBridge() throws JSONException {
        // The network id that logIn returns builds the users path checked at the end.
        String network = Session.logIn("ann@corp.example", "ann-secret");
        WebAppActivity web = openRota();
        ShadowWebView page = shadowOf(web.<WebView>findViewById(R.id.webView));
        String token = handshake(page);
        // This is callId "2" because the handshake used "1". The settings ask for a single
        // colleague: selectMultiple is false and numRequiredUsers is 1.
        bridge(page).postMessage(call("2", "selectMembers", token, new JSONObject().put("selectMultiple", false).put("numRequiredUsers", 1)));
        Intent pick = Screens.nextStarted(web);
        SelectUsersActivity picker = Screens.launch(SelectUsersActivity.class, pick);
        Api.click(Screens.await("Bob in the picker", () -> Session.shown(picker, "Bob Baker")));
        JSONObject reply = picked(web, pick, picker);
        assertEquals("2", reply.getString("callId"));
        // The returned memberId is checked by fetching that user from the backend and looking for
        // Bob's name, rather than by knowing his id here.
        assertTrue(Api.get("networks/" + network + "/users/" + reply.getJSONObject("result").getString("memberId") + "/")
                .contains("Bob Baker"));
    }

    /** The page asks for a role and gets the role picked, its key and name. */
    @Test
    public void aWebAppGetsTheRolePickedThroughTheBridge() throws JSONException {
        Session.logIn("ann@corp.example", "ann-secret");
        WebAppActivity web = openRota();
        ShadowWebView page = shadowOf(web.<WebView>findViewById(R.id.webView));
        // An empty settings object is sent, not null, so the call carries a settings key; the ajax
        // test below leaves it out.
        bridge(page).postMessage(call("2", "selectRole", handshake(page), new JSONObject()));
        Intent pick = Screens.nextStarted(web);
        SelectRoleActivity picker = Screens.launch(SelectRoleActivity.class, pick);
        Api.click(Screens.await("the role in the picker", () -> Session.shown(picker, "Facility manager")));
        JSONObject role = picked(web, pick, picker).getJSONObject("result");
        assertEquals("facility_manager", role.getString("key"));
        assertEquals("Facility manager", role.getString("name"));
    }

    /** After the handshake, a call with another token than the one the bridge issued gets nothing done and no reply. */
    @Test
    public void aWebAppCallWithAWrongTokenIsRefused() throws JSONException {
        Session.logIn("ann@corp.example", "ann-secret");
        WebAppActivity web = openRota();
        ShadowWebView page = shadowOf(web.<WebView>findViewById(R.id.webView));
        handshake(page);
        // The wrong token must start no picker, and the last reply on the page is still the
        // handshake's (callId "1"), so nothing was posted back for call "2".
        bridge(page).postMessage(call("2", "selectMembers", "not-the-token", new JSONObject().put("selectMultiple", false)));
        assertNull(shadowOf(web).getNextStartedActivity());
        assertEquals("1", reply(page).getString("callId"));
    }

    /** A call that comes without settings (here ajax, which has no address then) gets a refusal as its reply. */
    @Test
    public void aWebAppCallWithoutSettingsGetsAReply() throws JSONException {
        Session.logIn("ann@corp.example", "ann-secret");
        WebAppActivity web = openRota();
        ShadowWebView page = shadowOf(web.<WebView>findViewById(R.id.webView));
        // A null settings value makes JSONObject.put remove the key, so this message has no
        // settings at all.
        bridge(page).postMessage(call("2", "ajax", handshake(page), null));
        JSONObject reply = reply(page);
        assertEquals("2", reply.getString("callId"));
        // The refusal arrives as an error object whose code is INSUFFICIENT_SCOPE's value, under
        // the same callId as the call.
        assertEquals(ApiError.Code.INSUFFICIENT_SCOPE.value(), reply.getJSONObject("error").getInt("code"));
    }

    /**
     * The ROTA URI leads the router to WebAppActivity, while the first test's app leads it to
     * ExternalWebAppActivity.
     */
    private static WebAppActivity openRota() {
        MoreMenuNavigationActivity router = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForUri(Session.app(),
                        Uri.parse("navigate://app.example/apps/" + ROTA), true));
        return Screens.launch(WebAppActivity.class, Screens.nextStarted(router));
    }

    /** The page hands back the signed request of its address and gets the token for its calls. */
    private static String handshake(ShadowWebView page) throws JSONException {
        // The page's address carries the signedRequest as a query parameter; handing it back
        // proves the page was loaded by the app.
        String signedRequest = Uri.parse(page.getLastLoadedUrl()).getQueryParameter("signedRequest");
        // The token is null here, so put drops the key and the handshake message has no token.
        bridge(page).postMessage(call("1", "handshake", null, new JSONObject().put("signedRequest", signedRequest)));
        return reply(page).getJSONObject("result").getString("token");
    }

    /** The bridge the web app screen registered on its web view. */
    private static VallelixAppApiBridge bridge(ShadowWebView page) {
        // The bridge is the object the screen registered under WEB_APP's JS_INTERFACE name;
        // calling postMessage on it stands in for the page's script calling it.
        return (VallelixAppApiBridge) page.getJavascriptInterface(WebAppActivity.JS_INTERFACE);
    }

    private static String call(String callId, String method, String token, JSONObject settings) throws JSONException {
        // Every message names the ROTA app. A null token or null settings leaves that key out,
        // because put removes a key whose value is null.
        return new JSONObject().put("appId", ROTA).put("callId", callId).put("method", method).put("token", token)
                .put("settings", settings).toString();
    }

    /** Once the picker has closed, the web app gets its result and the page the reply. */
    private static JSONObject picked(WebAppActivity web, Intent pick, Activity picker) throws JSONException {
        // The picker is launched apart from the web app, so its result is handed over with
        // receiveResult only after it has finished; that makes the web app answer the page.
        Screens.await("the picker closed", picker::isFinishing);
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return reply(shadowOf(web.<WebView>findViewById(R.id.webView)));
    }

    /** The last reply posted to the page (window.postMessage(reply, '*')). */
    private static JSONObject reply(ShadowWebView page) throws JSONException {
        String script = page.getLastEvaluatedJavascript();
        // The script has the form window.postMessage(reply, '*'). The JSON lies between the first
        // '(' and the last ", '*')", so "window.postMessage({"callId":"2"}, '*')" gives
        // {"callId":"2"}. A script without that ending makes substring throw
        // StringIndexOutOfBoundsException.
        return new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(", '*')")));
    }

    /**
     * This is the web app's id, used both in the router URI that openRota builds and in every
     * message's appId.
     */
    private static final String ROTA = "5e1f00000000000000000a02";

    @Test
    public void aPageOfTheNetworkShowsItsTitle() {
        Session.logIn("ann@corp.example", "ann-secret");
        MoreMenuNavigationActivity page = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForPage(Session.app(), "5e1f00000000000000000b01"));
        Screens.await("the page", () -> Session.shown(page, "Welcome"));
    }

    /** The more tab's internal link opens in the web view under its title. */
    @Test
    public void anInternalLinkOpensInTheWebView() {
        Session.logIn("bob@corp.example", "bob-secret");
        MainActivity main = Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation_view).setSelectedItemId(R.id.moreMenuScreen);
        // The navigation view is awaited first, and its menu is kept so the entry search can
        // repeat on it.
        Menu entries = Screens.await("the more menu", () -> main.<NavigationView>findViewById(R.id.navigationView)).getMenu();
        // The search returns null until an entry titled "Canteen menu" is in the menu.
        MenuItem link = Screens.await("the canteen link", () -> {
            for (int i = 0; i < entries.size(); i++) {
                if ("Canteen menu".contentEquals(entries.getItem(i).getTitle())) {
                    return entries.getItem(i);
                }
            }
            return null;
        });
        // performIdentifierAction runs the entry as a tap would, with no flags; the intent it
        // starts is launched with nextStarted.
        entries.performIdentifierAction(link.getItemId(), 0);
        MoreMenuNavigationActivity more = Screens.launch(MoreMenuNavigationActivity.class, Screens.nextStarted(main));
        assertEquals("https://intranet.corp.example/canteen", Screens.await("the linked page",
                () -> shadowOf(more.<WebView>findViewById(R.id.webView)).getLastLoadedUrl()));
        // String.valueOf turns a missing title into "null", so a missing title fails the
        // comparison instead of throwing.
        assertEquals("Canteen menu", String.valueOf(more.getSupportActionBar().getTitle()));
    }

    @Test
    public void aFeaturedLinkOpensItsAddress() {
        Session.logIn("ann@corp.example", "ann-secret");
        MoreMenuNavigationActivity featured = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForItem(Session.app(), Navigation.Featured.INSTANCE));
        Api.click(Screens.await("the featured link", () -> Session.shown(featured, "Staff handbook")));
        // Tapping the link starts an intent whose data is the link's address; the test checks only
        // that address and opens nothing.
        assertEquals("https://intranet.corp.example/handbook", Screens.nextStarted(featured).getDataString());
    }
}
