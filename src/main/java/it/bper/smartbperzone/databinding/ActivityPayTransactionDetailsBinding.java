/*
 * Binds the transaction detail layout to typed fields: text views for amount, date, time, status,
 * type, description and user, the LinearLayout containers around them, and nested bindings for a
 * progress view and the toolbar. Both inflate overloads end in bind. bind checks eighteen ids in
 * alphabetical order of field name and builds the object only when every one resolves. Otherwise
 * it throws naming the first absent id, so the order of lookups decides which id is reported when
 * several are missing.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ActivityPayTransactionDetailsBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the root to ConstraintLayout, so a
   * root of another class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView descConst;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout operationAmountMain;

  /**
   * Binding of the included progress layout rather than a widget; its inner views are reached
   * through it.
   */
  @NonNull
  public final PayProgressBinding progressBar;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  /**
   * Binding of the included toolbar layout; the toolbar's children are reached through this
   * object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout transactionDateMain;

  @NonNull
  public final LinearLayout transactionStatusMain;

  @NonNull
  public final LinearLayout transactionTimeMain;

  @NonNull
  public final LinearLayout transactionTypeMain;

  /**
   * Looked up under the id trasaction_desc with this exact spelling; a layout whose id is spelled
   * otherwise would not match, and bind would throw for it.
   */
  @NonNull
  public final LinearLayout trasactionDesc;

  @NonNull
  public final TextView type;

  @NonNull
  public final LinearLayout userMain;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userText;

  /**
   * Private, so instances come only from bind after all eighteen lookups succeed; every public
   * field is therefore non-null.
   */
  private ActivityPayTransactionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull TextView date, @NonNull TextView descConst,
      @NonNull TextView description, @NonNull LinearLayout operationAmountMain,
      @NonNull PayProgressBinding progressBar, @NonNull TextView status, @NonNull TextView time,
      @NonNull ToolbarBinding toolbar, @NonNull LinearLayout transactionDateMain,
      @NonNull LinearLayout transactionStatusMain, @NonNull LinearLayout transactionTimeMain,
      @NonNull LinearLayout transactionTypeMain, @NonNull LinearLayout trasactionDesc,
      @NonNull TextView type, @NonNull LinearLayout userMain, @NonNull TextView userName,
      @NonNull TextView userText) {
    this.rootView = rootView;
    this.amount = amount;
    this.date = date;
    this.descConst = descConst;
    this.description = description;
    this.operationAmountMain = operationAmountMain;
    this.progressBar = progressBar;
    this.status = status;
    this.time = time;
    this.toolbar = toolbar;
    this.transactionDateMain = transactionDateMain;
    this.transactionStatusMain = transactionStatusMain;
    this.transactionTimeMain = transactionTimeMain;
    this.transactionTypeMain = transactionTypeMain;
    this.trasactionDesc = trasactionDesc;
    this.type = type;
    this.userMain = userMain;
    this.userName = userName;
    this.userText = userText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below, and with
    // attachToParent true the parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_pay_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayTransactionDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      // id is updated before every lookup, so after a break it holds the id that failed, which the
      // message below relies on.
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.desc_const;
      TextView descConst = rootView.findViewById(id);
      if (descConst == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.operation_amount_main;
      LinearLayout operationAmountMain = rootView.findViewById(id);
      if (operationAmountMain == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Looked up as a plain View because it is an include; the typed binding is built from it on
      // the next line.
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // Wrapped as soon as it is found, before the later lookups; nothing here catches what
      // PayProgressBinding.bind throws.
      PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Also built before the remaining lookups, so if a later view is missing, this binding is
      // created and then dropped.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.transaction_date_main;
      LinearLayout transactionDateMain = rootView.findViewById(id);
      if (transactionDateMain == null) {
        break missingId;
      }

      id = R.id.transaction_status_main;
      LinearLayout transactionStatusMain = rootView.findViewById(id);
      if (transactionStatusMain == null) {
        break missingId;
      }

      id = R.id.transaction_time_main;
      LinearLayout transactionTimeMain = rootView.findViewById(id);
      if (transactionTimeMain == null) {
        break missingId;
      }

      id = R.id.transaction_type_main;
      LinearLayout transactionTypeMain = rootView.findViewById(id);
      if (transactionTypeMain == null) {
        break missingId;
      }

      id = R.id.trasaction_desc;
      LinearLayout trasactionDesc = rootView.findViewById(id);
      if (trasactionDesc == null) {
        break missingId;
      }

      id = R.id.type;
      // findViewById is generic, so the result is cast to TextView on assignment; a view with this
      // id of another class throws ClassCastException instead of the missing-view error.
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.user_main;
      LinearLayout userMain = rootView.findViewById(id);
      if (userMain == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_text;
      TextView userText = rootView.findViewById(id);
      if (userText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; with many TextView and LinearLayout
      // parameters side by side, a swap would still compile but bind the wrong views.
      return new ActivityPayTransactionDetailsBinding((ConstraintLayout) rootView, amount, date,
          descConst, description, operationAmountMain, binding_progressBar, status, time,
          binding_toolbar, transactionDateMain, transactionStatusMain, transactionTimeMain,
          transactionTypeMain, trasactionDesc, type, userMain, userName, userText);
    }
    // For example, if only user_text were absent, seventeen lookups and both nested binds would
    // run first, then the message would end in id/user_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
