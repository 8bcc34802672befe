/*
 * Binds the fullscreen video layout to its single VideoView, with a RelativeLayout root. Either
 * inflate overload ends in bind, which looks the video view up by id and throws
 * NullPointerException naming the id when it is missing, so the returned binding always carries a
 * non-null view.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ActivityFullscreenVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoView vdvFullscreenProdVideo;

  private ActivityFullscreenVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoView vdvFullscreenProdVideo) {
    this.rootView = rootView;
    this.vdvFullscreenProdVideo = vdvFullscreenProdVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false flag: the view is inflated without layout params from any parent and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fullscreen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.vdv_fullscreen_prod_video;
      VideoView vdvFullscreenProdVideo = rootView.findViewById(id);
      if (vdvFullscreenProdVideo == null) {
        break missingId;
      }

      // Casting assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFullscreenVideoBinding((RelativeLayout) rootView, vdvFullscreenProdVideo);
    }
    // Only reachable through the break, when id is R.id.vdv_fullscreen_prod_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
