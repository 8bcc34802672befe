/*
 * Shows the recap of an instant cashback payment and hands off to a web view to pay. onCreate
 * reads the payment request id and an "opened from outside" flag from the intent. If the user is
 * logged in, it wires the view model and requests the recap at once; if not, it first opens
 * sign-in and runs the same two steps in onActivityResult once login returns RESULT_OK. The view
 * model's two observables drive the screen: recap responses fill the totals and card views, and
 * init-payment responses open the payment web view and close this screen. Showing the recap
 * overwrites paymentRequestId and stores claimId, and the pay step then uses both.
 */
package it.bper.smartbperzone.activities.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.bper.model.GenericResponse;
import it.bper.model.server.instant_cashback.InstantCashbackRecapPayment;
import it.bper.model.server.instant_cashback.InstantCashbackWebViewData;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.activities.home.SplashActivity;
import it.bper.smartbperzone.activities.user.SignActivity;
import it.bper.smartbperzone.databinding.ActivityInstantCashbackPaymentRecapBinding;
import it.bper.smartbperzone.shared.LoginHelper;
import it.bper.smartbperzone.utils.CheckoutPaymentUtils;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.InstantCashbackRecapPaymentViewModel;

/**
 * It is the activity that shows the recap of the instant cashback payment
 */
public class InstantCashbackRecapPaymentActivity extends BaseActivity {

    private static final String TAG = "InstantCashbackRecapPaymentActivity";

    /**
     * Extra keys written by getIntent and read back in onCreate.
     */
    private static final String PAYMENT_REQUEST_ID_EXTRA = "payment_id";
    private static final String OPEN_FROM_OUTSIDE_EXTRA = "outside";

    /**
     * Links the sign-in launch in onCreate to the check in onActivityResult.
     */
    private static final int LOGIN_REQUEST_CODE = 12;
    private ActivityInstantCashbackPaymentRecapBinding binding;
    private InstantCashbackRecapPaymentViewModel viewModel;

    /**
     * Starts as the intent extra, or -1 when the extra is missing, and is replaced by the id
     * carried in the recap response.
     */
    private int paymentRequestId;
    private boolean isOpenFromOutside;
    /**
     * Stays 0 until a recap is shown, and is then forwarded to the payment web view.
     */
    private int claimId;

