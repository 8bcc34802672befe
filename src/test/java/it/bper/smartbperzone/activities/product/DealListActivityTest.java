/*
 * A Robolectric test for a department's deal list. It starts its own stub server and applies its
 * JVM settings, and it does not sign in. It builds the list for the uomo department, waits until
 * the page has settled to deal rows only, lays the list out at 1080 by 1920 and clicks the first
 * deal. The intent that click records must target the product list and carry the deal's entity id
 * and the department.
 */
package it.bper.smartbperzone.activities.product;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import it.bper.smartbperzone.R;
import stubs.server.StubServer;

import static it.bper.smartbperzone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DealListActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        // Applied once, right after the server starts and before any test builds an activity.
        server.applyJvmSettings();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** A department's deals are listed, and a deal opens its product list. */
    @Test
    public void departmentDealsAreListedAndOpenTheirProducts() {
        DealListActivity activity = Robolectric.buildActivity(DealListActivity.class,
                DealListActivity.getIntent(RuntimeEnvironment.getApplication(), "uomo", "Uomo", "uomo")).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_deal_list);

        // One page, shorter than a full one: the loading row goes and only deals stay.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getAdapter().getItemViewType(0) == 1
                && list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1) == 1);
        // Measuring and laying out the list is needed before findViewHolderForAdapterPosition can
        // return the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Estate uomo: polo e camicie", ((TextView) first.findViewById(R.id.txv_title)).getText().toString());

        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductsListActivity.class.getName(), next.getComponent().getClassName());
        // The deal's id travels as entity_id, and the department the list was opened for travels
        // as department.
        assertEquals("moda-uomo-estate", next.getStringExtra("entity_id"));
        assertEquals("uomo", next.getStringExtra("department"));
    }
}
