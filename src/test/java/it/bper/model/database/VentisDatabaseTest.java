/*
 * Robolectric tests of two DAOs of the app database: top deals are written, read back field by
 * field and cleared, and search rows of two kinds share one table, where last searches replace
 * earlier rows with the same id and can be deleted apart from suggestions. Every DAO call goes
 * through offMainThread, which waits on a single-thread executor. The database comes from
 * VentisDatabase.getInstance, so each test empties its table first rather than count on an empty
 * database.
 */
package it.bper.model.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import it.bper.model.database.dao.SearchDao;
import it.bper.model.database.dao.TopDealsDao;
import it.bper.model.database.entity.Deal;
import it.bper.model.database.entity.SearchSuggestion;
import it.bper.model.database.sub_entity.Image;
import it.bper.model.server.VasImages;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VentisDatabaseTest {

    @Test
    public void cachedDealsAreStoredReadBackAndCleared() throws Exception {
        TopDealsDao dao = VentisDatabase.getInstance(RuntimeEnvironment.getApplication()).getTopDealsDao();
        // A fixed instant, so the Date read back can be compared with equals.
        Date expiry = new Date(1_900_000_000_000L);
        // The first argument is the uid, given as 0; the row read back is expected to carry a uid
        // other than 0.
        Deal deal = new Deal(0, 42, "Saldi casa", expiry, true,
                Collections.singletonList(new Image(Image.ImageType.BANNER_DEAL_E, "deals/casa.jpg")),
                "saldi-casa", Arrays.asList(VasImages.VAS_2, VasImages.NULL), "casa");

        // Emptying first removes rows left in the same database by another test, so the size check
        // counts only this deal.
        List<Deal> stored = offMainThread(() -> {
            dao.emptyTable();
            dao.insertAll(Collections.singletonList(deal));
            return dao.getAll();
        });

        assertEquals(1, stored.size());
        Deal read = stored.get(0);
        assertNotEquals(0, read.getUid());
        assertEquals(42, read.getId());
        assertEquals(expiry, read.getExpiryDate());
        assertTrue(read.isExpiryDateVisible());
        // The image list and the VAS list are stored and read back in order, including the NULL
        // constant in second place.
        assertEquals(Image.ImageType.BANNER_DEAL_E, read.getImageList().get(0).getType());
        assertEquals("deals/casa.jpg", read.getImageList().get(0).getImageUrlNotComplete());
        assertEquals(Arrays.asList(VasImages.VAS_2, VasImages.NULL), read.getVas());
        assertEquals("casa", read.getDepartmentUrl());

        List<Deal> afterEmpty = offMainThread(() -> {
            dao.emptyTable();
            return dao.getAll();
        });
        assertTrue(afterEmpty.isEmpty());
    }

    @Test
    public void searchHistoryIsKeptApartFromSuggestions() throws Exception {
        SearchDao dao = VentisDatabase.getInstance(RuntimeEnvironment.getApplication()).getSearchDao();

        // Suggestion ids are the text's hashCode times two and last-search ids the hashCode
        // itself; the second divano reuses its first id, and that shared id is what lets it
        // replace the earlier row.
        SearchSuggestion oldest = offMainThread(() -> {
            dao.emptyTable();
            dao.insert(Arrays.asList(
                    new SearchSuggestion("scarpe".hashCode() * 2, SearchSuggestion.SUGGESTION_TYPE, "scarpe", new Date(1000)),
                    new SearchSuggestion("borse".hashCode() * 2, SearchSuggestion.SUGGESTION_TYPE, "borse", new Date(1000))));
            dao.insert(new SearchSuggestion("divano".hashCode(), SearchSuggestion.LAST_SEARCH_TYPE, "divano", new Date(2000)));
            dao.insert(new SearchSuggestion("lampada".hashCode(), SearchSuggestion.LAST_SEARCH_TYPE, "lampada", new Date(3000)));
            // searching the same text again replaces its row
            dao.insert(new SearchSuggestion("divano".hashCode(), SearchSuggestion.LAST_SEARCH_TYPE, "divano", new Date(4000)));
            return dao.getLastSearch();
        });
        // After divano is re-inserted at time 4000, lampada at 3000 has the earliest date among
        // the last searches, and getLastSearch is expected to return that row.
        assertEquals("lampada", oldest.getSearchSuggestion());
        // Two suggestions, and four rows in all: scarpe and borse plus divano and lampada, because
        // the second divano replaced the first.
        assertEquals(2, (int) offMainThread(dao::getSearchSuggestionsCount));
        assertEquals(4, offMainThread(dao::getAll).size());

        List<SearchSuggestion> left = offMainThread(() -> {
            // Deleting the search history removes the two last-search rows, so only suggestions
            // remain; the first one left is checked for its type.
            dao.delete(dao.getAllSearchHistory());
            return dao.getAll();
        });
        assertEquals(2, left.size());
        assertEquals(SearchSuggestion.SUGGESTION_TYPE, left.get(0).getType());
    }

    /**
     * Room refuses queries on the main thread, which is the test thread here.
     */
    private static <T> T offMainThread(Callable<T> work) throws Exception {
        // A new executor for every call; get waits up to 30 seconds, and a failure inside the work
        // comes back as an ExecutionException that fails the test.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get(30, TimeUnit.SECONDS);
        } finally {
            executor.shutdown();
        }
    }
}
