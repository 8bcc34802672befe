/*
 * Binds the list_item_refund_order layout to typed references, including a nested binding for the
 * divider. bind looks up five children by id in order. It wraps the divider view with
 * HorizontalDividerBinding.bind as soon as that view is found, and lltRefundOrder is the root
 * itself rather than a looked-up child. On the first absent view bind throws a
 * NullPointerException naming it; otherwise the instance keeps all the references.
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

public final class ListItemRefundOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding built from the divider view, not the view itself.
   */
  @NonNull
  public final HorizontalDividerBinding divider;

  @NonNull
  public final ImageView imvModifyOrder;

  @NonNull
  public final ImageView imvOrderSelected;

  /**
   * Refers to the same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final LinearLayout lltRefundOrder;

  @NonNull
  public final TextView txvOrderDate;

  @NonNull
  public final TextView txvOrderNumber;

  private ListItemRefundOrderBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalDividerBinding divider, @NonNull ImageView imvModifyOrder,
      @NonNull ImageView imvOrderSelected, @NonNull LinearLayout lltRefundOrder,
      @NonNull TextView txvOrderDate, @NonNull TextView txvOrderNumber) {
    this.rootView = rootView;
    this.divider = divider;
    this.imvModifyOrder = imvModifyOrder;
    this.imvOrderSelected = imvOrderSelected;
    this.lltRefundOrder = lltRefundOrder;
    this.txvOrderDate = txvOrderDate;
    this.txvOrderNumber = txvOrderNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRefundOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRefundOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only provides layout params; addView attaches the view
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_refund_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRefundOrderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }
      // Built as soon as the divider view is found, before the later checks; if a later view is
      // missing, the break discards this binding.
      HorizontalDividerBinding binding_divider = HorizontalDividerBinding.bind(divider);

      id = R.id.imv_modify_order;
      ImageView imvModifyOrder = rootView.findViewById(id);
      if (imvModifyOrder == null) {
        break missingId;
      }

      id = R.id.imv_order_selected;
      ImageView imvOrderSelected = rootView.findViewById(id);
      if (imvOrderSelected == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so it needs no null check and never
      // appears in the failure message.
      LinearLayout lltRefundOrder = (LinearLayout) rootView;

      id = R.id.txv_order_date;
      TextView txvOrderDate = rootView.findViewById(id);
      if (txvOrderDate == null) {
        break missingId;
      }

      id = R.id.txv_order_number;
      TextView txvOrderNumber = rootView.findViewById(id);
      if (txvOrderNumber == null) {
        break missingId;
      }

      // The root was already cast to LinearLayout for lltRefundOrder, so a root of another type
      // fails at that earlier cast.
      return new ListItemRefundOrderBinding((LinearLayout) rootView, binding_divider, imvModifyOrder,
          imvOrderSelected, lltRefundOrder, txvOrderDate, txvOrderNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
