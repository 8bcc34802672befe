/*
 * Binds the views of the refunds list screen, created through inflate or bound to an existing tree
 * through bind. Unlike the other bindings, some views are optional: coordinator, guideline1 and
 * txvRefundHome are found without a null check and stored as null when the tree lacks them, so
 * callers must test them before use. The root is kept as a plain View, and the same root object is
 * also exposed as container.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityRefundsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnNewRefund;

  /**
   * Always the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final View container;

  /**
   * Null whenever the bound tree has no view with this id, since bind stores the lookup result
   * unchecked.
   */
  @Nullable
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @Nullable
  public final Guideline guideline1;

  @NonNull
  public final RecyclerView rcvLastRefunds;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvMoreInfo;

  @Nullable
  public final TextView txvRefundHome;

  private ActivityRefundsBinding(@NonNull View rootView, @NonNull AppCompatButton btnNewRefund,
      @NonNull View container, @Nullable CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @Nullable Guideline guideline1,
      @NonNull RecyclerView rcvLastRefunds, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvMoreInfo, @Nullable TextView txvRefundHome) {
    this.rootView = rootView;
    this.btnNewRefund = btnNewRefund;
    this.container = container;
    this.coordinator = coordinator;
    this.dol = dol;
    this.guideline1 = guideline1;
    this.rcvLastRefunds = rcvLastRefunds;
    this.toolbar = toolbar;
    this.txvMoreInfo = txvMoreInfo;
    this.txvRefundHome = txvRefundHome;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; when attaching is requested, addView
    // attaches it afterwards.
    View root = inflater.inflate(R.layout.activity_refunds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundsBinding bind(@NonNull View rootView) {
    // Each required lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_new_refund;
      AppCompatButton btnNewRefund = rootView.findViewById(id);
      if (btnNewRefund == null) {
        break missingId;
      }

      // Optional lookups like this one neither set id nor break out, so the error path can only
      // ever report a required view.
      CoordinatorLayout coordinator = rootView.findViewById(R.id.coordinator);
      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      Guideline guideline1 = rootView.findViewById(R.id.guideline1);
      id = R.id.rcv_last_refunds;
      RecyclerView rcvLastRefunds = rootView.findViewById(id);
      if (rcvLastRefunds == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_more_info;
      TextView txvMoreInfo = rootView.findViewById(id);
      if (txvMoreInfo == null) {
        break missingId;
      }

      TextView txvRefundHome = rootView.findViewById(R.id.txv_refund_home);

      // rootView is passed twice, as the root and as container, and needs no cast because both
      // parameters are typed View.
      return new ActivityRefundsBinding(rootView, btnNewRefund, rootView, coordinator, dol,
          guideline1, rcvLastRefunds, binding_toolbar, txvMoreInfo, txvRefundHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
