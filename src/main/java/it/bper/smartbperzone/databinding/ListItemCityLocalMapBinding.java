/*
 * Binds the list_item_city_local_map layout, whose root is a RelativeLayout, to seven required
 * child views held in final fields. inflate builds the view tree and delegates to bind; bind can
 * also be called on a view inflated elsewhere, as long as it carries all seven ids. Any missing id
 * makes bind throw instead of returning a partial binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemCityLocalMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView, so the view with id btn_see_details may be any TextView subclass, a
   * Button included.
   */
  @NonNull
  public final TextView btnSeeDetails;

  @NonNull
  public final ImageView imvLocal;

  /**
   * Typed as CardView, so the layout must use a CardView or subclass for llt_offer_info.
   */
  @NonNull
  public final CardView lltOfferInfo;

  @NonNull
  public final TextView txvAddress;

  @NonNull
  public final TextView txvOfferType;

  @NonNull
  public final TextView txvOfferValue;

  @NonNull
  public final TextView txvShortTitle;

  private ListItemCityLocalMapBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnSeeDetails, @NonNull ImageView imvLocal,
      @NonNull CardView lltOfferInfo, @NonNull TextView txvAddress,
      @NonNull TextView txvOfferType, @NonNull TextView txvOfferValue,
      @NonNull TextView txvShortTitle) {
    this.rootView = rootView;
    this.btnSeeDetails = btnSeeDetails;
    this.imvLocal = imvLocal;
    this.lltOfferInfo = lltOfferInfo;
    this.txvAddress = txvAddress;
    this.txvOfferType = txvOfferType;
    this.txvOfferValue = txvOfferValue;
    this.txvShortTitle = txvShortTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCityLocalMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCityLocalMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_city_local_map, parent, false);
    // The root is added to parent only after inflation, and only on request; with a null parent
    // this branch must not run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCityLocalMapBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_see_details;
      TextView btnSeeDetails = rootView.findViewById(id);
      if (btnSeeDetails == null) {
        break missingId;
      }

      id = R.id.imv_local;
      ImageView imvLocal = rootView.findViewById(id);
      if (imvLocal == null) {
        break missingId;
      }

      id = R.id.llt_offer_info;
      // findViewById casts its result to the declared type, so a view with this id that is not a
      // CardView throws ClassCastException rather than reaching the missing-view path.
      CardView lltOfferInfo = rootView.findViewById(id);
      if (lltOfferInfo == null) {
        break missingId;
      }

      id = R.id.txv_address;
      TextView txvAddress = rootView.findViewById(id);
      if (txvAddress == null) {
        break missingId;
      }

      id = R.id.txv_offer_type;
      TextView txvOfferType = rootView.findViewById(id);
      if (txvOfferType == null) {
        break missingId;
      }

      id = R.id.txv_offer_value;
      TextView txvOfferValue = rootView.findViewById(id);
      if (txvOfferValue == null) {
        break missingId;
      }

      id = R.id.txv_short_title;
      TextView txvShortTitle = rootView.findViewById(id);
      if (txvShortTitle == null) {
        break missingId;
      }

      return new ListItemCityLocalMapBinding((RelativeLayout) rootView, btnSeeDetails, imvLocal,
          lltOfferInfo, txvAddress, txvOfferType, txvOfferValue, txvShortTitle);
    }
    // The throw reports only the first missing view; others that are also absent go unreported
    // until this one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
