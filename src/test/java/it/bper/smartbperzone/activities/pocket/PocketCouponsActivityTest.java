/*
 * Robolectric tests for the pocket and discount codes screen run against a stub server started
 * once for the class. Each test signs in and builds the screen through open, or opens it from the
 * Pay tab of home. Tests read the balance text and coupon list, enter a code through addCode, and
 * follow the expiry dates button into the deadlines screen. The last test ties the two screens
 * together: after a code adds credit, the parts listed with an expiry date must add up to the new
 * balance.
 */
package it.bper.smartbperzone.activities.pocket;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import it.bper.smartbperzone.activities.home.HomeActivity;
import stubs.server.StubServer;

import static it.bper.smartbperzone.TestSupport.findText;
import static it.bper.smartbperzone.TestSupport.waitFor;
import static it.bper.smartbperzone.activities.city.CityActivityTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PocketCouponsActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** My pocket shows its balance and my codes; a wrong code is refused saying why. */
    @Test
    public void pocketAndCodesAndAWrongCode() {
        // With both extras null the screen shows the pocket and its balance, which the checks
        // below rely on.
        PocketCouponsActivity activity = open(PocketCouponsActivity.getIntent(RuntimeEnvironment.getApplication(), null, null));
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rcv_coupons)).getAdapter().getItemCount() == 3);
        // The imported layout helper returns the laid-out list, so findText can search its bound
        // rows for the code.
        assertNotNull(findText(layout(activity.findViewById(R.id.rcv_coupons)), "BENVENUTO10"));
        assertTrue(balance(activity) > 0);

        // An unknown code must be refused with the reason written on screen.
        addCode(activity, "NONESISTE");
        waitFor(() -> findText(activity.getWindow().getDecorView(), "Codice non valido") != null);
    }

    /** The credit's expiry dates list each active part of the pocket. */
    @Test
    public void creditExpiryDates() {
        PocketCouponsActivity pocket = open(PocketCouponsActivity.getIntent(RuntimeEnvironment.getApplication(), null, null));
        // The button is clicked only after it turns visible, since it is not shown before the
        // pocket loads.
        waitFor(() -> pocket.findViewById(R.id.btn_see_expiry_dates).getVisibility() == View.VISIBLE);
        pocket.findViewById(R.id.btn_see_expiry_dates).performClick();

        // The deadlines screen is built from the intent the click recorded, so it gets whatever
        // extras the pocket passed.
        PocketDeadlinesActivity deadlines = Robolectric.buildActivity(PocketDeadlinesActivity.class,
                shadowOf(pocket).getNextStartedActivity()).setup().get();
        RecyclerView parts = deadlines.findViewById(R.id.rcv_sub_pockets);
        waitFor(() -> parts.getAdapter().getItemCount() > 0);
        // 15.5 is matched as text in the laid-out rows of the parts list.
        assertNotNull(findText(layout(parts), "15.5"));
    }

    /** "my discount codes" from the Pay tab shows the codes without the pocket. */
    @Test
    public void myDiscountCodesFromThePayTab() {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getIntent(RuntimeEnvironment.getApplication(), HomeActivity.BottomBarPage.PAY)).setup().get();
        home.findViewById(R.id.coupon_main).performClick();

        PocketCouponsActivity codes = Robolectric.buildActivity(PocketCouponsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Opened from the Pay tab, the pocket block is GONE and the toolbar names the discount
        // codes instead.
        assertEquals(View.GONE, codes.findViewById(R.id.llt_pocket).getVisibility());
        assertNotNull(findText(codes.findViewById(R.id.toolbar), "I miei codici sconto"));
        waitFor(() -> ((RecyclerView) codes.findViewById(R.id.rcv_coupons)).getAdapter().getItemCount() > 0);
    }

    /** A pocket code adds its credit: the balance grows by it and stays the sum of the parts with an expiry date. */
    @Test
    public void pocketCodeAddsToTheBalanceAndItsParts() {
        PocketCouponsActivity pocket = open(PocketCouponsActivity.getIntent(RuntimeEnvironment.getApplication(), null, null));
        waitFor(() -> balance(pocket) > 0);
        // The balance is taken only once it is positive, so before holds the loaded value and not
        // the 0 of an empty text.
        float before = balance(pocket);

        addCode(pocket, "POCKET20");
        waitFor(() -> findText(pocket.getWindow().getDecorView(), "Hai ricevuto 20,00 € nel tuo pocket") != null);
        // Exact float equality: with before at 35.5 the text must parse to exactly 55.5.
        waitFor(() -> balance(pocket) == before + 20);

        // This time the deadlines screen is built from its own getIntent with the pocket as
        // context, not from a click.
        PocketDeadlinesActivity deadlines = Robolectric.buildActivity(PocketDeadlinesActivity.class,
                PocketDeadlinesActivity.getIntent(pocket)).setup().get();
        RecyclerView parts = deadlines.findViewById(R.id.rcv_sub_pockets);
        waitFor(() -> parts.getAdapter().getItemCount() > 0);
        layout(parts);
        // Only children attached by the layout pass are summed, so every part must be bound for
        // the total to match.
        float sum = 0;
        for (int i = 0; i < parts.getChildCount(); i++) {
            sum += Float.parseFloat(((TextView) parts.getChildAt(i).findViewById(R.id.txv_value)).getText().toString());
        }
        // The tolerance of 0.001 covers rounding when several parsed floats are added.
        assertEquals(before + 20, sum, 0.001F);
    }

    private static PocketCouponsActivity open(Intent intent) {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(PocketCouponsActivity.class, intent).setup().get();
    }

    private static float balance(PocketCouponsActivity activity) {
        String text = ((TextView) activity.findViewById(R.id.txv_pocket_balance)).getText().toString();
        // Empty text reads as 0, so a wait on balance() > 0 can safely run before the screen has
        // loaded.
        return text.isEmpty() ? 0 : Float.parseFloat(text);
    }

    /**
     * Types the code and presses proceed without waiting; callers wait for the message or balance
     * change themselves.
     */
    private static void addCode(PocketCouponsActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.et_new_code)).setText(code);
        activity.findViewById(R.id.btn_proceed).performClick();
    }
}
