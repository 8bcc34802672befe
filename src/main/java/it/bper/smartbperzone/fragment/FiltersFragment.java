/*
 * Shows the one-page filter list and the sort choice for the product list held in the
 * activity-scoped ProductListViewModel. Taps in the filter adapter go to the view model, which
 * opens a detail filter or requests a new product list. The filters LiveData then updates the
 * selected-count text and the list. The product list response drives the DownloadOptionsLayout and
 * resyncs the sort radio group. The back image and the check-products button both call the
 * listener's onClose.
 */
package it.bper.smartbperzone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.bper.model.server.Filter;
import it.bper.model.utils.Keys;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.adapter.filter.OnePageFilterAdapter;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;
import it.bper.smartbperzone.viewmodel.ProductListViewModel;

public class FiltersFragment extends BaseFragment {

    public static final String TAG = "FiltersFragment";

    @BindView(R.id.txv_filter_title)
    TextView txvFilterTitle;
    @BindView(R.id.txv_sort_title)
    TextView txvSortTitle;
    @BindView(R.id.txv_filters_selected)
    TextView txvFiltersSelected;
    @BindView(R.id.btn_check_products)
    TextView btnCheckProducts;
    @BindView(R.id.rcv_filters)
    RecyclerView rcvFilters;
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.dol)
    DownloadOptionsLayout dol;
    @BindView(R.id.coordinator_container)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.radio_group_sort)
    RadioGroup radioGroupSort;

    private ProductListViewModel viewModel;
    /**
     * Set only through newInstance; every use checks for null, so a fragment without a listener
     * silently skips these callbacks.
     */
    private OnFiltersFragmentListener listener;

    public static FiltersFragment newInstance(OnFiltersFragmentListener listener) {

        FiltersFragment filtersFragment = new FiltersFragment();
        filtersFragment.listener = listener;
        return filtersFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filters, container, false);
        ButterKnife.bind(this, view);

        CustomViewUtils.setBoldCustomFont(requireActivity(), txvFilterTitle);
        CustomViewUtils.setBoldCustomFont(requireActivity(), txvSortTitle);

        viewModel = new ViewModelProvider(requireActivity()).get(ProductListViewModel.class);
        // Sets the radio group to the stored sort before any response arrives; the success branch
        // below repeats this after each load.
        switchGetSelectedSort();
        OnePageFilterAdapter onePageFilterAdapter = new OnePageFilterAdapter(getActivity(), new OnePageFilterAdapter.FilterAdapterListener() {
            @Override
            public void onCategoryFilterClick() {
                viewModel.onCategoryFilterClick();
            }

            @Override
            public void onCharacteristicFilterClick() {
                viewModel.onCharacteristicFilterClick();
            }

            @Override
            public void onDetailsFilterClick(Keys.FilterKey key) {
                viewModel.onDetailsFilterClick(key);
            }

            @Override
            public void onFilterSelected() {
                viewModel.getProductListWithFilters();
            }
        }, viewModel.isSearch(), viewModel.isGenderFilterEnabled());
        // Callback from the view model. It always clears the spinner, but shows the no-products
        // snackbar only while the fragment is attached and not hidden.
        viewModel.setFiltersResponseListener(() -> {
            dol.setLoaded();
            if (isAdded() && !isHidden()) {
                showSnackBar(R.string.error_no_products_with_filters, coordinatorLayout);
            }
        });
        viewModel.getFiltersObservable().observe(getViewLifecycleOwner(), list -> {
             if (list != null) {
                 if (!list.isEmpty()) {
                     // Sums the selected facets across all filters. For example, filters with 2
                     // and 1 selected give 3 and the formatted selected-count text, while a total
                     // of 0 shows the no-filters text.
                     int facetSelectedCount = 0;
                     for (Filter filter : list) {
                         facetSelectedCount += filter.getFacetsSelectedCount();
                     }
                     if (facetSelectedCount > 0) {
                         txvFiltersSelected.setText(getString(R.string.filters_selected_formatted,
                                 facetSelectedCount));
                     } else {
                         txvFiltersSelected.setText(R.string.no_filters_selected);
                     }

                     onePageFilterAdapter.swap(list);
                     // Setting the adapter again after swap makes the RecyclerView rebind every
                     // row from the new list.
                     rcvFilters.setAdapter(onePageFilterAdapter);

                     // Reports only whether any facet is selected, not the count.
                     if (listener != null) {
                         listener.onFiltersSelectionChange(facetSelectedCount > 0);
                     }
                 }
                 // Also runs for an empty list, which keeps the old text and rows but still ends
                 // the loading state.
                 dol.setLoaded();
             }
         });

        viewModel.getProductListResponse().observe(getViewLifecycleOwner(), productListResponseResource -> {
            if (productListResponseResource != null) {
                switch (productListResponseResource.getStatus()) {
                    case SUCCESS:
                        dol.setLoaded();
                        // A reload may come with a changed sort, so the radio group is resynced
                        // from the view model.
                        switchGetSelectedSort();
                        break;
                    case LOADING:
                        dol.setLoadingWithOverlay();
                        break;
                    case ERROR:
                        dol.setEmpty(R.string.error_filters_generic);
                        break;
                }
            }
        });

        rcvFilters.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvFilters.setNestedScrollingEnabled(false);
        rcvFilters.setAdapter(onePageFilterAdapter);

        // Both buttons only close the page; the filters already applied stay in the view model.
        btnCheckProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        return view;
    }

    /**
     * Wired to the clear button by ButterKnife.bind; the resulting list update arrives through the
     * filters observer.
     */
    @OnClick(R.id.btn_clear_filters)
    void onClearFiltersClick() {
        viewModel.clearFilters();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public interface OnFiltersFragmentListener {

        void onFiltersSelectionChange(boolean anyFilterSelected);

        void onClose();
    }

    /**
     * Maps the view model's sort to the matching radio button, and DEFAULT clears every check so
     * no option appears chosen. A sort value outside these five leaves the group as it was.
     */
    public void switchGetSelectedSort() {
        switch(viewModel.getSelectedSort()) {
            case DEFAULT:
                radioGroupSort.clearCheck();
                break;
            case NEW_ARRIVALS:
                radioGroupSort.check(R.id.radio_sort_new_arrivals);
                break;
            case PROMO:
                radioGroupSort.check(R.id.radio_sort_promo);
                break;
            case PRICE_INC:
                radioGroupSort.check(R.id.radio_sort_price_inc);
                break;
            case PRICE_DEC:
                radioGroupSort.check(R.id.radio_sort_price_dec);
                break;
        }
    }
}
