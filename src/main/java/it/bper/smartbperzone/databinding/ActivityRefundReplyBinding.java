/*
 * Binds the activity_refund_reply layout, whose root is a LinearLayout, to typed fields. These are
 * a send button, a TextInputEditText for the reply, two attachment text views and a nested toolbar
 * binding. inflate creates the layout and passes its root to bind. bind checks five ids in a fixed
 * order and returns one immutable instance. It throws a NullPointerException that names the first
 * absent id, so a returned binding never has a null field.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import it.bper.smartbperzone.R;

public final class ActivityRefundReplyBinding implements ViewBinding {
  /**
   * The view bind was called on, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSendReply;

  /**
   * The reply input, held as its Material TextInputEditText type, so callers need no cast.
   */
  @NonNull
  public final TextInputEditText metReply;

  /**
   * A nested binding made from the toolbar view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Bound to txv_add_attachment. txvSeeAttachment has the same type but a separate id, so the id
   * alone tells them apart.
   */
  @NonNull
  public final TextView txvAddAttachment;

  @NonNull
  public final TextView txvSeeAttachment;

  /**
   * Only bind calls this private constructor, after all five lookups pass.
   */
  private ActivityRefundReplyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSendReply, @NonNull TextInputEditText metReply,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvAddAttachment,
      @NonNull TextView txvSeeAttachment) {
    this.rootView = rootView;
    this.btnSendReply = btnSendReply;
    this.metReply = metReply;
    this.toolbar = toolbar;
    this.txvAddAttachment = txvAddAttachment;
    this.txvSeeAttachment = txvSeeAttachment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_refund_reply, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundReplyBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so a missing view can be reported by name.
    int id;
    // Any break here skips the return and reaches the throw below, with id still naming the failed
    // lookup.
    missingId: {
      id = R.id.btn_send_reply;
      AppCompatButton btnSendReply = rootView.findViewById(id);
      if (btnSendReply == null) {
        break missingId;
      }

      id = R.id.met_reply;
      TextInputEditText metReply = rootView.findViewById(id);
      if (metReply == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only once the toolbar view has passed its null check.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_add_attachment;
      TextView txvAddAttachment = rootView.findViewById(id);
      if (txvAddAttachment == null) {
        break missingId;
      }

      id = R.id.txv_see_attachment;
      TextView txvSeeAttachment = rootView.findViewById(id);
      if (txvSeeAttachment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityRefundReplyBinding((LinearLayout) rootView, btnSendReply, metReply,
          binding_toolbar, txvAddAttachment, txvSeeAttachment);
    }
    // Lookups run in the order btn_send_reply, met_reply, toolbar, txv_add_attachment,
    // txv_see_attachment. With met_reply and txv_see_attachment both missing, the message ends in
    // :id/met_reply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
