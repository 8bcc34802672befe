/*
 * Collects a card number, an expiry date and a holder name, checks them, and sends a card request
 * through CheckoutViewModel. Text watchers from CheckoutPaymentUtils copy the typed text into the
 * card preview while the user types, and each field is checked when it loses focus. The save
 * button checks all fields again before it parses the expiry date and calls addCreditCard. The
 * add-card observer, registered once in onCreate, drives the loading overlay and the error
 * messages. It ends the screen with RESULT_OK on success, or with RESULT_SESSION_FAULT once the
 * session-fault dialog is confirmed.
 */
package it.bper.smartbperzone.activities.cart_checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

import androidx.lifecycle.ViewModelProvider;

import it.bper.model.server.CreditCard;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityAddCreditCardBinding;
import it.bper.smartbperzone.repositories.CheckoutViewModel;
import it.bper.smartbperzone.utils.CheckoutPaymentUtils;
import it.bper.smartbperzone.utils.Utils;

public class AddCreditCardActivity extends BaseActivity {

    private ActivityAddCreditCardBinding binding;

    private CheckoutViewModel viewModel;

    /**
     * Adds no extras, so the screen has no prefilled card data to read.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, AddCreditCardActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityAddCreditCardBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());

        defineBaseToolbar(this.binding.toolbar.toolbar, R.string.add_credit_cart_title);

        this.viewModel = new ViewModelProvider(this).get(CheckoutViewModel.class);

        // The keyboard action follows the form order: card number and expiry move to the next
        // field, and the holder name ends input.
        this.binding.metExpirationDate.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        this.binding.metCreditCardNumber.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        this.binding.metOwner.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Every add-card status reaches this observer, and null responses are ignored; LOADING
        // puts an overlay over the form until SUCCESS or ERROR clears it.
        this.viewModel.getAddCardObservable().observe(this, genericResponse -> {
            if (genericResponse != null) {
                switch (genericResponse.getStatus()) {
                    case LOADING:
                        this.binding.dol.setLoadingWithOverlay();
                        break;
                    case SUCCESS:
                        this.binding.dol.setLoaded();
                        // RESULT_OK tells the caller that a card was added, so it can refresh its
                        // payment data.
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case ERROR:
                        this.binding.dol.setLoaded();
                        // An error without a server error shows the same add-card message as the
                        // GENERIC type.
                        if(genericResponse.getServerError() != null) {
                            switch (genericResponse.getServerError().getServerErrorType()) {
                                case GENERIC:
                                    showSnackBar(R.string.error_add_credit_card, this.binding.coordinator);
                                    break;
                                case CONNECTION:
                                    showSnackBar(R.string.error_connection, this.binding.coordinator);
                                    break;
                                case SESSION_FAULT:
                                    // The result is set only when the dialog button is pressed, so
                                    // the caller gets RESULT_SESSION_FAULT and can handle the lost
                                    // session.
                                    showSessionFaultDialog((dialog, which) -> {
                                        setResult(RESULT_SESSION_FAULT);
                                        finish();
                                    });
                                    break;
                            }
                        }
                        else
                            showSnackBar(R.string.error_add_credit_card, this.binding.coordinator);

                        break;
                }
            }
        });

        // Each watcher gets the views it fills, and the number and expiry watchers also get the
        // field that follows them (number to expiry, expiry to holder).
        this.binding.metCreditCardNumber.addTextChangedListener(
                CheckoutPaymentUtils.getCreditCardNumberTextWatcher(this.binding.imvCreditCard, this.binding.metCreditCardNumber,
                this.binding.metExpirationDate, this.binding.tilCreditCardNumber, this.binding.txvCardNumberPreview));

        this.binding.metExpirationDate.addTextChangedListener(CheckoutPaymentUtils.getExpirationDateTextWatcher(
                this.binding.metExpirationDate, this.binding.metOwner, this.binding.txvExpirationDatePreview));

        this.binding.metOwner.addTextChangedListener(CheckoutPaymentUtils.getCardHolderTextWatcher(this.binding.txvCardHolderPreview));

        // Validation runs only when focus leaves a field, and the following field is passed along;
        // the holder field passes null and is only checked for emptiness.
        this.binding.metCreditCardNumber.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus)
                CheckoutPaymentUtils.validateEditText(this.binding.metCreditCardNumber, CheckoutPaymentUtils.EditTextValidationType.CREDIT_CARD, this.binding.metExpirationDate);
        });

        this.binding.metExpirationDate.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus)
                CheckoutPaymentUtils.validateEditText(this.binding.metExpirationDate, CheckoutPaymentUtils.EditTextValidationType.EXPIRY_DATE, this.binding.metOwner);
        });

        this.binding.metOwner.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus)
                CheckoutPaymentUtils.validateEditText(this.binding.metOwner, CheckoutPaymentUtils.EditTextValidationType.EMPTY,null);
        });

        this.binding.btnSave.setOnClickListener(v -> onSaveClick());
    }

    private void onSaveClick() {

        // When offline, only the connection snackbar is shown and no validation runs.
        if(Utils.isDeviceConnected(this)) {
            // The parsing below relies on this check having accepted the expiry text as three or
            // four digits.
            if(CheckoutPaymentUtils.validateAllInputs(this.binding.metCreditCardNumber, this.binding.metExpirationDate, this.binding.metOwner)) {

                // Expiration date text is either MMYY or MYY
                int expirationYear = Integer.parseInt(this.binding.metExpirationDate.getText().length() == 4 ?
                        this.binding.metExpirationDate.getText().toString().substring(2, 4) : this.binding.metExpirationDate.getText().toString().substring(1, 3)) + 2000;

                // The month is the leading one or two digits: "1226" gives 12 and "926" gives 9.
                int expirationMonth = Integer.parseInt(this.binding.metExpirationDate.getText().length() == 4 ?
                        this.binding.metExpirationDate.getText().toString().substring(0, 2) : this.binding.metExpirationDate.getText().toString().substring(0, 1));

                // The number is sent as typed, and the outcome arrives through the add-card
                // observer registered in onCreate.
                this.viewModel.addCreditCard(new CreditCard.CreditCardRequest(
                        this.binding.metOwner.getText().toString(),
                        this.binding.metCreditCardNumber.getText().toString(),
                        expirationYear,
                        expirationMonth));
            }
        }
        else
            showSnackBar(R.string.error_connection, this.binding.coordinator);
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
