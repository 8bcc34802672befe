/*
 * Binds the ticket-detail screen, whose root is a CoordinatorLayout containing a RecyclerView, a
 * NestedScrollView, a SwipeRefreshLayout, a text input, image views, floating action buttons, a
 * card, a download-options layout and a nested toolbar. inflate builds the tree from
 * R.layout.activity_ticket_detail and passes it to bind. bind resolves the required children by id
 * in a fixed order, stopping at the first absent one with a NullPointerException that names it.
 * The resulting object only stores the references; it sets no listeners and keeps no other state.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityTicketDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnSeeAttachments;

  @NonNull
  public final CardView cardBottomSheet;

  /**
   * Not looked up by id. bind casts the root itself, so coordinator and getRoot() return one
   * instance.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * An app-specific view type from the shared package. It is still found and null-checked like the
   * platform views.
   */
  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final FloatingActionButton fabCancel;

  @NonNull
  public final FloatingActionButton fabNewReply;

  @NonNull
  public final ImageView imvAttachment;

  @NonNull
  public final ImageView imvDeleteAttachment;

  @NonNull
  public final LinearLayout lltFabContainer;

  @NonNull
  public final RecyclerView rcvReplies;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextInputEditText textInputReply;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvEmptyReplies;

  @NonNull
  public final TextView txvTicketCausal;

  @NonNull
  public final TextView txvTicketDetail;

  @NonNull
  public final TextView txvTicketDetailTitle;

  @NonNull
  public final TextView txvTicketMotivation;

  @NonNull
  public final TextView txvTicketState;

  @NonNull
  public final TextView txvTitle;

  private ActivityTicketDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnSeeAttachments, @NonNull CardView cardBottomSheet,
      @NonNull CoordinatorLayout coordinator, @NonNull DownloadOptionsLayout dol,
      @NonNull FloatingActionButton fabCancel, @NonNull FloatingActionButton fabNewReply,
      @NonNull ImageView imvAttachment, @NonNull ImageView imvDeleteAttachment,
      @NonNull LinearLayout lltFabContainer, @NonNull RecyclerView rcvReplies,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextInputEditText textInputReply, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvEmptyReplies, @NonNull TextView txvTicketCausal,
      @NonNull TextView txvTicketDetail, @NonNull TextView txvTicketDetailTitle,
      @NonNull TextView txvTicketMotivation, @NonNull TextView txvTicketState,
      @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.btnSeeAttachments = btnSeeAttachments;
    this.cardBottomSheet = cardBottomSheet;
    this.coordinator = coordinator;
    this.dol = dol;
    this.fabCancel = fabCancel;
    this.fabNewReply = fabNewReply;
    this.imvAttachment = imvAttachment;
    this.imvDeleteAttachment = imvDeleteAttachment;
    this.lltFabContainer = lltFabContainer;
    this.rcvReplies = rcvReplies;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textInputReply = textInputReply;
    this.toolbar = toolbar;
    this.txvEmptyReplies = txvEmptyReplies;
    this.txvTicketCausal = txvTicketCausal;
    this.txvTicketDetail = txvTicketDetail;
    this.txvTicketDetailTitle = txvTicketDetailTitle;
    this.txvTicketMotivation = txvTicketMotivation;
    this.txvTicketState = txvTicketState;
    this.txvTitle = txvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container LayoutParams and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches by hand only when asked. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_see_attachments;
      // The order of these checks decides which id the error reports. For example, if both
      // fab_cancel and txv_title are missing, the break after fab_cancel runs first, so that is
      // the name shown.
      AppCompatButton btnSeeAttachments = rootView.findViewById(id);
      if (btnSeeAttachments == null) {
        break missingId;
      }

      id = R.id.card_bottom_sheet;
      CardView cardBottomSheet = rootView.findViewById(id);
      if (cardBottomSheet == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a CoordinatorLayout therefore throws
      // ClassCastException only after btn_see_attachments and card_bottom_sheet are found; if
      // either is missing, the missing-id error is raised instead.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.fab_cancel;
      FloatingActionButton fabCancel = rootView.findViewById(id);
      if (fabCancel == null) {
        break missingId;
      }

      id = R.id.fab_new_reply;
      FloatingActionButton fabNewReply = rootView.findViewById(id);
      if (fabNewReply == null) {
        break missingId;
      }

      id = R.id.imv_attachment;
      ImageView imvAttachment = rootView.findViewById(id);
      if (imvAttachment == null) {
        break missingId;
      }

      id = R.id.imv_delete_attachment;
      ImageView imvDeleteAttachment = rootView.findViewById(id);
      if (imvDeleteAttachment == null) {
        break missingId;
      }

      id = R.id.llt_fab_container;
      LinearLayout lltFabContainer = rootView.findViewById(id);
      if (lltFabContainer == null) {
        break missingId;
      }

      id = R.id.rcv_replies;
      RecyclerView rcvReplies = rootView.findViewById(id);
      if (rcvReplies == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_input_reply;
      TextInputEditText textInputReply = rootView.findViewById(id);
      if (textInputReply == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because only ToolbarBinding.bind needs its type. That call runs only
      // after every earlier id in this block has succeeded.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs its own lookups on the toolbar subtree, so it is a second place
      // where binding can fail.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_empty_replies;
      TextView txvEmptyReplies = rootView.findViewById(id);
      if (txvEmptyReplies == null) {
        break missingId;
      }

      id = R.id.txv_ticket_causal;
      TextView txvTicketCausal = rootView.findViewById(id);
      if (txvTicketCausal == null) {
        break missingId;
      }

      id = R.id.txv_ticket_detail;
      TextView txvTicketDetail = rootView.findViewById(id);
      if (txvTicketDetail == null) {
        break missingId;
      }

      id = R.id.txv_ticket_detail_title;
      TextView txvTicketDetailTitle = rootView.findViewById(id);
      if (txvTicketDetailTitle == null) {
        break missingId;
      }

      id = R.id.txv_ticket_motivation;
      TextView txvTicketMotivation = rootView.findViewById(id);
      if (txvTicketMotivation == null) {
        break missingId;
      }

      id = R.id.txv_ticket_state;
      TextView txvTicketState = rootView.findViewById(id);
      if (txvTicketState == null) {
        break missingId;
      }

      id = R.id.txv_title;
      TextView txvTitle = rootView.findViewById(id);
      if (txvTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. It is the same object already passed as
      // coordinator.
      return new ActivityTicketDetailBinding((CoordinatorLayout) rootView, btnSeeAttachments,
          cardBottomSheet, coordinator, dol, fabCancel, fabNewReply, imvAttachment,
          imvDeleteAttachment, lltFabContainer, rcvReplies, scrollView, swipeRefreshLayout,
          textInputReply, binding_toolbar, txvEmptyReplies, txvTicketCausal, txvTicketDetail,
          txvTicketDetailTitle, txvTicketMotivation, txvTicketState, txvTitle);
    }
    // This is reached only through a break, so id holds the missing view's id. getResourceName
    // produces a full name such as it.bper.smartbperzone:id/rcv_replies for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
