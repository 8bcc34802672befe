/*
 * Holds typed references to the views of the not_expandable_section layout: a nested shipping
 * LinearLayout and three text views under a LinearLayout root. Both inflate methods funnel into
 * bind, which can also wrap a view inflated elsewhere. bind resolves all four ids before building
 * the object; the first missing one is reported in a NullPointerException.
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

public final class NotExpandableSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout inside the root, found by id, distinct from rootView.
   */
  @NonNull
  public final LinearLayout lltShipping;

  @NonNull
  public final TextView txvContent;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvShipping;

  private NotExpandableSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lltShipping, @NonNull TextView txvContent, @NonNull TextView txvName,
      @NonNull TextView txvShipping) {
    this.rootView = rootView;
    this.lltShipping = lltShipping;
    this.txvContent = txvContent;
    this.txvName = txvName;
    this.txvShipping = txvShipping;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotExpandableSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotExpandableSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater reads the parent only for layout params; attaching is done below and, when
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.not_expandable_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotExpandableSectionBinding bind(@NonNull View rootView) {
    // id ends up holding the first view that could not be found.
    int id;
    // Lookups run in field order and stop at the first failure, which id then names. If
    // llt_shipping and txv_name are both absent, only llt_shipping is reported.
    missingId: {
      id = R.id.llt_shipping;
      LinearLayout lltShipping = rootView.findViewById(id);
      if (lltShipping == null) {
        break missingId;
      }

      id = R.id.txv_content;
      TextView txvContent = rootView.findViewById(id);
      if (txvContent == null) {
        break missingId;
      }

      id = R.id.txv_name;
      TextView txvName = rootView.findViewById(id);
      if (txvName == null) {
        break missingId;
      }

      id = R.id.txv_shipping;
      TextView txvShipping = rootView.findViewById(id);
      if (txvShipping == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a RelativeLayout or any other
      // non-LinearLayout type.
      return new NotExpandableSectionBinding((LinearLayout) rootView, lltShipping, txvContent,
          txvName, txvShipping);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
