/*
 * Binds the activity_pay_mobile layout to typed fields. inflate inflates the layout, adds it to
 * the parent only on request, and passes the root to bind. bind looks up each required id in turn,
 * wraps the included progress bar and toolbar in their own bindings, and builds the binding only
 * when every view was found; otherwise it throws a NullPointerException naming the first missing
 * id.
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
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

/**
 * Binding for activity_pay_mobile: the phone number check of the wallet sign-up.
 */
public final class ActivityPayMobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView modify;

  @NonNull
  public final PayProgressBinding progressBar;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityPayMobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull LinearLayout main, @NonNull TextView mobile,
      @NonNull TextView modify, @NonNull PayProgressBinding progressBar,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.main = main;
    this.mobile = mobile;
    this.modify = modify;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_pay_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayMobileBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so after a break it names the missing view.
    int id;
    // A break from this labeled block skips construction and goes to the error below.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = rootView.findViewById(id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.modify;
      TextView modify = rootView.findViewById(id);
      if (modify == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The included progress layout is found as a plain View and then bound by
      // PayProgressBinding.bind, which looks up its own children.
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast to ConstraintLayout, so bind expects the layout's root view to be one.
      return new ActivityPayMobileBinding((ConstraintLayout) rootView, btnNext, main, mobile,
          modify, binding_progressBar, binding_toolbar);
    }
    // getResourceName gives the id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
