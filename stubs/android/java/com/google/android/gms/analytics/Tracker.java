/*
 * Stands in for Google Analytics for Android v4 (com.google.android.gms:play-services-analytics,
 * class com.google.android.gms.analytics.Tracker), which no registry serves. Only the members the
 * app calls. It keeps its fields (tracking id, screen name) as the library does, merges them into
 * every hit sent, and logs the hits instead of sending them.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    private final Map<String, String> fields = new HashMap<>();

    Tracker(String trackingId) {
        if (trackingId != null) {
            fields.put("&tid", trackingId);
        }
    }

    /** The screen name ("&cd") of this and every later hit. */
    public synchronized void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    /** Logs a hit built by {@link HitBuilders}: the tracker's fields, overridden by the hit's own. */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new TreeMap<>();
        synchronized (this) {
            hit.putAll(fields);
        }
        if (params != null) {
            hit.putAll(params);
        }
        Log.d(GoogleAnalytics.TAG, "hit " + hit);
    }
}
