package com.vallelix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.vallelix.dagger.components.SingletonComponentEntryPoint;
import com.vallelix.ui.activities.LoginActivity;
import com.vallelix.ui.activities.MainActivity;
import dagger.hilt.EntryPoints;
import nl.vallelix.talpabackstage.R;

/**
 * Logs a seed user in through the app's own screens: the log-in form, then the network selection it
 * opens, which stores the network and opens the main screen. Also finds what a screen shows.
 */
final class Session {
    private Session() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in and returns the network the app stored. */
    static String logIn(String login, String password) {
        LoginActivity form = Screens.launch(LoginActivity.class, new Intent(app(), LoginActivity.class));
        Screens.type(form, R.id.login_username, login);
        Screens.type(form, R.id.login_password, password);
        Screens.tap(form, R.id.login_button);
        Intent next = Screens.nextStarted(form);
        while (!next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            next = Screens.nextStarted(Screens.launch(activityClass(next), next));
        }
        return storage().getNetworkEid();
    }

    /** Creates the main screen, which loads the network's profile, and waits until the account is stored. */
    static void openNetwork() {
        Robolectric.buildActivity(MainActivity.class, MainActivity.getStartIntent(app())).create();
        Screens.await("the network's profile", () -> storage().getAccountId());
    }

    static com.vallelix.util.SharedStorageUtils storage() {
        return EntryPoints.get(app(), SingletonComponentEntryPoint.class).sharedStorageUtils();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown text view of the activity whose text is the given one, or null. */
    static TextView shown(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The text view under the view (a dialog's or sheet's, shown or not) whose text is the given one, or null. */
    static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
