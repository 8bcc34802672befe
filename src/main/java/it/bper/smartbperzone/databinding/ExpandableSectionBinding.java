/*
 * Binds the expandable_section tree, giving typed access to a LinearLayout root and six children:
 * an ExpandableLayout from a third-party library, a RelativeLayout, an ImageView and three
 * TextViews. Instances are created only through inflate or bind. bind resolves every id before the
 * private constructor runs, so a binding never holds a null child. A tree missing any of these ids
 * makes bind throw with that id's resource name.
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
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpandableSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final TextView skuText;

  private ExpandableSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableLayout expandable, @NonNull TextView expandableText,
      @NonNull RelativeLayout header, @NonNull TextView headerText, @NonNull ImageView icArrow,
      @NonNull TextView skuText) {
    this.rootView = rootView;
    this.expandable = expandable;
    this.expandableText = expandableText;
    this.header = header;
    this.headerText = headerText;
    this.icArrow = icArrow;
    this.skuText = skuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the section's own root, while the parent still
    // supplies its LayoutParams. Attaching, if requested, is done by addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.expandable_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableSectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // The checks run from expandable through sku_text, and the first miss ends the block. The
      // view with id expandable must be an ExpandableLayout, or the typed assignment throws
      // ClassCastException.
      id = R.id.expandable;
      ExpandableLayout expandable = rootView.findViewById(id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextView expandableText = rootView.findViewById(id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.ic_arrow;
      ImageView icArrow = rootView.findViewById(id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.sku_text;
      TextView skuText = rootView.findViewById(id);
      if (skuText == null) {
        break missingId;
      }

      // All six children were found at this point. The root is cast to LinearLayout here, not
      // earlier.
      return new ExpandableSectionBinding((LinearLayout) rootView, expandable, expandableText,
          header, headerText, icArrow, skuText);
    }
    // Converts the id left by the break into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
