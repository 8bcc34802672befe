/*
 * Stands in for Google Analytics for Android v4 (com.google.android.gms:play-services-analytics,
 * class com.google.android.gms.analytics.Tracker), which no registry serves. It keeps its fields
 * (tracking id, screen name, ...) as the library does, merges them into every hit sent, and
 * records the hits in memory and in the log instead of sending them.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    private final GoogleAnalytics analytics;
    private final Map<String, String> fields = new HashMap<>();
    private final List<Map<String, String>> hits = new ArrayList<>();
    private Thread.UncaughtExceptionHandler exceptionHandler;
    private Thread.UncaughtExceptionHandler previousHandler;
    private Application.ActivityLifecycleCallbacks activityCallbacks;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        if (trackingId != null) {
            fields.put("&tid", trackingId);
        }
    }

    /** Sets a field for this and every later hit, e.g. "&cd" (screen name); null removes it. */
    public synchronized void set(String key, String value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
    }

    public synchronized String get(String key) {
        return fields.get(key);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void setAnonymizeIp(boolean anonymize) {
        set("&aip", anonymize ? "1" : null);
    }

    /** While enabled, an uncaught exception is recorded as a fatal "exception" hit first. */
    public synchronized void enableExceptionReporting(boolean enable) {
        if (enable && exceptionHandler == null) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            previousHandler = previous;
            exceptionHandler = (thread, error) -> {
                Map<String, String> hit = new HashMap<>();
                hit.put("&t", "exception");
                hit.put("&exd", error.getClass().getSimpleName() + " (@" + thread.getName() + ")");
                hit.put("&exf", "1");
                send(hit);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            };
            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        } else if (!enable && exceptionHandler != null) {
            if (Thread.getDefaultUncaughtExceptionHandler() == exceptionHandler) {
                Thread.setDefaultUncaughtExceptionHandler(previousHandler);
            }
            exceptionHandler = null;
            previousHandler = null;
        }
    }

    /** While enabled, every activity start is recorded as a screen view named after its class. */
    public synchronized void enableAutoActivityTracking(boolean enable) {
        if (!(analytics.getContext() instanceof Application)) {
            return;
        }
        Application application = (Application) analytics.getContext();
        if (enable && activityCallbacks == null) {
            activityCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityStarted(Activity activity) {
                    Map<String, String> hit = new HashMap<>();
                    hit.put("&t", "screenview");
                    hit.put("&cd", activity.getClass().getCanonicalName());
                    send(hit);
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            };
            application.registerActivityLifecycleCallbacks(activityCallbacks);
        } else if (!enable && activityCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(activityCallbacks);
            activityCallbacks = null;
        }
    }

    /** Advertising id collection: the "&ate" field of every later hit. */
    public void enableAdvertisingIdCollection(boolean enable) {
        set("&ate", enable ? "1" : null);
    }

    /**
     * Records a hit built by {@link HitBuilders}: the tracker's fields, overridden by the hit's
     * own.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new TreeMap<>();
        synchronized (this) {
            hit.putAll(fields);
        }
        if (params != null) {
            hit.putAll(params);
        }
        synchronized (this) {
            hits.add(Collections.unmodifiableMap(hit));
        }
        Log.d(GoogleAnalytics.TAG, (analytics.isDryRunEnabled() ? "dry run hit " : "hit ") + hit);
    }

    /** The hits recorded so far, oldest first. */
    public synchronized List<Map<String, String>> getHits() {
        return Collections.unmodifiableList(new ArrayList<>(hits));
    }
}
