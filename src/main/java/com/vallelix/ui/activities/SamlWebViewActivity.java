package com.vallelix.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.vallelix.controller.externalnavigation.ExternalNavigator;
import com.vallelix.controller.push.PushRegistrar;
import com.vallelix.error.ErrorHandler;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.module.data.model.error.AuthenticationError;
import com.vallelix.module.data.model.error.LocalError;
import com.vallelix.util.Logger;
import com.vallelix.util.NavigationUtils;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.util.UrlUtils;

import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import nl.vallelix.talpabackstage.R;

@AndroidEntryPoint(AppCompatActivity.class)
public class SamlWebViewActivity extends Hilt_SamlWebViewActivity {

    /**
     * Both injected fields are package-visible so SamlWebViewActivity_MembersInjector can assign
     * them. They are set during super.onCreate.
     */
    @Inject PushRegistrar pushRegistrar;

    @Inject SharedStorageUtils sharedStorageUtils;

    /**
     * The fully qualified class name is used as the log tag.
     */
    private static final String TAG = SamlWebViewActivity.class.getName();

    private WebView webView;

    /**
     * Holds the USERNAME extra. It stays null when the extra is missing, and in that case no last
     * username is stored after login.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_saml_web_view);

        Intent intent = getIntent();
        this.email = intent.getStringExtra("USERNAME");
        String idpUrl = intent.getStringExtra("IPD_URL");
        // The map arrives as a Serializable extra, and UrlUtils.param turns it into the
        // URL-encoded POST body.
        Map form = (Map) intent.getSerializableExtra("FORM_JSON");

        String formUrlEncoded = UrlUtils.param(form);

        // sanity check
        if (!TextUtils.isEmpty(idpUrl) && !TextUtils.isEmpty(formUrlEncoded)) {
            // Configuration must come before the POST so the custom client is already attached
            // when the provider redirects back.
            initWebView();

            // open WebView for user to login themselves...
            webView.postUrl(idpUrl, formUrlEncoded.getBytes()); // URL, POST data

        } else {
            // If either value is empty, the screen ends. handleError shows the general error text
            // here, because only a SECURITY LocalError supplies its own message.
            Throwable throwable = new AuthenticationError(AuthenticationError.Type.UNKNOWN,
                    getResources().getString(R.string.ERROR_LOGGING_IN));
            handleError(throwable);
        }
    }

    /**
     * Back walks the WebView's history first and only leaves the activity when there is no earlier
     * page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets the client before any load so the login redirect is caught. JavaScript and DOM storage
     * are switched on for the provider's pages, and cache and history are wiped before the first
     * request.
     */
    private void initWebView() {
        webView = findViewById(R.id.saml_webview);
        webView.setWebViewClient(new SamlWebViewClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.clearCache(true);
        webView.clearHistory();
        // Don't keep entered form data such as passwords
        webSettings.setSaveFormData(false);

        // clear cookies of any earlier session
        CookieManager.getInstance().removeAllCookies(null);
        // Writes the cookie removal through to persistent storage.
        CookieManager.getInstance().flush();
    }

    /**
     * Picks the toast text: a LocalError with code SECURITY shows its friendly message, and
     * anything else shows the general description. Every path then logs the exception as a warning
     * and finishes the activity.
     */
    private void handleError(Throwable exception) {

        if (exception instanceof LocalError) {
            LocalError local = (LocalError) exception;
            if (local.getCode() == LocalError.Code.SECURITY) {
                showError(local.getFriendlyMessage());
            } else {
                showError(getString(R.string.GENERAL_ERROR_DESCRIPTION));
            }
        } else {
            showError(getString(R.string.GENERAL_ERROR_DESCRIPTION));
        }

        Logger.reportWarning(TAG, "Exception in SAML Webvew", exception);

        finish();
    }

    /**
     * Maps a numeric code from the redirect to an ApiError carrying the message ErrorHandler finds
     * for that code. A code with no ApiError.Code entry becomes a generic error with the same
     * message.
     */
    private ApiError createError(int errorCode) {
        String errorMessage = ErrorHandler.findMessageForErrorCode(this, errorCode);

        ApiError.Code code = ApiError.Code.findByCode(errorCode);

        if (code != null) {
            return new ApiError(code, null, errorMessage);
        } else {
            return ApiError.genericError(errorMessage);
        }
    }

    private void showError(String message) {
        Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Inner class, so it can reach the activity's fields, getIntent and handleError.
     */
    private class SamlWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("vallelix://login/")) {
                String fragment = Uri.parse(url).getFragment();
                String at = UrlUtils.getFragmentParameter(fragment, "at");
                String rt = UrlUtils.getFragmentParameter(fragment, "rt");

                if (!TextUtils.isEmpty(at) && !TextUtils.isEmpty(rt)) {
                    String xi = UrlUtils.getFragmentParameter(fragment, "xi");

                    int expiresInMs;
                    // Without an xi parameter, the access token is stored with 3600 as its expiry
                    // value.
                    if (!TextUtils.isEmpty(xi)) {
                        expiresInMs = Integer.parseInt(xi);
                    } else {
                        expiresInMs = 3600;
                    }

                    // Both tokens are stored before the push refresh and navigation below run.
                    sharedStorageUtils.storeAccessToken(at, expiresInMs);
                    sharedStorageUtils.storeRefreshToken(rt);

                    // refresh push
                    pushRegistrar.onLoggedIn();

                    if (email != null) {
                        sharedStorageUtils.storeLastUsername(email);
                    }

                    // Passes on the navigation target forwarded from SamlLoginActivity; it is null
                    // when none was given.
                    ExternalNavigator externalNavigator = getIntent().getParcelableExtra("NAVIGATION_DATA");
                    NavigationUtils.openSelectNetworkOrMainActivity(SamlWebViewActivity.this, externalNavigator);
                } else {
                    // A callback without both tokens is treated as an error. Without an error_code
                    // parameter the code stays 0, and createError looks up the message for 0.
                    int errorCode = 0;
                    String errorString = UrlUtils.getFragmentParameter(fragment, "error_code");
                    if (errorString != null) {
                        errorCode = Integer.parseInt(errorString);
                    }
                    handleError(createError(errorCode));
                }
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The base WebViewClient cancels the load. The error then shows the SSL certificate
            // message and finishes the activity.
            super.onReceivedSslError(view, handler, error);
            handleError(new LocalError(LocalError.Code.SECURITY, error.toString(), null, getString(R.string.ERROR_SSL_CERTIFICATE)));
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Resource load errors are only logged, and the activity stays open.
            super.onReceivedError(view, request, error);
            Logger.reportWarning(TAG, mapWebErrorResourceToString(error));
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // HTTP error responses are likewise only logged and do not end the login.
            super.onReceivedHttpError(view, request, errorResponse);
            Logger.reportWarning(TAG, mapWebResourceResponseToString(errorResponse));
        }
    }

