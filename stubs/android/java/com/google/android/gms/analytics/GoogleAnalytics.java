/*
 * Stands in for Google Analytics for Android v4 (com.google.android.gms:play-services-analytics,
 * class com.google.android.gms.analytics.GoogleAnalytics), which no registry serves. Only the
 * members the app calls. It hands out trackers; their hits are logged, nothing leaves the process.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    static final String TAG = "GAv4";

    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    /** One instance per application (a new application, e.g. in the next test, gets a new one). */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != application) {
            instance = new GoogleAnalytics(application);
        }
        return instance;
    }

    /** A tracker for the given property id, e.g. "UA-12345-1". */
    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
