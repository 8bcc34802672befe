/*
 * Lists a department's deals in pages fetched by offset. loadNextPage asks ApiCall.getNewDealList
 * for PAGE_SIZE deals starting at loadedDeals; the scroll listener, the retry row and the first
 * onCreate call all go through it. isLoading, isLastPage and isError decide whether scrolling may
 * start another request, and showPage and showError set them and update the adapter's loading,
 * empty or error row. Swipe-to-refresh resets the paging and raises requestNumber, so answers to
 * requests made before it are ignored. Tapping a deal opens its products, in the deal's own
 * department or else the one passed in the intent.
 */
package it.bper.smartbperzone.activities.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.database.entity.Deal;
import it.bper.model.server.DealListResponse;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.adapter.deal.DealPaginationAdapter;
import it.bper.smartbperzone.databinding.ActivityDealListBinding;
import it.bper.smartbperzone.server.ApiCall;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.AnalyticsUtils;
import it.bper.smartbperzone.utils.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Deals of a department, loaded page by page while the list scrolls. A deal opens its product
 * list.
 */
public class DealListActivity extends BaseActivity {

    private static final String EXTRA_ENTITY_URL = "entity_url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_DEPARTMENT_URL = "department_url";
    /**
     * Deals asked for per request; a page with fewer than this many marks the end of the list.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The next page is asked for when the last visible row is this close to the end.
     */
    private static final int LOAD_THRESHOLD = 3;
    /**
     * The "back to top" button shows once the list is scrolled past this row.
     */
    private static final int FAB_THRESHOLD = 4;

    private ActivityDealListBinding binding;
    private DealPaginationAdapter adapter;
    private String entityUrl;
    private String departmentUrl;
    /**
     * Deals received so far: the offset of the next page.
     */
    private int loadedDeals = 0;
    /**
     * isLoading is true while a request is pending, isLastPage once a short page has arrived, and
     * isError after a failed load; while isError is set, scrolling loads nothing until a retry or
     * refresh.
     */
    private boolean isLoading;
    private boolean isLastPage;
    private boolean isError;
    /**
     * Counts the requests, so that an answer to a request made before a refresh is dropped.
     */
    private int requestNumber = 0;

    /**
     * entityUrl is the department whose deals are listed, departmentUrl the department a deal
     * belongs to when the deal does not say it.
     */
    public static Intent getIntent(Context context, String entityUrl, String title, String departmentUrl) {
        Intent intent = new Intent(context, DealListActivity.class);
        intent.putExtra(EXTRA_ENTITY_URL, entityUrl);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_DEPARTMENT_URL, departmentUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDealListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        entityUrl = getIntent().getStringExtra(EXTRA_ENTITY_URL);
        departmentUrl = getIntent().getStringExtra(EXTRA_DEPARTMENT_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        defineBaseToolbar(binding.toolbar.toolbar, title);
        AnalyticsUtils.logSubHomeClickEvent(this, title);

        // A deal without its own department falls back to the departmentUrl passed in the intent.
        adapter = new DealPaginationAdapter(this, deal -> startActivity(ProductsListActivity.getIntentDeal(this,
                !TextUtils.isEmpty(deal.getDepartmentUrl()) ? deal.getDepartmentUrl() : departmentUrl,
                deal.getUrl(), deal.getName(), deal.getId(), true)));
        // Retry asks for the same page again, since loadedDeals does not change after an error.
        adapter.setActualRetryListener(v -> loadNextPage());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rcvDealList.setLayoutManager(layoutManager);
        binding.rcvDealList.setAdapter(adapter);
        binding.rcvDealList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                // getItemCount can include the loading row. Example: with 20 rows, a load starts
                // once the last visible position reaches 17 (20 - 3).
                if (!isLoading && !isLastPage && !isError && lastVisible >= adapter.getItemCount() - LOAD_THRESHOLD) {
                    loadNextPage();
                }
                // The button shows once the first visible row is position 5 or later.
                if (layoutManager.findFirstVisibleItemPosition() > FAB_THRESHOLD) {
                    binding.fabSwipeUp.show();
                } else {
                    binding.fabSwipeUp.hide();
                }
            }
        });

        // The list starts at the top, so the button starts hidden.
        binding.fabSwipeUp.hide();
        binding.fabSwipeUp.setOnClickListener(v -> binding.rcvDealList.smoothScrollToPosition(0));

        CustomViewUtils.setSwipeRefreshLayoutColorScheme(this, binding.swipe);
        binding.swipe.setOnRefreshListener(this::refresh);

        // The first page is fetched with offset 0.
        loadNextPage();
    }

    private void refresh() {
        // Raising the counter makes pending answers to older requests be dropped; isLoading is
        // cleared so the new request goes out even while an old one is still pending.
        requestNumber++;
        loadedDeals = 0;
        isLoading = false;
        isLastPage = false;
        isError = false;
        adapter.clear();
        adapter.showLoading();
        loadNextPage();
    }

    private void loadNextPage() {
        if (isLoading) return;
        // When offline, no request is made and the error row is shown; isLoading stays false, so
        // retry can try again.
        if (!Utils.isDeviceConnected(this)) {
            showError(getString(R.string.error_connection));
            return;
        }
        isLoading = true;
        isError = false;
        adapter.showLoading();
        // The counter's value when this request is made, compared on its answer.
        final int request = requestNumber;
        ApiCall.getNewDealList(entityUrl, loadedDeals, PAGE_SIZE, new Callback<DealListResponse>() {
            @Override
            public void onResponse(@NonNull Call<DealListResponse> call, @NonNull Response<DealListResponse> response) {
                // The answer is ignored if a refresh happened since the request or the screen is
                // closing.
                if (request != requestNumber || isFinishing()) return;
                isLoading = false;
                binding.swipe.setRefreshing(false);
                // A non-success code or an empty body is shown as a server error.
                if (response.isSuccessful() && response.body() != null) {
                    showPage(response.body().getDeals());
                } else {
                    showError(getString(R.string.error_comm_server));
                }
            }

            @Override
            public void onFailure(@NonNull Call<DealListResponse> call, @NonNull Throwable t) {
                if (request != requestNumber || isFinishing()) return;
                isLoading = false;
                binding.swipe.setRefreshing(false);
                showError(getString(R.string.error_connection));
            }
        });
    }

    /**
     * A page shorter than PAGE_SIZE is the last one, and the loading row goes away.
     */
    private void showPage(List<Deal> deals) {
        // A null list counts as zero deals.
        int count = deals == null ? 0 : deals.size();
        isLastPage = count < PAGE_SIZE;
        // An empty first page shows the empty message and stops any further loading.
        if (loadedDeals == 0 && count == 0) {
            adapter.showEmpty(getString(R.string.deal_list_empty));
            isLastPage = true;
            return;
        }
        // Example: pages of 20, 20 and 7 are fetched at offsets 0, 20 and 40; the 7-deal page is
        // the last and loadedDeals ends at 47.
        loadedDeals += count;
        adapter.addAll(deals, isLastPage);
    }

    private void showError(String message) {
        // Setting isError stops scroll-triggered loads until a retry or a refresh.
        isLoading = false;
        isError = true;
        binding.swipe.setRefreshing(false);
        adapter.showError(message);
    }

    @Override
    public boolean hasToolbarCartIcon() {
        // This screen shows the cart icon in its toolbar.
        return true;
    }
}