    /**
     * Describes an HTTP error response for logging.
     */
    private String mapWebResourceResponseToString(WebResourceResponse errorResponse) {
        String errorString;
        // Status 404 with reason Not Found gives "onReceivedHttpError : status code : 404, error
        // reason : Not Found". A null response gives "onReceivedHttpError : , error response is
        // null".
        if (errorResponse != null) {
            errorString = "onReceivedHttpError : status code : " + errorResponse.getStatusCode();
            if (!TextUtils.isEmpty(errorResponse.getReasonPhrase())) {
                errorString += ", error reason : " + errorResponse.getReasonPhrase();
            } else {
                errorString += ", error reason : reason phrase is null or empty";
            }
        } else {
            errorString = "onReceivedHttpError : " + ", error response is null";
        }
        return errorString;
    }

    /**
     * Describes a web resource error for logging.
     */
    private String mapWebErrorResourceToString(WebResourceError error) {
        String errorString;
        // A non-null error yields "onReceivedError :error code: N, errorDescription: D" with its
        // own code and description. Null yields "onReceivedError : error is null".
        if (error != null) {
            errorString = "onReceivedError :";
            errorString = errorString + "error code: " + error.getErrorCode() + ", ";
            errorString = errorString + "errorDescription: " + error.getDescription();
        } else {
            errorString = "onReceivedError :";
            errorString += " error is null";
        }
        return errorString;
    }
}
