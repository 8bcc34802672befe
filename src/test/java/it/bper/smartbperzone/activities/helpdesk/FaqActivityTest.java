/*
 * Tests the FAQ screen, whose spinner switches between sections of questions and whose contact
 * rows either dial customer care or open the tickets. Both tests share one stub server. The first
 * test forces a layout pass after changing the spinner, because the list only reloads once the
 * spinner reports its new selection.
 */
package it.bper.smartbperzone.activities.helpdesk;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static it.bper.smartbperzone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {

    /**
     * Shared by every test in the class: started before the first test and shut down after the
     * last.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** The FAQ shows the first section's questions, and another section is picked from the spinner. */
    @Test
    public void faqShowsQuestionsBySection() {
        FaqActivity activity = Robolectric.buildActivity(FaqActivity.class,
                FaqActivity.getIntent(RuntimeEnvironment.getApplication(), "Domande frequenti")).setup().get();
        RecyclerView faqs = activity.findViewById(R.id.rcv_faqs);
        // The first section is expected to hold two questions once loaded.
        waitFor(() -> faqs.getAdapter().getItemCount() == 2);
        View root = activity.getWindow().getDecorView();
        assertNotNull(TestSupport.findText(root, "Tutto sui tuoi ordini"));

        ((Spinner) activity.findViewById(R.id.spinner_faq)).setSelection(1);
        // A Spinner reports a new selection to its listener only during layout, so the root is
        // measured and laid out at a fixed 1080×1920, and the looper is then idled to run that
        // notice and the reload it triggers.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(getMainLooper()).idle();
        // The count is checked straight after idling, with no wait, and expects the second
        // section's three questions.
        assertEquals(3, faqs.getAdapter().getItemCount());
        assertNotNull(TestSupport.findText(root, "Cos'è il pocket?"));
    }

    /** "call" opens the dialler on customer care's number; "write us" opens the tickets. */
    @Test
    public void callUsDialsCustomerCare() {
        // Signed in first, because "write us" leads to the user's tickets.
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        FaqActivity activity = Robolectric.buildActivity(FaqActivity.class,
                FaqActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        View root = activity.getWindow().getDecorView();
        // The call row is found by the text of its string resource, not by an id.
        TestSupport.findText(root, activity.getString(R.string.lay_txv_call)).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number is the string resource itself, so the row and the resource can't
        // drift apart.
        assertEquals(activity.getString(R.string.phone_ventis_uri), dial.getDataString());

        activity.findViewById(R.id.txv_write_us).performClick();
        assertEquals(TicketingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
