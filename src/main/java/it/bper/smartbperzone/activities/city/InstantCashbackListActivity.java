/*
 * Lists the user's instant cashback claims, grouped into sections, and watches for claims that are
 * waiting for payment. The list comes from a view model on creation and on pull-to-refresh, and
 * the adapter opens the detail screen for a tapped claim. Separately, a handler polls for items to
 * pay: immediately in onResume, then every ten seconds until onPause. When the first item to pay
 * has a payment request, a permanent snackbar offers to pay it. A successful result from either
 * the detail or the payment screen closes this list with RESULT_OK.
 */
package it.bper.smartbperzone.activities.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;

import it.bper.model.GenericResponse;
import it.bper.model.server.instant_cashback.InstantCashbackSection;
import it.bper.model.server.instant_cashback.InstantCashbackToPay;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.adapter.instant_cashback.InstantCashbackSectionListAdapter;
import it.bper.smartbperzone.databinding.ActivityInstantCashbackListBinding;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.InstantCashbackListViewModel;

import java.util.ArrayList;
import java.util.List;

public class InstantCashbackListActivity extends BaseActivity {

    private static final String TAG = InstantCashbackListActivity.class.getSimpleName();
    private ActivityInstantCashbackListBinding binding;
    private InstantCashbackSectionListAdapter adapter;
    private InstantCashbackListViewModel viewModel;
    private Runnable runnable;
    private Handler handler;
    /**
     * Shared by the detail screen and the payment recap, so onActivityResult handles both the same
     * way.
     */
    private static final int RESULT_REQUEST_CODE = 15;
    /**
     * Kept so the same snackbar can be reused while shown and dismissed when nothing is left to
     * pay.
     */
    private Snackbar snackbar;

