/*
 * Lets the user view and edit the cart's billing address. The cart id and token go to
 * BillingAddressViewModel, which fetches the current address, and the form is filled when that
 * request succeeds. Saving validates the fields and sends a new Billing only if an edit was seen.
 * The fetch stream drives full-screen loading and error states, while the confirm stream drives an
 * overlay and snackbars. The screen closes with RESULT_OK on success or with RESULT_SESSION_FAULT
 * after a session fault dialog. Provinces come from an asset list shown in a sliding panel, and
 * the view model's uncommitted-changes flag decides both whether saving sends anything and whether
 * Back asks first.
 */
package it.bper.smartbperzone.activities.cart_checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import it.bper.model.server.Billing;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.adapter.shipping.ShippingProvincesAdapter;
import it.bper.smartbperzone.databinding.ActivityCheckoutBillingBinding;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.shared.ProvinceLoader;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.BillingAddressViewModel;

public class CheckoutBillingActivity extends BaseActivity {

    private static final String CART_ID = "cart_id";
    private static final String CART_TOKEN = "cart_token";

    private ShippingProvincesAdapter adapter;
    /**
     * Province code sent to the server. It is set from the loaded address and replaced when a row
     * in the panel is picked, while metProvince shows only the display text.
     */
    private String provinceCode;
    private BillingAddressViewModel viewModel;
    private ActivityCheckoutBillingBinding binding;

    public static Intent getIntent(final Context context, final String cartId, final String cartToken) {
        Intent intent = new Intent(context, CheckoutBillingActivity.class);
        intent.putExtra(CART_ID, cartId);
        intent.putExtra(CART_TOKEN, cartToken);
        return intent;
    }
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCheckoutBillingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        final Intent intent = getIntent();

        // Checked when the phone field loses focus: empty text or a length outside 8 to 15 shows
        // an error, so 7 or 16 digits fail. checkInputs later applies only the lower bound.
        binding.metPhone.setOnFocusChangeListener((view, hasFocus) -> {
            if(!hasFocus) {
                final Editable phoneString = binding.metPhone.getText();
                if(TextUtils.isEmpty(phoneString) || phoneString.length() < 8 || phoneString.length() > 15) {
                    binding.metPhone.setError(getString(R.string.error_phone_number));
                }
            }
        });


        // Setup toolbar
        defineBaseToolbar(binding.toolbar.toolbar, R.string.modify_billing_title);

        // From intent
        final String cartId = intent.getStringExtra(CART_ID);
        final String cartToken = intent.getStringExtra(CART_TOKEN);

        viewModel = new ViewModelProvider(this).get(BillingAddressViewModel.class);
        // The cart id and token are handed over before either request is made further down.
        viewModel.setCartTokens(cartId, cartToken);

        // Picking a province shows its name, stores its code and closes the panel.
        adapter = new ShippingProvincesAdapter((province, code) -> {
            binding.metProvince.setText( province );
            provinceCode = code;
            binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        });

