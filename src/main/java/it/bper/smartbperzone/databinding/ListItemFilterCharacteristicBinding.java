/*
 * Binds the list_item_filter_characteristic layout. Its root is a LinearLayout, and its three
 * required children are a RecyclerView and two TextViews. inflate builds
 * R.layout.list_item_filter_characteristic and passes the root to bind. bind checks each ID in
 * turn and either builds the binding or throws with the name of the first missing view.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemFilterCharacteristicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is stored; nothing in this class configures the RecyclerView's adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView rcvSubFacets;

  @NonNull
  public final TextView txvAllClear;

  @NonNull
  public final TextView txvCharacteristicName;

  private ListItemFilterCharacteristicBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvSubFacets, @NonNull TextView txvAllClear,
      @NonNull TextView txvCharacteristicName) {
    this.rootView = rootView;
    this.rcvSubFacets = rcvSubFacets;
    this.txvAllClear = txvAllClear;
    this.txvCharacteristicName = txvCharacteristicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterCharacteristicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFilterCharacteristicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the parent supplies layout parameters only. The
    // root is attached at most once, by the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_filter_characteristic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterCharacteristicBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out and report its ID.
    int id;
    // Checked in the order rcv_sub_facets, txv_all_clear, txv_characteristic_name. If
    // txv_all_clear and txv_characteristic_name are both absent, the exception names
    // txv_all_clear.
    missingId: {
      id = R.id.rcv_sub_facets;
      RecyclerView rcvSubFacets = rootView.findViewById(id);
      if (rcvSubFacets == null) {
        break missingId;
      }

      id = R.id.txv_all_clear;
      TextView txvAllClear = rootView.findViewById(id);
      if (txvAllClear == null) {
        break missingId;
      }

      id = R.id.txv_characteristic_name;
      TextView txvCharacteristicName = rootView.findViewById(id);
      if (txvCharacteristicName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new ListItemFilterCharacteristicBinding((LinearLayout) rootView, rcvSubFacets,
          txvAllClear, txvCharacteristicName);
    }
    // The int ID is converted to its package:type/entry name so the message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
