/*
 * Wraps the list_item_city_deal layout in an object that holds its LinearLayout root and twelve
 * required child views as final fields, among them an ExpandableLayout and a MaterialRadioButton.
 * Callers get an instance from one of the inflate overloads or, for an already inflated view,
 * straight from bind. bind is the only path to the private constructor and either fills all twelve
 * references or throws, so code using the fields never needs a null check.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import it.bper.smartbperzone.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ListItemCityDealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library's ExpandableLayout, so the view with id expandable must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final ImageView imvDesc;

  @NonNull
  public final MaterialRadioButton rbtnCityLocalDeal;

  @NonNull
  public final RelativeLayout rltCashback;

  @NonNull
  public final TextView txvCashback;

  @NonNull
  public final TextView txvDesc;

  @NonNull
  public final TextView txvDiscount;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvOldPrice;

  @NonNull
  public final TextView txvPrice;

  @NonNull
  public final TextView txvTotalSold;

  @NonNull
  public final TextView txvUsableUpTo;

  /**
   * Receives views already checked by bind and stores them unchanged.
   */
  private ListItemCityDealBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableLayout expandable, @NonNull ImageView imvDesc,
      @NonNull MaterialRadioButton rbtnCityLocalDeal, @NonNull RelativeLayout rltCashback,
      @NonNull TextView txvCashback, @NonNull TextView txvDesc, @NonNull TextView txvDiscount,
      @NonNull TextView txvName, @NonNull TextView txvOldPrice, @NonNull TextView txvPrice,
      @NonNull TextView txvTotalSold, @NonNull TextView txvUsableUpTo) {
    this.rootView = rootView;
    this.expandable = expandable;
    this.imvDesc = imvDesc;
    this.rbtnCityLocalDeal = rbtnCityLocalDeal;
    this.rltCashback = rltCashback;
    this.txvCashback = txvCashback;
    this.txvDesc = txvDesc;
    this.txvDiscount = txvDiscount;
    this.txvName = txvName;
    this.txvOldPrice = txvOldPrice;
    this.txvPrice = txvPrice;
    this.txvTotalSold = txvTotalSold;
    this.txvUsableUpTo = txvUsableUpTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCityDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is inflated without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCityDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so inflate returns the layout's own root; the
    // attachToParent flag is applied by hand below, which keeps bind's input the same in both
    // cases.
    View root = inflater.inflate(R.layout.list_item_city_deal, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCityDealBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its id, so on a break id still names the view that failed; with
      // twelve checks, a missing txv_usable_up_to is reported only after the eleven before it
      // succeed.
      id = R.id.expandable;
      ExpandableLayout expandable = rootView.findViewById(id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.imv_desc;
      ImageView imvDesc = rootView.findViewById(id);
      if (imvDesc == null) {
        break missingId;
      }

      id = R.id.rbtn_city_local_deal;
      MaterialRadioButton rbtnCityLocalDeal = rootView.findViewById(id);
      if (rbtnCityLocalDeal == null) {
        break missingId;
      }

      id = R.id.rlt_cashback;
      RelativeLayout rltCashback = rootView.findViewById(id);
      if (rltCashback == null) {
        break missingId;
      }

      id = R.id.txv_cashback;
      TextView txvCashback = rootView.findViewById(id);
      if (txvCashback == null) {
        break missingId;
      }

      id = R.id.txv_desc;
      TextView txvDesc = rootView.findViewById(id);
      if (txvDesc == null) {
        break missingId;
      }

      id = R.id.txv_discount;
      TextView txvDiscount = rootView.findViewById(id);
      if (txvDiscount == null) {
        break missingId;
      }

      id = R.id.txv_name;
      TextView txvName = rootView.findViewById(id);
      if (txvName == null) {
        break missingId;
      }

      id = R.id.txv_old_price;
      TextView txvOldPrice = rootView.findViewById(id);
      if (txvOldPrice == null) {
        break missingId;
      }

      id = R.id.txv_price;
      TextView txvPrice = rootView.findViewById(id);
      if (txvPrice == null) {
        break missingId;
      }

      id = R.id.txv_total_sold;
      TextView txvTotalSold = rootView.findViewById(id);
      if (txvTotalSold == null) {
        break missingId;
      }

      id = R.id.txv_usable_up_to;
      TextView txvUsableUpTo = rootView.findViewById(id);
      if (txvUsableUpTo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; the cast requires the inflated root
      // to be a LinearLayout.
      return new ListItemCityDealBinding((LinearLayout) rootView, expandable, imvDesc,
          rbtnCityLocalDeal, rltCashback, txvCashback, txvDesc, txvDiscount, txvName, txvOldPrice,
          txvPrice, txvTotalSold, txvUsableUpTo);
    }
    // Turns the int id back into its resource name for the message, e.g. a name ending in
    // id/txv_old_price when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
