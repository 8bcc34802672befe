/*
 * Tests the shipping address picker: choosing, adding, editing, deleting and checking the form.
 * Before each test, the seed user's address list is replaced with a fresh copy of the class's seed
 * addresses, so every test starts with the same rows. A new cart is opened, and ShippingActivity
 * starts with that cart's session and mac. Setup waits until the list shows as many rows as the
 * stub holds addresses. Unlike the payment tests, type sets a field's whole text at once.
 * Assertions read the stub's live cart and address list.
 */
package it.bper.smartbperzone.activities.cart_checkout;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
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

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import stubs.server.State;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShippingActivityTest {

    private static StubServer server;
    /**
     * Copied once before any test, and only copies go back into the stub, so add, edit and delete
     * tests never change this seed list.
     */
    private static JsonArray seedAddresses;
    private JsonObject cart;
    private ShippingActivity activity;
    private RecyclerView list;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
        seedAddresses = addresses().deepCopy();
    }

    @After
    public void restoreViewModelFactory() {
        CheckoutFlow.restoreViewModelFactory();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** The checkout's shipping row opens this screen on the seed user's addresses. */
    @Before
    public void openAddresses() {
        CheckoutFlow.forgetViewModelFactory();
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app);
        // Replaces the "addresses" member, undoing any change made by the previous test.
        server.state().user(CheckoutFlow.USER_ID).add("addresses", seedAddresses.deepCopy());
        CheckoutFlow.newCart(server, app, "101-M");
        cart = CheckoutFlow.cart(server);
        activity = Robolectric.buildActivity(ShippingActivity.class,
                ShippingActivity.getIntent(app, State.str(cart, "SessionID"), State.str(cart, "Mac"), true, false)).setup().get();
        list = activity.findViewById(R.id.rcv_shipping_addresses);
        // Rows come from an asynchronous fetch; later steps need them in place before they look up
        // view holders.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == addresses().size());
    }

    private static JsonArray addresses() {
        return State.list(server.state().user(CheckoutFlow.USER_ID), "addresses");
    }

    private View row(int position) {
        // Lays out again on every call, because the list may have reloaded since the last lookup
        // and new rows would have no view holders yet.
        CheckoutFlow.layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Another address is chosen and confirmed for the order. */
    @Test
    public void chosenAddressIsConfirmed() {
        // Chooses the second address; the confirmation must write that address's city into the
        // cart's Destinatario.
        row(1).performClick();
        activity.findViewById(R.id.btn_confirm_address).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Bologna", State.str(cart.getAsJsonObject("Destinatario"), "Citta"));
    }

    /** A new address is added through the form, province from the list, and shows in the list. */
    @Test
    public void newAddressIsAdded() {
        int before = addresses().size();
        activity.findViewById(R.id.txv_add_address).performClick();
        // Runs queued main-thread work so the form's fields exist before they are filled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(R.id.met_name, "Anna");
        type(R.id.met_surname, "Verdi");
        type(R.id.met_address, "Via Roma");
        type(R.id.met_civic_number, "3");
        type(R.id.met_cap, "42121");
        type(R.id.met_city, "Reggio Emilia");
        type(R.id.met_phone, "3337654321");
        RecyclerView provinces = activity.findViewById(R.id.rcv_provinces);
        // The province list fills asynchronously and must be laid out before its first row can be
        // clicked.
        TestSupport.waitFor(() -> provinces.getAdapter().getItemCount() > 0);
        CheckoutFlow.layout(provinces);
        provinces.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.btn_save).performClick();
        // The list grows by one, and the stub appends the new address at index before, right after
        // the old ones.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == before + 1);
        JsonObject added = addresses().get(before).getAsJsonObject();
        assertEquals("Reggio Emilia", State.str(added, "Citta"));
        // The saved SiglaProv is the code of the first province row clicked above, not something
        // typed.
        assertEquals("AG", State.str(added, "SiglaProv"));
    }

    /** The selected address is edited in the form. */
    @Test
    public void selectedAddressIsEdited() {
        // The edit link on the first row opens the form already filled with that address, as the
        // Modena check shows.
        row(0).findViewById(R.id.txv_edit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        EditText city = activity.findViewById(R.id.met_city);
        assertEquals("Modena", city.getText().toString());
        city.setText("Sassuolo");
        activity.findViewById(R.id.btn_save).performClick();
        // The stub changes first and the row refreshes later, so there are two separate waits, and
        // the row check runs a fresh layout each time.
        TestSupport.waitFor(() -> "Sassuolo".equals(State.str(addresses().get(0).getAsJsonObject(), "Citta")));
        TestSupport.waitFor(() -> ((TextView) row(0).findViewById(R.id.txv_city_cap_province)).getText().toString().contains("Sassuolo"));
    }

    /** An address is deleted after confirmation. */
    @Test
    public void addressIsDeleted() {
        int before = addresses().size();
        // Deleting happens only after the dialog's positive button is pressed.
        row(1).findViewById(R.id.txv_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == before - 1);
        assertEquals(before - 1, addresses().size());
    }

    /** The form refuses empty fields and a phone out of 8-15 digits, and sends nothing. */
    @Test
    public void addressFormChecksItsFields() {
        int before = addresses().size();
        activity.findViewById(R.id.txv_add_address).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(R.id.met_name, "Anna");
        // Seven digits, one fewer than the lowest length the form accepts.
        type(R.id.met_phone, "1234567");
        activity.findViewById(R.id.btn_save).performClick();
        // The name was filled in, so it must carry no error while every empty or invalid field
        // does.
        assertNull(((EditText) activity.findViewById(R.id.met_name)).getError());
        assertEquals(activity.getString(R.string.insert_surname), ((EditText) activity.findViewById(R.id.met_surname)).getError().toString());
        assertEquals(activity.getString(R.string.insert_cap), ((EditText) activity.findViewById(R.id.met_cap)).getError().toString());
        assertEquals(activity.getString(R.string.insert_valid_phone), ((EditText) activity.findViewById(R.id.met_phone)).getError().toString());
        assertEquals(activity.getString(R.string.insert_shipping_province), ((EditText) activity.findViewById(R.id.met_province)).getError().toString());
        // Lets any queued work run before checking that no address was added and the screen stayed
        // open.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before, addresses().size());
        assertFalse(activity.isFinishing());
    }
}
