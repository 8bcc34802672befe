/*
 * Binds the activity_refund_detail layout, whose root is a RelativeLayout, to typed fields. These
 * are a reply button, two DownloadOptionsLayout views, two RecyclerViews, a scroll view, four
 * detail text views, an attachment link and a nested toolbar binding. inflate creates the layout
 * and passes its root to bind. bind looks up twelve ids in a fixed order and stops at the first
 * missing one with a NullPointerException naming it. None of the lookups is optional, so every
 * field of a returned instance is non-null.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityRefundDetailBinding implements ViewBinding {
  /**
   * The view bind was called on, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnReply;

  /**
   * Bound to id dol. dolReplies uses the separate id dol_replies, so the two fields are kept apart
   * by id, not by type.
   */
  @NonNull
  public final DownloadOptionsLayout dol;

  /**
   * The second DownloadOptionsLayout, bound to id dol_replies.
   */
  @NonNull
  public final DownloadOptionsLayout dolReplies;

  /**
   * Bound to rcv_refund_products. It shares its type with rcvRefundReplies, so only the id tells
   * them apart.
   */
  @NonNull
  public final RecyclerView rcvRefundProducts;

  /**
   * Bound to rcv_refund_replies, separate from the product list above.
   */
  @NonNull
  public final RecyclerView rcvRefundReplies;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A nested binding made from the toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvRefundDetail;

  @NonNull
  public final TextView txvRefundMotivation;

  @NonNull
  public final TextView txvRefundState;

  @NonNull
  public final TextView txvRefundType;

  @NonNull
  public final TextView txvSeeAttachment;

  /**
   * Only bind calls this private constructor, and only after all twelve lookups succeed.
   */
  private ActivityRefundDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnReply, @NonNull DownloadOptionsLayout dol,
      @NonNull DownloadOptionsLayout dolReplies, @NonNull RecyclerView rcvRefundProducts,
      @NonNull RecyclerView rcvRefundReplies, @NonNull NestedScrollView scrollView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvRefundDetail,
      @NonNull TextView txvRefundMotivation, @NonNull TextView txvRefundState,
      @NonNull TextView txvRefundType, @NonNull TextView txvSeeAttachment) {
    this.rootView = rootView;
    this.btnReply = btnReply;
    this.dol = dol;
    this.dolReplies = dolReplies;
    this.rcvRefundProducts = rcvRefundProducts;
    this.rcvRefundReplies = rcvRefundReplies;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txvRefundDetail = txvRefundDetail;
    this.txvRefundMotivation = txvRefundMotivation;
    this.txvRefundState = txvRefundState;
    this.txvRefundType = txvRefundType;
    this.txvSeeAttachment = txvSeeAttachment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the layout root; attaching happens
    // just below if asked.
    View root = inflater.inflate(R.layout.activity_refund_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundDetailBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so a missing view can be reported by name.
    int id;
    // A break anywhere in this block skips the return and reaches the throw below, with id naming
    // the lookup that failed.
    missingId: {
      // Checks start at once because there are no optional views here.
      id = R.id.btn_reply;
      AppCompatButton btnReply = rootView.findViewById(id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.dol_replies;
      DownloadOptionsLayout dolReplies = rootView.findViewById(id);
      if (dolReplies == null) {
        break missingId;
      }

      id = R.id.rcv_refund_products;
      RecyclerView rcvRefundProducts = rootView.findViewById(id);
      if (rcvRefundProducts == null) {
        break missingId;
      }

      id = R.id.rcv_refund_replies;
      RecyclerView rcvRefundReplies = rootView.findViewById(id);
      if (rcvRefundReplies == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view has passed its null check.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_refund_detail;
      TextView txvRefundDetail = rootView.findViewById(id);
      if (txvRefundDetail == null) {
        break missingId;
      }

      id = R.id.txv_refund_motivation;
      TextView txvRefundMotivation = rootView.findViewById(id);
      if (txvRefundMotivation == null) {
        break missingId;
      }

      id = R.id.txv_refund_state;
      TextView txvRefundState = rootView.findViewById(id);
      if (txvRefundState == null) {
        break missingId;
      }

      id = R.id.txv_refund_type;
      TextView txvRefundType = rootView.findViewById(id);
      if (txvRefundType == null) {
        break missingId;
      }

      id = R.id.txv_see_attachment;
      TextView txvSeeAttachment = rootView.findViewById(id);
      if (txvSeeAttachment == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout. The argument order
      // must follow the constructor parameters.
      return new ActivityRefundDetailBinding((RelativeLayout) rootView, btnReply, dol, dolReplies,
          rcvRefundProducts, rcvRefundReplies, scrollView, binding_toolbar, txvRefundDetail,
          txvRefundMotivation, txvRefundState, txvRefundType, txvSeeAttachment);
    }
    // Only the first failure in check order is reported. With txv_refund_state and
    // txv_see_attachment both absent, the message names txv_refund_state, because its lookup comes
    // earlier and breaks out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
