/*
 * Drives HotelsActivity under Robolectric against a stub server started once for the class, and
 * checks that picking a province lists its hotels and that the coupons filter narrows that list.
 * The test adds a hotel to the server's state before the activity is built, so the new hotel is
 * already there when the activity's first request is answered. Before each test the stored
 * application choices are forgotten, so a province picked earlier can't change what this test
 * sees.
 */
package it.bper.smartbperzone.activities.city;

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

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import stubs.server.StubServer;

import static it.bper.smartbperzone.TestSupport.findText;
import static it.bper.smartbperzone.TestSupport.waitFor;
import static it.bper.smartbperzone.activities.city.CityActivityTest.click;
import static it.bper.smartbperzone.activities.city.CityActivityTest.layout;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class HotelsActivityTest {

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

    /** The view models read the last choice from this test's preferences. */
    @Before
    public void forgetEarlierApplication() {
        TestSupport.forgetEarlierApplication();
    }

    /** The hotels of a picked province, then only those with coupons. */
    @Test
    public void provinceHotelsOptionallyOnlyWithCoupons() {
        JsonArray all = server.state().section("city").getAsJsonArray("localBusinesses");
        // deepCopy keeps the seed's own entry untouched; the copy keeps every other field of the
        // third business and changes only its id, title and deals.
        JsonObject plain = all.get(2).getAsJsonObject().deepCopy();
        plain.addProperty("Id", 200);
        plain.addProperty("ShortTitle", "Albergo senza coupon");
        // An empty Deals array is what the coupons filter is expected to drop, so two hotels
        // become one.
        plain.add("Deals", new JsonArray());
        all.add(plain);
        HotelsActivity activity = Robolectric.buildActivity(HotelsActivity.class,
                HotelsActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView provinces = activity.findViewById(R.id.rcv_provinces);
        // The provinces load asynchronously, so the test waits for both rows before clicking
        // "Modena".
        waitFor(() -> provinces.getAdapter().getItemCount() == 2);
        click(provinces, "Modena");

        RecyclerView hotels = activity.findViewById(R.id.rcv_locals);
        // Two hotels are expected: the seeded one and the copy added at the start.
        waitFor(() -> hotels.getAdapter().getItemCount() == 2);
        assertNotNull(findText(layout(hotels), "Albergo senza coupon"));

        activity.findViewById(R.id.llt_only_coupons).performClick();
        // After the filter only the seeded hotel remains, and the next line checks that it is the
        // one with coupons.
        waitFor(() -> hotels.getAdapter().getItemCount() == 1);
        assertNotNull(findText(layout(hotels), "Hotel Estense"));
    }
}
