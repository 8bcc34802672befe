/*
 * Gives typed access to the views of the list_item_refund_product row: a checkbox, a nested
 * divider binding, a product image and two text views. Both inflate methods end in bind, and bind
 * can also be called on a row that already exists. bind looks each required child up by ID once,
 * so later code reads the public final fields instead of searching the view tree again. If a child
 * is missing, no binding is built and the exception names the missing resource.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemRefundProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final HorizontalDividerBinding divider;

  @NonNull
  public final ImageView imvProduct;

  @NonNull
  public final TextView txvPrice;

  @NonNull
  public final TextView txvProductName;

  private ListItemRefundProductBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull HorizontalDividerBinding divider, @NonNull ImageView imvProduct,
      @NonNull TextView txvPrice, @NonNull TextView txvProductName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.divider = divider;
    this.imvProduct = imvProduct;
    this.txvPrice = txvPrice;
    this.txvProductName = txvProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRefundProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout parameters from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRefundProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout parameters. It also makes inflate return the
    // new row rather than parent, and the row is what bind needs. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.list_item_refund_product, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, so in that case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRefundProductBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. A break therefore leaves id holding the first missing view's
    // ID, and views later in the order are not checked.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }
      // The divider is an included layout. Its root view is wrapped by
      // HorizontalDividerBinding.bind, so callers get the nested binding through one field.
      HorizontalDividerBinding binding_divider = HorizontalDividerBinding.bind(divider);

      id = R.id.imv_product;
      ImageView imvProduct = rootView.findViewById(id);
      if (imvProduct == null) {
        break missingId;
      }

      id = R.id.txv_price;
      TextView txvPrice = rootView.findViewById(id);
      if (txvPrice == null) {
        break missingId;
      }

      id = R.id.txv_product_name;
      TextView txvProductName = rootView.findViewById(id);
      if (txvProductName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ListItemRefundProductBinding((LinearLayout) rootView, checkbox, binding_divider,
          imvProduct, txvPrice, txvProductName);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
