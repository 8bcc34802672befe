package it.bper.smartbperzone.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import it.bper.smartbperzone.activities.home.SearchActivity;
import it.bper.smartbperzone.pay.model.PayPushNotification;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    /** J105: leaving the app schedules the inactivity reminder, coming back cancels it. */
    @Test
    public void leavingTheAppSchedulesTheReminderAndComingBackCancelsIt() throws Exception {
        Apps apps = (Apps) RuntimeEnvironment.getApplication();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.getIntent(apps, null)).setup();
        assertTrue(apps.isForeground());
        assertSame(controller.get(), apps.getLastActivity());

        controller.pause().stop();
        assertFalse(apps.isForeground());
        assertNull(apps.getLastActivity());
        assertEquals(WorkInfo.State.ENQUEUED, reminder(apps).getState());

        controller.start().resume();
        assertEquals(WorkInfo.State.CANCELLED, reminder(apps).getState());
    }

    /** J104: money received while the user is elsewhere in the app shows up on the screen in front. */
    @Test
    public void payPushShowsOnTheScreenInFront() {
        Apps apps = (Apps) RuntimeEnvironment.getApplication();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.getIntent(apps, null)).setup().get();
        PayPushNotification push = new Gson().fromJson(
                "{\"id\":7,\"type\":3,\"amount\":12.5,\"sourceAccount\":{\"name\":\"Laura\"}}", PayPushNotification.class);

        apps.showPayNotification(push);
        shadowOf(getMainLooper()).idle();

        TextView text = findText(activity.findViewById(android.R.id.content), "Laura");
        assertTrue(text != null && text.getText().toString().startsWith("Hai ricevuto"));
    }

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

    private static WorkInfo reminder(Apps apps) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(apps).getWorkInfosByTag("inactiveApp").get();
        assertEquals(1, infos.size());
        return infos.get(0);
    }
}
