/*
 * Robolectric tests for the orders list run against a stub server shared by the class. One test
 * checks that the newest order is on top and checks the intent its click starts. The other grows
 * the user's order list on the server to test paging. footerShown tells the loading row from an
 * order by its view type, and layout gives a recycler a fixed 1080 by 1920 pass so that its
 * holders exist; the order detail test reuses that helper.
 */
package it.bper.smartbperzone.activities.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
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
import stubs.server.State;
import stubs.server.StubServer;

import static it.bper.smartbperzone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** My orders are listed newest first, and an order opens its detail. */
    @Test
    public void ordersAreListedAndOpenTheirDetail() {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class,
                OrderListActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_orders);
        // Loaded means rows are present and the last one is no longer the loading row, since a
        // first page shorter than full drops it.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && !footerShown(list));
        layout(list);

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("SBZ-11002", ((TextView) first.findViewById(R.id.txv_order_number)).getText().toString());
        assertEquals("Spedito", ((TextView) first.findViewById(R.id.txv_order_status)).getText().toString());
        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1002, next.getIntExtra("order_id", -1));
    }

    /** Orders come six to a page: a full page keeps the loading row and scrolling asks for the next. */
    @Test
    public void ordersArePagedBySix() {
        // Five copies of the first order, ids 2001 to 2005, are appended on the server; with the
        // three orders already there that makes eight: a first page of six plus the loading row is
        // seven items, and the next page's two replace the loading row for eight.
        JsonArray orders = State.list(server.state().user("1"), "orders");
        for (int id = 2001; id <= 2005; id++) {
            // Each order is a separate copy so it can take its own IdOrdine; adding one JsonObject
            // five times would leave them all sharing one id.
            JsonObject order = State.copy(orders.get(0).getAsJsonObject());
            order.addProperty("IdOrdine", id);
            order.remove("NumOrdine");
            orders.add(order);
        }
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class,
                OrderListActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_orders);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertTrue(footerShown(list));

        layout(list);
        // The downward fling reaches the end of the laid-out list, and reaching the end is what
        // asks for the second page.
        list.fling(0, 8000);
        waitFor(() -> list.getAdapter().getItemCount() == 8 && !footerShown(list));
    }

    private static boolean footerShown(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // View type 2 marks the loading row, and the index is -1 on an empty adapter, so callers
        // check for rows first.
        return adapter.getItemViewType(adapter.getItemCount() - 1) == 2;
    }

    /**
     * Package-private so that other tests can reuse the same fixed layout pass.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
