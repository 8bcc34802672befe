/*
 * Lets the user pick a payment card for an instant cashback. On start it submits a claim using the
 * email, the phone and the cashback id from the intent, then lists the saved cards returned with
 * the claim. Tapping a saved card books with that card and opens a thank-you screen. "Use new
 * card" asks for a booking URL and opens it in a web view. Three view-model LiveData responses
 * drive the download overlay (dol), snackbars and dialogs. Both booking paths send the claim id
 * taken from a successful claim response. The activity finishes with RESULT_OK on completion and
 * with RESULT_SESSION_FAULT on a session fault.
 */
package it.bper.smartbperzone.activities.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.bper.model.GenericResponse;
import it.bper.model.server.CreditCard;
import it.bper.model.server.instant_cashback.InstantCashbackClaim;
import it.bper.model.server.instant_cashback.InstantCashbackWebViewData;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.adapter.instant_cashback.CreditCardLightAdapter;
import it.bper.smartbperzone.databinding.ActivityInstantCashbackCreditCardSelectionBinding;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.InstantCashbackCreditCardSelectionViewModel;

public class InstantCashbackCreditCardSelectionActivity extends BaseActivity {

    private static final String TAG = InstantCashbackCreditCardSelectionActivity.class.getSimpleName();

    /**
     * Intent extra keys, written by getIntent and read in onCreate.
     */
    private final static String EMAIL_EXTRA = "email";
    private final static String PHONE_NUMBER_EXTRA = "phone_number";
    private final static String INSTANT_CASHBACK_ID_EXTRA = "instant_cashback";
    /**
     * Request code used when launching the web view for a new-card booking.
     */
    private final static int NEW_CARD_REQUEST_CODE = 32;

    private ActivityInstantCashbackCreditCardSelectionBinding binding;
    private InstantCashbackCreditCardSelectionViewModel viewModel;


    /**
     * Set only by showClaimDetails; until a claim succeeds it keeps the int default of 0.
     */
    private int claimId;
    /**
     * Holds -1 when the intent lacks the extra.
     */
    private int instantCashbackId;
    private CreditCardLightAdapter adapter;


