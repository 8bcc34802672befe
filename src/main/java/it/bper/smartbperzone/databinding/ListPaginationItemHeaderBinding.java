/*
 * Holds a typed reference to the single header image of the list_pagination_item_header layout
 * under a FrameLayout root. Both inflate methods end in bind, which throws a NullPointerException
 * naming imv_header if that view is absent.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListPaginationItemHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imvHeader;

  private ListPaginationItemHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imvHeader) {
    this.rootView = rootView;
    this.imvHeader = imvHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPaginationItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPaginationItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_pagination_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPaginationItemHeaderBinding bind(@NonNull View rootView) {
    // id ends up holding the first view that could not be found.
    int id;
    // With one lookup, a break always leaves id on imv_header.
    missingId: {
      id = R.id.imv_header;
      ImageView imvHeader = rootView.findViewById(id);
      if (imvHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a FrameLayout.
      return new ListPaginationItemHeaderBinding((FrameLayout) rootView, imvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
