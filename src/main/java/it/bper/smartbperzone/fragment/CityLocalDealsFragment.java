/*
 * Shows the deals of a local business as a list, with an HTML description passed in through the
 * fragment arguments. Deal data comes from a LocalDetailsViewModel scoped to the host activity, so
 * it is shared with that activity and its other fragments. Picking a deal writes its sku and price
 * back into the same model. The model's onLoaded is signalled once the view has been created.
 */
package it.bper.smartbperzone.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.adapter.city.CityCouponAdapter;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.viewmodel.LocalDetailsViewModel;

public class CityLocalDealsFragment extends BaseFragment {

  private static final String DESCRIPTION = "description";
  private static final String TAG = "CityLocalDealsFragment";
  private LocalDetailsViewModel viewModel;

  @BindView(R.id.rcv_deals)
  RecyclerView rcvCoupons;
  @BindView(R.id.txv_see_all)
  TextView txvSeeAll;
  @BindView(R.id.txv_description_content)
  TextView txvDescriptionContent;

  /**
   * The description goes into the arguments bundle, so it survives the fragment being re-created;
   * a null description ends up showing nothing.
   */
  public static Fragment getInstance(String description) {
    CityLocalDealsFragment fragment = new CityLocalDealsFragment();
    Bundle args = new Bundle();
    args.putString(DESCRIPTION, description);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_local_business_deals, container, false);
    ButterKnife.bind(this, view);

    viewModel = new ViewModelProvider(requireActivity()).get(LocalDetailsViewModel.class);

    // With no deals, the list, the see-all link and the description are all left untouched, even
    // when a description was passed.
    if(!viewModel.getDeals().isEmpty()) {
      final CityCouponAdapter adapter = new CityCouponAdapter(viewModel.getDeals(), (sku, price) -> {
        viewModel.setSelectedSku(sku);
        viewModel.setSelectedPrice(price);
      }, requireActivity());
      rcvCoupons.setLayoutManager(new LinearLayoutManager(requireActivity()));
      rcvCoupons.setNestedScrollingEnabled(false);
      rcvCoupons.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(getActivity()));
      rcvCoupons.setAdapter(adapter);

      // Three deals or fewer need no see-all link. With five, tapping the link calls seeAll on the
      // adapter and then hides the link, so it cannot fire twice.
      if (viewModel.getDeals().size() <= 3) {
        txvSeeAll.setVisibility(View.GONE);
      } else {
        txvSeeAll.setOnClickListener(v -> {
          adapter.seeAll();
          txvSeeAll.setVisibility(View.GONE);
        });
      }

      // Without arguments this falls back to an empty string, which the emptiness check below
      // skips.
      String description = (getArguments() != null) ? getArguments().getString(DESCRIPTION) : "";

      if (!TextUtils.isEmpty(description)) {
        txvDescriptionContent.setText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY));
      }

    }

    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // viewModel was assigned in onCreateView, which runs before this method, so it is set here.
    viewModel.onLoaded();
  }
}