        // Setup panel layout
        binding.slidingLayout.setFadeOnClickListener(v -> binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));
        binding.rcvProvinces.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvProvinces.addItemDecoration(CustomViewUtils.getHorizontalDividerDecoration(CheckoutBillingActivity.this));
        binding.rcvProvinces.setAdapter(adapter);

        // Confirm results: loading covers the form with an overlay, while errors keep the user on
        // the form and show a snackbar. An error without server detail counts as a server error,
        // and success returns RESULT_OK and closes.
        viewModel.getConfirmBillingObservable().observe(this, resource -> {
            if(resource == null)
                return;
            switch(resource.getStatus()) {
                case LOADING:
                    binding.dol.setLoadingWithOverlay();
                    break;
                case ERROR:
                    binding.dol.setLoaded();
                    if(resource.getServerError() != null) {
                        // Error types not listed fall into default and only clear the overlay.
                        switch (resource.getServerError().getServerErrorType()) {
                            case SESSION_FAULT:
                                showSessionFaultDialog((dialog1, which) -> {
                                    setResult(RESULT_SESSION_FAULT);
                                    finish();
                                });
                                break;
                            case CONNECTION:
                                showSnackBar(R.string.error_connection, binding.rltContainer);
                                break;
                            case GENERIC:
                                showSnackBar(R.string.error_comm_server, binding.rltContainer);
                                break;
                            default:
                                break;
                        }
                    } else {
                        showSnackBar(R.string.error_comm_server, binding.rltContainer);
                    }
                    break;
                case SUCCESS:
                    binding.dol.setLoaded();
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        });

        // Fetch results: errors replace the whole form with the error state, whose retry button
        // repeats the fetch, and success fills the form.
        viewModel.getRequestBillingObservable().observe(this, resource -> {
            if(resource == null)
                return;
            switch(resource.getStatus()) {
                case LOADING:
                    binding.dol.setDownloading();
                    break;
                case ERROR:
                    if(resource.getServerError() != null) {
                        switch (resource.getServerError().getServerErrorType()) {
                            case SESSION_FAULT:
                                showSessionFaultDialog((dialog1, which) -> {
                                    setResult(RESULT_SESSION_FAULT);
                                    finish();
                                });
                                break;
                            case CONNECTION:
                                binding.dol.setError(getString(R.string.error_connection));
                                break;
                            case GENERIC:
                                binding.dol.setError(getString(R.string.error_comm_server));
                                break;
                            default:
                                break;
                        }
                    } else {
                        binding.dol.setError(getString(R.string.error_comm_server));
                    }
                    break;
                case SUCCESS:
                    binding.dol.setLoaded();
                    showBillingData( resource.getData());
                    break;
            }
        });

        binding.slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // The save button shows while the panel is mostly closed and hides once it slides
                // past 0.3. For example, 0.2 shows it and 0.5 hides it, while exactly 0.3 leaves
                // it as it was.
                if (slideOffset < 0.3) {
                    binding.btnSave.setVisibility(View.VISIBLE);
                } else if (slideOffset > 0.3) {
                    binding.btnSave.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

            }
        });

        // Reset on each creation, so Back exits without a prompt until an edit is typed.
        viewModel.setChangesNotCommitted(false);

        // Setup dol
        binding.dol.setOnRetryClickListener(view -> viewModel.requestBillingAddress());

        binding.metProvince.setOnClickListener(view -> {
            hideKeyboard();
            binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        });

        binding.btnSave.setOnClickListener(v -> onButtonSaveClick());


        // Initial fetch; the form stays empty until the SUCCESS branch above fills it.
        viewModel.requestBillingAddress();
    }

    private void showBillingData(final Billing billing) {
        // Null data leaves the form unchanged.
        if(billing == null)
            return;

        provinceCode = billing.getProvince();

        // Fields are filled before any watcher is attached, so loading them does not count as an
        // edit.
        binding.metName.setText( billing.getName());
        binding.metSurname.setText(billing.getSurname());
        binding.metAddress.setText(billing.getAddress());
        binding.metCivicNumber.setText( billing.getHouseNumber());
        binding.metCap.setText(billing.getCap());
        binding.metCity.setText(billing.getCity());
        binding.metPhone.setText(billing.getTelephone());

        // One watcher is shared by all fields. alreadyNotify makes it set the flag once, on the
        // first edit in any field, and it never clears the flag.
        final TextWatcher textWatcher = new TextWatcher() {

            boolean alreadyNotify = false;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(!alreadyNotify) {
                    viewModel.setChangesNotCommitted(true);
                    alreadyNotify = true;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        binding.metName.addTextChangedListener(textWatcher);
        binding.metSurname.addTextChangedListener(textWatcher);
        binding.metAddress.addTextChangedListener(textWatcher);
        binding.metCap.addTextChangedListener(textWatcher);
        binding.metCity.addTextChangedListener(textWatcher);
        binding.metCivicNumber.addTextChangedListener(textWatcher);
        binding.metPhone.addTextChangedListener(textWatcher);
        // Load provinces
        ProvinceLoader.loadProvincesFromAsset(this, provinces -> {
            adapter.swap(provinces);
            // If the stored code is not in the loaded list, the field shows the select-province
            // prompt instead of a name.
            final String provinceText = adapter.searchProvinceByCode( billing.getProvince());
            binding.metProvince.setText(provinceText == null ? getString(R.string.select_province) : provinceText);
            // The province watcher is attached only after its text is set from the list, so that
            // text does not count as an edit.
            binding.metProvince.addTextChangedListener(textWatcher);
        });
    }

    public void onButtonSaveClick() {

        hideKeyboard();
        // Invalid input stops here with the field errors shown. With no edits, save behaves like
        // Back.
        if(!checkInputs()) { return; }
        if( viewModel.areChangesNotCommitted() ) {
            // The Billing is built from the form text in constructor order, with an empty string
            // as the third argument and provinceCode as the province.
            final Billing newBillingAddress = new Billing(
                    Utils.getStringFromEditText(binding.metAddress),
                    Utils.getStringFromEditText(binding.metCap),
                    "",
                    Utils.getStringFromEditText(binding.metCivicNumber),
                    Utils.getStringFromEditText(binding.metName),
                    Utils.getStringFromEditText(binding.metSurname),
                    Utils.getStringFromEditText(binding.metCity),
                    Utils.getStringFromEditText(binding.metPhone),
                    provinceCode);
            viewModel.confirmBillingAddress(newBillingAddress);
        } else {
            onBackPressed();
        }
    }

    /**
     * Every field is checked rather than stopping at the first failure, so all errors show at
     * once. The postal code must be exactly 5 characters, so 4 fails, and the phone must have at
     * least 8.
     */
    private boolean checkInputs() {
        boolean isValid = true;
        if(TextUtils.isEmpty(binding.metAddress.getText())) {
            isValid = false;
            binding.metAddress.setError(getString(R.string.insert_address));
        }

        if(TextUtils.isEmpty(binding.metCivicNumber.getText())) {
            isValid = false;
            binding.metCivicNumber.setError(getString(R.string.insert_civic_number));
        }

        if(TextUtils.isEmpty(binding.metName.getText())) {
            isValid = false;
            binding.metName.setError(getString(R.string.insert_name));
        }

        if(TextUtils.isEmpty(binding.metSurname.getText())) {
            isValid = false;
            binding.metSurname.setError(getString(R.string.insert_surname));
        }

        if(binding.metCap.getText() == null || binding.metCap.getText().length() != 5) {
            isValid = false;
            binding.metCap.setError(getString(R.string.insert_cap));
        }

        if(TextUtils.isEmpty(binding.metPhone.getText()) || binding.metPhone.getText().length() < 8) {
            binding.metPhone.setError(getString(R.string.insert_valid_phone));
            isValid = false;
        }

        if(TextUtils.isEmpty(binding.metCity.getText())) {
            isValid = false;
            binding.metCity.setError(getString(R.string.insert_city));
        }

        // The province is checked by its stored code, not by the field text.
        if(TextUtils.isEmpty(provinceCode)) {
            isValid = false;
            binding.metProvince.setError(getString(R.string.insert_shipping_province));
        }

        return isValid;
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();

        // With unsaved edits a dialog asks first. Confirming clears the flag and calls
        // onBackPressed again, which then takes the plain exit path.
        if( viewModel.areChangesNotCommitted() ) {
            showDialog(R.string.dialog_uncommitted_changes, R.string.dialog_confirm_exit,
                    R.string.confirm, R.string.dialog_cancel, (dialog, which) -> {
                        viewModel.setChangesNotCommitted(false);
                        onBackPressed();
                    }, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
