/*
 * Wraps the activity_instant_cashback_thank_you layout and exposes one image view and five text
 * views as typed fields. inflate passes the inflated root to bind. bind finds all six views by id,
 * throws on the first absent one, and otherwise constructs the object around a RelativeLayout
 * root. No toolbar or nested binding is involved.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ActivityInstantCashbackThankYouBinding implements ViewBinding {
  /**
   * Returned by getRoot; the constructor receives it already cast to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvCircleError;

  @NonNull
  public final TextView txvBackToShop;

  @NonNull
  public final TextView txvCircleSuccess;

  @NonNull
  public final TextView txvResultMessage;

  @NonNull
  public final TextView txvResultTitle;

  @NonNull
  public final TextView txvSeeBooking;

  private ActivityInstantCashbackThankYouBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imvCircleError, @NonNull TextView txvBackToShop,
      @NonNull TextView txvCircleSuccess, @NonNull TextView txvResultMessage,
      @NonNull TextView txvResultTitle, @NonNull TextView txvSeeBooking) {
    this.rootView = rootView;
    this.imvCircleError = imvCircleError;
    this.txvBackToShop = txvBackToShop;
    this.txvCircleSuccess = txvCircleSuccess;
    this.txvResultMessage = txvResultMessage;
    this.txvResultTitle = txvResultTitle;
    this.txvSeeBooking = txvSeeBooking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstantCashbackThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstantCashbackThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_instant_cashback_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstantCashbackThankYouBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // All six views are required; id is set before each lookup, so e.g. a layout lacking
    // txv_result_title breaks out with id equal to R.id.txv_result_title.
    missingId: {
      id = R.id.imv_circle_error;
      ImageView imvCircleError = rootView.findViewById(id);
      if (imvCircleError == null) {
        break missingId;
      }

      id = R.id.txv_back_to_shop;
      TextView txvBackToShop = rootView.findViewById(id);
      if (txvBackToShop == null) {
        break missingId;
      }

      id = R.id.txv_circle_success;
      TextView txvCircleSuccess = rootView.findViewById(id);
      if (txvCircleSuccess == null) {
        break missingId;
      }

      id = R.id.txv_result_message;
      TextView txvResultMessage = rootView.findViewById(id);
      if (txvResultMessage == null) {
        break missingId;
      }

      id = R.id.txv_result_title;
      TextView txvResultTitle = rootView.findViewById(id);
      if (txvResultTitle == null) {
        break missingId;
      }

      id = R.id.txv_see_booking;
      TextView txvSeeBooking = rootView.findViewById(id);
      if (txvSeeBooking == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // view was found.
      return new ActivityInstantCashbackThankYouBinding((RelativeLayout) rootView, imvCircleError,
          txvBackToShop, txvCircleSuccess, txvResultMessage, txvResultTitle, txvSeeBooking);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
