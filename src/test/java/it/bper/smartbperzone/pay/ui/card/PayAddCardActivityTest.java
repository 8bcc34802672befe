/*
 * Runs the add-card screen under Robolectric against a stub server that is started once for the
 * class and shut down after it. The one test signs in, fills the number, expiry and owner fields,
 * and presses save twice. First it uses a short number, which must set an error on the number
 * field and keep the screen open. Then it uses a full number and waits for the screen to finish
 * with RESULT_OK.
 */
package it.bper.smartbperzone.pay.ui.card;

import android.app.Activity;
import android.widget.EditText;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayAddCardActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** A card number that fails the check is refused on the spot; a good card is saved and the screen closes. */
    @Test
    public void addsAValidCardOnly() {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        // setup() runs the activity through create, start and resume, so its views exist before
        // any of them is looked up.
        PayAddCardActivity activity = Robolectric.buildActivity(PayAddCardActivity.class).setup().get();
        EditText number = activity.findViewById(R.id.met_credit_card_number);
        EditText expiry = activity.findViewById(R.id.met_expiration_date);
        EditText owner = activity.findViewById(R.id.met_owner);

        number.setText("41111111");
        expiry.setText("1230");
        owner.setText("Mario Rossi");
        activity.findViewById(R.id.btn_save).performClick();
        // An eight-digit number has to be refused in the screen itself: the field gets an error
        // and isFinishing stays false.
        assertNotNull(number.getError());
        assertFalse(activity.isFinishing());

        // Only the number changes, so the expiry and owner typed above carry over to the second
        // save.
        number.setText("4012888888881881");
        activity.findViewById(R.id.btn_save).performClick();
        // Saving goes through the stub server, so the test polls until the activity finishes
        // instead of checking right after the click.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
