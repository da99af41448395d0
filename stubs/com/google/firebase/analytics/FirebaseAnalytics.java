// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): the analytics service
// can't be had here, so the user, its properties and the events stay in this process.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Holds the analytics identity and the events logged for it. */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final Map<String, String> userProperties = new HashMap<>();
    private final List<String> events = new ArrayList<>();
    private String userId;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    /** Forgets the user, its properties and its events. */
    public synchronized void resetAnalyticsData() {
        userId = null;
        userProperties.clear();
        events.clear();
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(name);
    }

    /** The standard event names. */
    public static class Event {
        public static final String LOGIN = "login";
    }
}
