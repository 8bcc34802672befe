/*
 * Binds the views of the image_slider layout to typed, non-null fields, so callers reach the
 * slider pager, its circle indicator, the video and YouTube image views and the bottom text views
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up ten views by id inside a labeled block and stops at the first one it cannot find, reporting
 * that view's resource name in a NullPointerException. On success the root must be a
 * RelativeLayout, because bind casts it before building the binding.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import it.bper.smartbperzone.R;

import me.relex.circleindicator.CircleIndicator;

public final class ImageSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout changeGallery;

  @NonNull
  public final ImageView imvVideo;

  @NonNull
  public final ImageView imvYoutube;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final LinearLayout lltBottomView;

  @NonNull
  public final RelativeLayout rltVideo;

  @NonNull
  public final TextView txvDealUntil;

  @NonNull
  public final TextView txvIndicator;

  @NonNull
  public final VideoView vdvProdVideo;

  @NonNull
  public final ViewPager vpgImageSlider;

  private ImageSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout changeGallery, @NonNull ImageView imvVideo,
      @NonNull ImageView imvYoutube, @NonNull CircleIndicator indicator,
      @NonNull LinearLayout lltBottomView, @NonNull RelativeLayout rltVideo,
      @NonNull TextView txvDealUntil, @NonNull TextView txvIndicator,
      @NonNull VideoView vdvProdVideo, @NonNull ViewPager vpgImageSlider) {
    this.rootView = rootView;
    this.changeGallery = changeGallery;
    this.imvVideo = imvVideo;
    this.imvYoutube = imvYoutube;
    this.indicator = indicator;
    this.lltBottomView = lltBottomView;
    this.rltVideo = rltVideo;
    this.txvDealUntil = txvDealUntil;
    this.txvIndicator = txvIndicator;
    this.vdvProdVideo = vdvProdVideo;
    this.vpgImageSlider = vpgImageSlider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflater has no container to derive the
    // root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for it, but attaching happens
    // separately below; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSliderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing and
    // the exception below reports that one.
    int id;
    missingId: {
      id = R.id.change_gallery;
      LinearLayout changeGallery = rootView.findViewById(id);
      if (changeGallery == null) {
        break missingId;
      }

      id = R.id.imv_video;
      ImageView imvVideo = rootView.findViewById(id);
      if (imvVideo == null) {
        break missingId;
      }

      id = R.id.imv_youtube;
      ImageView imvYoutube = rootView.findViewById(id);
      if (imvYoutube == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.llt_bottom_view;
      LinearLayout lltBottomView = rootView.findViewById(id);
      if (lltBottomView == null) {
        break missingId;
      }

      id = R.id.rlt_video;
      RelativeLayout rltVideo = rootView.findViewById(id);
      if (rltVideo == null) {
        break missingId;
      }

      id = R.id.txv_deal_until;
      TextView txvDealUntil = rootView.findViewById(id);
      if (txvDealUntil == null) {
        break missingId;
      }

      id = R.id.txv_indicator;
      TextView txvIndicator = rootView.findViewById(id);
      if (txvIndicator == null) {
        break missingId;
      }

      id = R.id.vdv_prod_video;
      VideoView vdvProdVideo = rootView.findViewById(id);
      if (vdvProdVideo == null) {
        break missingId;
      }

      id = R.id.vpg_image_slider;
      ViewPager vpgImageSlider = rootView.findViewById(id);
      if (vpgImageSlider == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ImageSliderBinding((RelativeLayout) rootView, changeGallery, imvVideo, imvYoutube,
          indicator, lltBottomView, rltVideo, txvDealUntil, txvIndicator, vdvProdVideo,
          vpgImageSlider);
    }
    // For example, if vdv_prod_video is absent, id still holds R.id.vdv_prod_video here and the
    // message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
