/*
 * Binds the activity_refund_order_selection layout to typed fields for a DownloadOptionsLayout, a
 * RecyclerView, a SwipeRefreshLayout and a nested toolbar binding. inflate creates the layout and
 * passes its root to bind. bind looks up four required ids in a fixed order and builds one
 * immutable instance, or throws a NullPointerException naming the first id it could not find. The
 * root must be a RelativeLayout, which bind casts it to.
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

public final class ActivityRefundOrderSelectionBinding implements ViewBinding {
  /**
   * The view bind was called on, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final RecyclerView rcvList;

  /**
   * Found by id, not cast from the root, so it is a child of the root unless the root itself
   * carries this id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A nested binding built from the toolbar view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Only bind calls this, after every lookup succeeds, so no field is null.
   */
  private ActivityRefundOrderSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadOptionsLayout dol, @NonNull RecyclerView rcvList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.dol = dol;
    this.rcvList = rcvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundOrderSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundOrderSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_refund_order_selection, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundOrderSelectionBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and jumps to the throw, with id still set to the
    // failed lookup.
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      RecyclerView rcvList = rootView.findViewById(id);
      if (rcvList == null) {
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
      // Runs only after the toolbar lookup is known to be non-null.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityRefundOrderSelectionBinding((RelativeLayout) rootView, dol, rcvList,
          swipeRefreshLayout, binding_toolbar);
    }
    // Lookups run in the order dol, rcv_list, swipe_refresh_layout, toolbar. If only
    // swipe_refresh_layout and toolbar are missing, the message names swipe_refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
