/*
 * Holds a typed reference to pay_reload_amount_item_view, whose root is itself a TextView. The
 * amount field and getRoot return that same view. bind does no child lookups, so there is no
 * missing-id path.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class PayReloadAmountItemViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView amount;

  private PayReloadAmountItemViewBinding(@NonNull TextView rootView, @NonNull TextView amount) {
    this.rootView = rootView;
    this.amount = amount;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PayReloadAmountItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayReloadAmountItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_reload_amount_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayReloadAmountItemViewBinding bind(@NonNull View rootView) {
    // A null root is rejected here with an exception whose message is rootView, before any cast
    // runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // amount is the root, not a child. The cast throws ClassCastException when the layout root is
    // not a TextView.
    TextView amount = (TextView) rootView;

    return new PayReloadAmountItemViewBinding((TextView) rootView, amount);
  }
}
