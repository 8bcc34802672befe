/*
 * Connects SignInFragment's fields and click handlers to the inflated view and undoes all of it in
 * unbind. The constructor looks up each required view and fails with a message naming the field or
 * method if one is missing or of another type, then assigns the fields. For each of the six
 * clickable views it keeps the view in its own field and installs a DebouncingOnClickListener that
 * calls the matching fragment method. unbind nulls the fragment fields, removes each listener and
 * works only once per binding.
 */
package it.bper.smartbperzone.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import it.bper.smartbperzone.R;

public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  /**
   * These fields keep the clickable views so unbind can detach their listeners; for the social and
   * login buttons they are the only reference, since the fragment has no field for them.
   */
  private View view7f09016b;

  private View view7f090472;

  private View view7f0904a1;

  private View view7f090469;

  private View view7f090098;

  private View view7f09016c;

  public SignInFragment_ViewBinding(SignInFragment target, View source) {
    this.target = target;

    target.metEmail = Utils.findRequiredViewAsType(source, R.id.met_email, "field 'metEmail'", TextInputEditText.class);
    target.metPassword = Utils.findRequiredViewAsType(source, R.id.met_password, "field 'metPassword'", TextInputEditText.class);
    target.imvVisibility = Utils.findRequiredViewAsType(source, R.id.imv_visibility, "field 'imvVisibility'", ImageView.class);
    // Reused for each lookup in turn and stored in the matching field right after each one.
    View view;
    // The description names both the field and the method so a lookup failure message points at
    // every member that needs this view.
    view = Utils.findRequiredView(source, R.id.txv_forgotten_password, "field 'txvForgottenPassword' and method 'onForgottenPasswordClick'");
    target.txvForgottenPassword = Utils.castView(view, R.id.txv_forgotten_password, "field 'txvForgottenPassword'", TextView.class);
    view7f090472 = view;
    // The debouncing listener ignores a click that arrives right after another one has been
    // handled, so a fast double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgottenPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_not_registered, "field 'txvNoRegistered' and method 'onNoRegisteredClick'");
    target.txvNoRegistered = Utils.castView(view, R.id.txv_not_registered, "field 'txvNoRegistered'", TextView.class);
    view7f0904a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoRegisteredClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_faq, "field 'txvFaq' and method 'onFaqClick'");
    target.txvFaq = Utils.castView(view, R.id.txv_faq, "field 'txvFaq'", TextView.class);
    view7f090469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaqClick();
      }
    });
    // Only a click method is bound here; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.fab_facebook, "method 'onFacebookLogin'");
    view7f09016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_google, "method 'onGoogleLogin'");
    view7f09016c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLogin'");
    view7f090098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
  }

  @Override
  public void unbind() {
    SignInFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metEmail = null;
    target.metPassword = null;
    target.imvVisibility = null;
    target.txvForgottenPassword = null;
    target.txvNoRegistered = null;
    target.txvFaq = null;

    // Removing the listeners stops the views from calling back into a fragment whose bindings are
    // gone.
    view7f090472.setOnClickListener(null);
    view7f090472 = null;
    view7f0904a1.setOnClickListener(null);
    view7f0904a1 = null;
    view7f090469.setOnClickListener(null);
    view7f090469 = null;
    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
    view7f09016c.setOnClickListener(null);
    view7f09016c = null;
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
  }
}
