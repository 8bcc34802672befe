/*
 * Shows a form for adding a new shipping address or editing the one selected in the shared
 * ShippingAddressViewModel, with the province picked from a list in a sliding panel. onCreateView
 * binds the views, attaches the view model, fills the fields and then builds the province list.
 * setupViewModel must run before setupTextFields because setupTextFields reads the view model.
 * Typing in any field or picking a province marks the view model as having uncommitted changes,
 * and onSaveClick sends an add or edit request only when that flag is set. Both requests report
 * through one observer, which drives the loading overlay and the listener callbacks.
 */
package it.bper.smartbperzone.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import it.bper.model.GenericResponse;
import it.bper.model.server.Shipping;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.adapter.shipping.ShippingProvincesAdapter;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;
import it.bper.smartbperzone.shared.ProvinceLoader;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.ShippingAddressViewModel;

public class ManageAddressFragment extends BaseFragment {


    private static final String TAG = "ManageAddressFragment";
    @BindView(R.id.met_name)
    TextInputEditText metName;

    @BindView(R.id.met_surname)
    TextInputEditText metSurname;

    @BindView(R.id.met_address)
    TextInputEditText metAddress;

    @BindView(R.id.met_civic_number)
    TextInputEditText metCivicNumber;

    @BindView(R.id.met_cap)
    TextInputEditText metCap;

    @BindView(R.id.met_phone)
    TextInputEditText metPhone;

    @BindView(R.id.met_city)
    TextInputEditText metCity;

    @BindView(R.id.met_where)
    TextInputEditText metWhere;

    @BindView(R.id.met_province)
    TextInputEditText metProvince;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;

    @BindView(R.id.rcv_provinces)
    RecyclerView rcvProvinces;

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;

    @BindView(R.id.btn_save)
    Button btnSave;

    @BindView(R.id.dol)
    DownloadOptionsLayout dol;

    private ShippingProvincesAdapter adapter;
    /**
     * Code of the chosen province, sent with the address. It is set from the selected address when
     * editing or from a list pick, and stays null until then, which checkInputs reports as
     * missing.
     */
    private String provinceCode;
    private ShippingAddressViewModel viewModel;
    /**
     * Id of the address being edited. It stays at 0 when adding, where the request passes -1
     * instead.
     */
    private int id;

    public static Fragment newInstance() {
        return new ManageAddressFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_manage_address, container, false);
        ButterKnife.bind(this, root);

        setupViewModel();
        setupTextFields();

