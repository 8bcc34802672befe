/*
 * Binds the list_item_best_seller layout: an image and four TextViews for name, original price,
 * price and title, all under a LinearLayout root. inflate produces the view tree and bind resolves
 * the five children in declared order, stopping at the first missing one with a
 * NullPointerException that names it. Once a binding exists, all its fields are non-null.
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

public final class ListItemBestSellerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvImage;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvOriginalPrice;

  @NonNull
  public final TextView txvPrice;

  @NonNull
  public final TextView txvTitle;

  private ListItemBestSellerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvImage,
      @NonNull TextView txvName, @NonNull TextView txvOriginalPrice, @NonNull TextView txvPrice,
      @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.imvImage = imvImage;
    this.txvName = txvName;
    this.txvOriginalPrice = txvOriginalPrice;
    this.txvPrice = txvPrice;
    this.txvTitle = txvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBestSellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBestSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below rather than by the inflater; parent
    // must be non-null when it is true.
    View root = inflater.inflate(R.layout.list_item_best_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBestSellerBinding bind(@NonNull View rootView) {
    // Tracks the current lookup id so the error after the block names the view that broke out;
    // e.g. a missing txv_price leaves id at R.id.txv_price.
    int id;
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

      id = R.id.txv_original_price;
      TextView txvOriginalPrice = rootView.findViewById(id);
      if (txvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.txv_price;
      TextView txvPrice = rootView.findViewById(id);
      if (txvPrice == null) {
        break missingId;
      }

      id = R.id.txv_title;
      TextView txvTitle = rootView.findViewById(id);
      if (txvTitle == null) {
        break missingId;
      }

      // Built only after all five lookups succeed; the root must be a LinearLayout for the cast.
      return new ListItemBestSellerBinding((LinearLayout) rootView, imvImage, txvName,
          txvOriginalPrice, txvPrice, txvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
