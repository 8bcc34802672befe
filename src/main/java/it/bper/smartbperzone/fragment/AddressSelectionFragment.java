/*
 * Lists the user's shipping addresses and lets them select, edit, delete, add or confirm one, with
 * all state and server work held in a ShippingAddressViewModel scoped to the host activity.
 * onCreateView binds the views, then setupViewModel attaches observers to five LiveData streams,
 * and then the list adapter is built around callbacks that write to or read from the view model.
 * Successful add, modify and delete results each call refreshAddress(true), and the new list comes
 * back through the list observer into showAddresses. Adding, editing, session faults and a
 * finished confirmation are passed to the view model's listener rather than handled here.
 */
package it.bper.smartbperzone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.bper.model.GenericResponse;
import it.bper.model.server.Shipping;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.adapter.shipping.AddressAdapter;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;
import it.bper.smartbperzone.utils.CheckoutUtils;
import it.bper.smartbperzone.utils.CrashlyticsUtils;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.ShippingAddressViewModel;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectionFragment extends BaseFragment {

    public static final String TAG = "AddressSelectionFragment";

    @BindView(R.id.rcv_shipping_addresses)
    RecyclerView rcvShippingAddresses;
    @BindView(R.id.dol)
    DownloadOptionsLayout dol;
    @BindView(R.id.swipe_addresses)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.btn_confirm_address)
    Button btnConfirmAddress;
    @BindView(R.id.txv_address_empty_list)
    TextView txvAddressEmptyList;

    /**
     * Created in onCreateView, and showAddresses swaps new data into it, so list results can only
     * be shown once the view exists.
     */
    private AddressAdapter adapter;
    /**
     * Obtained from the host activity's ViewModelProvider, so the selected address and the
     * listener outlive this fragment's view.
     */
    private ShippingAddressViewModel viewModel;

    //When there are no shipping addresses the first time the list is shown,
    //the listener is told right away so the user can add one.
    //If the user comes back to this fragment to see the list, that jump is not forced again.
    private boolean skipToAddAddress = true;

    /**
     * Takes no arguments; everything the screen needs comes from the activity-scoped view model.
     */
    public static Fragment newInstance() {
        return new AddressSelectionFragment();
    }

    public AddressSelectionFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_address_selection, container, false);
        // Views must be bound before setupViewModel, which sets the confirm button's visibility
        // right away and whose observers touch dol, the swipe layout and the coordinator.
        ButterKnife.bind(this, view);
        // The view model has to exist before the adapter, because the adapter constructor reads
        // isHandleRequest() and its callbacks all go through viewModel.
        setupViewModel();

        rcvShippingAddresses.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvShippingAddresses.setHasFixedSize(false);
        rcvShippingAddresses.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(getActivity()));
        // The selection lives in the view model, not the adapter: onAddressSelect writes it and
        // getActualAddressSelected reads it back, so the adapter and onAddressConfirm see the same
        // address. Edit and delete go to the view model's listener, and delete also passes the row
        // position.
        adapter = new AddressAdapter(new AddressAdapter.ShippingAddressListener() {
            @Override
            public void onAddressSelect(Shipping address) {
                viewModel.setAddressSelected(address);
            }

            @Override
            public void onEditClick() {
                viewModel.getListener().onModifyAddressClick();
            }

            @Override
            public void onDeleteClick(int position) {
                viewModel.getListener().onRequestDeleteClick(position);
            }

            @Override
            public Shipping getActualAddressSelected() {
                return viewModel.getAddressSelected();
            }
        }, viewModel.isHandleRequest());
        rcvShippingAddresses.setAdapter(adapter);

        CustomViewUtils.setSwipeRefreshLayoutColorScheme(requireActivity(), swipeRefreshLayout);
        // Pull-to-refresh passes false and the error retry passes true. The LOADING branch below
        // skips dol's downloading state while the swipe spinner is showing, so a pull does not
        // show two indicators.
        swipeRefreshLayout.setOnRefreshListener(() -> viewModel.refreshAddress(false));

        dol.setOnRetryClickListener(v -> viewModel.refreshAddress(true));
        return view;
    }

    @OnClick(R.id.txv_add_address)
    void onAddAddressClick() {
        viewModel.getListener().onAddAddressClick();
    }

    @OnClick(R.id.btn_confirm_address)
    void onAddressConfirm() {

        // Checks run in order: a missing connection stops first, then an invalid or absent
        // selection. Only when both pass does confirmAddress start the request, whose LOADING,
        // SUCCESS and ERROR states arrive in the confirm observer.
        if (!Utils.isDeviceConnected(getActivity()))
            showSnackBar(R.string.error_connection, coordinator);
        else if (!CheckoutUtils.isShippingOk(viewModel.getAddressSelected()) || viewModel.getAddressSelected() == null)
            showSnackBar(R.string.select_a_valid_address, coordinator);
        else{
            viewModel.confirmAddress();
        }
    }


    /**
     * A null list is handled as empty. Example: the first result is empty, so the empty text
     * shows, onNoAddressFound fires once and skipToAddAddress turns false. A later empty result,
     * such as after deleting the last address, only shows the text. A non-empty result hides the
     * text and also clears the flag.
     */
    private void showAddresses(List<Shipping.ShippingAddressOrdered> data) {
        if (data == null)
            data = new ArrayList<>();
        if (data.isEmpty()) {
            txvAddressEmptyList.setVisibility(View.VISIBLE);
            if (skipToAddAddress){
                //Only the first empty result triggers the jump to adding an address.
                viewModel.getListener().onNoAddressFound();
                skipToAddAddress = false;
            }
        } else {
            txvAddressEmptyList.setVisibility(View.GONE);
            dol.setLoaded();
            skipToAddAddress = false;
        }
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);

        // The adapter always receives a list, never null.
        adapter.swap(data);
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(requireActivity()).get(ShippingAddressViewModel.class);
        // A null response is ignored. LOADING shows dol's downloading state only if no
        // pull-to-refresh is in progress. SUCCESS stops both indicators and hands the data to
        // showAddresses.
        viewModel.getAddressListObservable().observe(getViewLifecycleOwner(), listResponse -> {
            if (listResponse != null) {
                switch (listResponse.getStatus()) {
                    case LOADING:
                        if (!swipeRefreshLayout.isRefreshing())
                            dol.setDownloading();
                        break;
                    case SUCCESS:
                        swipeRefreshLayout.setRefreshing(false);
                        dol.setLoaded();
                        showAddresses(listResponse.getData());
                        break;
                    case ERROR:
                        swipeRefreshLayout.setRefreshing(false);
                        // Any list error clears the stored selection, so no address from an
                        // earlier list stays selected.
                        viewModel.setAddressSelected(null);
                        if (listResponse.getServerError() != null) {
                            // CONNECTION and GENERIC show an error in dol. SESSION_FAULT is passed
                            // to the listener without a dol error, and a missing server error is
                            // shown as a generic dol error.
                            switch (listResponse.getServerError().getServerErrorType()) {
                                case CONNECTION:
                                    dol.setError(getString(R.string.error_connection));
                                    break;
                                case GENERIC:
                                    dol.setError();
                                    break;
                                case SESSION_FAULT:
                                    viewModel.getListener().onSessionFault();
                                    break;
                            }
                        } else
                            dol.setError();
                        break;
                }
            }
        });
        // Only SUCCESS is handled here: a snackbar, then a forced reload so the edited address
        // appears. Loading and error states are ignored.
        viewModel.getModifyAddressObservable().observe(getViewLifecycleOwner(), modifyResponse -> {
            if (modifyResponse != null && modifyResponse.getStatus() == GenericResponse.Status.SUCCESS) {
                showSnackBar(R.string.changes_saved, coordinator);
                viewModel.refreshAddress(true);
            }
        });
        // Delete errors are shown in snackbars rather than in dol, so the current list stays on
        // screen. A missing server error gets its own server-communication message.
        viewModel.getDeleteAddressObservable().observe(getViewLifecycleOwner(), deleteResponse -> {
            if (deleteResponse != null) {
                switch (deleteResponse.getStatus()) {
                    case SUCCESS:
                        showSnackBar(R.string.address_deleted_message, coordinator);
                        viewModel.refreshAddress(true);
                        break;
                    case ERROR:
                        if (deleteResponse.getServerError() != null) {
                            switch (deleteResponse.getServerError().getServerErrorType()) {
                                case CONNECTION:
                                    showSnackBar(R.string.error_connection, coordinator);
                                    break;
                                case GENERIC:
                                    showSnackBar(R.string.error_delete_address, coordinator);
                                    break;
                                case SESSION_FAULT:
                                    viewModel.getListener().onSessionFault();
                                    break;
                            }
                        } else
                            showSnackBar(R.string.error_comm_server, coordinator);
                        break;
                }
            }
        });
        // Follows the same pattern as the modify observer, but shows the add-success message.
        viewModel.getAddAddressObservable().observe(getViewLifecycleOwner(), addResponse -> {
            if (addResponse != null && addResponse.getStatus() == GenericResponse.Status.SUCCESS) {
                showSnackBar(R.string.add_address_success_message, coordinator);
                viewModel.refreshAddress(true);
            }
        });
        // LOADING covers the screen with dol's overlay. SUCCESS leaves that overlay in place and
        // lets the listener move on.
        viewModel.getConfirmAddressObservable().observe(getViewLifecycleOwner(), genericResponse -> {
            if (genericResponse != null) {
                switch (genericResponse.getStatus()) {
                    case LOADING:
                        dol.setLoadingWithOverlay();
                        break;
                    case SUCCESS:
                        viewModel.getListener().onConfirmAddressComplete();
                        break;
                    case ERROR:
                        // On error the overlay is removed, and the failure is reported with the
                        // cart id and token under the "setShipping" label before anything is
                        // shown, including for session faults. A missing server error gets the
                        // same message as GENERIC.
                        dol.setLoaded();
                        CrashlyticsUtils.reportCheckoutGenericServerError(viewModel.getCartIdAndToken(), "setShipping", genericResponse.getServerError());
                        if (genericResponse.getServerError() != null) {
                            switch (genericResponse.getServerError().getServerErrorType()) {
                                case GENERIC:
                                    showSnackBar(R.string.error_confirm_address, coordinator);
                                    break;
                                case CONNECTION:
                                    showSnackBar(R.string.error_connection, coordinator);
                                    break;
                                case SESSION_FAULT:
                                    viewModel.getListener().onSessionFault();
                                    break;
                            }
                        } else
                            showSnackBar(R.string.error_confirm_address, coordinator);
                        break;
                    default:
                        break;
                }
            }
        });

        // The confirm button appears only when the view model reports a checkout request.
        if (viewModel.isCheckoutRequest())
            btnConfirmAddress.setVisibility(View.VISIBLE);
        else
            btnConfirmAddress.setVisibility(View.GONE);

    }

}
