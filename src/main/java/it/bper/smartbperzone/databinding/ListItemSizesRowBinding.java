/*
 * Binds the list_item_sizes_row layout, a LinearLayout with two column text views, to public final
 * fields. Callers inflate it through the inflate overloads or call bind on an existing row. bind
 * searches for the first-column and then the second-column view by ID. It returns the binding only
 * when both exist, and otherwise throws with the missing view's resource name.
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

public final class ListItemSizesRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txvFirstColValue;

  @NonNull
  public final TextView txvSecondColValue;

  private ListItemSizesRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txvFirstColValue, @NonNull TextView txvSecondColValue) {
    this.rootView = rootView;
    this.txvFirstColValue = txvFirstColValue;
    this.txvSecondColValue = txvSecondColValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSizesRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSizesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new row instead of parent, and parent still determines the
    // layout parameters the row receives.
    View root = inflater.inflate(R.layout.list_item_sizes_row, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, so parent must be supplied then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSizesRowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up. A break therefore points the message at
    // exactly the view that was missing.
    missingId: {
      id = R.id.txv_first_col_value;
      TextView txvFirstColValue = rootView.findViewById(id);
      if (txvFirstColValue == null) {
        break missingId;
      }

      id = R.id.txv_second_col_value;
      TextView txvSecondColValue = rootView.findViewById(id);
      if (txvSecondColValue == null) {
        break missingId;
      }

      // Both columns were found here. The cast needs the root to be a LinearLayout.
      return new ListItemSizesRowBinding((LinearLayout) rootView, txvFirstColValue,
          txvSecondColValue);
    }
    // getResourceName gives the readable name of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
