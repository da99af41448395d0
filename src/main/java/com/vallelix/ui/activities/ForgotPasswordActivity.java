/*
 * Sends a password reset request for an e-mail address. The field starts with the username from
 * the intent or else the first saved login name. A submit, from the button or the keyboard's Go or
 * Enter, trims and checks the address, then hands it to UserRepository.forgotPassword with a
 * success and a failure callback. While the request runs, progress is shown and the field and
 * button are disabled; both callbacks undo that, success with a dialog whose OK closes the screen,
 * failure by passing the error to ErrorHandler.
 */
package com.vallelix.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.vallelix.error.ErrorHandler;
import com.vallelix.storage.repository.user.UserRepository;
import com.vallelix.util.KeyboardUtilKt;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.util.ValidationUtils;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import nl.vallelix.talpabackstage.R;

/**
 * Asks for the e-mail address of an account and has the server send it a link to reset the
 * password. The address typed on the login screen is filled in.
 */
@AndroidEntryPoint(AppCompatActivity.class)
public class ForgotPasswordActivity extends Hilt_ForgotPasswordActivity {

    @Inject
    UserRepository userRepository;

    @Inject
    SharedStorageUtils sharedStorageUtils;

    private TextInputLayout emailInputLayout;
    private EditText emailView;
    private Button resetButton;
    private View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        Toolbar toolbar = findViewById(R.id.forgot_password_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        emailInputLayout = findViewById(R.id.forgot_password_email_textinputlayout);
        emailView = findViewById(R.id.forgot_password_email);
        resetButton = findViewById(R.id.forgot_password_button);
        progressView = findViewById(R.id.forgot_password_progress);

        emailView.setText(getInitialEmail());
        emailView.setOnEditorActionListener((v, actionId, event) -> {
            // Other keyboard actions return false so the field keeps its default handling.
            if (KeyboardUtilKt.isKeyboardActionGoOrEnter(actionId, event)) {
                attemptReset();
                return true;
            }
            return false;
        });
        resetButton.setOnClickListener(view -> attemptReset());
    }

    /**
     * The address typed on the login screen, or else the last one used to log in.
     */
    private String getInitialEmail() {
        // An empty or missing extra falls through to the saved login names.
        String username = getIntent().getStringExtra("USERNAME");
        if (!TextUtils.isEmpty(username)) {
            return username;
        }
        List<String> usernames = sharedStorageUtils.getUsernamesForLoginAutocomplete();
        // With no saved names the field starts empty.
        return usernames.isEmpty() ? "" : usernames.get(0);
    }

    private void attemptReset() {
        String email = emailView.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            emailInputLayout.setError(getString(R.string.ERROR_FIELD_REQUIRED));
            return;
        }
        if (!ValidationUtils.INSTANCE.isValidEmail(email)) {
            emailInputLayout.setError(getString(R.string.LOGIN_VALIDATION_EMAIL));
            return;
        }
        // Clears an error left from an earlier attempt before the request starts.
        emailInputLayout.setError(null);
        // Disabling the field and button keeps a second request from starting while one is
        // pending.
        showProgress(true);

        userRepository.forgotPassword(email, this::onResetRequested, this::onResetFailed);
    }

    private void onResetRequested() {
        showProgress(false);
        // The dialog cannot be dismissed with back or an outside tap, so OK, which finishes this
        // screen, is the only way on.
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.FORGOT_PASSWORD_EMAIL_SENT_TITLE)
                .setMessage(R.string.FORGOT_PASSWORD_EMAIL_SENT_MESSAGE)
                .setCancelable(false)
                // Back to the login screen, where the new password is used.
                .setPositiveButton(R.string.ALERTVIEW_BUTTON_OK, (dialog, which) -> finish())
                .show();
    }

    private void onResetFailed(@NonNull Throwable throwable) {
        // Re-enables the field and button so the user can correct the address and try again.
        showProgress(false);
        ErrorHandler.handleError(this, throwable);
    }

    private void showProgress(boolean show) {
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        resetButton.setEnabled(!show);
        emailView.setEnabled(!show);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
