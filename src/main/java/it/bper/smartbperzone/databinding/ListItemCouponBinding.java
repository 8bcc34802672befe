/*
 * Binds the list_item_coupon layout, whose root is a FrameLayout, to four TextViews and one
 * RelativeLayout held as final fields. Instances come from inflate, which builds and optionally
 * attaches the tree, or directly from bind on an existing view. bind looks up all five ids in a
 * fixed order and either fills every field or throws, so no half-built binding escapes.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemCouponBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txvCouponCode;

  @NonNull
  public final TextView txvCouponDescription;

  @NonNull
  public final TextView txvCouponName;

  @NonNull
  public final TextView txvCouponValue;

  /**
   * A RelativeLayout rather than a TextView, so the view with id view_coupon_invalid must be a
   * RelativeLayout or subclass.
   */
  @NonNull
  public final RelativeLayout viewCouponInvalid;

  private ListItemCouponBinding(@NonNull FrameLayout rootView, @NonNull TextView txvCouponCode,
      @NonNull TextView txvCouponDescription, @NonNull TextView txvCouponName,
      @NonNull TextView txvCouponValue, @NonNull RelativeLayout viewCouponInvalid) {
    this.rootView = rootView;
    this.txvCouponCode = txvCouponCode;
    this.txvCouponDescription = txvCouponDescription;
    this.txvCouponName = txvCouponName;
    this.txvCouponValue = txvCouponValue;
    this.viewCouponInvalid = viewCouponInvalid;
  }

  /**
   * Returns the FrameLayout that bind cast from its argument, the view to attach or display.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout's root as the return value, so bind always receives
    // that root whatever attachToParent is.
    View root = inflater.inflate(R.layout.list_item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Five checks follow; the first null result ends the block, so later ids are not looked up
      // at all.
      id = R.id.txv_coupon_code;
      TextView txvCouponCode = rootView.findViewById(id);
      if (txvCouponCode == null) {
        break missingId;
      }

      id = R.id.txv_coupon_description;
      TextView txvCouponDescription = rootView.findViewById(id);
      if (txvCouponDescription == null) {
        break missingId;
      }

      id = R.id.txv_coupon_name;
      TextView txvCouponName = rootView.findViewById(id);
      if (txvCouponName == null) {
        break missingId;
      }

      id = R.id.txv_coupon_value;
      TextView txvCouponValue = rootView.findViewById(id);
      if (txvCouponValue == null) {
        break missingId;
      }

      id = R.id.view_coupon_invalid;
      RelativeLayout viewCouponInvalid = rootView.findViewById(id);
      if (viewCouponInvalid == null) {
        break missingId;
      }

      return new ListItemCouponBinding((FrameLayout) rootView, txvCouponCode,
          txvCouponDescription, txvCouponName, txvCouponValue, viewCouponInvalid);
    }
    // Reached only through a break, when id holds the failing view's id; a NullPointerException is
    // thrown with that id's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
