/*
 * Binds the activity_pay_rewards layout: a redeem button, a coupon code field and its
 * TextInputLayout, containers for coins and the coupon page, a DownloadOptionsLayout and an
 * included toolbar. inflate builds the tree and passes it to bind, which resolves each id in order
 * and throws at the first one missing. coordinator is not found by id: it is the root view itself,
 * so it adds no check and needs no id in the layout.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityPayRewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRedeem;

  @NonNull
  public final RelativeLayout coins;

  /**
   * The same object as rootView; bind takes it from the root, so it and getRoot() always return
   * the same instance.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final TextInputEditText couponNumbers;

  @NonNull
  public final LinearLayout couponPage;

  /**
   * An instance of the app's own DownloadOptionsLayout class; the result of findViewById is cast
   * to it, so the layout must use that class at this id.
   */
  @NonNull
  public final DownloadOptionsLayout dolCoupon;

  /**
   * The TextInputLayout wrapper around a text field; couponNumbers is held separately as the
   * TextInputEditText.
   */
  @NonNull
  public final TextInputLayout tilCode;

  /**
   * A nested binding for the included toolbar layout, not a Toolbar widget.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityPayRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRedeem, @NonNull RelativeLayout coins,
      @NonNull ConstraintLayout coordinator, @NonNull TextInputEditText couponNumbers,
      @NonNull LinearLayout couponPage, @NonNull DownloadOptionsLayout dolCoupon,
      @NonNull TextInputLayout tilCode, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.coins = coins;
    this.coordinator = coordinator;
    this.couponNumbers = couponNumbers;
    this.couponPage = couponPage;
    this.dolCoupon = dolCoupon;
    this.tilCode = tilCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's LayoutParams; attaching is done by hand so that bind
    // receives the layout's root and not parent.
    View root = inflater.inflate(R.layout.activity_pay_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayRewardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_redeem;
      AppCompatButton btnRedeem = rootView.findViewById(id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.coins;
      RelativeLayout coins = rootView.findViewById(id);
      if (coins == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, so there is no null check here; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      // Checking resumes after the root step: coupon_numbers is the third required id, after
      // btn_redeem and coins.
      id = R.id.coupon_numbers;
      TextInputEditText couponNumbers = rootView.findViewById(id);
      if (couponNumbers == null) {
        break missingId;
      }

      id = R.id.coupon_page;
      LinearLayout couponPage = rootView.findViewById(id);
      if (couponPage == null) {
        break missingId;
      }

      id = R.id.dol_coupon;
      DownloadOptionsLayout dolCoupon = rootView.findViewById(id);
      if (dolCoupon == null) {
        break missingId;
      }

      id = R.id.til_code;
      TextInputLayout tilCode = rootView.findViewById(id);
      if (tilCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is checked last, so a layout missing both til_code and toolbar reports
      // til_code.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The first two ConstraintLayout arguments are the same object cast twice, which keeps
      // getRoot() and coordinator identical.
      return new ActivityPayRewardsBinding((ConstraintLayout) rootView, btnRedeem, coins,
          coordinator, couponNumbers, couponPage, dolCoupon, tilCode, binding_toolbar);
    }
    // Reached only after a break, when id holds the failed view's id; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
