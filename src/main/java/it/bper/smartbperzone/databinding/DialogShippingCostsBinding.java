/*
 * Gives typed access to the dialog_shipping_costs tree: a LinearLayout root holding an ImageView,
 * a LinearLayout, a RecyclerView and four TextViews. Both inflate overloads end in bind, which can
 * also be called alone on a tree inflated elsewhere. bind checks seven ids one after another and
 * passes them to the private constructor only when all are present, so every public field stays
 * non-null for the binding's lifetime.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class DialogShippingCostsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final LinearLayout lltShippingCosts;

  @NonNull
  public final RecyclerView rcvShippingCosts;

  @NonNull
  public final TextView txvDescription;

  @NonNull
  public final TextView txvFromWeight;

  @NonNull
  public final TextView txvPrice;

  @NonNull
  public final TextView txvToWeight;

  private DialogShippingCostsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvClose,
      @NonNull LinearLayout lltShippingCosts, @NonNull RecyclerView rcvShippingCosts,
      @NonNull TextView txvDescription, @NonNull TextView txvFromWeight,
      @NonNull TextView txvPrice, @NonNull TextView txvToWeight) {
    this.rootView = rootView;
    this.imvClose = imvClose;
    this.lltShippingCosts = lltShippingCosts;
    this.rcvShippingCosts = rcvShippingCosts;
    this.txvDescription = txvDescription;
    this.txvFromWeight = txvFromWeight;
    this.txvPrice = txvPrice;
    this.txvToWeight = txvToWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShippingCostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShippingCostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams. With false, the
    // call returns the root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_shipping_costs, parent, false);
    // Adding to the parent is left to addView, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShippingCostsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // The seven lookups stop at the first miss. For example, if rcv_shipping_costs and txv_price
      // are both absent, the block exits at rcv_shipping_costs and the message names only that id.
      id = R.id.imv_close;
      ImageView imvClose = rootView.findViewById(id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.llt_shipping_costs;
      LinearLayout lltShippingCosts = rootView.findViewById(id);
      if (lltShippingCosts == null) {
        break missingId;
      }

      id = R.id.rcv_shipping_costs;
      RecyclerView rcvShippingCosts = rootView.findViewById(id);
      if (rcvShippingCosts == null) {
        break missingId;
      }

      id = R.id.txv_description;
      TextView txvDescription = rootView.findViewById(id);
      if (txvDescription == null) {
        break missingId;
      }

      id = R.id.txv_from_weight;
      TextView txvFromWeight = rootView.findViewById(id);
      if (txvFromWeight == null) {
        break missingId;
      }

      // R.id values are shared across the app's layouts. Because findViewById searches only this
      // root's subtree, a view with the same id in another tree is never picked up here.
      id = R.id.txv_price;
      TextView txvPrice = rootView.findViewById(id);
      if (txvPrice == null) {
        break missingId;
      }

      id = R.id.txv_to_weight;
      TextView txvToWeight = rootView.findViewById(id);
      if (txvToWeight == null) {
        break missingId;
      }

      // Runs only when all seven views were found, and casts the root to LinearLayout at this
      // point.
      return new DialogShippingCostsBinding((LinearLayout) rootView, imvClose, lltShippingCosts,
          rcvShippingCosts, txvDescription, txvFromWeight, txvPrice, txvToWeight);
    }
    // Converts the failed id into its resource name so the exception message is readable instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
