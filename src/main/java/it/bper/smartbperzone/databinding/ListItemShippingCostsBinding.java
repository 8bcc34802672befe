/*
 * Exposes the list_item_shipping_costs row as a container and three text views. Callers either
 * inflate the layout or pass an existing root to bind. The container needs no lookup, because it
 * is the root itself. The three text views are found by ID, and if any is absent bind throws with
 * that ID's resource name.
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

public final class ListItemShippingCostsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, so layout changes made through either reference affect
   * the whole row.
   */
  @NonNull
  public final LinearLayout lltShippingCosts;

  @NonNull
  public final TextView txvFromWeight;

  @NonNull
  public final TextView txvPrice;

  @NonNull
  public final TextView txvToWeight;

  private ListItemShippingCostsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lltShippingCosts, @NonNull TextView txvFromWeight,
      @NonNull TextView txvPrice, @NonNull TextView txvToWeight) {
    this.rootView = rootView;
    this.lltShippingCosts = lltShippingCosts;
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
  public static ListItemShippingCostsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container layout parameters are applied and the row is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShippingCostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means the row itself is returned for bind. Passing true would make
    // inflate return parent instead.
    View root = inflater.inflate(R.layout.list_item_shipping_costs, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShippingCostsBinding bind(@NonNull View rootView) {
    int id;
    // The container is never searched for, so only the three text view lookups below can reach the
    // missing-ID path.
    missingId: {
      // The root layout itself is the shipping costs container.
      LinearLayout lltShippingCosts = (LinearLayout) rootView;

      id = R.id.txv_from_weight;
      TextView txvFromWeight = rootView.findViewById(id);
      if (txvFromWeight == null) {
        break missingId;
      }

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

      // This checks the same root type as the container cast above, and both casts require the
      // root to be a LinearLayout.
      return new ListItemShippingCostsBinding((LinearLayout) rootView, lltShippingCosts,
          txvFromWeight, txvPrice, txvToWeight);
    }
    // At this point id holds the text view ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
