/*
 * Holds typed references to the views of the list_item_ticket layout: an unread-messages image and
 * four text views under a FrameLayout root. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an already inflated view straight to bind.
 * bind resolves every required id before building the object, so a returned instance has all five
 * references set, and a missing view ends in a NullPointerException naming its id.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imvUnreadMessages;

  @NonNull
  public final TextView txvOrderNumber;

  @NonNull
  public final TextView txvRequestDate;

  @NonNull
  public final TextView txvTicketNumber;

  @NonNull
  public final TextView txvType;

  private ListItemTicketBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imvUnreadMessages, @NonNull TextView txvOrderNumber,
      @NonNull TextView txvRequestDate, @NonNull TextView txvTicketNumber,
      @NonNull TextView txvType) {
    this.rootView = rootView;
    this.imvUnreadMessages = imvUnreadMessages;
    this.txvOrderNumber = txvOrderNumber;
    this.txvRequestDate = txvRequestDate;
    this.txvTicketNumber = txvTicketNumber;
    this.txvType = txvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent without
    // adding the view, and attaching is done separately below. A true attachToParent therefore
    // needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.list_item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTicketBinding bind(@NonNull View rootView) {
    // id ends up holding the first view that could not be found.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed. For
    // example, if only txv_request_date is absent, the first two lookups pass and the exception
    // message ends with id/txv_request_date.
    missingId: {
      id = R.id.imv_unread_messages;
      AppCompatImageView imvUnreadMessages = rootView.findViewById(id);
      if (imvUnreadMessages == null) {
        break missingId;
      }

      id = R.id.txv_order_number;
      TextView txvOrderNumber = rootView.findViewById(id);
      if (txvOrderNumber == null) {
        break missingId;
      }

      id = R.id.txv_request_date;
      TextView txvRequestDate = rootView.findViewById(id);
      if (txvRequestDate == null) {
        break missingId;
      }

      id = R.id.txv_ticket_number;
      TextView txvTicketNumber = rootView.findViewById(id);
      if (txvTicketNumber == null) {
        break missingId;
      }

      id = R.id.txv_type;
      TextView txvType = rootView.findViewById(id);
      if (txvType == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a FrameLayout, even when all five ids
      // were found.
      return new ListItemTicketBinding((FrameLayout) rootView, imvUnreadMessages, txvOrderNumber,
          txvRequestDate, txvTicketNumber, txvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
