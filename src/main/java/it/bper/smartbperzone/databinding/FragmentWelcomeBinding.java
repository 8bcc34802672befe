/*
 * Binds the welcome layout to its skip button, two sign-in and sign-up text links and a video
 * view. bind finds the four children by id in order and throws a NullPointerException naming the
 * first absent one; inflate routes through bind, so both paths share that check. The root is kept
 * as a plain View, with no cast.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  /**
   * No cast is applied, so any view type can be the root as long as the four children are under
   * it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnSkip;

  @NonNull
  public final TextView txvSignIn;

  @NonNull
  public final TextView txvSignUp;

  @NonNull
  public final VideoView vdvWelcomeVideo;

  private FragmentWelcomeBinding(@NonNull View rootView, @NonNull AppCompatButton btnSkip,
      @NonNull TextView txvSignIn, @NonNull TextView txvSignUp,
      @NonNull VideoView vdvWelcomeVideo) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.txvSignIn = txvSignIn;
    this.txvSignUp = txvSignUp;
    this.vdvWelcomeVideo = vdvWelcomeVideo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since the view is attached by addView
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the exception after the block can name which of the four
    // views was missing.
    missingId: {
      id = R.id.btn_skip;
      AppCompatButton btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.txv_sign_in;
      TextView txvSignIn = rootView.findViewById(id);
      if (txvSignIn == null) {
        break missingId;
      }

      id = R.id.txv_sign_up;
      TextView txvSignUp = rootView.findViewById(id);
      if (txvSignUp == null) {
        break missingId;
      }

      id = R.id.vdv_welcome_video;
      VideoView vdvWelcomeVideo = rootView.findViewById(id);
      if (vdvWelcomeVideo == null) {
        break missingId;
      }

      return new FragmentWelcomeBinding(rootView, btnSkip, txvSignIn, txvSignUp, vdvWelcomeVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
