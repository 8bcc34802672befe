/*
 * Tests the payment choice screen and the add-card form against a stub server started once for the
 * class. Before each test, the seed user's card list is replaced with a fresh copy of the list
 * taken at class start, so a card added or deleted in one test is gone in the next. A new cart is
 * also opened. open() starts the screen, waits until the list shows as many rows as the stub holds
 * cards, and then lays the list out so its view holders exist for clicking. The assertions read
 * the stub's live cart and card list, which the app's calls change.
 */
package it.bper.smartbperzone.activities.cart_checkout;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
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
import org.robolectric.shadows.ShadowDialog;

import it.bper.model.server.cart_checkout.PaymentType;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import stubs.server.State;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutPaymentSelectionActivityTest {

    private static StubServer server;
    /**
     * A deep copy made before any test runs; only copies of it go back into the stub, so the
     * tests' changes never reach this seed list.
     */
    private static JsonArray seedCards;
    private Application app;
    private JsonObject cart;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
        seedCards = cards().deepCopy();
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
        // JsonObject.add replaces the existing "cards" member, so each test starts with the seed
        // cards.
        server.state().user(CheckoutFlow.USER_ID).add("cards", seedCards.deepCopy());
        CheckoutFlow.newCart(server, app, "101-M");
        // Read after newCart, so this is the new cart that the screen will change.
        cart = CheckoutFlow.cart(server);
    }

    private static JsonArray cards() {
        // Read again on every call, so its size reflects cards added or deleted during the test.
        return State.list(server.state().user(CheckoutFlow.USER_ID), "cards");
    }

    private CheckoutPaymentSelectionActivity open(Intent intent) {
        CheckoutPaymentSelectionActivity activity = Robolectric.buildActivity(CheckoutPaymentSelectionActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_cards);
        // The rows depend on data fetched asynchronously; laying out before they arrive would
        // leave no view holders to click.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == cards().size());
        CheckoutFlow.layout(list);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rcv_cards);
    }

    /** A saved card is chosen as the cart's payment. */
    @Test
    public void savedCardIsChosen() {
        CheckoutPaymentSelectionActivity activity = open(CheckoutPaymentSelectionActivity.getIntent(app,
                State.str(cart, "SessionID"), State.str(cart, "Mac"), PaymentType.NULL.getServerValue()));
        // Chooses the card in the second row.
        list(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The first row is bound again, as when it comes back into view; the chosen card stays.
        list(activity).getAdapter().notifyItemChanged(0);
        CheckoutFlow.layout(list(activity));
        assertTrue(((RadioButton) list(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rdb_card)).isChecked());
        activity.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // "1" is the same payment type id that readyCart sets when it puts a saved card on a cart.
        assertEquals("1", State.str(cart, "TipoPagamentoId"));
        assertEquals("************4444", State.str(cart.getAsJsonObject("PaymentDataCC"), "MaskedPan"));
    }

    /** Satispay is chosen with a phone number; one too short is refused on the spot. */
    @Test
    public void satispayIsChosenWithAPhone() {
        CheckoutPaymentSelectionActivity activity = open(CheckoutPaymentSelectionActivity.getIntent(app,
                State.str(cart, "SessionID"), State.str(cart, "Mac"), PaymentType.NULL.getServerValue()));
        // Switching to Satispay shows the phone field that the confirm button then checks.
        activity.findViewById(R.id.imb_satispay).performClick();
        EditText phone = activity.findViewById(R.id.met_phone);
        // Six digits are refused at once, before any call; the ten-digit number below is accepted.
        phone.setText("333123");
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals(app.getString(R.string.error_phone_number), phone.getError().toString());
        assertFalse(activity.isFinishing());

        phone.setText("3331234567");
        activity.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("3", State.str(cart, "TipoPagamentoId"));
        assertEquals("3331234567", State.str(cart, "PaymentDataSatispay"));
    }

    /** A new card is typed in, saved, and listed back on the payment screen. */
    @Test
    public void newCardIsSaved() {
        CheckoutPaymentSelectionActivity activity = open(CheckoutPaymentSelectionActivity.getIntent(app,
                State.str(cart, "SessionID"), State.str(cart, "Mac"), PaymentType.CARDS.getServerValue()));
        // The add link starts the form for a result; Robolectric only records that intent, so the
        // test builds the form from it.
        activity.findViewById(R.id.txv_add_card).performClick();
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        AddCreditCardActivity form = Robolectric.buildActivity(AddCreditCardActivity.class, add).setup().get();
        type(form, R.id.met_credit_card_number, "4012888888881881");
        // Typed as month then year: "09" becomes Month 9 and "30" becomes Year 2030, as the
        // assertions below show.
        type(form, R.id.met_expiration_date, "0930");
        type(form, R.id.met_owner, "Anna Verdi");
        // The holder preview shows the typed name in upper case.
        assertEquals("ANNA VERDI", ((TextView) form.findViewById(R.id.txv_card_holder_preview)).getText().toString());
        form.findViewById(R.id.btn_save).performClick();
        TestSupport.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The two seed cards take indexes 0 and 1, so the new card is appended at index 2.
        JsonObject saved = cards().get(2).getAsJsonObject();
        assertEquals("************1881", State.str(saved, "MaskedPan"));
        assertEquals(9, State.integer(saved, "Month"));
        assertEquals(2030, State.integer(saved, "Year"));

        // Returns the form's result to the payment screen, which then lists three cards.
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> list(activity).getAdapter().getItemCount() == 3);
    }

    /** The card form refuses a short number, a year past the next twenty or gone by, and an empty holder, and sends nothing. */
    @Test
    public void cardFormChecksItsFields() {
        // Opened directly, without the payment screen, because only the form's own checks are
        // under test.
        AddCreditCardActivity form = Robolectric.buildActivity(AddCreditCardActivity.class, AddCreditCardActivity.getIntent(app)).setup().get();
        EditText number = form.findViewById(R.id.met_credit_card_number);
        EditText expiry = form.findViewById(R.id.met_expiration_date);
        EditText owner = form.findViewById(R.id.met_owner);
        String badNumber = app.getString(R.string.credit_card_number_not_valid);
        String badDate = app.getString(R.string.expiration_year_not_valid);

        // Eight digits are too short for the number check; in "1299" the year 99 lies beyond the
        // accepted window.
        type(form, R.id.met_credit_card_number, "40128888");
        type(form, R.id.met_expiration_date, "1299");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals(badNumber, number.getError().toString());
        assertEquals(badDate, expiry.getError().toString());
        assertEquals(app.getString(R.string.obbligatory_field), owner.getError().toString());

        // Cleared first because type appends to whatever text the field already holds.
        number.setText("");
        expiry.setText("");
        type(form, R.id.met_credit_card_number, "5105105105105100");
        type(form, R.id.met_expiration_date, "0120");
        type(form, R.id.met_owner, "Anna Verdi");
        // Clearing the old number error means a null error after the click shows that the valid
        // number passed its check.
        number.setError(null);
        form.findViewById(R.id.btn_save).performClick();
        assertNull(number.getError());
        assertEquals(badDate, expiry.getError().toString());
        // Runs any queued main-thread work, so a save started by the click would show before the
        // checks below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(form.isFinishing());
        // The stub still holds only the two seed cards, so nothing was saved.
        assertEquals(2, cards().size());
    }

    /** A saved card is deleted after confirmation and leaves the list. */
    @Test
    public void savedCardIsDeleted() {
        CheckoutPaymentSelectionActivity activity = open(CheckoutPaymentSelectionActivity.getIntent(app,
                State.str(cart, "SessionID"), State.str(cart, "Mac"), PaymentType.CARDS.getServerValue()));
        // Removes the first card; the seed card "CCS-1002" is the one expected to remain.
        list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txv_remove).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals(1, cards().size());
        assertEquals("CCS-1002", State.str(cards().get(0).getAsJsonObject(), "CreditCardSession"));
    }

    /** Types the text one key at a time, as the field's watchers expect it. */
    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }
}
