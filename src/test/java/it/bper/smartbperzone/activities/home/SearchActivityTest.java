/*
 * Robolectric tests of the search screen: submitting a term, narrowing stored past searches as
 * text is typed, editing, deleting and clearing them, and the icon a reused row shows. Past
 * searches are written into the app database through SearchRepository before the screen opens. The
 * suggestion list fills asynchronously, so each test polls the adapter count with waitFor before
 * it acts on the rows.
 */
package it.bper.smartbperzone.activities.home;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Rect;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.bper.model.database.DatabaseManager;
import it.bper.model.database.VentisDatabase;
import it.bper.model.database.entity.SearchSuggestion;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.product.ProductsListActivity;
import it.bper.smartbperzone.repositories.SearchRepository;

import java.util.Collections;
import java.util.Date;

import static it.bper.smartbperzone.TestSupport.findText;
import static it.bper.smartbperzone.TestSupport.row;
import static it.bper.smartbperzone.TestSupport.layout;
import static it.bper.smartbperzone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** A term typed in the search field opens the product list as a search, and the search screen closes. */
    @Test
    public void submittedTermOpensTheProductListSearch() {
        // A null second argument opens the screen with no preset query.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.getIntent(RuntimeEnvironment.getApplication(), null)).setup().get();

        SearchView searchView = activity.findViewById(R.id.search_view);
        // Passing true submits the query, and the started intent must carry it trimmed: "  polo "
        // becomes "polo".
        searchView.setQuery("  polo ", true);

        // Read straight after setQuery, so the submit must start the product list synchronously.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEARCH, next.getAction());
        assertEquals("polo", next.getStringExtra(SearchManager.QUERY));
        assertTrue(activity.isFinishing());
    }

    /** Past searches are offered; typing narrows them, and one tapped searches again. */
    @Test
    public void typedTextNarrowsTheSuggestionsAndOneOpensItsSearch() {
        // Both terms are saved before the screen opens, so its first load lists two rows.
        remember("camicia lino", "polo blu");
        SearchActivity activity = open();
        RecyclerView rows = activity.findViewById(R.id.rcv_search_suggestions);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("POL", false);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Rows exist as child views only after a layout pass; laying the list out at 4000 gives
        // room for the single row that is left.
        layout(rows, 4000).getChildAt(0).findViewById(R.id.llt_suggestion_selection).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, next.getAction());
        assertEquals("polo blu", next.getStringExtra(SearchManager.QUERY));
    }

    /** A past search is put back in the field to edit, one is deleted, then the whole history is cleared. */
    @Test
    public void historyIsEditedDeletedAndCleared() {
        remember("camicia lino", "polo blu", "sneakers");
        SearchActivity activity = open();
        RecyclerView rows = activity.findViewById(R.id.rcv_search_suggestions);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);

        // row finds a row by its text, so the test does not depend on the order the history is
        // listed in.
        View sneakers = row(rows, "sneakers");
        ImageView edit = sneakers.findViewById(R.id.imv_edit_suggestion);
        // A non-null drawable shows the edit icon is really set, not an empty ImageView that would
        // still take clicks.
        assertNotNull(edit.getDrawable());
        edit.performClick();
        assertEquals("sneakers", ((SearchView) activity.findViewById(R.id.search_view)).getQuery().toString());
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("", false);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        ImageView delete = row(rows, "polo blu").findViewById(R.id.imv_delete_suggestion);
        assertNotNull(delete.getDrawable());
        delete.performClick();
        // Checked without waitFor: the delete must drop the row from the adapter at once.
        assertEquals(2, rows.getAdapter().getItemCount());

        // The deletion is stored: a new search screen offers only the other two.
        RecyclerView again = open().findViewById(R.id.rcv_search_suggestions);
        waitFor(() -> again.getAdapter().getItemCount() == 2);
        assertNull(findText(layout(again, 4000), "polo blu"));

        // Clear is pressed on the first screen, which is still alive and whose adapter is polled
        // next.
        activity.findViewById(R.id.btn_clear_suggestions).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        View screen = layout(activity.getWindow().getDecorView(), 1920);
        // getGlobalVisibleRect is true only when part of the view is on screen, so the
        // empty-history text must be visible, not just present.
        assertTrue(findText(screen, activity.getString(R.string.lay_txv_empty_search)).getGlobalVisibleRect(new Rect()));
        // Cleared in the database too: after one more search, only that one is offered.
        SearchRepository.getInstance(VentisDatabase.getInstance(RuntimeEnvironment.getApplication())).addLastSearchSuggestion("scarpe");
        RecyclerView cleared = open().findViewById(R.id.rcv_search_suggestions);
        waitFor(() -> cleared.getAdapter().getItemCount() > 0);
        assertEquals(1, cleared.getAdapter().getItemCount());
        assertNotNull(findText(layout(cleared, 4000), "scarpe"));
    }

    /** A row that showed a suggested category shows the past-search icon again when it lists a past search. */
    @Test
    public void pastSearchShowsItsIconInARowThatShowedACategory() {
        remember("camicia lino");
        // Inserts a suggestion with a category straight through the search DAO on a database task;
        // onComplete has nothing to do.
        DatabaseManager.startDatabaseTask(new DatabaseManager.TaskListener<Void>() {
            @Override
            public Void doInBackground() {
                VentisDatabase.getInstance(RuntimeEnvironment.getApplication()).getSearchDao()
                        .insert(Collections.singletonList(new SearchSuggestion(2, 2, "camicie", new Date())));
                return null;
            }

            @Override
            public void onComplete(Void result) {
            }
        });
        SearchActivity activity = open();
        RecyclerView rows = activity.findViewById(R.id.rcv_search_suggestions);
        // With the field empty one row is expected, though two entries were stored.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        SearchView field = activity.findViewById(R.id.search_view);
        field.setQuery("camicie", false);
        // "camicie" makes the single row show the category; "camicia" then makes a first row show
        // "camicia lino", so a view can pass from one kind to the other.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && findText(layout(rows, 4000), "camicie") != null);
        field.setQuery("camicia", false);
        waitFor(() -> findText(layout(rows, 4000), "camicia lino") != null);
        ImageView type = rows.getChildAt(0).findViewById(R.id.imv_suggestion_type);
        // The type icon must come from ic_history, not keep the icon the row had while it showed
        // the category.
        assertEquals(R.drawable.ic_history, shadowOf(type.getDrawable()).getCreatedFromResId());
    }

    /** Stores the terms as searches, oldest first, and lets the database take them. */
    private static void remember(String... terms) {
        SearchRepository repository = SearchRepository.getInstance(VentisDatabase.getInstance(RuntimeEnvironment.getApplication()));
        repository.clearAllSearchHistory();
        for (String term : terms) {
            repository.addLastSearchSuggestion(term);
        }
    }

    /**
     * Builds and sets up a new search screen with no preset query; each call gives a separate
     * activity over the same database.
     */
    private static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.getIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
    }
}
