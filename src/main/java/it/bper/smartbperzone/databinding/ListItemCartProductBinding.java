/*
 * Binds the list_item_cart_product layout, whose root is a SwipeLayout, to fields for the swipe
 * wrapper, a clickable ConstraintLayout, quantity increment and decrement images, the product
 * image and text views for deal, unit price, name, quantity and variant. bind resolves required
 * views in order inside a labeled block and throws a NullPointerException naming the first missing
 * id. Two LinearLayouts are looked up without a check and may be null, so code using linearLayout3
 * and linearLayout4 must test them first. The root is cast to SwipeLayout both for swl and for the
 * private root, so the same object backs both fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;

import it.bper.smartbperzone.R;

public final class ListItemCartProductBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final ConstraintLayout ctlClickable;

  @NonNull
  public final ImageView imvDecrementQuantity;

  @NonNull
  public final ImageView imvImage;

  @NonNull
  public final ImageView imvIncrementQuantity;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind; callers needing a
   * specific type must cast.
   */
  @NonNull
  public final View linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Nullable: bind stores whatever findViewById returns, including null when the layout lacks this
   * id.
   */
  @Nullable
  public final LinearLayout linearLayout3;

  @Nullable
  public final LinearLayout linearLayout4;

  /**
   * Refers to the root view itself, not a child; bind sets it by casting the root.
   */
  @NonNull
  public final SwipeLayout swl;

  @NonNull
  public final TextView txvDeal;

  @NonNull
  public final TextView txvEachPrice;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvQuantity;

  @NonNull
  public final TextView txvVariantInfo;

  private ListItemCartProductBinding(@NonNull SwipeLayout rootView,
      @NonNull LinearLayout bottomWrapper, @NonNull ConstraintLayout ctlClickable,
      @NonNull ImageView imvDecrementQuantity, @NonNull ImageView imvImage,
      @NonNull ImageView imvIncrementQuantity, @NonNull View linearLayout,
      @NonNull LinearLayout linearLayout2, @Nullable LinearLayout linearLayout3,
      @Nullable LinearLayout linearLayout4, @NonNull SwipeLayout swl, @NonNull TextView txvDeal,
      @NonNull TextView txvEachPrice, @NonNull TextView txvName, @NonNull TextView txvQuantity,
      @NonNull TextView txvVariantInfo) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.ctlClickable = ctlClickable;
    this.imvDecrementQuantity = imvDecrementQuantity;
    this.imvImage = imvImage;
    this.imvIncrementQuantity = imvIncrementQuantity;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.swl = swl;
    this.txvDeal = txvDeal;
    this.txvEachPrice = txvEachPrice;
    this.txvName = txvName;
    this.txvQuantity = txvQuantity;
    this.txvVariantInfo = txvVariantInfo;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    // Returns the same SwipeLayout instance as swl.
    return rootView;
  }

  @NonNull
  public static ListItemCartProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCartProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, lets the inflater build layout params for that container; attaching
    // happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_cart_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCartProductBinding bind(@NonNull View rootView) {
    // Each required lookup sets id first, so a break leaves the missing view's id here for the
    // error message.
    int id;
    missingId: {
      id = R.id.bottom_wrapper;
      LinearLayout bottomWrapper = rootView.findViewById(id);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.ctl_clickable;
      ConstraintLayout ctlClickable = rootView.findViewById(id);
      if (ctlClickable == null) {
        break missingId;
      }

      id = R.id.imv_decrement_quantity;
      ImageView imvDecrementQuantity = rootView.findViewById(id);
      if (imvDecrementQuantity == null) {
        break missingId;
      }

      id = R.id.imv_image;
      ImageView imvImage = rootView.findViewById(id);
      if (imvImage == null) {
        break missingId;
      }

      id = R.id.imv_increment_quantity;
      ImageView imvIncrementQuantity = rootView.findViewById(id);
      if (imvIncrementQuantity == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      View linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // Optional views: present only in some layout variants
      LinearLayout linearLayout3 = rootView.findViewById(R.id.linearLayout3);

      // As with linearLayout3, id is not assigned here, so a later failure never reports these
      // optional ids.
      LinearLayout linearLayout4 = rootView.findViewById(R.id.linearLayout4);

      // The root doubles as swl; this cast throws ClassCastException for a non-SwipeLayout root
      // before any later lookup runs.
      SwipeLayout swl = (SwipeLayout) rootView;

      id = R.id.txv_deal;
      TextView txvDeal = rootView.findViewById(id);
      if (txvDeal == null) {
        break missingId;
      }

      id = R.id.txv_each_price;
      TextView txvEachPrice = rootView.findViewById(id);
      if (txvEachPrice == null) {
        break missingId;
      }

      id = R.id.txv_name;
      TextView txvName = rootView.findViewById(id);
      if (txvName == null) {
        break missingId;
      }

      id = R.id.txv_quantity;
      TextView txvQuantity = rootView.findViewById(id);
      if (txvQuantity == null) {
        break missingId;
      }

      id = R.id.txv_variant_info;
      TextView txvVariantInfo = rootView.findViewById(id);
      if (txvVariantInfo == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the two optional fields may still be
      // null here.
      return new ListItemCartProductBinding((SwipeLayout) rootView, bottomWrapper, ctlClickable,
          imvDecrementQuantity, imvImage, imvIncrementQuantity, linearLayout, linearLayout2,
          linearLayout3, linearLayout4, swl, txvDeal, txvEachPrice, txvName, txvQuantity,
          txvVariantInfo);
    }
    // For example, if the layout lacks txv_quantity but has everything before it, id is
    // R.id.txv_quantity and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
