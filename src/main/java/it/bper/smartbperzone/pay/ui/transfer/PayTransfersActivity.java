package it.bper.smartbperzone.pay.ui.transfer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.GenericResponse;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.activities.home.HomeActivity;
import it.bper.smartbperzone.databinding.ActivityPayTransfersBinding;
import it.bper.smartbperzone.pay.adapter.PayTransferAdapter;
import it.bper.smartbperzone.pay.result.PayResultHandler;
import it.bper.smartbperzone.pay.server.model.PayContactAccount;
import it.bper.smartbperzone.pay.server.model.PayPayment;
import it.bper.smartbperzone.pay.view_model.PayAccountsViewModel;
import it.bper.smartbperzone.pay.view_model.PayTransfersViewModel;

import java.util.ArrayList;
import java.util.List;

public class PayTransfersActivity extends BaseActivity {

    ActivityPayTransfersBinding binding;
    private PayTransferAdapter transferAdapter;
    private List<PayPayment> paymentList;
    private List<PayContactAccount> transferSuggestions;
    private BroadcastReceiver receiver;
    /**
     * Starts true so scrolling cannot request a page before the first load reports back.
     */
    private boolean isDownloading = true;
    private boolean isError;
    private boolean hasReachedLimit;
    private PayTransfersViewModel transfersViewModel;
    private PayAccountsViewModel accountsViewModel;

    public PayTransfersActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPayTransfersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineToolbar(binding.toolbar.toolbar, true, true, getString(R.string.pay_text_transfer));

        transfersViewModel = new ViewModelProvider(this).get(PayTransfersViewModel.class);
        accountsViewModel = new ViewModelProvider(this).get(PayAccountsViewModel.class);

        paymentList = new ArrayList<>();
        transferSuggestions = new ArrayList<>();
        transferAdapter = new PayTransferAdapter(this, paymentList, this::onItemLongClick);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setItemAnimator(null);
        binding.recycler.setAdapter(transferAdapter);

        // Loads the next page when the list is scrolled near its end
        binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Requests the next page once the last visible row is within 5 of the end. For
                // example, with 40 items it fires when position 35 or later is visible. It never
                // fires while a load is running, after an error, or once the last page has
                // arrived.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = transferAdapter.getItemCount();

                if (!hasReachedLimit) {
                    if (lastVisibleItemPosition >= (totalItemCount - 5) && !isDownloading && !isError) {
                        transfersViewModel.refreshPayments(false);
                    }
                }
            }
        });

        transfersViewModel.getPaymentListResponse().observe(this, genericResponse -> {
            if (genericResponse != null) {
                switch (genericResponse.getStatus()) {

                    // An empty result counts as "no payments" only on the first page. An empty
                    // later page leaves the list as it is. Null data shows the empty view without
                    // changing the list.
                    case SUCCESS:
                        isDownloading = false;
                        isError = false;
                        binding.progressBar.progressBar.setVisibility(View.GONE);
                        if (genericResponse.getData() != null) {
                            if (genericResponse.getData().isEmpty() && transfersViewModel.getActualOffset() == 0)
                                binding.emptyMain.setVisibility(View.VISIBLE);
                            else
                                binding.emptyMain.setVisibility(View.GONE);

                            showPayments(genericResponse.getData());
                        } else {
                            binding.emptyMain.setVisibility(View.VISIBLE);
                        }
                        break;
                    case LOADING:
                        isDownloading = true;
                        isError = false;
                        binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case ERROR:
                        // isError blocks further scroll paging until a later LOADING or SUCCESS
                        // clears it.
                        isDownloading = false;
                        isError = true;
                        binding.progressBar.progressBar.setVisibility(View.GONE);
                        PayResultHandler.show(this, genericResponse.getServerError());
                        break;
                }
            }
        });

        // The favourites strip: the new-transfer and QR tiles, then the contacts.
        accountsViewModel.getFavoritesListResponse().observe(this, genericResponse -> {
            if (genericResponse != null && genericResponse.getStatus() == GenericResponse.Status.SUCCESS
                    && genericResponse.getData() != null) {
                showFollowers(genericResponse.getData());
            }
        });
        // A block or unblock that succeeds reloads the list, so the contact's rows carry the new
        // state.
        Observer<GenericResponse<Void>> blockObserver = genericResponse -> {
            if (genericResponse != null) {
                switch (genericResponse.getStatus()) {
                    case SUCCESS:
                        transfersViewModel.refreshPayments(true);
                        break;
                    case ERROR:
                        PayResultHandler.show(this, genericResponse.getServerError());
                        break;
                }
            }
        };
        accountsViewModel.getBlockAccountResponse().observe(this, blockObserver);
        accountsViewModel.getUnblockAccountResponse().observe(this, blockObserver);
        transfersViewModel.getDeletePaymentResponse().observe(this, genericResponse -> {
            if (genericResponse != null) {
                switch (genericResponse.getStatus()) {

                    case SUCCESS:
                        binding.progressBar.progressBar.setVisibility(View.GONE);
                        // After a delete the list reloads from the first page.
                        transfersViewModel.refreshPayments(true);
                        break;
                    case LOADING:
                        binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case ERROR:
                        binding.progressBar.progressBar.setVisibility(View.GONE);
                        PayResultHandler.show(this, genericResponse.getServerError());
                        break;
                }
            }
        });

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // Any pay notification reloads the list from the first page.
                    transfersViewModel.refreshPayments(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private void onItemLongClick(PayContactAccount contact, Long paymentId) {
        String contactStatus = getString(contact.getBlocked() ? R.string.pay_option_unblock : R.string.pay_option_block);
        View contactView = getLayoutInflater().inflate(R.layout.pay_payment_options_dialog, null, false);
        TextView blockTextView = contactView.findViewById(R.id.block);
        View removeView = contactView.findViewById(R.id.remove);
        blockTextView.setText(contactStatus);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("").setView(contactView);

        AlertDialog alertDialog = alertBuilder.create();

        blockTextView.setOnClickListener(v -> {
            accountsViewModel.changeBlocked(contact);
            alertDialog.dismiss();
        });

        removeView.setOnClickListener(v -> {
            transfersViewModel.deletePayment(paymentId);
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from the first page.
        transfersViewModel.refreshPayments(true);
        accountsViewModel.refreshFavorites();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("pay_notification"));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back goes to an existing home screen, clearing the activities above it and reusing that
        // instance, instead of returning to the previous screen.
        Intent i = new Intent(this, HomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }

    private void showPayments(List<PayPayment> list) {
        // A page shorter than 20 is taken as the last one. For example, 20 items keeps paging on,
        // while 13 stops it.
        hasReachedLimit = list.size() < 20;

        // The first page replaces the list and later pages are appended. The offset moves on only
        // after the items are added.
        if (transfersViewModel.getActualOffset() == 0)
            paymentList.clear();

        paymentList.addAll(list);
        transfersViewModel.updateOffset();
        transferAdapter.notifyDataSetChanged();
    }

    private void showFollowers(List<PayContactAccount> list) {
        transferSuggestions.clear();
        transferSuggestions.add(new PayContactAccount());
        transferSuggestions.add(new PayContactAccount());
        transferSuggestions.addAll(list);
        transferAdapter.updateSuggestionsData(transferSuggestions);
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
