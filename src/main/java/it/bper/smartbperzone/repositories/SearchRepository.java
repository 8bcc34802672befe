/*
 * Keeps the user's recent search texts in the local database and exposes them to callers as
 * LiveData. A single shared instance, bound to the database handed to its first creation, sends
 * every read and write through DatabaseManager.startDatabaseTask, so each method returns at once.
 * The loading methods return an empty LiveData that receives the rows only when the task
 * completes. Adding a search also trims the table so that it stays near fifty rows.
 */
package it.bper.smartbperzone.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.database.DatabaseManager;
import it.bper.model.database.VentisDatabase;
import it.bper.model.database.entity.SearchSuggestion;

import java.util.Calendar;
import java.util.List;

public class SearchRepository {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built repository.
     */
    private static volatile SearchRepository INSTANCE;
    private VentisDatabase database;

    /**
     * The database argument is used only by the call that creates the instance, and later calls
     * with a different database still get the first one.
     */
    public static SearchRepository getInstance(VentisDatabase database) {
        if (INSTANCE == null) {
            synchronized (SearchRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SearchRepository(database);
                }
            }
        }
        return INSTANCE;
    }

    private SearchRepository(VentisDatabase database) {
        this.database = database;
    }

    public LiveData<List<SearchSuggestion>> getSuggestions() {
        // Returned before the query runs, so observers see no value until onComplete posts the
        // list.
        final MutableLiveData<List<SearchSuggestion>> liveData = new MutableLiveData<>();
        DatabaseManager.startDatabaseTask(new DatabaseManager.TaskListener<List<SearchSuggestion>>() {
            @Override
            public List<SearchSuggestion> doInBackground() {
                return database.getSearchDao().getAll();
            }

            @Override
            public void onComplete(List<SearchSuggestion> result) {
                liveData.postValue(result);
            }
        });
        return liveData;
    }

    public void addLastSearchSuggestion(String text) {
        // The id is just text.hashCode(), since the factor of 1 changes nothing, so the same text
        // always maps to the same id. How a repeated insert of that id is handled is up to the
        // DAO.
        SearchSuggestion searchSuggestion = new SearchSuggestion(
                1 * text.hashCode(), 1, text, Calendar.getInstance().getTime());
        DatabaseManager.startDatabaseTask(new DatabaseManager.TaskListener<Void>() {
            @Override
            public Void doInBackground() {
                database.getSearchDao().insert(searchSuggestion);
                // The count is read after the insert, so it already includes the new row. For
                // example, 50 rows plus this one gives 51, which is above 50, so one row from
                // getLastSearch is deleted and 50 remain. Only one row is removed per call.
                int suggCount = database.getSearchDao().getSearchSuggestionsCount();
                final int MAX_SUGG_SIZE = 50;
                if (suggCount > MAX_SUGG_SIZE) {
                    SearchSuggestion last = database.getSearchDao().getLastSearch();
                    database.getSearchDao().delete(last);
                }
                return null;
            }

            @Override
            public void onComplete(Void result) {

            }
        });
    }

    public void removeSuggestions(SearchSuggestion suggestion) {
        DatabaseManager.startDatabaseTask(new DatabaseManager.TaskListener<Void>() {
            @Override
            public Void doInBackground() {
                database.getSearchDao().delete(suggestion);
                return null;
            }

            @Override
            public void onComplete(Void result) {

            }
        });
    }

    public LiveData<List<SearchSuggestion>> clearAllSearchHistory() {
        MutableLiveData<List<SearchSuggestion>> liveData = new MutableLiveData<>();
        DatabaseManager.startDatabaseTask(new DatabaseManager.TaskListener<List<SearchSuggestion>>() {
            @Override
            public List<SearchSuggestion> doInBackground() {
                // The rows are read first so that the same list can be deleted and then handed
                // back to observers through the returned LiveData.
                List<SearchSuggestion> suggestions = database.getSearchDao().getAllSearchHistory();
                database.getSearchDao().delete(suggestions);
                return suggestions;
            }

            @Override
            public void onComplete(List<SearchSuggestion> result) {
                liveData.setValue(result);
            }
        });
        return liveData;
    }

}
