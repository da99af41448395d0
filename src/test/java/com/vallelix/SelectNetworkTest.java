package com.vallelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import androidx.appcompat.app.AlertDialog;
import com.google.gson.JsonParser;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.activation.ActivateAccountActivity;
import com.vallelix.feature.emailconfirmation.EmailConfirmationActivity;
import com.vallelix.ui.activities.LauncherActivity;
import com.vallelix.ui.activities.LoginActivity;
import com.vallelix.ui.activities.MainActivity;
import com.vallelix.ui.activities.SelectNetworkActivity;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4: after logging in, the network picker lists the user's networks and opens the only one, or the one picked.
 * The logout from the activation runs before the activation (the same invited account).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SelectNetworkTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void theOnlyNetworkIsListedStoredAndOpened() {
        SelectNetworkActivity picker = Screens.launch(SelectNetworkActivity.class, logIn("bob@corp.example", "bob-secret"));
        Intent next = Screens.nextStarted(picker);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Session.shown(picker, "Corp"));
        assertNotNull(Session.storage().getNetworkEid());
    }

    /** Of a user's two networks, the one picked in the list is stored and opened. */
    @Test
    public void theNetworkPickedOfTwoIsStoredAndOpened() {
        SelectNetworkActivity picker = Screens.launch(SelectNetworkActivity.class, logIn("ivo@corp.example", "ivo-secret"));
        Screens.await("the first network", () -> Session.shown(picker, "Corp"));
        SearchTest.click(Screens.await("the second network", () -> Session.shown(picker, "Corp Labs")));
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(picker).getComponent().getClassName());
        assertTrue(Api.get("networks/" + Session.storage().getNetworkEid()).contains("\"Corp Labs\""));
    }

    /** Logs in on the password screen; the picker it opens. */
    static Intent logIn(String login, String password) {
        LoginActivity form = Screens.launch(LoginActivity.class,
                new Intent(Session.app(), LoginActivity.class).putExtra("USERNAME", login));
        Screens.type(form, R.id.login_password, password);
        Screens.tap(form, R.id.login_button);
        Intent next = Screens.nextStarted(form);
        assertEquals(SelectNetworkActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
    /** An account only invited to the network, with no invitation to activate, has no network to open. */
    @Test
    public void anInvitedAccountIsToldItHasNoNetwork() {
        SelectNetworkActivity picker = Screens.launch(SelectNetworkActivity.class, logIn("erin@corp.example", "erin-secret"));
        String toast = Screens.await("the no-network message", ShadowToast::getTextOfLatestToast);
        assertEquals(picker.getString(R.string.SELECT_NETWORK_NO_NETWORK), toast);
    }

    /** Job 3: an account asked to activate can log out instead; OK logs out and the start screen shows. */
    @Test
    public void anAccountAskedToActivateLogsOutToTheStartScreen() {
        Intent next = Screens.nextStarted(Screens.launch(SelectNetworkActivity.class, logIn("gail@corp.example", "gail-secret")));
        ActivateAccountActivity form = Screens.launch(ActivateAccountActivity.class, next);
        Screens.tap(form, R.id.logout);
        AlertDialog question = (AlertDialog) Screens.await("the logout question", ShadowDialog::getLatestDialog);
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent start = Screens.nextStarted(form);
        assertEquals(LauncherActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(Screens.launch(LauncherActivity.class, start).findViewById(R.id.launcher_login_button).isShown());
    }

    /** Job 3: an account invited by e-mail activates itself (name, password, the network's documents), then opens the network. */
    @Test
    public void anAccountInvitedByEmailActivatesAndOpensTheNetwork() {
        Intent next = Screens.nextStarted(Screens.launch(SelectNetworkActivity.class, logIn("gail@corp.example", "gail-secret")));
        assertEquals(ActivateAccountActivity.class.getName(), next.getComponent().getClassName());
        ActivateAccountActivity form = Screens.launch(ActivateAccountActivity.class, next);
        Screens.type(form, R.id.lastNameEditText, "Gray");
        Screens.type(form, R.id.passwordEditText, "N3w-Passw0rd!x");
        Screens.type(form, R.id.confirmPasswordEditText, "N3w-Passw0rd!x");
        Screens.tap(form, R.id.termsConditionCheckbox);
        Screens.tap(form, R.id.privacyCheckbox);
        Screens.tap(form, R.id.activateAccountButton);
        next = Screens.nextStarted(form);
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(Screens.launch(SelectNetworkActivity.class, next)).getComponent().getClassName());
        assertTrue(Api.get("networks/" + Session.storage().getNetworkEid() + "/users").contains("\"familyName\":\"Gray\""));
        Session.logIn("gail@corp.example", "N3w-Passw0rd!x"); // the network takes the chosen password
    }

    /** Job 3: a user without a primary e-mail, on a network that asks for one, sends and confirms it, then goes on. */
    @Test
    public void anEmailIsConfirmedOnTheWayToTheNetwork() {
        SelectNetworkActivity picker = Screens.launch(SelectNetworkActivity.class, logIn("finn@corp.example", "finn-secret"));
        Intent next = Screens.nextStarted(picker);
        assertEquals(EmailConfirmationActivity.class.getName(), next.getComponent().getClassName());
        EmailConfirmationActivity enter = Screens.launch(EmailConfirmationActivity.class, next);
        Screens.type(enter, R.id.emailEditText, "finn.holt@corp.example");
        Screens.tap(enter, R.id.confirmEmailButton);
        Screens.await("the e-mail sent", () -> Session.shown(enter, enter.getString(R.string.SET_PRIMARY_EMAIL_SENT_TITLE)));

        // The link in the e-mail, opened as Android opens it: the app's link filter gives it to the launcher, which hands it
        // through the main screen to the confirmation.
        String link = JsonParser.parseString(Api.get("mail/finn.holt@corp.example")).getAsJsonObject().get("link").getAsString();
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo claimed = Session.app().getPackageManager().resolveActivity(open, 0);
        assertEquals(LauncherActivity.class.getName(), claimed == null ? null : claimed.activityInfo.name);
        LauncherActivity launcher = Screens.launch(LauncherActivity.class, open.setClassName(Session.app(), claimed.activityInfo.name));
        MainActivity main = Screens.launch(MainActivity.class, Screens.nextStarted(launcher));
        EmailConfirmationActivity confirm = Screens.launch(EmailConfirmationActivity.class, Screens.nextStarted(main));
        Screens.await("the confirmed e-mail", () -> Api.get("whoami?embed=user").contains("\"primaryEmail\":\"finn.holt@corp.example\""));
        Screens.tap(confirm, R.id.goToTimelineButton);
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(confirm).getComponent().getClassName());
    }
}