    /**
     * isOpenFromOutside decides whether the session-fault and specific-error dialogs restart the
     * app from the splash screen before finishing.
     */
    public static Intent getIntent(Context context, int paymentRequestId, boolean isOpenFromOutside) {
        Intent intent = new Intent(context, InstantCashbackRecapPaymentActivity.class);
        intent.putExtra(PAYMENT_REQUEST_ID_EXTRA, paymentRequestId);
        intent.putExtra(OPEN_FROM_OUTSIDE_EXTRA, isOpenFromOutside);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInstantCashbackPaymentRecapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        defineBaseToolbar(binding.toolbar.toolbar, R.string.instant_cashback_recap_payment);

        Intent intent = getIntent();
        isOpenFromOutside = intent.getBooleanExtra(OPEN_FROM_OUTSIDE_EXTRA, false);
        paymentRequestId = intent.getIntExtra(PAYMENT_REQUEST_ID_EXTRA, -1);

        FirebaseCrashlytics.getInstance().log(getString(R.string.crashlytics_instant_cashback_recap_payment, isOpenFromOutside, paymentRequestId));

        // The retry action of the state layout simply repeats the recap request, which runs the
        // same connectivity check again.
        binding.dol.setOnRetryClickListener(v -> {
            makeInstantCashbackRecapCall();
        });

        // ask the user to log in first when not already logged
        if (Shared.isUserLogged(this)) {
            setupViewModel();
            makeInstantCashbackRecapCall();
        } else {
            startActivityForResult(SignActivity.getIntent(this), LOGIN_REQUEST_CODE);
        }

        // The listener is set whether or not the user is logged in, so initPayment has to cope
        // with a view model that does not exist yet.
        binding.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayClick();
            }
        });
    }

    public void onPayClick() {
        initPayment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful login continues; if sign-in is cancelled, the view model is never
        // created and the pay button does nothing.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == RESULT_OK) {
            setupViewModel();
            makeInstantCashbackRecapCall();
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    /**
     * Called from onCreate or after login; the provider scopes the view model to this activity,
     * and both observers are tied to its lifecycle.
     */
    private void setupViewModel() {
        viewModel = new ViewModelProvider(this).get(InstantCashbackRecapPaymentViewModel.class);

        viewModel.getInstantCashbackRecapObservable().observe(this, response -> {
            handleGetRecapResponse(response);
        });
        viewModel.getInstantCashbackInitPaymentObservable().observe(this, response -> {
            handleInitPaymentResponse(response);
        });
    }

    /**
     * When offline, no request is sent and the state layout shows the connection error instead;
     * otherwise results arrive through the recap observable.
     */
    private void makeInstantCashbackRecapCall() {
        if (Utils.isDeviceConnected(this)) {
            viewModel.getInstantCashbackRecap(paymentRequestId);
        } else {
            binding.dol.setError(getString(R.string.error_connection));
        }
    }

    /**
     * Guards the case of a pay tap before login has completed and setupViewModel has run.
     */
    private void initPayment() {
        if (viewModel == null) {
            return;
        }
        if (Utils.isDeviceConnected(this)) {
            viewModel.instantCashbackInitPayment(paymentRequestId);
        } else {
            showSnackBar(R.string.error_connection, binding.coordinator);
        }
    }

    /**
     * Maps each recap status onto the state layout. A SUCCESS without data falls through into the
     * ERROR branch, and a response with no server error shows the generic server-communication
     * message.
     */
    private void handleGetRecapResponse(GenericResponse<InstantCashbackRecapPayment> genericResponse) {
        switch (genericResponse.getStatus()) {
            case LOADING:
                binding.dol.setDownloading();
                break;
            case SUCCESS:
                binding.dol.setLoaded();
                if (genericResponse.getData() != null) {
                    showInstantCashbackRecap(genericResponse.getData());
                    break;
                }
                // a success without data is handled as an error
            case ERROR:
                if (genericResponse.getServerError() != null) {
                    switch (genericResponse.getServerError().getServerErrorType()) {
                        case SESSION_FAULT:
                            // On dismissal, a screen opened from outside also logs the user out
                            // and restarts from the splash screen; in every case it returns
                            // RESULT_SESSION_FAULT to the caller and finishes.
                            showSessionFaultDialog((materialDialog, dialogAction) -> {
                                if (isOpenFromOutside) {
                                    LoginHelper.requestLogout(this);
                                    startActivity(SplashActivity.getOpenWithoutDownloadIntent(this));
                                }
                                setResult(RESULT_SESSION_FAULT);
                                finish();
                            });
                            break;
                        case CONNECTION:
                            binding.dol.setError(getString(R.string.error_connection));
                            break;
                        case NOT_FOUND:
                        case GENERIC:
                            binding.dol.setError(getString(R.string.error_comm_server));
                            break;
                        case SPECIFIC_ERROR:
                            // Shows the server's own message; the only action closes the screen,
                            // restarting from the splash screen first when opened from outside.
                            showDialog(
                                    R.string.dialog_alert,
                                    genericResponse.getServerError().getErrorMessage(),
                                    R.string.back_to_shopping,
                                    (dialog, which) -> {
                                        if (isOpenFromOutside) {
                                            startActivity(SplashActivity.getOpenWithoutDownloadIntent(this));
                                        }
                                        finish();
                                    },
                                    false);
                            break;
                        // Any other error type changes nothing on screen.
                        default:
                            break;
                    }
                } else {
                    binding.dol.setError(getString(R.string.error_comm_server));
                }
                break;
        }
    }

    /**
     * Unlike the recap handler, loading uses an overlay, so the recap stays visible. On success it
     * opens the web view with the returned URL and the stored claimId, returns RESULT_OK and
     * finishes; errors appear as snackbars over the recap.
     */
    private void handleInitPaymentResponse(GenericResponse<InstantCashbackWebViewData> genericResponse) {
        if (genericResponse != null) {
            switch (genericResponse.getStatus()) {
                case LOADING:
                    binding.dol.setLoadingWithOverlay();
                    break;
                case SUCCESS:
                    binding.dol.setLoaded();

                    if (genericResponse.getData() != null) {
                        InstantCashbackWebViewData data = genericResponse.getData();

                        startActivity(InstantCashbackWebViewActivity.getPaymentIntent(this, data.getUrl(), claimId));
                        setResult(RESULT_OK);
                        finish();
                        break;
                    }
                    // a success without data is handled as an error
                case ERROR:
                    // Removes the overlay set during LOADING so the recap can be used again after
                    // a failed attempt.
                    binding.dol.setLoaded();

                    if (genericResponse.getServerError() != null) {
                        switch (genericResponse.getServerError().getServerErrorType()) {
                            case SESSION_FAULT:
                                showSessionFaultDialog((materialDialog, dialogAction) -> {
                                    setResult(RESULT_SESSION_FAULT);
                                    finish();
                                });
                                break;
                            case CONNECTION:
                                showSnackBar(R.string.error_connection, binding.coordinator);
                                break;
                            case GENERIC:
                            default:
                                showSnackBar(R.string.error_comm_server, binding.coordinator);
                                break;
                        }
                    } else {
                        showSnackBar(R.string.error_comm_server, binding.coordinator);
                    }
                    break;
            }
        }
    }

    private void showInstantCashbackRecap(InstantCashbackRecapPayment instantCashbackRecapPayment) {
        binding.txvDiscountValue.setText(Utils.getInverseFormattedDiscountPrice(instantCashbackRecapPayment.getCashbackValue(), null));
        binding.txvTotalNoDiscount.setText(Utils.getInverseFormattedPrice(instantCashbackRecapPayment.getTotalNoDiscount(), null));
        binding.txvTotalWithDiscount.setText(Utils.getInverseFormattedPrice(instantCashbackRecapPayment.getTotalWithDiscount(), null));

        String sconto = getString(R.string.instant_cashback_discount_recap, instantCashbackRecapPayment.getCashbackPercentageValue());
        binding.txvDiscountPercentage.setText(sconto);

        binding.txvLocalName.setText(instantCashbackRecapPayment.getLocalName());
        // The card holder line is hidden; only the masked number, brand and card image are shown.
        binding.creditCardLight.txvHolder.setVisibility(View.GONE);
        binding.creditCardLight.txvMaskedPan.setText(getMaskedPan(instantCashbackRecapPayment.getMaskedPan()));
        // A brand of "N/A" is shown with the generic card label, but the card image is still
        // looked up from the raw brand value.
        if (!instantCashbackRecapPayment.getBrand().equals("N/A")) {
            binding.creditCardLight.txvBrand.setText(instantCashbackRecapPayment.getBrand());
        } else {
            binding.creditCardLight.txvBrand.setText(R.string.card);
        }
        binding.creditCardLight.imvCardType.setImageDrawable(
                ContextCompat.getDrawable(this, CheckoutPaymentUtils.getCardDrawableByBrand(instantCashbackRecapPayment.getBrand()))
        );

        // The id and claim from the server replace the intent values, so a later init-payment call
        // and the web view use them.
        this.paymentRequestId = instantCashbackRecapPayment.getPaymentRequestId();
        this.claimId = instantCashbackRecapPayment.getClaimId();
    }

    /**
     * Keeps only the last four characters, e.g. "1234567890123456" becomes "****3456"; a string
     * shorter than four characters makes substring throw StringIndexOutOfBoundsException.
     */
    private String getMaskedPan(String pan) {
        String residual = pan.substring(pan.length() - 4);
        return "****" + residual;
    }
}
