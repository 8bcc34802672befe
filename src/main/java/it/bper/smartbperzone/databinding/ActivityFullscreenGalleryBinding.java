/*
 * Binds the fullscreen gallery layout, whose root must be a RelativeLayout, to typed references
 * for its page indicator, toolbar and image pager. inflate builds the view tree and passes it to
 * bind, which checks all three children in declaration order and throws on the first that is
 * absent, so a returned binding never holds null.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.FixedViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityFullscreenGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FixedViewPager vpgImageSlider;

  private ActivityFullscreenGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleIndicator indicator, @NonNull Toolbar toolbar,
      @NonNull FixedViewPager vpgImageSlider) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.toolbar = toolbar;
    this.vpgImageSlider = vpgImageSlider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent for layout params only; the manual addView afterwards does
    // the attaching, and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_fullscreen_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.indicator;
      CircleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpg_image_slider;
      FixedViewPager vpgImageSlider = rootView.findViewById(id);
      if (vpgImageSlider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ActivityFullscreenGalleryBinding((RelativeLayout) rootView, indicator, toolbar,
          vpgImageSlider);
    }
    // Reached only through break; if the indicator is missing, id is still R.id.indicator and the
    // message names it without the toolbar or pager ever being looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
