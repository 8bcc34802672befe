/*
 * Holds typed, final references to the views of the activity_pay_code layout. These are six
 * EditText fields code1 to code6, several TextViews, a LinearLayout, an inner ConstraintLayout, a
 * Toolbar and an included progress layout. inflate and bind both end in bind, which finds each
 * view under the root and throws on the first one missing. bind then casts the root to
 * ConstraintLayout. The Toolbar is kept as the widget itself, while the progress layout is wrapped
 * in PayProgressBinding.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

/**
 * Every public field is non-null once bind returns, since bind null-checks each one before
 * construction.
 */
public final class ActivityPayCodeBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout to match the cast made in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkSmsNumber;

  @NonNull
  public final TextView checkSmsText;

  /**
   * code1 to code6 are separate EditText views; bind checks them in numeric order, so a missing
   * code3 is reported before a missing code4.
   */
  @NonNull
  public final EditText code1;

  @NonNull
  public final EditText code2;

  @NonNull
  public final EditText code3;

  @NonNull
  public final EditText code4;

  @NonNull
  public final EditText code5;

  @NonNull
  public final EditText code6;

  @NonNull
  public final LinearLayout codeMain;

  @NonNull
  public final TextView enterVerification;

  @NonNull
  public final TextView finish;

  /**
   * Looked up by R.id.main like the other views, separately from rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * The included progress layout, held as a nested binding rather than a view.
   */
  @NonNull
  public final PayProgressBinding progressBar;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView resendCountdown;

  /**
   * Unlike the add-card and feed bindings, which wrap R.id.toolbar in ToolbarBinding, this one
   * holds the Toolbar widget itself.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityPayCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkSmsNumber, @NonNull TextView checkSmsText, @NonNull EditText code1,
      @NonNull EditText code2, @NonNull EditText code3, @NonNull EditText code4,
      @NonNull EditText code5, @NonNull EditText code6, @NonNull LinearLayout codeMain,
      @NonNull TextView enterVerification, @NonNull TextView finish,
      @NonNull ConstraintLayout main, @NonNull PayProgressBinding progressBar,
      @NonNull TextView resend, @NonNull TextView resendCountdown, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checkSmsNumber = checkSmsNumber;
    this.checkSmsText = checkSmsText;
    this.code1 = code1;
    this.code2 = code2;
    this.code3 = code3;
    this.code4 = code4;
    this.code5 = code5;
    this.code6 = code6;
    this.codeMain = codeMain;
    this.enterVerification = enterVerification;
    this.finish = finish;
    this.main = main;
    this.progressBar = progressBar;
    this.resend = resend;
    this.resendCountdown = resendCountdown;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; attaching happens through addView when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityPayCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks sixteen required IDs in order and throws on the first that is missing. After all
   * succeed, the root is cast to ConstraintLayout, which throws ClassCastException for any other
   * root type.
   */
  @NonNull
  public static ActivityPayCodeBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    // break missingId jumps past the block to the throw; the return inside the block is the only
    // way around it.
    missingId: {
      id = R.id.check_sms_number;
      TextView checkSmsNumber = rootView.findViewById(id);
      if (checkSmsNumber == null) {
        break missingId;
      }

      id = R.id.check_sms_text;
      TextView checkSmsText = rootView.findViewById(id);
      if (checkSmsText == null) {
        break missingId;
      }

      id = R.id.code1;
      EditText code1 = rootView.findViewById(id);
      if (code1 == null) {
        break missingId;
      }

      id = R.id.code2;
      EditText code2 = rootView.findViewById(id);
      if (code2 == null) {
        break missingId;
      }

      id = R.id.code3;
      EditText code3 = rootView.findViewById(id);
      if (code3 == null) {
        break missingId;
      }

      id = R.id.code4;
      EditText code4 = rootView.findViewById(id);
      if (code4 == null) {
        break missingId;
      }

      id = R.id.code5;
      EditText code5 = rootView.findViewById(id);
      if (code5 == null) {
        break missingId;
      }

      id = R.id.code6;
      EditText code6 = rootView.findViewById(id);
      if (code6 == null) {
        break missingId;
      }

      id = R.id.code_main;
      LinearLayout codeMain = rootView.findViewById(id);
      if (codeMain == null) {
        break missingId;
      }

      id = R.id.enter_verification;
      TextView enterVerification = rootView.findViewById(id);
      if (enterVerification == null) {
        break missingId;
      }

      id = R.id.finish;
      TextView finish = rootView.findViewById(id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Looked up as a View because only the nested binding is stored; the null check keeps
      // PayProgressBinding.bind from receiving null.
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

      id = R.id.resend;
      TextView resend = rootView.findViewById(id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.resend_countdown;
      TextView resendCountdown = rootView.findViewById(id);
      if (resendCountdown == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A typed lookup with no wrapping binding, unlike progress_bar just above.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPayCodeBinding((ConstraintLayout) rootView, checkSmsNumber, checkSmsText,
          code1, code2, code3, code4, code5, code6, codeMain, enterVerification, finish, main,
          binding_progressBar, resend, resendCountdown, toolbar);
    }
    // For example, a missing resend view puts it.bper.smartbperzone:id/resend in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
