/*
 * Robolectric tests drive ProductsListActivity against a stub HTTP server started once for the
 * class. They check both what the list and filter drawer show and the query of the newest product
 * search the stub recorded. Each test builds the activity from a category, deal or search intent
 * and waits for the adapter count to settle before clicking rows, radios, menu items or the price
 * bar. lastSearch drains the stub's recorded requests and remembers the last search in a static
 * field, so each call sees only requests made since the one before. The last two tests call
 * ProductListViewModel and Filter directly on JSON read by Gson.
 */
package it.bper.smartbperzone.activities.product;

import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.appyvet.materialrangebar.RangeBar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import it.bper.model.server.Filter;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.home.SearchActivity;
import it.bper.smartbperzone.viewmodel.ProductListViewModel;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;
import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static it.bper.smartbperzone.TestSupport.findText;
import static it.bper.smartbperzone.TestSupport.layout;
import static it.bper.smartbperzone.TestSupport.reachable;
import static it.bper.smartbperzone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductsListActivityTest {

    /**
     * One stub serves every test of the class, so changes to its state and requests not yet
     * drained carry over from one test to the next.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = it.bper.smartbperzone.TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** A category's products come a page of 20 at a time, the next one when the list reaches its end. */
    @Test
    public void categoryProductsComePageByPage() {
        // The catalog array is changed while holding the lock of the state object it belongs to.
        synchronized (server.state()) {
            JsonArray products = server.state().section("catalog").getAsJsonArray("products");
            JsonObject polo = products.get(0).getAsJsonObject();
            // Adds 23 copies of the first catalog product with ids 1001 to 1023 and names "Polo n.
            // 1" to "Polo n. 23", each in the polo category only, so the category holds more than
            // one page of 20.
            for (int i = 1; i <= 23; i++) {
                JsonObject copy = polo.deepCopy();
                copy.addProperty("Id", 1000 + i);
                copy.addProperty("Name", "Polo n. " + i);
                JsonArray categories = new JsonArray();
                categories.add("polo");
                copy.add("Categories", categories);
                products.add(copy);
            }
        }
        // The category slug "polo" and the department "47" passed here come back in the request as
        // root "caturl" and refine "caturl:polo|departments:47".
        ProductsListActivity activity = Robolectric.buildActivity(ProductsListActivity.class,
                ProductsListActivity.getIntentCategory(app(), "moda", "polo", "Moda", "Polo", "47")).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_products);

        // The test expects 21 adapter items once the first page has come and 23 once the second
        // has.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        HttpUrl first = lastSearch();
        assertEquals("caturl", first.queryParameter("root"));
        assertEquals("caturl:polo|departments:47", first.queryParameter("refine"));
        assertEquals("0", first.queryParameter("offset"));
        assertEquals("20", first.queryParameter("limit"));

        // The whole first page on screen: the list asks for the next one and ends with it.
        layout(list, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 23);
        // The second request starts at offset 20, the first page's limit, so no product is asked
        // for twice.
        assertEquals("20", lastSearch().queryParameter("offset"));
        // Laid out again so the rows bound from the second page exist as children and the last
        // product can be found.
        layout(list, 100000);
        assertNotNull(findText(list, "Polo n. 23"));
    }

    /** Choosing a brand in the filter drawer lists only that brand's products. */
    @Test
    public void brandFilterNarrowsTheList() {
        ProductsListActivity activity = dealList();
        View drawer = activity.findViewById(R.id.nav_view);

        // The drawer is laid out before each click so that rows shown by the previous click are
        // measured children that findText can reach.
        clickRow(layout(drawer, 4000), "Marca");
        layout(drawer, 4000);
        clickRow(layout(drawer, 4000), "Caseificio Val d'Enza");
        RecyclerView list = activity.findViewById(R.id.rcv_products);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // The chosen brand's name reaches the request as the slug "caseificio-val-d-enza",
        // appended to the deal's own refine with "|brands:".
        assertEquals("dealurl:sapori-emilia|brands:caseificio-val-d-enza", lastSearch().queryParameter("refine"));
        assertNotNull(findText(layout(list, 4000), "Parmigiano Reggiano"));
        // The list was laid out just above, so a missing "Lambrusco" row means it was filtered
        // out, not just unbound.
        assertNull(findText(list, "Lambrusco"));
    }

    /** A sort chosen in the drawer reloads the list in that order. */
    @Test
    public void sortReordersTheList() {
        ProductsListActivity activity = dealList();
        layout(activity.findViewById(R.id.nav_view), 4000);

        activity.findViewById(R.id.radio_sort_price_inc).performClick();
        // Each poll drains new requests through lastSearch, and the wait ends once a search with
        // sort "price-asc" has been recorded.
        waitFor(() -> "price-asc".equals(lastSearchSort()));
        RecyclerView list = activity.findViewById(R.id.rcv_products);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        assertEquals(ProductListViewModel.Sort.PRICE_INC, viewModel(activity).getSelectedSort());
        List<String> names = names(layout(list, 4000));
        assertEquals(3, names.size());
        // In ascending price order the first of the three names starts with "Aceto balsamico" and
        // the last with "Lambrusco".
        assertTrue(names.get(0).startsWith("Aceto balsamico"));
        assertTrue(names.get(2).startsWith("Lambrusco"));
    }

    /** A price range with no product keeps the filters and says so; clearing them restores the whole list and the default sort. */
    @Test
    public void filterWithNoResultKeepsTheFiltersAndClearingRestoresTheList() {
        ProductsListActivity activity = dealList();
        View drawer = activity.findViewById(R.id.nav_view);
        RecyclerView list = activity.findViewById(R.id.rcv_products);

        activity.findViewById(R.id.radio_sort_price_dec).performClick();
        // Descending sort is set first so that the later clear can be shown to bring back the
        // "default" sort; names lays the list out again on every poll.
        waitFor(() -> names(layout(list, 4000)).size() == 3 && names(list).get(0).startsWith("Lambrusco"));
        layout(drawer, 4000);
        // The price bar spans 12-36 €: its thumbs are dragged to 13 and 20, where nothing costs.
        RangeBar price = ((View) findText(drawer, "12 €").getParent()).findViewById(R.id.rgb_facet);
        price.setRangePinsByValue(13, 20);
        // After the thumbs are placed, a tap on the left one at tick 13 - 12 = 1 of 36 - 12 = 24
        // segments plays the release that ends a drag.
        touch(price, 13 - 12, 36 - 12);
        waitFor(() -> findText(drawer, "Nessun prodotto corrisponde ai filtri scelti") != null);

        // The price range reaches the request as "curr-price:13;20", the two thumb values joined
        // by a semicolon.
        assertEquals("dealurl:sapori-emilia|curr-price:13;20", lastSearch().queryParameter("refine"));
        // Though no product matches, the drawer still lists the brand facet, so the user can
        // change the filters.
        assertNotNull(findText(layout(drawer, 4000), "Marca"));
        assertEquals("Filtri selezionati: 1", ((TextView) drawer.findViewById(R.id.txv_filters_selected)).getText().toString());

        // Clearing drops the price filter and the descending sort together: refine falls back to
        // the deal alone and sort to "default".
        drawer.findViewById(R.id.btn_clear_filters).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        HttpUrl cleared = lastSearch();
        assertEquals("dealurl:sapori-emilia", cleared.queryParameter("refine"));
        assertEquals("default", cleared.queryParameter("sort"));
        assertEquals("Nessun filtro selezionato", ((TextView) drawer.findViewById(R.id.txv_filters_selected)).getText().toString());
    }

    /** A search from the toolbar lists the products matching the text, sent as the search term with no root or refine of its own. */
    @Test
    public void searchListsMatchingProducts() {
        Intent search = new Intent(app(), ProductsListActivity.class).setAction(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, "polo");
        ProductsListActivity activity = Robolectric.buildActivity(ProductsListActivity.class, search).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_products);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        HttpUrl url = lastSearch();
        assertEquals("polo", url.queryParameter("searchTerm"));
        assertNull(url.queryParameter("root"));
        // With a search intent the request has no root, while refine is sent as an empty value
        // rather than left out.
        assertEquals("", url.queryParameter("refine"));
        assertEquals("Polo in piqué di cotone", names(layout(list, 4000)).get(0));
        // the results show, with no loading cover over them
        assertTrue(reachable(TestSupport.row(list, 0)));

        // Changing the search opens SearchActivity and finishes this list instead of stacking a
        // second one.
        shadowOf(activity).clickMenuItem(R.id.mni_change_search);
        Intent change = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), change.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** A deal list is shared as the deal's address; the share is counted for the deal it came from. */
    @Test
    public void dealListIsShared() {
        // A text/plain ACTION_SEND handler is registered with the shadow package manager before
        // the activity is built, so the package manager can resolve a share target.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "com.example.share";
        sharer.activityInfo.name = "Share";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(send, sharer);
        ProductsListActivity activity = dealList();

        shadowOf(activity).clickMenuItem(R.id.mni_share);

        // The share is wrapped in a chooser whose EXTRA_INTENT holds the SEND intent with the
        // deal's address as its text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Dai un'occhiata: www.shop.example/enogastronomia/sapori-emilia", shared.getStringExtra(Intent.EXTRA_TEXT));
        // The id 5 given to getIntentDeal in dealList is the deal the share is counted for.
        assertEquals(5, viewModel(activity).getDealId());
    }

    /** A deal of a gender's department lists that gender's products of the deal and opens a product's page. */
    @Test
    public void dealProductsAreListedAndOpenTheProduct() {
        ProductsListActivity activity = Robolectric.buildActivity(ProductsListActivity.class,
                ProductsListActivity.getIntentDeal(app(), "donna", "moda-donna-estate", "Estate donna", 2, true)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_products);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        HttpUrl url = lastSearch();
        assertEquals("dealurl", url.queryParameter("root"));
        // For this intent, "donna" reaches refine as "gender:donna" next to the deal slug and
        // "departments:47".
        assertEquals("dealurl:moda-donna-estate|gender:donna|departments:47", url.queryParameter("refine"));

        clickRow(layout(list, 4000), "Sneakers in pelle");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the row opens the product page with the product's id, 104, in the "id" extra.
        assertEquals(104, next.getIntExtra("id", -1));
    }

    /**
     * Opens the "sapori-emilia" deal, whose id is 5, and returns only after its three products are
     * in the adapter, the starting point of the drawer and share tests.
     */
    private static ProductsListActivity dealList() {
        ProductsListActivity activity = Robolectric.buildActivity(ProductsListActivity.class,
                ProductsListActivity.getIntentDeal(app(), "enogastronomia", "sapori-emilia", "Sapori dell'Emilia", 5, true)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_products);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        return activity;
    }

    /** A category filter that comes back with a new category holding subcategories is merged with the chosen one. */
    @Test
    public void aNewCategoryWithSubcategoriesAfterAChosenCategoryIsMerged() {
        ProductListViewModel viewModel = new ProductListViewModel(app());
        Filter before = new Gson().fromJson("{\"Filter\":\"Category\",\"Items\":[{\"Id\":\"1\",\"Name\":\"Polo\",\"isSelected\":true}]}", Filter.class);
        Filter after = new Gson().fromJson("{\"Filter\":\"Category\",\"Items\":[{\"Id\":\"2\",\"Name\":\"Borse\",\"SubCategories\":[{\"Id\":\"21\"}]}]}", Filter.class);
        // Two rounds of filters are set in turn, the second holding a different category that
        // carries subcategories.
        viewModel.setFilters(new ArrayList<>(Collections.singletonList(before)), false);
        viewModel.setFilters(new ArrayList<>(Collections.singletonList(after)), false);
        // assertSame checks that the new Category filter object itself is kept, not a copy merged
        // into the earlier one.
        assertSame(after, viewModel.getFiltersObservable().getValue().get(0));
    }

    /** Each chosen category with no chosen subcategory counts all its subcategories. */
    @Test
    public void everyChosenCategoryCountsItsSubcategories() {
        Filter categories = new Gson().fromJson("{\"Filter\":\"Category\",\"Items\":["
                + "{\"Id\":\"1\",\"isSelected\":true,\"SubCategories\":[{\"Id\":\"11\"},{\"Id\":\"12\"}]},"
                + "{\"Id\":\"2\",\"isSelected\":true,\"SubCategories\":[{\"Id\":\"21\"}]}]}", Filter.class);
        // Both categories are chosen and neither has a chosen subcategory, so the count is 2 + 1 =
        // 3 subcategories rather than 2 categories.
        assertEquals(3, categories.getFacetsSelectedCount());
    }

    private static ProductListViewModel viewModel(ProductsListActivity activity) {
        // A ViewModelProvider on the activity returns the instance held in the activity's store,
        // the same one its screen uses.
        return new ViewModelProvider(activity).get(ProductListViewModel.class);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The newest product search the stub received. */
    private static HttpUrl lastSearch() {
        HttpUrl last = null;
        try {
            RecordedRequest request;
            // Reads recorded requests until takeRequest(200) returns null, keeping the URL of the
            // last one whose path contains "/products/search".
            while ((request = server.takeRequest(200)) != null) {
                if (request.getPath() != null && request.getPath().contains("/products/search")) {
                    last = request.getRequestUrl();
                }
            }
        } catch (InterruptedException e) {
            // An interrupt becomes an unchecked exception, so the helper can be called from the
            // lambdas passed to waitFor.
            throw new IllegalStateException(e);
        }
        // When no new search came since the previous call, the remembered one is returned, so
        // repeated calls inside waitFor keep seeing it; it stays null until a first search is
        // seen.
        if (last != null) {
            lastSearch = last;
        }
        return lastSearch;
    }

    /**
     * Static, so the remembered search outlives the test that recorded it.
     */
    private static HttpUrl lastSearch;

    private static String lastSearchSort() {
        HttpUrl url = lastSearch();
        // Null until any search has been recorded.
        return url == null ? null : url.queryParameter("sort");
    }

    /** Clicks the row (the nearest clickable parent) that shows the text. */
    static void clickRow(View root, String text) {
        View row = findText(root, text);
        assertNotNull(text, row);
        // Climbs from the matched text view to the first ancestor with a click listener, the view
        // that takes the tap.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Runs the work the click posted to the main looper before returning.
        shadowOf(getMainLooper()).idle();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only the list's current children are read, so the result covers just the rows laid out
        // at that moment; children without a name view add nothing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.txv_list_item_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Touches and lets go of the bar at the tick given (of the segments given), where a thumb stands. */

    private static void touch(View bar, int tick, int segments) {
        // The track is taken to start and end 10 dp inside the padded edges, and x lies
        // tick/segments of the way along it: a track from 50 to 530 with tick 1 of 24 gives 50 +
        // 480 * 1 / 24 = 70.
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        float left = bar.getPaddingLeft() + radius;
        float x = left + (bar.getWidth() - bar.getPaddingRight() - radius - left) * tick / segments;
        long now = SystemClock.uptimeMillis();
        // A down and an up with the same time and position make a tap on the bar at height 10.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }
}
