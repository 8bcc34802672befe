/*
 * Connects WelcomeFragment's video field and its three click handlers to the inflated layout. The
 * constructor looks up each view, assigns the video to the fragment and routes debounced clicks to
 * onLoginClick, onRegistrationClick and onSkipClick. unbind reverses each assignment and detaches
 * the listeners; it works once, and a second call throws.
 */
package it.bper.smartbperzone.fragment;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private WelcomeFragment target;

  /**
   * The click targets are kept so that unbind can remove their listeners.
   */
  private View txvSignInView;

  private View txvSignUpView;

  private View btnSkipView;

  @UiThread
  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, and the quoted description
    // names the field in the error.
    target.vdvWelcomeVideo = Utils.findRequiredViewAsType(source, R.id.vdv_welcome_video, "field 'vdvWelcomeVideo'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.txv_sign_in, "method 'onLoginClick'");
    txvSignInView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_sign_up, "method 'onRegistrationClick'");
    txvSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegistrationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "method 'onSkipClick'");
    btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeFragment target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vdvWelcomeVideo = null;

    txvSignInView.setOnClickListener(null);
    txvSignInView = null;
    txvSignUpView.setOnClickListener(null);
    txvSignUpView = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
  }
}
