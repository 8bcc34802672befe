/*
 * Binds the list_item_facet layout, an ImageView and a TextView under a LinearLayout root. inflate
 * creates the tree, and bind looks up both views so callers reach them as fields.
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

public final class ListItemFacetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvCheck;

  @NonNull
  public final TextView txvFacet;

  /**
   * Only bind calls this constructor, after it has confirmed that both views exist.
   */
  private ListItemFacetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvCheck,
      @NonNull TextView txvFacet) {
    this.rootView = rootView;
    this.imvCheck = imvCheck;
    this.txvFacet = txvFacet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFacetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFacetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here. Attaching is done separately and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_facet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFacetBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out and report its ID.
    int id;
    // imv_check is looked up before txv_facet, so a layout missing both reports imv_check.
    missingId: {
      id = R.id.imv_check;
      ImageView imvCheck = rootView.findViewById(id);
      if (imvCheck == null) {
        break missingId;
      }

      id = R.id.txv_facet;
      TextView txvFacet = rootView.findViewById(id);
      if (txvFacet == null) {
        break missingId;
      }

      // The cast requires the root of the view passed to bind to be a LinearLayout. A root of
      // another type throws ClassCastException here, even if both child IDs were found.
      return new ListItemFacetBinding((LinearLayout) rootView, imvCheck, txvFacet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
