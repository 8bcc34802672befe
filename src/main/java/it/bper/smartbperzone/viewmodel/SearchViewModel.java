/*
 * Exposes stored search suggestions from the database-backed search repository, fetched once as
 * LiveData in the constructor. Deleting one suggestion and clearing the history both go through
 * the same repository singleton. Clearing returns the repository's own LiveData rather than
 * updating the stored one.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import it.bper.model.database.VentisDatabase;
import it.bper.model.database.entity.SearchSuggestion;
import it.bper.smartbperzone.repositories.SearchRepository;

import java.util.List;

public class SearchViewModel extends AndroidViewModel {

    private LiveData<List<SearchSuggestion>> suggestionsResponse;

    public SearchViewModel(@NonNull Application application) {
        super(application);
        suggestionsResponse = SearchRepository.getInstance(VentisDatabase.getInstance(application)).getSuggestions();
    }

    public LiveData<List<SearchSuggestion>> getSuggestionsResponse() {
        return suggestionsResponse;
    }

    public void deleteSuggestion(SearchSuggestion suggestion) {
        SearchRepository.getInstance(VentisDatabase.getInstance(getApplication())).removeSuggestions(suggestion);
    }

    public LiveData<List<SearchSuggestion>> clearAllSearchHistory() {
        return SearchRepository.getInstance(VentisDatabase.getInstance(getApplication())).clearAllSearchHistory();
    }

}
