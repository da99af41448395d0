/*
 * Shows a single username field and, once a non-empty name is entered, asks the AuthRepository
 * which identity provider serves that user. While the request runs, the form is swapped for a
 * progress view, and each callback swaps it back before acting. A SAML2 answer opens
 * SamlWebViewActivity with the provider URL and form. DEFAULT opens LoginActivity for a password
 * login, and UNKNOWN or a failed request shows an error. Any NAVIGATION_DATA extra this activity
 * was started with is passed on to the next screen.
 */
package com.vallelix.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.vallelix.VallelixApplication;
import com.vallelix.extensions.FrameworkExtensionsKt;
import com.vallelix.module.data.model.api.response.LoginInfoResponse;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.module.data.model.error.AuthenticationError;
import com.vallelix.storage.repository.auth.AuthRepository;
import com.vallelix.util.KeyboardUtilKt;
import com.vallelix.util.Logger;
import com.vallelix.util.NetworkUtils;
import com.vallelix.util.SharedStorageUtils;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import nl.vallelix.talpabackstage.R;

@AndroidEntryPoint(AppCompatActivity.class)
public class SamlLoginActivity extends Hilt_SamlLoginActivity {

    private static final String TAG = SamlLoginActivity.class.getSimpleName();

    private AutoCompleteTextView usernameTextView;
    private TextInputLayout usernameInputLayout;
    private Button nextButton;
    private View loginFormView;
    private View progressView;

