package it.bper.model.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import it.bper.model.database.entity.SearchSuggestion;

import java.util.List;

/**
 * Search history (type LAST_SEARCH_TYPE) and suggestions (type SUGGESTION_TYPE) share one table.
 * The uid is derived from the text, so storing the same text again replaces the row.
 */
@Dao
public interface SearchDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchSuggestion searchSuggestion);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<SearchSuggestion> searchSuggestions);

    @Delete
    void delete(SearchSuggestion searchSuggestion);

    @Delete
    void delete(List<SearchSuggestion> searchSuggestions);

    @Query("DELETE FROM " + SearchSuggestion.TABLE_NAME)
    void emptyTable();

    /**
     * History first, newest first.
     */
    @Query("SELECT * FROM " + SearchSuggestion.TABLE_NAME + " ORDER BY type ASC, date DESC")
    List<SearchSuggestion> getAll();

    @Query("SELECT * FROM " + SearchSuggestion.TABLE_NAME + " WHERE type = :type ORDER BY date DESC")
    List<SearchSuggestion> getAllByType(int type);

    @Query("SELECT COUNT(*) FROM " + SearchSuggestion.TABLE_NAME + " WHERE type = :type")
    int getCountByType(int type);

    @Query("SELECT * FROM " + SearchSuggestion.TABLE_NAME + " WHERE type = :type ORDER BY date ASC LIMIT 1")
    SearchSuggestion getOldestByType(int type);

    default List<SearchSuggestion> getAllSearchHistory() {
        return getAllByType(SearchSuggestion.LAST_SEARCH_TYPE);
    }

    /**
     * Counts the history entries only.
     */
    default int getSearchSuggestionsCount() {
        return getCountByType(SearchSuggestion.LAST_SEARCH_TYPE);
    }

    /**
     * The oldest history entry: the one to drop when the history is full.
     */
    default SearchSuggestion getLastSearch() {
        return getOldestByType(SearchSuggestion.LAST_SEARCH_TYPE);
    }
}
