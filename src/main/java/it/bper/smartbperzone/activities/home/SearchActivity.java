/*
 * Shows a search field over the user's stored searches and opens the product list for the chosen
 * term. The view model supplies the stored searches once; the adapter keeps them and narrows them
 * to the field's current text. A tap on a row searches with it, the edit icon copies it into the
 * field, and the delete icon removes it from both storage and the adapter. A submitted query and a
 * tapped row both go through search, which trims the term, starts ProductsListActivity and closes
 * this screen.
 */
package it.bper.smartbperzone.activities.home;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import it.bper.model.database.entity.SearchSuggestion;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.activities.product.ProductsListActivity;
import it.bper.smartbperzone.adapter.home.SearchSuggestionsAdapter;
import it.bper.smartbperzone.databinding.ActivitySearchBinding;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.viewmodel.SearchViewModel;

/**
 * Product search: a search field over the stored searches, filtered while typing. A search opens
 * the product list with ACTION_SEARCH, and the product list stores the term.
 */
public class SearchActivity extends BaseActivity {

    /**
     * Intent extra key for the optional starting term, written by getIntent and read once in
     * onCreate.
     */
    private static final String EXTRA_SEARCH_STRING = "search_string";

    private ActivitySearchBinding binding;
    private SearchViewModel viewModel;
    private SearchSuggestionsAdapter adapter;

    /**
     * searchString is the current term, to change it; null or empty starts a new search.
     */
    public static Intent getIntent(Context context, String searchString) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_SEARCH_STRING, searchString);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineToolbar(binding.toolbar, true, true);

        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        adapter = new SearchSuggestionsAdapter(new SearchSuggestionsAdapter.SuggestionsListener() {
            @Override
            public void onSuggestionClick(SearchSuggestion suggestion) {
                search(suggestion.getSearchSuggestion());
            }

            @Override
            public void onEditSuggestionClick(SearchSuggestion suggestion) {
                // false puts the text into the field without submitting it, so the user can still
                // change it before searching.
                binding.searchView.setQuery(suggestion.getSearchSuggestion(), false);
            }

            @Override
            public void onDeleteSuggestionClick(SearchSuggestion suggestion) {
                // The row is removed from storage through the view model and from the adapter at
                // once, so the list does not wait for the stored searches to be loaded again.
                viewModel.deleteSuggestion(suggestion);
                adapter.remove(suggestion);
            }

            @Override
            public void emptyList(boolean isEmpty) {
                // The adapter reports whether it has rows left; when it has none, the empty text
                // replaces the header.
                binding.txvEmptySearch.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                binding.lltHeader.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }
        });
        binding.rcvSearchSuggestions.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvSearchSuggestions.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(this));
        binding.rcvSearchSuggestions.setAdapter(adapter);

        // The stored searches arrive once; the field's text then filters them.
        viewModel.getSuggestionsResponse().observe(this, suggestions -> {
            if (suggestions != null) {
                adapter.replaceAll(suggestions);
                // The field's text is applied again here, so a term placed in the field from the
                // intent, before the list arrived, still narrows it.
                adapter.getFilter().filter(getQuery());
            }
        });

        // Each tap asks the view model to delete the whole history; the returned LiveData carries
        // the deleted entries, which are then taken out of the adapter.
        binding.btnClearSuggestions.setOnClickListener(v ->
                viewModel.clearAllSearchHistory().observe(this, deleted -> {
                    if (deleted != null) {
                        adapter.remove(deleted);
                    }
                }));

        // Opens the search field expanded instead of showing only its icon.
        binding.searchView.setIconified(false);
        String searchString = getIntent().getStringExtra(EXTRA_SEARCH_STRING);
        if (!TextUtils.isEmpty(searchString)) {
            // This runs before the text listener is attached, so only the suggestions observer
            // above applies the term as a filter.
            binding.searchView.setQuery(searchString, false);
        }
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                // true tells SearchView the submit was handled here.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A null text is passed to the filter as an empty string.
                adapter.getFilter().filter(newText == null ? "" : newText);
                return true;
            }
        });
        // Closing the field leaves the screen.
        binding.searchView.setOnCloseListener(() -> {
            finish();
            return true;
        });
    }

    /**
     * Returns the field's text, or an empty string when it has none.
     */
    private String getQuery() {
        CharSequence query = binding.searchView.getQuery();
        return query == null ? "" : query.toString();
    }

    /**
     * Blank terms are ignored. This screen closes, so Back from the results goes to the screen that
     * opened the search.
     */
    private void search(String text) {
        if (text == null || TextUtils.isEmpty(text.trim())) {
            return;
        }
        // The keyboard is hidden before this screen is left.
        hideKeyboard();
        Intent intent = new Intent(this, ProductsListActivity.class);
        intent.setAction(Intent.ACTION_SEARCH);
        // The term is sent trimmed, e.g. "  shoes " goes out as "shoes".
        intent.putExtra(SearchManager.QUERY, text.trim());
        startActivity(intent);
        finish();
    }

    @Override
    public boolean hasToolbarCartIcon() {
        // This screen shows no cart icon in its toolbar.
        return false;
    }
}
