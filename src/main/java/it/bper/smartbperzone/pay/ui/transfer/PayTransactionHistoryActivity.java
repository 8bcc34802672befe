/*
 * Shows a paged, searchable list of wallet transactions in a vertical RecyclerView. The view
 * model's refreshTransactions loads the data, and a LiveData observer appends each SUCCESS page to
 * a list that backs the adapter. It clears that list when the view model's offset is zero, then
 * advances the offset. Scrolling near the end asks for the next page, while typing a query or
 * receiving a local "pay_notification" broadcast calls refreshTransactions with true. The first
 * load starts in onCreateOptionsMenu, using the request built at the end of onCreate.
 */
package it.bper.smartbperzone.pay.ui.transfer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.bind.util.ISO8601Utils;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityPayTransactionHistoryBinding;
import it.bper.smartbperzone.pay.adapter.PayTransactionsHistoryAdapter;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.result.PayResultHandler;
import it.bper.smartbperzone.pay.server.model.PayWalletTransaction;
import it.bper.smartbperzone.pay.server.model.PayWalletTransactionsRequest;
import it.bper.smartbperzone.pay.view_model.PayTransactionHistoryViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PayTransactionHistoryActivity extends BaseActivity {

    ActivityPayTransactionHistoryBinding binding;

    private PayTransactionHistoryViewModel viewModel;

    private List<PayWalletTransaction> transactionsList;
    private PayTransactionsHistoryAdapter transactionsAdapter;

    /**
     * Starts true so that scroll events before the first response cannot request a page; the
     * observer then sets it from each LOADING, SUCCESS or ERROR status.
     */
    private boolean isDownloading = true;
    /**
     * Set when a SUCCESS page holds fewer than 20 items. It blocks scroll paging until a later
     * full page clears it.
     */
    private boolean hasReachedLimit;
    /**
     * Set by an ERROR response so that scrolling does not keep retrying; the next LOADING or
     * SUCCESS status clears it.
     */
    private boolean isError;

    private BroadcastReceiver receiver;

    private SearchView searchView;

    private MenuItem searchViewItem;

    /**
     * Shared by the scroll listener, the broadcast receiver and the search listener. It is
     * replaced on each query change, so later pages keep the current search text.
     */
    private PayWalletTransactionsRequest transactionsRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayTransactionHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(PayTransactionHistoryViewModel.class);

        defineToolbar(binding.toolbar.toolbar, true, true);
        binding.toolbar.toolbar.setTitle(R.string.pay_transaction_history);

        this.transactionsList = new ArrayList<>();
        // The adapter gets this same list instance, so the observer updates the screen by changing
        // transactionsList and then calling notifyDataSetChanged. The cast holds because the list
        // was just created as an ArrayList.
        this.transactionsAdapter = new PayTransactionsHistoryAdapter((ArrayList<PayWalletTransaction>) this.transactionsList, this);

        LinearLayoutManager transactionsLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.transactionsRecycler.setLayoutManager(transactionsLayoutManager);
        binding.transactionsRecycler.setItemAnimator(null);
        binding.transactionsRecycler.setAdapter(this.transactionsAdapter);

        binding.transactionsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastItem = transactionsLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = PayTransactionHistoryActivity.this.transactionsAdapter.getItemCount();

                // With 40 items loaded, the next page is requested once the last visible position
                // reaches 35, but only if no download is running, no error is pending and the last
                // page was full.
                if (!hasReachedLimit && (lastItem >= (totalItemCount - 5)) && !isDownloading && !isError) {
                    viewModel.refreshTransactions(transactionsRequest, false);
                }
            }
        });

        viewModel.getTransactionsListResponse().observe(this, response -> {
            if (response != null) {
                switch (response.getStatus()) {
                    case SUCCESS:
                        isDownloading = false;
                        isError = false;
                        binding.progressBar.progressBar.setVisibility(View.GONE);

                        List<PayWalletTransaction> downloadedTransactions = response.getData();
                        if (downloadedTransactions != null) {
                            // A page of 12 items marks the end, while a page of exactly 20 leaves
                            // paging open. Null data skips every list update and the offset
                            // advance below.
                            hasReachedLimit = response.getData().size() < 20; // limit

                            if (viewModel.getActualOffset() == 0) { // se ho ricaricato la lista da 0 svuoto la lista
                                this.transactionsList.clear();
                            }

                            this.transactionsList.addAll(response.getData());
                            this.transactionsAdapter.notifyDataSetChanged();

                            // The empty state appears only when nothing is loaded, no query is
                            // typed and the offset is still zero. With a query, an empty result
                            // keeps the search field visible so it can be changed.
                            if (this.transactionsList.isEmpty() && (this.searchView == null || this.searchView.getQuery().length() == 0) && viewModel.getActualOffset() == 0) {
                                binding.emptyMain.setVisibility(View.VISIBLE);
                                if (this.searchView != null && this.searchViewItem != null) {
                                    this.searchViewItem.setVisible(false);
                                    this.searchView.setVisibility(View.GONE);
                                }
                            } else {
                                binding.emptyMain.setVisibility(View.GONE);
                                if (this.searchView != null && this.searchViewItem != null) {
                                    this.searchViewItem.setVisible(true);
                                    this.searchView.setVisibility(View.VISIBLE);
                                }
                            }
                            // Runs after the list is merged, so the offset checks above still see
                            // the offset of the page just received.
                            viewModel.updateOffset();
                        }
                        break;
                    case LOADING:
                        isDownloading = true;
                        isError = false;
                        binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case ERROR:
                        isDownloading = false;
                        isError = true;
                        binding.progressBar.progressBar.setVisibility(View.GONE);
                        PayResultHandler.show(this, response.getServerError());
                        break;
                }
            }
        });

        // Reloads with whatever request is current, including any search text. Exceptions from the
        // reload are printed rather than thrown out of onReceive.
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    viewModel.refreshTransactions(transactionsRequest, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Built last in onCreate with empty search text. onCreateOptionsMenu uses it for the first
        // load.
        this.transactionsRequest = this.getRequest("");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so notifications only trigger reloads while the
        // activity is started.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver, new IntentFilter("pay_notification"));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
        super.onStop();
    }

    /**
     * Builds a request from the current time formatted by Gson's ISO8601Utils, the public key from
     * PayShared, a fixed start date, today's date as yyyy-MM-dd and the search text.
     */
    private PayWalletTransactionsRequest getRequest(String searchText) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        return new PayWalletTransactionsRequest(ISO8601Utils.format(Calendar.getInstance().getTime()), PayShared.getPublicKey(this), "2019-07-15", today, searchText);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pay_menu_search, menu);

        this.searchViewItem = menu.findItem(R.id.mni_search);
        this.searchView = (SearchView) MenuItemCompat.getActionView(this.searchViewItem);
        this.searchView.setQueryHint(getString(R.string.search_hint));
        this.searchView.setMaxWidth(Integer.MAX_VALUE);
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only hides the keyboard focus, because onQueryTextChange has already
                // reloaded for this text.
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke replaces the shared request and reloads. Clearing the field
                // passes an empty string, which gives the same request as the initial unfiltered
                // one.
                PayTransactionHistoryActivity.this.transactionsRequest = getRequest(newText);
                viewModel.refreshTransactions(PayTransactionHistoryActivity.this.transactionsRequest, true);
                return false;
            }
        });
        // Collapsing the item fires onMenuItemActionCollapse, which hides the keyboard. Returning
        // true consumes the close event.
        this.searchView.setOnCloseListener(() -> {
            this.searchViewItem.collapseActionView();
            return true;
        });
        this.searchViewItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                hideKeyboard();
                return true;
            }
        });

        // The first load is started here rather than in onCreate, so searchView and searchViewItem
        // already exist when the observer shows or hides them.
        viewModel.refreshTransactions(this.transactionsRequest, true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mni_search){
            // Expands the search field as soon as the menu item is tapped.
            this.searchView.setIconified(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
