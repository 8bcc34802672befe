/*
 * Collects a card number, expiry date and holder name, validates them through PaymentUtils and
 * submits them as a PayVentisCardRequest through a PayVentisCardsViewModel scoped to this
 * activity. onCreate wires up the text watchers, the focus validators and the add-card observer.
 * Both the save button and an OK result for request 552 call onSaveClick, which checks
 * connectivity and the inputs before calling the view model. The observer closes the screen with
 * RESULT_OK on success, or with RESULT_SESSION_FAULT after a session-fault dialog, so the caller
 * learns the outcome from the result code. The boolean extra "pay_extra_modify" switches to edit
 * mode, where the card number is prefilled from "pay_extra_card" and locked.
 */
package it.bper.smartbperzone.pay.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

import androidx.lifecycle.ViewModelProvider;

import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityPayAddCardBinding;
import it.bper.smartbperzone.pay.helper.PaymentUtils;
import it.bper.smartbperzone.pay.server.model.PayVentisCard;
import it.bper.smartbperzone.pay.server.model.PayVentisCardRequest;
import it.bper.smartbperzone.pay.view_model.PayVentisCardsViewModel;
import it.bper.smartbperzone.utils.Utils;

public class PayAddCardActivity extends BaseActivity {

    ActivityPayAddCardBinding binding;
    private PayVentisCardsViewModel viewModel;

    /**
     * Edit-mode flag read from the intent in onCreate; it is passed to every watcher and
     * validator, and it suppresses the card-number focus check below.
     */
    private boolean modify = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPayAddCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineToolbar(binding.toolbar.toolbar, true, true, "");

        viewModel = new ViewModelProvider(this).get(PayVentisCardsViewModel.class);

        // Keyboard actions follow the field order: card number and expiry move on with Next and
        // the owner field ends with Done, matching the watchers, which each receive the following
        // field.
        binding.metExpirationDate.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        binding.metCreditCardNumber.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        binding.metOwner.setImeOptions(EditorInfo.IME_ACTION_DONE);

        modify = getIntent().getBooleanExtra("pay_extra_modify", false);

        // LOADING covers the form with an overlay, and the other statuses clear it before
        // reacting. On ERROR, a server error is mapped by type to a message, except a session
        // fault, which shows a dialog whose button ends the screen with RESULT_SESSION_FAULT; an
        // error without server details falls back to the generic add-card message.
        viewModel.getAddCardResponse().observe(this, response -> {
            if (response != null) {
                switch (response.getStatus()) {
                    case LOADING: {
                        binding.dol.setLoadingWithOverlay();
                        break;
                    }
                    case SUCCESS: {
                        binding.dol.setLoaded();
                        setResult(RESULT_OK);
                        finish();
                        break;
                    }
                    case ERROR: {

                        binding.dol.setLoaded();

                        if (response.getServerError() != null) {
                            switch (response.getServerError().getServerErrorType()) {
                                case CONNECTION: {
                                    showSnackBar(R.string.error_connection, binding.coordinator);
                                    break;
                                }
                                case GENERIC: {
                                    showSnackBar(R.string.error_add_credit_card, binding.coordinator);
                                    break;
                                }
                                case SESSION_FAULT: {
                                    showSessionFaultDialog(((dialog, which) -> {
                                        setResult(RESULT_SESSION_FAULT);
                                        finish();
                                    }));
                                    break;
                                }
                            }
                        } else {
                            showSnackBar(R.string.error_add_credit_card, binding.coordinator);
                        }

                        break;
                    }
                }
            }
        });

        // The watchers are registered before the edit-mode prefill below, so setting the stored
        // card number also runs the card-number watcher and fills its preview.
        binding.metCreditCardNumber.addTextChangedListener(
                PaymentUtils.getCreditCardNumberTextWatcher(binding.imvCreditCard,
                        binding.metCreditCardNumber, binding.metExpirationDate,
                        binding.tilCreditCardNumber,
                        binding.txvCardNumberPreview, modify));
        binding.metExpirationDate.addTextChangedListener(
                PaymentUtils.getExpirationDateTextWatcher(binding.metExpirationDate,
                        binding.metOwner,
                        binding.txvExpirationDatePreview, modify));
        binding.metOwner.addTextChangedListener(
                PaymentUtils.getCardHolderTextWatcher(binding.txvCardHolderPreview));

        binding.btnSave.setOnClickListener(view -> onSaveClick());

        // In edit mode the card number field is locked, so this focus check runs only for new
        // cards.
        binding.metCreditCardNumber.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus && !modify) {
                PaymentUtils.validateEditText(binding.metCreditCardNumber,
                        PaymentUtils.EditTextValidationType.CREDIT_CARD,
                        binding.metExpirationDate, modify);
            }
        });

        binding.metExpirationDate.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                PaymentUtils.validateEditText(binding.metExpirationDate,
                        PaymentUtils.EditTextValidationType.EXPIRY_DATE,
                        binding.metOwner, modify);
            }
        });

        binding.metOwner.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                PaymentUtils.validateEditText(binding.metOwner, PaymentUtils.EditTextValidationType.EMPTY, null, modify);
            }
        });

        if (modify) {
            PayVentisCard card = (PayVentisCard) getIntent().getSerializableExtra("pay_extra_card");
            if (card != null) {
                binding.metCreditCardNumber.setText(card.getCardNumber());
                // Drops any error left on the field by the prefill, since the user cannot edit a
                // locked field to clear it.
                binding.metCreditCardNumber.setError(null);
            }
            binding.metCreditCardNumber.setEnabled(false);
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result for request code 552 repeats the save with the current field values.
        if (requestCode == 552 && resultCode == RESULT_OK) {
            onSaveClick();
        }
    }

    public void onSaveClick() {
        // Connectivity is checked first, so an offline tap only shows the connection snackbar and
        // reads no field.
        if (Utils.isDeviceConnected(this)) {

            if (checkInputs()) {

                // Expiration date is MMYY (4 chars) or MYY (3 chars)
                int year = Integer.parseInt(binding.metExpirationDate.getText().length() == 4 ? binding.metExpirationDate.getText().toString().substring(2, 4) : binding.metExpirationDate.getText().toString().substring(1, 3));
                // Two-digit years are placed in the 2000s: "0927" gives year "27" → 2027 and month
                // "09" → 9, and "927" gives year 2027 and month 9. The parsing relies on
                // checkInputs having accepted only 3 or 4 characters, because any other length
                // takes the 3-character branch.
                year += 2000;

                int month = Integer.parseInt(binding.metExpirationDate.getText().length() == 4 ? binding.metExpirationDate.getText().toString().substring(0, 2) : binding.metExpirationDate.getText().toString().substring(0, 1));

                // Session id and user token come from the stored user data, and the view model's
                // add-card response then drives the observer set up in onCreate.
                viewModel.addCard(new PayVentisCardRequest(Shared.getUserData(this).getSessionId(), Shared.getUserData(this).getUserToken(), binding.metCreditCardNumber.getText().toString(), binding.metOwner.getText().toString(), month, year));
            }

        } else {
            showSnackBar(R.string.error_connection, binding.coordinator);
        }
    }

    /**
     * Validates all three fields at once through PaymentUtils with the edit-mode flag; onSaveClick
     * submits only when this returns true.
     */
    private boolean checkInputs() {

        return PaymentUtils.validateAllInputs(binding.metCreditCardNumber,
                binding.metExpirationDate,
                binding.metOwner,
                modify);
    }

}
