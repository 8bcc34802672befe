/*
 * Binds the list_item_order_product layout, a LinearLayout holding an image and a name text view,
 * to typed fields. The inflate overloads produce the root view and delegate to bind, which checks
 * both children and either returns an instance or throws, naming the absent one.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemOrderProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvImage;

  @NonNull
  public final TextView txvName;

  private ListItemOrderProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvImage,
      @NonNull TextView txvName) {
    this.rootView = rootView;
    this.imvImage = imvImage;
    this.txvName = txvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given layout params from a parent here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_order_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderProductBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // If imv_image is missing, the break comes before txv_name is searched, so the message names
    // imv_image even when both are absent.
    missingId: {
      id = R.id.imv_image;
      ImageView imvImage = rootView.findViewById(id);
      if (imvImage == null) {
        break missingId;
      }

      id = R.id.txv_name;
      TextView txvName = rootView.findViewById(id);
      if (txvName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ListItemOrderProductBinding((LinearLayout) rootView, imvImage, txvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
