/*
 * Hosts the shipping-address screens, either to pick an address during checkout or to manage saved
 * addresses, in one container. AddressSelectionFragment is the base, and ManageAddressFragment is
 * stacked on top for adding or editing. The fragments and this activity share a
 * ShippingAddressViewModel. The activity registers a ShippingAddressInteractionListener on it,
 * through which fragment events come back to drive navigation, dialogs, toolbar titles and the
 * activity result. Back navigation asks for confirmation while the view model reports uncommitted
 * changes.
 */
package it.bper.smartbperzone.activities.cart_checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityShippingBinding;
import it.bper.smartbperzone.fragment.AddressSelectionFragment;
import it.bper.smartbperzone.fragment.ManageAddressFragment;
import it.bper.smartbperzone.viewmodel.ShippingAddressViewModel;

public class ShippingActivity extends BaseActivity {

    private ShippingAddressViewModel viewModel;
    private ActivityShippingBinding binding;
    /**
     * Set once a delete has been requested; the next back press then returns RESULT_OK.
     */
    private boolean hasToReload = false;

    private static final String CART_ID = "cart_id";
    private static final String CART_TOKEN = "cart_token";
    private static final String CHECKOUT_REQUEST = "checkout_request";
    private static final String HANDLE_REQUEST = "handle_request";

    /**
     * checkoutRequest selects the checkout toolbar and titles. handleRequest is passed to the view
     * model unchanged.
     */
    public static Intent getIntent(Context context, String cartId, String cartToken, boolean checkoutRequest, boolean handleRequest) {
        Intent intent = new Intent(context, ShippingActivity.class);
        intent.putExtra(CART_ID, cartId);
        intent.putExtra(CART_TOKEN, cartToken);
        intent.putExtra(CHECKOUT_REQUEST, checkoutRequest);
        intent.putExtra(HANDLE_REQUEST, handleRequest);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShippingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Clears fragments restored from saved state before a fresh AddressSelectionFragment is
        // added, so the container does not hold duplicates.
        resetFragmentState();
        Intent intent = getIntent();
        String cartToken = intent.getStringExtra(CART_TOKEN);
        String cartId = intent.getStringExtra(CART_ID);
        // Must run before setCartTokenAndId and refreshAddress, because it creates viewModel.
        setupViewModel(intent.getBooleanExtra(CHECKOUT_REQUEST, false),
                intent.getBooleanExtra(HANDLE_REQUEST, false));
        viewModel.setCartTokenAndId(cartId, cartToken);
        getSupportFragmentManager().beginTransaction().add(R.id.container, AddressSelectionFragment.newInstance()).commit();
        viewModel.refreshAddress(false);
    }

    @Override
    public void onBackPressed() {
        // Set before the dialog check, so the result is already RESULT_OK even if the user stays
        // on the screen.
        if (hasToReload)
            setResult(RESULT_OK);
        if (viewModel.areChangesNotCommitted()) {
            showDialog(R.string.dialog_uncommitted_changes,
                    R.string.dialog_confirm_exit,
                    R.string.confirm,
                    R.string.dialog_cancel, (dialog, which) -> {
                        // Clears the flag and re-enters onBackPressed, which now takes the else
                        // branch and pops the back stack or finishes.
                        viewModel.setChangesNotCommitted(false);
                        onBackPressed();
                    },
                    true);
        }
        else {
            super.onBackPressed();
            // After a pop, the title set for the add or modify screen is replaced with the base
            // title.
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(viewModel.isCheckoutRequest() ? R.string.select_address : R.string.my_addresses);
        }
    }

    private void setupViewModel(boolean isCheckoutRequest, boolean handleRequest) {
        viewModel = new ViewModelProvider(this).get(ShippingAddressViewModel.class);
        // The view model is scoped to the activity and can outlive a recreation, so earlier
        // responses and flags are reset here.
        viewModel.resetResponses();
        viewModel.setCheckoutRequest(isCheckoutRequest);
        viewModel.setHandleRequest(handleRequest);
        viewModel.setChangesNotCommitted(false);

        if (viewModel.isCheckoutRequest())
            defineToolbar(binding.toolbar.toolbar, true, true, R.string.select_address);
        else {
            defineBaseToolbar(binding.toolbar.toolbar, R.string.my_addresses);
        }


        viewModel.setListener(new ShippingAddressInteractionListener() {

            @Override
            public void onSessionFault() {
                showSessionFaultDialog((dialog, which) -> {
                    setResult(RESULT_SESSION_FAULT);
                    ShippingActivity.this.finish();
                });
            }

            @Override
            public void onNoAddressFound() {
                // With no saved address, the add form opens directly.
                onAddAddressClick();
            }

            @Override
            public void onRequestDeleteClick(int position) {
                hasToReload = true;
                showDialog(R.string.delete_address_confirm_title,
                        R.string.delete_address_confirm_message,
                        R.string.confirm,
                        R.string.dialog_cancel,
                        (dialog, which) -> viewModel.deleteAddress(position),
                        true);
            }

            @Override
            public void onAddAddressClick() {
                viewModel.setModifying(false);
                if (getSupportActionBar() != null)
                    getSupportActionBar().setTitle(R.string.add_address);
                // Added over the selection fragment, not replacing it, and put on the back stack,
                // so back returns to the list.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, ManageAddressFragment.newInstance())
                        .addToBackStack("")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commit();
            }

            @Override
            public void onModifyAddressClick() {
                viewModel.setModifying(true);
                if (getSupportActionBar() != null)
                    getSupportActionBar().setTitle(R.string.modify_address);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, ManageAddressFragment.newInstance())
                        .addToBackStack("")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commit();
            }

            @Override
            public void onAddressSaved() {
                // A newly added address clears the current selection; an edited one keeps it.
                if (!viewModel.isModifying())
                    viewModel.setAddressSelected(null);
                onBackPressed();

            }

            @Override
            public void onConfirmAddressComplete() {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void resetFragmentState() {
        // Each entry is popped synchronously; the removals below are then committed
        // asynchronously.
        int entryCount = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < entryCount; i++) {
            getSupportFragmentManager().popBackStackImmediate();
        }
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            getSupportFragmentManager().beginTransaction().remove(f).commit();
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    /**
     * Callbacks raised by the fragments through the view model. The implementation in
     * setupViewModel turns them into navigation, dialogs and activity results.
     */
    public interface ShippingAddressInteractionListener {

        void onSessionFault();

        void onNoAddressFound();

        void onRequestDeleteClick(int position);

        void onAddAddressClick();

        void onModifyAddressClick();

        void onAddressSaved();

        void onConfirmAddressComplete();
    }

}
