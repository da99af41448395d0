/*
 * Robolectric tests of the app's entry point. The first checks that the application object is
 * VallelixApplication and that the manifest's launch intent targets LauncherActivity. It then
 * checks that the launcher shows its log-in button and logo, and that tapping the button starts
 * SamlLoginActivity. The second stores a refresh token through the Hilt entry point before
 * launching the launcher, and expects it to finish at once and start SelectNetworkActivity.
 */
package com.vallelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import com.vallelix.backend.BackendRule;
import com.vallelix.dagger.components.SingletonComponentEntryPoint;
import com.vallelix.ui.activities.LauncherActivity;
import com.vallelix.ui.activities.SamlLoginActivity;
import com.vallelix.ui.activities.SelectNetworkActivity;
import dagger.hilt.EntryPoints;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the app starts from its manifest and the launcher leads to the log-in screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void startShowsTheLauncherWhoseLoginButtonOpensTheUsernameScreen() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof VallelixApplication);
        // The package manager resolves this from the manifest's launcher intent filter, so the
        // test covers the manifest as well as the activity.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());

        LauncherActivity launcher = Screens.launch(LauncherActivity.class, launch);
        Button login = launcher.findViewById(R.id.launcher_login_button);
        assertTrue(login.isShown());
        assertEquals(launcher.getString(R.string.layout_launcher_login), login.getText().toString());
        // The logo must have a drawable set, not just exist in the layout.
        assertNotNull(launcher.<ImageView>findViewById(R.id.launcher_logo).getDrawable());

        Screens.tap(launcher, R.id.launcher_login_button);
        assertEquals(SamlLoginActivity.class.getName(), Screens.nextStarted(launcher).getComponent().getClassName());
    }

    @Test
    public void aStoredSessionSkipsTheLauncherForTheNetworkPicker() {
        Application application = RuntimeEnvironment.getApplication();
        // The token is stored before the launch below, because starting the launcher is the only
        // point at which its choice of screen is observed.
        EntryPoints.get(application, SingletonComponentEntryPoint.class).sharedStorageUtils().storeRefreshToken("stored-session");

        LauncherActivity launcher = Screens.launch(LauncherActivity.class, new Intent(application, LauncherActivity.class));
        // isFinishing shows the launcher closed itself instead of staying on screen.
        assertTrue(launcher.isFinishing());
        assertEquals(SelectNetworkActivity.class.getName(), Screens.nextStarted(launcher).getComponent().getClassName());
    }
}
