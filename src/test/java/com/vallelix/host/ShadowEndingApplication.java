package com.vallelix.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.vallelix.VallelixApplication;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * Robolectric makes an Application for each test, ends it with onTerminate and then drops what is
 * still queued on the main looper, while the JVM's statics live on. On a device the process ends
 * with its app; here the app's emitter socket would stay connected (an earlier test's app handles
 * the next test's events), and Compose's main-thread dispatcher (one per JVM) would wait forever for
 * a callback it had posted, so no later test's Compose screen would recompose. The app ends as its
 * process would: the socket disconnects and the main looper runs what is queued. Registered in
 * robolectric.properties.
 */
@Implements(Application.class)
public class ShadowEndingApplication extends ShadowApplication {
    @Implementation
    protected void onTerminate() {
        ((VallelixApplication) RuntimeEnvironment.getApplication()).getEmitterSocket().disconnect();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
