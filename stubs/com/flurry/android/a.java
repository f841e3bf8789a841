/*
 * Stand-in for the analytics service's agent (shrunk name com.flurry.android.a). The service is not
 * rebuilt: this keeps whether a session is active and logs each event it gets, so a run shows them.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class a {
    static final String TAG = "Analytics";
    private static boolean sessionActive;

    /** Starts a session and tells the listener that it started. */
    public static void a(Context context, b listener) {
        sessionActive = true;
        Log.i(TAG, "session started: " + context.getPackageName());
        if (listener != null) {
            listener.a();
        }
    }

    /** Whether a session is active. */
    public static boolean a() {
        return sessionActive;
    }

    /** Logs one key and value. */
    public static void a(String key, String value) {
        Log.i(TAG, key + "=" + value);
    }

    /** Logs an event with its parameters. */
    public static void a(String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params);
    }

    /** Ends the session. */
    public static void b() {
        sessionActive = false;
        Log.i(TAG, "session ended");
    }
}
