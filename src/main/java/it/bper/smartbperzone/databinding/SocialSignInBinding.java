/*
 * Wraps the social_sign_in layout, giving callers its root LinearLayout and two floating action
 * buttons. inflate builds the tree and optionally adds it to a parent, then bind looks up each
 * button by id in turn. The binding is built only when both are found; otherwise the exception
 * names the first id that was absent.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.bper.smartbperzone.R;

public final class SocialSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabFacebook;

  @NonNull
  public final FloatingActionButton fabGoogle;

  private SocialSignInBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabFacebook, @NonNull FloatingActionButton fabGoogle) {
    this.rootView = rootView;
    this.fabFacebook = fabFacebook;
    this.fabGoogle = fabGoogle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows parent's layout params; the flag then
    // decides attachment, and the view is added at most once.
    View root = inflater.inflate(R.layout.social_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialSignInBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.fab_facebook;
      FloatingActionButton fabFacebook = rootView.findViewById(id);
      if (fabFacebook == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so after a break it still holds the id that failed;
      // if fab_facebook is missing, fab_google is never looked up.
      id = R.id.fab_google;
      FloatingActionButton fabGoogle = rootView.findViewById(id);
      if (fabGoogle == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, else ClassCastException.
      return new SocialSignInBinding((LinearLayout) rootView, fabFacebook, fabGoogle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
