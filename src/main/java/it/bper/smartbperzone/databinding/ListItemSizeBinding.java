/*
 * Holds the two text views of the list_item_size row, whose root is a RelativeLayout. Both inflate
 * methods hand the inflated row to bind, which fetches each view once by ID so callers read fields
 * instead of searching. If either view is missing, bind throws and reports the first ID not found.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemSizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txvAvailable;

  @NonNull
  public final TextView txvName;

  private ListItemSizeBinding(@NonNull RelativeLayout rootView, @NonNull TextView txvAvailable,
      @NonNull TextView txvName) {
    this.rootView = rootView;
    this.txvAvailable = txvAvailable;
    this.txvName = txvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row itself for binding. Any attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.list_item_size, parent, false);
    if (attachToParent) {
      // This needs parent to be non-null, because it runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSizeBinding bind(@NonNull View rootView) {
    int id;
    // txv_available is checked before txv_name, so when both are missing the message names
    // txv_available.
    missingId: {
      id = R.id.txv_available;
      TextView txvAvailable = rootView.findViewById(id);
      if (txvAvailable == null) {
        break missingId;
      }

      id = R.id.txv_name;
      TextView txvName = rootView.findViewById(id);
      if (txvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ListItemSizeBinding((RelativeLayout) rootView, txvAvailable, txvName);
    }
    // id holds the resource ID of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
