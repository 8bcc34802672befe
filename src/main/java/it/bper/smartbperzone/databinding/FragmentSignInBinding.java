/*
 * Holds typed references to the views of the sign-in layout. Either inflate method builds the
 * layout and hands its root to bind. bind resolves each child by id in a fixed order and stops at
 * the first required one that is missing, naming it in a NullPointerException. Only the guideline
 * may be absent; every other field is non-null once an instance exists, and the private
 * constructor is called only from bind.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import it.bper.smartbperzone.R;

public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  /**
   * Null when the layout in use has no view with this id, so callers must check before using it.
   */
  @Nullable
  public final Guideline guideline1;

  @NonNull
  public final ImageView imvVisibility;

  @NonNull
  public final TextInputEditText metEmail;

  @NonNull
  public final TextInputEditText metPassword;

  @NonNull
  public final TextView txvFaq;

  @NonNull
  public final TextView txvForgottenPassword;

  @NonNull
  public final TextView txvNotRegistered;

  private FragmentSignInBinding(@NonNull View rootView, @NonNull AppCompatButton btnLogin,
      @Nullable Guideline guideline1, @NonNull ImageView imvVisibility,
      @NonNull TextInputEditText metEmail, @NonNull TextInputEditText metPassword,
      @NonNull TextView txvFaq, @NonNull TextView txvForgottenPassword,
      @NonNull TextView txvNotRegistered) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.guideline1 = guideline1;
    this.imvVisibility = imvVisibility;
    this.metEmail = metEmail;
    this.metPassword = metPassword;
    this.txvFaq = txvFaq;
    this.txvForgottenPassword = txvForgottenPassword;
    this.txvNotRegistered = txvNotRegistered;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it holding the first required view not
    // found; later views are never searched.
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // Optional view: may be absent from the layout
      Guideline guideline1 = rootView.findViewById(R.id.guideline1);

      id = R.id.imv_visibility;
      ImageView imvVisibility = rootView.findViewById(id);
      if (imvVisibility == null) {
        break missingId;
      }

      id = R.id.met_email;
      TextInputEditText metEmail = rootView.findViewById(id);
      if (metEmail == null) {
        break missingId;
      }

      id = R.id.met_password;
      TextInputEditText metPassword = rootView.findViewById(id);
      if (metPassword == null) {
        break missingId;
      }

      id = R.id.txv_faq;
      TextView txvFaq = rootView.findViewById(id);
      if (txvFaq == null) {
        break missingId;
      }

      id = R.id.txv_forgotten_password;
      TextView txvForgottenPassword = rootView.findViewById(id);
      if (txvForgottenPassword == null) {
        break missingId;
      }

      id = R.id.txv_not_registered;
      TextView txvNotRegistered = rootView.findViewById(id);
      if (txvNotRegistered == null) {
        break missingId;
      }

      return new FragmentSignInBinding(rootView, btnLogin, guideline1, imvVisibility, metEmail,
          metPassword, txvFaq, txvForgottenPassword, txvNotRegistered);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
