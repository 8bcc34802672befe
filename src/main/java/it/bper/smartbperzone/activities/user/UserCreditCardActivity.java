/*
 * Lists the user's saved payment cards and lets the user delete one or add a new one.
 * CheckoutViewModel runs both requests. refreshCreditCardList feeds the list observer, which puts
 * the cards into the adapter or sets an error on the status layout. deleteCreditCard feeds the
 * delete observer, which on success shows a snackbar and fetches the list again. Adding a card
 * happens in a separate screen started for result, and an OK return also triggers a refresh. A
 * session fault in either request closes this screen with the session-fault result once the user
 * dismisses the dialog.
 */
package it.bper.smartbperzone.activities.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.activities.cart_checkout.AddCreditCardActivity;
import it.bper.smartbperzone.adapter.cart_checkout.CreditCardAdapter;
import it.bper.smartbperzone.databinding.ActivityUserCreditCardBinding;
import it.bper.smartbperzone.repositories.CheckoutViewModel;

public class UserCreditCardActivity extends BaseActivity {

    private ActivityUserCreditCardBinding binding;
    private CheckoutViewModel checkoutViewModel;
    /**
     * The only request code onActivityResult acts on.
     */
    private static final int ADD_CREDIT_CARD_REQUEST_CODE = 12;

    public static Intent getIntent(Context mContext) {
        return new Intent(mContext, UserCreditCardActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserCreditCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineBaseToolbar(binding.toolbar.toolbar, R.string.my_cards);
        checkoutViewModel = new ViewModelProvider(this).get(CheckoutViewModel.class);

        // Selecting a card does nothing on this screen; only removal is wired, by the card's
        // payment id.
        CreditCardAdapter creditCardAdapter = new CreditCardAdapter(this, new CreditCardAdapter.CreditCardListener() {
            @Override
            public void onCardSelect(String paymentId) {

            }

            @Override
            public void onRemoveClick(String paymentId) {
                checkoutViewModel.deleteCreditCard(paymentId);
            }
        });
        checkoutViewModel.getCardListObservable().observe(this, listResource -> {
            if (listResource != null) {
                switch (listResource.getStatus()) {
                    case SUCCESS: {
                        if (listResource.getData() != null) {
                            creditCardAdapter.swap(listResource.getData());
                        } else {
                            binding.dol.setError(getString(R.string.error_comm_server));
                        }

                        binding.dol.setLoaded();
                    }
                    break;
                    case ERROR:
                        // Ends the loading state first, then picks the message by error type; a
                        // type not listed here leaves the layout loaded with no error.
                        binding.dol.setLoaded();
                        if (listResource.getServerError() != null) {
                            switch (listResource.getServerError().getServerErrorType()) {
                                case SESSION_FAULT: {
                                    // The screen closes only when the dialog button is pressed.
                                    showSessionFaultDialog(((dialog, which) -> {
                                        // 53: session expired result code
                                        setResult(RESULT_SESSION_FAULT);
                                        finish();
                                    }));
                                }
                                break;
                                case CONNECTION:
                                    binding.dol.setError(getString(R.string.error_connection));
                                    break;
                                case GENERIC:
                                    binding.dol.setError(getString(R.string.error_comm_server));
                                    break;
                            }
                        } else {
                            binding.dol.setError(getString(R.string.error_comm_server));
                        }
                        break;
                    case LOADING:
                        // The list uses the full downloading state, while a delete below uses the
                        // overlay variant instead.
                        binding.dol.setDownloading();
                }
            }
        });
        // A delete reports through its own observable but drives the same status layout as the
        // list.
        checkoutViewModel.getDeleteCardObservable().observe(this, listResource -> {
            if (listResource != null) {
                switch (listResource.getStatus()) {

                    case SUCCESS: {
                        binding.dol.setLoaded();
                        showSnackBar(R.string.credit_card_deleted_successfull, findViewById(R.id.constraint_container));
                        // The deleted card leaves the screen only when the refreshed list arrives;
                        // nothing is removed from the adapter directly.
                        checkoutViewModel.refreshCreditCardList();
                    }
                    break;
                    case ERROR: {
                        binding.dol.setLoaded();
                        if (listResource.getServerError() != null) {
                            switch (listResource.getServerError().getServerErrorType()) {
                                case SESSION_FAULT: {
                                    showSessionFaultDialog(((dialog, which) -> {
                                        setResult(RESULT_SESSION_FAULT);
                                        finish();
                                    }));
                                }
                                break;
                                case CONNECTION:
                                    binding.dol.setError(getString(R.string.error_connection));
                                    break;
                                case GENERIC:
                                    binding.dol.setError(getString(R.string.error_comm_server));
                                    break;
                            }
                        } else {
                            // With no server error object it falls back to the generic message, as
                            // the list does.
                            binding.dol.setError(getString(R.string.error_comm_server));
                        }
                    }
                    break;
                    case LOADING: {
                        binding.dol.setLoadingWithOverlay();
                    }
                }
            }
        });

        binding.rcvCards.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvCards.setAdapter(creditCardAdapter);
        // First fetch; each later one follows a delete or an added card.
        checkoutViewModel.refreshCreditCardList();

        binding.txvAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddCardClick();
            }
        });
    }

    public void onAddCardClick() {
        startActivityForResult(AddCreditCardActivity.getIntent(this), ADD_CREDIT_CARD_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the add screen changes nothing; only an OK return shows the message and
        // refreshes.
        if (resultCode == RESULT_OK && requestCode == ADD_CREDIT_CARD_REQUEST_CODE) {
            showSnackBar(R.string.credit_card_added_successfully, findViewById(R.id.constraint_container));
            checkoutViewModel.refreshCreditCardList();
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
