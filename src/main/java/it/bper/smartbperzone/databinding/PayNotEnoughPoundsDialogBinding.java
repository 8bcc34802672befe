/*
 * Holds typed references into pay_not_enough_pounds_dialog: close and icon images, title and text
 * labels, a topup button and a ConstraintLayout named main. inflate creates the tree and bind
 * resolves all six children once. A missing id raises an exception naming it, and otherwise bind
 * returns a binding whose fields are all non-null. The root is held separately and returned by
 * getRoot.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class PayNotEnoughPoundsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatButton topup;

  private PayNotEnoughPoundsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ImageView icon, @NonNull ConstraintLayout main,
      @NonNull TextView text, @NonNull TextView title, @NonNull AppCompatButton topup) {
    this.rootView = rootView;
    this.close = close;
    this.icon = icon;
    this.main = main;
    this.text = text;
    this.title = title;
    this.topup = topup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayNotEnoughPoundsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayNotEnoughPoundsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from the parent. The
    // flag then decides addView, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.pay_not_enough_pounds_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayNotEnoughPoundsDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // The six lookups run close, icon, main, text, title, topup. For example, if text and topup
    // are both missing, close through main succeed and the message names text only.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // Here main is found by id rather than taken from the root. findViewById also tests the view
      // it is called on, so main may be the root or a nested view.
      id = R.id.main;
      ConstraintLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topup;
      AppCompatButton topup = rootView.findViewById(id);
      if (topup == null) {
        break missingId;
      }

      // Only the root is cast here. A root of another type throws ClassCastException even after
      // all six lookups succeed.
      return new PayNotEnoughPoundsDialogBinding((ConstraintLayout) rootView, close, icon, main,
          text, title, topup);
    }
    // getResourceName gives the readable package:type/name form of the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
