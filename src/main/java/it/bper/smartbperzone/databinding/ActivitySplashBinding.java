/*
 * Binds the splash screen, whose only tracked view is the progress bar prbSplash inside a
 * LinearLayout root; if the bar is absent, bind throws naming its resource.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar prbSplash;

  private ActivitySplashBinding(@NonNull LinearLayout rootView,
      @NonNull ContentLoadingProgressBar prbSplash) {
    this.rootView = rootView;
    this.prbSplash = prbSplash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout root; addView attaches it only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.prb_splash;
      ContentLoadingProgressBar prbSplash = rootView.findViewById(id);
      if (prbSplash == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and runs only after the progress bar has been found.
      return new ActivitySplashBinding((LinearLayout) rootView, prbSplash);
    }
    // The only way here is a failed prb_splash lookup, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
