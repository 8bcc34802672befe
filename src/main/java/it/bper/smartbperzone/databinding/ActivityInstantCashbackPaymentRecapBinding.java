/*
 * Wraps the activity_instant_cashback_payment_recap layout and exposes its pay button, recap text
 * views, containers and two nested bindings as typed fields. inflate inflates the layout and
 * passes the root to bind. bind finds every id under that root in a fixed order and aborts on the
 * first absent one with a NullPointerException naming it. Only then does it build the object. All
 * views here are required, and the root must be a FrameLayout.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityInstantCashbackPaymentRecapBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the received view to FrameLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Nested binding over the view with id credit_card_light, so the card's child views are reached
   * through it.
   */
  @NonNull
  public final ListItemCreditCardLightBinding creditCardLight;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final LinearLayout lltLocal;

  @NonNull
  public final LinearLayout lltRecap;

  /**
   * Nested binding over the view with id toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvDiscountPercentage;

  @NonNull
  public final TextView txvDiscountValue;

  @NonNull
  public final TextView txvLocalName;

  @NonNull
  public final TextView txvTotalNoDiscount;

  @NonNull
  public final TextView txvTotalWithDiscount;

  private ActivityInstantCashbackPaymentRecapBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnPay, @NonNull CoordinatorLayout coordinator,
      @NonNull ListItemCreditCardLightBinding creditCardLight, @NonNull DownloadOptionsLayout dol,
      @NonNull LinearLayout lltLocal, @NonNull LinearLayout lltRecap,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvDiscountPercentage,
      @NonNull TextView txvDiscountValue, @NonNull TextView txvLocalName,
      @NonNull TextView txvTotalNoDiscount, @NonNull TextView txvTotalWithDiscount) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.coordinator = coordinator;
    this.creditCardLight = creditCardLight;
    this.dol = dol;
    this.lltLocal = lltLocal;
    this.lltRecap = lltRecap;
    this.toolbar = toolbar;
    this.txvDiscountPercentage = txvDiscountPercentage;
    this.txvDiscountValue = txvDiscountValue;
    this.txvLocalName = txvLocalName;
    this.txvTotalNoDiscount = txvTotalNoDiscount;
    this.txvTotalWithDiscount = txvTotalWithDiscount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstantCashbackPaymentRecapBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstantCashbackPaymentRecapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; a non-null parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_instant_cashback_payment_recap, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstantCashbackPaymentRecapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every field here is required, so each lookup is followed by a null check; id is updated
    // first so a break carries the missing view's id to the throw below.
    missingId: {
      id = R.id.btn_pay;
      AppCompatButton btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.credit_card_light;
      // Looked up as a plain View because it is handed to ListItemCreditCardLightBinding.bind
      // rather than stored directly.
      View creditCardLight = rootView.findViewById(id);
      if (creditCardLight == null) {
        break missingId;
      }
      // Only reached once the included view is known to exist; any exception thrown inside the
      // nested bind propagates unchanged.
      ListItemCreditCardLightBinding binding_creditCardLight = ListItemCreditCardLightBinding.bind(creditCardLight);

      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.llt_local;
      LinearLayout lltLocal = rootView.findViewById(id);
      if (lltLocal == null) {
        break missingId;
      }

      id = R.id.llt_recap;
      LinearLayout lltRecap = rootView.findViewById(id);
      if (lltRecap == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_discount_percentage;
      TextView txvDiscountPercentage = rootView.findViewById(id);
      if (txvDiscountPercentage == null) {
        break missingId;
      }

      id = R.id.txv_discount_value;
      TextView txvDiscountValue = rootView.findViewById(id);
      if (txvDiscountValue == null) {
        break missingId;
      }

      id = R.id.txv_local_name;
      TextView txvLocalName = rootView.findViewById(id);
      if (txvLocalName == null) {
        break missingId;
      }

      id = R.id.txv_total_no_discount;
      TextView txvTotalNoDiscount = rootView.findViewById(id);
      if (txvTotalNoDiscount == null) {
        break missingId;
      }

      id = R.id.txv_total_with_discount;
      TextView txvTotalWithDiscount = rootView.findViewById(id);
      if (txvTotalWithDiscount == null) {
        break missingId;
      }

      // Reached only if all twelve lookups succeeded; e.g. with everything present except
      // txv_total_with_discount, control instead breaks with id set to that view's id.
      return new ActivityInstantCashbackPaymentRecapBinding((FrameLayout) rootView, btnPay,
          coordinator, binding_creditCardLight, dol, lltLocal, lltRecap, binding_toolbar,
          txvDiscountPercentage, txvDiscountValue, txvLocalName, txvTotalNoDiscount,
          txvTotalWithDiscount);
    }
    // getResourceName turns the saved id into its resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
