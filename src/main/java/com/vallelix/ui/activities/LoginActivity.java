/*
 * Shows a username and password form, checks the input locally, and hands valid credentials to
 * LoginUseCase, whose listener either sends the user on through NavigationUtils or turns the error
 * into a field error, a toast or a lockout. A lockout disables the form, shows a dialog and runs a
 * CountDownTimer that rewrites the dialog each second and re-enables the form when it ends. onStop
 * cancels that timer and closes the dialog. The form can start pre-filled from a USERNAME extra,
 * and a join-network app link in the intent fills both fields and logs in at once.
 */
package com.vallelix.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.vallelix.VallelixApplication;
import com.vallelix.controller.externalnavigation.AppLink;
import com.vallelix.controller.externalnavigation.ExternalNavigator;
import com.vallelix.extensions.FrameworkExtensionsKt;
import com.vallelix.module.data.model.domain.UrlType;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.module.data.model.error.AuthenticationError;
import com.vallelix.usecase.LoginUseCase;
import com.vallelix.usecase.ParseUrlForNavigationUseCase;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.usecase.kvi.Event;
import com.vallelix.util.KeyboardUtilKt;
import com.vallelix.util.NavigationUtils;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.util.ValidationUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;

import javax.inject.Inject;

import nl.vallelix.talpabackstage.R;

@AndroidEntryPoint(AppCompatActivity.class)
public class LoginActivity extends Hilt_LoginActivity {

    @Inject
    LoginUseCase loginUseCase;

    @Inject
    SharedStorageUtils sharedStorageUtils;

    @Inject
    AnalyticsWrapper analyticsWrapper;

    private Button loginButton;
    private AutoCompleteTextView usernameView;
    private TextInputLayout usernameInputLayout;
    private TextInputLayout passwordInputLayout;
    private EditText passwordView;
    private View loginFormView;
    private View progressView;