    /**
     * These fields are package-visible because SamlLoginActivity_MembersInjector assigns them
     * directly from the same package.
     */
    @Inject AuthRepository authRepository;
    @Inject SharedStorageUtils sharedStorageUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before sharedStorageUtils is read below, since the injected fields are
        // only set inside this call.
        super.onCreate(savedInstanceState);
        FrameworkExtensionsKt.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_saml_login);

        usernameInputLayout = (TextInputLayout) findViewById(R.id.saml_login_username_textinputlayout);
        usernameInputLayout.setErrorEnabled(true);

        usernameTextView = (AutoCompleteTextView) findViewById(R.id.saml_login_username);
        usernameTextView.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (KeyboardUtilKt.isKeyboardActionGoOrEnter(id, keyEvent)) {
                attemptLogin();
                return true;
            }
            return false;
        });

        // Usernames kept in shared storage become dropdown suggestions for the field.
        addEmailsToAutoComplete(sharedStorageUtils.getUsernamesForLoginAutocomplete());
        KeyboardUtilKt.showSoftKeyboard(usernameTextView);

        // The screen starts with no error message and a neutral background tint on the field.
        setUsernameError(null);

        nextButton = (Button) findViewById(R.id.saml_next_button);
        nextButton.setOnClickListener(view -> attemptLogin());

        loginFormView = findViewById(R.id.saml_login_form_scrall);
        progressView = findViewById(R.id.saml_login_progress);
    }

    /**
     * The list is wrapped in a one-line dropdown adapter, so an empty list simply yields no
     * suggestions.
     */
    private void addEmailsToAutoComplete(List<String> usernamesForAutoComplete) {
        ArrayAdapter<String> usernameAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, usernamesForAutoComplete);
        usernameTextView.setAdapter(usernameAdapter);
    }

    /**
     * Called from the Next button, the keyboard Go/Enter action and the no-connection snackbar.
     * Empty text shows the required-field error and returns focus to the field. Any other text,
     * even spaces only since TextUtils.isEmpty checks length, clears the error, shows progress and
     * requests login info.
     */
    public void attemptLogin() {
        KeyboardUtilKt.hideSoftKeyboard(this);

        String username = usernameTextView.getText().toString();

        if (TextUtils.isEmpty(username)) {
            setUsernameError(getString(R.string.ERROR_FIELD_REQUIRED));
            usernameTextView.requestFocus();
        } else {
            setUsernameError(null);
            showProgress(true);
            getLoginInfo(username);
        }
    }

    /**
     * Cross-fades between the form and the progress view over the system short animation time.
     * Each view's visibility is set at once and set again in its animator's end callback. With
     * show true the form ends GONE at alpha 0 and the progress view VISIBLE at alpha 1; false
     * reverses both.
     */
    public void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        loginFormView.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });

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
     * A null error clears the layout's message and multiplies the background by white, which
     * leaves its colours unchanged. Any other text shows that message and paints the error colour
     * over the background's drawn pixels with SRC_ATOP.
     */
    private void setUsernameError(final String error) {
        usernameInputLayout.setError(error);
        if (error == null) {
            usernameTextView.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        } else {
            Drawable background = usernameTextView.getBackground();
            background.setColorFilter(
                    ContextCompat.getColor(this, R.color.error),
                    PorterDuff.Mode.SRC_ATOP
            );
        }
    }

    /**
     * Both callbacks hide the progress view first, so the form is back whatever the outcome. The
     * username is kept so the next screen can receive it.
     */
    private void getLoginInfo(final String username) {
        authRepository.loginInfoForUsername(username, info -> {
            showProgress(false);
            onLoginInfo(username, info);

        }, throwable -> {
            showProgress(false);
            handleError(throwable);
        });
    }

    /**
     * Chooses the next screen from the identity provider in the response. An enum value not listed
     * here does nothing and leaves the form shown.
     */
    private void onLoginInfo(String email, LoginInfoResponse info) {
        switch (info.getIdentityProvider()) {
            case SAML2:
                navigateToSamlWebViewActivity(email, info);
                break;
            case DEFAULT:
                navigateToLoginActivity(email);
                break;
            // An unrecognised provider is logged as a warning and reported to the user through the
            // generic login-error toast in handleError.
            case UNKNOWN:
                Logger.reportWarning(TAG, "Unknown identity provider");
                handleError(new AuthenticationError(AuthenticationError.Type.UNKNOWN, null));
                break;
            default:
                break;
        }
    }

    /**
     * The extra keys, including the IPD_URL spelling, must match the ones SamlWebViewActivity
     * reads.
     */
    private void navigateToSamlWebViewActivity(String email, LoginInfoResponse info) {
        Intent intent = new Intent(SamlLoginActivity.this, SamlWebViewActivity.class);
        intent.putExtra("USERNAME", email);
        intent.putExtra("IPD_URL", info.getIdpUrl());
        // The form map is passed as Serializable, and the receiver casts it back to a Map.
        intent.putExtra("FORM_JSON", (Serializable) info.getForm());

        // The extra is forwarded only when present, so the next screen gets the same navigation
        // target this activity was started with.
        Parcelable externalNavigator = getIntent().getParcelableExtra("NAVIGATION_DATA");
        if (externalNavigator != null) {
            intent.putExtra("NAVIGATION_DATA", externalNavigator);
        }

        startActivity(intent);
    }

    private void navigateToLoginActivity(String email) {
        Intent intent = new Intent(SamlLoginActivity.this, LoginActivity.class);
        intent.putExtra("USERNAME", email);

        Parcelable externalNavigator = getIntent().getParcelableExtra("NAVIGATION_DATA");
        if (externalNavigator != null) {
            intent.putExtra("NAVIGATION_DATA", externalNavigator);
        }
        startActivity(intent);
    }

    /**
     * Only an ApiError with code NO_CONNECTION gets a snackbar, whose action retries attemptLogin
     * with the current field text. Every other failure, including the UNKNOWN provider case, shows
     * a long toast built on the application context.
     */
    public void handleError(Throwable e) {
        if (e instanceof ApiError && ((ApiError) e).getCode() == ApiError.Code.NO_CONNECTION) {
            NetworkUtils.showNoConnectionSnackbar(this, view -> SamlLoginActivity.this.attemptLogin());
        } else {
            Toast.makeText(VallelixApplication.getApplication(), getString(R.string.ERROR_LOGGING_IN), Toast.LENGTH_LONG).show();
        }
    }
}
