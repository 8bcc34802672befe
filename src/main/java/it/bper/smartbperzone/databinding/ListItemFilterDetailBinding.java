/*
 * Binds the list_item_filter_detail layout, a RecyclerView under rcv_facets and two TextViews
 * under a LinearLayout root. inflate builds R.layout.list_item_filter_detail, and bind finds the
 * three views or throws naming the first one absent.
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

public final class ListItemFilterDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by rcv_facets rather than the rcv_sub_facets used by the category and characteristic
   * bindings, so a layout built for those bindings fails here on the first lookup.
   */
  @NonNull
  public final RecyclerView rcvFacets;

  @NonNull
  public final TextView txvAllClear;

  @NonNull
  public final TextView txvFacetName;

  private ListItemFilterDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvFacets, @NonNull TextView txvAllClear,
      @NonNull TextView txvFacetName) {
    this.rootView = rootView;
    this.rcvFacets = rcvFacets;
    this.txvAllClear = txvAllClear;
    this.txvFacetName = txvFacetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFilterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attaching, when requested, is a
    // separate addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_filter_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterDetailBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out and report its ID.
    int id;
    // The order rcv_facets, txv_all_clear, txv_facet_name fixes which ID is reported. For example,
    // a layout holding only txv_facet_name reports rcv_facets.
    missingId: {
      id = R.id.rcv_facets;
      RecyclerView rcvFacets = rootView.findViewById(id);
      if (rcvFacets == null) {
        break missingId;
      }

      id = R.id.txv_all_clear;
      TextView txvAllClear = rootView.findViewById(id);
      if (txvAllClear == null) {
        break missingId;
      }

      id = R.id.txv_facet_name;
      TextView txvFacetName = rootView.findViewById(id);
      if (txvFacetName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the passed view to be one; other types throw
      // ClassCastException.
      return new ListItemFilterDetailBinding((LinearLayout) rootView, rcvFacets, txvAllClear,
          txvFacetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
