package com.vallelix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import androidx.startup.InitializationProvider;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.activitycontrol.LockoutActivity;
import com.vallelix.ui.activities.MainActivity;
import nl.vallelix.talpabackstage.R;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 20: a user over the network's daily limit is locked out until the statement is accepted. */
@RunWith(RobolectricTestRunner.class)
public class LockoutTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule("src/test/resources/backend/lockout-seed.json");

    /**
     * A device starts the manifest's androidx.startup provider before the app, and with it
     * ProcessLifecycleOwner, whose ON_START runs the activity control check; Robolectric installs
     * no manifest providers.
     */
    @Before
    public void startTheManifestsStartupProvider() {
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    @Test
    public void aUserOverTheLimitAcceptsTheStatementToGoOn() {
        Session.logIn("ann@corp.example", "ann-secret");
        Application app = (Application) Session.app();
        // Choosing the network resets the lockout state; the main screen that follows it locks out.
        Screens.launch(MainActivity.class, MainActivity.getStartIntent(app));
        Intent lockout = Screens.await("the lockout screen", () -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(LockoutActivity.class.getName()) ? started : null;
        });
        LockoutActivity screen = Screens.launch(LockoutActivity.class, lockout);
        assertEquals("https://intranet.corp.example/fair-use", Screens.await("the statement",
                () -> shadowOf(screen.<WebView>findViewById(R.id.lockoutStatementWebview)).getLastLoadedUrl()));
        Screens.tap(screen, R.id.lockoutStatementCheckbox);
        Screens.tap(screen, R.id.lockoutStatementAcceptButton);
        Screens.await("the screen closed after acceptance", screen::isFinishing);
    }
}
