/*
 * Holds typed references to the views of the terms-of-purchase layout. inflate builds the view
 * tree from R.layout.activity_terms_of_purchase, optionally adds it to a parent, and passes the
 * root to bind. bind looks up each required id and either builds the object or throws. The toolbar
 * is kept as a nested ToolbarBinding rather than a plain view. Once built, every field is final
 * and non-null, and getRoot returns the LinearLayout at the top of the tree.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ActivityTermsOfPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvAfterSale;

  @NonNull
  public final TextView txvBill;

  @NonNull
  public final TextView txvCouponsAndPromotions;

  @NonNull
  public final TextView txvPaymentAndSecurity;

  @NonNull
  public final TextView txvReturnsAndRefunds;

  @NonNull
  public final TextView txvWarranty;

  private ActivityTermsOfPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvAfterSale,
      @NonNull TextView txvBill, @NonNull TextView txvCouponsAndPromotions,
      @NonNull TextView txvPaymentAndSecurity, @NonNull TextView txvReturnsAndRefunds,
      @NonNull TextView txvWarranty) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.txvAfterSale = txvAfterSale;
    this.txvBill = txvBill;
    this.txvCouponsAndPromotions = txvCouponsAndPromotions;
    this.txvPaymentAndSecurity = txvPaymentAndSecurity;
    this.txvReturnsAndRefunds = txvReturnsAndRefunds;
    this.txvWarranty = txvWarranty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsOfPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsOfPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below. Passing parent still lets the inflater
    // build the root's LayoutParams from it. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_terms_of_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsOfPurchaseBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.toolbar;
      // Lookups run in a fixed order, so when several ids are missing the error names the first
      // one reached. For example, with txv_bill and txv_warranty both absent, id still holds
      // R.id.txv_bill when the break runs.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_after_sale;
      TextView txvAfterSale = rootView.findViewById(id);
      if (txvAfterSale == null) {
        break missingId;
      }

      id = R.id.txv_bill;
      TextView txvBill = rootView.findViewById(id);
      if (txvBill == null) {
        break missingId;
      }

      id = R.id.txv_coupons_and_promotions;
      TextView txvCouponsAndPromotions = rootView.findViewById(id);
      if (txvCouponsAndPromotions == null) {
        break missingId;
      }

      id = R.id.txv_payment_and_security;
      TextView txvPaymentAndSecurity = rootView.findViewById(id);
      if (txvPaymentAndSecurity == null) {
        break missingId;
      }

      id = R.id.txv_returns_and_refunds;
      TextView txvReturnsAndRefunds = rootView.findViewById(id);
      if (txvReturnsAndRefunds == null) {
        break missingId;
      }

      id = R.id.txv_warranty;
      TextView txvWarranty = rootView.findViewById(id);
      if (txvWarranty == null) {
        break missingId;
      }

      return new ActivityTermsOfPurchaseBinding((LinearLayout) rootView, binding_toolbar,
          txvAfterSale, txvBill, txvCouponsAndPromotions, txvPaymentAndSecurity,
          txvReturnsAndRefunds, txvWarranty);
    }
    // This is reached only through a break. getResourceName turns the numeric id into a full name
    // such as it.bper.smartbperzone:id/txv_bill for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
