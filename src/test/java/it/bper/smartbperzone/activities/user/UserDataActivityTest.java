/*
 * Checks the user-data screens after a sign-in that runs before each test: the profile view, its
 * edit form, the saved addresses list and the saved cards list. Each test builds one activity,
 * waits for data loaded from the server started once for the class, and compares the views with
 * the server's stored user "1". editForm() opens the form and waits until it is filled, and
 * birthday() types digits one at a time. text() and error() read a field as a string, and layout()
 * gives a view a fixed 1080 by 1920 size so a RecyclerView binds its rows before they are
 * searched.
 */
package it.bper.smartbperzone.activities.user;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.cart_checkout.ShippingActivity;
import stubs.server.State;
import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static it.bper.smartbperzone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserDataActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /**
     * Runs before every test, so each one starts signed in whatever the previous test changed.
     */
    @Before
    public void signIn() {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
    }

    /** My data is shown, and leads to its edit form, my addresses and my cards. */
    @Test
    public void myDataIsShownAndLeadsOn() {
        UserDataActivity activity = Robolectric.buildActivity(UserDataActivity.class,
                UserDataActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The name arrives only after the server answers, so the other fields are read once it has
        // appeared.
        waitFor(() -> "Mario".equals(text(activity, R.id.txv_name)));
        assertEquals("Rossi", text(activity, R.id.txv_surname));
        assertEquals("mario.rossi@example.it", text(activity, R.id.txv_email));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txv_birthday).getVisibility());
        assertEquals(activity.getString(R.string.male), text(activity, R.id.txv_sex));

        // Each click is checked right after it by the class of the activity it started: the edit
        // form for a result, the addresses and cards screens plainly.
        activity.findViewById(R.id.txv_edit).performClick();
        assertEquals(UserDataEditActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        activity.findViewById(R.id.llt_my_addresses).performClick();
        assertEquals(ShippingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.txv_my_cards).performClick();
        assertEquals(UserCreditCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The edit form shows my data with its birthday, and saves a changed phone and birthday. */
    @Test
    public void editFormSavesMyData() {
        UserDataEditActivity activity = editForm();
        assertEquals(View.GONE, activity.findViewById(R.id.btn_save).getVisibility());
        ((TextView) activity.findViewById(R.id.met_phone)).setText("3339876543");
        // The digits are day, month and year; after save the server holds the date in
        // year-month-day order followed by a time part, so only its first ten characters are
        // compared.
        birthday(activity, "15031981");
        activity.findViewById(R.id.btn_save).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject user = server.state().user("1");
        assertEquals("3339876543", State.str(user, "Telefono"));
        assertEquals("1981-03-15", State.str(user, "DataNascita").substring(0, 10));
        // Afterwards the first name stored on the device is still the one the form loaded.
        assertEquals("Mario", Shared.getUserName(activity));
    }

    /** The edit form refuses an empty name, a phone outside 8-15 digits and a birthday not in the past. */
    @Test
    public void editFormChecksItsFields() {
        UserDataEditActivity activity = editForm();
        // Kept so that, at the end, the refused saves can be shown to have left the server's phone
        // number as it was.
        String phone = text(activity, R.id.met_phone);
        ((TextView) activity.findViewById(R.id.met_name)).setText("");
        ((TextView) activity.findViewById(R.id.met_phone)).setText("3331234");
        // A year far ahead, so the birthday is not in the past.
        birthday(activity, "01012990");
        activity.findViewById(R.id.btn_save).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.getString(R.string.insert_name), error(activity, R.id.met_name));
        assertEquals(activity.getString(R.string.insert_valid_phone), error(activity, R.id.met_phone));
        assertEquals(activity.getString(R.string.date_not_valid), error(activity, R.id.met_birthday));
        // All three errors are set at once and the form stays open.
        assertFalse(activity.isFinishing());

        ((TextView) activity.findViewById(R.id.met_name)).setText("Mario");
        ((TextView) activity.findViewById(R.id.met_phone)).setText("3331234567890123");
        // A day that does not exist in its month, refused with the same error as a future date.
        birthday(activity, "31021980");
        activity.findViewById(R.id.btn_save).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.getString(R.string.insert_valid_phone), error(activity, R.id.met_phone));
        assertEquals(activity.getString(R.string.date_not_valid), error(activity, R.id.met_birthday));
        assertFalse(activity.isFinishing());
        assertEquals(phone, State.str(server.state().user("1"), "Telefono"));
    }

    /** My saved addresses are managed outside checkout, without a confirm button. */
    @Test
    public void addressesAreListedOutsideCheckout() {
        // With these arguments the list opens with its confirm button gone.
        ShippingActivity activity = Robolectric.buildActivity(ShippingActivity.class,
                ShippingActivity.getIntent(RuntimeEnvironment.getApplication(), null, null, false, true)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_shipping_addresses);
        // The adapter may be attached only after loading, so it is null-checked before its two
        // rows are counted.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layout(list);
        assertNotNull(TestSupport.findText(list, "Via Emilia Centro"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_confirm_address).getVisibility());
    }

    /** My saved cards are listed, and one is removed. */
    @Test
    public void cardsAreListedAndOneIsRemoved() {
        UserCreditCardActivity activity = Robolectric.buildActivity(UserCreditCardActivity.class,
                UserCreditCardActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_cards);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layout(list);
        // The first row's masked number is kept so that, after removal, its absence can be
        // checked.
        String masked = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txv_masked_pan)).getText().toString();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txv_remove).performClick();
        shadowOf(getMainLooper()).idle();
        // Waits for the list to drop to one row, then checks that the server also keeps a single
        // card.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, State.list(server.state().user("1"), "cards").size());
        // Lays out again so that findText searches the rows bound after the removal.
        layout(list);
        assertNull(TestSupport.findText(list, masked));
    }

    private static UserDataEditActivity editForm() {
        UserDataEditActivity activity = Robolectric.buildActivity(UserDataEditActivity.class,
                UserDataEditActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Waits for the name field to be filled from the server before the birthday field is read.
        waitFor(() -> "Mario".equals(text(activity, R.id.met_name)));
        // Digits only (ddMMyyyy): the field draws the slashes.
        assertTrue(text(activity, R.id.met_birthday).matches("\\d{8}"));
        return activity;
    }

    /** Types the birthday digit by digit, as the keyboard would. */
    private static void birthday(UserDataEditActivity activity, String digits) {
        TextView field = activity.findViewById(R.id.met_birthday);
        // Clearing and then appending one character at a time makes one text change per digit, as
        // typing would, so the field's own handling of each keystroke runs.
        field.setText("");
        for (char c : digits.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    private static void layout(View view) {
        // Exact specs fix the size whatever the views ask for, and the layout at the origin with
        // that size lets a RecyclerView create and bind the rows that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private static String error(Activity activity, int id) {
        // Like text(), String.valueOf gives "null" for a field without an error.
        return String.valueOf(((TextView) activity.findViewById(id)).getError());
    }
}
