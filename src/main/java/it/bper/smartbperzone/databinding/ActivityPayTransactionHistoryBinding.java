/*
 * Binds the transaction history layout: an empty-state scroll container with its text, a progress
 * binding, a toolbar binding and the transactions list. Both inflate overloads end in bind. bind
 * resolves five ids under the root in a fixed order and either returns a fully filled instance or
 * throws with the name of the first id it could not find.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ActivityPayTransactionHistoryBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the root to ConstraintLayout, so a
   * root of another class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView emptyMain;

  @NonNull
  public final TextView emptyText;

  /**
   * Binding of the included progress layout, not a widget; its inner views are reached through it.
   */
  @NonNull
  public final PayProgressBinding progressBar;

  /**
   * Binding of the included toolbar layout, so its children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView transactionsRecycler;

  private ActivityPayTransactionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView emptyMain, @NonNull TextView emptyText,
      @NonNull PayProgressBinding progressBar, @NonNull ToolbarBinding toolbar,
      @NonNull RecyclerView transactionsRecycler) {
    this.rootView = rootView;
    this.emptyMain = emptyMain;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.transactionsRecycler = transactionsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params; the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_pay_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayTransactionHistoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.empty_main;
      NestedScrollView emptyMain = rootView.findViewById(id);
      if (emptyMain == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // Wrapped as soon as the include is found, before the toolbar and list are checked; errors
      // from PayProgressBinding.bind are not caught here.
      PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.transactions_recycler;
      RecyclerView transactionsRecycler = rootView.findViewById(id);
      if (transactionsRecycler == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every field of the new instance is
      // non-null.
      return new ActivityPayTransactionHistoryBinding((ConstraintLayout) rootView, emptyMain,
          emptyText, binding_progressBar, binding_toolbar, transactionsRecycler);
    }
    // For example, if transactions_recycler were absent, both nested bindings are built first and
    // then dropped, and the message ends in id/transactions_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
