/*
 * Shows a paginated product grid that the activity-scoped ProductListViewModel fetches page by
 * page, with pull-to-refresh, a retry footer, a scroll-to-top button and share/filter menu items.
 * downloadProducts asks the view model for a page, or shows a connection error when offline. The
 * view model's LiveData then delivers LOADING, SUCCESS or ERROR states to productListResponse,
 * which drives the adapter's loading, error and empty footers and hands data to showProducts.
 * Three flags are shared between the scroll listener and the response handlers: isDownloading,
 * isError and hasReachedLimit. They stop new page requests while one is running, after an error
 * and after the last page.
 */
package it.bper.smartbperzone.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.GenericResponse;
import it.bper.model.database.entity.Product;
import it.bper.model.server.NewProductList;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.product.ProductDetailsActivity;
import it.bper.smartbperzone.adapter.product.ProductPaginationAdapter;
import it.bper.smartbperzone.databinding.FragmentProductsListBinding;
import it.bper.smartbperzone.utils.AnalyticsUtils;
import it.bper.smartbperzone.utils.CrashlyticsUtils;
import it.bper.smartbperzone.utils.RemoteConfigUtils;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.ProductListViewModel;

import java.util.Date;

/**
 * Fragment to show products data
 *
 * @see ProductListViewModel
 * @see Product
 */