    public static Intent getIntent(Context context) {
        return new Intent(context, InstantCashbackListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInstantCashbackListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineBaseToolbar(binding.toolbar.toolbar, R.string.my_instant_cashbacks);
        viewModel = new ViewModelProvider(this).get(InstantCashbackListViewModel.class);
        binding.swipeRefreshLayout.setOnRefreshListener(this::makeInstantCashbackListCall);
        CustomViewUtils.setSwipeRefreshLayoutColorScheme(this, binding.swipeRefreshLayout);
        // The item callback receives the claim id and its position; only the id is passed on to
        // the detail screen.
        adapter = new InstantCashbackSectionListAdapter(this, (claimId, itemIndex) -> {
            startActivityForResult(InstantCashbackDetailActivity.getIntent(this,
                        claimId),
                    RESULT_REQUEST_CODE);
        });
        binding.rcvSectionList.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvSectionList.setAdapter(adapter);
        binding.rcvSectionList.setNestedScrollingEnabled(false);
        binding.rcvSectionList.setFocusable(false);
        viewModel.getInstantCashbackListObservable().observe(this, response -> manageInstantCashbackListResponse(response));
        viewModel.getInstantCashbackToPayObservable().observe(this, response -> manageInstantCashbackToPayResponse(response));
        makeInstantCashbackListCall();
        // Fetches items to pay and queues itself again after ten seconds, so one chain runs while
        // the screen is resumed.
        runnable = () -> {
            getInstantCashbackToPay();
            startInstantCashbackToPayTask(10000);
        };
        handler = new Handler(Looper.getMainLooper());
    }

    private void startInstantCashbackToPayTask(int delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A zero delay checks for pending payments as soon as the screen returns to the
        // foreground.
        startInstantCashbackToPayTask(0);
    }

    private void makeInstantCashbackListCall() {
        if (Utils.isDeviceConnected(this)) {
            viewModel.refreshInstantCashbackList();
        } else {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.dol.setError(getString(R.string.error_connection));
        }
    }

    private void getInstantCashbackToPay() {
        // When offline the poll is skipped without showing an error, since the list call already
        // reports connection problems.
        if (Utils.isDeviceConnected(this)) {
            viewModel.refreshInstantCashbackToPay();
        }
    }

    private void manageInstantCashbackToPayResponse(GenericResponse<List<InstantCashbackToPay>> response) {
        if (response != null) {
            switch (response.getStatus()) {
                case LOADING:
                    break;
                case SUCCESS:
                    // Only the first item is checked; for example, a first item with payment
                    // request id 0 falls through to the branch that dismisses the snackbar.
                    if (response.getData() != null && !response.getData().isEmpty() && response.getData().get(0).getPaymentRequestId() > 0) {
                        showInstantCashbackToPay(response.getData());
                        break;
                    }
                    // nothing to pay: hide the pending snackbar
                case ERROR:
                    // Errors while polling only hide the snackbar and do not touch the list or its
                    // overlay.
                    if (snackbar != null) {
                        snackbar.dismiss();
                    }
                    break;
            }
        }
    }

    private void manageInstantCashbackListResponse(GenericResponse<List<InstantCashbackSection>> response) {
        if (response != null) {
            switch (response.getStatus()) {
                case LOADING:
                    // During a pull-to-refresh the swipe spinner is enough, so the overlay is
                    // shown only for other loads.
                    if (!binding.swipeRefreshLayout.isRefreshing()) {
                        binding.dol.setDownloading();
                    }
                    break;
                case SUCCESS:
                    showInstantCashbackList(response.getData());
                    binding.dol.setLoaded();
                    break;
                case ERROR:
                    binding.dol.setLoaded();
                    binding.swipeRefreshLayout.setRefreshing(false);
                    if (response.getServerError() != null) {
                        switch (response.getServerError().getServerErrorType()) {
                            case GENERIC:
                                binding.dol.setError(getString(R.string.error_comm_server));
                                break;
                            case CONNECTION:
                                binding.dol.setError(getString(R.string.error_connection));
                                break;
                            case SESSION_FAULT:
                                // A session fault shows the dialog, which later reports
                                // RESULT_SESSION_FAULT, and also sets the connection error on the
                                // overlay.
                                showSessionFaultDialog((dialog, which) -> {
                                    setResult(RESULT_SESSION_FAULT);
                                    finish();
                                });
                                binding.dol.setError(getString(R.string.error_connection));
                                break;
                        }
                    } else {
                        binding.dol.setError(getString(R.string.error_comm_server));
                    }
                    break;
            }
        }
    }

    private void showInstantCashbackList(List<InstantCashbackSection> list) {
        binding.swipeRefreshLayout.setRefreshing(false);
        // A null list is treated like an empty one, so both show the empty view.
        if (list == null)
            list = new ArrayList<>();
        if (list.isEmpty()) {
            binding.rltEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.rltEmpty.setVisibility(View.GONE);
            // After a non-empty list is shown, pending payments are checked at once instead of
            // waiting for the next poll.
            adapter.swap(list);
            getInstantCashbackToPay();
        }
    }

    private void showInstantCashbackToPay(List<InstantCashbackToPay> list) {
        InstantCashbackToPay instantCashbackToPay = list.get(0);

        // The poll runs every ten seconds, so a new snackbar is created only when none is shown,
        // which avoids stacking duplicates.
        if (snackbar == null || !snackbar.isShown()) {
            snackbar = showPermanentSnackBar(
                    getString(R.string.waiting_payment_message, instantCashbackToPay.getLocalName()),
                    findViewById(R.id.rlt_container),
                    getString(R.string.pay),
                    v -> {
                        // The payment request id is captured when the snackbar is built, so later
                        // polls do not change which payment the button opens.
                        startActivityForResult(InstantCashbackRecapPaymentActivity.getIntent(this, instantCashbackToPay.getPaymentRequestId(), false),
                                RESULT_REQUEST_CODE);
                    }

            );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful detail or payment flow closes the list with RESULT_OK, while a session
        // fault from any child screen is passed up whatever the request code.
        if ((requestCode == RESULT_REQUEST_CODE) && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (resultCode == RESULT_SESSION_FAULT) {
            setResult(RESULT_SESSION_FAULT);
            finish();
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
