/*
 * Tests the billing form and the checkout's "billing as shipping" switch under Robolectric,
 * against one stub server shared by the whole class. Each test signs in and starts a fresh cart
 * with one sku. CheckoutFlow then writes the cart's shipping and billing data straight into the
 * stub's state, so the screens load those values. The assertions read back the same live cart
 * JsonObject that the app's save calls change. The view-model factory is cleared before each test
 * and restored after it, so view models read the current test's application.
 */
package it.bper.smartbperzone.activities.cart_checkout;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import stubs.server.State;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutBillingActivityTest {

    /**
     * Static because it starts once in startServer and stops once after all tests, so every test
     * shares its state and must set up its own cart.
     */
    private static StubServer server;
    private Application app;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @After
    public void restoreViewModelFactory() {
        // Pairs with forgetViewModelFactory in the @Before method, so later test classes find the
        // factory that was there before this one ran.
        CheckoutFlow.restoreViewModelFactory();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    @Before
    public void signedInWithACart() {
        // Comes before signIn and before any activity starts, so no view model is built by a
        // factory still bound to an earlier test's application.
        CheckoutFlow.forgetViewModelFactory();
        app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app);
        // newCart closes the seed user's current cart first, so changes an earlier test made to
        // its cart never reach this one.
        CheckoutFlow.newCart(server, app, "101-M");
    }

    /** The billing form comes filled with the cart's billing data; a change is saved to the cart. */
    @Test
    public void billingDataIsShownAndSaved() {
        // With a null card session, readyCart only sets shipping and billing to the first seed
        // address and leaves the payment fields alone.
        JsonObject cart = CheckoutFlow.readyCart(server, null);
        CheckoutBillingActivity activity = Robolectric.buildActivity(CheckoutBillingActivity.class,
                CheckoutBillingActivity.getIntent(app, State.str(cart, "SessionID"), State.str(cart, "Mac"))).setup().get();
        EditText city = activity.findViewById(R.id.met_city);
        // The fields fill in only after the cart arrives, so the test waits until both city and
        // province show the cart's values before it edits anything.
        TestSupport.waitFor(() -> "Modena".equals(city.getText().toString())
                && "Modena".equals(((TextView) activity.findViewById(R.id.met_province)).getText().toString()));
        assertEquals("Mario", ((EditText) activity.findViewById(R.id.met_name)).getText().toString());

        // Only city and CAP change; the province keeps its loaded value, and the last assertion
        // checks that this value is still saved.
        city.setText("Carpi");
        ((EditText) activity.findViewById(R.id.met_cap)).setText("41012");
        activity.findViewById(R.id.btn_save).performClick();
        // Saving goes through the server, so the test waits for the activity to finish before it
        // reads the result code and the cart.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Carpi", State.str(cart.getAsJsonObject("Mittente"), "Citta"));
        assertEquals("MO", State.str(cart.getAsJsonObject("Mittente"), "SiglaProvincia"));
    }

    /** The form refuses an empty name, a short CAP and a short phone, and sends nothing. */
    @Test
    public void billingFormChecksItsFields() {
        JsonObject cart = CheckoutFlow.readyCart(server, null);
        CheckoutBillingActivity activity = Robolectric.buildActivity(CheckoutBillingActivity.class,
                CheckoutBillingActivity.getIntent(app, State.str(cart, "SessionID"), State.str(cart, "Mac"))).setup().get();
        EditText name = activity.findViewById(R.id.met_name);
        // Waiting for the loaded name makes the test's later edits replace loaded data instead of
        // racing with it.
        TestSupport.waitFor(() -> "Mario".equals(name.getText().toString()));
        name.setText("");
        EditText cap = activity.findViewById(R.id.met_cap);
        // Four digits, one fewer than the valid "41012" used in the save test.
        cap.setText("4112");
        EditText phone = activity.findViewById(R.id.met_phone);
        phone.setText("333");
        activity.findViewById(R.id.btn_save).performClick();
        // No wait comes before these checks, so the click must set all three errors at once.
        assertEquals(app.getString(R.string.insert_name), name.getError().toString());
        assertEquals(app.getString(R.string.insert_cap), cap.getError().toString());
        assertEquals(app.getString(R.string.insert_valid_phone), phone.getError().toString());
        assertFalse(activity.isFinishing());
        // The stub still holds the original name, which shows that no save reached the server.
        assertEquals("Mario", State.str(cart.getAsJsonObject("Mittente"), "Nome"));
    }

    /** In the checkout, "shipping as billing" copies the shipping address into the billing data. */
    @Test
    public void shippingServesAsBilling() {
        // Passing a card session also gives the cart a card payment; removing Mittente leaves it
        // with shipping data and no billing data.
        JsonObject cart = CheckoutFlow.readyCart(server, "CCS-1001");
        cart.remove("Mittente");
        CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class, CheckoutActivity.getIntent(app)).setup().get();
        TextView billing = activity.findViewById(R.id.txv_billing_name);
        // While there is no billing data, the billing row shows the prompt text instead of a name.
        TestSupport.waitFor(() -> app.getString(R.string.alert_insert_billing).equals(billing.getText().toString()));
        activity.findViewById(R.id.swt_billing_as_shipping).performClick();
        TestSupport.waitFor(() -> "Mario Rossi".equals(billing.getText().toString()));
        // Reading Indirizzo from the stub's Mittente shows that the copy was saved on the server
        // and not only shown on screen.
        assertEquals("Via Emilia Centro", State.str(cart.getAsJsonObject("Mittente"), "Indirizzo"));
        assertTrue(((android.widget.CompoundButton) activity.findViewById(R.id.swt_billing_as_shipping)).isChecked());
    }
}
