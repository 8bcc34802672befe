/*
 * Holds typed references to the views of the pay_balance_detail_item_view layout: two text views
 * and the RelativeLayout root, which is exposed twice, as rootView and as main. Both inflate
 * methods end in bind, which can also wrap a view inflated elsewhere. bind looks up the two text
 * views by id and throws a NullPointerException naming the first one missing.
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

public final class PayBalanceDetailItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView expirationDate;

  /**
   * The same object as rootView; getRoot and main return one view.
   */
  @NonNull
  public final RelativeLayout main;

  private PayBalanceDetailItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amount, @NonNull TextView expirationDate, @NonNull RelativeLayout main) {
    this.rootView = rootView;
    this.amount = amount;
    this.expirationDate = expirationDate;
    this.main = main;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayBalanceDetailItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayBalanceDetailItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; the view is added below, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pay_balance_detail_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayBalanceDetailItemViewBinding bind(@NonNull View rootView) {
    // id ends up holding the first view that could not be found.
    int id;
    missingId: {
      // If amount is missing, id is still R.id.amount when the break jumps to the exception.
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      TextView expirationDate = rootView.findViewById(id);
      if (expirationDate == null) {
        break missingId;
      }

      // main takes no lookup, so it can never cause the missing-view exception; a root that is not
      // a RelativeLayout fails here with ClassCastException instead.
      RelativeLayout main = (RelativeLayout) rootView;

      return new PayBalanceDetailItemViewBinding((RelativeLayout) rootView, amount, expirationDate,
          main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
