/*
 * Runs a two-step city browsing screen. A city selection fragment and a local list fragment share
 * one container, and the selected city held by the activity-scoped CityViewModel decides which one
 * is visible. Choosing a city updates the toolbar texts, saves the choice through Shared and asks
 * the view model for locals. Clearing the city returns to the selection step. A category bottom
 * sheet writes the selected filter into the same view model; the activity observes that filter,
 * reloads the locals and dismisses the sheet. Both fragment references are written to the saved
 * state bundle so that recreation reuses them instead of adding duplicates.
 */
package it.bper.smartbperzone.activities.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.adapter.city.CityFiltersAdapter;
import it.bper.smartbperzone.databinding.ActivityCityBinding;
import it.bper.smartbperzone.databinding.BottomSheetLayoutBinding;
import it.bper.smartbperzone.fragment.CityLocalListFragment;
import it.bper.smartbperzone.fragment.CitySelectionFragment;
import it.bper.smartbperzone.viewmodel.CityViewModel;

public class CityActivity extends BaseActivity {

    /**
     * Bundle keys for putFragment and getFragment. FILTERS_SHEET is also the tag under which the
     * sheet is shown and later looked up.
     */
    private final static String CITY_SELECTION_FRAGMENT = "citySelectionFragment";
    private final static String LOCAL_LIST_FRAGMENT = "localListFragment";
    private final static String FILTERS_SHEET = "filtersSheet";
    private ActivityCityBinding binding;
    private Fragment citySelectionFragment;
    private Fragment localListFragment;
    /**
     * One sheet instance is kept for the activity's lifetime, and showFilters and hideFilters both
     * act on it.
     */
    private BottomSheetDialogFragment bottomSheetDialog;
    private CityViewModel viewModel;


    public static Intent getIntent(final Context context) {
        return new Intent(context, CityActivity.class);
    }

    //region lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(CityViewModel.class);
        // Provinces are requested on every creation, including recreation after a configuration
        // change.
        viewModel.getProvinces();
        // After recreation the fragment manager may already hold a shown sheet under
        // FILTERS_SHEET. Reusing that instance lets hideFilters dismiss the sheet that is actually
        // on screen rather than a new one that was never added.
        Fragment restoredSheet = getSupportFragmentManager().findFragmentByTag(FILTERS_SHEET);
        bottomSheetDialog = restoredSheet instanceof BottomSheetDialogFragment
                ? (BottomSheetDialogFragment) restoredSheet : new BottomSheetFragment();
        defineBaseToolbar(binding.toolbar.toolbar, R.string.ventis_city);

        // Restoration needs both a bundle and fragments already present in the manager; otherwise
        // new instances are created and added.
        if (savedInstanceState != null && getSupportFragmentManager().getFragments().size() > 0) {
            localListFragment = getSupportFragmentManager().getFragment(savedInstanceState, LOCAL_LIST_FRAGMENT);
            citySelectionFragment = getSupportFragmentManager().getFragment(savedInstanceState, CITY_SELECTION_FRAGMENT);
        } else {
            localListFragment = CityLocalListFragment.getInstance();
            citySelectionFragment = CitySelectionFragment.getInstance();
            // Both fragments start hidden, and the city observer decides which one to show.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_container, citySelectionFragment)
                    .add(R.id.frame_container, localListFragment)
                    .hide(localListFragment)
                    .hide(citySelectionFragment)
                    .commit();
        }

        // A null filter means no category and is shown as the "all" label. Each change reloads
        // locals with the arguments (true, false) and closes the sheet.
        viewModel.getFilterSelectedObservable().observe(this, filterSelected -> {
            binding.txvSubNav.setText(getString(R.string.category_formatted,
                    filterSelected == null ? getString(R.string.all) : filterSelected.getEntityValue()));
            viewModel.getLocals(true, false);
            hideFilters();
        });

