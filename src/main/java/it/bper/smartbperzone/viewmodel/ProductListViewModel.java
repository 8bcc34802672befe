/*
 * Drives a paged, sortable and filterable product list or search result. getProductList fires a
 * switchMap that builds one repository call from the current fields: the joined filter refine
 * string, search text, sort value, entity key, gender, entity URL, department, page size and
 * offset. Paging is a running offset that updateOffset advances and a filter-driven request
 * resets. setFilters merges the previous selection into a fresh filter list from the server, keeps
 * each filter in a field by key and publishes the list. The filter screen uses filterType and
 * filterKey to pick which Filter and title resource to show, and reaches the UI through
 * FilterInteractionListener.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.database.VentisDatabase;
import it.bper.model.server.Filter;
import it.bper.model.server.NewProductList;
import it.bper.model.utils.Keys;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.repositories.CatalogRepository;
import it.bper.smartbperzone.repositories.SearchRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListViewModel extends AndroidViewModel {

    /**
     * Page size; it is also the offset step, so successive pages start at 0, 20, 40.
     */
    public static final int LIMIT = 20;

    private static final int OFFSET_START = 0;

    private int actualOffset = OFFSET_START;

    private final MutableLiveData<List<Filter>> filters = new MutableLiveData<>();
    private Filter categoryFilter;
    private Filter coloursFilter;
    private Filter sizesFilter;
    private Filter genderFilter;
    private Filter brandFilter;
    private Filter characteristicFilter;

    private int dealId;

    private String entityUrl;
    private Keys.EntityUrlKey entityUrlKey;
    private String searchString;

    private Keys.FilterKey filterKey;

    private String departmentId;

    private FilterType filterType;

    /**
     * One-shot flag consumed by isFirstTime and restored to true by clearFilters.
     */
    private boolean firstTime = true;

    private boolean areFiltersEnabled = true;
    private boolean isGenderFilterEnabled = true;

    /**
     * Flipped by the first isLogged() call: that call returns false, and every later call returns
     * true.
     */
    private boolean isLogged = false;

    /**
     * value is the sort string passed to the repository; position is an index from 0 to 4 read
     * through getPosition.
     */
    public enum Sort {
        DEFAULT("default", 0),
        NEW_ARRIVALS("newarrivals-desc", 1),
        PROMO("promo-desc", 2),
        PRICE_INC("price-asc", 3),
        PRICE_DEC("price-desc", 4);

        String value;

        private int position;

        Sort(String val, int position) {
            value = val;
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

    }

    private Sort selectedSort = Sort.DEFAULT;

    private Keys.GenderKey gender;

    private final MutableLiveData<Void> productListRequest = new MutableLiveData<>();

    /**
     * The lambda runs each time productListRequest fires, so it captures the fields as they are at
     * that moment; a null entity key or gender is sent as null.
     */
    private final LiveData<GenericResponse<NewProductList>> productListResponse =
            Transformations.switchMap(productListRequest,
                    request -> CatalogRepository.getInstance().getProductList(buildFiltersRequest(),
                            searchString,
                            selectedSort.value,
                            entityUrlKey != null ? entityUrlKey.getValue() : null,
                            gender != null ? gender.getValue() : null,
                            entityUrl,
                            departmentId,
                            LIMIT,
                            actualOffset));


    private FilterInteractionListener filterListener;

    public int getDealId() {
        return dealId;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public interface FilterInteractionListener {
        void onCategoryFilterClick();

        void onCharacteristicFilterClick();

        void onDetailsFilterClick();
    }

    public enum FilterType {
        CHARACTERISTIC,
        CATEGORY,
        DETAILS
    }

    public ProductListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * With fromFilter the offset returns to 0 for a fresh first page; otherwise the current offset
     * is kept, so after two updateOffset calls the request asks for offset 40 with limit 20.
     */
    public void getProductList(boolean fromFilter) {
        if (fromFilter) {
            clearOffset();
        }

        productListRequest.setValue(null);
    }

    public void getProductListWithFilters() {
        getProductList(true);
    }

    public LiveData<GenericResponse<NewProductList>> getProductListResponse() {
        return productListResponse;
    }

    public void setParentInfo(String entityUrl, Keys.EntityUrlKey entityUrlKey, Keys.GenderKey gender, String departmentId) {
        this.entityUrl = entityUrl;
        this.entityUrlKey = entityUrlKey;
        this.gender = gender;
        this.departmentId = departmentId;
    }

    public String getEntity() {
        return entityUrlKey != null ? entityUrlKey.getValue() : null;
    }

    public String getEntityUrl() {
        return entityUrl;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public String getSearchString() {
        return searchString;
    }

    public boolean isSearch() {
        return !TextUtils.isEmpty(searchString);
    }

    public void updateOffset() {
        this.actualOffset += LIMIT;
    }

    public void clearOffset() {
        this.actualOffset = OFFSET_START;
    }

    public int getActualOffset() {
        return this.actualOffset;
    }

    /**
     * Refetches only when the sort actually changes, and always from offset 0 because
     * getProductListWithFilters passes true.
     */
    public void setSelectedSort(Sort sort) {
        if (!selectedSort.equals(sort)) {
            selectedSort = sort;
            getProductListWithFilters();
        }
    }

    public Sort getSelectedSort() {
        return selectedSort;
    }

    public void setFilterListener(FilterInteractionListener listener) {
        this.filterListener = listener;
    }

    public interface FiltersResponseListener {
        void onNoProductsFoundAfterFilter();
    }

    private FiltersResponseListener filtersResponseListener;

    public void setFiltersResponseListener(FiltersResponseListener listener) {
        this.filtersResponseListener = listener;
    }

    public Filter getCategoryFilter() {
        return categoryFilter;
    }

    public Filter getCharacteristicFilter() {
        return characteristicFilter;
    }

    /**
     * In DETAILS mode the choice comes from filterKey, set by onDetailsFilterClick. A key outside
     * the four handled cases falls through; since the type is not CATEGORY, characteristicFilter
     * is returned.
     */
    public Filter getFilter() {
        if (getFilterType() == FilterType.DETAILS) {
            switch (filterKey) {
                case COLOURS:
                    return coloursFilter;
                case SIZES:
                    return sizesFilter;
                case GENDER:
                    return genderFilter;
                case BRAND:
                    return brandFilter;
            }
        }
        if (getFilterType() == FilterType.CATEGORY) {
            return categoryFilter;
        }

        return characteristicFilter;
    }

    /**
     * Uses the same selection rules as getFilter, mapped to the string resource used as the filter
     * title.
     */
    public int getFilterString() {
        if (getFilterType() == FilterType.DETAILS) {
            switch (filterKey) {
                case COLOURS:
                    return R.string.colours;
                case SIZES:
                    return R.string.sizes;
                case GENDER:
                    return R.string.filter_gender;
                case BRAND:
                    return R.string.brand;
            }
        }
        if (getFilterType() == FilterType.CATEGORY) {
            return R.string.categories;
        }

        return R.string.characteristics;
    }

    public void onCategoryFilterClick() {
        filterListener.onCategoryFilterClick();
    }

    public void onCharacteristicFilterClick() {
        filterListener.onCharacteristicFilterClick();
    }

    /**
     * The key is stored before the listener is notified, so code run by the listener sees the new
     * key through getFilter and getFilterString. A listener must be set through setFilterListener
     * first.
     */
    public void onDetailsFilterClick(Keys.FilterKey key) {
        this.filterKey = key;
        filterListener.onDetailsFilterClick();
    }

    public FilterType getFilterType() {
        // A filter type that was never set is treated as CATEGORY.
        return filterType != null ? filterType : FilterType.CATEGORY;
    }

    public void setFilterType(FilterType type) {
        this.filterType = type;
    }

    /**
     * A null list is treated as empty. With cleanFilters and an existing non-empty list, the
     * current list is published again and filtersResponseListener is told nothing matched, so the
     * user keeps their selection. With cleanFilters and no current list, the filters are cleared
     * to null. Otherwise the old selections are carried into the new list.
     */
    public void setFilters(List<Filter> newFilters, boolean cleanFilters) {
        if (newFilters == null) {
            newFilters = new ArrayList<>();
        }

        List<Filter> currentFilters = filters.getValue();

        if (currentFilters != null && !currentFilters.isEmpty() && cleanFilters) {
            filters.setValue(currentFilters);
            filtersResponseListener.onNoProductsFoundAfterFilter();
            return;
        }


        if (cleanFilters) {
            filters.setValue(null);
            return;
        }

        // Collects the selected facets of every current filter by key; filters that share a key
        // add to the same list.
        Map<Keys.FilterKey, List<Filter.Facet>> mappedSelectedFacetsFilters = new HashMap<>();

        // Whole category and characteristic facets are kept so their selected sub-facets can be
        // carried into the matching new facets.
        List<Filter.Facet> categoryFacets = new ArrayList<>();
        List<Filter.Facet> characteristicFacets = new ArrayList<>();

        if (currentFilters != null && !currentFilters.isEmpty()) {
            for (Filter filter : currentFilters) {
                if (filter.getFilterKey() != null) {

                    List<Filter.Facet> selectedFacets = mappedSelectedFacetsFilters.get(filter.getFilterKey());

                    if (selectedFacets == null) {
                        selectedFacets = new ArrayList<>();
                    }

                    selectedFacets.addAll(filter.getFacetsSelected());

                    if (filter.getFilterKey().equals(Keys.FilterKey.CATEGORY)) {
                        categoryFacets.addAll(filter.getFacets());
                    }
                    if (filter.getFilterKey().equals(Keys.FilterKey.CHARACTERISTIC)) {
                        characteristicFacets.addAll(filter.getFacets());
                    }

                    mappedSelectedFacetsFilters.put(filter.getFilterKey(), selectedFacets);
                }
            }
        }

        for (Filter filter : newFilters) {
            if (filter.getFilterKey() != null) {

                List<Filter.Facet> selectedFacets = mappedSelectedFacetsFilters.get(filter.getFilterKey());

                // A new facet that equals a previously selected one is marked selected. For a
                // price facet the old min and max bounds are also copied, so a range the user
                // narrowed stays narrowed after reload.
                if (selectedFacets != null && !selectedFacets.isEmpty()) {
                    for (Filter.Facet newFilterFacet : filter.getFacets()) {
                        if (selectedFacets.contains(newFilterFacet)) {

                            if (newFilterFacet.isPrice()) {
                                Filter.Facet shrinkedFacet = selectedFacets.get(selectedFacets.indexOf(newFilterFacet));

                                newFilterFacet.setMaxSelected(shrinkedFacet.getMaxSelected());
                                newFilterFacet.setMinSelected(shrinkedFacet.getMinSelected());
                            }

                            newFilterFacet.setSelected(true);
                        }

                        // Category sub-facets are restored by finding the same facet among the old
                        // category facets by equals.
                        int categoryIndex = categoryFacets.indexOf(newFilterFacet);
                        if (categoryIndex >= 0 && newFilterFacet.getSubFacets() != null && !newFilterFacet.getSubFacets().isEmpty()) {
                            List<Filter.SubFacet> selectedSubFacets = categoryFacets.get(categoryIndex).getSubFacetsSelected();
                            if (!selectedSubFacets.isEmpty()) {
                                for (Filter.SubFacet newFacetSubFacet : newFilterFacet.getSubFacets()) {
                                    if (selectedSubFacets.contains(newFacetSubFacet)) {
                                        newFacetSubFacet.setSelected(true);
                                    }
                                }
                            }
                        }

                        // Characteristic sub-items are matched by facet name. The loop has no
                        // break, so if several old facets share a name, the last one's selection
                        // is used.
                        if (newFilterFacet.getSubItems() != null && !newFilterFacet.getSubItems().isEmpty()) {
                            List<Filter.SubFacet> selectedSubFacets = new ArrayList<>();
                            for (Filter.Facet characteristicCategory : characteristicFacets) {
                                if (characteristicCategory.getName().equals(newFilterFacet.getName())) {
                                    selectedSubFacets = characteristicCategory.getSubItemsSelected();
                                }
                            }

                            if (!selectedSubFacets.isEmpty()) {
                                for (Filter.SubFacet newFacetSubFacet : newFilterFacet.getSubItems()) {
                                    if (selectedSubFacets.contains(newFacetSubFacet)) {
                                        newFacetSubFacet.setSelected(true);
                                    }
                                }
                            }
                        }
                    }
                }

                // Stores each new filter in its per-key field for getFilter; a key not listed here
                // leaves every field unchanged.
                switch (filter.getFilterKey()) {
                    case COLOURS:
                        coloursFilter = filter;
                        break;
                    case SIZES:
                        sizesFilter = filter;
                        break;
                    case GENDER:
                        genderFilter = filter;
                        break;
                    case BRAND:
                        brandFilter = filter;
                        break;
                    case CATEGORY:
                        categoryFilter = filter;
                        break;
                    case CHARACTERISTIC:
                        characteristicFilter = filter;
                        break;
                }
            }
        }

        // An empty new list does not overwrite the published filters, so the previous list stays
        // observable.
        if (!newFilters.isEmpty()) {
            filters.setValue(newFilters);
        }

    }

    public LiveData<List<Filter>> getFiltersObservable() {
        return filters;
    }

    /**
     * Filters are cleared before the request fires, so buildFiltersRequest returns "" and the list
     * reloads unfiltered from offset 0 with default sort.
     */
    public void clearFilters() {
        clearOffset();
        firstTime = true;
        filters.setValue(null);
        selectedSort = Sort.DEFAULT;
        getProductList(true);
    }

    /**
     * Joins the non-empty refine strings with "|", so filters giving A, "" and B produce "A|B";
     * with no filters the result is "".
     */
    private String buildFiltersRequest() {
        List<Filter> value = filters.getValue();

        if (value == null || value.isEmpty()) {
            return "";
        }

        StringBuilder refine_facets = new StringBuilder();

        for (Filter filter : value) {
            String filterRequestResult = filter.getFilterRefineString();

            if (!filterRequestResult.isEmpty()) {
                if (!TextUtils.isEmpty(refine_facets)) {
                    refine_facets.append("|");
                }

                refine_facets.append(filterRequestResult);
            }

        }

        return refine_facets.toString();
    }

    /**
     * Returns true only once after construction or clearFilters, and false after that.
     */
    public boolean isFirstTime() {
        if (firstTime) {
            firstTime = false;
            return true;
        }

        return false;
    }

    public boolean areFiltersEnabled() {
        return areFiltersEnabled;
    }

    public void setFiltersEnabled(boolean value) {
        this.areFiltersEnabled = value;
    }

    public void setGenderFilterEnabled(boolean value) {
        this.isGenderFilterEnabled = value;
    }

    public boolean isGenderFilterEnabled() {
        return isGenderFilterEnabled;
    }

    public boolean isLogged() {
        if (!isLogged) {
            isLogged = true;
            return false;
        }

        return true;
    }

    public void addSearchSuggestions(String word) {
        // Stores the searched word as a recent suggestion through the database-backed search
        // repository.
        SearchRepository.getInstance(VentisDatabase.getInstance(getApplication())).addLastSearchSuggestion(word);
    }
}
