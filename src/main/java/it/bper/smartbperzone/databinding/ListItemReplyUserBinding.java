/*
 * Wraps the list_item_reply_user row, whose root is a RelativeLayout, in typed fields for an
 * attachments button and three text views. Inflating goes through bind, just as when a caller
 * binds an existing row itself. bind resolves each child once by ID. The first one it cannot find
 * ends the process with a NullPointerException carrying that ID's resource name.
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
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemReplyUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnSeeAttachments;

  @NonNull
  public final TextView txvMessage;

  @NonNull
  public final TextView txvMessageDate;

  @NonNull
  public final TextView txvUserName;

  private ListItemReplyUserBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnSeeAttachments, @NonNull TextView txvMessage,
      @NonNull TextView txvMessageDate, @NonNull TextView txvUserName) {
    this.rootView = rootView;
    this.btnSeeAttachments = btnSeeAttachments;
    this.txvMessage = txvMessage;
    this.txvMessageDate = txvMessageDate;
    this.txvUserName = txvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReplyUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is inflated standalone, with default layout parameters and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReplyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row view itself, which is what bind must receive. The
    // parent argument still decides the row's layout parameters.
    View root = inflater.inflate(R.layout.list_item_reply_user, parent, false);
    if (attachToParent) {
      // Only called when attachToParent is true, so parent cannot be null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReplyUserBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order written. After a break, id holds the first ID that findViewById
    // could not resolve within rootView.
    missingId: {
      id = R.id.btn_see_attachments;
      AppCompatButton btnSeeAttachments = rootView.findViewById(id);
      if (btnSeeAttachments == null) {
        break missingId;
      }

      id = R.id.txv_message;
      TextView txvMessage = rootView.findViewById(id);
      if (txvMessage == null) {
        break missingId;
      }

      id = R.id.txv_message_date;
      TextView txvMessageDate = rootView.findViewById(id);
      if (txvMessageDate == null) {
        break missingId;
      }

      id = R.id.txv_user_name;
      TextView txvUserName = rootView.findViewById(id);
      if (txvUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a RelativeLayout, which
      // matches the type getRoot returns.
      return new ListItemReplyUserBinding((RelativeLayout) rootView, btnSeeAttachments, txvMessage,
          txvMessageDate, txvUserName);
    }
    // The message is built from the resource name of id, the last ID tried before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
