/*
 * Holds typed references to the views of the pay_favorites_list_item layout: an image, a text view
 * and the ConstraintLayout root, which is exposed both as rootView and as main. Both inflate
 * methods end in bind, which can also wrap a view inflated elsewhere. bind throws a
 * NullPointerException naming image or name if either is absent.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class PayFavoritesListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * The same object as rootView, taken by casting rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView name;

  private PayFavoritesListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ConstraintLayout main, @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.main = main;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayFavoritesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayFavoritesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached below, and attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pay_favorites_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayFavoritesListItemBinding bind(@NonNull View rootView) {
    // id ends up holding the first view that could not be found.
    int id;
    // Lookups run image first, then name, so if both are absent only image is reported.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after image was
      // found and before name is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new PayFavoritesListItemBinding((ConstraintLayout) rootView, image, main, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
