/*
 * Robolectric tests of logging in with a password. The full-path test goes from the launcher's
 * launch intent to the username screen, then to LoginActivity with the username in a "USERNAME"
 * extra, and finally to the network picker with a valid refresh token stored. The other tests
 * start the password screen directly with passwordScreenFor. They cover a wrong password, which
 * must put an error on the field, clear it and start nothing; an empty password, which shows the
 * required-field error; and the forgotten-password path, which must prefill the e-mail and confirm
 * the sent reset link in a dialog.
 */
package com.vallelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.vallelix.backend.BackendRule;
import com.vallelix.dagger.components.SingletonComponentEntryPoint;
import com.vallelix.ui.activities.ForgotPasswordActivity;
import com.vallelix.ui.activities.LauncherActivity;
import com.vallelix.ui.activities.LoginActivity;
import com.vallelix.ui.activities.SamlLoginActivity;
import com.vallelix.ui.activities.SelectNetworkActivity;
import dagger.hilt.EntryPoints;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 2, logging in with a password, from the launcher: the username screen asks the OAuth server
 * which provider the user has, the password screen trades the password for tokens, and the
 * network picker follows; a wrong, an empty and a forgotten password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void aSeedUserLogsInWithThePasswordAndReachesTheNetworkPicker() {
        Application application = RuntimeEnvironment.getApplication();
        LauncherActivity launcher = Screens.launch(LauncherActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        Screens.tap(launcher, R.id.launcher_login_button);

        SamlLoginActivity username = Screens.launch(SamlLoginActivity.class, Screens.nextStarted(launcher));
        Screens.type(username, R.id.saml_login_username, "bob@corp.example");
        Screens.tap(username, R.id.saml_next_button);
        Intent toPassword = Screens.nextStarted(username);
        assertEquals(LoginActivity.class.getName(), toPassword.getComponent().getClassName());
        // The username screen must pass the typed username on under the "USERNAME" extra, which is
        // the same key passwordScreenFor uses.
        assertEquals("bob@corp.example", toPassword.getStringExtra("USERNAME"));

        LoginActivity login = Screens.launch(LoginActivity.class, toPassword);
        Screens.type(login, R.id.login_password, "bob-secret");
        Screens.tap(login, R.id.login_button);
        assertEquals(SelectNetworkActivity.class.getName(), Screens.nextStarted(login).getComponent().getClassName());
        // A valid refresh token in shared storage shows that the password was exchanged for
        // tokens, not just that the next screen opened.
        assertTrue(EntryPoints.get(application, SingletonComponentEntryPoint.class).sharedStorageUtils().isRefreshTokenValid());
    }

    @Test
    public void aWrongPasswordIsRefusedOnThePasswordField() {
        LoginActivity login = Screens.launch(LoginActivity.class, passwordScreenFor("ann@corp.example"));
        Screens.type(login, R.id.login_password, "not-her-password");
        Screens.tap(login, R.id.login_button);

        TextInputLayout password = login.findViewById(R.id.login_password_textinputlayout);
        // The error arrives after the server answers, so the test waits until getError returns
        // non-null.
        CharSequence error = Screens.await("the password error", password::getError);
        // The expected text is the LOGIN_VALIDATION_EMAIL resource, even though it is shown on the
        // password field.
        assertEquals(login.getString(R.string.LOGIN_VALIDATION_EMAIL), error.toString());
        assertEquals("", login.<TextView>findViewById(R.id.login_password).getText().toString());
        // Null here means the refused login started no other screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEmptyPasswordIsNotSent() {
        LoginActivity login = Screens.launch(LoginActivity.class, passwordScreenFor("ann@corp.example"));
        // The button is tapped without typing, so the password field is empty.
        Screens.tap(login, R.id.login_button);

        TextInputLayout password = login.findViewById(R.id.login_password_textinputlayout);
        // String.valueOf turns a missing error into "null", so the assertion fails with a message
        // instead of a NullPointerException.
        assertEquals(login.getString(R.string.ERROR_FIELD_REQUIRED), String.valueOf(password.getError()));
        assertTrue(login.findViewById(R.id.login_button).isShown());
    }

    @Test
    public void aForgottenPasswordAsksTheServerForAResetLink() {
        LoginActivity login = Screens.launch(LoginActivity.class, passwordScreenFor("ann@corp.example"));
        Screens.tap(login, R.id.login_forgot_password_view);
        Intent toReset = Screens.nextStarted(login);
        assertEquals(ForgotPasswordActivity.class.getName(), toReset.getComponent().getClassName());

        ForgotPasswordActivity reset = Screens.launch(ForgotPasswordActivity.class, toReset);
        // The e-mail field must be prefilled with the username carried over from the password
        // screen.
        assertEquals("ann@corp.example", reset.<TextView>findViewById(R.id.forgot_password_email).getText().toString());
        Screens.tap(reset, R.id.forgot_password_button);

        // The latest dialog is cast to the androidx AlertDialog, so the message can be read from
        // android.R.id.message.
        AlertDialog sent = (AlertDialog) Screens.await("the reset confirmation", ShadowDialog::getLatestDialog);
        assertTrue(sent.isShowing());
        assertEquals(reset.getString(R.string.FORGOT_PASSWORD_EMAIL_SENT_MESSAGE),
                sent.<TextView>findViewById(android.R.id.message).getText().toString());
    }

    private static Intent passwordScreenFor(String username) {
        // Builds the intent the username screen would send, so these tests skip the launcher and
        // the username step.
        return new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("USERNAME", username);
    }
}
