/*
 * Binds the list_item_order_detail_product layout, whose root is a LinearLayout, to nine typed
 * child views: an image and eight text views. Callers either go through one of the two inflate
 * overloads, both of which end in bind, or pass an existing root straight to bind. bind fails fast
 * with a NullPointerException on the first absent view, so a returned instance holds all nine
 * references.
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
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

/**
 * The constructor is private, so bind is the sole way to obtain an instance, and its null checks
 * guard every field.
 */
public final class ListItemOrderDetailProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvImage;

  @NonNull
  public final TextView txvBrand;

  @NonNull
  public final TextView txvColorSize;

  @NonNull
  public final TextView txvDeliveryTitle;

  @NonNull
  public final TextView txvEstimatedDelivery;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvQty;

  @NonNull
  public final TextView txvTotalPrice;

  @NonNull
  public final TextView txvTracking;

  private ListItemOrderDetailProductBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvImage, @NonNull TextView txvBrand, @NonNull TextView txvColorSize,
      @NonNull TextView txvDeliveryTitle, @NonNull TextView txvEstimatedDelivery,
      @NonNull TextView txvName, @NonNull TextView txvQty, @NonNull TextView txvTotalPrice,
      @NonNull TextView txvTracking) {
    this.rootView = rootView;
    this.imvImage = imvImage;
    this.txvBrand = txvBrand;
    this.txvColorSize = txvColorSize;
    this.txvDeliveryTitle = txvDeliveryTitle;
    this.txvEstimatedDelivery = txvEstimatedDelivery;
    this.txvName = txvName;
    this.txvQty = txvQty;
    this.txvTotalPrice = txvTotalPrice;
    this.txvTracking = txvTracking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderDetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so the inflater only borrows layout
    // params from parent; the explicit addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_order_detail_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderDetailProductBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Lookups run in field order, and the first null ends the block; views after it are never
    // searched, so a single call reports only one missing id even if several are absent.
    missingId: {
      id = R.id.imv_image;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the id, which is what each check tests.
      ImageView imvImage = rootView.findViewById(id);
      if (imvImage == null) {
        break missingId;
      }

      id = R.id.txv_brand;
      TextView txvBrand = rootView.findViewById(id);
      if (txvBrand == null) {
        break missingId;
      }

      id = R.id.txv_color_size;
      TextView txvColorSize = rootView.findViewById(id);
      if (txvColorSize == null) {
        break missingId;
      }

      id = R.id.txv_delivery_title;
      TextView txvDeliveryTitle = rootView.findViewById(id);
      if (txvDeliveryTitle == null) {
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

      id = R.id.txv_qty;
      TextView txvQty = rootView.findViewById(id);
      if (txvQty == null) {
        break missingId;
      }

      id = R.id.txv_total_price;
      TextView txvTotalPrice = rootView.findViewById(id);
      if (txvTotalPrice == null) {
        break missingId;
      }

      id = R.id.txv_tracking;
      TextView txvTracking = rootView.findViewById(id);
      if (txvTracking == null) {
        break missingId;
      }

      // The cast requires the root of the bound view to be a LinearLayout.
      return new ListItemOrderDetailProductBinding((LinearLayout) rootView, imvImage, txvBrand,
          txvColorSize, txvDeliveryTitle, txvEstimatedDelivery, txvName, txvQty, txvTotalPrice,
          txvTracking);
    }
    // The id left over from the failed step becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
