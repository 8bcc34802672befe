package it.bper.smartbperzone.activities.home;

import android.app.SearchManager;
import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.product.ProductsListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** J21: a term typed in the search field opens the product list as a search, and the search screen closes. */
    @Test
    public void submittedTermOpensTheProductListSearch() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.getIntent(RuntimeEnvironment.getApplication(), null)).setup().get();

        SearchView searchView = activity.findViewById(R.id.search_view);
        searchView.setQuery("  polo ", true);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEARCH, next.getAction());
        assertEquals("polo", next.getStringExtra(SearchManager.QUERY));
        assertTrue(activity.isFinishing());
    }
}
