/*
 * Binds the local-business details layout, which has nineteen child references. Sixteen are
 * required: bind looks them up in order and reports the first absent one by ID. appBarLayout,
 * guideline1 and toolbarLayout are optional; they are fetched without touching id and stored as
 * possibly null. The root is kept as a plain View, so bind casts nothing and accepts any root
 * type. The toolbar is bound as an androidx Toolbar view, not as a nested binding.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityCityLocalBusinessDetailsBinding implements ViewBinding {
  /**
   * Typed View rather than a layout class, so getRoot returns View and callers must cast to use
   * layout-specific methods.
   */
  @NonNull
  private final View rootView;

  /**
   * Null when the tree has no view with R.id.app_bar_layout; check before use.
   */
  @Nullable
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton btnAddToCart;

  @NonNull
  public final AppCompatButton btnInstantCashbackReserve;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  /**
   * Null when the tree has no R.id.guideline1.
   */
  @Nullable
  public final Guideline guideline1;

  @NonNull
  public final ImageView imvLocal;

  @NonNull
  public final LinearLayout lltCall;

  @NonNull
  public final LinearLayout lltWrite;

  @NonNull
  public final TextView localDistance;

  @NonNull
  public final TextView localSubtitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null when the tree has no R.id.toolbar_layout; check before use.
   */
  @Nullable
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView txvCall;

  @NonNull
  public final TextView txvDirections;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final TextView txvWrite;

  private ActivityCityLocalBusinessDetailsBinding(@NonNull View rootView,
      @Nullable AppBarLayout appBarLayout, @NonNull AppCompatButton btnAddToCart,
      @NonNull AppCompatButton btnInstantCashbackReserve, @NonNull LinearLayout container,
      @NonNull CoordinatorLayout coordinator, @NonNull DownloadOptionsLayout dol,
      @Nullable Guideline guideline1, @NonNull ImageView imvLocal, @NonNull LinearLayout lltCall,
      @NonNull LinearLayout lltWrite, @NonNull TextView localDistance,
      @NonNull TextView localSubtitle, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @Nullable CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView txvCall, @NonNull TextView txvDirections, @NonNull TextView txvTitle,
      @NonNull TextView txvWrite) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnAddToCart = btnAddToCart;
    this.btnInstantCashbackReserve = btnInstantCashbackReserve;
    this.container = container;
    this.coordinator = coordinator;
    this.dol = dol;
    this.guideline1 = guideline1;
    this.imvLocal = imvLocal;
    this.lltCall = lltCall;
    this.lltWrite = lltWrite;
    this.localDistance = localDistance;
    this.localSubtitle = localSubtitle;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.txvCall = txvCall;
    this.txvDirections = txvDirections;
    this.txvTitle = txvTitle;
    this.txvWrite = txvWrite;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returned exactly as passed to bind, with no cast.
    return rootView;
  }

  @NonNull
  public static ActivityCityLocalBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityLocalBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater even when attachToParent is true; attaching happens only
    // through addView.
    View root = inflater.inflate(R.layout.activity_city_local_business_details, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityLocalBusinessDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional lookup. id is not updated, so a null result neither breaks out nor changes which
      // ID a later failure reports.
      AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar_layout);

      id = R.id.btn_add_to_cart;
      AppCompatButton btnAddToCart = rootView.findViewById(id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btn_instant_cashback_reserve;
      AppCompatButton btnInstantCashbackReserve = rootView.findViewById(id);
      if (btnInstantCashbackReserve == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      // Same optional pattern. A missing guideline is not an error, and null goes straight to the
      // constructor.
      Guideline guideline1 = rootView.findViewById(R.id.guideline1);

      id = R.id.imv_local;
      ImageView imvLocal = rootView.findViewById(id);
      if (imvLocal == null) {
        break missingId;
      }

      id = R.id.llt_call;
      LinearLayout lltCall = rootView.findViewById(id);
      if (lltCall == null) {
        break missingId;
      }

      id = R.id.llt_write;
      LinearLayout lltWrite = rootView.findViewById(id);
      if (lltWrite == null) {
        break missingId;
      }

      id = R.id.local_distance;
      TextView localDistance = rootView.findViewById(id);
      if (localDistance == null) {
        break missingId;
      }

      id = R.id.local_subtitle;
      TextView localSubtitle = rootView.findViewById(id);
      if (localSubtitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found directly as a Toolbar. A view under this ID of another class fails with
      // ClassCastException.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Optional like appBarLayout; it may be null in the built instance.
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(R.id.toolbar_layout);

      id = R.id.txv_call;
      TextView txvCall = rootView.findViewById(id);
      if (txvCall == null) {
        break missingId;
      }

      id = R.id.txv_directions;
      TextView txvDirections = rootView.findViewById(id);
      if (txvDirections == null) {
        break missingId;
      }

      id = R.id.txv_title;
      TextView txvTitle = rootView.findViewById(id);
      if (txvTitle == null) {
        break missingId;
      }

      id = R.id.txv_write;
      TextView txvWrite = rootView.findViewById(id);
      if (txvWrite == null) {
        break missingId;
      }

      // rootView is passed uncast, and the three optional references may be null here.
      return new ActivityCityLocalBusinessDetailsBinding(rootView, appBarLayout, btnAddToCart,
          btnInstantCashbackReserve, container, coordinator, dol, guideline1, imvLocal, lltCall,
          lltWrite, localDistance, localSubtitle, scrollView, toolbar, toolbarLayout, txvCall,
          txvDirections, txvTitle, txvWrite);
    }
    // Only required lookups set id, so the message always names a required view. For example, with
    // coordinator missing it names R.id.coordinator, even if app_bar_layout was also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
