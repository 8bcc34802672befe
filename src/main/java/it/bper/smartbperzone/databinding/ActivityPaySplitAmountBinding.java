/*
 * Binds the split amount layout to typed fields: a done label, the nested keypad binding, a list,
 * a toolbar and a total amount button. Both inflate overloads produce the view tree and defer to
 * bind, which resolves each view by id under the root and either returns a complete binding or
 * throws naming the first absent id.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ActivityPaySplitAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView done;

  /**
   * Binding of the included keypad layout rather than a single view; its keys are reached through
   * this object.
   */
  @NonNull
  public final PayNumbersKeyboardBinding keyboard;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A plain Toolbar here, unlike the screens in this package that wrap the same toolbar id in
   * ToolbarBinding, so code moved between screens must use the matching type.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatButton totalAmount;

  private ActivityPaySplitAmountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView done,
      @NonNull PayNumbersKeyboardBinding keyboard, @NonNull RecyclerView recycler,
      @NonNull Toolbar toolbar, @NonNull AppCompatButton totalAmount) {
    this.rootView = rootView;
    this.done = done;
    this.keyboard = keyboard;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySplitAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySplitAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_pay_split_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySplitAmountBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.done;
      TextView done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.keyboard;
      View keyboard = rootView.findViewById(id);
      if (keyboard == null) {
        break missingId;
      }
      // The keypad binding is built as soon as its view is found, so it runs before recycler,
      // toolbar and total_amount are checked; if one of those is then missing, the exception below
      // is thrown and this binding is dropped.
      PayNumbersKeyboardBinding binding_keyboard = PayNumbersKeyboardBinding.bind(keyboard);

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findViewById is generic, so the result is cast to Toolbar on assignment; a view with this
      // id of another class would fail with ClassCastException rather than the missing-view error.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_amount;
      AppCompatButton totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      return new ActivityPaySplitAmountBinding((ConstraintLayout) rootView, done, binding_keyboard,
          recycler, toolbar, totalAmount);
    }
    // For example, if the keyboard include were absent, id still holds R.id.keyboard and the
    // message names that entry, with no later lookups attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
