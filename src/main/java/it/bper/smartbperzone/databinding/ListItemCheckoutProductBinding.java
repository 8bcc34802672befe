/*
 * Wraps the list_item_checkout_product layout in an object holding typed references to its
 * CardView root and six child views. Both inflate overloads inflate the layout unattached,
 * optionally add it to a parent, then hand the root to bind, which alone finds and checks the
 * children. bind returns a full binding or throws, so every public field is set once and is never
 * null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemCheckoutProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imvImage;

  @NonNull
  public final LinearLayout lltEstimatedDelivery;

  @NonNull
  public final TextView txvColorSizeQty;

  @NonNull
  public final TextView txvEstimatedDelivery;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvTotalPrice;

  /**
   * Private, so instances come only from bind after all six lookups have succeeded.
   */
  private ListItemCheckoutProductBinding(@NonNull CardView rootView, @NonNull ImageView imvImage,
      @NonNull LinearLayout lltEstimatedDelivery, @NonNull TextView txvColorSizeQty,
      @NonNull TextView txvEstimatedDelivery, @NonNull TextView txvName,
      @NonNull TextView txvTotalPrice) {
    this.rootView = rootView;
    this.imvImage = imvImage;
    this.lltEstimatedDelivery = lltEstimatedDelivery;
    this.txvColorSizeQty = txvColorSizeQty;
    this.txvEstimatedDelivery = txvEstimatedDelivery;
    this.txvName = txvName;
    this.txvTotalPrice = txvTotalPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCheckoutProductBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCheckoutProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still giving the parent lets it supply layout params but keeps the
    // inflated root as the returned view; attaching is done by the next step instead.
    View root = inflater.inflate(R.layout.list_item_checkout_product, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCheckoutProductBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this fixed order: if imv_image and txv_name are both absent, the error names
      // imv_image.
      id = R.id.imv_image;
      ImageView imvImage = rootView.findViewById(id);
      if (imvImage == null) {
        break missingId;
      }

      id = R.id.llt_estimated_delivery;
      LinearLayout lltEstimatedDelivery = rootView.findViewById(id);
      if (lltEstimatedDelivery == null) {
        break missingId;
      }

      id = R.id.txv_color_size_qty;
      TextView txvColorSizeQty = rootView.findViewById(id);
      if (txvColorSizeQty == null) {
        break missingId;
      }

      id = R.id.txv_estimated_delivery;
      TextView txvEstimatedDelivery = rootView.findViewById(id);
      if (txvEstimatedDelivery == null) {
        break missingId;
      }

      id = R.id.txv_name;
      TextView txvName = rootView.findViewById(id);
      if (txvName == null) {
        break missingId;
      }

      id = R.id.txv_total_price;
      TextView txvTotalPrice = rootView.findViewById(id);
      if (txvTotalPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView, even when every child
      // was found.
      return new ListItemCheckoutProductBinding((CardView) rootView, imvImage,
          lltEstimatedDelivery, txvColorSizeQty, txvEstimatedDelivery, txvName, txvTotalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
