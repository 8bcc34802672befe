/*
 * Wraps the view tree of the activity_instant_cashback_detail layout and hands out its views as
 * typed final fields. Callers get an instance from inflate, which inflates the layout and passes
 * its root to bind, or they call bind directly on a root they already hold. bind looks up each id
 * under the root in a fixed order and fails on the first required view that is absent. Only after
 * all lookups succeed does it call the private constructor, so a returned object has every
 * non-null field set. The root must be a RelativeLayout, and the toolbar is exposed as a nested
 * ToolbarBinding rather than as a raw view.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityInstantCashbackDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to RelativeLayout, so any other root type
   * ends in a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  /**
   * May be null: bind stores whatever findViewById returns for this id without a null check,
   * unlike the required views.
   */
  @Nullable
  public final Guideline guideline12;

  @NonNull
  public final ImageView imvQrCode;

  @NonNull
  public final ImageView imvQrCodeFullScreen;

  @NonNull
  public final LinearLayout lltQrCode;

  @NonNull
  public final LinearLayout lltRecapInstantCashback;

  /**
   * Also unchecked in bind, so callers must test for null before use.
   */
  @Nullable
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rltQrCodeFullScreen;

  @NonNull
  public final SwipeRefreshLayout swipeInstantCashbackDetail;

  /**
   * A nested binding created from the view with id toolbar, so the toolbar's child views are
   * reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvDiscountValue;

  @NonNull
  public final TextView txvLocalAddress;

  @NonNull
  public final TextView txvLocalName;

  @NonNull
  public final TextView txvState;

  @NonNull
  public final TextView txvValidity;

  private ActivityInstantCashbackDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @Nullable Guideline guideline12,
      @NonNull ImageView imvQrCode, @NonNull ImageView imvQrCodeFullScreen,
      @NonNull LinearLayout lltQrCode, @NonNull LinearLayout lltRecapInstantCashback,
      @Nullable NestedScrollView nestedScrollView, @NonNull RelativeLayout rltQrCodeFullScreen,
      @NonNull SwipeRefreshLayout swipeInstantCashbackDetail, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvDiscountValue, @NonNull TextView txvLocalAddress,
      @NonNull TextView txvLocalName, @NonNull TextView txvState, @NonNull TextView txvValidity) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.coordinator = coordinator;
    this.dol = dol;
    this.guideline12 = guideline12;
    this.imvQrCode = imvQrCode;
    this.imvQrCodeFullScreen = imvQrCodeFullScreen;
    this.lltQrCode = lltQrCode;
    this.lltRecapInstantCashback = lltRecapInstantCashback;
    this.nestedScrollView = nestedScrollView;
    this.rltQrCodeFullScreen = rltQrCodeFullScreen;
    this.swipeInstantCashbackDetail = swipeInstantCashbackDetail;
    this.toolbar = toolbar;
    this.txvDiscountValue = txvDiscountValue;
    this.txvLocalAddress = txvLocalAddress;
    this.txvLocalName = txvLocalName;
    this.txvState = txvState;
    this.txvValidity = txvValidity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstantCashbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstantCashbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent is still used to build the root's
    // layout params, and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_instant_cashback_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstantCashbackDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is assigned before its lookup so that, after a break, id names the view that was
    // missing; e.g. if btn_confirm exists but coordinator does not, id holds R.id.coordinator when
    // control reaches the throw.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      // No null check: a missing guideline12 leaves the field null instead of failing the bind.
      id = R.id.guideline12;
      Guideline guideline12 = rootView.findViewById(id);

      id = R.id.imv_qr_code;
      ImageView imvQrCode = rootView.findViewById(id);
      if (imvQrCode == null) {
        break missingId;
      }

      id = R.id.imv_qr_code_full_screen;
      ImageView imvQrCodeFullScreen = rootView.findViewById(id);
      if (imvQrCodeFullScreen == null) {
        break missingId;
      }

      id = R.id.llt_qr_code;
      LinearLayout lltQrCode = rootView.findViewById(id);
      if (lltQrCode == null) {
        break missingId;
      }

      id = R.id.llt_recap_instant_cashback;
      LinearLayout lltRecapInstantCashback = rootView.findViewById(id);
      if (lltRecapInstantCashback == null) {
        break missingId;
      }

      // Optional as well; its id is never reported, because every later break first reassigns id.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);

      id = R.id.rlt_qr_code_full_screen;
      RelativeLayout rltQrCodeFullScreen = rootView.findViewById(id);
      if (rltQrCodeFullScreen == null) {
        break missingId;
      }

      id = R.id.swipe_instant_cashback_detail;
      SwipeRefreshLayout swipeInstantCashbackDetail = rootView.findViewById(id);
      if (swipeInstantCashbackDetail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after the null check, so ToolbarBinding.bind never receives null from here; any
      // exception thrown inside it propagates out of this bind unchanged.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_discount_value;
      TextView txvDiscountValue = rootView.findViewById(id);
      if (txvDiscountValue == null) {
        break missingId;
      }

      id = R.id.txv_local_address;
      TextView txvLocalAddress = rootView.findViewById(id);
      if (txvLocalAddress == null) {
        break missingId;
      }

      id = R.id.txv_local_name;
      TextView txvLocalName = rootView.findViewById(id);
      if (txvLocalName == null) {
        break missingId;
      }

      id = R.id.txv_state;
      TextView txvState = rootView.findViewById(id);
      if (txvState == null) {
        break missingId;
      }

      id = R.id.txv_validity;
      TextView txvValidity = rootView.findViewById(id);
      if (txvValidity == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the cast to RelativeLayout throws if
      // the root is another type.
      return new ActivityInstantCashbackDetailBinding((RelativeLayout) rootView, btnConfirm,
          coordinator, dol, guideline12, imvQrCode, imvQrCodeFullScreen, lltQrCode,
          lltRecapInstantCashback, nestedScrollView, rltQrCodeFullScreen, swipeInstantCashbackDetail,
          binding_toolbar, txvDiscountValue, txvLocalAddress, txvLocalName, txvState, txvValidity);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message, so a missing txv_state is reported by that entry
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
