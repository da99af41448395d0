/*
 * Covers the set-password step for a user seeded with a temporary password. The first test logs in
 * through LoginActivity with the username preset, and the picker it opens starts the set-password
 * screen. It sets a new password there and then logs in again with it, expecting the picker once
 * more. The second test launches the screen directly and checks the errors its fields show for a
 * short password and a mismatched confirmation.
 */
package com.vallelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.google.android.material.textfield.TextInputLayout;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.password.SetPasswordActivity;
import com.vallelix.ui.activities.LoginActivity;
import com.vallelix.ui.activities.SelectNetworkActivity;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 3, setting a password: a user who logged in with a temporary password is sent from the network
 * picker to the set-password screen, whose new password the network keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordTest {
    /**
     * The seed file gives this class a user whose password is temporary, so the picker sends that
     * user to set a new one.
     */
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule("src/test/resources/backend/temporary-password-seed.json");

    @Test
    public void aTemporaryPasswordIsReplacedBeforeTheNetworkOpens() {
        // The picker launched from the login's intent starts the next screen, which for this user
        // must be the set-password screen.
        Intent toSetPassword = Screens.nextStarted(Screens.launch(SelectNetworkActivity.class, logIn("dan-temporary")));
        assertEquals(SetPasswordActivity.class.getName(), toSetPassword.getComponent().getClassName());

        SetPasswordActivity screen = Screens.launch(SetPasswordActivity.class, toSetPassword);
        Screens.type(screen, R.id.set_password, "N3w-Passw0rd!x");
        Screens.type(screen, R.id.set_password_confirm, "N3w-Passw0rd!x");
        Screens.tap(screen, R.id.set_password_button);
        // isFinishing returns false until the save has succeeded, and await keeps idling while it
        // is false.
        Screens.await("the password saved", screen::isFinishing);
        // The screen finishes with RESULT_OK once the backend has accepted the new password.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The network now takes the new password.
        assertEquals(SelectNetworkActivity.class.getName(), logIn("N3w-Passw0rd!x").getComponent().getClassName());
    }

    @Test
    public void aWeakOrMismatchedPasswordIsRefusedOnItsField() {
        // The network EID is arbitrary here, because neither password gets past the screen's
        // checks.
        SetPasswordActivity screen = Screens.launch(SetPasswordActivity.class,
                SetPasswordActivity.Companion.getStartIntent(Session.app(), "any-network"));
        Screens.type(screen, R.id.set_password, "short");
        TextInputLayout password = screen.findViewById(R.id.set_password_textinputlayout);
        // The length error appears after typing alone, with no tap, so the check runs as the text
        // changes.
        assertEquals(screen.getString(R.string.PASSWORD_STRENGTH_LENGTH), String.valueOf(password.getError()));

        Screens.type(screen, R.id.set_password, "N3w-Passw0rd!x");
        Screens.type(screen, R.id.set_password_confirm, "N3w-Passw0rd!y");
        Screens.tap(screen, R.id.set_password_button);
        TextInputLayout confirmation = screen.findViewById(R.id.set_password_confirm_textinputlayout);
        // The mismatch message is compared as a literal string, not read from a string resource.
        assertEquals("The passwords do not match.", String.valueOf(confirmation.getError()));
        // The screen stays open after the refused tap, so nothing was sent or saved.
        assertFalse(screen.isFinishing());
    }

    /** Logs dan in on the password screen; the screen it opens next. */
    private static Intent logIn(String password) {
        // Starts the password screen with the username already filled in through the USERNAME
        // extra, so only the password is typed.
        LoginActivity login = Screens.launch(LoginActivity.class,
                new Intent(Session.app(), LoginActivity.class).putExtra("USERNAME", "dan@corp.example"));
        Screens.type(login, R.id.login_password, password);
        Screens.tap(login, R.id.login_button);
        // Returns whichever screen the login starts, which the tests expect to be the network
        // picker.
        return Screens.nextStarted(login);
    }
}
