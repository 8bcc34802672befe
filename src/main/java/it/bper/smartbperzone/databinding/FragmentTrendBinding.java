/*
 * Gives typed access to the views of the trend screen layout. It has a relative-layout root
 * holding a swipe-to-refresh container, a nested scroll area, five recycler lists, a banner, a
 * floating button, a download-options widget and several headings. inflate creates the layout and
 * passes its root to bind. bind looks up each required child by id and throws a
 * NullPointerException naming the first one not found. The scroll view here is a child found by id
 * rather than the root itself.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class FragmentTrendBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to it; getRoot returns that narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final FloatingActionButton fabSwipeUp;

  @NonNull
  public final ImageView imvBanner;

  /**
   * Distinct from rootView: located by id among the root's descendants.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rcvDepartments;

  @NonNull
  public final RecyclerView rcvNextDeals;

  @NonNull
  public final RecyclerView rcvProdSelection;

  @NonNull
  public final RecyclerView rcvTopDeals;

  @NonNull
  public final RecyclerView rcvTopMerchants;

  @NonNull
  public final SwipeRefreshLayout srlSwipeContainer;

  @NonNull
  public final TextView txvBestSellers;

  @NonNull
  public final TextView txvInformativeBannerAction;

  @NonNull
  public final TextView txvNextDeals;

  @NonNull
  public final TextView txvPromotionText;

  @NonNull
  public final TextView txvTopDeals;

  @NonNull
  public final TextView txvTopMerchants;

  private FragmentTrendBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadOptionsLayout dol, @NonNull FloatingActionButton fabSwipeUp,
      @NonNull ImageView imvBanner, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rcvDepartments, @NonNull RecyclerView rcvNextDeals,
      @NonNull RecyclerView rcvProdSelection, @NonNull RecyclerView rcvTopDeals,
      @NonNull RecyclerView rcvTopMerchants, @NonNull SwipeRefreshLayout srlSwipeContainer,
      @NonNull TextView txvBestSellers, @NonNull TextView txvInformativeBannerAction,
      @NonNull TextView txvNextDeals, @NonNull TextView txvPromotionText,
      @NonNull TextView txvTopDeals, @NonNull TextView txvTopMerchants) {
    this.rootView = rootView;
    this.dol = dol;
    this.fabSwipeUp = fabSwipeUp;
    this.imvBanner = imvBanner;
    this.nestedScrollView = nestedScrollView;
    this.rcvDepartments = rcvDepartments;
    this.rcvNextDeals = rcvNextDeals;
    this.rcvProdSelection = rcvProdSelection;
    this.rcvTopDeals = rcvTopDeals;
    this.rcvTopMerchants = rcvTopMerchants;
    this.srlSwipeContainer = srlSwipeContainer;
    this.txvBestSellers = txvBestSellers;
    this.txvInformativeBannerAction = txvInformativeBannerAction;
    this.txvNextDeals = txvNextDeals;
    this.txvPromotionText = txvPromotionText;
    this.txvTopDeals = txvTopDeals;
    this.txvTopMerchants = txvTopMerchants;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; addView below then attaches it,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any lookup jump straight to the error path; since id is updated
    // before each search, it identifies the first missing view in the order below.
    missingId: {
      id = R.id.dol;
      // findViewById is generic, so the result is cast to the declared type on assignment; a view
      // with this id but an incompatible class would throw ClassCastException here rather than
      // being reported as missing.
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.fab_swipe_up;
      FloatingActionButton fabSwipeUp = rootView.findViewById(id);
      if (fabSwipeUp == null) {
        break missingId;
      }

      id = R.id.imv_banner;
      ImageView imvBanner = rootView.findViewById(id);
      if (imvBanner == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rcv_departments;
      RecyclerView rcvDepartments = rootView.findViewById(id);
      if (rcvDepartments == null) {
        break missingId;
      }

      id = R.id.rcv_next_deals;
      RecyclerView rcvNextDeals = rootView.findViewById(id);
      if (rcvNextDeals == null) {
        break missingId;
      }

      id = R.id.rcv_prod_selection;
      RecyclerView rcvProdSelection = rootView.findViewById(id);
      if (rcvProdSelection == null) {
        break missingId;
      }

      id = R.id.rcv_top_deals;
      RecyclerView rcvTopDeals = rootView.findViewById(id);
      if (rcvTopDeals == null) {
        break missingId;
      }

      id = R.id.rcv_top_merchants;
      RecyclerView rcvTopMerchants = rootView.findViewById(id);
      if (rcvTopMerchants == null) {
        break missingId;
      }

      id = R.id.srl_swipe_container;
      SwipeRefreshLayout srlSwipeContainer = rootView.findViewById(id);
      if (srlSwipeContainer == null) {
        break missingId;
      }

      id = R.id.txv_best_sellers;
      TextView txvBestSellers = rootView.findViewById(id);
      if (txvBestSellers == null) {
        break missingId;
      }

      id = R.id.txv_informative_banner_action;
      TextView txvInformativeBannerAction = rootView.findViewById(id);
      if (txvInformativeBannerAction == null) {
        break missingId;
      }

      id = R.id.txv_next_deals;
      TextView txvNextDeals = rootView.findViewById(id);
      if (txvNextDeals == null) {
        break missingId;
      }

      id = R.id.txv_promotion_text;
      TextView txvPromotionText = rootView.findViewById(id);
      if (txvPromotionText == null) {
        break missingId;
      }

      id = R.id.txv_top_deals;
      TextView txvTopDeals = rootView.findViewById(id);
      if (txvTopDeals == null) {
        break missingId;
      }

      id = R.id.txv_top_merchants;
      TextView txvTopMerchants = rootView.findViewById(id);
      if (txvTopMerchants == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed, so a missing view is reported
      // before a root of the wrong type would surface as a ClassCastException.
      return new FragmentTrendBinding((RelativeLayout) rootView, dol, fabSwipeUp, imvBanner,
          nestedScrollView, rcvDepartments, rcvNextDeals, rcvProdSelection, rcvTopDeals,
          rcvTopMerchants, srlSwipeContainer, txvBestSellers, txvInformativeBannerAction,
          txvNextDeals, txvPromotionText, txvTopDeals, txvTopMerchants);
    }
    // For instance, if only txv_top_merchants were absent, every earlier lookup succeeds, id is
    // left at that id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
