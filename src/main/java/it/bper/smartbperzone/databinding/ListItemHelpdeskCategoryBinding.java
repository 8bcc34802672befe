/*
 * Binds the list_item_helpdesk_category layout, a single TextView under a LinearLayout root.
 * inflate builds R.layout.list_item_helpdesk_category, and bind either wraps that TextView or
 * throws naming its missing ID.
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

public final class ListItemHelpdeskCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txvMotivation;

  /**
   * Called only from bind after txv_motivation has been found, so neither field is null.
   */
  private ListItemHelpdeskCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txvMotivation) {
    this.rootView = rootView;
    this.txvMotivation = txvMotivation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHelpdeskCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHelpdeskCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters during inflation. Attaching is a
    // separate addView that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_helpdesk_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHelpdeskCategoryBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, break out and report its ID.
    int id;
    missingId: {
      id = R.id.txv_motivation;
      TextView txvMotivation = rootView.findViewById(id);
      if (txvMotivation == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other type throws ClassCastException even though
      // the TextView was found.
      return new ListItemHelpdeskCategoryBinding((LinearLayout) rootView, txvMotivation);
    }
    // With only one lookup, this line is reached only when txv_motivation is absent, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
