/*
 * Robolectric tests cover the returns flow: the list of returns, the new-request form with its
 * product and reason choices, the detail and its replies. Each is run against a stub server
 * started once for the class. Before every test the app is signed in and granted camera and
 * storage permissions. A flow is followed by building each next activity from the intent the
 * current one's shadow recorded. The stub's stored returns of user "1" then show what was sent.
 * attachPhoto plays the image picker by writing a small PNG and delivering it as the activity
 * result, after clearing FileProvider's cached roots so the new file's path is accepted.
 */
package it.bper.smartbperzone.activities.refund;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import stubs.server.State;
import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static it.bper.smartbperzone.TestSupport.row;
import static it.bper.smartbperzone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RefundsActivityTest {

    /**
     * Shared by all tests; returns and replies created by one test stay in its state for the next.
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

    /**
     * Runs before each test so that every activity starts signed in and finds the camera and
     * storage permissions already granted.
     */
    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** My returns are listed, and a return opens its detail. */
    @Test
    public void returnsAreListedAndOpenTheirDetail() {
        RefundsActivity activity = Robolectric.buildActivity(RefundsActivity.class,
                RefundsActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_last_refunds);
        row(list, 0);
        View row = TestSupport.findText(list, "RS-000001");
        // Climbs from the order-number text to the list's direct child, the whole row, which holds
        // the order number and takes the click.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        assertNotNull(TestSupport.findText(row, "SBZ-11001"));
        row.performClick();
        // The detail is started for a result, and the first return, "RS-000001", passes refund_id
        // 1.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RefundDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("refund_id", -1));
    }

    /**
     * A return is requested for a delivered order's product, with a reason, a note and a photo;
     * a reason that needs a photo is refused on the form while none is attached.
     */
    @Test
    public void returnIsRequestedWithProductReasonAndPhoto() throws IOException {
        RefundsActivity refunds = Robolectric.buildActivity(RefundsActivity.class,
                RefundsActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        refunds.findViewById(R.id.btn_new_refund).performClick();
        // A new request starts with choosing the order, started for a result.
        Intent selection = shadowOf(refunds).getNextStartedActivityForResult().intent;
        RefundOrderSelectionActivity orders = Robolectric.buildActivity(RefundOrderSelectionActivity.class, selection).setup().get();
        View order = row(orders.findViewById(R.id.rcv_list), 0);
        assertNotNull(TestSupport.findText(order, "SBZ-11001"));
        order.performClick();
        Intent request = shadowOf(orders).getNextStartedActivity();
        // The form is started with FLAG_ACTIVITY_FORWARD_RESULT, so its result goes back to the
        // returns list rather than to the order selection.
        assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT, request.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT);

        RefundRequestActivity activity = form(request);
        // The email field comes filled with the signed-in user's address.
        assertEquals("mario.rossi@example.it", text(activity, R.id.met_email));
        // Products, reason and category first.
        activity.findViewById(R.id.llt_select_product).performClick();
        shadowOf(getMainLooper()).idle();
        View product = row(activity.findViewById(R.id.rcv_list), 0);
        assertNotNull(TestSupport.findText(product, "Polo"));
        assertTrue(product.isShown());
        ((CheckBox) product.findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.btn_confirm).performClick();
        shadowOf(getMainLooper()).idle();
        // The chosen item and the way to change it show; the reason's label stands between the return type and the category.
        choose(activity, R.id.spinner_causal_choice, 1);
        assertTrue(TestSupport.findText(activity.findViewById(R.id.rcv_products), "Polo").isShown());
        assertTrue(activity.findViewById(R.id.txv_modify_products).isShown());
        TextView label = activity.findViewById(R.id.txv_motivation);
        assertTrue(label.isShown() && label.getText().length() > 0);
        assertTrue(activity.findViewById(R.id.spinner_causal_choice).getTop() < label.getTop()
                && label.getTop() < activity.findViewById(R.id.spinner_category_choice).getTop());
        choose(activity, R.id.spinner_category_choice, 2);
        ((TextView) activity.findViewById(R.id.met_note)).setText("Le cuciture sono scollate.");
        // The count of stored returns is taken so the refused submit can be shown to have sent
        // nothing.
        int before = State.list(server.state().user("1"), "returns").size();
        activity.findViewById(R.id.btn_create_request).performClick();
        shadowOf(getMainLooper()).idle();
        // Without a photo the chosen reason is refused on the form: the input error shows and the
        // stored returns stay as they were.
        assertNotNull(TestSupport.findText(activity.getWindow().getDecorView(), activity.getString(R.string.check_refund_inputs_error)));
        assertEquals(before, State.list(server.state().user("1"), "returns").size());

        attachPhoto(activity, R.id.llt_select_attachment, RefundRequestActivity.IMAGE_REQUEST_CODE);

        activity.findViewById(R.id.btn_create_request).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The new return is the last in the stored list; category position 2 reaches it as
        // IDCategoria 32, the chosen Polo as order item 5001.
        JsonObject created = last(State.list(server.state().user("1"), "returns"));
        assertEquals(32, State.integer(created.getAsJsonObject("Categoria"), "IDCategoria"));
        assertEquals(5001, State.integer(State.array(created, "Articoli").get(0).getAsJsonObject(), "IDArticoliOrdine"));
        assertEquals(1, State.array(created, "Attachments").size());
    }

    /** Turned while its product list is open, the form comes back, and its product list opens and closes again. */
    @Test
    public void formTurnedWithItsProductListOpenComesBack() {
        // The form is opened straight from its intent for order 1001, whose number shows as
        // "SBZ-11001" once loaded.
        ActivityController<RefundRequestActivity> controller = Robolectric.buildActivity(RefundRequestActivity.class,
                RefundRequestActivity.getIntent(RuntimeEnvironment.getApplication(), 1001)).setup();
        waitFor(() -> "SBZ-11001".equals(text(controller.get(), R.id.txv_order_number)));
        controller.get().findViewById(R.id.llt_select_product).performClick();
        shadowOf(getMainLooper()).idle();

        // recreate plays a configuration change, such as turning the device, on the open form.
        controller.recreate();
        shadowOf(getMainLooper()).idle();
        RefundRequestActivity activity = controller.get();
        waitFor(() -> "SBZ-11001".equals(text(activity, R.id.txv_order_number)));
        assertTrue(activity.findViewById(R.id.llt_select_product).isShown());
        activity.findViewById(R.id.llt_select_product).performClick();
        shadowOf(getMainLooper()).idle();
        // Opening the product list hides the product selector, and confirming brings it back.
        assertFalse(activity.findViewById(R.id.llt_select_product).isShown());
        activity.findViewById(R.id.btn_confirm).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.llt_select_product).isShown());
    }

    /** A return's detail shows its state and replies; a reply is sent with a photo. */
    @Test
    public void returnDetailShowsRepliesAndTakesAReplyWithAPhoto() throws IOException {
        RefundDetailActivity detail = Robolectric.buildActivity(RefundDetailActivity.class,
                RefundDetailActivity.getIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        // Return 1's state and detail come from the stub, so the test waits for the state text
        // before checking.
        waitFor(() -> "Ritiro programmato".equals(text(detail, R.id.txv_refund_state)));
        assertEquals("Non corrisponde alla descrizione", text(detail, R.id.txv_refund_detail));
        assertNotNull(TestSupport.findText(row(detail.findViewById(R.id.rcv_refund_replies), 0), "il corriere passerà"));

        detail.findViewById(R.id.btn_reply).performClick();
        Intent next = shadowOf(detail).getNextStartedActivityForResult().intent;
        RefundReplyActivity reply = Robolectric.buildActivity(RefundReplyActivity.class, next).setup().get();
        ((TextView) reply.findViewById(R.id.met_reply)).setText("Ecco la foto del prodotto.");
        TestSupport.layout(reply.getWindow().getDecorView(), 1920);
        assertFalse(reply.findViewById(R.id.txv_see_attachment).isShown());
        // The reply screen's attachment button is expected to start the picker with request code
        // 12.
        attachPhoto(reply, R.id.txv_add_attachment, 12);
        assertTrue(reply.findViewById(R.id.txv_see_attachment).isShown());
        reply.findViewById(R.id.btn_send_reply).performClick();
        waitFor(reply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());

        // The reply sent is the last one in "Repliche" of the user's first stored return.
        JsonObject sent = last(State.list(State.list(server.state().user("1"), "returns").get(0).getAsJsonObject(), "Repliche"));
        assertEquals("Ecco la foto del prodotto.", State.str(sent, "TestoReplica"));
        assertEquals(1, State.array(sent, "Attachments").size());
    }

    private static RefundRequestActivity form(Intent intent) {
        RefundRequestActivity activity = Robolectric.buildActivity(RefundRequestActivity.class, intent).setup().get();
        // The order number comes from the stub, so the form is returned only once it shows.
        waitFor(() -> "SBZ-11001".equals(text(activity, R.id.txv_order_number)));
        return activity;
    }

    /** Taps the attachment, then hands back what the picker would: a picture the test wrote. */
    public static void attachPhoto(Activity activity, int button, int requestCode) throws IOException {
        // Cached roots are cleared before the click, so the roots read for this test's directories
        // are the ones used for this file.
        clearFileProviderRoots();
        activity.findViewById(button).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // Checks that the button asked for the request code the screen's result handling is
        // expected to match.
        assertEquals(requestCode, chooser.requestCode);
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 4 by 4 pixel bitmap saved as PNG stands in for the picked photo.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is delivered to the request that was started, with the picture's file Uri as
        // its data.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * FileProvider keeps the roots it read in a static map, and each test has its own data
     * directory while classes stay loaded: a root from an earlier test would refuse this one's files.
     */
    static void clearFileProviderRoots() {
        try {
            // Reads FileProvider's private static field "sCache" by reflection; any reflective
            // failure fails the test.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void choose(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        // The window is laid out after the selection, so views shown or moved by the choice are
        // measured before the test reads their positions.
        TestSupport.layout(activity.getWindow().getDecorView(), 1920);
    }

    private static String text(Activity activity, int id) {
        // String.valueOf turns a null text into "null" rather than throwing.
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private static JsonObject last(com.google.gson.JsonArray array) {
        // The last element of the array, used as the newest stored entry; an empty array makes
        // this throw.
        return array.get(array.size() - 1).getAsJsonObject();
    }
}
