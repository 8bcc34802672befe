/*
 * Holds typed references to the views of the pay_create_group_accounts_list_item layout: two
 * images, two text views and the ConstraintLayout root, which is exposed both as rootView and as
 * main. Both inflate methods end in bind, which can also wrap a view inflated elsewhere. bind
 * looks up the four child views in order and throws a NullPointerException naming the first
 * missing id.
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

public final class PayCreateGroupAccountsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageAdd;

  /**
   * The same object as rootView, so changes through main affect getRoot's view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView textAdd;

  private PayCreateGroupAccountsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ImageView imageAdd, @NonNull ConstraintLayout main,
      @NonNull TextView name, @NonNull TextView textAdd) {
    this.rootView = rootView;
    this.image = image;
    this.imageAdd = imageAdd;
    this.main = main;
    this.name = name;
    this.textAdd = textAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayCreateGroupAccountsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayCreateGroupAccountsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pay_create_group_accounts_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayCreateGroupAccountsListItemBinding bind(@NonNull View rootView) {
    // id ends up holding the first view that could not be found.
    int id;
    // Each lookup sets id first, so a break reports the view that failed.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_add;
      ImageView imageAdd = rootView.findViewById(id);
      if (imageAdd == null) {
        break missingId;
      }

      // This cast sits between lookups but leaves id untouched; if name is then missing, id holds
      // R.id.name and the message ends with id/name. A root that is not a ConstraintLayout throws
      // ClassCastException here, before name and text_add are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text_add;
      TextView textAdd = rootView.findViewById(id);
      if (textAdd == null) {
        break missingId;
      }

      // All four child lookups passed, so every reference handed to the constructor is non-null.
      return new PayCreateGroupAccountsListItemBinding((ConstraintLayout) rootView, image, imageAdd,
          main, name, textAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
