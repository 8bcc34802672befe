package it.bper.smartbperzone;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.facebook.FacebookSdk;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import it.bper.model.server.UserKey;
import it.bper.model.utils.Shared;
import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the app's tests share: the stub back ends, the seed account, waiting on the main looper. */
public final class TestSupport {

    public static final String EMAIL = "mario.rossi@example.it";
    public static final String PASSWORD = "Password1";

    private TestSupport() {
    }

    /** Starts the back ends' replacement with a fresh state and points this JVM at it (call from @BeforeClass). */
    public static StubServer startServer() {
        // The Facebook SDK waits, on the pool it shares with AsyncTask, for an advertising-id
        // service that never answers here; on a pool of its own it leaves the database tasks room.
        FacebookSdk.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "facebook-sdk");
            thread.setDaemon(true);
            return thread;
        }));
        StubServer server = StubServer.start(0);
        server.applyJvmSettings();
        return server;
    }

    /** Stores the seed account's ready session, as a sign-in would. */
    public static void signIn(Context context) {
        forgetEarlierApplication();
        Shared.setLoginData(context, new UserKey("seed-token-mario", "seed-session-mario"), EMAIL, "Mario");
    }

    /**
     * The view-model factory keeps the application of the JVM's first test in a static field, so the
     * view models of later tests would read that application's preferences (a signed-out user, say):
     * drop it, for tests that depend on the stored session (signIn does).
     */
    public static void forgetEarlierApplication() {
        try {
            Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; the back ends answer on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The first text view under the view whose text contains the given part, or null. */
    public static TextView findText(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Gives this test's application a WorkManager of its own (WorkManager keeps one in a static field) that runs work as on a device. */
    public static void freshWorkManager(Application app) {
        // WorkManager runs work only in the default process, named after the package on a device; Robolectric leaves the name empty
        app.getApplicationInfo().processName = app.getPackageName();
        Configuration configuration = ((Configuration.Provider) app).getWorkManagerConfiguration();
        // the work kept in memory, as WorkManager's own test support keeps it
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }

    /** Measures and lays the view out 1080 pixels wide and the given height high, then runs the main looper. */
    public static <T extends View> T layout(T view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
        shadowOf(getMainLooper()).idle();
        return view;
    }

    /** The list's row at the position, once the list has it, with the whole screen laid out as a user sees it. */
    public static View row(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        layout(list.getRootView(), 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the laid-out list that shows the text. */
    public static View row(RecyclerView list, String text) {
        View found = findText(layout(list, 4000), text);
        assertNotNull(text, found);
        while (found.getParent() != list) {
            found = (View) found.getParent();
        }
        return found;
    }

    /** The topmost shown view at the point, the one a touch there reaches first. */
    public static View viewAt(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = viewAt(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view;
    }

    /** Whether a touch at the view's centre reaches it (or a view inside it) first, not a view stacked over it. */
    public static boolean reachable(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        View touched = viewAt(view.getRootView(), at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        while (touched != null && touched != view) {
            touched = touched.getParent() instanceof View ? (View) touched.getParent() : null;
        }
        return touched == view;
    }
}
