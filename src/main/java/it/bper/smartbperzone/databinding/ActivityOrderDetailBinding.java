/*
 * Binds the order-detail layout, rooted at a RelativeLayout, to fifteen typed references. These
 * are two nested bindings (checkout recap and toolbar), a coordinator, a DownloadOptionsLayout,
 * two linear layouts, a recycler view, a swipe-refresh layout and seven text views. The inflate
 * overloads inflate the layout and pass the root to bind, which can also take an already inflated
 * view. bind resolves each reference by id in a fixed order. It either returns a binding with
 * every field set or throws an exception naming the first id it did not find.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityOrderDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built by CheckoutRecapBinding.bind from the checkout_recap view, stored instead
   * of the raw view.
   */
  @NonNull
  public final CheckoutRecapBinding checkoutRecap;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final LinearLayout lltProducts;

  @NonNull
  public final LinearLayout lltSupport;

  @NonNull
  public final RecyclerView rcvOrderProducts;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Nested binding built from the toolbar view, the same way as checkoutRecap.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvOrderAddress;

  @NonNull
  public final TextView txvOrderCountry;

  @NonNull
  public final TextView txvOrderDate;

  @NonNull
  public final TextView txvOrderProductsLabel;

  @NonNull
  public final TextView txvOrderStatus;

  @NonNull
  public final TextView txvRequestRefund;

  @NonNull
  public final TextView txvRequestSupport;

  /**
   * Private; bind is the only caller, so every view argument has been null-checked before an
   * instance exists.
   */
  private ActivityOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckoutRecapBinding checkoutRecap, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @NonNull LinearLayout lltProducts,
      @NonNull LinearLayout lltSupport, @NonNull RecyclerView rcvOrderProducts,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvOrderAddress, @NonNull TextView txvOrderCountry,
      @NonNull TextView txvOrderDate, @NonNull TextView txvOrderProductsLabel,
      @NonNull TextView txvOrderStatus, @NonNull TextView txvRequestRefund,
      @NonNull TextView txvRequestSupport) {
    this.rootView = rootView;
    this.checkoutRecap = checkoutRecap;
    this.coordinator = coordinator;
    this.dol = dol;
    this.lltProducts = lltProducts;
    this.lltSupport = lltSupport;
    this.rcvOrderProducts = rcvOrderProducts;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.txvOrderAddress = txvOrderAddress;
    this.txvOrderCountry = txvOrderCountry;
    this.txvOrderDate = txvOrderDate;
    this.txvOrderProductsLabel = txvOrderProductsLabel;
    this.txvOrderStatus = txvOrderStatus;
    this.txvRequestRefund = txvRequestRefund;
    this.txvRequestSupport = txvRequestSupport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true the root is added afterward,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each of the lookups assigns id first, so a break leaves id on the view that failed and skips
    // all later checks.
    missingId: {
      id = R.id.checkout_recap;
      View checkoutRecap = rootView.findViewById(id);
      if (checkoutRecap == null) {
        break missingId;
      }
      // Runs right after its null check, so CheckoutRecapBinding.bind is only given a view that
      // was found.
      CheckoutRecapBinding binding_checkoutRecap = CheckoutRecapBinding.bind(checkoutRecap);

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

      id = R.id.llt_products;
      LinearLayout lltProducts = rootView.findViewById(id);
      if (lltProducts == null) {
        break missingId;
      }

      id = R.id.llt_support;
      LinearLayout lltSupport = rootView.findViewById(id);
      if (lltSupport == null) {
        break missingId;
      }

      id = R.id.rcv_order_products;
      RecyclerView rcvOrderProducts = rootView.findViewById(id);
      if (rcvOrderProducts == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The toolbar sits between the layout views and the text views in the check order. If
      // txv_order_date and toolbar are both missing, toolbar is reported since it comes first.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_order_address;
      TextView txvOrderAddress = rootView.findViewById(id);
      if (txvOrderAddress == null) {
        break missingId;
      }

      id = R.id.txv_order_country;
      TextView txvOrderCountry = rootView.findViewById(id);
      if (txvOrderCountry == null) {
        break missingId;
      }

      id = R.id.txv_order_date;
      TextView txvOrderDate = rootView.findViewById(id);
      if (txvOrderDate == null) {
        break missingId;
      }

      id = R.id.txv_order_products_label;
      TextView txvOrderProductsLabel = rootView.findViewById(id);
      if (txvOrderProductsLabel == null) {
        break missingId;
      }

      id = R.id.txv_order_status;
      TextView txvOrderStatus = rootView.findViewById(id);
      if (txvOrderStatus == null) {
        break missingId;
      }

      id = R.id.txv_request_refund;
      TextView txvRequestRefund = rootView.findViewById(id);
      if (txvRequestRefund == null) {
        break missingId;
      }

      id = R.id.txv_request_support;
      TextView txvRequestSupport = rootView.findViewById(id);
      if (txvRequestSupport == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException for any other root type.
      return new ActivityOrderDetailBinding((RelativeLayout) rootView, binding_checkoutRecap,
          coordinator, dol, lltProducts, lltSupport, rcvOrderProducts, swipeRefreshLayout,
          binding_toolbar, txvOrderAddress, txvOrderCountry, txvOrderDate, txvOrderProductsLabel,
          txvOrderStatus, txvRequestRefund, txvRequestSupport);
    }
    // getResourceName resolves the id to a name such as <package>:id/txv_order_date for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
