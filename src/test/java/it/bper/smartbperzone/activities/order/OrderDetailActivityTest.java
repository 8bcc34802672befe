/*
 * Robolectric tests drive the order detail screen against one stub server shared by the whole
 * class. Each test signs in and builds the screen for a fixed order id through open, which waits
 * for the products to load. Tests then read views by id or lay out a product row and click it.
 * Each click is checked through the intent the shadow activity records, and two tests build the
 * next activity from that intent to carry the flow on. The support test ends by reading the ticket
 * the server stored, and the assertions rely on the stub data for orders 1000, 1001 and 1002.
 */
package it.bper.smartbperzone.activities.order;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.QRCodeDetailActivity;
import it.bper.smartbperzone.activities.helpdesk.TicketRequestActivity;
import stubs.server.State;
import stubs.server.StubServer;

import static it.bper.smartbperzone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /**
     * Started before the first test and shut down after the last, so nothing here resets its state
     * between tests in this class.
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

    /** An order's detail shows status, address, products, totals and opens its tracking. */
    @Test
    public void orderDetailShowsStatusProductsTotalsAndTracking() {
        OrderDetailActivity activity = open(1001);
        assertEquals("Consegnato", text(activity, R.id.txv_order_status));
        assertEquals("Mario Rossi, Via Emilia Centro 120, 41121 Modena (MO)", text(activity, R.id.txv_order_address));
        // The expected label comes from the formatted string resource with a count of 2, so the
        // check follows the resource text rather than a literal.
        assertEquals(activity.getString(R.string.order_product_label_formatted, 2), text(activity, R.id.txv_order_products_label));
        // 75,70 + 6,90 shipping, nothing taken off.
        assertTrue(text(activity, R.id.txv_recap_total), text(activity, R.id.txv_recap_total).contains("82.60"));

        // Row 0 is the first product of order 1001; product lays the window out first, because a
        // recycler that has not been laid out has no holder for the position.
        View row = product(activity, 0);
        assertEquals("Polo in piqué di cotone", ((TextView) row.findViewById(R.id.txv_name)).getText().toString());
        assertTrue(row.findViewById(R.id.txv_tracking).isShown());
        assertEquals("Traccia spedizione", ((TextView) row.findViewById(R.id.txv_tracking)).getText().toString());
        row.findViewById(R.id.txv_tracking).performClick();
        // The click only records the intent and nothing is launched, so the test checks the view
        // action and the tracking address in its data.
        Intent tracking = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tracking.getAction());
        assertEquals("https://www.shop.example/tracking/1001", tracking.getDataString());
    }

    /** A city-deal order's voucher opens its QR code, whose code can be copied. */
    @Test
    public void cityDealOrderOpensItsQrCode() {
        OrderDetailActivity detail = open(1000);
        View row = product(detail, 0);
        assertTrue(row.findViewById(R.id.btn_coupon_code).isShown());
        row.findViewById(R.id.btn_coupon_code).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(QRCodeDetailActivity.class.getName(), next.getComponent().getClassName());

        // The recorded intent is handed to a new QR activity, so the code it shows comes from the
        // extras the detail screen put in that intent.
        QRCodeDetailActivity qr = Robolectric.buildActivity(QRCodeDetailActivity.class, next).setup().get();
        assertEquals("V1000-QK7M2P", text(qr, R.id.txv_code));
        qr.findViewById(R.id.txv_copy).performClick();
        // The copy click is checked through the clipboard service: the first item of the primary
        // clip must hold the same code shown on screen.
        ClipboardManager clipboard = (ClipboardManager) qr.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("V1000-QK7M2P", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Support about an order opens a ticket tied to that order. */
    @Test
    public void supportAboutAnOrderOpensATicketTiedToIt() {
        OrderDetailActivity detail = open(1002);
        detail.findViewById(R.id.txv_request_support).performClick();
        // Support is started for a result, so the intent is read from the for-result queue;
        // getNextStartedActivity would not return it.
        Intent next = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(TicketRequestActivity.class.getName(), next.getComponent().getClassName());

        TicketRequestActivity ticket = Robolectric.buildActivity(TicketRequestActivity.class, next).setup().get();
        // The reasons come once the order is loaded.
        waitFor(() -> ticket.findViewById(R.id.rcv_causals) != null
                && ((RecyclerView) ticket.findViewById(R.id.rcv_causals)).getAdapter().getItemCount() > 0);
        RecyclerView causals = ticket.findViewById(R.id.rcv_causals);
        // Only the reasons that take an order are offered.
        assertEquals(1, causals.getAdapter().getItemCount());
        // The shared fixed 1080 by 1920 layout pass is needed before the holder at position 0
        // exists.
        OrderListActivityTest.layout(causals);
        View causal = causals.findViewHolderForAdapterPosition(0).itemView;
        causal.performClick();
        // After the reason is clicked, its categories are a nested recycler that needs its own
        // layout pass before its first row can be found.
        RecyclerView categories = causal.findViewById(R.id.rcv_categories);
        OrderListActivityTest.layout(categories);
        View category = categories.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(TestSupport.findText(category, "Non ho ricevuto il mio ordine"));
        category.performClick();
        // Choosing the category adds the details fragment under this tag, and the order field then
        // fills with the number SBZ-11002 shown for order 1002.
        waitFor(() -> ticket.getSupportFragmentManager().findFragmentByTag("ticket_request_details") != null);
        waitFor(() -> "SBZ-11002".equals(text(ticket, R.id.txv_select_order)));
        ((TextView) ticket.findViewById(R.id.et_message)).setText("Il pacco non è ancora arrivato a casa.");
        ticket.findViewById(R.id.btn_send_ticket).performClick();
        // The result code is read only after the activity is finishing, so it is the one set when
        // sending succeeded.
        waitFor(ticket::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(ticket).getResultCode());

        // The loop keeps only the last ticket in the user's list, taken as the one just created,
        // and its Idordine must be the order the flow started from.
        JsonObject created = null;
        for (com.google.gson.JsonElement t : State.list(server.state().user("1"), "tickets")) {
            created = t.getAsJsonObject();
        }
        assertEquals(1002, State.integer(created, "Idordine"));
    }

    /** An order opened from a ticket offers no further support, but still its return. */
    @Test
    public void orderOpenedFromSupportStillOffersItsReturn() {
        // getIntentFromSupport opens order 1001 as if from a ticket: the support link must be
        // hidden while the refund link stays shown.
        OrderDetailActivity detail = open(OrderDetailActivity.getIntentFromSupport(RuntimeEnvironment.getApplication(), 1001));
        TestSupport.layout(detail.getWindow().getDecorView(), 1920);
        assertFalse(detail.findViewById(R.id.txv_request_support).isShown());
        assertTrue(detail.findViewById(R.id.txv_request_refund).isShown());
    }

    private static OrderDetailActivity open(int orderId) {
        return open(OrderDetailActivity.getIntent(RuntimeEnvironment.getApplication(), orderId));
    }

    /**
     * Every caller signs in here first, then waits until the products list has an adapter with at
     * least one row, so it gets an order that has loaded.
     */
    private static OrderDetailActivity open(Intent intent) {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        RecyclerView products = activity.findViewById(R.id.rcv_order_products);
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        return activity;
    }

    /**
     * Lays the window out at height 1920 and returns the row at position, asserting it is bound,
     * visible and taller than zero so that a click reaches a real view.
     */
    private static View product(Activity activity, int position) {
        TestSupport.layout(activity.getWindow().getDecorView(), 1920);
        RecyclerView.ViewHolder row = ((RecyclerView) activity.findViewById(R.id.rcv_order_products)).findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        assertTrue(row.itemView.isShown() && row.itemView.getHeight() > 0);
        return row.itemView;
    }

    /**
     * Casts the view found by id to TextView, so it is meant only for ids of text views.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
