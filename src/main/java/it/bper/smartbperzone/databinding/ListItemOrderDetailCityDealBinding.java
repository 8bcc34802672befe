/*
 * Ties the list_item_order_detail_city_deal layout to typed references. One static path inflates
 * the layout and hands its root to bind, and the other binds an already inflated view directly.
 * bind looks up nine required child views in a fixed order and builds an instance only when it
 * finds all of them; otherwise it throws, naming the first one that is missing. The instance keeps
 * the root and the nine views, so callers read the public fields instead of repeating
 * findViewById.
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
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ListItemOrderDetailCityDealBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the passed view to LinearLayout, so the
   * layout's root must be one or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCouponCode;

  @NonNull
  public final AppCompatButton btnCouponDetails;

  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final ImageView imvCouponImage;

  @NonNull
  public final TextView txvCouponName;

  @NonNull
  public final TextView txvCouponShortDesc;

  @NonNull
  public final TextView txvCouponValidUntil;

  @NonNull
  public final TextView txvDescripion;

  @NonNull
  public final TextView txvTermsConditions;

  private ListItemOrderDetailCityDealBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCouponCode, @NonNull AppCompatButton btnCouponDetails,
      @NonNull ExpandableLayout expandable, @NonNull ImageView imvCouponImage,
      @NonNull TextView txvCouponName, @NonNull TextView txvCouponShortDesc,
      @NonNull TextView txvCouponValidUntil, @NonNull TextView txvDescripion,
      @NonNull TextView txvTermsConditions) {
    this.rootView = rootView;
    this.btnCouponCode = btnCouponCode;
    this.btnCouponDetails = btnCouponDetails;
    this.expandable = expandable;
    this.imvCouponImage = imvCouponImage;
    this.txvCouponName = txvCouponName;
    this.txvCouponShortDesc = txvCouponShortDesc;
    this.txvCouponValidUntil = txvCouponValidUntil;
    this.txvDescripion = txvDescripion;
    this.txvTermsConditions = txvTermsConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderDetailCityDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderDetailCityDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; attaching happens below only on request, and then parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_order_detail_city_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderDetailCityDealBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the absent view; for
    // example, if the first four views exist but txv_coupon_name does not, id holds
    // R.id.txv_coupon_name at the break.
    missingId: {
      id = R.id.btn_coupon_code;
      AppCompatButton btnCouponCode = rootView.findViewById(id);
      if (btnCouponCode == null) {
        break missingId;
      }

      id = R.id.btn_coupon_details;
      AppCompatButton btnCouponDetails = rootView.findViewById(id);
      if (btnCouponDetails == null) {
        break missingId;
      }

      id = R.id.expandable;
      ExpandableLayout expandable = rootView.findViewById(id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.imv_coupon_image;
      ImageView imvCouponImage = rootView.findViewById(id);
      if (imvCouponImage == null) {
        break missingId;
      }

      id = R.id.txv_coupon_name;
      TextView txvCouponName = rootView.findViewById(id);
      if (txvCouponName == null) {
        break missingId;
      }

      id = R.id.txv_coupon_short_desc;
      TextView txvCouponShortDesc = rootView.findViewById(id);
      if (txvCouponShortDesc == null) {
        break missingId;
      }

      id = R.id.txv_coupon_valid_until;
      TextView txvCouponValidUntil = rootView.findViewById(id);
      if (txvCouponValidUntil == null) {
        break missingId;
      }

      id = R.id.txv_descripion;
      TextView txvDescripion = rootView.findViewById(id);
      if (txvDescripion == null) {
        break missingId;
      }

      id = R.id.txv_terms_conditions;
      TextView txvTermsConditions = rootView.findViewById(id);
      if (txvTermsConditions == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new ListItemOrderDetailCityDealBinding((LinearLayout) rootView, btnCouponCode,
          btnCouponDetails, expandable, imvCouponImage, txvCouponName, txvCouponShortDesc,
          txvCouponValidUntil, txvDescripion, txvTermsConditions);
    }
    // getResourceName turns the numeric id into a readable name, such as one ending in
    // id/txv_coupon_name, so the message names the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
