/*
 * Robolectric tests of the legal documents. The first opens the legal entries from the settings
 * screen and launches the terms screen from the intent the app starts. It checks the URL the
 * WebView loaded and the title, then opens the privacy statement and waits for the local profile
 * to record acceptance. The second starts the terms screen directly for the logged-in network and
 * taps the done action once it is visible. It expects the screen to finish with RESULT_OK.
 */
package com.vallelix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.vallelix.backend.BackendRule;
import com.vallelix.dagger.components.SingletonComponentEntryPoint;
import com.vallelix.feature.legaldocuments.PrivacyStatementActivity;
import com.vallelix.feature.legaldocuments.TermsOfUseAcceptanceActivity;
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity;
import com.vallelix.feature.moremenu.navigation.Navigation;
import dagger.hilt.EntryPoints;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 19: the network's terms of use, shown from the legal settings and accepted when the network asks; the privacy statement, accepted when shown. */
@RunWith(RobolectricTestRunner.class)
public class LegalDocumentsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void theLegalSettingsShowTheCurrentTermsAndAcceptThePrivacyStatement() {
        Session.logIn("ann@corp.example", "ann-secret");
        Session.openNetwork();
        MoreMenuNavigationActivity more = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForItem(Session.app(), Navigation.Settings.INSTANCE));
        // The terms entry is found only after tapping the legal label.
        Screens.tap(more, R.id.legalLabel);
        Screens.await("the terms entry", () -> Session.shown(more, "Terms of use")).performClick();
        Intent intent = Screens.nextStarted(more);
        TermsOfUseAcceptanceActivity terms = Screens.launch(TermsOfUseAcceptanceActivity.class, intent);
        // Robolectric's WebView shadow records the loaded URL instead of rendering it, so the test
        // waits until a URL has been recorded.
        Screens.await("the terms document", () -> shadowOf(terms.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("https://intranet.corp.example/terms",
                shadowOf(terms.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Terms of use", terms.getSupportActionBar().getTitle().toString());

        // The privacy entry is looked up on the settings screen without waiting, because it was
        // already shown beside the terms entry.
        Session.shown(more, "Privacy statement").performClick();
        Screens.launch(PrivacyStatementActivity.class, Screens.nextStarted(more));
        // Acceptance is read from the active profile user in the local database;
        // Boolean.TRUE.equals also treats a null flag as not yet accepted.
        Screens.await("the privacy statement accepted", () -> Boolean.TRUE.equals(
                EntryPoints.get(Session.app(), SingletonComponentEntryPoint.class).dbHandler().getActiveProfileUser().getHasAcceptedPrivacy()));
    }

    @Test
    public void requiredTermsAreAcceptedByTheirCurrentVersion() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        // The cast gives the null argument a declared type of String for overload resolution.
        TermsOfUseAcceptanceActivity terms = Screens.launch(TermsOfUseAcceptanceActivity.class,
                TermsOfUseAcceptanceActivity.getStartIntent(Session.app(), network, (String) null, true));
        // The done action is checked through the shadow's options menu; the test waits until it is
        // visible before clicking it.
        Screens.await("the accept button", () -> shadowOf(terms).getOptionsMenu().findItem(R.id.actionDone).isVisible());
        shadowOf(terms).clickMenuItem(R.id.actionDone);
        Screens.await("the terms accepted", terms::isFinishing);
        // RESULT_OK is the result code the test expects once the terms are accepted.
        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
    }
}
