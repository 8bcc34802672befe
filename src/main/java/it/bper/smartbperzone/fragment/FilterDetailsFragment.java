/*
 * Shows the detail page of one product filter: the categories, the characteristics, or one detail
 * filter's values, chosen by the filter type held in the activity-scoped ProductListViewModel.
 * Each list's adapter calls getProductListWithFilters on change. The view model's product list
 * response then drives the DownloadOptionsLayout and, on success, refreshes the list that matches
 * the current type. The fragment is shown and hidden rather than recreated, so onHiddenChanged
 * repeats the view switch and data refresh each time it reappears.
 */
package it.bper.smartbperzone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.adapter.filter.CategoryFilterAdapter;
import it.bper.smartbperzone.adapter.filter.CharacteristicFilterAdapter;
import it.bper.smartbperzone.adapter.filter.DetailFilterAdapter;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;
import it.bper.smartbperzone.viewmodel.ProductListViewModel;

public class FilterDetailsFragment extends BaseFragment {

    public static final String TAG = "FilterDetailsFragment";

    @BindView(R.id.rcv_categories)
    RecyclerView rcvCategories;
    @BindView(R.id.rcv_characteristics)
    RecyclerView rcvCharacteristics;
    @BindView(R.id.rcv_details)
    RecyclerView rcvDetails;
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.dol)
    DownloadOptionsLayout dol;
    @BindView(R.id.txv_filter_detail_title)
    TextView txvFilterDetailTitle;

    /**
     * Shared with the other fragments of the activity; the filter type, the current filters and
     * the list request all live there.
     */
    private ProductListViewModel viewModel;
    /**
     * Set only by newInstance; a fragment recreated by the system keeps it null, and the back
     * click then does nothing.
     */
    private OnFilterDetailsFragmentListener listener;
    private CategoryFilterAdapter categoryFilterAdapter;
    private CharacteristicFilterAdapter characteristicFilterAdapter;
    private DetailFilterAdapter detailFilterAdapter;

    public static FilterDetailsFragment newInstance(OnFilterDetailsFragmentListener listener) {

        FilterDetailsFragment fragment = new FilterDetailsFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filters_details, container, false);
        // Must run before anything below touches the bound fields.
        ButterKnife.bind(this, view);

        viewModel = new ViewModelProvider(requireActivity()).get(ProductListViewModel.class);

        // Registered before the adapters are built. This works because LiveData delivers to a
        // view-lifecycle observer only once that lifecycle is started, which happens after
        // onCreateView returns and the adapters exist.
        viewModel.getProductListResponse().observe(getViewLifecycleOwner(), productListResponseResource -> {
            if (productListResponseResource != null) {
                switch (productListResponseResource.getStatus()) {
                    case LOADING:
                        dol.setLoadingWithOverlay();
                        break;
                    case SUCCESS:
                        dol.setLoaded();
                        // Only the list for the current type is refreshed; the other two keep
                        // their old data until their type becomes current.
                        switch (viewModel.getFilterType()) {
                            case CATEGORY: {
                                if (viewModel.getCategoryFilter() != null) {
                                    // A null filter for the current type leaves that list as it
                                    // was.
                                    categoryFilterAdapter.swap(viewModel.getCategoryFilter().getFacets());
                                }
                                break;
                            }
                            case CHARACTERISTIC: {
                                if (viewModel.getCharacteristicFilter() != null) {
                                    characteristicFilterAdapter.swap(viewModel.getCharacteristicFilter().getFacets());
                                }
                                break;
                            }
                            case DETAILS: {
                                if (viewModel.getFilter() != null) {
                                    detailFilterAdapter.swap(viewModel.getFilter());
                                }
                                break;
                            }
                        }
                        break;
                    case ERROR:
                        // Every failure replaces the content with the generic filters error; error
                        // kinds are not told apart.
                        dol.setEmpty(R.string.error_filters_generic);
                        break;
                }
            }
        });

        // All three adapters report a change the same way: a new product list request with the
        // current filters, whose result comes back through the observer above.
        categoryFilterAdapter = new CategoryFilterAdapter(getActivity(), () -> viewModel.getProductListWithFilters());
        rcvCategories.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list scrolls with its parent instead of on its own.
        rcvCategories.setNestedScrollingEnabled(false);
        rcvCategories.setAdapter(categoryFilterAdapter);

        characteristicFilterAdapter = new CharacteristicFilterAdapter(getActivity(), new CharacteristicFilterAdapter.OnChangeListener() {
            @Override
            public void onChange() {
                viewModel.getProductListWithFilters();
            }
        });
        rcvCharacteristics.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvCharacteristics.setNestedScrollingEnabled(false);
        rcvCharacteristics.setAdapter(characteristicFilterAdapter);

        detailFilterAdapter = new DetailFilterAdapter(getActivity(), new DetailFilterAdapter.OnChangeListener() {
            @Override
            public void onChange() {
                viewModel.getProductListWithFilters();
            }
        });
        rcvDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvDetails.setNestedScrollingEnabled(false);
        rcvDetails.setAdapter(detailFilterAdapter);

        imvBack.setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onHidden();
            }
        });

        // Picks the visible list and title once at creation; onHiddenChanged repeats this on later
        // shows.
        showCurrentView();

        return view;
    }

    /**
     * Shows exactly one of the three lists for the current filter type. The details title comes
     * from the view model's filter string, and the other two titles from fixed strings. A type
     * outside these three cases changes nothing.
     */
    private void showCurrentView() {
        switch (viewModel.getFilterType()) {
            case CATEGORY: {
                rcvCategories.setVisibility(View.VISIBLE);
                rcvCharacteristics.setVisibility(View.GONE);
                rcvDetails.setVisibility(View.GONE);
                txvFilterDetailTitle.setText(R.string.categories);
                break;
            }
            case CHARACTERISTIC: {
                rcvCategories.setVisibility(View.GONE);
                rcvCharacteristics.setVisibility(View.VISIBLE);
                rcvDetails.setVisibility(View.GONE);
                txvFilterDetailTitle.setText(R.string.characteristics);
                break;
            }
            case DETAILS: {
                rcvCategories.setVisibility(View.GONE);
                rcvCharacteristics.setVisibility(View.GONE);
                rcvDetails.setVisibility(View.VISIBLE);
                txvFilterDetailTitle.setText(viewModel.getFilterString());
                break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On reappearing, the filter type may differ from the last time the fragment was shown.
        // The visible list and its data are therefore reset from the view model without waiting
        // for a new response.
        if (!hidden) {
            showCurrentView();
            switch (viewModel.getFilterType()) {
                case CATEGORY: {
                    if (viewModel.getCategoryFilter() != null) {
                        categoryFilterAdapter.swap(viewModel.getCategoryFilter().getFacets());
                    }
                    break;
                }
                case CHARACTERISTIC: {
                    if (viewModel.getCharacteristicFilter() != null) {
                        characteristicFilterAdapter.swap(viewModel.getCharacteristicFilter().getFacets());
                    }
                    break;
                }
                case DETAILS: {
                    if (viewModel.getFilter() != null) {
                        detailFilterAdapter.swap(viewModel.getFilter());
                    }

                    break;
                }
            }
        }
    }

    /**
     * Implemented by the host, which is told through onHidden when the back image is tapped.
     */
    public interface OnFilterDetailsFragmentListener {

        void onHidden();
    }
}