    public static Intent getIntent(final Context context, String email, String phone, int instantCashbackId) {
        Intent intent = new Intent(context, InstantCashbackCreditCardSelectionActivity.class);
        intent.putExtra(EMAIL_EXTRA, email);
        intent.putExtra(PHONE_NUMBER_EXTRA, phone);
        intent.putExtra(INSTANT_CASHBACK_ID_EXTRA, instantCashbackId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInstantCashbackCreditCardSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent bundle = getIntent();
        // A missing email or phone becomes an empty string, so makeInstantCashbackClaimCall can
        // call replace on the phone without a null check.
        String email = bundle.getStringExtra(EMAIL_EXTRA) != null ? bundle.getStringExtra(EMAIL_EXTRA) : "";
        String phone = bundle.getStringExtra(PHONE_NUMBER_EXTRA) != null ? bundle.getStringExtra(PHONE_NUMBER_EXTRA) : "";
        this.instantCashbackId = bundle.getIntExtra(INSTANT_CASHBACK_ID_EXTRA, -1);
        // Leaves a Crashlytics log line that includes the cashback id.
        FirebaseCrashlytics.getInstance().log(getString(R.string.crashlytics_instant_cashback_select_card, instantCashbackId));
        viewModel = new ViewModelProvider(this).get(InstantCashbackCreditCardSelectionViewModel.class);
        defineBaseToolbar(binding.toolbar.toolbar, R.string.instant_cashback_credit_card_selection_title);
        // A tap on a saved card goes straight to makeBookingForSavedCard.
        adapter = new CreditCardLightAdapter(this, creditCard -> makeBookingForSavedCard(creditCard));
        binding.rcvCards.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvCards.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(this));
        binding.rcvCards.setAdapter(adapter);
        viewModel.getInstantCashbackClaimResponse().observe(this, response -> handleClaimResponse(response));
        viewModel.getInstantCashbackBookingSavedCardResponse().observe(this, response -> handleBookingSavedCardResponse(response));
        viewModel.getInstantCashbackBookingNewCardResponse().observe(this, response -> handleBookingNewCardResponse(response));

        // Retry sends the claim again with the same email and phone taken from the intent.
        binding.dol.setOnRetryClickListener(view -> {
            makeInstantCashbackClaimCall(email, phone);
        });
        makeInstantCashbackClaimCall(email, phone);

        binding.txvUseNewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickNewCard();
            }
        });

    }

    private void makeInstantCashbackClaimCall(String email, String phone) {
        if (Utils.isDeviceConnected(this)) {
            // Every "+39" occurrence is removed, so "+39123456" becomes "123456", while a number
            // without the prefix is unchanged.
            phone = phone.replace("+39", "");
            viewModel.instantCashbackClaim(phone, email, instantCashbackId);
        } else {
            // When offline, no call is made and the overlay shows the connection error, where the
            // retry button can resend the claim.
            binding.dol.setError(getString(R.string.error_connection));
        }
    }

    private void makeBookingForSavedCard(CreditCard creditCard) {
        // When offline, nothing is sent and the user sees a snackbar instead of an overlay error,
        // so the card list stays usable.
        if (Utils.isDeviceConnected(this)) {
            viewModel.instantCashbackBookingSavedCard(instantCashbackId, claimId, creditCard);
        } else {
            showSnackBar(R.string.error_connection, binding.lltContainer);
        }
    }

    private void makeBookingForNewCard() {
        if (Utils.isDeviceConnected(this)) {
            viewModel.instantCashbackBookingNewCard(claimId);
        } else {
            showSnackBar(R.string.error_connection, binding.lltContainer);
        }
    }

    /**
     * SUCCESS clears the overlay and shows the cards, or shows a generic error when there is no
     * data. For ERROR, NOT_FOUND and GENERIC show a generic error and CONNECTION shows the
     * connection message. SESSION_FAULT finishes with RESULT_SESSION_FAULT once the dialog is
     * confirmed. SPECIFIC_ERROR shows the server's message and finishes with RESULT_OK when
     * dismissed.
     */
    private void handleClaimResponse(GenericResponse<InstantCashbackClaim> response) {
        if (response != null) {
            switch (response.getStatus()) {
                case SUCCESS: {
                    binding.dol.setLoaded();
                    if (response.getData() != null) {
                        showClaimDetails(response.getData());
                    } else {
                        binding.dol.setError();
                    }
                }
                break;
                case LOADING:
                    binding.dol.setDownloading();
                    break;
                case ERROR:
                    if (response.getServerError() != null)
                        switch (response.getServerError().getServerErrorType()) {
                            case NOT_FOUND:
                            case GENERIC:
                                binding.dol.setError();
                                break;
                            case CONNECTION:
                                binding.dol.setError(getString(R.string.error_connection));
                                break;
                            case SESSION_FAULT:
                                showSessionFaultDialog((materialDialog, dialogAction) -> {
                                    setResult(RESULT_SESSION_FAULT);
                                    finish();
                                });
                                break;
                            case SPECIFIC_ERROR:
                                showOkDialog(R.string.dialog_alert, response.getServerError().getErrorMessage(), (dialog, which) -> {
                                    setResult(RESULT_OK);
                                    finish();
                                }, false);
                                break;
                        }
                    break;
            }
        }
    }

    /**
     * SUCCESS opens the thank-you screen for this claim, then finishes with RESULT_OK. LOADING
     * covers the list with an overlay. ERROR removes the overlay and reports through a snackbar,
     * or through the session dialog for SESSION_FAULT. An error without a server error falls back
     * to the generic server message.
     */
    private void handleBookingSavedCardResponse(GenericResponse<Void> response) {
        if (response != null) {
            switch (response.getStatus()) {
                case SUCCESS:
                    binding.dol.setLoaded();
                    startActivity(InstantCashbackThankYouActivity.getSuccessIntent(this, InstantCashbackWebViewActivity.Type.BOOKING, claimId));
                    setResult(RESULT_OK);
                    finish();
                    break;
                case LOADING:
                    binding.dol.setLoadingWithOverlay();
                    break;
                case ERROR:
                    binding.dol.setLoaded();
                    if (response.getServerError() != null) {
                        switch (response.getServerError().getServerErrorType()) {
                            case GENERIC:
                                showSnackBar(R.string.error_comm_server, binding.lltContainer);
                                break;
                            case CONNECTION:
                                showSnackBar(R.string.error_connection, binding.lltContainer);
                                break;
                            case SESSION_FAULT:
                                showSessionFaultDialog((materialDialog, dialogAction) -> {
                                    setResult(RESULT_SESSION_FAULT);
                                    finish();
                                });
                                break;
                        }
                    } else {
                        showSnackBar(R.string.error_comm_server, binding.lltContainer);
                    }
                    break;
            }
        }
    }

    private void handleBookingNewCardResponse(GenericResponse<InstantCashbackWebViewData> response) {
        if (response != null) {
            switch (response.getStatus()) {
                case LOADING:
                    binding.dol.setLoadingWithOverlay();
                    // Returning here skips the shared error handling below while the request is
                    // still running.
                    return;

                case SUCCESS: {
                    binding.dol.setLoaded();
                    if (response.getData() != null && !TextUtils.isEmpty(response.getData().getUrl())) {
                        // The booking URL and claim id go to the web view, and this activity then
                        // finishes right away with RESULT_OK.
                        startActivityForResult(InstantCashbackWebViewActivity.getBookingIntent(this, response.getData().getUrl(), claimId), NEW_CARD_REQUEST_CODE);
                        setResult(RESULT_OK);
                        finish();
                        return;
                    }
                }
                // a success without a usable URL is handled as an error
                case ERROR:
                    binding.dol.setLoaded();
                    // With no server error, which is always the case for a success that falls
                    // through, the generic server snackbar is shown.
                    if (response.getServerError() != null) {
                        switch (response.getServerError().getServerErrorType()) {
                            case GENERIC:
                                showSnackBar(R.string.error_comm_server, binding.lltContainer);
                                break;
                            case CONNECTION:
                                showSnackBar(R.string.error_connection, binding.lltContainer);
                                break;
                            case SESSION_FAULT:
                                showSessionFaultDialog((materialDialog, dialogAction) -> {
                                    setResult(RESULT_SESSION_FAULT);
                                    finish();
                                });
                                break;
                        }
                    } else {
                        showSnackBar(R.string.error_comm_server, binding.lltContainer);
                    }
                    break;
            }
        }
    }

    /**
     * Stores the claim id that both booking calls use. A null or empty card list hides the list,
     * leaving "use new card" as the only path.
     */
    public void showClaimDetails(InstantCashbackClaim response) {
        this.claimId = response.getClaimId();
        FirebaseCrashlytics.getInstance().log(getString(R.string.crashlytics_created_claim, claimId));
        if (response.getCreditCardList() != null && !response.getCreditCardList().isEmpty()) {
            adapter.swap(response.getCreditCardList());
            binding.rcvCards.setVisibility(View.VISIBLE);
        } else {
            binding.rcvCards.setVisibility(View.GONE);
        }
    }


    public void onClickNewCard() {
        makeBookingForNewCard();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, so a session fault reported by any launched activity
        // closes this one with the same result.
        if (resultCode == RESULT_SESSION_FAULT) {
            setResult(RESULT_SESSION_FAULT);
            finish();
        }
    }


    @Override
    public boolean hasToolbarCartIcon() {
        // Unlike the city and hotels screens, this screen shows no cart icon in its toolbar.
        return false;
    }
}
