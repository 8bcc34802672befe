/*
 * Shows one instant cashback claim, identified by the id passed in the intent, and keeps it
 * current while the screen is in the foreground. A view model loads the detail and publishes
 * LOADING, SUCCESS or ERROR responses, which the screen turns into the loading overlay, an error
 * message or filled fields. A handler re-runs the load every five seconds between onResume and
 * onPause, silently, so the overlay does not flash on each poll. When the claim carries a payment
 * request, a confirm button opens the payment recap, and a successful payment closes this screen
 * with RESULT_OK. Tapping the QR code shows it full screen at maximum brightness.
 */
package it.bper.smartbperzone.activities.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import it.bper.model.GenericResponse;
import it.bper.model.server.instant_cashback.InstantCashbackDetail;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityInstantCashbackDetailBinding;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.InstantCashbackDetailViewModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class InstantCashbackDetailActivity extends BaseActivity {

    private static final String TAG = InstantCashbackDetailActivity.class.getSimpleName();

    private ActivityInstantCashbackDetailBinding binding;
    private InstantCashbackDetailViewModel viewModel;
    /**
     * Set by each refresh call and read when the LOADING response arrives, so only user-started
     * loads show the downloading overlay.
     */
    private boolean showLoadingBar;
    private boolean isFullScreen;
    /**
     * True when the latest detail has a payment request id above zero; decides whether the confirm
     * button is visible.
     */
    private boolean isWaitingForPayment;
    private int paymentRequestId;
    /**
     * Makes sure the payment-request snackbar appears at most once for this activity instance,
     * even though polling delivers the same detail repeatedly.
     */
    private boolean isPaymentNotified;
    private Runnable runnable;
    private Handler handler;

    private static final String CLAIM_ID_EXTRA = "claim_id";
    private static final int REQUEST_CODE = 12;
    private int claimId;
    /**
     * Starts true so the first poll reloads; afterwards it is recomputed from each loaded state,
     * and polling keeps rescheduling even when it is false.
     */
    private boolean hasToReload = true;

    /**
     * Builds the only intent this screen accepts; onCreate finishes at once if the claim id extra
     * is missing, because the default is -1.
     */
    public static Intent getIntent(Context context, int claimId) {
        Intent intent = new Intent(context, InstantCashbackDetailActivity.class);
        intent.putExtra(CLAIM_ID_EXTRA, claimId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInstantCashbackDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineBaseToolbar(binding.toolbar.toolbar, R.string.instant_cashback_detail);
        viewModel = new ViewModelProvider(this).get(InstantCashbackDetailViewModel.class);
        // Observed before any refresh is requested, so the first LOADING and result responses are
        // not missed.
        viewModel.getInstantCashbackDetailObservable().observe(this, response -> manageInstantCashbackDetailResponse(response));
        claimId = getIntent().getIntExtra(CLAIM_ID_EXTRA, -1);

        if (claimId == -1) {
            finish();
            return;
        }

        FirebaseCrashlytics.getInstance().log(getString(R.string.crashlytics_instant_cashback_detail, claimId));
        binding.dol.setOnRetryClickListener(v -> {
            refreshInstantCashbackDetail(true);
        });

        binding.swipeInstantCashbackDetail.setOnRefreshListener(() -> refreshInstantCashbackDetail(true));
        CustomViewUtils.setSwipeRefreshLayoutColorScheme(this, binding.swipeInstantCashbackDetail);
        refreshInstantCashbackDetail(true);

        // The task reschedules itself after each run, giving a reload every five seconds until
        // onPause removes it.
        runnable = () -> {
            if (hasToReload) {
                refreshInstantCashbackDetail(false);
            }
            startReloadTask();
        };
        // Uses the main looper, so the reload and every UI update it triggers run on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        binding.lltQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFullScreenClick();
            }
        });
        binding.rltQrCodeFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonConfirmClick();
            }
        });
    }

    private void startReloadTask() {
        // Every call queues one more run, so onResume must be paired with the removal in onPause
        // to keep a single polling chain.
        handler.postDelayed(runnable, 5000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startReloadTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the polling chain while the screen is hidden; onResume starts it again after a
        // fresh five second delay.
        handler.removeCallbacks(runnable);
    }

    public void onFullScreenClick() {
        // Fades the full-screen QR layer in over 200 ms before making it visible.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(200);
        binding.rltQrCodeFullScreen.startAnimation(anim);
        binding.rltQrCodeFullScreen.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        // A brightness of 1 forces the window to full brightness, which keeps the QR code readable
        // while it is shown large.
        layout.screenBrightness = 1F;
        getWindow().setAttributes(layout);
        // The confirm button is hidden so it cannot be tapped over the full-screen code.
        binding.btnConfirm.setVisibility(View.GONE);
        isFullScreen = true;
    }

    public void onBackClick() {
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(200);
        binding.rltQrCodeFullScreen.startAnimation(anim);
        binding.rltQrCodeFullScreen.setVisibility(View.GONE);
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        // A brightness of -1 removes the override and returns the window to the system brightness.
        layout.screenBrightness = -1F;
        getWindow().setAttributes(layout);
        // Restores the button only if the last loaded detail had a pending payment request.
        binding.btnConfirm.setVisibility(isWaitingForPayment ? View.VISIBLE : View.GONE);
        isFullScreen = false;
    }

    public void onButtonConfirmClick() {
        // Uses REQUEST_CODE so onActivityResult can recognise the result of the payment recap.
        startActivityForResult(InstantCashbackRecapPaymentActivity.getIntent(this, paymentRequestId, false), REQUEST_CODE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the full-screen QR layer, and only a second press leaves the screen.
        if (isFullScreen) {
            onBackClick();
        } else {
            super.onBackPressed();
        }
    }

    private void refreshInstantCashbackDetail(boolean showLoadingBar) {
        this.showLoadingBar = showLoadingBar;
        // When offline, no request is made: the swipe spinner stops and the overlay shows the
        // connection error.
        if (Utils.isDeviceConnected(this)) {
            viewModel.refreshInstantCashbackDetail(claimId);
        } else {
            binding.swipeInstantCashbackDetail.setRefreshing(false);
            binding.dol.setError(getString(R.string.error_connection));
        }
    }

    private void manageInstantCashbackDetailResponse(GenericResponse<InstantCashbackDetail> response) {
        if (response != null) {
            switch (response.getStatus()) {
                case LOADING:
                    // Pull-to-refresh already shows its own spinner, and silent polls pass false,
                    // so the overlay appears only for explicit non-swipe loads.
                    if (!binding.swipeInstantCashbackDetail.isRefreshing() && showLoadingBar) {
                        binding.dol.setDownloading();
                    }
                    break;
                case SUCCESS:
                    binding.swipeInstantCashbackDetail.setRefreshing(false);
                    binding.dol.setLoaded();
                    if (response.getData() != null) {
                        showInstantCashbackDetail(response.getData());
                        break;
                    }
                    // a success without data is handled as an error
                case ERROR:
                    binding.swipeInstantCashbackDetail.setRefreshing(false);
                    binding.dol.setLoaded();
                    // A response with no server error, such as a success without data, shows the
                    // generic communication error.
                    if (response.getServerError() != null) {
                        switch (response.getServerError().getServerErrorType()) {
                            case GENERIC:
                                binding.dol.setError(getString(R.string.error_comm_server));
                                break;
                            case CONNECTION:
                                binding.dol.setError(getString(R.string.error_connection));
                                break;
                            case SESSION_FAULT:
                                // On a session fault the screen reports RESULT_SESSION_FAULT to
                                // its caller once the dialog is dismissed.
                                showSessionFaultDialog((dialog, which) -> {
                                    setResult(RESULT_SESSION_FAULT);
                                    finish();
                                });
                                break;
                            default:
                                break;
                        }
                    } else {
                        binding.dol.setError(getString(R.string.error_comm_server));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void showInstantCashbackDetail(InstantCashbackDetail instantCashbackDetail) {
        binding.txvState.setText(instantCashbackDetail.getState().getMessage());
        binding.txvLocalName.setText(instantCashbackDetail.getLocalDetail().getName());
        binding.txvDiscountValue.setText(
                getString(R.string.instant_cashback_discount_value, instantCashbackDetail.getCashbackPercentage())
        );
        binding.txvLocalAddress.setText(instantCashbackDetail.getLocalDetail().getAddress());

        // The date pattern comes from resources and uses the Italian locale for month and day
        // names.
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.default_date_pattern), Locale.ITALY);
        String usableFrom = dateFormat.format(instantCashbackDetail.getUsableFrom());
        String usableUpTo = dateFormat.format(instantCashbackDetail.getUsableUpTo());

        binding.txvValidity.setText(getString(R.string.instant_cashback_validity, usableFrom, usableUpTo));
        // For example, a payment request id of 37 makes isWaitingForPayment true and shows the
        // confirm button, while 0 hides it.
        isWaitingForPayment = instantCashbackDetail.getPaymentRequestId() > 0;
        // Polling reloads only while the state key is 2 or 4; any other state stops later reloads,
        // while the task itself keeps running.
        hasToReload = instantCashbackDetail.getState().getKey() == 2 || instantCashbackDetail.getState().getKey() == 4;
        paymentRequestId = instantCashbackDetail.getPaymentRequestId();
        binding.btnConfirm.setVisibility(isWaitingForPayment ? View.VISIBLE : View.GONE);

        // A single Picasso request fills both the small and the full-screen QR image.
        RequestCreator request = Picasso.get()
                .load(instantCashbackDetail.getQrCodeUrl());
        request.into(binding.imvQrCode);
        request.into(binding.imvQrCodeFullScreen);

        // When a payment request arrives while the code is full screen, the layer is closed so the
        // confirm button becomes reachable.
        if (isFullScreen && isWaitingForPayment) {
            onBackClick();
        }

        if (isWaitingForPayment && !isPaymentNotified) {
            showSnackBar(R.string.payment_request_message, findViewById(R.id.coordinator));
            isPaymentNotified = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A completed payment in the recap screen ends this screen as well, passing RESULT_OK back
        // to whoever opened it.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
