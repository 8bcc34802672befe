/*
 * Stands in for Google Analytics for Android v4 (com.google.android.gms:play-services-analytics,
 * class com.google.android.gms.analytics.GoogleAnalytics), which no registry serves. Only the
 * members the app calls. It hands out trackers; their hits are kept in memory and logged,
 * nothing leaves the process.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics {

    static final String TAG = "GAv4";

    private static GoogleAnalytics instance;

    private final Context context;
    private boolean dryRun;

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
        return new Tracker(this, trackingId);
    }

    /**
     * A tracker configured by an XML resource (res/xml), as the library reads it:
     * {@code <resources><string name="ga_trackingId">UA-..</string>
     * <bool name="ga_autoActivityTracking">true</bool><bool name="ga_reportUncaughtExceptions">true</bool>
     * <bool name="ga_anonymizeIp">true</bool></resources>}.
     */
    public Tracker newTracker(int configResId) {
        String trackingId = null;
        boolean exceptions = false;
        boolean autoActivity = false;
        boolean anonymizeIp = false;
        try (XmlResourceParser parser = context.getResources().getXml(configResId)) {
            String name = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    name = parser.getAttributeValue(null, "name");
                } else if (event == XmlPullParser.TEXT && name != null) {
                    String value = parser.getText().trim();
                    switch (name) {
                        case "ga_trackingId":
                            trackingId = value;
                            break;
                        case "ga_reportUncaughtExceptions":
                            exceptions = Boolean.parseBoolean(value);
                            break;
                        case "ga_autoActivityTracking":
                            autoActivity = Boolean.parseBoolean(value);
                            break;
                        case "ga_anonymizeIp":
                            anonymizeIp = Boolean.parseBoolean(value);
                            break;
                        default:
                            break;
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    name = null;
                }
            }
        } catch (Resources.NotFoundException | java.io.IOException | org.xmlpull.v1.XmlPullParserException e) {
            Log.w(TAG, "tracker configuration " + configResId + " unreadable: " + e);
        }
        Tracker tracker = newTracker(trackingId);
        tracker.enableExceptionReporting(exceptions);
        tracker.enableAutoActivityTracking(autoActivity);
        tracker.setAnonymizeIp(anonymizeIp);
        return tracker;
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public boolean isDryRunEnabled() {
        return dryRun;
    }

    Context getContext() {
        return context;
    }
}
