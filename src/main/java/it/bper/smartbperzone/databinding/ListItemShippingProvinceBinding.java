/*
 * Binds the list_item_shipping_province row, a LinearLayout holding one text view. Both inflate
 * paths pass the new row to bind. bind finds the text view by ID and builds the binding only when
 * it exists, and throws otherwise.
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

public final class ListItemShippingProvinceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txvProvince;

  private ListItemShippingProvinceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txvProvince) {
    this.rootView = rootView;
    this.txvProvince = txvProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemShippingProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShippingProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row itself rather than parent, while still using parent for layout
    // parameters.
    View root = inflater.inflate(R.layout.list_item_shipping_province, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShippingProvinceBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to break is that txv_province is missing from rootView.
    missingId: {
      id = R.id.txv_province;
      TextView txvProvince = rootView.findViewById(id);
      if (txvProvince == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ListItemShippingProvinceBinding((LinearLayout) rootView, txvProvince);
    }
    // Converts the ID to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
