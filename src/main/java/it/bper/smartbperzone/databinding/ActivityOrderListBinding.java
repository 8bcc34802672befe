/*
 * Binds the order-list layout, rooted at a RelativeLayout, to a DownloadOptionsLayout, the orders
 * recycler view, a swipe-refresh layout and a nested toolbar binding. The inflate overloads
 * inflate the layout and pass its root to bind. bind checks the four views in order and throws,
 * naming the first one missing.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final RecyclerView rcvOrders;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Nested binding rather than the raw toolbar view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, reached only from bind after all four lookups succeeded.
   */
  private ActivityOrderListBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadOptionsLayout dol, @NonNull RecyclerView rcvOrders,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.dol = dol;
    this.rcvOrders = rcvOrders;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The check order dol, rcv_orders, swipe_refresh_layout, toolbar decides which id the
    // exception names when several are absent.
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.rcv_orders;
      RecyclerView rcvOrders = rootView.findViewById(id);
      if (rcvOrders == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityOrderListBinding((RelativeLayout) rootView, dol, rcvOrders,
          swipeRefreshLayout, binding_toolbar);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