    /**
     * Countdown for the current lockout; each new lockout dialog replaces it, and onStop cancels
     * it.
     */
    private CountDownTimer timer;
    /**
     * The lockout dialog on screen, whose message the timer rewrites each second; null once onStop
     * or the end of the countdown dismisses it.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameworkExtensionsKt.makeStatusBarTransparent(this);

        setContentView(R.layout.activity_login);

        usernameInputLayout = findViewById(R.id.login_username_textinputlayout);
        usernameInputLayout.setErrorEnabled(true);

        usernameView = findViewById(R.id.login_username);

        passwordInputLayout = findViewById(R.id.login_password_textinputlayout);
        passwordInputLayout.setErrorEnabled(true);

        passwordView = findViewById(R.id.login_password);
        // Go or Enter on the keyboard in the password field submits the form just like the login
        // button; returning true consumes the key.
        passwordView.setOnEditorActionListener((v, actionId, event) -> {
            if (KeyboardUtilKt.isKeyboardActionGoOrEnter(actionId, event)) {
                attemptLogin(false);
                return true;
            }
            return false;
        });

        // Has to run after both fields are looked up, since the pre-filled path moves focus to the
        // password field.
        initUsernameView(getIntent().getStringExtra("USERNAME"));

        // Clearing the errors here also gives both field backgrounds their white tint.
        setUsernameError(null);
        setPasswordError(null);

        loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(view -> attemptLogin(false));

        loginFormView = findViewById(R.id.login_form_scrall);
        progressView = findViewById(R.id.login_progress);

        findViewById(R.id.login_forgot_password_view).setOnClickListener(v -> openForgetPassword());

        // Runs last, once every view it touches is bound, so a join link can fill the form and
        // start the login.
        autoLoginIfJoinNetwork(getIntent());
    }

    /**
     * Logs in at once only when the intent carries an AppLink that is a join-network link and its
     * URL yields credentials; otherwise the form is left as it is.
     */
    private void autoLoginIfJoinNetwork(@NonNull final Intent intent) {
        ExternalNavigator navigationData = ExternalNavigator.Companion.getExternalNavigator(intent);

        if (navigationData instanceof AppLink) {
            AppLink link = (AppLink) navigationData;
            if (link.isJoinNetworkLink()) {
                String url = link.getUrl();

                UrlType.Join credentials = ParseUrlForNavigationUseCase.Companion.extractActivateAccountCredentials(url);
                if (credentials != null) {
                    // The second and third components of the parsed credentials fill the username
                    // and the password.
                    usernameView.setText(credentials.component2());
                    passwordView.setText(credentials.component3());
                    // With the extra removed, the later navigation step reads no navigation data,
                    // so the same join link is not passed on again.
                    getIntent().removeExtra("NAVIGATION_DATA");
                    // True makes a successful login finish this activity; the input still goes
                    // through the usual checks first.
                    attemptLogin(true);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The timer is cancelled before the dialog field is cleared, since its ticks write to that
        // field; re-enabling here means the activity does not come back with a locked form.
        if (timer != null) {
            timer.cancel();
            setLoginEnabled(true);
        }


        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private void initUsernameView(String username) {
        // With no username given, the field offers the stored usernames as suggestions and gets
        // the keyboard.
        if (TextUtils.isEmpty(username)) {
            List<String> usernames = sharedStorageUtils.getUsernamesForLoginAutocomplete();
            ArrayAdapter<String> adapter = new ArrayAdapter<>(LoginActivity.this, android.R.layout.simple_dropdown_item_1line, usernames);
            usernameView.setAdapter(adapter);
            KeyboardUtilKt.showSoftKeyboard(usernameView);
        } else {
            // A given username is shown greyed out and cannot be edited, so input goes straight to
            // the password field.
            usernameView.setText(username);
            usernameView.setEnabled(false);
            usernameView.setTextColor(ContextCompat.getColor(this, R.color.loginTextViewColorHint));
            passwordView.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * Attempts to sign in with the account specified by the login form. If there are form
     * errors (missing fields, too short password), the errors are presented and no actual login
     * attempt is made.
     */
    public void attemptLogin(boolean isForJoinNetwork) {
        KeyboardUtilKt.hideSoftKeyboard(this);

        // Store values at the time of the login attempt.
        String username = usernameView.getText().toString();
        String password = passwordView.getText().toString();
        // Only the username is trimmed and written back to the field; the password is used exactly
        // as typed.
        String email = username.trim();
        usernameView.setText(email);

        View focusView = null;
        boolean cancel = false;

        // The password is checked before the username, so when both fail the focus ends on the
        // username; for example, with both fields empty both show the required error and the
        // username field gets focus.
        if (TextUtils.isEmpty(password)) {
            setPasswordError(getString(R.string.ERROR_FIELD_REQUIRED));
            focusView = passwordView;
            cancel = true;
        } else if (!ValidationUtils.INSTANCE.isValidPasswordInput(password)) {
            setPasswordError(getString(R.string.ERROR_SHORT_PASSWORD));
            focusView = passwordView;
            cancel = true;
        } else setPasswordError(null);

        // Check that a username was entered.
        if (TextUtils.isEmpty(email)) {
            setUsernameError(getString(R.string.ERROR_FIELD_REQUIRED));
            focusView = usernameView;
            cancel = true;
        } else {
            setUsernameError(null);
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the last
            // checked form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner and perform the user login attempt.
            showProgress(true);

            // The trimmed username is sent, not the raw text.
            performLogin(email, password, isForJoinNetwork);
        }
    }

    private void performLogin(String username, String password, final boolean isForJoinNetwork) {
        // Both callbacks hide the progress first, so the form comes back whichever way the login
        // ends.
        loginUseCase.login(username, password, new LoginUseCase.Listener() {
            @Override
            public void onSuccess() {
                showProgress(false);
                navigateUserToNextScreen(isForJoinNetwork);
                // The login event is logged only after navigation has been started.
                analyticsWrapper.logEvent(Event.Login.INSTANCE, true);
            }

            @Override
            public void onFailure(@NonNull Throwable exception) {
                showProgress(false);
                onLoginFailed(exception);
            }
        });
    }

    /**
     * Turns a failure into feedback: a lockout for a positive backoff, a cleared password for a
     * rejected grant, a toast for an unknown error or no connection, and nothing for any other
     * case.
     */
    private void onLoginFailed(Throwable throwable) {
        if (throwable instanceof AuthenticationError) {
            AuthenticationError error = (AuthenticationError) throwable;
            int backoffTime = error.getBackoffTime();
            switch (error.getError()) {
                case RATE_LIMITED:
                    // A rate limit with a backoff of zero or less shows nothing and leaves the
                    // form enabled.
                    if (backoffTime > 0) {
                        showTooManyAttemptsError(backoffTime);
                    }
                    break;
                case INVALID_GRANT:
                    // A rejected grant that comes with a backoff is handled like a rate limit;
                    // without one it counts as wrong credentials.
                    if (backoffTime > 0) {
                        showTooManyAttemptsError(backoffTime);
                    } else {
                        showCredentialError();
                    }
                    break;
                case UNKNOWN:
                    showGenericErrorMessage(R.string.ERROR_LOGGING_IN);
                    break;
                default:
                    break;
            }
        } else if (throwable instanceof ApiError) {
            ApiError error = (ApiError) throwable;
            switch (error.getCode()) {
                case NO_CONNECTION:
                    showGenericErrorMessage(R.string.ERROR_NO_CONNECTION);
                    break;
                default:
                    break;
            }
        }
    }

    private void showGenericErrorMessage(@StringRes int messageResId) {
        Toast.makeText(VallelixApplication.getApplication(), getString(messageResId), Toast.LENGTH_LONG).show();
    }

    private void showTooManyAttemptsError(int backoffTime) {
        // The form is disabled before the dialog opens, so only the end of the countdown enables
        // it again.
        setLoginEnabled(false);
        showLoginDisabledDialog(backoffTime);
    }

    private void showCredentialError() {
        // Shows the credential message under the password field and empties the field for a fresh
        // try.
        setPasswordError(getString(R.string.LOGIN_VALIDATION_EMAIL));
        passwordView.setText("");
        passwordView.requestFocus();
    }

    private void navigateUserToNextScreen(boolean isForJoinNetwork) {
        // Passes on the navigation data from the starting intent, which is null once the
        // join-network path has removed it.
        NavigationUtils.openSelectNetworkOrMainActivity(this, (ExternalNavigator) getIntent().getParcelableExtra("NAVIGATION_DATA"));

        // Only the join-network path finishes this activity here; a normal login does not.
        if (isForJoinNetwork) {
            finish();
        }
    }

    /**
     * Shows or hides the progress UI, hiding or showing the login form accordingly.
     */
    public void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Visibility is set at once and set again when the fade ends, so each view ends up in the
        // state that matches show.
        loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        loginFormView.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });

        // The progress view mirrors the form: shown and faded in when show is true, hidden
        // otherwise.
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        progressView.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Enables or locks both fields and the button; while locked the button still takes taps, but
     * through a different handler.
     */
    public void setLoginEnabled(boolean enabled) {
        if (loginButton == null) {
            // The view hasn't been initialized yet.
            return;
        }
        usernameView.setEnabled(enabled);
        passwordView.setEnabled(enabled);

        if (enabled) {
            loginButton.setOnClickListener(view -> attemptLogin(false));
            loginButton.setAlpha(1f);
        } else {
            loginButton.setAlpha(0.6f);
            // While locked, a tap calls the dialog with zero, which returns at once, so the tap
            // does nothing.
            loginButton.setOnClickListener(view -> showLoginDisabledDialog(0));
        }
    }

    public void showLoginDisabledDialog(int backoffTime) {
        // A backoff below one second, or a finishing activity, shows no dialog and starts no
        // timer.
        if (backoffTime < 1 || isFinishing()) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LoginActivity.this, R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle(getString(R.string.LOGIN_DISABLED_DIALOG_TITLE));
        alertDialogBuilder.setMessage(getString(R.string.LOGIN_DISABLED_MESSAGE, String.valueOf(backoffTime)));
        // The positive button opens password reset; the negative one only closes the dialog, while
        // the lockout and the timer go on.
        alertDialogBuilder.setPositiveButton(R.string.FORGOR_PASSWORD_RESET_BUTTON, (dialog, which) -> openForgetPassword());
        alertDialogBuilder.setNegativeButton(getString(R.string.ALERTVIEW_BUTTON_OK), null);
        dialog = alertDialogBuilder.create();
        dialog.show();

        // Any running countdown is cancelled so that only one timer updates the dialog.
        if (timer != null) {
            timer.cancel();
        }

        // Seconds become milliseconds, and the long literal keeps large values from overflowing
        // int; for example, 30 becomes 30000 ms, ticking each second.
        long timeout = backoffTime * 1000L;
        timer = new CountDownTimer(timeout, 1000) {

            public void onTick(long millisUntilFinished) {
                // Remaining seconds round down, so with 29500 ms left the message shows 29.
                dialog.setMessage(getString(R.string.LOGIN_DISABLED_MESSAGE, String.valueOf(millisUntilFinished / 1000)));
            }

            public void onFinish() {
                // The user may already have closed the dialog, hence the checks.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
                // The end of the countdown is what unlocks the form after a lockout.
                setLoginEnabled(true);
            }
        };
        timer.start();
    }

    private void openForgetPassword() {
        // Errors are cleared before leaving, and the username as it stands in the field goes to
        // the reset screen under the same USERNAME key this activity reads.
        setUsernameError(null);
        setPasswordError(null);

        Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
        intent.putExtra("USERNAME", usernameView.getText().toString());
        startActivity(intent);
    }

    @SuppressWarnings("deprecation")
    private void setUsernameError(@Nullable final String error) {
        usernameInputLayout.setError(error);
        if (error == null) {
            usernameView.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        } else {
            usernameView.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.error), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @SuppressWarnings("deprecation")
    private void setPasswordError(@Nullable final String error) {
        passwordInputLayout.setError(error);
        if (error == null) {
            passwordView.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        } else {
            passwordView.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.error), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
