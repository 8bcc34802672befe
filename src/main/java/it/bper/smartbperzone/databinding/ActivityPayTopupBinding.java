/*
 * Binds the top-up layout to typed fields: amount entry and minimum amount texts, available
 * balance, a list with an add row, a next button, and three nested bindings for the keypad, a
 * progress view and the toolbar. Callers get an instance from inflate or from bind on an existing
 * root. bind checks fourteen ids in a fixed order and constructs the object only once all are
 * present. Each nested binding is created during that scan from the view carrying its include id,
 * so one that fails partway is simply dropped.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ActivityPayTopupBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the root to ConstraintLayout, so a
   * root of another class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addChevron;

  @NonNull
  public final RelativeLayout addMain;

  @NonNull
  public final TextView amountInput;

  @NonNull
  public final ConstraintLayout amountMain;

  @NonNull
  public final TextView availableBalance;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final TextView cardsTitle;

  /**
   * Named after the layout id include it is found under; despite the name it is the keypad
   * layout's binding, not a View.
   */
  @NonNull
  public final PayNumbersKeyboardBinding include;

  @NonNull
  public final NestedScrollView methodListMain;

  @NonNull
  public final TextView minimumAmountText;

  /**
   * Binding of the included progress layout rather than a widget; its inner views are reached
   * through it.
   */
  @NonNull
  public final PayProgressBinding progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView text;

  /**
   * Binding of the included toolbar layout, so the toolbar's children are reached through this
   * object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityPayTopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addChevron, @NonNull RelativeLayout addMain,
      @NonNull TextView amountInput, @NonNull ConstraintLayout amountMain,
      @NonNull TextView availableBalance, @NonNull AppCompatButton btnNext,
      @NonNull TextView cardsTitle, @NonNull PayNumbersKeyboardBinding include,
      @NonNull NestedScrollView methodListMain, @NonNull TextView minimumAmountText,
      @NonNull PayProgressBinding progressBar, @NonNull RecyclerView recycler,
      @NonNull TextView text, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addChevron = addChevron;
    this.addMain = addMain;
    this.amountInput = amountInput;
    this.amountMain = amountMain;
    this.availableBalance = availableBalance;
    this.btnNext = btnNext;
    this.cardsTitle = cardsTitle;
    this.include = include;
    this.methodListMain = methodListMain;
    this.minimumAmountText = minimumAmountText;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.text = text;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayTopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached; the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by hand; with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_pay_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayTopupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after any break, it names the view that was not
      // found.
      id = R.id.add_chevron;
      ImageView addChevron = rootView.findViewById(id);
      if (addChevron == null) {
        break missingId;
      }

      id = R.id.add_main;
      RelativeLayout addMain = rootView.findViewById(id);
      if (addMain == null) {
        break missingId;
      }

      id = R.id.amount_input;
      TextView amountInput = rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_main;
      ConstraintLayout amountMain = rootView.findViewById(id);
      if (amountMain == null) {
        break missingId;
      }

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

      id = R.id.cards_title;
      TextView cardsTitle = rootView.findViewById(id);
      if (cardsTitle == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Built right after the include view is found; nothing here catches what
      // PayNumbersKeyboardBinding.bind throws, so its errors leave this method unchanged.
      PayNumbersKeyboardBinding binding_include = PayNumbersKeyboardBinding.bind(include);

      id = R.id.method_list_main;
      NestedScrollView methodListMain = rootView.findViewById(id);
      if (methodListMain == null) {
        break missingId;
      }

      id = R.id.minimum_amount_text;
      TextView minimumAmountText = rootView.findViewById(id);
      if (minimumAmountText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // Same pattern as the keypad: the progress include is wrapped in its own binding as soon as
      // it is found, before the remaining lookups run.
      PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is the last lookup, so the whole scan has succeeded once this binding is
      // built.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // All fourteen lookups succeeded here; arguments must follow the constructor's parameter
      // order, and since several are TextView, swapping two would still compile but wire the wrong
      // views.
      return new ActivityPayTopupBinding((ConstraintLayout) rootView, addChevron, addMain,
          amountInput, amountMain, availableBalance, btnNext, cardsTitle, binding_include,
          methodListMain, minimumAmountText, binding_progressBar, recycler, text, binding_toolbar);
    }
    // For example, if only minimum_amount_text were absent, nine lookups and the keypad bind would
    // run first, then the message would end in id/minimum_amount_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
