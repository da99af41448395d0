package com.vallelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.vallelix.backend.BackendRule;
import com.vallelix.ui.activities.SamlLoginActivity;
import com.vallelix.ui.activities.SamlWebViewActivity;
import java.util.Map;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 2, single sign-on: for a user of a network with a SAML 2 identity provider the username
 * screen opens the provider's login page in a web view, posting the form the OAuth server gave.
 */
@RunWith(RobolectricTestRunner.class)
public class SamlLoginTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule("src/test/resources/backend/saml-seed.json");

    @Test
    public void aSamlUserGetsTheIdentityProvidersPageInTheWebView() {
        SamlLoginActivity username = Screens.launch(SamlLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SamlLoginActivity.class));
        Screens.type(username, R.id.saml_login_username, "carol@corp.example");
        Screens.tap(username, R.id.saml_next_button);

        Intent toWebView = Screens.nextStarted(username);
        assertEquals(SamlWebViewActivity.class.getName(), toWebView.getComponent().getClassName());
        assertEquals("https://idp.corp.example/saml/login", toWebView.getStringExtra("IPD_URL"));
        assertEquals(Map.of("SAMLRequest", "corp-authn-request", "RelayState", "vallelix-app"),
                toWebView.getSerializableExtra("FORM_JSON"));

        SamlWebViewActivity webLogin = Screens.launch(SamlWebViewActivity.class, toWebView);
        // The form is posted (WebView.postUrl), which Robolectric's WebView doesn't record; the client
        // is set only on the branch that posts it.
        WebView webView = webLogin.findViewById(R.id.saml_webview);
        assertNotNull(shadowOf(webView).getWebViewClient());
    }

    @Test
    public void anUnknownUsernameIsALoginError() {
        SamlLoginActivity username = Screens.launch(SamlLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SamlLoginActivity.class));
        Screens.type(username, R.id.saml_login_username, "nobody@corp.example");
        Screens.tap(username, R.id.saml_next_button);

        String toast = Screens.await("the login error", ShadowToast::getTextOfLatestToast);
        assertEquals(username.getString(R.string.ERROR_LOGGING_IN), toast);
    }
}
