/*
 * Binds the list_item_catalog_category layout: a header with title and arrow, an ExpandableLayout
 * and a RecyclerView for sub-categories, under a LinearLayout root. inflate produces the tree and
 * bind resolves each required child, throwing a NullPointerException that names the first missing
 * id. lltContainer is not looked up but taken from the root, so it and getRoot return the same
 * LinearLayout.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ListItemCatalogCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final ImageView icArrow;

  /**
   * Same object as the root view, set in bind by casting it.
   */
  @NonNull
  public final LinearLayout lltContainer;

  @NonNull
  public final RecyclerView rcvSubCategories;

  @NonNull
  public final RelativeLayout rltHeader;

  @NonNull
  public final TextView txvCategoryTitle;

  private ListItemCatalogCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableLayout expandable, @NonNull ImageView icArrow,
      @NonNull LinearLayout lltContainer, @NonNull RecyclerView rcvSubCategories,
      @NonNull RelativeLayout rltHeader, @NonNull TextView txvCategoryTitle) {
    this.rootView = rootView;
    this.expandable = expandable;
    this.icArrow = icArrow;
    this.lltContainer = lltContainer;
    this.rcvSubCategories = rcvSubCategories;
    this.rltHeader = rltHeader;
    this.txvCategoryTitle = txvCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.list_item_catalog_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCatalogCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expandable;
      ExpandableLayout expandable = rootView.findViewById(id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.ic_arrow;
      ImageView icArrow = rootView.findViewById(id);
      if (icArrow == null) {
        break missingId;
      }

      // No id lookup and no null check: the root itself is the container, and the cast fails if it
      // is not a LinearLayout. id keeps R.id.ic_arrow meanwhile, which has no effect because
      // nothing breaks here.
      LinearLayout lltContainer = (LinearLayout) rootView;

      id = R.id.rcv_sub_categories;
      RecyclerView rcvSubCategories = rootView.findViewById(id);
      if (rcvSubCategories == null) {
        break missingId;
      }

      id = R.id.rlt_header;
      RelativeLayout rltHeader = rootView.findViewById(id);
      if (rltHeader == null) {
        break missingId;
      }

      id = R.id.txv_category_title;
      TextView txvCategoryTitle = rootView.findViewById(id);
      if (txvCategoryTitle == null) {
        break missingId;
      }

      // Only reached when all five looked-up children are present.
      return new ListItemCatalogCategoryBinding((LinearLayout) rootView, expandable, icArrow,
          lltContainer, rcvSubCategories, rltHeader, txvCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
