// Stand-in for Firebase Analytics: events are written to the local log and sent nowhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final EventLog a = new EventLog();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public static final class EventLog {
        /** Logs the event name with its parameters. */
        public void e(String origin, String name, Bundle params, boolean a, boolean b, Long timestamp) {
            Log.i("FirebaseAnalytics", name + " " + params);
        }
    }
}
