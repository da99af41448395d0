// Stand-in for Firebase's app object (com.google.firebase:firebase-common). The served SDK reads a
// Firebase project's configuration (google-services values, the Crashlytics build id) that Google's
// Gradle plugins write from the maker's project, which can't be had here; this keeps the one app per process.
package com.google.firebase;

import android.content.Context;

/** The process's default Firebase app, created by initializeApp. */
public class FirebaseApp {
    private static FirebaseApp defaultApp;

    /** Creates the default app once; later calls return the same one. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }
}
