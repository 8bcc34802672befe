/*
 * Collects the views of the pocket coupon screen into public final fields, among them three
 * DownloadOptionsLayout widgets, a text input and a coupon list. Either inflate overload ends in
 * bind, which checks each required id in order, tolerates the two guidelines being absent, wraps
 * the toolbar in its own binding and throws on the first missing required view. Unlike the other
 * screens here, the root is kept as a plain View with no cast, so bind accepts any root type.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityPocketCouponBinding implements ViewBinding {
  /**
   * Typed as View because bind stores rootView without casting.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnProceed;

  @NonNull
  public final TextView btnSeeExpiryDates;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final DownloadOptionsLayout dolCoupon;

  @NonNull
  public final DownloadOptionsLayout dolPocket;

  @NonNull
  public final TextInputEditText etNewCode;

  /**
   * Null when the inflated layout lacks guideline7, so code that reads it must handle both cases.
   */
  @Nullable
  public final Guideline guideline7;

  /**
   * Follows the same rule as guideline7.
   */
  @Nullable
  public final Guideline guideline9;

  @NonNull
  public final LinearLayout lltPocket;

  @NonNull
  public final LinearLayout lltProducts;

  @NonNull
  public final RecyclerView rcvCoupons;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvPocketBalance;

  @NonNull
  public final TextView txvPocketCouponTitle;

  /**
   * Private, so bind is the only path that creates an instance, and its null checks always run
   * first.
   */
  private ActivityPocketCouponBinding(@NonNull View rootView, @NonNull AppCompatButton btnProceed,
      @NonNull TextView btnSeeExpiryDates, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @NonNull DownloadOptionsLayout dolCoupon,
      @NonNull DownloadOptionsLayout dolPocket, @NonNull TextInputEditText etNewCode,
      @Nullable Guideline guideline7, @Nullable Guideline guideline9, @NonNull LinearLayout lltPocket,
      @NonNull LinearLayout lltProducts, @NonNull RecyclerView rcvCoupons,
      @NonNull NestedScrollView scrollView, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvPocketBalance, @NonNull TextView txvPocketCouponTitle) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.btnSeeExpiryDates = btnSeeExpiryDates;
    this.coordinator = coordinator;
    this.dol = dol;
    this.dolCoupon = dolCoupon;
    this.dolPocket = dolPocket;
    this.etNewCode = etNewCode;
    this.guideline7 = guideline7;
    this.guideline9 = guideline9;
    this.lltPocket = lltPocket;
    this.lltProducts = lltProducts;
    this.rcvCoupons = rcvCoupons;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txvPocketBalance = txvPocketBalance;
    this.txvPocketCouponTitle = txvPocketCouponTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPocketCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPocketCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching; the add below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pocket_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks required ids from btn_proceed to txv_pocket_coupon_title; a missing required view stops
   * the search, so later ones are not looked up.
   */
  @NonNull
  public static ActivityPocketCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_proceed;
      AppCompatButton btnProceed = rootView.findViewById(id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.btn_see_expiry_dates;
      TextView btnSeeExpiryDates = rootView.findViewById(id);
      if (btnSeeExpiryDates == null) {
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

      id = R.id.dol_coupon;
      DownloadOptionsLayout dolCoupon = rootView.findViewById(id);
      if (dolCoupon == null) {
        break missingId;
      }

      id = R.id.dol_pocket;
      DownloadOptionsLayout dolPocket = rootView.findViewById(id);
      if (dolPocket == null) {
        break missingId;
      }

      id = R.id.et_new_code;
      TextInputEditText etNewCode = rootView.findViewById(id);
      if (etNewCode == null) {
        break missingId;
      }

      // The guidelines are optional and may be absent in some layout variants.
      Guideline guideline7 = rootView.findViewById(R.id.guideline7);

      // Looked up directly without assigning id, so a missing guideline never changes which id an
      // error reports.
      Guideline guideline9 = rootView.findViewById(R.id.guideline9);

      id = R.id.llt_pocket;
      LinearLayout lltPocket = rootView.findViewById(id);
      if (lltPocket == null) {
        break missingId;
      }

      id = R.id.llt_products;
      LinearLayout lltProducts = rootView.findViewById(id);
      if (lltProducts == null) {
        break missingId;
      }

      id = R.id.rcv_coupons;
      RecyclerView rcvCoupons = rootView.findViewById(id);
      if (rcvCoupons == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound immediately after the toolbar is found; if txv_pocket_balance or the title is
      // missing afterwards, this nested binding is discarded.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_pocket_balance;
      TextView txvPocketBalance = rootView.findViewById(id);
      if (txvPocketBalance == null) {
        break missingId;
      }

      id = R.id.txv_pocket_coupon_title;
      TextView txvPocketCouponTitle = rootView.findViewById(id);
      if (txvPocketCouponTitle == null) {
        break missingId;
      }

      // rootView is passed unchanged, so no ClassCastException can arise here whatever the root's
      // type.
      return new ActivityPocketCouponBinding(rootView, btnProceed, btnSeeExpiryDates, coordinator,
          dol, dolCoupon, dolPocket, etNewCode, guideline7, guideline9, lltPocket, lltProducts,
          rcvCoupons, scrollView, binding_toolbar, txvPocketBalance, txvPocketCouponTitle);
    }
    // id names the last required lookup that failed, never a guideline, since those lookups bypass
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
