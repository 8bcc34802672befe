/*
 * Gives typed access to every view in the activity_checkout layout, so callers need no per-view
 * lookups of their own. Instances are built only by bind, which inflate calls on a freshly
 * inflated tree. The private constructor just stores what bind found. bind looks up each required
 * id in a fixed order, wraps the recap and toolbar sub-trees in their own binding types, and
 * requires the root to be a CoordinatorLayout. When a required view is absent, bind stops at the
 * first one and throws a NullPointerException naming that id, so a returned binding never has a
 * null field.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * Same object as coordinator, since bind casts the root view for both. getRoot hands it out so
   * callers can attach the whole tree.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnProceed;

  @NonNull
  public final ImageButton btnProceedPaypal;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final ImageView icArrowBilling;

  @NonNull
  public final ImageView icArrowPayment;

  @NonNull
  public final ImageView icArrowShipping;

  @NonNull
  public final ImageView imvCard;

  @NonNull
  public final LinearLayout lltCoupon;

  @NonNull
  public final LinearLayout lltPayment;

  /**
   * Nested binding over the included recap sub-tree. Its views are reached through this object's
   * own fields, and CheckoutRecapBinding.bind built it during this class's bind.
   */
  @NonNull
  public final CheckoutRecapBinding lltRecap;

  @NonNull
  public final RecyclerView rcvProducts;

  @NonNull
  public final RelativeLayout rltBillingPreview;

  @NonNull
  public final RelativeLayout rltPayment;

  @NonNull
  public final RelativeLayout rltPocket;

  @NonNull
  public final RelativeLayout rltShippingAddress;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchCompat swtBillingAsShipping;

  @NonNull
  public final SwitchCompat swtPocket;

  /**
   * Nested binding over the included toolbar sub-tree, built by ToolbarBinding.bind in the same
   * way as lltRecap.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvBillingAddress;

  @NonNull
  public final TextView txvBillingName;

  @NonNull
  public final TextView txvBillingTitle;

  @NonNull
  public final TextView txvCheckoutTotal;

  @NonNull
  public final TextView txvCouponValue;

  @NonNull
  public final TextView txvLabelPocket;

  @NonNull
  public final TextView txvPaymentPrimaryInfo;

  @NonNull
  public final TextView txvPaymentSecondaryInfo;

  @NonNull
  public final TextView txvPaymentTitle;

  @NonNull
  public final TextView txvPocketCouponTitle;

  @NonNull
  public final TextView txvPocketValue;

  @NonNull
  public final TextView txvProductsCount;

  @NonNull
  public final TextView txvShippingAddress;

  @NonNull
  public final TextView txvShippingName;

  @NonNull
  public final TextView txvShippingTitle;

  @NonNull
  public final TextView txvTotalTitle;

  /**
   * Private so that every instance passes through bind's null checks. It stores the arguments
   * without validating them, relying on bind to pass in only non-null views.
   */
  private ActivityCheckoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnProceed, @NonNull ImageButton btnProceedPaypal,
      @NonNull CoordinatorLayout coordinator, @NonNull DownloadOptionsLayout dol,
      @NonNull ImageView icArrowBilling, @NonNull ImageView icArrowPayment,
      @NonNull ImageView icArrowShipping, @NonNull ImageView imvCard, @NonNull LinearLayout lltCoupon,
      @NonNull LinearLayout lltPayment, @NonNull CheckoutRecapBinding lltRecap,
      @NonNull RecyclerView rcvProducts, @NonNull RelativeLayout rltBillingPreview,
      @NonNull RelativeLayout rltPayment, @NonNull RelativeLayout rltPocket,
      @NonNull RelativeLayout rltShippingAddress, @NonNull NestedScrollView scrollView,
      @NonNull SwitchCompat swtBillingAsShipping, @NonNull SwitchCompat swtPocket,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvBillingAddress,
      @NonNull TextView txvBillingName, @NonNull TextView txvBillingTitle,
      @NonNull TextView txvCheckoutTotal, @NonNull TextView txvCouponValue,
      @NonNull TextView txvLabelPocket, @NonNull TextView txvPaymentPrimaryInfo,
      @NonNull TextView txvPaymentSecondaryInfo, @NonNull TextView txvPaymentTitle,
      @NonNull TextView txvPocketCouponTitle, @NonNull TextView txvPocketValue,
      @NonNull TextView txvProductsCount, @NonNull TextView txvShippingAddress,
      @NonNull TextView txvShippingName, @NonNull TextView txvShippingTitle,
      @NonNull TextView txvTotalTitle) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.btnProceedPaypal = btnProceedPaypal;
    this.coordinator = coordinator;
    this.dol = dol;
    this.icArrowBilling = icArrowBilling;
    this.icArrowPayment = icArrowPayment;
    this.icArrowShipping = icArrowShipping;
    this.imvCard = imvCard;
    this.lltCoupon = lltCoupon;
    this.lltPayment = lltPayment;
    this.lltRecap = lltRecap;
    this.rcvProducts = rcvProducts;
    this.rltBillingPreview = rltBillingPreview;
    this.rltPayment = rltPayment;
    this.rltPocket = rltPocket;
    this.rltShippingAddress = rltShippingAddress;
    this.scrollView = scrollView;
    this.swtBillingAsShipping = swtBillingAsShipping;
    this.swtPocket = swtPocket;
    this.toolbar = toolbar;
    this.txvBillingAddress = txvBillingAddress;
    this.txvBillingName = txvBillingName;
    this.txvBillingTitle = txvBillingTitle;
    this.txvCheckoutTotal = txvCheckoutTotal;
    this.txvCouponValue = txvCouponValue;
    this.txvLabelPocket = txvLabelPocket;
    this.txvPaymentPrimaryInfo = txvPaymentPrimaryInfo;
    this.txvPaymentSecondaryInfo = txvPaymentSecondaryInfo;
    this.txvPaymentTitle = txvPaymentTitle;
    this.txvPocketCouponTitle = txvPocketCouponTitle;
    this.txvPocketValue = txvPocketValue;
    this.txvProductsCount = txvProductsCount;
    this.txvShippingAddress = txvShippingAddress;
    this.txvShippingName = txvShippingName;
    this.txvShippingTitle = txvShippingTitle;
    this.txvTotalTitle = txvTotalTitle;
  }

  /**
   * Returns the layout's top view for the caller to attach, for example as an activity's content
   * view.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_* attributes declared on the root in XML get no parent to apply
   * them, and the root is not attached anywhere.
   */
  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment fixed at false, so the parent only supplies layout params, then adds
   * the root itself when asked. attachToParent true with a null parent throws a
   * NullPointerException at addView. Either way bind runs on the new root, so a layout missing a
   * required id fails right here.
   */
  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a CoordinatorLayout. Each required id is
   * searched with findViewById across the whole tree, in declaration order, and the first miss
   * ends the search.
   */
  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block works as a single failure exit: a break leaves id holding the missing
    // view's id, while finishing the block returns the binding. The code after the block therefore
    // runs only on failure.
    missingId: {
      id = R.id.btn_proceed;
      AppCompatButton btnProceed = rootView.findViewById(id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.btn_proceed_paypal;
      ImageButton btnProceedPaypal = rootView.findViewById(id);
      if (btnProceedPaypal == null) {
        break missingId;
      }

      // No lookup here; the root itself is cast. A root of any other type throws
      // ClassCastException, even after btn_proceed and btn_proceed_paypal were already found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.ic_arrow_billing;
      ImageView icArrowBilling = rootView.findViewById(id);
      if (icArrowBilling == null) {
        break missingId;
      }

      id = R.id.ic_arrow_payment;
      ImageView icArrowPayment = rootView.findViewById(id);
      if (icArrowPayment == null) {
        break missingId;
      }

      id = R.id.ic_arrow_shipping;
      ImageView icArrowShipping = rootView.findViewById(id);
      if (icArrowShipping == null) {
        break missingId;
      }

      id = R.id.imv_card;
      ImageView imvCard = rootView.findViewById(id);
      if (imvCard == null) {
        break missingId;
      }

      id = R.id.llt_coupon;
      LinearLayout lltCoupon = rootView.findViewById(id);
      if (lltCoupon == null) {
        break missingId;
      }

      id = R.id.llt_payment;
      LinearLayout lltPayment = rootView.findViewById(id);
      if (lltPayment == null) {
        break missingId;
      }

      id = R.id.llt_recap;
      View lltRecap = rootView.findViewById(id);
      if (lltRecap == null) {
        break missingId;
      }
      // The recap sub-tree is checked by CheckoutRecapBinding.bind. It may throw for a view
      // missing inside it before the remaining ids here are looked at.
      CheckoutRecapBinding binding_lltRecap = CheckoutRecapBinding.bind(lltRecap);

      id = R.id.rcv_products;
      RecyclerView rcvProducts = rootView.findViewById(id);
      if (rcvProducts == null) {
        break missingId;
      }

      id = R.id.rlt_billing_preview;
      RelativeLayout rltBillingPreview = rootView.findViewById(id);
      if (rltBillingPreview == null) {
        break missingId;
      }

      id = R.id.rlt_payment;
      RelativeLayout rltPayment = rootView.findViewById(id);
      if (rltPayment == null) {
        break missingId;
      }

      id = R.id.rlt_pocket;
      RelativeLayout rltPocket = rootView.findViewById(id);
      if (rltPocket == null) {
        break missingId;
      }

      id = R.id.rlt_shipping_address;
      RelativeLayout rltShippingAddress = rootView.findViewById(id);
      if (rltShippingAddress == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swt_billing_as_shipping;
      SwitchCompat swtBillingAsShipping = rootView.findViewById(id);
      if (swtBillingAsShipping == null) {
        break missingId;
      }

      id = R.id.swt_pocket;
      SwitchCompat swtPocket = rootView.findViewById(id);
      if (swtPocket == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // A miss inside the included toolbar layout surfaces from ToolbarBinding.bind rather than
      // from this method's own exception below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_billing_address;
      TextView txvBillingAddress = rootView.findViewById(id);
      if (txvBillingAddress == null) {
        break missingId;
      }

      id = R.id.txv_billing_name;
      TextView txvBillingName = rootView.findViewById(id);
      if (txvBillingName == null) {
        break missingId;
      }

      id = R.id.txv_billing_title;
      TextView txvBillingTitle = rootView.findViewById(id);
      if (txvBillingTitle == null) {
        break missingId;
      }

      id = R.id.txv_checkout_total;
      TextView txvCheckoutTotal = rootView.findViewById(id);
      if (txvCheckoutTotal == null) {
        break missingId;
      }

      id = R.id.txv_coupon_value;
      TextView txvCouponValue = rootView.findViewById(id);
      if (txvCouponValue == null) {
        break missingId;
      }

      id = R.id.txv_label_pocket;
      TextView txvLabelPocket = rootView.findViewById(id);
      if (txvLabelPocket == null) {
        break missingId;
      }

      id = R.id.txv_payment_primary_info;
      TextView txvPaymentPrimaryInfo = rootView.findViewById(id);
      if (txvPaymentPrimaryInfo == null) {
        break missingId;
      }

      id = R.id.txv_payment_secondary_info;
      TextView txvPaymentSecondaryInfo = rootView.findViewById(id);
      if (txvPaymentSecondaryInfo == null) {
        break missingId;
      }

      id = R.id.txv_payment_title;
      TextView txvPaymentTitle = rootView.findViewById(id);
      if (txvPaymentTitle == null) {
        break missingId;
      }

      id = R.id.txv_pocket_coupon_title;
      TextView txvPocketCouponTitle = rootView.findViewById(id);
      if (txvPocketCouponTitle == null) {
        break missingId;
      }

      id = R.id.txv_pocket_value;
      TextView txvPocketValue = rootView.findViewById(id);
      if (txvPocketValue == null) {
        break missingId;
      }

      id = R.id.txv_products_count;
      TextView txvProductsCount = rootView.findViewById(id);
      if (txvProductsCount == null) {
        break missingId;
      }

      id = R.id.txv_shipping_address;
      TextView txvShippingAddress = rootView.findViewById(id);
      if (txvShippingAddress == null) {
        break missingId;
      }

      id = R.id.txv_shipping_name;
      TextView txvShippingName = rootView.findViewById(id);
      if (txvShippingName == null) {
        break missingId;
      }

      id = R.id.txv_shipping_title;
      TextView txvShippingTitle = rootView.findViewById(id);
      if (txvShippingTitle == null) {
        break missingId;
      }

      id = R.id.txv_total_title;
      TextView txvTotalTitle = rootView.findViewById(id);
      if (txvTotalTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null and the
      // constructor's @NonNull contract holds. The root is cast again only to match the
      // constructor's parameter type.
      return new ActivityCheckoutBinding((CoordinatorLayout) rootView, btnProceed, btnProceedPaypal,
          coordinator, dol, icArrowBilling, icArrowPayment, icArrowShipping, imvCard, lltCoupon,
          lltPayment, binding_lltRecap, rcvProducts, rltBillingPreview, rltPayment, rltPocket,
          rltShippingAddress, scrollView, swtBillingAsShipping, swtPocket, binding_toolbar,
          txvBillingAddress, txvBillingName, txvBillingTitle, txvCheckoutTotal, txvCouponValue,
          txvLabelPocket, txvPaymentPrimaryInfo, txvPaymentSecondaryInfo, txvPaymentTitle,
          txvPocketCouponTitle, txvPocketValue, txvProductsCount, txvShippingAddress,
          txvShippingName, txvShippingTitle, txvTotalTitle);
    }
    // id still holds the last value assigned before the break. For example, if ic_arrow_payment is
    // absent, the three earlier views were found, nothing after it was looked up, and the message
    // names ic_arrow_payment.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the full package:type/entry name, so the message identifies exactly
    // which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
