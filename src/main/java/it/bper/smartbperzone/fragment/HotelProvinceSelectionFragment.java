/*
 * Lists provinces for hotel search and pushes the one the user taps into the HotelsViewModel
 * shared with the hosting activity. The view model's local-list response drives both the list and
 * the DownloadOptionsLayout status view. Loading shows the downloading state only until a province
 * is picked. Success fills the adapter with the provinces found in the response's filters. An
 * error, or a success without data, shows an error message. The list is a two-column grid in
 * landscape and a single column otherwise.
 */
package it.bper.smartbperzone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.adapter.city.ProvincesNoImageAdapter;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;
import it.bper.smartbperzone.viewmodel.HotelsViewModel;

public class HotelProvinceSelectionFragment extends BaseFragment{

    public static HotelProvinceSelectionFragment getInstance(){
        return new HotelProvinceSelectionFragment();
    }

    @BindView(R.id.rcv_provinces) RecyclerView rcvProvinces;
    @BindView(R.id.dol) DownloadOptionsLayout dol;

    /**
     * True until the user selects a province; after that, LOADING states no longer show the
     * downloading indicator.
     */
    private boolean showLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_hotel_province_selection, container, false);
        ButterKnife.bind(this, v);

        // Reset on every view creation, so a recreated view shows the indicator again even if a
        // province was picked earlier.
        showLoading = true;

        // Scoped to the activity, so other fragments of the same activity using HotelsViewModel
        // share this selection and its responses.
        final HotelsViewModel viewModel = new ViewModelProvider(requireActivity()).get(HotelsViewModel.class);
        if (getResources().getBoolean(R.bool.is_landscape))
            rcvProvinces.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        else
            rcvProvinces.setLayoutManager(new LinearLayoutManager(getActivity()));

        final ProvincesNoImageAdapter adapter = new ProvincesNoImageAdapter(city ->{
            // Cleared before the selection is passed on, so a LOADING state that follows it is not
            // shown here.
            showLoading = false;
            viewModel.setCitySelected(city);
        });
        rcvProvinces.setAdapter(adapter);

        rcvProvinces.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(getActivity()));

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // never touches stale views.
        viewModel.getLocalListResponse().observe(getViewLifecycleOwner(),response -> {
            if (response != null) {
                switch (response.getStatus()) {
                    case LOADING:
                        if (showLoading)
                            dol.setDownloading();
                        break;
                    case SUCCESS:
                        dol.setLoaded();
                        // A SUCCESS with null data falls through into the ERROR branch, which then
                        // shows the generic server message because no server error is attached.
                        if (response.getData() != null) {
                            adapter.swap(response.getData().getProvincesInFilters());
                            break;
                        }
                        // no data: handled as an error
                    case ERROR:
                        if (response.getServerError() != null) {
                            // Only CONNECTION has its own message; every other error type gets the
                            // generic server-communication text.
                            switch (response.getServerError().getServerErrorType()) {
                                case CONNECTION:
                                    dol.setError(getString(R.string.error_connection));
                                    break;
                                default:
                                    dol.setError(getString(R.string.error_comm_server));
                                    break;
                            }
                        } else {
                            dol.setError(getString(R.string.error_comm_server));
                        }
                        break;
                }
            }
        });

        return v;
    }
}
