/*
 * Holds typed references into pay_mobile_topup_tempate_item_view, whose root is a ConstraintLayout
 * with amount, number and title text views and an image. Either inflate overload builds the view
 * tree and passes it to bind. bind finds each child by id once, so holders of the binding read
 * fields instead of searching the tree again. The field main and getRoot return the same root
 * object.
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

public final class PayMobileTopupTempateItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView title;

  private PayMobileTopupTempateItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull ImageView image, @NonNull ConstraintLayout main,
      @NonNull TextView number, @NonNull TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.image = image;
    this.main = main;
    this.number = number;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayMobileTopupTempateItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayMobileTopupTempateItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view. The flag then decides the separate addView step, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.pay_mobile_topup_tempate_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayMobileTopupTempateItemViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Lookups run amount, image, number, title. The first null breaks out of this labelled block
    // and skips the constructor, so only the first missing view is reported.
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // main is not looked up; it is the root itself. The cast throws ClassCastException if the
      // layout root is another type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new PayMobileTopupTempateItemViewBinding((ConstraintLayout) rootView, amount, image,
          main, number, title);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
