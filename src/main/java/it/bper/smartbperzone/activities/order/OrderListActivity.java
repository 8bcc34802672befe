/*
 * Lists the user's orders in a grid, loading them in pages by offset as the user scrolls. onCreate
 * wires the response observer, points retry and pull-to-refresh at resetOrders and the scroll
 * listener at downloadOrders, then requests the first page. showOrders appends each page and moves
 * offset forward by OFFSET_INCREMENT only after a full page, while a short page marks the end of
 * the list. The fields offset, hasReachedLimit and isDownloading are shared between the scroll
 * listener and the response handling to decide whether another request may start.
 */
package it.bper.smartbperzone.activities.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.Order;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.adapter.order.OrderAdapter;
import it.bper.smartbperzone.databinding.ActivityOrderListBinding;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.ItemOffsetDecoration;
import it.bper.smartbperzone.viewmodel.OrdersViewModel;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {

    /**
     * Both the offset step and the full-page size: a page with fewer than 6 orders is taken as the
     * last one.
     */
    private static final int OFFSET_INCREMENT = 6;

    private ActivityOrderListBinding binding;

    /**
     * Once set, scrolling requests no more pages until resetOrders clears it.
     */
    private boolean hasReachedLimit;
    /**
     * Set by downloadOrders and cleared when a page is shown or an error arrives, so scroll events
     * cannot start overlapping requests.
     */
    private boolean isDownloading;

    private OrderAdapter adapter;
    private GridLayoutManager gridLayoutManager;

    /**
     * Offset of the next page to request; the value 0 also tells showOrders to empty the list
     * first.
     */
    private int offset;

    public static Intent getIntent(Context context) {
        return new Intent(context, OrderListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityOrderListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        defineBaseToolbar(binding.toolbar.toolbar, R.string.my_orders);

        offset = 0;
        hasReachedLimit = false;
        isDownloading = false;

        OrdersViewModel ordersViewModel = new ViewModelProvider(this).get(OrdersViewModel.class);

        ordersViewModel.getOrderListOffsetResponse().observe(this, response -> {

            if(response!=null) {

                switch (response.getStatus()) {

                    case SUCCESS:
                        onResponseReceived();
                        showOrders(response.getData());
                        break;

                    case ERROR:

                        onResponseReceived();
                        isDownloading = false;

                        if(response.getServerError()!=null) {

                            switch (response.getServerError().getServerErrorType()) {
                                case GENERIC:
                                    binding.dol.setError();
                                    break;
                                case CONNECTION:
                                    binding.dol.setError(getString(R.string.error_connection));
                                    break;
                                case SESSION_FAULT:
                                    showSessionFaultDialog((dialog, which) -> {
                                        setResult(RESULT_SESSION_FAULT);
                                        finish();
                                    });
                                    break;
                            }
                        }

                        break;
                }
            }
        });

        binding.dol.setOnRetryClickListener(v -> resetOrders(ordersViewModel));

        binding.swipeRefreshLayout.setOnRefreshListener(() -> resetOrders(ordersViewModel));

        binding.rcvOrders.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Loads more when the last visible item is within 5 of the end; with 12 items,
                // reaching position 7 triggers a request.
                if (!hasReachedLimit && !isDownloading && gridLayoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 5) {
                    downloadOrders(ordersViewModel);
                }
            }
        });

        setGridLayout();

        CustomViewUtils.setSwipeRefreshLayoutColorScheme(this, binding.swipeRefreshLayout);

        binding.rcvOrders.setLayoutManager(gridLayoutManager);

        // Tapping an order opens its detail with the support row shown.
        adapter = new OrderAdapter(this, orderId -> startActivity(OrderDetailActivity.getIntent(this, orderId)));

        binding.rcvOrders.setAdapter(adapter);

        downloadOrders(ordersViewModel);
    }

    /**
     * Starts again from the first page, which makes showOrders clear the current list.
     */
    private void resetOrders(OrdersViewModel ordersViewModel) {
        hasReachedLimit = false;
        offset = 0;
        downloadOrders(ordersViewModel);
    }

    private void downloadOrders(OrdersViewModel ordersViewModel) {
        isDownloading = true;
        ordersViewModel.getOrderListOffset(offset);
    }

    private void showOrders(List<Order> orders) {

        // Checked before offset moves, so only the first page clears. For example, a first page of
        // 6 moves offset to 6, and a next page of 4 sets hasReachedLimit and leaves offset at 6.
        if(offset == 0) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }

        if(orders == null)
            orders = new ArrayList<>();

        // An empty first page shows the empty state. An empty later page, such as when the total
        // is an exact multiple of 6, falls through and sets hasReachedLimit because 0 < 6.
        if(orders.isEmpty() && offset == 0)
            binding.dol.setEmpty();
        else {

            if (orders.size() < OFFSET_INCREMENT) {
                hasReachedLimit = true;
            }
            else {
                offset = offset + OFFSET_INCREMENT;
            }

            // The adapter receives the end-of-list flag together with the new orders.
            adapter.addAll(orders, hasReachedLimit);
            adapter.notifyDataSetChanged();
        }

        isDownloading = false;
    }

    private void onResponseReceived() {
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.dol.setLoaded();
    }

    private void setGridLayout(){

        // The column count comes from an integer resource.
        gridLayoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.list_item_order_column_number));

        binding.rcvOrders.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.md_distance_4));

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer row spans every column, and every other item takes one column.
                return adapter.isFooter(position) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
