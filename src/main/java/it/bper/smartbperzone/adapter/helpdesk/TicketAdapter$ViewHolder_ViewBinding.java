/*
 * Connects the five views of one ticket row to the TicketAdapter.ViewHolder fields and releases
 * them on unbind. These are the type label, request date, order number, ticket number and
 * unread-messages icon. The constructor looks up each id in the row and casts it, throwing if one
 * is missing or of another type. unbind clears the holder reference first, so calling it twice
 * throws.
 */
package it.bper.smartbperzone.adapter.helpdesk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class TicketAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TicketAdapter.ViewHolder target;

  public TicketAdapter$ViewHolder_ViewBinding(TicketAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txvType = Utils.findRequiredViewAsType(source, R.id.txv_type, "field 'txvType'", TextView.class);
    target.txvRequestDate = Utils.findRequiredViewAsType(source, R.id.txv_request_date, "field 'txvRequestDate'", TextView.class);
    target.txvOrderNumber = Utils.findRequiredViewAsType(source, R.id.txv_order_number, "field 'txvOrderNumber'", TextView.class);
    target.txvTicketNumber = Utils.findRequiredViewAsType(source, R.id.txv_ticket_number, "field 'txvTicketNumber'", TextView.class);
    target.imvUnreadMessages = Utils.findRequiredViewAsType(source, R.id.imv_unread_messages, "field 'imvUnreadMessages'", ImageView.class);
  }

  @Override
  public void unbind() {
    TicketAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvType = null;
    target.txvRequestDate = null;
    target.txvOrderNumber = null;
    target.txvTicketNumber = null;
    target.imvUnreadMessages = null;
  }
}
