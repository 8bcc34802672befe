/*
 * Holds typed references to the checkout_recap views: two LinearLayout rows and seven TextViews
 * for the order recap. inflate builds the tree detached and passes it to bind. bind fetches all
 * nine children by id in declaration order. The root is cast only when the holder is built, so a
 * wrong root type surfaces only after every lookup has succeeded. A missing child ends binding
 * with a NullPointerException that names its id.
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

public final class CheckoutRecapBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; unlike several sibling holders, no public field aliases the
   * root here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Row container for the discount line; its TextView txvRecapDiscount is looked up from the root,
   * not from this row.
   */
  @NonNull
  public final LinearLayout lltRecapDiscount;

  /**
   * Row container for the pocket line; txvRecapSelectedPocket is also resolved from the root.
   */
  @NonNull
  public final LinearLayout lltRecapPocket;

  @NonNull
  public final TextView txvRecapDiscount;

  @NonNull
  public final TextView txvRecapOrderTitle;

  @NonNull
  public final TextView txvRecapProducts;

  @NonNull
  public final TextView txvRecapPromotions;

  @NonNull
  public final TextView txvRecapSelectedPocket;

  @NonNull
  public final TextView txvRecapShipping;

  @NonNull
  public final TextView txvRecapTotal;

  /**
   * Private, so instances come only from bind, and every field is non-null once construction
   * succeeds.
   */
  private CheckoutRecapBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lltRecapDiscount, @NonNull LinearLayout lltRecapPocket,
      @NonNull TextView txvRecapDiscount, @NonNull TextView txvRecapOrderTitle,
      @NonNull TextView txvRecapProducts, @NonNull TextView txvRecapPromotions,
      @NonNull TextView txvRecapSelectedPocket, @NonNull TextView txvRecapShipping,
      @NonNull TextView txvRecapTotal) {
    this.rootView = rootView;
    this.lltRecapDiscount = lltRecapDiscount;
    this.lltRecapPocket = lltRecapPocket;
    this.txvRecapDiscount = txvRecapDiscount;
    this.txvRecapOrderTitle = txvRecapOrderTitle;
    this.txvRecapProducts = txvRecapProducts;
    this.txvRecapPromotions = txvRecapPromotions;
    this.txvRecapSelectedPocket = txvRecapSelectedPocket;
    this.txvRecapShipping = txvRecapShipping;
    this.txvRecapTotal = txvRecapTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutRecapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutRecapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the recap root and not the parent; addView
    // below attaches it on request.
    View root = inflater.inflate(R.layout.checkout_recap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutRecapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this order, so with several ids absent only the first one,
      // llt_recap_discount here, is named.
      id = R.id.llt_recap_discount;
      LinearLayout lltRecapDiscount = rootView.findViewById(R.id.llt_recap_discount);
      if (lltRecapDiscount == null) {
        break missingId;
      }

      id = R.id.llt_recap_pocket;
      LinearLayout lltRecapPocket = rootView.findViewById(R.id.llt_recap_pocket);
      if (lltRecapPocket == null) {
        break missingId;
      }

      // Each lookup sets id first; if id were set after the lookup, the message would name the
      // previous view.
      id = R.id.txv_recap_discount;
      TextView txvRecapDiscount = rootView.findViewById(R.id.txv_recap_discount);
      if (txvRecapDiscount == null) {
        break missingId;
      }

      id = R.id.txv_recap_order_title;
      TextView txvRecapOrderTitle = rootView.findViewById(R.id.txv_recap_order_title);
      if (txvRecapOrderTitle == null) {
        break missingId;
      }

      id = R.id.txv_recap_products;
      TextView txvRecapProducts = rootView.findViewById(R.id.txv_recap_products);
      if (txvRecapProducts == null) {
        break missingId;
      }

      id = R.id.txv_recap_promotions;
      TextView txvRecapPromotions = rootView.findViewById(R.id.txv_recap_promotions);
      if (txvRecapPromotions == null) {
        break missingId;
      }

      // The same inferred-type rule applies: a view under this id that is not a TextView throws
      // ClassCastException, not a missing-view error.
      id = R.id.txv_recap_selected_pocket;
      TextView txvRecapSelectedPocket = rootView.findViewById(R.id.txv_recap_selected_pocket);
      if (txvRecapSelectedPocket == null) {
        break missingId;
      }

      id = R.id.txv_recap_shipping;
      TextView txvRecapShipping = rootView.findViewById(R.id.txv_recap_shipping);
      if (txvRecapShipping == null) {
        break missingId;
      }

      id = R.id.txv_recap_total;
      TextView txvRecapTotal = rootView.findViewById(R.id.txv_recap_total);
      if (txvRecapTotal == null) {
        break missingId;
      }

      // The root cast happens here, after all nine checks, so a root that is not a LinearLayout
      // throws ClassCastException only when every child exists.
      return new CheckoutRecapBinding((LinearLayout) rootView, lltRecapDiscount, lltRecapPocket,
          txvRecapDiscount, txvRecapOrderTitle, txvRecapProducts, txvRecapPromotions,
          txvRecapSelectedPocket, txvRecapShipping, txvRecapTotal);
    }
    // Builds the message from the id of the failed lookup, for example txv_recap_total if only the
    // last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
