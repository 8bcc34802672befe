/*
 * Shows a list of provinces from the activity-scoped CityViewModel and hands the chosen one back
 * to that view model. onCreateView inflates the binding, picks a two-column grid or a single
 * column from the is_landscape resource, and observes the provinces resource. That resource drives
 * the DownloadOptionsLayout through its downloading, loaded and error states. The binding exists
 * only between onCreateView and onDestroyView.
 */
package it.bper.smartbperzone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.adapter.city.ProvincesAdapter;
import it.bper.smartbperzone.databinding.FragmentCitySelectionBinding;
import it.bper.smartbperzone.viewmodel.CityViewModel;

public class CitySelectionFragment extends BaseFragment {

    private FragmentCitySelectionBinding binding;

    public static CitySelectionFragment getInstance() {
        CitySelectionFragment citySelectionFragment = new CitySelectionFragment();
        return citySelectionFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCitySelectionBinding.inflate(inflater, container, false);

        // Scoping to the activity means other fragments of the same activity get this same
        // CityViewModel, and so see the selection passed through setCitySelected.
        CityViewModel viewModel = new ViewModelProvider(requireActivity()).get(CityViewModel.class);
        if (getResources().getBoolean(R.bool.is_landscape)) {
            binding.rcvProvinces.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        } else {
            binding.rcvProvinces.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        // Each tap in the adapter calls setCitySelected with the chosen item.
        ProvincesAdapter provincesAdapter = new ProvincesAdapter(viewModel::setCitySelected);
        binding.rcvProvinces.setAdapter(provincesAdapter);

        // The observer is tied to the view lifecycle, so it stops before onDestroyView nulls
        // binding.
        viewModel.getProvincesResponse().observe(getViewLifecycleOwner(), provincesResponseResource -> {

            // A null resource is ignored, leaving the layout in its previous state.
            if (provincesResponseResource != null)
            switch (provincesResponseResource.getStatus()) {
                case LOADING:
                    binding.dol.setDownloading();
                    break;
                case SUCCESS:
                    binding.dol.setLoaded();
                    if (provincesResponseResource.getData() != null) {
                        provincesAdapter.swap(provincesResponseResource.getData());
                        break;
                    }
                    // a success without data is shown as an error
                case ERROR:
                    // Connection errors get their own message. Every other server error type, and
                    // an error with no server error attached, shows the generic server message.
                    if (provincesResponseResource.getServerError() != null) {
                        switch (provincesResponseResource.getServerError().getServerErrorType()) {
                            case CONNECTION:
                                binding.dol.setError(getString(R.string.error_connection));
                                break;
                            default:
                                binding.dol.setError(getString(R.string.error_comm_server));
                                break;
                        }
                    } else {
                        binding.dol.setError(getString(R.string.error_comm_server));
                    }
                    break;
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
