/*
 * Binds the list_item_reply_operator row, which has an attachments button and three text views, to
 * public final fields. The inflate overloads create the row and pass it to bind. Callers that
 * already hold the row can call bind directly. bind searches for each child by ID in a fixed order
 * and builds the binding only when all four are found. Otherwise it throws a NullPointerException
 * naming the first ID it could not find.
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

import it.bper.smartbperzone.R;

public final class ListItemReplyOperatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSeeAttachments;

  @NonNull
  public final TextView txvMessage;

  @NonNull
  public final TextView txvMessageDate;

  @NonNull
  public final TextView txvUserName;

  private ListItemReplyOperatorBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReplyOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReplyOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated row as the return value, where passing true would return
    // parent, while parent still shapes the row's layout parameters.
    View root = inflater.inflate(R.layout.list_item_reply_operator, parent, false);
    if (attachToParent) {
      // This is only reached when attachToParent is true, and it needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReplyOperatorBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block serves as a single exit for every failed lookup. The last value stored in
    // id identifies the view that was missing.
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

      // All four lookups succeeded here. The cast requires the row's root to be a LinearLayout.
      return new ListItemReplyOperatorBinding((LinearLayout) rootView, btnSeeAttachments, txvMessage,
          txvMessageDate, txvUserName);
    }
    // Resolves the integer ID to its resource name, so the error message shows a readable name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
