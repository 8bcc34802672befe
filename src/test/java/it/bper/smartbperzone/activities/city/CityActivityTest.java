/*
 * Tests CityActivity against a stub server: picking a province, narrowing its locals by category,
 * opening a local's page, and loading more pages after switching cities. Before each test,
 * TestSupport clears state left by earlier applications, so view models read this test's
 * preferences. The public static helpers lay views out at phone size so list rows exist. row()
 * scrolls first, so that a position off screen gets a view holder.
 */
package it.bper.smartbperzone.activities.city;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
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

import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.viewmodel.CityViewModel;
import stubs.server.StubServer;

import static it.bper.smartbperzone.TestSupport.findText;
import static it.bper.smartbperzone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {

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

    /** A province picked from the list shows its locals; a category narrows them; a local opens its page. */
    @Test
    public void provinceLocalsByCategory() {
        CityActivity activity = Robolectric.buildActivity(CityActivity.class,
                CityActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView provinces = activity.findViewById(R.id.rcv_provinces);
        // The stub offers four provinces; the third row, at index 2, is the one saved as "Modena"
        // below.
        waitFor(() -> provinces.getAdapter().getItemCount() == 4);
        row(provinces, 2).performClick();

        RecyclerView locals = activity.findViewById(R.id.rcv_locals);
        waitFor(() -> locals.getAdapter().getItemCount() == 3);
        // Picking a province saves it as the last city choice in the preferences.
        assertEquals("Modena", Shared.getLastCitySelection(activity));
        assertNotNull(findText(row(locals, 0), "Trattoria del Portico"));

        activity.findViewById(R.id.txv_sub_nav).performClick();
        // The sub-navigation opens a bottom sheet fragment; running queued work gives it a view to
        // search.
        shadowOf(getMainLooper()).idle();
        RecyclerView chips = sheet(activity).findViewById(R.id.rcv_items);
        click(chips, "Ristoranti");
        // Choosing the category cuts the three locals down to one.
        waitFor(() -> locals.getAdapter().getItemCount() == 1);
        assertEquals("Categoria: Ristoranti", ((TextView) activity.findViewById(R.id.txv_sub_nav)).getText().toString());

        row(locals, 0).performClick();
        // Robolectric records the started intent instead of opening the page, so the test checks
        // its target class.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalBusinessDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** After a short list, another city's longer list pages on again (slip 9). */
    @Test
    public void anotherCityPagesOnAfterAShortList() {
        JsonArray all = server.state().section("city").getAsJsonArray("localBusinesses");
        // Adds 22 copies of the fourth local with Ids 100 to 121 and distinct titles. The copies
        // keep every other field, so they join that local's list and make it longer than one page.
        for (int i = 0; i < 22; i++) {
            JsonObject copy = all.get(3).getAsJsonObject().deepCopy();
            copy.addProperty("Id", 100 + i);
            copy.addProperty("ShortTitle", "Negozio " + i);
            all.add(copy);
        }
        // Starting on the saved choice "Modena" gives the short three-item list first.
        Shared.setLastCitySelection(RuntimeEnvironment.getApplication(), "Modena");
        CityActivity activity = Robolectric.buildActivity(CityActivity.class,
                CityActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView locals = activity.findViewById(R.id.rcv_locals);
        waitFor(() -> locals.getAdapter().getItemCount() == 3);

        // Uses the same view model instance as the activity to switch city, as a picked province
        // would.
        new ViewModelProvider(activity).get(CityViewModel.class).setCitySelected("Bologna");
        // a full first page keeps the loading row at its end
        waitFor(() -> locals.getAdapter().getItemCount() == 21);
        // Position 20 is the loading row after a first page of 20 items; binding it asks for the
        // next page, which brings the count to 25.
        layout(locals).scrollToPosition(20);
        layout(locals);
        waitFor(() -> locals.getAdapter().getItemCount() == 25);
    }

    /**
     * Returns null when no bottom sheet fragment is attached.
     */
    private static View sheet(CityActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CityActivity.BottomSheetFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** Clicks the list's row that shows the text. */
    public static void click(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    public static View row(RecyclerView list, int position) {
        // Lays out, scrolls, then lays out again, so the scrolled-to position gets a bound view
        // holder.
        layout(list).scrollToPosition(position);
        return layout(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the same view, so a call can be chained as in row().
     */
    public static <T extends View> T layout(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }
}
