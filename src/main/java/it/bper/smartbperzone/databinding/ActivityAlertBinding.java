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

/**
 * Binds the activity_alert layout: a RelativeLayout root holding a DownloadOptionsLayout, the
 * alerts RecyclerView, a SwipeRefreshLayout and an included toolbar. inflate builds the layout,
 * optionally attaches it, and calls bind. bind finds each view in order and throws on the first
 * missing id. The toolbar is exposed as its own ToolbarBinding rather than a raw view.
 */
public final class ActivityAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final RecyclerView rcvAlerts;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so bind is the only path that creates an instance, and only once all four views are
   * found.
   */
  private ActivityAlertBinding(@NonNull RelativeLayout rootView, @NonNull DownloadOptionsLayout dol,
      @NonNull RecyclerView rcvAlerts, @NonNull SwipeRefreshLayout swipe,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.dol = dol;
    this.rcvAlerts = rcvAlerts;
    this.swipe = swipe;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; addView below attaches it on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.rcv_alerts;
      RecyclerView rcvAlerts = rootView.findViewById(id);
      if (rcvAlerts == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The include is first found as a plain View so a missing toolbar is reported through the
      // same break as the other views.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Delegates to ToolbarBinding.bind for the toolbar's own children.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast to RelativeLayout, so bind fails with ClassCastException for any other
      // root type.
      return new ActivityAlertBinding((RelativeLayout) rootView, dol, rcvAlerts, swipe,
          binding_toolbar);
    }
    // id still holds the last id tried, which is the missing one, and its full resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
