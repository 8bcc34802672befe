/*
 * Binds the activity_pay_my_coins layout to typed fields, including both the credits container and
 * the empty-state scroll view. inflate inflates the layout, adds it to the parent only on request,
 * and calls bind. bind looks up the eight required ids in order, wraps the included toolbar in a
 * ToolbarBinding, and creates the binding only when all are present; the first missing id stops
 * the lookups and is reported in a NullPointerException.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

/**
 * Binding for activity_pay_my_coins: the wallet balance with its credits, or an empty state.
 */
public final class ActivityPayMyCoinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableBalance;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnTopup;

  @NonNull
  public final LinearLayout creditsMain;

  @NonNull
  public final NestedScrollView emptyMain;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvEmptyText;

  private ActivityPayMyCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableBalance, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatButton btnTopup, @NonNull LinearLayout creditsMain,
      @NonNull NestedScrollView emptyMain, @NonNull RecyclerView recycler,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvEmptyText) {
    this.rootView = rootView;
    this.availableBalance = availableBalance;
    this.btnNext = btnNext;
    this.btnTopup = btnTopup;
    this.creditsMain = creditsMain;
    this.emptyMain = emptyMain;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.txvEmptyText = txvEmptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayMyCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayMyCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_pay_my_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayMyCoinsBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so after a break it names the missing view.
    int id;
    // A break from this labeled block skips construction and goes to the error below.
    missingId: {
      id = R.id.available_balance;
      TextView availableBalance = rootView.findViewById(id);
      if (availableBalance == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_topup;
      AppCompatButton btnTopup = rootView.findViewById(id);
      if (btnTopup == null) {
        break missingId;
      }

      id = R.id.credits_main;
      LinearLayout creditsMain = rootView.findViewById(id);
      if (creditsMain == null) {
        break missingId;
      }

      // The empty-state view is required like the credits container, so the layout must hold both.
      id = R.id.empty_main;
      NestedScrollView emptyMain = rootView.findViewById(id);
      if (emptyMain == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included toolbar is found as a plain View and then bound by ToolbarBinding.bind, which
      // looks up its own children.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Looked up last, so a layout missing both this view and an earlier one reports only the
      // earlier id.
      id = R.id.txv_empty_text;
      TextView txvEmptyText = rootView.findViewById(id);
      if (txvEmptyText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind expects the layout's root view to be one.
      return new ActivityPayMyCoinsBinding((ConstraintLayout) rootView, availableBalance, btnNext,
          btnTopup, creditsMain, emptyMain, recycler, binding_toolbar, txvEmptyText);
    }
    // getResourceName gives the id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