public class ProductsListFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the share text; the menu reads it back both to
     * decide whether the share item is visible and to build the shared message.
     */
    private final static String SHARE_TEXT_KEY = "share_text";

    private ProductPaginationAdapter productAdapter;

    private FragmentProductsListBinding binding;
    private ProductListViewModel viewModel;
    private GridLayoutManager layoutManager;

    /**
     * Starts true so the scroll listener cannot ask for a page before a first response clears it;
     * LOADING sets it and SUCCESS or ERROR clear it.
     */
    private boolean isDownloading = true;
    /**
     * Set when the server answers NOT_FOUND; the next downloadProducts then clears the view
     * model's filters before requesting. Every non-null response resets it first.
     */
    private boolean isFilterError = false;

    /**
     * True once a page arrives with no list or fewer than 20 products, after which scrolling stops
     * asking for more.
     */
    private boolean hasReachedLimit;
    /**
     * Set on ERROR so scrolling does not keep retrying on its own; the footer's retry listener or
     * a pull-to-refresh starts the next attempt, and LOADING or SUCCESS clear it.
     */
    private boolean isError;
    /**
     * Kept so onCreateOptionsMenu can restore the icon chosen by reloadFiltersIcon when the menu
     * is rebuilt.
     */
    private boolean filtersSelected = false;

    /**
     * Null until the options menu has been created, which is why both icon updates check it.
     */
    private MenuItem mniFilter;

    public ProductsListFragment() { }

    /**
     * Return a fragment
     *
     * @param shareText text to be shared
     * @return fragment
     */
    public static ProductsListFragment newInstance(String shareText) {
        ProductsListFragment productsListFragment = new ProductsListFragment();

        // Kept in the arguments bundle rather than a field so the text is still there when the
        // system recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString(SHARE_TEXT_KEY, shareText);
        productsListFragment.setArguments(bundle);
        return productsListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentProductsListBinding.inflate(inflater, container, false);

        // Taken from the activity's provider, so offset, filters and search state are the same
        // instance for anything else using that activity and outlive this fragment's view.
        viewModel = new ViewModelProvider(requireActivity()).get(ProductListViewModel.class);
        // Bound to the view lifecycle, so no response is delivered after onDestroyView has nulled
        // the binding.
        viewModel.getProductListResponse().observe(getViewLifecycleOwner(), this::productListResponse);

        if (getResources().getBoolean(R.bool.is_landscape)) {
            layoutManager = new GridLayoutManager(getActivity(), 4);
        }
        else {
            layoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.product_columns_number));
        }
        // Footer rows (loading, error, empty) fill the whole row and each product takes one cell;
        // with 2 columns a footer spans 2.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return productAdapter.isFooter(position) ? layoutManager.getSpanCount() : 1;
            }
        });

        binding.rcvProducts.setHasFixedSize(true);
        binding.rcvProducts.setLayoutManager(layoutManager);
        binding.rcvProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Holds the index of the last visible item, not a count. With 40 items, reaching
                // index 35 meets the "total minus 5" threshold and asks for the next page.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = productAdapter.getItemCount();

                if (!hasReachedLimit && visibleItemCount >= totalItemCount - 5 && !isDownloading && !isError) {
                    downloadProducts(false);
                }
            }
        });

        productAdapter = new ProductPaginationAdapter(getActivity(), new ProductPaginationAdapter.ProductInteractionListener() {
            @Override
            public void onProductClick(int productId, Date validFrom) {
                startActivity(ProductDetailsActivity.getIntent(getActivity(), productId, validFrom.getTime()));
            }
        });
        // Retrying from the error footer asks for the next page without clearing what is already
        // shown.
        productAdapter.setActualRetryListener(v -> downloadProducts(false));
        binding.rcvProducts.setAdapter(productAdapter);

        binding.fabSwipeUp.setOnClickListener(view -> binding.rcvProducts.smoothScrollToPosition(0));
        binding.rcvProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is false only at the very top, so the scroll-to-top
                // button is hidden there and shown anywhere below.
                if (!binding.rcvProducts.canScrollVertically(-1))
                    binding.fabSwipeUp.hide();
                else
                    binding.fabSwipeUp.show();
            }
        });

        // Pull-to-refresh passes true so the list is rebuilt from the first page.
        binding.srlSwipeContainer.setOnRefreshListener(() -> downloadProducts(true));

        // Primo caricamento dati
        downloadProducts(true);

        return binding.getRoot();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Rebuilds the grid with the column count for the new orientation; this callback runs only
        // when the activity handles the change instead of being recreated.
        super.onConfigurationChanged(newConfig);

        if (getResources().getBoolean(R.bool.is_landscape)) {
            layoutManager = new GridLayoutManager(getActivity(), 4);
        }
        else {
            layoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.product_columns_number));
        }
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return productAdapter.isFooter(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        // Swapping the layout manager re-lays out the existing adapter items in the new column
        // count without reloading them.
        binding.rcvProducts.setLayoutManager(layoutManager);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.fragment_product_list, menu);

        mniFilter = menu.findItem(R.id.mni_filter);

        String shareText = null;
        if (getArguments() != null)
            shareText = getArguments().getString(SHARE_TEXT_KEY);
        // The share item is visible only when a non-empty share text was given to newInstance.
        menu.findItem(R.id.mni_share).setVisible(!TextUtils.isEmpty(shareText));

        menu.findItem(R.id.mni_filter).setVisible(RemoteConfigUtils.areFiltersEnabled());
        // Shows the change-search item only in search mode, while remote config decides whether
        // filtering is offered at all.
        menu.findItem(R.id.mni_change_search).setVisible(viewModel.isSearch());

        if (filtersSelected) {
            if (mniFilter != null)
                mniFilter.setIcon(R.drawable.ic_filter_active);
        } else {
            if (mniFilter != null)
                mniFilter.setIcon(R.drawable.ic_filter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the localized share prefix followed by the stored text and logs the deal id; the
        // result still comes from super, so the item is not reported as handled here.
        if (item.getItemId() == R.id.mni_share) {
            String shareText = null;

            if (getArguments() != null)
                shareText = getArguments().getString(SHARE_TEXT_KEY);

            if (!TextUtils.isEmpty(shareText)) {
                Utils.shareSimpleText(getActivity(), getString(R.string.label_condividi_title), getString(R.string.share_text) + shareText);
                AnalyticsUtils.logShareDealEvent(getActivity(), viewModel.getDealId());
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Lets the owner switch the filter icon between active and plain; the state is stored so a
     * later menu rebuild keeps it.
     */
    public void reloadFiltersIcon(boolean areFiltersSelected) {
        filtersSelected = areFiltersSelected;

        if (areFiltersSelected) {
            if (mniFilter != null)
                mniFilter.setIcon(R.drawable.ic_filter_active);
        } else {
            if (mniFilter != null)
                mniFilter.setIcon(R.drawable.ic_filter);
        }
    }

    /**
     * This method is used to get a new page of the product list from server
     *
     * @param isClearRequested is true if we have to refresh the data
     */
    private void downloadProducts(boolean isClearRequested) {
        // Online, a pending NOT_FOUND first drops the filters, then the page request's outcome
        // arrives through the LiveData observer. Offline, a refresh empties the list, resets the
        // offset and stops the spinner, and every offline call shows the connection error footer.
        if (Utils.isDeviceConnected(requireActivity())) {
            if (isFilterError) {
                viewModel.clearFilters();
            }
            viewModel.getProductList(isClearRequested);
        }
        else {
            if (isClearRequested) {
                productAdapter.clear();

                // Resetting the offset makes the next successful download start again from the
                // first page.
                viewModel.clearOffset();

                binding.srlSwipeContainer.setRefreshing(false);
            }

            productAdapter.showError(getString(R.string.error_connection));
        }

    }

    /**
     * This method handle the products list service response
     * @param productsResponse products server response
     *
     * @see NewProductList
     */
    private void productListResponse(GenericResponse<NewProductList> productsResponse) {
        // Null emissions are ignored and leave every flag unchanged.
        if (productsResponse != null) {
            isFilterError = false;

            switch (productsResponse.getStatus()) {
                case LOADING:
                    isDownloading = true;

                    isError = false;

                    // During pull-to-refresh the spinner already shows progress, so the footer
                    // spinner and the first-page clearing apply only to first or scroll-driven
                    // loads; refreshed items are cleared later in showProducts.
                    if (!binding.srlSwipeContainer.isRefreshing()) {
                        productAdapter.showLoading();

                        if (viewModel.getActualOffset() == 0)
                            productAdapter.clear();
                    }
                    break;

                case SUCCESS:
                    // A SUCCESS without data does not break here and falls through into the ERROR
                    // branch, so it is reported and shown as a server error.
                    if (productsResponse.getData() != null) {
                        showProducts(productsResponse.getData());
                        break;
                    }

                case ERROR:
                    isDownloading = false;

                    binding.srlSwipeContainer.setRefreshing(false);

                    isError = true;

                    // Every error is reported with entity, URL and offset; false separates it from
                    // the empty-first-page report in showProducts, which passes true.
                    CrashlyticsUtils.reportProductListServerError(viewModel.getEntity(), viewModel.getEntityUrl(), viewModel.getActualOffset(), false, productsResponse.getServerError());

                    if (productsResponse.getServerError() != null) {
                        switch (productsResponse.getServerError().getServerErrorType()) {
                            case NOT_FOUND:
                                // Marks the failure so the next downloadProducts drops the
                                // filters, and tells the user there are too many filters.
                                isFilterError = true;

                                productAdapter.showError(getString(R.string.error_too_much_filter));
                                break;

                            case CONNECTION:
                                productAdapter.showError(getString(R.string.error_connection));
                                break;

                            default:
                                productAdapter.showError(getString(R.string.error_comm_server));
                                break;
                        }
                    }
                    else {
                        productAdapter.showError(getString(R.string.error_comm_server));
                    }
                    break;
            }
        }
    }

    /**
     * This method will update the UI based on the products list
     * @param productList products list server data
     *
     * @see NewProductList
     */
    private void showProducts(@NonNull NewProductList productList) {
        isDownloading = false;

        isError = false;

        // A page of 20 products leaves more pages possible; a page of 7, or no list at all, is
        // treated as the last one.
        hasReachedLimit = productList.getProducts() == null || productList.getProducts().size() < 20;

        //Flag dati vuoti
        boolean isEmpty = true;
        if (productList.getProducts() != null && !productList.getProducts().isEmpty())
            isEmpty = false;

        //Check sulla prima lista appena scaricata per controllare se mostrare i filtri.
        viewModel.setFiltersEnabled(!(viewModel.isFirstTime() && isEmpty));

        // Only an empty first page outside search mode is reported, with the empty flag set and no
        // server error.
        if (isEmpty && viewModel.getActualOffset() == 0 && !viewModel.isSearch())
            CrashlyticsUtils.reportProductListServerError(viewModel.getEntity(), viewModel.getEntityUrl(), viewModel.getActualOffset(), true, null);

        //Elementi da mostrare all'utente ed eventuale elemento vuoto da inserire

        if (viewModel.getActualOffset() == 0) {  //offset 0 (primo scarico dati)
            // A refresh keeps the old items on screen while loading, so they are removed only now
            // that the new first page has arrived.
            if (binding.srlSwipeContainer.isRefreshing())
                productAdapter.clear();

            if (isEmpty) {
                // An empty first page passes no filters with true; a non-empty one passes the
                // page's own filters with false.
                viewModel.setFilters(null,true); //filtri
                StringBuilder emptyMessage = new StringBuilder();
                if (viewModel.isSearch())
                    emptyMessage.append(getString(R.string.search_no_result));
                else
                    emptyMessage.append(getString(R.string.no_products));

                productAdapter.showEmpty(emptyMessage.toString());
            } else {
                viewModel.setFilters(productList.getFilters(), false); //filtri
            }
        }

        if (!isEmpty) { //se elementi da mostrare
            // Search events are logged only for users who are not logged in; the hit flag is true
            // in this branch because the list is non-empty.
            if(!viewModel.isLogged() && viewModel.isSearch())
                AnalyticsUtils.logSearchEvent(getActivity(), viewModel.getSearchString(), !(productList.getProducts() == null || productList.getProducts().isEmpty()));

            // The offset advances only when products arrived, so an empty page leaves it where it
            // was.
            viewModel.updateOffset();

            productAdapter.addAll(productList.getProducts(), hasReachedLimit);
        } else if (viewModel.getActualOffset() > 0) { //altrimenti se non primo scarico dati
            productAdapter.removeFooter(); //piglia il recycler e levagli il footer
        }

        // Runs for every SUCCESS with data, so the refresh spinner stops whether the page was
        // empty or not.
        binding.srlSwipeContainer.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The binding is dropped with the view; nothing that uses it runs afterwards, because the
        // observer is tied to the view lifecycle.
        binding = null;
    }
}