        // Every delivered value is persisted through Shared, including an empty one. An empty city
        // shows the selection fragment and hides the arrow and the subtitle. A non-empty city
        // resets the subtitle to the "all" category, reloads with (true, true) and shows the list.
        viewModel.getCitySelectedObservable().observe(this, city -> {
            Shared.setLastCitySelection(this, city);
            if (TextUtils.isEmpty(city)) {
                binding.txvNav.setText(R.string.city_selection);
                binding.vArrow.setVisibility(View.GONE);
                binding.txvSubNav.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                        .show(citySelectionFragment)
                        .hide(localListFragment)
                        .commit();
                binding.appBarLayout.setExpanded(true);
            } else {
                binding.txvSubNav.setText(getString(R.string.category_formatted, getString(R.string.all)));
                binding.txvNav.setText(getString(R.string.city_formatted, city));
                binding.txvSubNav.setVisibility(View.VISIBLE);
                binding.vArrow.setVisibility(View.VISIBLE);
                binding.appBarLayout.setExpanded(true);
                viewModel.getLocals(true, true);
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                        .show(localListFragment)
                        .hide(citySelectionFragment)
                        .commit();
            }
        });

        binding.txvNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChangeCityClick();
            }
        });

        binding.txvSubNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilters();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getSupportFragmentManager().putFragment(outState, CITY_SELECTION_FRAGMENT, citySelectionFragment);
        getSupportFragmentManager().putFragment(outState, LOCAL_LIST_FRAGMENT, localListFragment);
        super.onSaveInstanceState(outState);

    }

    /**
     * This only clears the city, and only when one is set; the city observer then switches back to
     * the selection fragment.
     */
    public void onChangeCityClick() {
        if (viewModel.isCitySelected()) {
            viewModel.setCitySelected(null);
        }
    }

    /**
     * The isAdded guard matters because the filter observer calls this on every filter change,
     * even when the sheet was never opened.
     */
    private void hideFilters() {
        if (bottomSheetDialog.isAdded()) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Filters are offered only after a city is chosen, which is also the only time the subtitle
     * that opens them is visible.
     */
    public void showFilters() {
        if (viewModel.isCitySelected()) {
            bottomSheetDialog.show(getSupportFragmentManager(), FILTERS_SHEET);
        }
    }


    @Override
    public boolean hasToolbarCartIcon() {
        return true;
    }

    /**
     * The class is static and nested so the framework can recreate it. It gets the view model from
     * its activity, so it shares the selected filter and the local list response with
     * CityActivity.
     */
    public static class BottomSheetFragment extends BottomSheetDialogFragment {

        private BottomSheetLayoutBinding binding;
        private CityViewModel viewModel;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = BottomSheetLayoutBinding.inflate(inflater, container, false);
            viewModel = new ViewModelProvider(requireActivity()).get(CityViewModel.class);
            binding.txvSectionTitle.setText(R.string.categories);
            // The adapter receives the current filter so it can mark it. A tap writes the category
            // into the view model, and the activity's observer then reloads and dismisses this
            // sheet.
            CityFiltersAdapter adapter = new CityFiltersAdapter(category -> viewModel.setFilterSelected(category), viewModel.getFilterSelected());
            // The observer is tied to the sheet's view lifecycle, so it stops when the sheet's
            // view is destroyed. SUCCESS with data swaps in the response's filters. SUCCESS
            // without data and ERROR clear the list, while LOADING leaves it unchanged.
            viewModel.getLocalListResponse().observe(getViewLifecycleOwner(), response -> {
                if (response != null){
                    switch (response.getStatus()){
                        case SUCCESS:
                            if (response.getData() != null) {
                                adapter.swap(response.getData().getFilters(), true);
                            } else {
                                adapter.clear();
                            }
                            break;
                        case LOADING: break;
                        // The default label sits before case ERROR, so any status not listed falls
                        // through to the same clear.
                        default:
                        case ERROR:
                            adapter.clear();
                            break;
                    }
                }
            });
            binding.rcvItems.setLayoutManager(new LinearLayoutManager(requireActivity()));
            binding.rcvItems.setAdapter(adapter);
            binding.imvCross.setVisibility(View.VISIBLE);
            binding.btnClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClearClick();
                }
            });

            binding.imvCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCloseRequestClick();
                }
            });
            return binding.getRoot();
        }

        /**
         * A null filter makes the activity show the "all" label and reload the locals.
         */
        void onClearClick() {
            viewModel.setFilterSelected(null);
        }

        void onCloseRequestClick() {
            dismiss();
        }

        @Override
        public int getTheme() {
            // Landscape layouts use a dedicated sheet style; other layouts keep the inherited
            // theme.
            if (getResources().getBoolean(R.bool.is_landscape)) {
                return R.style.BottomSheetDialogTheme;
            } else {
                return super.getTheme();
            }
        }
    }
}
