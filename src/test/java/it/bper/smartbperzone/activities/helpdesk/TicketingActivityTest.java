/*
 * Tests the help desk tickets: the list of open and closed tickets, a ticket's replies, and the
 * new-ticket form with its rules on message length, order and photo. Before each test the user is
 * signed in and the camera and storage permissions are granted, so attaching a photo raises no
 * permission prompt. The tests read and change the stub server's state through tickets, the ticket
 * list of user "1"; ticket finds one by Idticket, and last reads the newest entry. pick walks the
 * form's first step, choosing a reason row and then a category inside it, and returns the details
 * fragment that opens.
 */
package it.bper.smartbperzone.activities.helpdesk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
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

import java.io.IOException;
import java.time.Duration;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.refund.RefundsActivityTest;
import stubs.server.State;
import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static it.bper.smartbperzone.TestSupport.row;
import static it.bper.smartbperzone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TicketingActivityTest {

    /**
     * Shared by every test in the class: started before the first test and shut down after the
     * last.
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

    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app);
        // Granted up front, so the photo steps reach the picker instead of a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Open and closed tickets are listed apart, an unread one marked; "new" opens the form. */
    @Test
    public void ticketsAreListedOpenAndClosedWithTheUnreadMarker() {
        // As the seed has it, whatever the other tests read: an operator's answer not yet read.
        ticket(1).addProperty("HasUnread", true);
        // The title argument is passed as given; it is the string used for the toolbar here.
        TicketingActivity activity = Robolectric.buildActivity(TicketingActivity.class,
                TicketingActivity.getIntent(RuntimeEnvironment.getApplication(), "Comunicazioni")).setup().get();
        RecyclerView openList = activity.findViewById(R.id.rcv_open_tickets);
        // The returned row is dropped; the call is made only for its effect on the list before the
        // text search below.
        row(openList, 0);
        View open = TestSupport.findText(openList, "HD-000001");
        // Climbs from the matched text view to the row that is a direct child of the list, so
        // visibility and the unread marker are read on the whole row.
        while (open.getParent() != openList) {
            open = (View) open.getParent();
        }
        // Shown with a height above zero proves that the row was actually laid out, not just
        // inflated.
        assertTrue(open.isShown() && open.getHeight() > 0);
        assertEquals(View.VISIBLE, open.findViewById(R.id.imv_unread_messages).getVisibility());
        View closed = row(activity.findViewById(R.id.rcv_closed_tickets), 0);
        // The first closed row is a different ticket, and because it has nothing unread its marker
        // is gone.
        assertEquals("COM-000002", ((TextView) closed.findViewById(R.id.txv_ticket_number)).getText().toString());
        assertEquals(View.GONE, closed.findViewById(R.id.imv_unread_messages).getVisibility());

        open.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the clicked ticket's id; the default of -1 makes a missing extra
        // fail.
        assertEquals(1, detail.getIntExtra("ticketIdExtra", -1));
        // The "new" entry is found by the toolbar title's text and starts the request form for a
        // result.
        TestSupport.findText(activity.getWindow().getDecorView(), activity.getString(R.string.toolbar_title_ticketing)).performClick();
        assertEquals(TicketRequestActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** A ticket shows its state and replies, and takes a reply with a photo. */
    @Test
    public void ticketTakesAReplyWithAPhoto() throws IOException {
        TicketDetailActivity activity = Robolectric.buildActivity(TicketDetailActivity.class,
                TicketDetailActivity.getIntent(RuntimeEnvironment.getApplication(), 1, "HD-000001")).setup().get();
        // The state label fills in only after the ticket loads, so this wait comes before anything
        // else is checked.
        waitFor(() -> "In lavorazione".equals(((TextView) activity.findViewById(R.id.txv_ticket_state)).getText().toString()));
        assertNotNull(TestSupport.findText(row(activity.findViewById(R.id.rcv_replies), 0), "il corriere conferma"));

        // The first press opens the reply input; the second press, after the text and photo are
        // set, sends the reply.
        activity.findViewById(R.id.fab_new_reply).performClick();
        ((TextView) activity.findViewById(R.id.text_input_reply)).setText("Il pacco è arrivato, ma la scatola è rotta.");
        RefundsActivityTest.attachPhoto(activity, R.id.imv_attachment, 33);
        activity.findViewById(R.id.fab_new_reply).performClick();
        JsonArray replies = State.list(ticket(1), "Repliche");
        // The seed has one reply, so the sent reply is expected as the second entry.
        waitFor(() -> replies.size() > 1);
        JsonObject sent = replies.get(1).getAsJsonObject();
        assertEquals("Il pacco è arrivato, ma la scatola è rotta.", State.str(sent, "TestoReplica"));
        // The single photo attached here arrives as one entry in Attachments.
        assertEquals(1, State.array(sent, "Attachments").size());
        // The ticket is read again, and by then the operator has answered.
        waitFor(() -> TestSupport.findText(activity.findViewById(R.id.rcv_replies), "abbiamo ricevuto il tuo messaggio") != null);
    }

    /** A new ticket needs a message of 20 characters or more; then it is opened. */
    @Test
    public void newTicketNeedsALongEnoughMessage() {
        TicketRequestActivity activity = Robolectric.buildActivity(TicketRequestActivity.class,
                TicketRequestActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Reason 1 is not about an order, so the order picker stays hidden.
        Fragment form = pick(activity, 1, "Problemi di accesso");
        assertEquals(View.GONE, activity.findViewById(R.id.llt_order_selection).getVisibility());
        // The form fills in the user's name asynchronously; waiting for "Mario" makes sure the
        // form has loaded.
        waitFor(() -> "Mario".equals(text(activity, R.id.et_name)));
        // Counted beforehand to prove that a refused ticket creates nothing on the server.
        int before = tickets().size();

        ((TextView) activity.findViewById(R.id.et_message)).setText("Non entro più");
        // "Non entro più" is 13 characters, below the 20 required, so sending must fail locally.
        activity.findViewById(R.id.btn_send_ticket).performClick();
        // Idling runs the validation, so the field's error is set before it is read.
        shadowOf(getMainLooper()).idle();
        // The expected error text is taken from the form fragment's own resources.
        assertEquals(form.getString(R.string.ticket_too_short_error_message),
                String.valueOf(((TextView) activity.findViewById(R.id.et_message)).getError()));
        assertEquals(before, tickets().size());

        ((TextView) activity.findViewById(R.id.et_message)).setText("Non riesco più ad accedere con la mia password.");
        // This message is well over 20 characters, so the ticket is sent and the form finishes.
        activity.findViewById(R.id.btn_send_ticket).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The newest ticket's Categoria carries the picked category as its Motivo.
        assertEquals("Problemi di accesso", State.str(last(tickets()).getAsJsonObject("Categoria"), "Motivo"));
    }

    /** A reason about an order needs one picked from my orders; one about a damaged product needs a photo. */
    @Test
    public void ticketNeedsTheOrderAndPhotoItsReasonAsksFor() throws IOException {
        TicketRequestActivity activity = Robolectric.buildActivity(TicketRequestActivity.class,
                TicketRequestActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Reason 0 is about an order, so the form asks for an order as well.
        pick(activity, 0, "Prodotto arrivato danneggiato");
        waitFor(() -> "Mario".equals(text(activity, R.id.et_name)));
        ((TextView) activity.findViewById(R.id.et_message)).setText("La padella è arrivata ammaccata sul bordo.");
        int before = tickets().size();

        activity.findViewById(R.id.btn_send_ticket).performClick();
        shadowOf(getMainLooper()).idle();
        // Without a picked order the form stops at once with an error on the order field.
        assertEquals("Seleziona un ordine", String.valueOf(((TextView) activity.findViewById(R.id.txv_select_order)).getError()));
        // Its message goes away while the order is picked, so the next one is not queued behind it
        // (a queued snackbar is held weakly and may be collected before it shows).
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Tapping the order field opens a sheet listing my orders.
        activity.findViewById(R.id.txv_select_order).performClick();
        shadowOf(getMainLooper()).idle();
        // The sheet is the fragment added last to the manager, so it is taken from the end of the
        // list.
        DialogFragment sheet = (DialogFragment) last(activity.getSupportFragmentManager().getFragments());
        RecyclerView orders = sheet.getDialog().findViewById(R.id.rcv_items);
        View order = row(orders, 0);
        assertNotNull(TestSupport.findText(order, "SBZ-11002"));
        order.performClick();
        shadowOf(getMainLooper()).idle();
        // The picked order's number replaces the field's prompt.
        assertEquals("SBZ-11002", text(activity, R.id.txv_select_order));

        // Without the photo the help desk refuses it.
        activity.findViewById(R.id.btn_send_ticket).performClick();
        // The refusal shows the create-error string, and the count check after it confirms no
        // ticket was stored.
        waitFor(() -> TestSupport.findText(activity.getWindow().getDecorView(),
                activity.getString(R.string.create_ticket_error_message)) != null);
        assertEquals(before, tickets().size());

        RefundsActivityTest.attachPhoto(activity, R.id.btn_attachments, 33);
        activity.findViewById(R.id.btn_send_ticket).performClick();
        waitFor(activity::isFinishing);
        JsonObject created = last(tickets());
        // The created ticket carries the picked order's id and the one attached photo.
        assertEquals(1002, State.integer(created, "Idordine"));
        assertEquals(1, State.array(created, "Attachments").size());
    }

    /** Turning the device with the order sheet open keeps the chosen reason on the form. */
    @Test
    public void formSurvivesRecreationWithTheOrderSheetOpen() {
        // The controller is kept so that recreate can be called later.
        ActivityController<TicketRequestActivity> controller = Robolectric.buildActivity(TicketRequestActivity.class,
                TicketRequestActivity.getIntent(RuntimeEnvironment.getApplication())).setup();
        pick(controller.get(), 0, "Prodotto arrivato danneggiato");
        waitFor(() -> "Mario".equals(text(controller.get(), R.id.et_name)));
        controller.get().findViewById(R.id.txv_select_order).performClick();
        shadowOf(getMainLooper()).idle();

        // recreate replaces the activity with a new instance built from saved state, which is why
        // every later call goes through controller.get() rather than through a saved reference.
        controller.recreate();
        shadowOf(getMainLooper()).idle();
        // The recap line of the new instance still names the category chosen before recreation.
        assertTrue(text(controller.get(), R.id.txv_recap_causal_category).contains("Prodotto arrivato danneggiato"));
    }

    /** Picks a category of the given reason on the first step; returns the form it opens. */
    private static Fragment pick(TicketRequestActivity activity, int reason, String category) {
        RecyclerView causals = activity.findViewById(R.id.rcv_causals);
        // Clicking the reason row opens its categories inside that row.
        View causal = row(causals, reason);
        causal.performClick();
        View row = row(causal.findViewById(R.id.rcv_categories), 0);
        RecyclerView categories = causal.findViewById(R.id.rcv_categories);
        // Tries the next row until one contains the category text; on the first retry i is 0, so
        // row 1 is read.
        for (int i = 0; TestSupport.findText(row, category) == null; i++) {
            row = row(categories, i + 1);
        }
        row.performClick();
        // The details fragment is added asynchronously and found by its tag; idling afterwards
        // lets it finish setting up before it is returned.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ticket_request_details") != null);
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("ticket_request_details");
    }

    private static String text(Activity activity, int id) {
        // String.valueOf turns a null text into "null", so comparisons don't throw.
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /**
     * Returns null when no ticket has the given Idticket.
     */
    private static JsonObject ticket(int id) {
        for (com.google.gson.JsonElement t : tickets()) {
            if (State.integer(t.getAsJsonObject(), "Idticket") == id) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray tickets() {
        // Always the ticket list of user "1" in the stub's state.
        return State.list(server.state().user("1"), "tickets");
    }

    /**
     * The newest ticket is taken to be the last entry; an empty array throws.
     */
    private static JsonObject last(JsonArray array) {
        return array.get(array.size() - 1).getAsJsonObject();
    }

    /**
     * The same as the other overload, for Java lists such as the fragment manager's fragments.
     */
    private static <T> T last(java.util.List<T> list) {
        return list.get(list.size() - 1);
    }
}
