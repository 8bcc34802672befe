package it.bper.smartbperzone.activities;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import it.bper.smartbperzone.activities.home.SearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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

    private static WorkInfo reminder(Apps apps) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(apps).getWorkInfosByTag("inactiveApp").get();
        assertEquals(1, infos.size());
        return infos.get(0);
    }
}
