/*
 * Exposes the two text views of the list_item_subpockets row, an expiration date and a value,
 * inside a LinearLayout root. Callers inflate the row through inflate or bind an existing one.
 * Either way bind searches for both views by ID in a fixed order and builds the binding only when
 * both are found. Otherwise it throws naming the first ID it could not resolve.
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

public final class ListItemSubpocketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txvExpirationDate;

  @NonNull
  public final TextView txvValue;

  private ListItemSubpocketsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txvExpirationDate, @NonNull TextView txvValue) {
    this.rootView = rootView;
    this.txvExpirationDate = txvExpirationDate;
    this.txvValue = txvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubpocketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a standalone row, with no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubpocketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the row itself, which is the view bind expects. Passing true
    // would return parent.
    View root = inflater.inflate(R.layout.list_item_subpockets, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, so a null parent is not allowed then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubpocketsBinding bind(@NonNull View rootView) {
    int id;
    // txv_expiration_date is looked up first, so it is the one reported if both views are missing.
    missingId: {
      id = R.id.txv_expiration_date;
      TextView txvExpirationDate = rootView.findViewById(id);
      if (txvExpirationDate == null) {
        break missingId;
      }

      id = R.id.txv_value;
      TextView txvValue = rootView.findViewById(id);
      if (txvValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ListItemSubpocketsBinding((LinearLayout) rootView, txvExpirationDate, txvValue);
    }
    // Resolves the missing ID's resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
