/*
 * Binds the list_item_filter_category layout, a RecyclerView and two TextViews under a
 * LinearLayout root. inflate builds the tree from R.layout.list_item_filter_category. bind then
 * finds the three views and throws with the resource name of the first one absent.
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

public final class ListItemFilterCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class sets no adapter or layout manager on the RecyclerView; it only holds the reference
   * found by bind.
   */
  @NonNull
  public final RecyclerView rcvSubFacets;

  @NonNull
  public final TextView txvAllClear;

  @NonNull
  public final TextView txvCategoryName;

  private ListItemFilterCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvSubFacets, @NonNull TextView txvAllClear,
      @NonNull TextView txvCategoryName) {
    this.rootView = rootView;
    this.rcvSubFacets = rcvSubFacets;
    this.txvAllClear = txvAllClear;
    this.txvCategoryName = txvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so the root gets the parent's layout parameters
    // and is added once. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_filter_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterCategoryBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out and report its ID.
    int id;
    // rcv_sub_facets and txv_all_clear are also looked up by ListItemFilterCharacteristicBinding.
    // Because R.id names are app-wide, they resolve to the same ints in both layouts; only
    // txv_category_name is specific to this layout.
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

      id = R.id.txv_category_name;
      TextView txvCategoryName = rootView.findViewById(id);
      if (txvCategoryName == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException after
      // all three lookups have passed.
      return new ListItemFilterCategoryBinding((LinearLayout) rootView, rcvSubFacets, txvAllClear,
          txvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
