/*
 * Walks the checkout screen through its recap, its totals and each payment path, against one stub
 * server shared by the class. Before each test the user signs in, the pocket is reset from the
 * copy taken at class start, and CheckoutFlow builds a cart of the same two products. Each test
 * then calls readyCart with a card session or none, or edits the server's cart JSON directly for
 * other payment types and coupons. It opens the screen with open(), which waits for totals and
 * pocket to load. proceed() presses the button and returns the started activity, whose class and
 * extras show which path was taken.
 */
package it.bper.smartbperzone.activities.cart_checkout;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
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
import it.bper.smartbperzone.activities.pocket.PocketCouponsActivity;
import stubs.paypal.PayPalApprovalActivity;
import stubs.server.State;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {

    private static StubServer server;
    /**
     * The user's pocket as the server held it at class start. Each test puts back a fresh copy, so
     * credit added or used by one test does not carry over while the server lives on.
     */
    private static JsonArray seedPocket;
    private Application app;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
        seedPocket = State.list(server.state().user(CheckoutFlow.USER_ID), "pocket").deepCopy();
    }

    @After
    public void restoreViewModelFactory() {
        CheckoutFlow.restoreViewModelFactory();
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
        // JsonObject.add replaces the pocket property. Adding a copy keeps seedPocket itself
        // unchanged by what the test does next.
        server.state().user(CheckoutFlow.USER_ID).add("pocket", seedPocket.deepCopy());
        CheckoutFlow.newCart(server, app, "101-M", "109-1KG");
    }

    private CheckoutActivity open() {
        CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class, CheckoutActivity.getIntent(app)).setup().get();
        // Total and pocket both arrive asynchronously. A total ending in € and a pocket value
        // ending in disponibili show each has been filled.
        TestSupport.waitFor(() -> text(activity, R.id.txv_checkout_total).endsWith("€")
                && text(activity, R.id.txv_pocket_value).endsWith("disponibili"));
        return activity;
    }

    private static String text(CheckoutActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The recap shows products, shipping, billing, payment, pocket and the totals. */
    @Test
    public void recapShowsTheCart() {
        CheckoutFlow.readyCart(server, "CCS-1001");
        CheckoutActivity activity = open();
        assertEquals("Prodotti (2)", text(activity, R.id.txv_products_count));
        assertEquals("52.80 €", text(activity, R.id.txv_recap_products));
        assertEquals("6.90 €", text(activity, R.id.txv_recap_shipping));
        // 52.80 of products plus 6.90 shipping gives 59.70.
        assertEquals("59.70 €", text(activity, R.id.txv_recap_total));
        assertEquals("59.70 €", text(activity, R.id.txv_checkout_total));
        assertEquals("Mario Rossi", text(activity, R.id.txv_shipping_name));
        assertEquals("Via Emilia Centro 120, Modena (MO) 41121", text(activity, R.id.txv_shipping_address));
        assertEquals("Mario Rossi", text(activity, R.id.txv_billing_name));
        assertEquals("VISA •••• 4242", text(activity, R.id.txv_payment_primary_info));
        assertEquals("25,50 disponibili", text(activity, R.id.txv_pocket_value));
    }

    /** Turning the pocket switch on takes the credit off what is left to pay. */
    @Test
    public void pocketCreditIsUsed() {
        CheckoutFlow.readyCart(server, "CCS-1001");
        CheckoutActivity activity = open();
        activity.findViewById(R.id.swt_pocket).performClick();
        // 59.70 less the 25.50 pocket is 34.20. The switch also reaches the server, whose cart
        // then records 25.5 as requested.
        TestSupport.waitFor(() -> "34.20 €".equals(text(activity, R.id.txv_checkout_total)));
        assertEquals("-25.50 €", text(activity, R.id.txv_recap_selected_pocket));
        assertEquals(25.5, State.num(CheckoutFlow.cart(server), "PocketRequested"), 0.001);
    }

    /** A card without 3-D Secure pays, and the thank-you screen shows the order. */
    @Test
    public void cardPaysAndTheOrderIsShown() {
        CheckoutFlow.readyCart(server, "CCS-1001");
        Intent result = proceed(open());
        assertEquals(CheckoutThankYouActivity.class.getName(), result.getComponent().getClassName());
        String number = result.getStringExtra("orderNumber");
        assertTrue(number, number.startsWith("SBZ-1"));

        // Built from the result intent, so the screen shows the order that intent names.
        CheckoutThankYouActivity thanks = Robolectric.buildActivity(CheckoutThankYouActivity.class, result).setup().get();
        TextView total = thanks.findViewById(R.id.txv_all_total);
        TestSupport.waitFor(() -> "59.70 €".equals(total.getText().toString()));
        assertEquals(number, ((TextView) thanks.findViewById(R.id.txv_order_number)).getText().toString());
        assertEquals(app.getString(R.string.success_checkout_title), ((TextView) thanks.findViewById(R.id.txv_checkout_result_title)).getText().toString());
    }

    /** A card with 3-D Secure opens the bank page; confirming it there ends on the thank-you screen. */
    @Test
    public void cardWith3dsFinishesFromThePage() throws Exception {
        CheckoutFlow.readyCart(server, "CCS-1002");
        Intent challenge = proceed(open());
        assertEquals(Checkout3dsProcessActivity.class.getName(), challenge.getComponent().getClassName());
        Checkout3dsProcessActivity page = Robolectric.buildActivity(Checkout3dsProcessActivity.class, challenge).setup().get();
        WebView webView = page.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // The page's form as the WebView would submit it, then the redirect the bank answers with.
        Matcher form = Pattern.compile("action=\"([^\"]+/confirm)\"").matcher(challenge.getStringExtra("content"));
        assertTrue(form.find());
        String next;
        // Redirects are not followed, so the bank's Location header can be read.
        // Try-with-resources closes the response.
        try (Response answer = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(form.group(1) + "?otp=123456").build()).execute()) {
            next = answer.header("Location");
        }
        // The client learns the form page has started, then is offered the redirect. Returning
        // true means it took that URL over and started the thank-you screen itself.
        client.onPageStarted(webView, form.group(1), null);
        assertTrue(client.shouldOverrideUrlLoading(webView, next));
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(CheckoutThankYouActivity.class.getName(), result.getComponent().getClassName());
        // The redirect target ends with the order number that reached the thank-you screen.
        assertTrue(next, next.endsWith(result.getStringExtra("orderNumber")));
        assertTrue(State.bool(server.state().cart(challenge.getStringExtra("cart_id")), "Closed"));
    }

    /** Satispay is asked to authorise the amount on the chosen phone, then the order is placed. */
    @Test
    public void satispayPays() {
        // Passing null readies the cart with no card. The payment type and phone are then written
        // straight into the server's cart JSON.
        JsonObject cart = CheckoutFlow.readyCart(server, null);
        cart.addProperty("TipoPagamentoId", "3");
        cart.addProperty("PaymentDataSatispay", "3331234567");
        CheckoutActivity activity = open();
        assertEquals("3331234567", text(activity, R.id.txv_payment_secondary_info));
        Intent result = proceed(activity);
        assertEquals(CheckoutThankYouActivity.class.getName(), result.getComponent().getClassName());
        // The server stores the phone with a +39 prefix: 3331234567 becomes +393331234567.
        assertEquals("+393331234567", State.str(cart, "AuthorizedSatispay"));
        assertTrue(State.bool(cart, "Closed"));
        assertTrue(result.getStringExtra("orderNumber").startsWith("SBZ-1"));
    }

    /** The PayPal button asks PayPal's approval; its nonce pays and the order is placed. */
    @Test
    public void payPalPays() {
        JsonObject cart = CheckoutFlow.readyCart(server, null);
        cart.addProperty("TipoPagamentoId", "2");
        CheckoutActivity activity = open();
        // After a full layout, isShown and a nonzero height show the button is drawn, not merely
        // present in the tree.
        View payPal = TestSupport.layout(activity.getWindow().getDecorView(), 1920).findViewById(R.id.btn_proceed_paypal);
        assertTrue(payPal.isShown() && payPal.getHeight() > 0 && ((ImageButton) payPal).getDrawable() != null);
        payPal.performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent approval = shadowOf(activity).getNextStartedActivity();
        // The approval screen is built from the intent checkout started.
        PayPalApprovalActivity approve = Robolectric.buildActivity(PayPalApprovalActivity.class, approval).setup().get();
        TestSupport.findText(approve.getWindow().getDecorView(), "Approva").performClick();
        // Robolectric does not return one activity's result to another, so the approval's code and
        // intent are fed to checkout by hand.
        shadowOf(activity).receiveResult(approval, shadowOf(approve).getResultCode(), shadowOf(approve).getResultIntent());
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckoutThankYouActivity.class.getName(), result.getComponent().getClassName());
        // The nonce the server received is derived from the cart's SessionID.
        assertEquals("paypal-nonce-" + State.str(cart, "SessionID"), State.str(cart, "AuthorizedPayPal"));
        JsonArray orders = State.list(server.state().user(CheckoutFlow.USER_ID), "orders");
        // The last order in the list is the one just placed, and its number must match the one
        // shown.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(State.str(order, "NumOrdine"), result.getStringExtra("orderNumber"));
        assertEquals("Pagato con PayPal", State.str(order, "NoteOrdine"));
    }

    /** When the pocket covers everything, the order goes through with nothing to pay. */
    @Test
    public void pocketCoversTheOrder() {
        // The 50 added here is below the 59.70 total on its own. With the 25.50 already in the
        // pocket it covers the total, so the total falls to 0.00 and the payment section is
        // hidden.
        server.state().addPocketCredit(CheckoutFlow.USER_ID, 50, "2099-01-01T00:00:00");
        CheckoutFlow.readyCart(server, null);
        CheckoutActivity activity = open();
        activity.findViewById(R.id.swt_pocket).performClick();
        TestSupport.waitFor(() -> "0.00 €".equals(text(activity, R.id.txv_checkout_total)));
        assertEquals(View.GONE, activity.findViewById(R.id.llt_payment).getVisibility());
        Intent result = proceed(activity);
        assertEquals(CheckoutThankYouActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getStringExtra("orderNumber").startsWith("SBZ-1"));
    }

    /** A card the bank refuses ends on the failure screen with the bank's reason. */
    @Test
    public void refusedCardShowsWhy() {
        // The copy of the first card differs only in session and masked number. deepCopy leaves
        // the original card untouched.
        JsonObject card = State.list(server.state().user(CheckoutFlow.USER_ID), "cards").get(0).getAsJsonObject().deepCopy();
        card.addProperty("CreditCardSession", "CCS-DECLINED");
        card.addProperty("MaskedPan", "************0002");
        State.list(server.state().user(CheckoutFlow.USER_ID), "cards").add(card);
        CheckoutFlow.readyCart(server, "CCS-DECLINED");
        Intent result = proceed(open());
        CheckoutThankYouActivity failure = Robolectric.buildActivity(CheckoutThankYouActivity.class, result).setup().get();
        TextView message = failure.findViewById(R.id.txv_checkout_result_message);
        TestSupport.waitFor(() -> message.getText().toString().contains("rifiutato"));
        // The generic error, a blank line, then the bank's reason naming the masked card.
        assertEquals(app.getString(R.string.error_checkout_generic) + "\n\nLa banca ha rifiutato il pagamento con la carta ************0002",
                message.getText().toString());
        assertEquals("Ordine non completato", ((TextView) failure.findViewById(R.id.txv_checkout_result_title)).getText().toString());
    }

    /** A coupon from the pocket is applied to the cart and taken off again; totals follow. */
    @Test
    public void couponIsAppliedAndRemoved() {
        CheckoutFlow.readyCart(server, "CCS-1001");
        CheckoutActivity activity = open();
        activity.findViewById(R.id.llt_coupon).performClick();
        // The coupon row starts the coupon picker for a result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        PocketCouponsActivity coupons = Robolectric.buildActivity(PocketCouponsActivity.class, pick).setup().get();
        couponRow(coupons, "ESTATE15").performClick();
        // The picker finishes itself once a coupon is chosen; its result is then forwarded to
        // checkout.
        TestSupport.waitFor(coupons::isFinishing);
        shadowOf(activity).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 7.92 is 15% of 52.80, and 52.80 − 7.92 + 6.90 = 51.78.
        TestSupport.waitFor(() -> "51.78 €".equals(text(activity, R.id.txv_checkout_total)));
        assertEquals("7.92 €", text(activity, R.id.txv_coupon_value));
        assertEquals("-7.92 €", text(activity, R.id.txv_recap_discount));

        // With a coupon applied, pressing the row asks whether to remove it. Confirming brings the
        // total back to 59.70 and empties the coupon value.
        activity.findViewById(R.id.llt_coupon).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.waitFor(() -> "59.70 €".equals(text(activity, R.id.txv_checkout_total)));
        assertEquals("", text(activity, R.id.txv_coupon_value));
    }

    /** A coupon that does not apply to this cart says why, and the cart keeps no coupon. */
    @Test
    public void couponThatDoesNotApplySaysWhy() {
        // Closes the current cart and builds a new one from a single product. The coupon picker is
        // opened directly with that cart's SessionID and Mac.
        server.state().closeCart(CheckoutFlow.USER_ID);
        CheckoutFlow.addToCart(app, "105-4A");
        JsonObject cart = CheckoutFlow.cart(server);
        PocketCouponsActivity coupons = Robolectric.buildActivity(PocketCouponsActivity.class,
                PocketCouponsActivity.getIntent(app, State.str(cart, "SessionID"), State.str(cart, "Mac"))).setup().get();
        couponRow(coupons, "BENVENUTO10").performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("Spesa minima di 30,00 € non raggiunta",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        // An absent property and a JSON null both mean the cart kept no coupon.
        assertTrue(cart.get("CouponCode") == null || cart.get("CouponCode").isJsonNull());
    }

    /** The total to pay is goods less the coupon, plus shipping, less the pocket credit used. */
    @Test
    public void totalsCombineCouponShippingAndPocket() {
        JsonObject cart = CheckoutFlow.readyCart(server, "CCS-1001");
        // The coupon is set on the server cart before the screen opens, so it arrives with the
        // loaded cart.
        cart.addProperty("CouponCode", "ESTATE15");
        CheckoutActivity activity = open();
        assertEquals("52.80 €", text(activity, R.id.txv_recap_products));
        assertEquals("-7.92 €", text(activity, R.id.txv_recap_discount));
        assertEquals("6.90 €", text(activity, R.id.txv_recap_shipping));
        assertEquals("51.78 €", text(activity, R.id.txv_checkout_total));
        activity.findViewById(R.id.swt_pocket).performClick();
        // 51.78 less the 25.50 pocket is 26.28.
        TestSupport.waitFor(() -> "26.28 €".equals(text(activity, R.id.txv_checkout_total)));
        assertEquals("26.28 €", text(activity, R.id.txv_recap_total));
    }

    /** Proceeding asks for a payment, then for a shipping address, and sends no order while one is missing. */
    @Test
    public void proceedAsksForWhatIsMissing() {
        CheckoutFlow.readyCart(server, null);
        assertEquals(app.getString(R.string.alert_select_payment), snackbarAfterProceed(open()));

        // This time a card is chosen but the Destinatario property is removed, so the shipping
        // alert shows.
        CheckoutFlow.readyCart(server, "CCS-1001").remove("Destinatario");
        CheckoutActivity activity = open();
        assertEquals(app.getString(R.string.alert_select_shipping), snackbarAfterProceed(activity));
        // Idling gives any deferred start the chance to happen before asserting nothing started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(!State.bool(CheckoutFlow.cart(server), "Closed"));
    }

    /**
     * The snackbar appears asynchronously after the click; the method waits for its text view and
     * returns the text.
     */
    private static String snackbarAfterProceed(CheckoutActivity activity) {
        activity.findViewById(R.id.btn_proceed).performClick();
        TestSupport.waitFor(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    private static View couponRow(PocketCouponsActivity coupons, String code) {
        RecyclerView list = coupons.findViewById(R.id.rcv_coupons);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Lays out the list so its rows have view holders; findViewHolderForAdapterPosition
        // returns null for rows not laid out.
        CheckoutFlow.layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (TestSupport.findText(row, code) != null) {
                return row;
            }
        }
        // No row shows the code, so the test fails with that code as its message.
        throw new AssertionError(code);
    }

    private static Intent proceed(CheckoutActivity activity) {
        activity.findViewById(R.id.btn_proceed).performClick();
        // peekNextStartedActivity waits without consuming. getNextStartedActivity then removes the
        // intent, so a later call sees only what starts after it.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
