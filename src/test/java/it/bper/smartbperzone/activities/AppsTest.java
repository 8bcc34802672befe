/*
 * Checks, under Robolectric, three jobs of the application object. It tracks whether an activity
 * is in front and which one. It schedules a WorkManager reminder tagged inactiveApp when the app
 * goes to the background, and cancels it when the app returns. It routes a push message, handed to
 * the FCM service, onto the screen in front. The reminder tests read WorkManager's own database
 * through WorkManagerImpl to find waiting work and start it at once, since its delay runs on the
 * wall clock. findText searches a view tree by its wording, so assertions do not depend on view
 * ids.
 */
package it.bper.smartbperzone.activities;

import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import it.bper.model.utils.Keys;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.home.SearchActivity;
import it.bper.smartbperzone.activities.home.SplashActivity;
import it.bper.smartbperzone.pay.ui.transfer.PayTransfersActivity;
import it.bper.smartbperzone.service.FcmPushReceiver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    @Before
    public void freshWorkManager() {
        // Runs before each test, because the tag counts asserted below (exactly one reminder, then
        // exactly two) depend on starting without reminders left by an earlier test.
        TestSupport.freshWorkManager(RuntimeEnvironment.getApplication());
    }

    /** Leaving the app schedules the inactivity reminder, coming back cancels it. */
    @Test
    public void leavingTheAppSchedulesTheReminderAndComingBackCancelsIt() throws Exception {
        Apps apps = (Apps) RuntimeEnvironment.getApplication();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.getIntent(apps, null)).setup();
        assertTrue(apps.isForeground());
        assertSame(controller.get(), apps.getLastActivity());

        // Pausing and stopping the only activity sends the app to the background, so no activity
        // is reported as the last one.
        controller.pause().stop();
        assertFalse(apps.isForeground());
        assertNull(apps.getLastActivity());
        // reminder() also fails unless exactly one work entry carries the tag.
        assertEquals(WorkInfo.State.ENQUEUED, reminder(apps).getState());

        // Coming back cancels that same entry rather than adding a new one: reminder() still finds
        // one entry, now CANCELLED.
        controller.start().resume();
        assertEquals(WorkInfo.State.CANCELLED, reminder(apps).getState());
    }

    /** The reminder waits a week and opens the app; the second one waits two more weeks, and no other follows. */
    @Test
    public void reminderIsPostedAfterAWeekAndOnceMoreTwoWeeksLater() {
        Apps apps = (Apps) RuntimeEnvironment.getApplication();
        NotificationManager manager = apps.getSystemService(NotificationManager.class);
        // The notification id is the ordinal of HOME_FROM_LOCAL_PUSH, and both reminders are
        // looked up under it.
        int id = Keys.PageToOpen.HOME_FROM_LOCAL_PUSH.ordinal();
        Robolectric.buildActivity(SearchActivity.class, SearchActivity.getIntent(apps, null)).setup().pause().stop();

        // The returned delay is in days, for example 604,800,000 ms gives 7. Starting the work
        // directly runs it without waiting that week.
        assertEquals(7, startWaitingReminder(apps));
        TestSupport.waitFor(() -> shadowOf(manager).getNotification(id) != null);
        Notification first = shadowOf(manager).getNotification(id);
        assertEquals(apps.getString(R.string.inactive_app_reminder), first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent opens SplashActivity, so tapping the reminder enters the app from its
        // start.
        assertEquals(SplashActivity.class.getName(), shadowOf(first.contentIntent).getSavedIntent().getComponent().getClassName());

        // Clearing the first notification means the next wait succeeds only on what the second
        // reminder posts.
        manager.cancelAll();
        assertEquals(14, startWaitingReminder(apps));
        TestSupport.waitFor(() -> shadowOf(manager).getNotification(id) != null);
        // Once nothing under the tag is unfinished, the second reminder has run and left no third
        // waiting. The tag then holds exactly the two entries.
        TestSupport.waitFor(() -> workDatabase(apps).getUnfinishedWorkWithTag("inactiveApp").isEmpty());
        assertEquals(2, workDatabase(apps).getWorkStatusPojoForTag("inactiveApp").size());
    }

    /** Money received while the user is elsewhere in the app shows up on the screen in front. */
    @Test
    public void payPushShowsOnTheScreenInFront() {
        Apps apps = (Apps) RuntimeEnvironment.getApplication();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.getIntent(apps, null)).setup().get();
        // handed to the push service as FCM delivers it
        Robolectric.buildService(FcmPushReceiver.class).create().get().onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("notification", "{\"id\":7,\"type\":3,\"amount\":12.5,\"sourceAccount\":{\"name\":\"Laura\"}}").build());
        // Idling the main looper runs what the push service posted to the UI thread before the
        // view tree is searched.
        shadowOf(getMainLooper()).idle();

        TextView text = findText(activity.findViewById(android.R.id.content), "Laura");
        assertTrue(text != null && text.getText().toString().startsWith("Hai ricevuto"));
        // Clicking the view whose text contains "Vedi" must start the transfers screen from the
        // activity in front.
        findText(activity.findViewById(android.R.id.content), "Vedi").performClick();
        assertEquals(PayTransfersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search that checks the view itself before its children, in child order. It
     * returns the first TextView whose text contains part, or null when none does.
     */
    private static TextView findText(View view, String part) {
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

    /**
     * get() blocks on WorkManager's future. The assertion fails if scheduling ever leaves more
     * than one entry under the tag.
     */
    private static WorkInfo reminder(Apps apps) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(apps).getWorkInfosByTag("inactiveApp").get();
        assertEquals(1, infos.size());
        return infos.get(0);
    }

    /**
     * Waits for the one reminder that waits for its delay, starts it as the scheduler does once the delay is over and
     * returns that delay in days (WorkManager reads the wall clock, which a test can't move; its test driver does the same).
     */
    private static long startWaitingReminder(Apps apps) {
        List<WorkSpec> waiting = new ArrayList<>();
        TestSupport.waitFor(() -> {
            // The list is cleared on every poll, so it holds only the specs seen in the last pass.
            waiting.clear();
            for (String id : workDatabase(apps).getUnfinishedWorkWithTag("inactiveApp")) {
                WorkSpec spec = workDatabase(apps).getWorkSpec(id);
                // Unfinished work can also be running or blocked; only ENQUEUED specs are still
                // waiting out their delay.
                if (spec.state == WorkInfo.State.ENQUEUED) {
                    waiting.add(spec);
                }
            }
            return !waiting.isEmpty();
        });
        assertEquals(1, waiting.size());
        // startWork runs the worker now, skipping the remaining delay.
        WorkManagerImpl.getInstance(apps).startWork(waiting.get(0).id);
        return TimeUnit.MILLISECONDS.toDays(waiting.get(0).initialDelay);
    }

    /**
     * Gives direct access to the WorkSpec rows, including their state and initialDelay.
     */
    private static WorkSpecDao workDatabase(Apps apps) {
        return WorkManagerImpl.getInstance(apps).getWorkDatabase().workSpecDao();
    }
}
