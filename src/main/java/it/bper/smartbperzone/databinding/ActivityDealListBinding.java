/*
 * Binds the deal-list layout: a floating button, a RecyclerView, a SwipeRefreshLayout and a nested
 * toolbar binding, all required. bind looks them up in that order, stops at the first missing one
 * and reports its ID, so a built instance holds no nulls. The root is cast to RelativeLayout only
 * after every lookup succeeds.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.bper.smartbperzone.R;

public final class ActivityDealListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabSwipeUp;

  @NonNull
  public final RecyclerView rcvDealList;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * A nested binding built from the view under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityDealListBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabSwipeUp, @NonNull RecyclerView rcvDealList,
      @NonNull SwipeRefreshLayout swipe, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.fabSwipeUp = fabSwipeUp;
    this.rcvDealList = rcvDealList;
    this.swipe = swipe;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDealListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_deal_list, parent, false);
    // A null parent with true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDealListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fab_swipe_up;
      // findViewById searches the whole subtree under rootView, so nesting depth does not matter.
      FloatingActionButton fabSwipeUp = rootView.findViewById(id);
      if (fabSwipeUp == null) {
        break missingId;
      }

      id = R.id.rcv_deal_list;
      RecyclerView rcvDealList = rootView.findViewById(id);
      if (rcvDealList == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Checked last here, so a missing toolbar is reported only when the other three views are
      // present.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Built after the null check; only this nested binding is stored, not the raw toolbar view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityDealListBinding((RelativeLayout) rootView, fabSwipeUp, rcvDealList, swipe,
          binding_toolbar);
    }
    // For example, with rcv_deal_list absent, id still holds R.id.rcv_deal_list, because the
    // lookups for swipe and toolbar never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
