/*
 * Binds the cart screen's layout to typed fields so callers reach its views without repeated
 * lookups. Callers use one of the inflate methods, or call bind on a view they already inflated;
 * both paths end in bind. bind finds each required view by id in a fixed order and stops at the
 * first one absent, throwing a NullPointerException that names that id. The footer and toolbar are
 * wrapped by their own binding classes, so their inner views are checked too. The resulting object
 * has only final fields, and getRoot returns the outer RelativeLayout.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final ImageView imvCart;

  @NonNull
  public final RelativeLayout lltEmpty;

  @NonNull
  public final CartFooterBinding lltFooter;

  @NonNull
  public final RecyclerView rcvProducts;

  @NonNull
  public final SwipeRefreshLayout srlCart;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityCartBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull DownloadOptionsLayout dol,
      @NonNull ImageView imvCart, @NonNull RelativeLayout lltEmpty,
      @NonNull CartFooterBinding lltFooter, @NonNull RecyclerView rcvProducts,
      @NonNull SwipeRefreshLayout srlCart, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.dol = dol;
    this.imvCart = imvCart;
    this.lltEmpty = lltEmpty;
    this.lltFooter = lltFooter;
    this.rcvProducts = rcvProducts;
    this.srlCart = srlCart;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root can take layout parameters from it, but attaching is left
    // false and done by hand below; with attachToParent true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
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

      id = R.id.imv_cart;
      ImageView imvCart = rootView.findViewById(id);
      if (imvCart == null) {
        break missingId;
      }

      id = R.id.llt_empty;
      RelativeLayout lltEmpty = rootView.findViewById(id);
      if (lltEmpty == null) {
        break missingId;
      }

      id = R.id.llt_footer;
      View lltFooter = rootView.findViewById(id);
      if (lltFooter == null) {
        break missingId;
      }
      // The footer is found as a plain View and handed to CartFooterBinding.bind, which checks the
      // footer's own children and may throw its own missing-view error.
      CartFooterBinding binding_lltFooter = CartFooterBinding.bind(lltFooter);

      id = R.id.rcv_products;
      RecyclerView rcvProducts = rootView.findViewById(id);
      if (rcvProducts == null) {
        break missingId;
      }

      id = R.id.srl_cart;
      SwipeRefreshLayout srlCart = rootView.findViewById(id);
      if (srlCart == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast to RelativeLayout, so binding a view of another type fails with
      // ClassCastException even when every id is found.
      return new ActivityCartBinding((RelativeLayout) rootView, coordinator, dol, imvCart,
          lltEmpty, binding_lltFooter, rcvProducts, srlCart, binding_toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
