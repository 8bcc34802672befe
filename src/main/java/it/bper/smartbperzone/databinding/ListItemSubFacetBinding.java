/*
 * Binds the list_item_sub_facet row, a LinearLayout containing a check image and a text view. Both
 * inflate paths end in bind, which looks up each child once by ID, image first. Callers then reach
 * the views through fields. If a child is missing, bind throws with that child's resource name
 * instead of returning a partial binding.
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

public final class ListItemSubFacetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvCheck;

  @NonNull
  public final TextView txvSubFacet;

  private ListItemSubFacetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvCheck,
      @NonNull TextView txvSubFacet) {
    this.rootView = rootView;
    this.imvCheck = imvCheck;
    this.txvSubFacet = txvSubFacet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubFacetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row comes back detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubFacetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated row as the return value, while parent still sets its layout
    // parameters.
    View root = inflater.inflate(R.layout.list_item_sub_facet, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must not be null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubFacetBinding bind(@NonNull View rootView) {
    int id;
    // imv_check is resolved first. If both views are missing, the exception names imv_check.
    missingId: {
      id = R.id.imv_check;
      ImageView imvCheck = rootView.findViewById(id);
      if (imvCheck == null) {
        break missingId;
      }

      id = R.id.txv_sub_facet;
      TextView txvSubFacet = rootView.findViewById(id);
      if (txvSubFacet == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and otherwise throws ClassCastException.
      return new ListItemSubFacetBinding((LinearLayout) rootView, imvCheck, txvSubFacet);
    }
    // id still holds the ID whose lookup returned null, and it is converted to a resource name
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
