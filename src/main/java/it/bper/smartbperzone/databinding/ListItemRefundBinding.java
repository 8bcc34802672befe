/*
 * Binds the list_item_refund layout, rooted at a LinearLayout, to a nested LinearLayout and five
 * text views. The inflate overloads create the tree and call bind. bind finds the six children in
 * order and either returns an instance holding them or throws, naming the first one it could not
 * find.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemRefundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id linearLayout6 exactly as spelled; bind throws if no view under the root
   * carries it.
   */
  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView txvOrderId;

  @NonNull
  public final TextView txvOrderLabel;

  @NonNull
  public final TextView txvRefundId;

  @NonNull
  public final TextView txvRefundLabel;

  @NonNull
  public final TextView txvRefundState;

  private ListItemRefundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout6, @NonNull TextView txvOrderId,
      @NonNull TextView txvOrderLabel, @NonNull TextView txvRefundId,
      @NonNull TextView txvRefundLabel, @NonNull TextView txvRefundState) {
    this.rootView = rootView;
    this.linearLayout6 = linearLayout6;
    this.txvOrderId = txvOrderId;
    this.txvOrderLabel = txvOrderLabel;
    this.txvRefundId = txvRefundId;
    this.txvRefundLabel = txvRefundLabel;
    this.txvRefundState = txvRefundState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params; the explicit addView
    // attaches the view, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRefundBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // The first null lookup breaks out with id set to that view's id and skips the later lookups,
    // so with both txv_order_id and txv_refund_id absent, only txv_order_id is reported.
    missingId: {
      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = rootView.findViewById(id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.txv_order_id;
      TextView txvOrderId = rootView.findViewById(id);
      if (txvOrderId == null) {
        break missingId;
      }

      id = R.id.txv_order_label;
      TextView txvOrderLabel = rootView.findViewById(id);
      if (txvOrderLabel == null) {
        break missingId;
      }

      id = R.id.txv_refund_id;
      TextView txvRefundId = rootView.findViewById(id);
      if (txvRefundId == null) {
        break missingId;
      }

      id = R.id.txv_refund_label;
      TextView txvRefundLabel = rootView.findViewById(id);
      if (txvRefundLabel == null) {
        break missingId;
      }

      id = R.id.txv_refund_state;
      TextView txvRefundState = rootView.findViewById(id);
      if (txvRefundState == null) {
        break missingId;
      }

      // All six lookups succeeded by this point; the cast needs the root to be a LinearLayout, or
      // a ClassCastException is thrown.
      return new ListItemRefundBinding((LinearLayout) rootView, linearLayout6, txvOrderId,
          txvOrderLabel, txvRefundId, txvRefundLabel, txvRefundState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
