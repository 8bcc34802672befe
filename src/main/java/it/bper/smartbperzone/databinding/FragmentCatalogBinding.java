/*
 * Binds the fragment_catalog layout, whose root must be a RelativeLayout, to typed fields for its
 * DownloadOptionsLayout and catalog list, plus three views that may be absent. bind requires only
 * dol and rcv_catalog and throws a NullPointerException naming whichever of the two is missing
 * first. inflate builds the layout and delegates to bind.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class FragmentCatalogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  /**
   * Null when the inflated layout lacks this view, as are nestedScrollView and rcvCategories, so
   * callers must check these three fields before using them.
   */
  @Nullable
  public final Guideline guideline1;

  @Nullable
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rcvCatalog;

  @Nullable
  public final RecyclerView rcvCategories;

  private FragmentCatalogBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadOptionsLayout dol, @Nullable Guideline guideline1,
      @Nullable NestedScrollView nestedScrollView, @NonNull RecyclerView rcvCatalog,
      @Nullable RecyclerView rcvCategories) {
    this.rootView = rootView;
    this.dol = dol;
    this.guideline1 = guideline1;
    this.nestedScrollView = nestedScrollView;
    this.rcvCatalog = rcvCatalog;
    this.rcvCategories = rcvCategories;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only the root's layout params; the attach below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      // Optional views: absent in some layout variants.
      Guideline guideline1 = rootView.findViewById(R.id.guideline1);

      // These lookups do not assign id, so a missing optional view leaves id on the last required
      // check and never triggers the exception.
      NestedScrollView nestedScrollView = rootView.findViewById(R.id.nested_scroll_view);

      // If rcv_catalog is missing, id now holds its id, and the message names rcv_catalog even
      // when optional views were also absent.
      id = R.id.rcv_catalog;
      RecyclerView rcvCatalog = rootView.findViewById(id);
      if (rcvCatalog == null) {
        break missingId;
      }

      RecyclerView rcvCategories = rootView.findViewById(R.id.rcv_categories);

      return new FragmentCatalogBinding((RelativeLayout) rootView, dol, guideline1, nestedScrollView,
          rcvCatalog, rcvCategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
