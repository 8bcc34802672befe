/*
 * Holds typed references into pay_mobile_topup_template_header, a ConstraintLayout root with one
 * image child, add_image. inflate builds the tree and passes it to bind. bind finds add_image and
 * reuses the root as main, so main and getRoot return the same object.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class PayMobileTopupTemplateHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ConstraintLayout main;

  private PayMobileTopupTemplateHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addImage, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayMobileTopupTemplateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayMobileTopupTemplateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the flag decides the separate addView call.
    // Because of that, a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.pay_mobile_topup_template_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayMobileTopupTemplateHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // With a single lookup, the error path is reached only when add_image is absent, and id then
    // names it.
    missingId: {
      id = R.id.add_image;
      ImageView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      // The root doubles as main. The cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new PayMobileTopupTemplateHeaderBinding((ConstraintLayout) rootView, addImage, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
