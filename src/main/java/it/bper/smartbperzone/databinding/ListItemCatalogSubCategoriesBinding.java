/*
 * Binds the list_item_catalog_sub_categories layout, whose root is itself the title TextView. bind
 * performs no lookups: it casts the root once for txvTitle and again for the private root, so both
 * fields hold the same view.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemCatalogSubCategoriesBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txvTitle;

  private ListItemCatalogSubCategoriesBinding(@NonNull TextView rootView,
      @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.txvTitle = txvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCatalogSubCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCatalogSubCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_catalog_sub_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCatalogSubCategoriesBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, since casting null succeeds in Java and would otherwise put
    // null into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is any view other than a TextView.
    TextView txvTitle = (TextView) rootView;

    return new ListItemCatalogSubCategoriesBinding((TextView) rootView, txvTitle);
  }
}