        // Tapping the faded area outside the open panel closes it.
        slidingLayout.setFadeOnClickListener(v -> slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));

        // Picking a province shows its name, keeps its code for saving and closes the panel. The
        // pick is flagged as a change here because metProvince has no text watcher.
        adapter = new ShippingProvincesAdapter((name, code) -> {
            metProvince.setText(name);
            provinceCode = code;

            viewModel.setChangesNotCommitted(true);

            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        });

        rcvProvinces.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvProvinces.addItemDecoration(CustomViewUtils.getHorizontalDividerDecoration(requireActivity()));
        rcvProvinces.setAdapter(adapter);

        // These set the field's width in ems and do not limit how many characters can be typed;
        // the length is checked in checkInputs and in the focus listener.
        metPhone.setMaxEms(15);
        metPhone.setMinEms(8);

        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            // At an offset of exactly 0.3 neither branch runs, so the button keeps its current
            // visibility; for example 0.2 shows it and 0.5 hides it.
            @Override
            public void onPanelSlide(View view, float slideOffset) {
                // hide the save button while the province panel is mostly open
                if (slideOffset < 0.3) {
                    btnSave.setVisibility(View.VISIBLE);
                } else if (slideOffset > 0.3) {
                    btnSave.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            }
        });

        return root;
    }

    /**
     * Offline, only a snackbar is shown. With valid input but no change flagged, the listener is
     * told the address is saved and no request is sent. Otherwise the flag is cleared before the
     * request so a second tap does not resend it; an ERROR response sets it back.
     */
    @OnClick(R.id.btn_save)
    void onSaveClick() {
        if (Utils.isDeviceConnected(getActivity())) {
            if (checkInputs()) {
                if (!viewModel.areChangesNotCommitted()) {
                    viewModel.getListener().onAddressSaved();
                } else {
                    viewModel.setChangesNotCommitted(false);

                    if (viewModel.isModifying()) {
                        // Editing passes the id loaded from the selected address so that address
                        // is the one updated.
                        viewModel.editAddress(new Shipping(Utils.getStringFromEditText(metAddress),
                                Utils.getStringFromEditText(metCap),
                                Utils.getStringFromEditText(metWhere),
                                Utils.getStringFromEditText(metCivicNumber),
                                Utils.getStringFromEditText(metName),
                                Utils.getStringFromEditText(metSurname),
                                Utils.getStringFromEditText(metCity),
                                Utils.getStringFromEditText(metPhone),
                                provinceCode,
                                id));
                    } else {
                        // New addresses pass -1 as the id.
                        viewModel.addAddress(new Shipping(Utils.getStringFromEditText(metAddress),
                                Utils.getStringFromEditText(metCap),
                                Utils.getStringFromEditText(metWhere),
                                Utils.getStringFromEditText(metCivicNumber),
                                Utils.getStringFromEditText(metName),
                                Utils.getStringFromEditText(metSurname),
                                Utils.getStringFromEditText(metCity),
                                Utils.getStringFromEditText(metPhone),
                                provinceCode,
                                -1));
                    }
                }
            }
        } else {
            showSnackBar(R.string.error_connection, coordinator);
        }

        // Runs on every path, including failed validation and no connection.
        hideKeyboard(getActivity());
    }

    @OnClick(R.id.met_province)
    void onSelectProvinceClick() {
        hideKeyboard(getActivity());
        // Focus moves to the coordinator so no text field keeps it while the panel is open.
        coordinator.requestFocus();
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /**
     * Checks every field instead of stopping at the first failure, so all errors show at once;
     * metWhere is optional. Civic number and cap must have 1 to 10 characters and the phone 8 to
     * 15, so 7 or 16 fail. A province code must be set.
     */
    private boolean checkInputs() {
        boolean allOk = true;

        if (TextUtils.isEmpty(metAddress.getText())) {
            metAddress.setError(getString(R.string.insert_address));
            allOk = false;
        }

        if (TextUtils.isEmpty(metCivicNumber.getText()) || metCivicNumber.getText().length() > 10) {
            metCivicNumber.setError(getString(R.string.insert_civic_number));
            allOk = false;
        }

        if (TextUtils.isEmpty(metName.getText())) {
            metName.setError(getString(R.string.insert_name));
            allOk = false;
        }

        if (TextUtils.isEmpty(metSurname.getText())) {
            metSurname.setError(getString(R.string.insert_surname));
            allOk = false;
        }

        if (TextUtils.isEmpty(metCap.getText()) || metCap.getText().length() > 10) {
            metCap.setError(getString(R.string.insert_cap));
            allOk = false;
        }

        if (TextUtils.isEmpty(metPhone.getText()) || metPhone.getText().length() < 8 || metPhone.getText().length() > 15) {
            metPhone.setError(getString(R.string.insert_valid_phone));
            allOk = false;
        }

        if (TextUtils.isEmpty(metCity.getText())) {
            metCity.setError(getString(R.string.insert_city));
            allOk = false;
        }

        if (TextUtils.isEmpty(provinceCode)) {
            metProvince.setError(getString(R.string.insert_shipping_province));
            allOk = false;
        }

        return allOk;
    }

    private void setupViewModel() {
        // The view model is scoped to the activity, so the selected address, the modifying flag
        // and the listener are shared with other components of that activity.
        viewModel = new ViewModelProvider(getActivity()).get(ShippingAddressViewModel.class);

        viewModel.resetResponses();

        // One observer serves both the edit and the add result, and a null response is ignored.
        // SESSION_FAULT goes to the listener and shows no snackbar.
        Observer<GenericResponse> observer = response -> {
            if (response != null) {
                switch (response.getStatus()) {
                    case LOADING:
                        dol.setLoadingWithOverlay();
                        break;
                    case SUCCESS:
                        dol.setLoaded();
                        viewModel.getListener().onAddressSaved();
                        break;
                    case ERROR:
                        dol.setLoaded();
                        // The changes were not saved, so they still need committing.
                        viewModel.setChangesNotCommitted(true);

                        if (response.getServerError() != null) {

                            switch (response.getServerError().getServerErrorType()) {
                                case GENERIC:
                                    showSnackBar(R.string.error_save, coordinator);
                                    break;
                                case CONNECTION:
                                    showSnackBar(R.string.error_connection, coordinator);
                                    break;
                                case SESSION_FAULT:
                                    viewModel.getListener().onSessionFault();
                                    break;
                            }
                        } else {
                            showSnackBar(R.string.error_comm_server, coordinator);
                        }
                        break;
                }
            }
        };

        // Both observers follow the view lifecycle, so they stop when the view is destroyed and
        // are attached again on the next onCreateView.
        viewModel.getModifyAddressObservable().observe(getViewLifecycleOwner(), observer);
        viewModel.getAddAddressObservable().observe(getViewLifecycleOwner(), observer);
    }

    private void setupTextFields() {
        // The stored values are set before the text watcher is attached below, so loading an
        // existing address does not count as a change. checkInputs then marks any field that fails
        // validation, and it runs even when currentAddress is null.
        if (viewModel.isModifying()) {
            Shipping currentAddress = viewModel.getAddressSelected();

            if (currentAddress != null) {
                provinceCode = currentAddress.getProvince();
                id = currentAddress.getId();

                metName.setText(currentAddress.getName());
                metSurname.setText(currentAddress.getSurname());
                metAddress.setText(currentAddress.getAddress());
                metCivicNumber.setText(currentAddress.getHouseNumber());
                metCap.setText(currentAddress.getCap());
                metCity.setText(currentAddress.getCity());
                metPhone.setText(currentAddress.getTelephone());
                metWhere.setText(currentAddress.getCareOf());
            }

            checkInputs();
        }

        // The callback checks that the fragment is still attached before touching the adapter and
        // views. When the lookup by provinceCode returns null, for example when adding with no
        // code yet, the field shows the select-province prompt.
        ProvinceLoader.loadProvincesFromAsset(getActivity(), provinces -> {
            if (getActivity() != null && isAdded()) {
                adapter.swap(provinces);

                String provinceName = adapter.searchProvinceByCode(provinceCode);

                metProvince.setText(provinceName == null ? getString(R.string.select_province) : provinceName);
            }
        });

        // One watcher instance is shared by all eight fields, so alreadyNotify turns true on the
        // first edit in any of them. Later edits never call the view model again, even after
        // onSaveClick clears the flag.
        TextWatcher textWatcher = new TextWatcher() {

            boolean alreadyNotify = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!alreadyNotify) {
                    viewModel.setChangesNotCommitted(true);
                    alreadyNotify = true;
                }
            }
        };

        metName.addTextChangedListener(textWatcher);
        metSurname.addTextChangedListener(textWatcher);
        metAddress.addTextChangedListener(textWatcher);
        metCap.addTextChangedListener(textWatcher);
        metCity.addTextChangedListener(textWatcher);
        metCivicNumber.addTextChangedListener(textWatcher);
        metPhone.addTextChangedListener(textWatcher);
        metWhere.addTextChangedListener(textWatcher);

        // Leaving the phone field with fewer than 8 or more than 15 characters shows an error at
        // once, using a different message from the one checkInputs uses.
        metPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                Editable phoneNumber = metPhone.getText();

                if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 8 || phoneNumber.length() > 15) {
                    metPhone.setError(getString(R.string.error_phone_number));
                }
            }
        });

    }
}
