/*
 * Drives the app from its launcher screen against the stub server: each started activity is built
 * from the intent that started it, given time to settle, and its visible texts are printed. It
 * launches twice, a first start that skips the welcome screen if it appears and a later start, so
 * the output shows both routes. Nothing is asserted; the printed screens are the result.
 */
package it.bper.smartbperzone;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashSet;
import java.util.Set;

import it.bper.smartbperzone.activities.home.SplashActivity;
import it.bper.smartbperzone.activities.home.WelcomeActivity;
import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the back ends' replacement, points the JVM at it and launches
 * the launcher activity under Robolectric, following the app's own routing, and prints each screen
 * reached. Run with `mvn -q test -Dtest=AppLauncher`; surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        // Started before any activity so the app's calls reach the stub, and shut down in finally
        // even when a screen throws.
        StubServer server = TestSupport.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // the location question is answered "yes", as a user would on the first start
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

            System.out.println("== first start");
            // follow returns the last screen of the chain, the one that started no other.
            Activity screen = follow(launch(app));
            if (screen instanceof WelcomeActivity) {
                System.out.println("== skip on the welcome screen");
                // The click makes the welcome activity start the next screen, which follow then
                // finds on that activity's shadow.
                screen.findViewById(R.id.btn_skip).performClick();
                screen = follow(screen);
            }
            System.out.println("== later start");
            // The same application is launched again, so whatever the first run stored shapes this
            // route.
            follow(launch(app));
        } finally {
            server.shutdown();
        }
    }

    private static Activity launch(Application app) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class);
        // setup runs create, start and resume, so the splash screen's routing runs before get
        // returns.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Follows the screens that the given one starts, until one starts none; prints each. */
    private static Activity follow(Activity from) {
        Activity current = from;
        Intent next;
        TestSupport.waitFor(() -> true);
        // The loop ends once a screen starts no other within the wait of nextStarted, and the last
        // screen built is returned.
        while ((next = nextStarted(current)) != null) {
            Class<? extends Activity> type = activityClass(next);
            // Built from the started intent itself, so its extras reach the new screen.
            current = Robolectric.buildActivity(type, next).setup().get();
            settle();
            print(current);
        }
        return current;
    }

    private static Intent nextStarted(Activity current) {
        // Polls for up to 5 seconds, settling 1.5 seconds between checks, so a start that follows
        // a late server reply is still caught.
        long end = System.currentTimeMillis() + 5000;
        Intent next;
        // A start can be recorded on the application's shadow or on the activity's shadow, so both
        // are checked, the application's first.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                && (next = shadowOf(current).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            settle();
        }
        // the last start wins when a screen routes more than once
        Intent later;
        while ((later = shadowOf(current).getNextStartedActivity()) != null) {
            next = later;
        }
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Needs an explicit intent, since the target class is loaded by the class name in its
            // component.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void settle() {
        // Settling runs the main looper in 20 ms steps for 1.5 seconds, so posted work and server
        // replies can land.
        long end = System.currentTimeMillis() + 1500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void print(Activity activity) {
        // LinkedHashSet keeps the texts in view-tree order and prints a repeated text only once.
        Set<String> texts = new LinkedHashSet<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getSimpleName());
        System.out.println("texts: " + String.join(" | ", texts));
    }

    private static void collect(View view, Set<String> texts) {
        // Hidden branches are skipped whole, because isShown is false for any view under a hidden
        // parent.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so each screen's texts stay on one output line.
            texts.add(((TextView) view).getText().toString().replace('\n', ' ').trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
