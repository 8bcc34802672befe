/*
 * Holds typed references to the views of the pay_home_banner layout: an image and two text views,
 * plus the root, which is exposed both as rootView and as bannerMain. The root is typed as a plain
 * View, so bind accepts any view class as root without a cast. Both inflate methods end in bind,
 * which throws a NullPointerException naming the first of the three ids that is missing.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class PayHomeBannerBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot offers no layout-specific methods; callers must cast if they need
   * one.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bannerImage;

  /**
   * The same object as rootView; it has no lookup and cannot trigger the missing-view exception.
   */
  @NonNull
  public final View bannerMain;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final TextView bannerTitle;

  private PayHomeBannerBinding(@NonNull View rootView, @NonNull ImageView bannerImage,
      @NonNull View bannerMain, @NonNull TextView bannerText, @NonNull TextView bannerTitle) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerMain = bannerMain;
    this.bannerText = bannerText;
    this.bannerTitle = bannerTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PayHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs only layout params; attaching happens below and needs a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.pay_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayHomeBannerBinding bind(@NonNull View rootView) {
    // id ends up holding the first view that could not be found.
    int id;
    // Lookups run in field order and the first failure is the one reported; a missing banner_text,
    // with banner_image present, yields a message ending with id/banner_text.
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      View bannerMain = rootView;

      id = R.id.banner_text;
      TextView bannerText = rootView.findViewById(id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView bannerTitle = rootView.findViewById(id);
      if (bannerTitle == null) {
        break missingId;
      }

      // No cast is made anywhere in bind, so unlike a typed root this cannot throw
      // ClassCastException.
      return new PayHomeBannerBinding(rootView, bannerImage, bannerMain, bannerText, bannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
