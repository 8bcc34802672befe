/*
 * Wraps the vas_image layout, exposing its root RelativeLayout and the ImageView imvVas. inflate
 * creates the tree, optionally adds it to a parent, and passes it to bind, which finds the image
 * by id and returns a binding or throws when the image is absent.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class VasImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvVas;

  private VasImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imvVas) {
    this.rootView = rootView;
    this.imvVas = imvVas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VasImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VasImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply only layout params; the flag controls the single
    // addView.
    View root = inflater.inflate(R.layout.vas_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VasImageBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.imv_vas;
      ImageView imvVas = rootView.findViewById(id);
      if (imvVas == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new VasImageBinding((RelativeLayout) rootView, imvVas);
    }
    // The resource name is resolved only on failure and is appended after "Missing required view
    // with ID: " to name imv_vas.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
