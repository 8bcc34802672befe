package it.bper.smartbperzone.activities.cart_checkout;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import stubs.server.State;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {

    private static StubServer server;
    private Application app;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    @Before
    public void signedInWithACart() {
        CheckoutFlow.forgetViewModelFactory();
        app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app);
        CheckoutFlow.newCart(server, app, "101-M", "109-1KG");
    }

    private CheckoutActivity open() {
        CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class, CheckoutActivity.getIntent(app)).setup().get();
        TestSupport.waitFor(() -> text(activity, R.id.txv_checkout_total).endsWith("€")
                && text(activity, R.id.txv_pocket_value).endsWith("disponibili"));
        return activity;
    }

    private static String text(CheckoutActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** J38: the recap shows products, shipping, billing, payment, pocket and the totals. */
    @Test
    public void recapShowsTheCart() {
        CheckoutFlow.readyCart(server, "CCS-1001");
        CheckoutActivity activity = open();
        assertEquals("Prodotti (2)", text(activity, R.id.txv_products_count));
        assertEquals("52.80 €", text(activity, R.id.txv_recap_products));
        assertEquals("6.90 €", text(activity, R.id.txv_recap_shipping));
        assertEquals("59.70 €", text(activity, R.id.txv_recap_total));
        assertEquals("59.70 €", text(activity, R.id.txv_checkout_total));
        assertEquals("Mario Rossi", text(activity, R.id.txv_shipping_name));
        assertEquals("Via Emilia Centro 120, Modena (MO) 41121", text(activity, R.id.txv_shipping_address));
        assertEquals("Mario Rossi", text(activity, R.id.txv_billing_name));
        assertEquals("VISA •••• 4242", text(activity, R.id.txv_payment_primary_info));
        assertEquals("25,50 disponibili", text(activity, R.id.txv_pocket_value));
    }

    /** J39: turning the pocket switch on takes the credit off what is left to pay. */
    @Test
    public void pocketCreditIsUsed() {
        CheckoutFlow.readyCart(server, "CCS-1001");
        CheckoutActivity activity = open();
        activity.findViewById(R.id.swt_pocket).performClick();
        TestSupport.waitFor(() -> "34.20 €".equals(text(activity, R.id.txv_checkout_total)));
        assertEquals("-25.50 €", text(activity, R.id.txv_recap_selected_pocket));
        assertEquals(25.5, State.num(CheckoutFlow.cart(server), "PocketRequested"), 0.001);
    }
}
