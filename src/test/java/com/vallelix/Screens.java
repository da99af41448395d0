package com.vallelix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.util.function.Supplier;
import org.robolectric.Robolectric;

/** Steps the tests take on screens: launching, typing, tapping, and waiting for the backend's answer. */
final class Screens {
    private static final long TIMEOUT_MILLIS = 20_000;

    private Screens() {
    }

    /** Creates, starts and resumes the activity the intent names. */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void type(Activity activity, int id, String text) {
        activity.<TextView>findViewById(id).setText(text);
    }

    /** Taps the view as a user can: once it is shown with a width and height, waiting for it as a user would. */
    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (!drawn(view)) {
            view = await(activity.getResources().getResourceEntryName(id) + " shown with a width and height", () -> {
                View found = activity.findViewById(id);
                return drawn(found) ? found : null;
            });
        }
        view.performClick();
        idle();
    }

    /** Lays the view's window out at its size, as the next frame would, and tells whether the view is drawn. */
    static boolean drawn(View view) {
        if (view == null) {
            return false;
        }
        View root = view.getRootView();
        int width = root.getWidth(), height = root.getHeight();
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** Runs the main looper until the value is there (answers from the backend arrive on it). */
    static <T> T await(String what, Supplier<T> value) {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (System.currentTimeMillis() < end) {
            idle();
            T found = value.get();
            if (found != null && !Boolean.FALSE.equals(found)) {
                return found;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("Timed out waiting for " + what);
        return null;
    }

    /** The next activity the given one started, once it has started one. */
    static Intent nextStarted(Activity activity) {
        return await("the next screen after " + activity.getClass().getSimpleName(),
                () -> shadowOf(activity).getNextStartedActivity());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
