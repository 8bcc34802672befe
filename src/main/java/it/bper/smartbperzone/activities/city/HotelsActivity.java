/*
 * Runs the hotels screen with the same two-fragment pattern: a province selection fragment and a
 * hotel list fragment share one container. The selected city in HotelsViewModel decides which
 * fragment is shown and is saved through Shared on each change. An "only coupons" checkbox
 * forwards its changes to the view model, and tapping its row toggles the checkbox. A flag
 * suppresses that listener between onCreate and onRestoreInstanceState when the view model was
 * retained across recreation.
 */
package it.bper.smartbperzone.activities.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityHotelsBinding;
import it.bper.smartbperzone.fragment.HotelProvinceSelectionFragment;
import it.bper.smartbperzone.fragment.HotelsLocalListFragment;
import it.bper.smartbperzone.viewmodel.HotelsViewModel;

public class HotelsActivity extends BaseActivity {

    private ActivityHotelsBinding binding;
    private HotelsViewModel viewModel;
    private Fragment citySelectionFragment;
    private Fragment localListFragment;
    // True while a checkbox state saved alongside a retained view model is being restored.
    private boolean restoringRetainedState;

    public static Intent getIntent(final Context context) {
        return new Intent(context, HotelsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityHotelsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(HotelsViewModel.class);
        // The flag is true only for a recreation that kept a non-configuration instance, where the
        // view model still holds its coupon state. Restoring the checkbox's saved checked state
        // would otherwise fire the listener and change that state again. When the process was
        // recreated, no instance is retained, so the flag stays false.
        restoringRetainedState = savedInstanceState != null && getLastNonConfigurationInstance() != null;
        // Locals are requested on every creation, and again each time a city is selected.
        viewModel.getLocals(true);


        // The checked value itself is ignored. Each unsuppressed change simply calls
        // changeOnlyCouponSelection.
        binding.checkboxOnlyCoupons.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (restoringRetainedState) {
                return;
            }
            viewModel.changeOnlyCouponSelection();
        });

        defineBaseToolbar(binding.toolbar.toolbar, R.string.hotels);

        // Restoration needs both a bundle and fragments already in the manager; otherwise both
        // fragments are created, added and hidden until the city observer picks one.
        if (savedInstanceState != null && getSupportFragmentManager().getFragments().size() > 0) {
            localListFragment = getSupportFragmentManager().getFragment(savedInstanceState, "localListFragment");
            citySelectionFragment = getSupportFragmentManager().getFragment(savedInstanceState, "citySelectionFragment");
        } else {
            localListFragment = HotelsLocalListFragment.getInstance();
            citySelectionFragment = HotelProvinceSelectionFragment.getInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_container, citySelectionFragment)
                    .add(R.id.frame_container, localListFragment)
                    .hide(localListFragment)
                    .hide(citySelectionFragment)
                    .commit();
        }

        // An empty city hides the coupon row and the arrow and shows province selection. Any other
        // city sets the title, shows the coupon row, reloads the locals and shows the list.
        viewModel.getCitySelectedObservable().observe(this, city -> {
            Shared.setLastHotelProvinceCitySelection(this, city);
            if (TextUtils.isEmpty(city)) {
                binding.txvNav.setText(R.string.city_selection);
                binding.lltOnlyCoupons.setVisibility(View.GONE);
                binding.vArrow.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                        .show(citySelectionFragment)
                        .hide(localListFragment)
                        .commit();
            } else {
                binding.txvNav.setText(getString(R.string.city_formatted, city));
                binding.lltOnlyCoupons.setVisibility(View.VISIBLE);
                binding.vArrow.setVisibility(View.VISIBLE);
                viewModel.getLocals(true);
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

        binding.lltOnlyCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilters();
            }
        });
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The flag is cleared after super, which restores the view hierarchy including the
        // checkbox. This skips the callback triggered by that restore, while later taps still
        // reach the view model.
        restoringRetainedState = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getSupportFragmentManager().putFragment(outState, "citySelectionFragment", citySelectionFragment);
        getSupportFragmentManager().putFragment(outState, "localListFragment", localListFragment);
        super.onSaveInstanceState(outState);

    }

    public void onChangeCityClick() {
        if (viewModel.isCitySelected()) {
            viewModel.setCitySelected(null);
        }
    }

    /**
     * Despite its name, this inverts the checkbox, and the change listener passes the change on to
     * the view model.
     */
    public void showFilters() {
        binding.checkboxOnlyCoupons.setChecked(!binding.checkboxOnlyCoupons.isChecked());
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return true;
    }

}
