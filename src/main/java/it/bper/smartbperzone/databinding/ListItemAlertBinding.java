/*
 * Wraps the list_item_alert layout, whose LinearLayout root holds a single body TextView.
 * Inflation goes through inflate, which adds the root to a parent only when attachToParent is
 * true, then through bind, which fails fast with a NullPointerException naming txv_body when that
 * view is absent.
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

public final class ListItemAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txvBody;

  private ListItemAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView txvBody) {
    this.rootView = rootView;
    this.txvBody = txvBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAlertBinding bind(@NonNull View rootView) {
    // With only one view to find, bind checks it directly rather than with a labeled block and a
    // running id.
    TextView txvBody = rootView.findViewById(R.id.txv_body);
    if (txvBody == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txv_body);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a LinearLayout, or a ClassCastException is thrown.
    return new ListItemAlertBinding((LinearLayout) rootView, txvBody);
  }
}
