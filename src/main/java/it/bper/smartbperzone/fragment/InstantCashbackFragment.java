/*
 * Shows a local business's instant cashback offer: discount percentage, usable-from and usable-to
 * dates, remaining quantity and HTML conditions. It also shows an optional HTML description passed
 * in the arguments and a fixed how-to text. The offer is read from the LocalDetailsViewModel
 * shared with the activity, so it must be set there before this view is created. When the offer is
 * null, every field stays as the layout defines it. After the view exists, onLoaded is called on
 * the view model.
 */
package it.bper.smartbperzone.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.databinding.FragmentLocalBusinessInstantCashbackBinding;
import it.bper.smartbperzone.viewmodel.LocalDetailsViewModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class InstantCashbackFragment extends BaseFragment {

    private static final String DESCRIPTION = "description";

    /**
     * The description is kept in the arguments bundle, so it survives fragment recreation.
     */
    public static Fragment getInstance(String description){
        InstantCashbackFragment instantCashbackFragment = new InstantCashbackFragment();
        Bundle b = new Bundle();
        b.putString(DESCRIPTION, description);
        instantCashbackFragment.setArguments(b);
        return instantCashbackFragment;
    }

    private LocalDetailsViewModel viewModel;
    /**
     * Valid only between onCreateView and onDestroyView; it is nulled there so the fragment does
     * not hold destroyed views.
     */
    private FragmentLocalBusinessInstantCashbackBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        binding = FragmentLocalBusinessInstantCashbackBinding.inflate(inflater, container, false);
        LinearLayout v = binding.getRoot();

        viewModel = new ViewModelProvider(requireActivity()).get(LocalDetailsViewModel.class);

        if (viewModel.getInstantCashback() != null){

            binding.txvSingleDiscountValue.setText(getString(R.string.percentage_discount_formatted_with_integer, viewModel.getInstantCashback().getDiscount()));

            // Uses the resource pattern with the Italian locale, so any month or day names in the
            // pattern appear in Italian whatever the device language.
            String fromDateStr = new SimpleDateFormat(getString(R.string.default_date_pattern), Locale.ITALY).format(viewModel.getInstantCashback().getUsableFrom());
            String toDateStr = new SimpleDateFormat(getString(R.string.default_date_pattern), Locale.ITALY).format(viewModel.getInstantCashback().getUsableUpTo());
            // The formatted usability_date string is parsed as HTML, so markup in it renders.
            binding.txvUsabilityDate.setText(HtmlCompat.fromHtml(getString(R.string.usability_date, fromDateStr, toDateStr), HtmlCompat.FROM_HTML_MODE_LEGACY));

            binding.txvRemainedCount.setText(getString(R.string.available_count, viewModel.getInstantCashback().getAvailableQuantity()));

            binding.txvConditionsContent.setText(HtmlCompat.fromHtml(viewModel.getInstantCashback().getConditions(), HtmlCompat.FROM_HTML_MODE_LEGACY));

            // Stays empty when there are no arguments; getString may return null, which
            // TextUtils.isEmpty treats as empty, leaving the layout's description text.
            String descriptionStr = "";
            if(getArguments() != null){
                descriptionStr = getArguments().getString(DESCRIPTION);
            }

            if(!TextUtils.isEmpty(descriptionStr)){
                binding.txvDescriptionContent.setText(HtmlCompat.fromHtml(descriptionStr, HtmlCompat.FROM_HTML_MODE_LEGACY));
            }

            binding.txvHowToContent.setText(HtmlCompat.fromHtml(getString(R.string.instant_cashback_how_booking_text), HtmlCompat.FROM_HTML_MODE_LEGACY));

        }

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called once the view exists, whether or not an offer was present.
        viewModel.onLoaded();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
